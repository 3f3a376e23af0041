/*
 * Shared base for classes that process exchanges. It finds the registered resource matching a
 * request, reads the session id from the Cookie header and looks that session up among the context
 * attributes. Response is the single path that adds headers, sends status and length, and then
 * writes the body. JsonResponse and ResponseException build on it; ResponseException turns an
 * exception into a JSON object holding code, message and trace.
 */
package lib.core.web;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import lib.VBI;
import lib.core.VBIApplication;
import lib.core.VBIException;
import lib.core.VBILogger;
import lib.core.VBIMediaType;
import lib.core.VBIResource;

abstract class VBIHttpHelper{
  protected final String IS_COOKIE_KEY = "Cookie";
  /**
   * IS_REQUEST and IS_PROCESSOR are the keys of the per-exchange maps held in io_map_exchanges.
   */
  final String IS_PROCESSOR = "Processor";
  final String IS_REQUEST = "Request";
  /**
   * The request and processor of each exchange, by IS_REQUEST and IS_PROCESSOR, from the
   * authenticator to the handler. The exchange's own attributes are shared by the whole context.
   */
  static final Map<HttpExchange, Map<String, Object>> io_map_exchanges = Collections.synchronizedMap(new WeakHashMap<>());
  
  private final VBIApplication io_application;
  private final Set<VBIResource> io_resources;
  protected final VBILogger io_logger;
  
  VBIHttpHelper(VBIApplication ao_application, Set<VBIResource> ao_set_resources){
  	io_application = ao_application;
    // The set is wrapped so that ResourceGet can lock it while iterating. The wrapper is a view,
    // so the caller's set remains the backing set.
    io_resources = Collections.synchronizedSet(ao_set_resources);
    io_logger = ao_application.LoggerGet();
  }

  protected VBIApplication ApplicationGet(){
  	return io_application;
  }
  
  /**
   * Returns the first resource whose equals accepts the request, so matching is defined by
   * VBIResource.equals. Returns null when no resource matches.
   */
  final protected VBIResource ResourceGet(VBIWebRequest ao_request){
  	VBIResource lo_result = null;
  	
  	synchronized(io_resources){
  		for (VBIResource lo_resource : io_resources){
  			if (lo_resource.equals(ao_request)){
  				lo_result = lo_resource;
  				break; //Provavelmente encontrar o recurso URI.
  			}
  		}
  	}
  	
  	return lo_result;
  }
  
  final protected String SessionIdGet(HttpExchange ao_exchange){
    VBI.Trace("a "+(ao_exchange.getRequestHeaders().getFirst(IS_COOKIE_KEY) != null ? "<cookie>": null));
    String ls_cookie = null;
    // A Cookie header containing "=" is parsed as name=value pairs separated by ";", and if the
    // session name repeats, the last one wins. A header without "=" is taken whole as the id. With
    // no Cookie header the result is null.
    if (ao_exchange.getRequestHeaders().containsKey(IS_COOKIE_KEY)){
    	if (ao_exchange.getRequestHeaders().getFirst(IS_COOKIE_KEY).contains("=")){
    	  // The session cookie is looked for among all the cookies that the client sends.
    	  for (String ls_pair : ao_exchange.getRequestHeaders().getFirst(IS_COOKIE_KEY).split(";")){
    	    if (ls_pair.trim().startsWith("_ZopeId=")){
    	      ls_cookie = ls_pair.trim().substring("_ZopeId=".length());
    	    }
    	  }
    	}else{
	    	ls_cookie = ao_exchange.getRequestHeaders().getFirst(IS_COOKIE_KEY);
	    }
    }
    
    return ls_cookie;
  }
  
  final protected void Response(int an_code, HttpExchange ao_exchange) throws IOException{
  	this.Response(an_code, null, null, ao_exchange);
  }
  
  final protected void JsonResponse(int an_code, byte[] as_content, HttpExchange ao_exchange) throws IOException{
    VBIHttpHeaderAccept lo_accept = new VBIHttpHeaderAccept(VBIMediaType.JSON);
    this.Response(an_code, lo_accept, as_content, ao_exchange);
  }
  
  /**
   * Headers must be added before sendResponseHeaders, since HttpExchange sends them at that call.
   * JSON replies also get no-cache headers so that clients do not reuse them.
   */
  final protected void Response(int an_code, VBIHttpHeaderAccept ao_accept, byte[] ah_content, HttpExchange ao_exchange) throws IOException{
  	Headers lo_headers = ao_exchange.getResponseHeaders();
  	lo_headers.add("Server", "VBI Web Server over Embedded HTTP / HTTPS Server");
    lo_headers.add("X-Frame-Options", "SAMEORIGIN");
    if (ao_accept != null && ao_accept.ValueGet() == VBIMediaType.JSON){
    	lo_headers.add("Pragma", "no-cache");
    	lo_headers.add("Cache-Control", "no-cache");
    }
  	
  	// A null or empty body gives length 0. In the com.sun.net.httpserver API a length of 0 selects
  	// chunked encoding, so an empty reply goes out as a chunked body with no data.
  	Integer ln_content_length = ah_content == null || ah_content.length == 0 ? 0: ah_content.length;
    
    if (ao_accept != null && ao_accept.ValueGet() !=  null){
    	lo_headers.add("Content-Type", ao_accept.IanaMediaTypeGet());
    }
    ao_exchange.sendResponseHeaders(an_code, ln_content_length);
    
    // The body stream is fetched, written and flushed only when there is content.
    if (ln_content_length > 0){
      OutputStream lo_response_body = ao_exchange.getResponseBody();
      lo_response_body.write(ah_content);
      lo_response_body.flush();
    }
  }
  
  /**
   * Builds, for example, { "code": 500, "message": "...", "trace": "..." } by plain concatenation.
   * The helpers below rewrite newlines and drop double quotes from the VBIException message and
   * from every trace.
   */
  final protected void ResponseException(int an_code, Throwable ao_exception, HttpExchange ao_exchange) throws IOException{
	  StringBuilder ls_content = new StringBuilder("{ ");
	  ls_content.append(new StringBuilder("\"code\": ").append(an_code).append(", "));
	  ls_content.append(new StringBuilder("\"message\": \"").append(this.ExceptionMessageGet(ao_exception)).append("\", "));
	  ls_content.append(new StringBuilder("\"trace\": \"").append(this.ExceptionStackGet(ao_exception)).append("\""));
	  ls_content.append(" }");
	  JsonResponse(an_code, ls_content.toString().getBytes(), ao_exchange);
  }
  
  /**
   * For a VBIException, newlines become <br /> and double quotes are removed. Messages from other
   * throwables pass through unchanged and may be null.
   */
  private String ExceptionMessageGet(Throwable ao_exception){
  	String ls_result = null;
  	if (ao_exception instanceof VBIException){
  		String ls_message = ao_exception.getMessage();
  		ls_result = ls_message.replaceAll("\\n", "<br />");
  		ls_result = ls_result.replaceAll("\"", "");
  	}else{
  		ls_result = ao_exception.getMessage();
  	}
  	
  	return ls_result;
  }
  
  private String ExceptionStackGet(Throwable ao_exception){
  	// A VBIException supplies its own stack text through StackGet, while other throwables
  	// contribute only their message. A null becomes an empty string; then newlines turn into <br
  	// />, and tabs and double quotes are removed.
  	String ls_stack = ao_exception instanceof VBIException ? ((VBIException)ao_exception).StackGet(): ao_exception.getMessage();
  	if (ls_stack == null){
  		ls_stack = "";
  	}
  	String ls_result = ls_stack.replaceAll("\\n", "<br />");
    ls_result = ls_result.replaceAll("\\t", "");
    ls_result = ls_result.replaceAll("\"", "");
		return ls_result;
  }
  
  /**
   * Sessions are stored as context attributes keyed by the cookie's session id. A missing or empty
   * id gives null without a lookup, and so does an id with no stored session.
   */
  final protected VBIHttpServerSession SessionGet(HttpExchange ao_exchange){
    String ls_session_id = SessionIdGet(ao_exchange);
    
	  return ls_session_id != null && !ls_session_id.isEmpty() ? (VBIHttpServerSession)ao_exchange.getHttpContext().getAttributes().get(ls_session_id): null;
  }
}
