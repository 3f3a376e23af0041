package lib.core.socket;

import lib.core.VBIMediaType;

/**
 * This class offers a marker dedicated to defining information being
 * sent in a rest request.
 */
class VBISocketRequest
{
  /**
   * A null value means the type is not specified. VBISocketResource.equals treats a null value as
   * matching any set.
   */
  private VBIMediaType io_content_type;
  private VBIMediaType io_accept;
  
  /**************
   ** Dynamics **
   **************/
  
  /**
   * Constructor. Used to build a command template to search the command
   * that process each incoming request message.
   */
  protected VBISocketRequest()
  {
    io_content_type = null;
    io_accept = null;
  }
  
  /**
   * Constructor. Compound key used to identify the class's implementation
   * processing the incoming rest requests.
   * @param ao_content_type The expected incoming content type.
   * @param ao_accept The expected outgoing accept property.
   */
  protected VBISocketRequest(VBIMediaType ao_content_type,
                             VBIMediaType ao_accept)
  {
    io_content_type = ao_content_type;
    io_accept = ao_accept;
  }
  
  /**
   * Returns the incoming content type.
   * @return The incoming content type.
   */
  public final synchronized VBIMediaType ContentTypeGet()
  {
    return( io_content_type );
  }
  
  /**
   * Returns the outgoing accept property.
   * @return The outgoing accept property.
   */
  public final synchronized VBIMediaType AcceptGet()
  {
    return( io_accept );
  }
  
}
