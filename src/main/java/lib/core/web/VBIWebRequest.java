package lib.core.web;

import com.sun.net.httpserver.HttpExchange;

import java.net.URI;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import lib.core.VBIMediaType;
import lib.core.socket.VBISocketResource;

/**
 * VBIWebRequest extrai todas as informações necessárias para a identificação
 * de uma requisição a partir de um objeto do tipo HttpExchange.
 * 
 * Campos URI, método e tipo de conteúdo original são opcionais na construção
 * para permitir o detalhamento posterior da requisição ao final da construção
 * da classe base.
 *
 */
class VBIWebRequest extends VBISocketResource
{
	/**
	 * URI original extraido do objeto de requisição http fornecido na
	 * construção.
	 */
	private URI						io_uri;
	/**
	 * Método original extraido do objeto de requisição http fornecido
	 * na construção.
	 */
	private VBIHttpHeaderMethod		io_method;

	/**
	 * Cabeçalho de tipo de conteúdo original.
	 */
	private VBIHttpHeaderContentType		io_content_type;

	/**
	 * Cabeçalho de aceite original.
	 */
	private VBIHttpHeaderAccept				io_accept;

	/**
	 * Guarda os cabeçalhos válidos e delega os tipos de mídia para a
	 * classe base VBISocketResource.
	 * 
	 * @param ao_content_type tipo de conteúdo original
	 * @param ao_accept aceites originais
	 */
	private VBIWebRequest(final VBIHttpHeaderContentType ao_content_type, final VBIHttpHeaderAccept ao_accept)
	{
		// A header whose value is null counts as absent. The base class and the fields get null
		// instead of an empty header.
		super((ao_content_type != null && ao_content_type.ValueGet() != null ? ao_content_type.ValueGet() : null), 
				(ao_accept != null && ao_accept.ValueGet() != null ? ao_accept.ValueGet() : null));
		
		io_content_type = (ao_content_type != null && ao_content_type.ValueGet() != null ? ao_content_type : null);
		io_accept = (ao_accept != null && ao_accept.ValueGet() != null ? ao_accept : null);
	}
	
	/**
	 * Cria uma instância de VBIWebRequest a partir de um HttpExchange fornecido, cuja
	 * construção é delegada inteiramente ao construtor modelo da classe VBISocketResource
	 * com todas as informações http de identificação extraidas do objeto original.
	 * 
	 * @param ao_exchange objeto de requisição HttpExchange
	 */
	VBIWebRequest(final HttpExchange ao_exchange)
	{
		// Headers go through the private constructor first because the base class must be built
		// before any field is set. URI and method follow.
		this(new VBIHttpHeaderContentType(ao_exchange), new VBIHttpHeaderAccept(ao_exchange));
		
		io_uri = ao_exchange.getRequestURI();
		io_method = new VBIHttpHeaderMethod(ao_exchange.getRequestMethod());
	}

	/**
	 * Cria uma instância de VBIWebRequest a partir de objetos de representação isolada das informações
	 * de identificação internas à requisição http.
	 * 
	 * @param ao_uri
	 * @param ao_method
	 * @param ao_content_type
	 * @param ao_accept
	 */
	VBIWebRequest(final URI ao_uri, final VBIHttpHeaderMethod ao_method, final VBIHttpHeaderContentType ao_content_type, final VBIHttpHeaderAccept ao_accept)
	{
		this(ao_content_type, ao_accept);
		
		io_uri = ao_uri;
		io_method = ao_method;
		// These assignments replace the filtered values set by the private constructor, so here a
		// header with a null value is kept as given.
		io_content_type = ao_content_type; 
		io_accept = ao_accept;
	}
	
	/**
	 * Cria uma instância de VBIWebRequest apenas com a URI e os tipos de conteúdo
	 * aceitos pelo recurso.
	 * 
	 * @param ao_uri
	 * @param ao_set_content_types
	 */
	protected VBIWebRequest(final URI ao_uri, final Set<VBIHttpHeaderContentType> ao_set_content_types)
	{
		// Built from configuration, so there is no original method. MethodGet must not be called
		// on such an instance.
		super((ao_set_content_types != null ? ExtractMediaTypes(ao_set_content_types) : null));
		
		io_uri = ao_uri;
		io_method = null;
	}

	/**
	 * @param ao_uri
	 * @param ao_set_content_types
	 * @param ao_set_accepts
	 */
	protected VBIWebRequest(final URI ao_uri, final Set<VBIHttpHeaderContentType> ao_set_content_types, final Set<VBIHttpHeaderAccept> ao_set_accepts)
	{
		// Same as above with accept types. The method and original header fields stay null.
		super((ao_set_content_types != null ? ExtractMediaTypes(ao_set_content_types) : null), 
				(ao_set_accepts != null ? ExtractMediaTypes(ao_set_accepts) : null));
		
		io_uri = ao_uri;
		io_method = null;
	}
	
	/**
	 * Cria uma instância de VBIWebRequest com URI, método, cabeçalhos originais
	 * e os conjuntos de tipos aceitos e disponibilizados pelo recurso.
	 * 
	 * @param ao_uri
	 * @param ao_method
	 * @param ao_content_type
	 * @param ao_accept
	 * @param ao_set_content_types
	 * @param ao_set_accepts
	 */
	protected VBIWebRequest(final URI ao_uri, final VBIHttpHeaderMethod ao_method, final VBIHttpHeaderContentType ao_content_type, final VBIHttpHeaderAccept ao_accept,
			final Set<VBIHttpHeaderContentType> ao_set_content_types, final Set<VBIHttpHeaderAccept> ao_set_accepts) 
	{
		// Original headers feed the base as single media types, while the sets give the types the
		// resource decodes and encodes.
		super((ao_content_type != null ? ao_content_type.ValueGet() : null), (ao_accept != null ? ao_accept.ValueGet() : null), 
				(ao_set_content_types != null ? ExtractMediaTypes(ao_set_content_types) : null), 
				(ao_set_accepts != null ? ExtractMediaTypes(ao_set_accepts) : null));

		io_uri = ao_uri;
		io_method = ao_method;
		io_content_type = ao_content_type; 
		io_accept = ao_accept;
	}
	
	/**
	 * Converte um conjunto de cabeçalhos http de tipo VBIHttpHeaderMediaType em um conjunto de tipos
	 * de mídia
	 * 
	 * @param ao_set_media_types
	 * @return
	 */
	private static Set<VBIMediaType> ExtractMediaTypes(final Set<? extends VBIHttpHeaderMediaType> ao_set_media_types)
	{
		// Null and empty inputs both give null, never an empty set, so callers cannot tell them
		// apart.
		Set<VBIMediaType> lo_set_result = (ao_set_media_types != null && ao_set_media_types.isEmpty() == false ? new HashSet<VBIMediaType>(ao_set_media_types.size()) : null);
		if (ao_set_media_types != null && ao_set_media_types.isEmpty() == false)
		{
			final Iterator<? extends VBIHttpHeaderMediaType> lo_iterator = ao_set_media_types.iterator();
			while (lo_iterator.hasNext() == true)
			{
				lo_set_result.add(lo_iterator.next().ValueGet());
			}
			return lo_set_result;
		}
		
		return lo_set_result;
	}
	
	/**
	 * Recupera a URI contida no objeto original fornecido na construção como URI
	 * de identificação do recurso.
	 * 
	 * @return URI de identificação do recurso
	 */
	URI URIGet()
	{
		return this.io_uri;
	}

	/**
	 * Recupera o método de identificação do recurso.
	 * 
	 * @return método do recurso
	 */
	protected VBIWebMethod MethodGet()
	{
		// Throws NullPointerException when no method header was given at construction.
		return this.io_method.ValueGet();
	}

	/**
	 * @return
	 */
	protected VBIHttpHeaderMethod MethodHeaderGet()
	{
		return this.io_method;
	}
	
	/**
	 * @return
	 */
	protected VBIHttpHeaderContentType ContentTypeHeaderGet()
	{
		return this.io_content_type;
	}
	
	/**
	 * @return
	 */
	protected VBIHttpHeaderAccept AcceptHeaderGet()
	{
		return this.io_accept;
	}
}
