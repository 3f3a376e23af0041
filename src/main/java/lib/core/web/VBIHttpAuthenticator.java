package lib.core.web;

import com.sun.net.httpserver.Authenticator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpPrincipal;

import java.util.HashMap;
import java.util.Set;

import lib.core.VBIApplication;
import lib.core.VBIResource;

/**
 * Authenticates incoming requests against the session's user resources.
 */
final class VBIHttpAuthenticator
  extends Authenticator
{
  
  private final VBIHttpAuthenticationHelper io_helper;
  /**
   * One success instance for the fixed "anonymous" principal is reused for every public request.
   */
  private Authenticator.Success io_anonimous_authorization;
  
  /**************
   ** Dynamics **
   **************/
  
  /**
   * Constructs the authenticator.
   * @param ao_application The represented application.
   * @param ao_set_resources The available resources.
   */
  VBIHttpAuthenticator(VBIApplication ao_application,
                       Set<VBIResource> ao_set_resources)
  {
    super();
    io_helper = new VBIHttpAuthenticationHelper(ao_application, ao_set_resources);
    io_anonimous_authorization = new Authenticator.Success(new HttpPrincipal("anonymous", ""));
  }
  
  @Override
  public Authenticator.Result authenticate(HttpExchange ao_exchange)
  {
    Authenticator.Result lo_result;
    VBIWebRequest lo_request;
    VBIHttpServerSession lo_session;
    VBIResource lo_resource;
    Set<String> lo_set_user_resources;
    VBIResource lo_processor;
    
    // Default outcome: a flow resource with no session, or with a session that has no resource
    // set, stays at 401.
    lo_result = new Authenticator.Failure(401);
    
    lo_request = new VBIWebRequest(ao_exchange);
    lo_resource = io_helper.ResourceGet(lo_request);
    lo_processor = io_helper.ProcessorCreate(lo_request, lo_resource);
    // The request and processor are attached to this exchange before any access decision. The
    // handler reads them back under these exact names, and they are set even for requests that are
    // later refused.
    VBIHttpHelper.io_map_exchanges.put(ao_exchange, new HashMap<>());
    VBIHttpHelper.io_map_exchanges.get(ao_exchange).put(io_helper.IS_REQUEST, lo_request);
    VBIHttpHelper.io_map_exchanges.get(ao_exchange).put(io_helper.IS_PROCESSOR, lo_processor);
    
    // An unknown resource and all public resource types pass without a session.
    if( lo_resource == null || 
        lo_resource instanceof VBIWebStaticResource || 
        lo_resource instanceof VBIWebCaptchaResource ||
        lo_resource instanceof VBIWebLoginResource || 
        lo_resource instanceof VBIWebLogoutResource || 
        lo_resource instanceof VBIWebPasswordRestoreResource )
      lo_result = io_anonimous_authorization;
    
    else if( lo_resource != null &&
        lo_resource instanceof VBIWebFlowResource )
    {
      lo_session = io_helper.SessionGet(ao_exchange);
      lo_set_user_resources = (lo_session != null  ? lo_session.UserResourcesGet() : null);
      if( lo_session != null &&
          lo_set_user_resources != null )
      {
        // Access is decided by the processor's name being in the session's resource set. Missing
        // it gives 403, not 401.
        if( lo_set_user_resources.contains(((VBIWebFlowResource)lo_processor).NameGet()) )
          lo_result = new Authenticator.Success(lo_session.HttpPrincipalGet());
        else
          lo_result = new Authenticator.Failure(403);
        
      }
    }
    
    return( lo_result );
  }
  
}
