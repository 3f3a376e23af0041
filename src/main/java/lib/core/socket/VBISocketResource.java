package lib.core.socket;

import java.util.Set;

import lib.core.VBIMediaType;

/**
 * This class offers a marker dedicated to defining information being
 * sent in a rest request. Different to the {@link VBISocketRequest}
 * class this clas manages a list of media types.
 */
public class VBISocketResource
  extends VBISocketRequest
{
  
  /**
   * Sets of the media types the resource supports. A null set matches nothing unless the request's
   * value is also null.
   */
  private Set<VBIMediaType> io_set_content_types;
  private Set<VBIMediaType> io_set_accepts;
  
  /**************
   ** Dynamics **
   **************/
  
  /**
   * Constructor. Used to build a command template to search the command
   * that process each incoming request message. Used to request a REST service from
   * a remote application to be invoked.
   * @param ao_content_type The expected incoming content type.
   * @param ao_accept The expected outgoing accept property.
   */
  protected VBISocketResource(VBIMediaType ao_content_type,
                             VBIMediaType ao_accept)
  {
    this(ao_content_type, ao_accept, null, null);
  }
  
  /**
   * Constructor. Used to build the key used by a remote application to request the execution
   * of a REST service. 
   * @param ao_set_content_types The expected incoming content type.
   */
  public VBISocketResource(Set<VBIMediaType> ao_set_content_types)
  {
    // The implicit superclass constructor leaves the single content type and accept null.
    io_set_content_types = ao_set_content_types;
    io_set_accepts = null;
  }
  
  /**
   * Constructor. Used to build the key used by a remote application to request the execution
   * of a REST service. 
   * @param ao_set_content_types The expected incoming content type.
   * @param ao_set_accepts The expected outgoing accept property.
   */
  public VBISocketResource(Set<VBIMediaType> ao_set_content_types,
                           Set<VBIMediaType> ao_set_accepts)
  {
    // Both single values are null, so this instance carries only the supported sets.
    this(null, null, ao_set_content_types, ao_set_accepts);
  }
  
  /**
   * Constructor. Compound key used to identify the class's implementation
   * processing the incoming rest requests.
   * @param ao_content_type The incoming content type.
   * @param ao_accept The expected accept property.
   * @param ao_set_content_types The expected incoming content type.
   * @param ao_set_accepts The expected outgoing accept property.
   */
  public VBISocketResource(VBIMediaType ao_content_type,
                           VBIMediaType ao_accept,
                           Set<VBIMediaType> ao_set_content_types,
                           Set<VBIMediaType> ao_set_accepts)
  {
    super(ao_content_type, ao_accept);
    io_set_content_types = ao_set_content_types;
    io_set_accepts = ao_set_accepts;
  }
  
  /**
   * Returns the incoming content type.
   * @return The incoming content type.
   */
  public final synchronized Set<VBIMediaType> ContentTypesGet()
  {
    return( io_set_content_types );
  }
  
  /**
   * Returns the outgoing accept property.
   * @return The outgoing accept property.
   */
  public final synchronized Set<VBIMediaType> AcceptsGet()
  {
    return( io_set_accepts );
  }
  
  /**
   * Returns true in case the incoming instance represents the current one.
   * @param ao_id The incoming instance to be tested.
   * @return true in case of both instances represents exactly the same rest command.
   */
  @Override
  public boolean equals(Object ao_id)
  {
    boolean lb_result;
    VBISocketRequest lo_id;
    
    lb_result = false;
    if( ao_id != null &&
        ao_id instanceof VBISocketRequest )
    {
      lo_id = (VBISocketRequest)ao_id;
      // Each request value either matches anything when it is null, or must be present in the
      // matching set. For example, a request with content type JSON and a null accept equals a
      // resource whose content types contain JSON, whatever its accepts are. The argument's own
      // sets are not compared.
      if( (lo_id.ContentTypeGet() == null || (io_set_content_types != null  &&
                                             io_set_content_types.contains( lo_id.ContentTypeGet() ) ) ) &&
          (lo_id.AcceptGet() == null || (io_set_accepts != null && io_set_accepts.contains( lo_id.AcceptGet() ) ) ) )
        lb_result = true;
    }
    
    return( lb_result );
  }
  
}
