package lib.core.web;

import java.net.URI;
import java.util.Set;

/**
 * A instância VBIWebResource associa um conjunto de métodos a um
 * identificador http para uso posterior.
 */
final class VBIWebResource extends VBIWebRequest
{
	/**
	 * Conjunto de métodos possíveis na identificação de uma requisição.
	 */
	private Set<VBIHttpHeaderMethod> 	io_set_methods;
	
	/**
	 * Relacioma os componentes de identificação da requisição e após
	 * passa os parâmetros necessários para a classe base.
	 * 
	 * @param ao_uri
	 * @param ao_set_methods
	 * @param ao_set_content_types
	 * @param ao_set_accepts
	 */
	VBIWebResource(final URI ao_uri, final Set<VBIHttpHeaderMethod> ao_set_methods, final Set<VBIHttpHeaderContentType> ao_set_content_types, 
			final Set<VBIHttpHeaderAccept> ao_set_accepts)
	{
		super(ao_uri, ao_set_content_types, ao_set_accepts);
		// Only this constructor stores allowed methods. Instances from the other two keep a null
		// set, so equals never matches them against a request.
		this.io_set_methods = ao_set_methods;
	}

	/**
	 * Cria uma instância de VBIWebResource utilizando as informações de identificação
	 * da requisição já pré-calculadas e encapsuladas nos parâmetros de construção.
	 * 
	 * @param ao_uri URI de identificação do recurso
	 * @param ao_method método de identificação do recurso
	 * @param ao_content_type tipo original do recurso
	 * @param ao_accept aceites do recurso
	 */
	VBIWebResource(final URI ao_uri, final VBIHttpHeaderMethod ao_method, final VBIHttpHeaderContentType ao_content_type, final VBIHttpHeaderAccept ao_accept)
	{
		super(ao_uri, ao_method, ao_content_type, ao_accept);
	}
	
	/**
	 * Cria uma instância de VBIWebResource utilizando as informações de identificação
	 * da requisição já pré-calculadas e encapsuladas nos parâmetros de construção.
	 * 
	 * @param ao_uri URI de identificação do recurso
	 * @param ao_method método de identificação do recurso
	 * @param ao_content_type tipo original do recurso
	 * @param ao_accept aceites originais do recurso
	 * @param ao_set_content_types tipos de conteúdo aceitos pelo recurso
	 * @param ao_set_accepts tipos de conteúdo disponibilizados pelo recurso
	 */
	VBIWebResource(final URI ao_uri, final VBIHttpHeaderMethod ao_method, final VBIHttpHeaderContentType ao_content_type, final VBIHttpHeaderAccept ao_accept, 
			final Set<VBIHttpHeaderContentType> ao_set_content_types, final Set<VBIHttpHeaderAccept> ao_set_accepts)
	{
		super(ao_uri, ao_method, ao_content_type, ao_accept, ao_set_content_types, ao_set_accepts);
	}

	/**
	 * Recupera a lista de métodos possíveis referentes ao recurso atual.
	 * 
	 * @return conjunto de métodos de identificação do recurso
	 */
	Set<VBIHttpHeaderMethod> MethodsGet()
	{
		return this.io_set_methods;
	}
	
	/**
	 * Compara uma requisição http VBIWebRequest com o recurso atual, desde 
	 * que ambos os objetos sejam do mesmo tipo de requisição.
	 * 
	 * @param ao_request requisição a ser comparada com o recurso
	 * @return resposta de correspondencia
	 */
	@Override
	public boolean equals(final Object ao_request)
	{
		boolean lb_result = false;
		
		if (ao_request != null && ao_request instanceof VBIWebRequest)
		{
			final VBIWebRequest lo_request = (VBIWebRequest) ao_request;
			// A request matches when its path equals this path, or when it is this path followed
			// by digits. The home resource, at "/", also matches the home paths below, in any letter
			// case. Method and base checks apply in every case. The path is used unquoted as a
			// regex prefix. Example: /item/ matches /item/7 and /item/7/edit but not /item/x.
			if (this.URIGet() != null && this.URIGet().getPath() != null && 		// URIs 
					lo_request.URIGet() != null && (
					this.URIGet().getPath().equals(lo_request.URIGet().getPath()) == true || 					// correspondencia de URIs
					// caminho do recurso seguido de um identificador numérico
					(lo_request.URIGet().getPath() != null && lo_request.URIGet().getPath().matches(this.URIGet().getPath() + "\\d+(.*)") == true) ||
					"/".equals(this.URIGet().getPath()) && (("/main.html".equalsIgnoreCase(lo_request.URIGet().getPath()) == true)
					 || 
					("/main".equalsIgnoreCase(lo_request.URIGet().getPath()) == true ||
					"/home".equalsIgnoreCase(lo_request.URIGet().getPath()) == true ||
					"/home.html".equalsIgnoreCase(lo_request.URIGet().getPath()) == true ||
					"/index".equalsIgnoreCase(lo_request.URIGet().getPath()) == true ||
					"/index.html".equalsIgnoreCase(lo_request.URIGet().getPath()) == true))
					) &&
					this.io_set_methods != null && lo_request.MethodGet() != null && this.io_set_methods.contains(lo_request.MethodHeaderGet()) == true && 	// methods
					super.equals(ao_request) == true) 																// base
			{
				lb_result = true;
			}
		}
		
		return lb_result;
	}
}
