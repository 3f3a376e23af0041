package lib.core.web;

import com.sun.net.httpserver.HttpExchange;

import java.util.StringTokenizer;

/**
 * This class represents the authorization header attribute. It will have values in case the 
 * header is set in the request or when the field is produced in the response.
 */
public final class VBIHttpHeaderAuthorization
  extends VBIHttpHeader<String>
{
  
  private String is_username;
  private String is_password;
  
  /**************
   ** Dynamics **
   **************/
  
  /**
   * Constructs the header from a http exchange information.
   * @param ao_exchange The http exchange provided in the handler method.
   */
  public VBIHttpHeaderAuthorization(HttpExchange ao_exchange)
  {
    String ls_authorization;
    String ls_principal;
    StringTokenizer ls_parser;
    
    ls_authorization = ao_exchange.getRequestHeaders().getFirst("Authorization");
    // A missing or empty header leaves the value, user name and password all null.
    if( ls_authorization != null && 
        !ls_authorization.isEmpty() )
    {
      this.ValueSet(ls_authorization);
      // Only headers carrying a "user " principal are parsed.
      if( ls_authorization.contains("user ") )
      {
        // Parsing starts at the last "user ", so that prefix stays in the first token. For
        // example, "x user bob:pw" gives user name "user bob" and password "pw". Any text after a
        // second colon is dropped.
        ls_principal = ls_authorization.substring(ls_authorization.lastIndexOf("user "));
        ls_parser = new StringTokenizer(ls_principal, ":");
        if( ls_parser.hasMoreTokens() )
          this.is_username = ls_parser.nextToken();
        if( ls_parser.hasMoreTokens() )
          this.is_password = ls_parser.nextToken();
      }
    }
  }
  
  /**
   * Returns the user name specified in the header.
   * @return The user name specified in the header.
   */
  public final String UsernameGet()
  {
    return( this.is_username );
  }
  
  /**
   * Returns the password specified in the header.
   * @return The password specified in the header.
   */
  public final String PasswordGet()
  {
    return( this.is_password );
  }
  
  /**
   * Returns true in case we have valid principal in the authorization structure.
   * @return true in case we have valid principal in the authorization structure.
   */
  public final boolean Valid()
  {
    String ls_authorization;
    boolean lb_result;
    
    lb_result = true;
    ls_authorization = this.ValueGet();
    // Valid only checks that the header is present and contains "user ". It does not check whether
    // a password was parsed.
    if( ls_authorization == null ||
        ls_authorization.isEmpty() ||
        !ls_authorization.contains("user ") )
      lb_result = false;
    
    return( lb_result );
  }
}
