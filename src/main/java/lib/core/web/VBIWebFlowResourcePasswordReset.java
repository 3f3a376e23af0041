package lib.core.web;

import java.net.URI;
import java.util.Map;

import lib.core.VBIMediaType;
import lib.flow.VBIFlowDecoder;
import lib.flow.VBIFlowEncoder;
import lib.flow.VBIFlowStart;

/**
 * Password reset flow resource whose only accepted method is PUT.
 */
final public class VBIWebFlowResourcePasswordReset  extends VBIWebFlowResource
{
	/**
	 *
	 * @param ao_uri
	 * @param ao_map_decoders
	 * @param ao_flow
	 */
	@SuppressWarnings("unchecked")
	public VBIWebFlowResourcePasswordReset(final URI ao_uri, final Map<VBIMediaType, Class<? extends VBIFlowDecoder>> ao_map_decoders,
			final Class<? extends VBIFlowStart> ao_flow)
	{
		// Fixed menu label, no menu id and PUT only. The decoder map must not be null, as its keys
		// are read.
		super(ao_uri, null, "Redefinir senha", VBIWebFlowResource.MethodsCreate(VBIWebMethod.PUT), ao_map_decoders, ao_flow);
	}

	/**
	 * Cria uma instância com um conjunto de fluxos para
	 * decodificação e codificação.
	 *
	 * @param ao_uri URI da request
	 * @param ao_map_decoders fluxos de decodificação
	 * @param ao_flow Fluxo original
	 * @param ao_map_encoders fluxos adicionais
	 */
	@SuppressWarnings("unchecked")
	public VBIWebFlowResourcePasswordReset(final URI ao_uri, final Map<VBIMediaType, Class<? extends VBIFlowDecoder>> ao_map_decoders,
			final Class<? extends VBIFlowStart> ao_flow, final Map<VBIMediaType, Class<? extends VBIFlowEncoder>> ao_map_encoders)
	{
		// Same fixed label and method, now with encoders, so both maps must be non-null.
		super(ao_uri, null, "Redefinir senha", VBIWebFlowResource.MethodsCreate(VBIWebMethod.PUT), ao_map_decoders, ao_flow, ao_map_encoders);
	}

	/**
	 * @param ao_request
	 * @param ao_resource
	 */
	VBIWebFlowResourcePasswordReset(VBIWebRequest ao_request, VBIWebFlowResourcePasswordReset ao_resource) 
	{
		// Per-request copy of a configured password reset resource.
		super(ao_request, ao_resource);
	}

}
