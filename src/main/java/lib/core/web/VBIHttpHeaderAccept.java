package lib.core.web;

import com.sun.net.httpserver.HttpExchange;

import java.net.URI;

import lib.core.VBIMediaType;

/**
 * This class represents the Accept header. It will have values in case the 
 * header is set in the request or when the field is produced in the response.
 */
final class VBIHttpHeaderAccept
  extends VBIHttpHeaderMediaType
{
  
  /**************
   ** Dynamics **
   **************/
  
  /**
   * Constructs the header from a http exchange information. The object
   * attempts to resolve from headers or by the URI path.
   * @param ao_exchange The http exchange provided in the handler method.
   */
  VBIHttpHeaderAccept(HttpExchange ao_exchange)
  {
    super();
    this.ResolveValueByHeader(ao_exchange.getRequestHeaders().getFirst("Accept"));
    // The URI extension decides when the Accept header gives no value or no specific image type.
    if( this.ValueGet() == null || this.ValueGet() == VBIMediaType.IMAGE )
      this.ResolveValueByURI(ao_exchange.getRequestURI());
  }
  
  /**
   * Constructs the header for an accept header.
   * @param ao_accept Content type to be accepted.
   */
  VBIHttpHeaderAccept(VBIMediaType ao_accept)
  {
    super();
    this.ValueSet(ao_accept);
  }
  
  /**
   * Returns the iana stryng representing this accept for
   * for media type header.
   * @return The iana media type.
   */
  final String IanaMediaTypeGet()
  {
    String ls_iana_media_type;
    
    ls_iana_media_type = "";
    if( this.ValueGet() == VBIMediaType.HTML )
      ls_iana_media_type = "text/html; charset=iso-8859-1";
    else if( this.ValueGet() == VBIMediaType.CSS )
      ls_iana_media_type = "text/css";
    else if( this.ValueGet() == VBIMediaType.JavaScript )
      ls_iana_media_type = "application/javascript";
    else if( this.ValueGet() == VBIMediaType.JSON )
      ls_iana_media_type = "application/json; charset=iso-8859-1";
    else if( this.ValueGet() == VBIMediaType.ICO )
      ls_iana_media_type = "image/x-icon";
    else if( this.ValueGet() == VBIMediaType.PNG )
      ls_iana_media_type = "image/png";
    else if( this.ValueGet() == VBIMediaType.GIF )
      ls_iana_media_type = "image/gif";
    else if( this.ValueGet() == VBIMediaType.PDF )
      ls_iana_media_type = "application/pdf";
    else if( this.ValueGet() == VBIMediaType.IMAGE )
      ls_iana_media_type = "image/*";
    else if( this.ValueGet() == VBIMediaType.WOFF )
      ls_iana_media_type = "application/font-woff";
  
    return( ls_iana_media_type );
  }
    
  /**
   * Given a URI and in absence of an accept header we use the incoming URI to define
   * the content type that must be served.
   * @param ao_uri The URI being used to call the server.
   */
  private final void ResolveValueByURI(URI ao_uri)
  {
    String ls_path;
    
    // Only the path's ending is used, never the query. An unrecognised extension leaves the value
    // unchanged. Font types .woff, .woff2 and .ttf all map to WOFF.
    ls_path = ao_uri.getPath();
    if( ls_path == null || ls_path.isEmpty() )
      this.ValueSet(null);
    else if( ls_path.endsWith(".html") )
      this.ValueSet(VBIMediaType.HTML);
    else if( ls_path.endsWith(".css") )
      this.ValueSet(VBIMediaType.CSS);
    else if( ls_path.endsWith(".json") )
      this.ValueSet(VBIMediaType.JSON);
    else if( ls_path.endsWith(".js") )
      this.ValueSet(VBIMediaType.JavaScript);
    else if( ls_path.endsWith(".pdf") )
      this.ValueSet(VBIMediaType.PDF);
    else if( ls_path.endsWith(".ico") )
      this.ValueSet(VBIMediaType.ICO);
    else if( ls_path.endsWith(".png") )
      this.ValueSet(VBIMediaType.PNG);
    else if( ls_path.endsWith(".gif") )
      this.ValueSet(VBIMediaType.GIF);
    else if( ls_path.endsWith(".jpeg") )
      this.ValueSet(VBIMediaType.IMAGE);
    else if( ls_path.endsWith(".woff") ||
             ls_path.endsWith(".woff2") ||
             ls_path.endsWith(".ttf") )
      this.ValueSet(VBIMediaType.WOFF);
  }

}
