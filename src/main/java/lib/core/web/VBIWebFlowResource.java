/*
 * Ties a flow class, its decoders and its encoders to an HTTP identity. Each public or protected
 * constructor passes the URI path and flow classes to VBISocketFlowResource, then builds io_id, a
 * VBIWebResource that holds the full URI, the allowed methods, content types taken from the
 * decoder keys and accept types taken from the encoder keys. Incoming requests are matched by
 * calling equals on the resource with a VBIWebRequest, which io_id judges by path, method and the
 * base media checks. The package-private constructor copies a matched resource around a concrete
 * request, so the getters return that request's method and headers.
 */
package lib.core.web;

import java.net.URI;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import lib.core.VBIMediaType;
import lib.core.socket.VBISocketFlowResource;
import lib.flow.VBIFlowDecoder;
import lib.flow.VBIFlowEncoder;
import lib.flow.VBIFlowStart;

/**
 * VBIWebFlowResource encapsula um recurso http com identificação
 * própria. É uma especialização da classe de recurso de sockets.
 *
 */
public class VBIWebFlowResource extends VBISocketFlowResource
{
	/**
	 * Recurso http que permite a identificação da request
	 *
	 */
	private VBIWebResource io_id;

	/**
	 * @param ao_uri
	 * @param ao_set_methods
	 * @param ao_map_decoders
	 * @param ao_flow
	 */
	@SuppressWarnings("unchecked")
	public VBIWebFlowResource(final URI ao_uri, final Set<VBIWebMethod> ao_set_methods,
			final Map<VBIMediaType, Class<? extends VBIFlowDecoder>> ao_map_decoders, final Class<? extends VBIFlowStart> ao_flow)
	{
		// The socket base gets only the URI path; the full URI, query included, is kept in io_id
		// below.
		super(ao_uri.getPath(), ao_map_decoders, ao_flow);

		// ao_set_methods and ao_map_decoders must be non-null here, since both are iterated
		// directly; the accept set passed is null, so io_id declares no response media types.
		this.io_id = new VBIWebResource(ao_uri, this.MethodsCreate(ao_set_methods), this.ContentTypesCreate(ao_map_decoders.keySet()), null);
	}

	/**
	 *
	 * @param ao_uri
	 * @param as_menu_id
	 * @param as_menu_label
	 * @param ao_set_methods
	 * @param ao_map_decoders
	 * @param ao_flow
	 */
	@SuppressWarnings("unchecked")
	public VBIWebFlowResource(final URI ao_uri, final String as_menu_id, final String as_menu_label, final Set<VBIWebMethod> ao_set_methods,
			final Map<VBIMediaType, Class<? extends VBIFlowDecoder>> ao_map_decoders, final Class<? extends VBIFlowStart> ao_flow)
	{
		// The menu id and label go only to the base; io_id is built exactly as in the constructor
		// without them.
		super(ao_uri.getPath(), as_menu_id, as_menu_label, ao_map_decoders, ao_flow);

		this.io_id = new VBIWebResource(ao_uri, this.MethodsCreate(ao_set_methods), this.ContentTypesCreate(ao_map_decoders.keySet()), null);
	}

	/**
	 * Recurso aceito apenas pelo método PUT.
	 *
	 * @param ao_uri
	 * @param ao_map_decoders
	 * @param ao_flow
	 * @param ao_map_encoders
	 */
	@SuppressWarnings("unchecked")
	protected VBIWebFlowResource(final URI ao_uri, final Map<VBIMediaType, Class<? extends VBIFlowDecoder>> ao_map_decoders, 
			final Class<? extends VBIFlowStart> ao_flow, final Map<VBIMediaType, Class<? extends VBIFlowEncoder>> ao_map_encoders)
	{
		super(ao_uri.getPath(), ao_map_decoders, ao_flow, ao_map_encoders);

		// The caller's methods are ignored and PUT is fixed, so this identity has exactly one
		// method; capacity 1 fits that single entry.
		final Set<VBIHttpHeaderMethod> lo_set_methods = new HashSet<>(1);
		lo_set_methods.add(new VBIHttpHeaderMethod(VBIWebMethod.PUT));

		// Unlike the public constructors, either map may be null here: a null map gives a null set
		// instead of failing on keySet().
		this.io_id = new VBIWebResource(ao_uri, lo_set_methods, (ao_map_decoders != null ? this.ContentTypesCreate(ao_map_decoders.keySet()) : null), 
				(ao_map_encoders != null ? this.AcceptsCreate(ao_map_encoders.keySet()) : null));
	}

	/**
	 * Recurso aceito apenas pelo método PUT.
	 *
	 * @param ao_uri
	 * @param as_menu_id
	 * @param as_menu_label
	 * @param ao_map_decoders
	 * @param ao_flow
	 * @param ao_map_encoders
	 */
	@SuppressWarnings("unchecked")
	protected VBIWebFlowResource(final URI ao_uri, final String as_menu_id, final String as_menu_label, final Map<VBIMediaType, Class<? extends VBIFlowDecoder>> ao_map_decoders, 
			final Class<? extends VBIFlowStart> ao_flow, final Map<VBIMediaType, Class<? extends VBIFlowEncoder>> ao_map_encoders)
	{
		super(ao_uri.getPath(), as_menu_id, as_menu_label, ao_map_decoders, ao_flow, ao_map_encoders);

		final Set<VBIHttpHeaderMethod> lo_set_methods = new HashSet<>(1);
		lo_set_methods.add(new VBIHttpHeaderMethod(VBIWebMethod.PUT));

		this.io_id = new VBIWebResource(ao_uri, lo_set_methods, (ao_map_decoders != null ? this.ContentTypesCreate(ao_map_decoders.keySet()) : null), 
				(ao_map_encoders != null ? this.AcceptsCreate(ao_map_encoders.keySet()) : null));
	}

	/**
	 * Cria uma instância de VBIWebFlowResource com um conjunto
	 * de fluxos para codificação.
	 * 
	 * @param ao_uri URI da request
	 * @param ao_set_methods métodos
	 * @param ao_flow fluxo original
	 * @param ao_map_encoders fluxos adicionais
	 */
	@SuppressWarnings("unchecked")
	public VBIWebFlowResource(final URI ao_uri, final Set<VBIWebMethod> ao_set_methods,
			final Class<? extends VBIFlowStart> ao_flow, final Map<VBIMediaType, Class<? extends VBIFlowEncoder>> ao_map_encoders)
	{
		// With no decoders, io_id gets a null content-type set; ao_map_encoders must be non-null
		// because its keySet is read directly.
		super(ao_uri.getPath(), ao_flow, ao_map_encoders);

		this.io_id = new VBIWebResource(ao_uri, this.MethodsCreate(ao_set_methods), null, 
				this.AcceptsCreate(ao_map_encoders.keySet()));
	}

	/**
	 * Cria uma instância de VBIWebFlowResource com um conjunto
	 * de fluxos para codificação.
	 *
	 * @param ao_uri URI da request
	 * @param as_menu_id
	 * @param as_menu_label
	 * @param ao_set_methods métodos
	 * @param ao_flow fluxo original
	 * @param ao_map_encoders fluxos adicionais
	 */
	@SuppressWarnings("unchecked")
	public VBIWebFlowResource(final URI ao_uri, final String as_menu_id, final String as_menu_label, final Set<VBIWebMethod> ao_set_methods,
			final Class<? extends VBIFlowStart> ao_flow, final Map<VBIMediaType, Class<? extends VBIFlowEncoder>> ao_map_encoders)
	{
		super(ao_uri.getPath(), as_menu_id, as_menu_label, ao_flow, ao_map_encoders);

		this.io_id = new VBIWebResource(ao_uri, this.MethodsCreate(ao_set_methods), null, 
				this.AcceptsCreate(ao_map_encoders.keySet()));
	}

	/**
	 * @param ao_uri
	 * @param ao_set_methods
	 * @param ao_map_decoders
	 * @param ao_flow
	 * @param ao_map_encoders
	 */
	@SuppressWarnings("unchecked")
	public VBIWebFlowResource(final URI ao_uri, final Set<VBIWebMethod> ao_set_methods,
			final Map<VBIMediaType, Class<? extends VBIFlowDecoder>> ao_map_decoders, final Class<? extends VBIFlowStart> ao_flow,
			final Map<VBIMediaType, Class<? extends VBIFlowEncoder>> ao_map_encoders)
	{
		// Both maps and the method set must be non-null here, since each is iterated without a
		// check.
		super(ao_uri.getPath(), ao_map_decoders, ao_flow, ao_map_encoders);

		this.io_id = new VBIWebResource(ao_uri, this.MethodsCreate(ao_set_methods), this.ContentTypesCreate(ao_map_decoders.keySet()), 
				this.AcceptsCreate(ao_map_encoders.keySet()));
	}

	/**
	 *
	 * @param ao_uri
	 * @param as_menu_id
	 * @param as_menu_label
	 * @param ao_set_methods
	 * @param ao_map_decoders
	 * @param ao_flow
	 * @param ao_map_encoders
	 */
	@SuppressWarnings("unchecked")
	public VBIWebFlowResource(final URI ao_uri, final String as_menu_id, final String as_menu_label, final Set<VBIWebMethod> ao_set_methods,
			final Map<VBIMediaType, Class<? extends VBIFlowDecoder>> ao_map_decoders, final Class<? extends VBIFlowStart> ao_flow,
			final Map<VBIMediaType, Class<? extends VBIFlowEncoder>> ao_map_encoders)
	{
		super(ao_uri.getPath(), as_menu_id, as_menu_label, ao_map_decoders, ao_flow, ao_map_encoders);

		this.io_id = new VBIWebResource(ao_uri, this.MethodsCreate(ao_set_methods), this.ContentTypesCreate(ao_map_decoders.keySet()), 
				this.AcceptsCreate(ao_map_encoders.keySet()));
	}

	/**
	 * @param ao_request
	 * @param ao_resource
	 */
	VBIWebFlowResource(VBIWebRequest ao_request, VBIWebFlowResource ao_resource) 
	{
		// Rebuilds the base from the matched resource's name, menu, decoders, flow and encoders,
		// and also passes the request to the base.
		super(ao_resource.NameGet(), ao_resource.MenuIdGet(), ao_resource.MenuLabelGet(), ao_resource.DecodersGet(), ao_resource.FlowGet(), 
				ao_resource.EncodersGet(), ao_request);

		// io_id here pairs the request's actual URI, method, content-type and accept headers with
		// the resource's declared content types and accepts, converted by the same helpers as in
		// the other constructors.
		this.io_id = new VBIWebResource(ao_request.URIGet(), ao_request.MethodHeaderGet(), ao_request.ContentTypeHeaderGet(), 
				ao_request.AcceptHeaderGet(), (ao_resource != null && ao_resource.DecodersGet() != null ? 
						this.ContentTypesCreate(ao_resource.DecodersGet().keySet()) : null), 
				(ao_request != null && ao_resource.EncodersGet() != null ? this.AcceptsCreate(ao_resource.EncodersGet().keySet()) : null));
	}

	/**
	 * These getters read io_id, and the request copy constructor is the one that puts a concrete
	 * method and headers there; synchronized locks this instance, not io_id.
	 */
	public final synchronized VBIWebMethod MethodGet()
	{
		return this.io_id.MethodGet();
	}

	public final synchronized VBIHttpHeaderContentType ContentTypeGet()
	{
		return this.io_id.ContentTypeHeaderGet();
	}

	public final synchronized VBIMediaType AcceptGet()
	{
		return this.io_id.AcceptGet();
	}

	/**
	 * Static so that subclasses can call it inside their super(...) arguments, where instance
	 * methods cannot be used. It returns null for a null array and an empty set when called with
	 * no arguments, and it drops duplicates: MethodsCreate(PUT, PUT) gives {PUT}.
	 */
	protected static final Set<VBIWebMethod> MethodsCreate(final VBIWebMethod ... ao_methods)
	{
		Set<VBIWebMethod> lo_set_result = null;
		if (ao_methods != null)
		{
			lo_set_result = new HashSet<>(ao_methods.length);
			for (final VBIWebMethod lo_method : ao_methods)
			{
				lo_set_result.add(lo_method);
			}
			return lo_set_result;
		}
		return lo_set_result;
	}

	/**
	 * @param ao_set_methods
	 * @return
	 */
	private Set<VBIHttpHeaderMethod> MethodsCreate(final Set<VBIWebMethod> ao_set_methods)
	{
		// Java picks this overload over the varargs one when a Set is passed. It wraps each method
		// in VBIHttpHeaderMethod, the form that VBIWebResource.equals looks up with contains, so
		// membership depends on VBIHttpHeaderMethod's equals and hashCode.
		final Set<VBIHttpHeaderMethod> lo_set_result = new HashSet<>(ao_set_methods.size());
		final Iterator<VBIWebMethod> lo_methods = ao_set_methods.iterator();
		while (lo_methods.hasNext())
		{
			lo_set_result.add(new VBIHttpHeaderMethod(lo_methods.next()));
		}
		return lo_set_result;
	}

	/**
	 * @param ao_set_content_types
	 * @return
	 */
	private Set<VBIHttpHeaderContentType> ContentTypesCreate(final Set<VBIMediaType> ao_set_content_types)
	{
		// Wraps each decoder media type as a content-type header; VBIWebRequest later unwraps them
		// with ValueGet for the socket base.
		final Set<VBIHttpHeaderContentType> lo_set_result = new HashSet<>(ao_set_content_types.size());
		final Iterator<VBIMediaType> lo_content_types = ao_set_content_types.iterator();
		while (lo_content_types.hasNext())
		{
			lo_set_result.add(new VBIHttpHeaderContentType(lo_content_types.next()));
		}
		return lo_set_result;
	}

	/**
	 * @param ao_set_accepts
	 * @return
	 */
	private Set<VBIHttpHeaderAccept> AcceptsCreate(final Set<VBIMediaType> ao_set_accepts)
	{
		// Wraps each encoder media type as an accept header, giving the media types this resource
		// makes available.
		final Set<VBIHttpHeaderAccept> lo_set_result = new HashSet<>(ao_set_accepts.size());
		final Iterator<VBIMediaType> lo_content_types = ao_set_accepts.iterator();
		while (lo_content_types.hasNext())
		{
			lo_set_result.add(new VBIHttpHeaderAccept(lo_content_types.next()));
		}
		return lo_set_result;
	}

	/**
	 * A VBIWebRequest is matched by io_id, so lookups must call resource.equals(request), because
	 * VBIWebRequest does not override equals. For example, a resource at /item/ with {GET} can
	 * match a GET request for /item/42, subject to the base media checks. Any other object falls
	 * back to the socket base's equality.
	 */
	@Override
	public boolean equals(final Object ao_request)
	{
		if (ao_request != null && ao_request instanceof VBIWebRequest)
		{
			return this.io_id.equals(ao_request);
		}

		return super.equals(ao_request);
	}
}
