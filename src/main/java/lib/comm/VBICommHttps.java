/*
 * Runs an HTTPS exchange through HttpsURLConnection rather than a raw socket. Connect builds and
 * configures the connection from the active configuration, Send writes the request body to its
 * output stream, and Receive reads the whole reply. Calls must therefore come in that order, and
 * Disconnect closes both streams and the connection. The timed and "any" receive variants are not
 * supported and throw.
 */
package lib.comm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import lib.comm.structure.VBICommHttpConfiguration;
import lib.xml.VBIXmlException;

public final class VBICommHttps extends VeSComm {
	protected final VBICommHttpConfiguration[] io_configuration = (VBICommHttpConfiguration[])super.io_configuration;
  private HttpsURLConnection io_connection;
  
  /**
   * Only the first XML string is used.
   */
  public VBICommHttps(String[] as_xml_configuration) throws VBIXmlException { this(new VBICommHttpConfiguration[] {new VBICommHttpConfiguration(as_xml_configuration[0])}); }
  public VBICommHttps(VBICommHttpConfiguration[] ao_configuration) throws VBIXmlException { this(ao_configuration, null); }
  public VBICommHttps(VBICommHttpConfiguration[] ao_configuration, VBICommInterface ao_interface) throws VBIXmlException { super (ao_configuration, ao_interface); }
  
  @Override
  protected final void Connect() throws VeSCommAlreadyConnectedException, VeSCommException {
    try{
    	// Without a stored URL, is_host must be a full URL with scheme; otherwise the
    	// MalformedURLException is wrapped in VeSCommException below.
    	if(io_configuration[in_cfg_inuse].io_url == null) 
    		io_configuration[in_cfg_inuse].io_url = new URL(io_configuration[in_cfg_inuse].is_host);
    	
    	io_connection = (HttpsURLConnection) new URL(io_configuration[in_cfg_inuse].io_url.getProtocol(), 
        io_configuration[in_cfg_inuse].io_url.getHost(), 
        (io_configuration[in_cfg_inuse].io_url.getPort() > 0 ? io_configuration[in_cfg_inuse].io_url.getPort() : io_configuration[in_cfg_inuse].in_port)
        , io_configuration[in_cfg_inuse].io_url.getFile()).openConnection();
      // The verifier is consulted only when the certificate does not match the host name, and
      // returning false rejects the connection in that case.
      io_connection.setHostnameVerifier(new HostnameVerifier(){public boolean verify(final String as_argument , final SSLSession ao_session) { return false; }});
      // in_connect_timeout is in seconds and bounds both connecting and each read; 0 means wait
      // without limit.
      io_connection.setConnectTimeout(io_configuration[in_cfg_inuse].in_connect_timeout * 1000);
      io_connection.setReadTimeout(io_configuration[in_cfg_inuse].in_connect_timeout * 1000);
      io_connection.setRequestMethod(io_configuration[in_cfg_inuse].is_request_method);
      io_connection.setRequestProperty("Content-Type", io_configuration[in_cfg_inuse].is_content_type);
      
      // The extra User-Agent is sent only for hosts whose name contains "integration" or "itg".
      if ( io_configuration[in_cfg_inuse].is_host.contains("integration") || io_configuration[in_cfg_inuse].is_host.contains("itg")  ) 
      	io_connection.addRequestProperty("User-Agent", "VBI" );
      
      // Configured headers are applied last, so they replace Content-Type or any earlier property
      // with the same name.
      if (io_configuration[in_cfg_inuse].io_header != null) io_configuration[in_cfg_inuse].io_header.forEach((key, value) -> {io_connection.setRequestProperty(key, value);} );
      
      // Output must be enabled before Send can call getOutputStream.
      io_connection.setDoOutput(true);
    } catch (IOException ex) { throw new VeSCommException(ex); }
  }
  @Override
  public final void Send(byte[] ah_buffer) throws VBICommDisconnectedException, VeSCommNotConnectedException {
    try { 
    	io_connection.getOutputStream().write( ah_buffer );
      io_connection.getOutputStream().flush();
    } catch (IOException ex) { throw new VeSCommNotConnectedException(ex); }
  }
  @Override
public final byte[] Receive() throws VBICommDisconnectedException, VeSCommNotConnectedException {
      StringBuffer ls_response = new StringBuffer();
        try{
          // Reading the input stream completes the request. An error status makes getInputStream
          // throw, which leads to the logged code, message and URL below.
          BufferedReader ls_buffer = new BufferedReader(new InputStreamReader(io_connection.getInputStream()));
          String ls_read_line; 
          while ((ls_read_line = ls_buffer.readLine()) != null) ls_response.append(ls_read_line);
          ls_buffer.close(); // Fechando o canal de comunicação
        } catch (IOException ex) {
          try {
            LOGGER.error(io_connection.getResponseCode() + io_connection.getResponseMessage() + " Servico : " + io_connection.getURL());
            // A second failure while reading the status replaces this message with the original
            // exception.
            throw new VeSCommNotConnectedException(io_connection.getResponseCode() + " " + io_connection.getResponseMessage() + " (" + io_connection.getURL() + ")",ex);
          } catch (IOException ex1) { throw new VeSCommNotConnectedException(ex); }
        }
        return ls_response.toString().getBytes();
   }
  @Override
  public final VeSCommReceive ReceiveAny() throws VBICommDisconnectedException { 
  	// Only the untimed Receive is supported; this and the next three receive variants always
  	// throw.
  	throw new VBICommDisconnectedException("Not implemented");
  }
  @Override
  public final byte[] Receive(final Long an_timeout) throws VBICommDisconnectedException, VeSCommNotConnectedException, InterruptedException { 
  	throw new VBICommDisconnectedException("Not implemented");
  }
  @Override
  public final VeSCommReceive ReceiveAny(final Long an_timeout) throws VBICommDisconnectedException, InterruptedException { 
  	throw new VBICommDisconnectedException("Not implemented");
  }
  @Override
  protected final byte[] ReceiveInternal(final VeSCommConnection ao_connection) throws VBICommDisconnectedException, VeSCommNotConnectedException { 
  	throw new VBICommDisconnectedException("Not implemented");
  }
  
  @Override
  protected void Disconnect() { 
  	try {
      io_connection.getOutputStream().close(); 
      io_connection.getInputStream().close();
  	} catch (IOException e) {
		} finally
		{ io_connection.disconnect(); }
  }

	@Override
	protected void Disconnect(VeSCommConnection ao_connection) { Disconnect(); }
  
  /**
   * -1 when the reply gives no length.
   */
  public final int ContentLengthGet() { return io_connection.getContentLength(); }
  public final int ResponseCodeGet() throws IOException { return io_connection.getResponseCode(); }
}
