package lib.core.web;

import java.util.Set;

import lib.core.VBIApplication;
import lib.core.VBIResource;

/**
 * This class offers facilities to manage sessions created
 * by remote applications accessing a VBIWebApplication.
 */
final class VBIHttpAuthenticationHelper
  extends VBIHttpHelper
{
  
  /**************
   ** Dynamics **
   **************/
  
  /**
   * Constructor.
   * @param ao_application The represented application.
   * @param ao_resources The available resources.
   */
  VBIHttpAuthenticationHelper(VBIApplication ao_application,
                              Set<VBIResource> ao_resources)
  {
    // Builds a per-request processor for each resource type.
    super(ao_application, ao_resources);
  }
  
  /**
   * Given an incoming request, creates the processor instance that
   * handles the request for the target resource.
   * @param ao_request The incoming parsed request.
   * @param ao_resource the target resource.
   */
  final VBIResource ProcessorCreate(VBIWebRequest ao_request,
                                VBIResource ao_resource)
  {
    VBIResource lo_result;
    
    lo_result = null;
    if( ao_request != null &&
        ao_resource != null )
    {
      // Types are checked in this order, and the first match wins. Any resource that is not
      // static, login, logout or captcha must be a VBIWebFlowResource, or the cast throws
      // ClassCastException.
      if( ao_resource instanceof VBIWebStaticResource )
        lo_result = this.ProcessorCreate(ao_request, (VBIWebStaticResource)ao_resource);
      else if( ao_resource instanceof VBIWebLoginResource )
        lo_result = this.ProcessorCreate(ao_request, (VBIWebLoginResource)ao_resource);
      else if( ao_resource instanceof VBIWebLogoutResource )
        lo_result = this.ProcessorCreate(ao_request, (VBIWebLogoutResource)ao_resource);
      else if( ao_resource instanceof VBIWebCaptchaResource )
        lo_result = this.ProcessorCreate(ao_request, (VBIWebCaptchaResource)ao_resource);
      else
        lo_result = this.ProcessorCreate(ao_request, (VBIWebFlowResource)ao_resource);
    }
    
    return( lo_result );
  }
  
  /**
   * Generates the processor for static web resources.
   */
  private final VBIWebStaticResource ProcessorCreate(VBIWebRequest ao_request,
                                                     VBIWebStaticResource ao_resource)
  {
    VBIWebStaticResource lo_result;
    
    // Static resources get a new internal instance that shares the source resource's content
    // rather than a copy of the resource.
    lo_result = new VBIWebStaticResourceInternal(ao_request, ao_resource.ContentGet());
    
    return( lo_result );
  }
  
  /**
   * Creates a copy of the login resource prepared to process an incoming
   * request.
   * @param ao_request The incoming request.
   * @param ao_resource The current flow resource.
   * @return A copy of the resource being processed.
   */
  private final VBIWebLoginResource ProcessorCreate(VBIWebRequest ao_request,
                                                    VBIWebLoginResource ao_resource)
  {
    VBIWebLoginResource lo_result;
    
    // A new instance per request keeps request data out of the shared registered resource.
    lo_result = new VBIWebLoginResource(ao_request, ao_resource);
    
    return( lo_result );
  }
  
  /**
   * Creates a copy of the logout resource prepared to process an incoming
   * request.
   * @param ao_request The incoming request.
   * @param ao_resource The current flow resource.
   * @return A copy of the resource being processed.
   */
  private final VBIWebLogoutResource ProcessorCreate(VBIWebRequest ao_request,
                                                     VBIWebLogoutResource ao_resource)
  {
    VBIWebLogoutResource lo_result;
    
    lo_result = new VBIWebLogoutResource(ao_request, ao_resource);
    
    return( lo_result );
  }
  
  /**
   * Creates a copy of the captcha resource prepared to process an incoming
   * request.
   * @param ao_request The incoming request.
   * @param ao_resource The current flow resource.
   * @return A copy of the resource being processed.
   */
  private final VBIWebCaptchaResource ProcessorCreate(VBIWebRequest ao_request,
                                                      VBIWebCaptchaResource ao_resource)
  {
    VBIWebCaptchaResource lo_result;
    
    lo_result = new VBIWebCaptchaResource(ao_request, ao_resource);
    
    return( lo_result );
  }
  
  /**
   * Generates the processor for web flow resources resources. This process is made
   * to instantiate the flow for each request.
   */
  private final VBIWebFlowResource ProcessorCreate(VBIWebRequest ao_request,
                                               VBIWebFlowResource ao_resource)
  {
    VBIWebFlowResource lo_result;
    
    // A new flow resource is built for every request, so flow state is never shared between
    // concurrent requests.
    lo_result = new VBIWebFlowResource(ao_request, ao_resource);
    
    return( lo_result );
  }
  
}
