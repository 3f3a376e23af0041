/*
 * Binds the password-restore flow to a URI whose only allowed method is PUT, with no menu id and
 * the fixed menu label "Restaurar senha".
 */
package lib.core.web;

import java.net.URI;
import java.util.Map;

import lib.core.VBIMediaType;
import lib.flow.VBIFlowDecoder;
import lib.flow.VBIFlowEncoder;
import lib.flow.VBIFlowStart;

final public class VBIWebPasswordRestoreResource extends VBIWebFlowResource
{
	@SuppressWarnings("unchecked")
	public VBIWebPasswordRestoreResource(final URI ao_uri, final Map<VBIMediaType, Class<? extends VBIFlowDecoder>> ao_map_decoders,
			final Class<? extends VBIFlowStart> ao_flow)
	{
		// The static MethodsCreate is used because instance methods cannot run inside super(...)
		// arguments; ao_map_decoders must be non-null, since the parent constructor calls keySet
		// on it.
		super(ao_uri, null,  "Restaurar senha", VBIWebFlowResource.MethodsCreate(VBIWebMethod.PUT), ao_map_decoders, ao_flow);
	}

	/**
	 * @param ao_uri
	 * @param ao_map_decoders
	 * @param ao_flow
	 * @param ao_map_encoders
	 */
	@SuppressWarnings("unchecked")
	public VBIWebPasswordRestoreResource(final URI ao_uri, final Map<VBIMediaType, Class<? extends VBIFlowDecoder>> ao_map_decoders,
			final Class<? extends VBIFlowStart> ao_flow, final Map<VBIMediaType, Class<? extends VBIFlowEncoder>> ao_map_encoders)
	{
		// Resolves to the parent constructor that also takes encoders; both maps must be non-null
		// there.
		super(ao_uri, null, "Restaurar senha", VBIWebFlowResource.MethodsCreate(VBIWebMethod.PUT), ao_map_decoders, ao_flow, ao_map_encoders);
	}

	/**
	 * @param ao_request
	 * @param ao_resource
	 */
	VBIWebPasswordRestoreResource(VBIWebRequest ao_request, VBIWebPasswordRestoreResource ao_resource) 
	{
		// Request-bound copy, whose identity carries the incoming request's URI, method and
		// headers.
		super(ao_request, ao_resource);
	}
}
