/*
 * Speaks HTTP/1.1 by hand over the VeSCommSocket layer. Configurations come from XML strings, have
 * any scheme stripped by ProtocolAdjust, and then get a URL built in the constructor. Send wraps
 * each payload in a request head via HttpMessageFormat, and TLS sockets are built with an
 * SSLContext that checks the host name. ParameterBufferSet parses a raw reply into
 * io_map_parameter, which ParameterBufferGet reads. The map is never cleared, so a key absent from
 * a later reply keeps its earlier value.
 */
package lib.comm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import lib.VBIMain;
import lib.comm.structure.VBICommHttpConfiguration;
import lib.xml.VBIXmlException;

public final class VBICommHttp extends VeSCommSocket {
  
	/**
	 * The superclass configuration array cast to the HTTP type, so HTTP fields such as io_url and
	 * is_request_method can be read.
	 */
	protected final VBICommHttpConfiguration[] io_configuration = (VBICommHttpConfiguration[])super.io_configuration;
  /**
   * Keys are lowercased on put and get, so lookups ignore case. Keys keep their trailing colon:
   * "Content-Type: text/xml" is stored as "content-type:" and must be asked for with the colon.
   */
  final Map<String, String> io_map_parameter = new HashMap<String, String>(){
		public final String put(String as_key, String as_value) { return super.put(as_key.toLowerCase(), as_value); }
		public final String get(Object as_key) { return super.get(as_key.toString().toLowerCase()); }};
  
	private final class VBICommHttpConnection extends VeSCommSocketConnection {
		public VBICommHttpConnection(final Socket ao_socket) throws IOException { super(ao_socket); }
	}
 
  VBICommHttp(String[] ax_configuration) throws VBIXmlException { this(VBICommHttpConfigurationSet(ax_configuration)); }
  VBICommHttp(VBICommHttpConfiguration[] ao_configuration) {
  	super(ProtocolAdjust(ao_configuration));
  	try { 
	  	if(ao_configuration[in_cfg_inuse].io_url == null) {
	  		ao_configuration[in_cfg_inuse].io_url = new URL(ao_configuration[in_cfg_inuse].ib_secure_socket_layer ? "https://" + ao_configuration[in_cfg_inuse].is_host : "http://" + ao_configuration[in_cfg_inuse].is_host);
	  		ao_configuration[in_cfg_inuse].is_host = ao_configuration[in_cfg_inuse].io_url.getHost();
	  	}
  	} catch (MalformedURLException ex) { ex.printStackTrace(); }
  }
    
  @Override
  protected final Socket ConnectSslSocketInternal() throws VeSCommException, IOException {
  	SSLContext lo_ssl_context = null;
  	
  	try {
    	// JAVA_VERSION is read as a number: below 1.7 the generic "TLS" context is requested,
    	// otherwise TLSv1.2. Passing nulls to init uses the default key managers, trust managers
    	// and random source.
    	lo_ssl_context = SSLContext.getInstance(Double.valueOf(VBIMain.JAVA_VERSION) < 1.7 ? "TLS" : "TLSv1.2" );
    	lo_ssl_context.init( null, null, null);
  	} catch (NoSuchAlgorithmException ex) { throw new VeSCommException("Problem with algorithm to the certificate SSL", ex);
  	} catch (KeyManagementException ex) { throw new VeSCommException("Problem with key management to the certificate SSL", ex); }
  		
  	// The socket connects to the stripped host and configured port; the parameters set next take
  	// effect at the handshake, so they must be in place before the socket is returned and used.
  	final SSLSocket lo_socket = (SSLSocket) lo_ssl_context.getSocketFactory().createSocket(io_configuration[in_cfg_inuse].is_host, io_configuration[in_cfg_inuse].in_port);
  	// The server's certificate must name the configured host.
  	final SSLParameters lo_parameters = lo_socket.getSSLParameters();
  	lo_parameters.setEndpointIdentificationAlgorithm("HTTPS");
  	lo_socket.setSSLParameters(lo_parameters);
  	return lo_socket;
	}
    
  @Override
  protected final VeSCommSocketConnection ConnectionGet(Socket ao_socket) throws IOException { return new VBICommHttpConnection(ao_socket); }
  @Deprecated
  public final String ParameterBufferGet(String as_parameter) {
  	return io_map_parameter.get(as_parameter);
  }
  @Deprecated
  public final void ParameterBufferSet(final byte[] ah_buffer) throws VeSCommException {  	
  	// The first line is the status line and a header line splits at its first colon. In a plain
  	// response the lines after the blank line are stored as "Message:".
	  	String[] ls_parameters = new String(ah_buffer).split("\r\n");
	    int ln_index_colon, ln_index;
	    // The status line is split by HeaderMessageSet before the header loop.
	    HeaderMessageSet(ls_parameters[0]);
	    for(ln_index = 1;ln_index < ls_parameters.length;ln_index++) {
	    	if(ls_parameters[ln_index].length() == 0) { // Leitura do corpo da mensagem
	    		// Chunked bodies are skipped here and decoded from the raw bytes below.
	    		if(!io_configuration[in_cfg_inuse].ib_transfer_encoding_chunked)
	    			io_map_parameter.put("Message:", String.join("\r\n", Arrays.copyOfRange(ls_parameters, ln_index + 1, ls_parameters.length)));
	    		break;
	    	} else {
		    	// The key runs up to and including the first colon. A line with no colon gives
		    	// index 0, so it is stored under the empty key with the whole line as value.
		    	ln_index_colon = ls_parameters[ln_index].indexOf(":") + 1;
		    	io_map_parameter.put(ls_parameters[ln_index].substring(0, ln_index_colon), ls_parameters[ln_index].substring(ln_index_colon).trim());
	    	}
	    }
  	if(io_configuration[in_cfg_inuse].ib_transfer_encoding_chunked) {
  		// Read byte for byte, so that positions in the text are positions in the buffer. After the
  		// blank line, each chunk is a hexadecimal size line, that many bytes and a line break, up
  		// to size 0. All line breaks are removed from the joined chunks before they are stored.
  		String ls_message = new String(ah_buffer, StandardCharsets.ISO_8859_1);
  		ByteArrayOutputStream lo_chunks = new ByteArrayOutputStream();
  		// For a body "4\r\nWiki\r\n0\r\n\r\n", the size line reads 4, four bytes are copied from
  		// just after its line break, and the next start moves 4 + 2 past them to the "0" line,
  		// which ends the loop. The loop also stops on an empty size line or one with no line
  		// break. Text after ";" on a size line is dropped, and Math.min stops a short last chunk
  		// at the buffer end.
  		for(int ln_start = ls_message.indexOf("\r\n\r\n") + 4, ln_end, ln_size; (ln_end = ls_message.indexOf("\r\n", ln_start)) > ln_start
  				&& (ln_size = Integer.parseInt(ls_message.substring(ln_start, ln_end).split(";")[0].trim(), 16)) > 0; ln_start = ln_end + 2 + ln_size + 2)
  			lo_chunks.write(ah_buffer, ln_end + 2, Math.min(ln_size, ah_buffer.length - ln_end - 2));
  		String ls_xml = new String(lo_chunks.toByteArray()).replace("\n", "").replace("\r", ""); 
  		// An empty chunked body leaves any earlier "Message:" value in place.
  		if(ls_xml.length() > 0)
  			io_map_parameter.put("Message:", ls_xml);
  	}
  }
    
  @Override
	public final void Send(byte[] ah_buffer) throws VBICommDisconnectedException, VeSCommNotConnectedException { super.Send(HttpMessageFormat(ah_buffer)); }
    
  /**
   * One configuration per XML string, in the same order.
   */
  private static final VBICommHttpConfiguration[] VBICommHttpConfigurationSet(final String[] as_xml) throws VBIXmlException {
  	VBICommHttpConfiguration[] lo_http_configuration = new VBICommHttpConfiguration[as_xml.length];
  	for(int ln_index = 0;ln_index < as_xml.length;ln_index++)
  		lo_http_configuration[ln_index] = new VBICommHttpConfiguration(as_xml[ln_index]);
  	
  	return lo_http_configuration;
  }
    
  private static final VBICommHttpConfiguration[] ProtocolAdjust(VBICommHttpConfiguration[] ao_configuration) {
  	for(int ln_index = 0;ln_index < ao_configuration.length;ln_index++) {
  		int ln_start;
  		ln_start = (ln_start = ao_configuration[ln_index].is_host.indexOf( "://" )) == -1 ? 0 : ln_start + "://".length();
  		ao_configuration[ln_index].is_host = ao_configuration[ln_index].is_host.substring(ln_start);
  	}
  	return ao_configuration;
  }
	
	/**
	 * "HTTP/1.1 200 OK" yields Protocol "HTTP", Version "1.1", Response-Code "200" and
	 * Response-Message "OK", each cut at the next "/" or space and then removed.
	 */
	private final void HeaderMessageSet(final String as_header) {
		StringBuilder ls_header = new StringBuilder(as_header);
    io_map_parameter.put("Protocol:", ls_header.substring(0, ls_header.indexOf("/")));
    ls_header.replace(0, ls_header.indexOf("/") + 1,"");
    io_map_parameter.put("Version:", ls_header.substring(0, ls_header.indexOf(" ")));
    ls_header.replace(0, ls_header.indexOf(" ") + 1,"");
    io_map_parameter.put("Response-Code:", ls_header.substring(0, ls_header.indexOf(" ")));
    ls_header.replace(0, ls_header.indexOf(" ") + 1,"");
    io_map_parameter.put("Response-Message:", ls_header.substring(0));
	}
	
	private final byte[] HttpMessageFormat(final byte[] ah_buffer) throws VBICommDisconnectedException, VeSCommNotConnectedException {
		// An empty payload is rejected before any head is built.
		if (ah_buffer.length == 0) throw new VeSCommNotConnectedException("Buffer to send empty");
		
  	// The method defaults to POST. The request target is the URL path plus query, "/" for a URL
  	// without a path.
  	return (new StringBuilder()
  	.append((io_configuration[in_cfg_inuse].is_request_method != null) ? io_configuration[in_cfg_inuse].is_request_method : "POST" )
    .append(" ")
    .append(io_configuration[in_cfg_inuse].io_url.getFile().isEmpty() ? "/" : io_configuration[in_cfg_inuse].io_url.getFile())
    .append(" HTTP/1.1").append("\r\n")
    .append("Content-Type:").append(io_configuration[in_cfg_inuse].is_content_type).append("\r\n")
    .append("User-Agent:").append(System.getProperty("java.version")).append("\r\n")
    .append("Host:").append(io_configuration[in_cfg_inuse].io_url.getHost()).append("\r\n")
    .append("Accept:").append("text/html").append("\r\n")
    .append("Connection:").append("keep-alive").append("\r\n")
    .append("Content-Length:").append(ah_buffer.length).append("\r\n")
    .append("\r\n")
    .append(new String(ah_buffer))
    .toString() ).getBytes();
  }
}
