package lib.core.web;

import java.net.URI;
import java.util.Map;

import lib.core.VBIMediaType;
import lib.flow.VBIFlowDecoder;
import lib.flow.VBIFlowEncoder;
import lib.flow.VBIFlowStart;

/**
 * Instâncias da classe VBIWebLogoutResource associam um fluxo
 * http a um nome de recurso
 */
final public class VBIWebLogoutResource extends VBIWebFlowResource
{
	/**
	 * @param ao_uri
	 * @param as_menu_id
	 * @param as_menu_label
	 * @param ao_flow
	 * @param ao_map_encoders
	 */
	@SuppressWarnings("unchecked")
	public VBIWebLogoutResource(final URI ao_uri, final String as_menu_id, final String as_menu_label, final Class<? extends VBIFlowStart> ao_flow,
			final Map<VBIMediaType, Class<? extends VBIFlowEncoder>> ao_map_encoders)
	{
		// Unlike login and the password resources, the menu id and label come from the caller. PUT
		// is the only method, and no decoders are set.
		super(ao_uri, as_menu_id, as_menu_label, VBIWebFlowResource.MethodsCreate(VBIWebMethod.PUT), ao_flow, ao_map_encoders);
	}

	/**
	 *
	 * @param ao_uri
	 * @param as_menu_id
	 * @param as_menu_label
	 * @param ao_map_decoders
	 * @param ao_flow
	 * @param ao_map_encoders
	 */
	@SuppressWarnings("unchecked")
	public VBIWebLogoutResource(final URI ao_uri, final String as_menu_id, final String as_menu_label, 
			final Map<VBIMediaType, Class<? extends VBIFlowDecoder>> ao_map_decoders, final Class<? extends VBIFlowStart> ao_flow,
			final Map<VBIMediaType, Class<? extends VBIFlowEncoder>> ao_map_encoders)
	{
		// Adds decoders to the logout resource. Decoder and encoder maps must both be non-null.
		super(ao_uri, as_menu_id, as_menu_label, VBIWebFlowResource.MethodsCreate(VBIWebMethod.PUT), ao_map_decoders, ao_flow, ao_map_encoders);
	}

	/**
	 * @param ao_request
	 * @param ao_resource
	 */
	VBIWebLogoutResource(VBIWebRequest ao_request, VBIWebLogoutResource ao_resource) 
	{
		// Per-request copy of a configured logout resource.
		super(ao_request, ao_resource);
	}
}
