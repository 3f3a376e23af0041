package lib.core.web;

import java.net.URI;
import java.util.Map;

import lib.core.VBIMediaType;
import lib.flow.VBIFlowDecoder;
import lib.flow.VBIFlowEncoder;
import lib.flow.VBIFlowStart;

/**
 * Instâncias da classe VBIWebLoginResource associam um identificador
 * http ao fluxo de login.
 */
final public class VBIWebLoginResource extends VBIWebFlowResource
{
	/**
	 *
	 * @param ao_uri
	 * @param ao_map_decoders
	 * @param ao_flow
	 */
	@SuppressWarnings("unchecked")
	public VBIWebLoginResource(final URI ao_uri, final Map<VBIMediaType, Class<? extends VBIFlowDecoder>> ao_map_decoders, 
			final Class<? extends VBIFlowStart> ao_flow)
	{
		// Login accepts PUT only, with a fixed label and no menu id. The decoder map must not be
		// null.
		super(ao_uri, null, "Login", VBIWebFlowResource.MethodsCreate(VBIWebMethod.PUT), ao_map_decoders, ao_flow);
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
	public VBIWebLoginResource(final URI ao_uri, final Map<VBIMediaType, Class<? extends VBIFlowDecoder>> ao_map_decoders, final Class<? extends VBIFlowStart> ao_flow, 
			final Map<VBIMediaType, Class<? extends VBIFlowEncoder>> ao_map_encoders)
	{
		// Same fixed label and method with encoders added. Both maps are dereferenced, so neither
		// may be null.
		super(ao_uri, null, "Login", VBIWebFlowResource.MethodsCreate(VBIWebMethod.PUT), ao_map_decoders, ao_flow, ao_map_encoders);
	}

	/**
	 * @param ao_request
	 * @param ao_resource
	 */
	VBIWebLoginResource(VBIWebRequest ao_request, VBIWebLoginResource ao_resource) 
	{
		// Per-request copy of a configured login resource.
		super(ao_request, ao_resource);
	}
}
