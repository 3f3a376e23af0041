package lib.core.web;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpRetryException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import lib.VBI;
import lib.core.VBIApplication;
import lib.core.VBIException;
import lib.core.VBILogger;
import lib.core.VBIResource;

/**
 * This class implements the operations required by a web handler to deal
 * with HTTP requests to application resources.
 */
public abstract class VBIHttpHandler
  extends VBIHttpHelper
  implements HttpHandler
{
  
  /**************
   ** Dynamics **
   **************/

  /**
   * Constructs the handler.
   * @param ao_application The represented application.
   * @param ao_resources The available resources.
   */
  public VBIHttpHandler(VBIApplication ao_application,
                        Set<VBIResource> ao_resources)
  {
    super(ao_application, ao_resources);
  }

  @Override
  public final void handle(HttpExchange ao_exchange)
    throws IOException
  {
    byte[] lo_content = null;
    VBIWebRequest lo_request;
    int ln_code;
    VBIHttpServerSession lo_session = null;
    VBIResource lo_processor;
    Map<String, Object> lo_map_exchange;
    
    // These are set by VBIHttpAuthenticator.authenticate. Without that authenticator they are
    // null, and the failure is caught below as a 500.
    lo_map_exchange = io_map_exchanges.getOrDefault(ao_exchange, new HashMap<>());
    io_map_exchanges.remove(ao_exchange);
    lo_request = (VBIWebRequest)lo_map_exchange.get(IS_REQUEST);
    lo_processor = (VBIResource)lo_map_exchange.get(IS_PROCESSOR);
    try
    {
      lo_content = this.Process(lo_processor, ao_exchange);
      this.Response(200, lo_request.AcceptHeaderGet(), lo_content, ao_exchange);
    }
    catch(Throwable ao_cause)
    {
      // The application's message is attached before logging, so the log and the error response
      // carry it.
      if(ao_cause instanceof VBIException)
        ((VBIException)ao_cause).MessageSet(this.ApplicationGet().MessageGet());
      
      // HttpRetryException supplies its own response code. Every other failure, including runtime
      // errors, maps to 500.
      ln_code = (ao_cause instanceof HttpRetryException ? ((HttpRetryException)ao_cause).responseCode() : 500);
      io_logger.Log(VBILogger.LEVEL_WARNING,
                    160026,
                    new String[]{ (lo_request != null && lo_request.URIGet() != null ? lo_request.URIGet().getPath() : "Not informed"),
                                  (lo_request != null && lo_request.MethodGet() != null ? lo_request.MethodGet().name() : "Not informed"),
                                  String.valueOf(ln_code) },
                    ao_cause);

      try
      {
        this.ResponseException(ln_code, ao_cause, ao_exchange);
      }
      catch(IOException ao_rsp_cause)
      {
        io_logger.Log(VBILogger.LEVEL_WARNING,
                      160027,
                      ao_rsp_cause);
        // If the error response itself cannot be written, the failure is logged and rethrown. The
        // finally block still runs.
        throw( ao_rsp_cause );
      }
    }
    finally
    {
      // The exchange is always closed first. The session's last-request time is updated after
      // that, whether the request succeeded or failed.
      ao_exchange.close();
      lo_session = this.SessionGet(ao_exchange);
      // Anonymous requests may have no session.
      if( lo_session != null )
        lo_session.LastRequestUpdate();
    }
  }
  
  /**
   * Processes the request returning the message being sent back to the client.
   * @param ao_processor The running processor instance.
   * @param ao_exchange The current communication mean.
   * @return The content of the result.
   * @throws VBIException In case of processing any error.
   * @throws IOException In case parsing the request.
   */
  protected abstract byte[] Process(VBIResource ao_processor, HttpExchange ao_exchange)
    throws VBIException, IOException;
  
  /**
   * Marks the incoming session in cookies and the HttpContext, allowing sessions recovering
   * from interruptions in the communication with the client.
   * @param ao_session The session being updated.
   * @param ao_exchange The current communication mean.
   * @throws IOException In case of failure.
   */
  protected final void SessionSet(VBIHttpServerSession ao_session,
                                  HttpExchange ao_exchange)
    throws IOException
  {
    String ls_cookie;
    
    // The session is stored in the context under its id in decimal, which is the same value
    // written into the cookie.
    ao_exchange.getHttpContext().getAttributes().put(String.valueOf(ao_session.IdGet()), 
                                                     ao_session);
    ls_cookie = this.SessionCookieIdentificationCreate(ao_session.IdGet());
    VBI.Trace("c set-cookie");
    ao_exchange.getResponseHeaders().add("set-cookie", ls_cookie);
  }
  
  /**
   * Creates the cookie to be placed in the response for the client
   * to identify the communication thread with the server.
   * @param an_session The session to be updated.
   * @return The session identification cookie.
   */
  private String SessionCookieIdentificationCreate(long an_session)
  {
    // Builds a cookie of the form name=id;Path=/. For example, session 42 gives
    // "_ZopeId=42;Path=/".
    DateFormat df;
    StringBuilder lo_cookie;

    df = new SimpleDateFormat("EEE, dd-MMM-yyyy kk:mm:ss z");
    df.setTimeZone(TimeZone.getTimeZone("GMT"));
    lo_cookie = new StringBuilder("_ZopeId");
    lo_cookie.append("=");
    lo_cookie.append(an_session);
    lo_cookie.append(";");
    lo_cookie.append("Path=/");

    return(lo_cookie.toString());
  }

  /**
   * Reads the request data representing the body of the message.
   * @param ao_exchange The communication mean.
   * @return The array of the bytes representing the message.
   * @throws IOException In case of failure.
   */
  protected final byte[] RequestDataGet(HttpExchange ao_exchange)
    throws IOException
  {
    byte[] lh_result = null;
    InputStream lo_is;
    ByteArrayOutputStream lo_writer;
    int ln_character;
    
    // The method is compared case-insensitively. A GET has no body read, and its raw query string
    // bytes are returned instead.
    if( !"GET".equalsIgnoreCase(ao_exchange.getRequestMethod()) )
    {
      lo_is = ao_exchange.getRequestBody();
      lo_writer = new ByteArrayOutputStream();
      ln_character = 0;
      // Reads one byte at a time until end of stream. An empty body gives an empty array, not
      // null.
      while ( ( ln_character = lo_is.read() ) != -1 )
      {
        lo_writer.write(ln_character);
      }
      
      lh_result = lo_writer.toByteArray();
      lo_writer.close();
    }
    else
      lh_result = (ao_exchange.getRequestURI() != null && 
                   ao_exchange.getRequestURI().getRawQuery() != null ? ao_exchange.getRequestURI().getRawQuery().getBytes() : null);
      
    return(lh_result);
  }
  
}
