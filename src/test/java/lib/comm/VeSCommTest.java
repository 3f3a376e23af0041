/*
 * Starts loopback servers on background threads and drives VeSComm clients built by
 * VeSComm.Factory from XML strings through connecting, receiving, disconnecting, connect scripts,
 * HTTP over a plain socket and HTTPS. Server serves one connection per call and Echo runs the
 * sequence shared by the plain and TLS socket tests. Handle installs an HTTP handler that records
 * each request in the static Exchange array, which the tests read once the answer has arrived. The
 * TLS tests replace a JVM-wide default (SSLContext or the HttpsURLConnection socket factory) and
 * put the previous one back in a finally block.
 */
package lib.comm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import java.util.function.UnaryOperator;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import lib.Keytool;
import lib.VeSUtil;
import lib.comm.structure.VeSCommConnectScript;

/**
 * TCP, TLS and HTTP(S) clients built by VeSComm.Factory from their XML configuration, and the
 * connect script, against servers on loopback.
 */
public class VeSCommTest
{
	/** A server that answers each line with what the answer makes of it (an echo when null), after a greeting. */
	static ServerSocket Server(ServerSocket ao_server, String as_greeting, UnaryOperator<String> ao_answer)
	{
		// The accept runs on its own thread so the test thread can connect; it takes one
		// connection only, so a second connection needs another call to Server on the same socket.
		final Thread lo_thread = new Thread(() -> {
			try(Socket lo_socket = ao_server.accept())
			{
				final OutputStream lo_output = lo_socket.getOutputStream();
				// The greeting goes out before anything is read, so the client's first Receive
				// gets it whatever it sends.
				lo_output.write(as_greeting.getBytes());
				final InputStream lo_input = lo_socket.getInputStream();
				final byte[] lh_buffer = new byte[256];
				int ln_read;
				// read returns -1 once the client closes its end, which ends the loop and the
				// thread; a reset or a closed server socket ends it through the catch instead.
				while((ln_read = lo_input.read(lh_buffer)) > 0)
				{
					// The answer is computed per read, not per line, so each send from a client is
					// expected to arrive in a single read of at most 256 bytes.
					lo_output.write(ao_answer == null ? new String(lh_buffer, 0, ln_read).getBytes() : ao_answer.apply(new String(lh_buffer, 0, ln_read)).getBytes());
				}
			} catch(Exception ex) {/* the client closed */}
		});
		// A daemon thread still blocked in accept or read does not keep the JVM alive after the
		// tests end.
		lo_thread.setDaemon(true);
		lo_thread.start();
		// Returns the socket it was given so a call can sit directly in a try-with-resources,
		// whose close also ends a pending accept.
		return ao_server;
	}

	/**
	 * XML configuration for a VeSCommSocket client on localhost; ab_tls fills
	 * ib_secure_socket_layer.
	 */
	static String Socket(int an_port, boolean ab_tls)
	{
		return "<VeSCommSocketConfiguration><is_host>localhost</is_host><in_port>" + an_port + "</in_port>"
				+ "<ib_secure_socket_layer>" + ab_tls + "</ib_secure_socket_layer><in_connect_timeout>2000</in_connect_timeout></VeSCommSocketConfiguration>";
	}

	/**
	 * Expects a server that greets with HELLO and echoes. The last Receive checks that the 200 ms
	 * wait returns null rather than throwing when nothing more arrives.
	 */
	static void Echo(VeSComm ao_comm) throws Exception
	{
		ao_comm.Connect((VeSCommConnectScript) null);
		assertTrue(ao_comm.Connected());
		assertEquals("HELLO", new String(ao_comm.Receive(2000L)));
		ao_comm.SendWithClearReceived("ping".getBytes());
		assertEquals("ping", new String(ao_comm.Receive(2000L)));
		assertNull(ao_comm.Receive(200L));
		ao_comm.DisconnectAll();
		assertFalse(ao_comm.Connected());
	}

	@Test
	void TcpClient() throws Exception
	{
		// Port 0 lets the system pick a free port, and a backlog of 1 is enough for the single
		// client.
		try(ServerSocket lo_server = Server(new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()), "HELLO", null))
		{
			final VeSComm lo_comm = VeSComm.Factory(Socket(lo_server.getLocalPort(), false));
			assertTrue(lo_comm instanceof VeSCommSocket);
			Echo(lo_comm);
			// connected again, a reader waiting with no time limit is told of DisconnectAll
			Server(lo_server, "HELLO", null);
			lo_comm.Connect((VeSCommConnectScript) null);
			assertEquals("HELLO", new String(lo_comm.Receive(2000L)));
			// DisconnectAll is called from another thread 200 ms after the main thread has blocked
			// in Receive with no limit; assertTimeoutPreemptively fails the test after 5 s instead
			// of hanging if the reader is never woken.
			final Thread lo_disconnect = new Thread(() -> { try { Thread.sleep(200); } catch(InterruptedException ex) {} lo_comm.DisconnectAll(); });
			lo_disconnect.start();
			assertTimeoutPreemptively(Duration.ofSeconds(5), () -> assertThrows(VeSComm.VBICommDisconnectedException.class, () -> lo_comm.Receive()));
		}
	}

	@Test
	void ClosedPortRefused() throws Exception
	{
		final int ln_port;
		// The socket is closed at once, so nothing listens on the port it picked and the
		// connection is refused.
		try(ServerSocket lo_free = new ServerSocket(0))
		{
			ln_port = lo_free.getLocalPort();
		}
		final VeSComm lo_comm = VeSComm.Factory(Socket(ln_port, false));
		assertThrows(VeSComm.VeSCommException.class, () -> lo_comm.Connect((VeSCommConnectScript) null));
		// A failed Connect leaves the client not connected, so Send is refused with its own
		// exception.
		assertThrows(VeSComm.VeSCommNotConnectedException.class, () -> lo_comm.Send("x".getBytes()));
	}

	@Test
	void PeerClosingEndsTheConnection() throws Exception
	{
		try(ServerSocket lo_server = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()))
		{
			final VeSComm lo_comm = VeSComm.Factory(Socket(lo_server.getLocalPort(), false));
			lo_comm.Connect((VeSCommConnectScript) null);
			// The server accepts and closes at once, so the client's Receive must report a
			// disconnect well before its 2 s wait runs out, and Connected must then be false.
			lo_server.accept().close();
			assertThrows(VeSComm.VBICommDisconnectedException.class, () -> lo_comm.Receive(2000L));
			assertFalse(lo_comm.Connected());
		}
	}

	@Test
	void TlsClient() throws Exception
	{
		// The server socket and the JVM default both use this context, since the client's XML
		// carries no key material; the old default is restored in finally.
		final SSLContext lo_context = Keytool.ContextGet(Keytool.KeystoreCreate());
		final SSLContext lo_default = SSLContext.getDefault();
		SSLContext.setDefault(lo_context);
		try(ServerSocket lo_server = Server(lo_context.getServerSocketFactory().createServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()), "HELLO", null))
		{
			Echo(VeSComm.Factory(Socket(lo_server.getLocalPort(), true)));
		} finally {
			SSLContext.setDefault(lo_default);
		}
	}

	/** A script of steps, each given as its success text, error text and data to send. */
	public static VeSCommConnectScript Script(int an_seconds, String... as_steps) throws Exception
	{
		// The steps come in groups of three (success text, error text, data to send), and integer
		// division drops a trailing incomplete group; for example, nine strings give Script0 to
		// Script2. Each text is stored in hexadecimal, and an_seconds is placed in the sixth of
		// the seven fields of io_continue_wait.
		final StringBuilder ls_xml = new StringBuilder(VeSCommConnectScript.XML_HEADER);
		for(int ln_step = 0; ln_step < as_steps.length / 3; ln_step++)
		{
			ls_xml.append("<Script" + ln_step + "><ih_continue_to_send>" + VeSUtil.StringToHexa(as_steps[ln_step * 3 + 2]) + "</ih_continue_to_send>"
				+ "<io_continue_wait>0;0;0;0;0;" + an_seconds + ";0</io_continue_wait>"
				+ "<ih_continue_ok>" + VeSUtil.StringToHexa(as_steps[ln_step * 3]) + "</ih_continue_ok>"
				+ "<ih_continue_error>" + VeSUtil.StringToHexa(as_steps[ln_step * 3 + 1]) + "</ih_continue_error></Script" + ln_step + ">");
		}
		return new VeSCommConnectScript(ls_xml + VeSCommConnectScript.XML_TRAILER);
	}

	@Test
	void ConnectScript() throws Exception
	{
		// a POP3-like login: each step waits for the answer to the step before it, then sends
		final UnaryOperator<String> lo_pop3 = ls_line -> ls_line.startsWith("PASS ") ? (ls_line.equals("PASS right\r\n") ? "+OK logged in\r\n" : "-ERR invalid password\r\n") : "+OK\r\n";
		for(String ls_password : new String[]{"right", "wrong"})
		{
			try(ServerSocket lo_server = Server(new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()), "+OK POP3 ready\r\n", lo_pop3))
			{
				final VeSComm lo_comm = VeSComm.Factory(Socket(lo_server.getLocalPort(), false));
				// With "wrong", the third step receives "-ERR invalid password", which matches its
				// error text, so Connect throws and Connected stays false.
				final VeSCommConnectScript lo_script = Script(5, "+OK", "", "USER teste\r\n", "+OK", "-ERR", "PASS " + ls_password + "\r\n", "+OK", "-ERR", "");
				if(ls_password.equals("right"))
					lo_comm.Connect(lo_script);
				else
					assertThrows(VeSComm.VBICommScriptExecutionException.class, () -> lo_comm.Connect(lo_script));
				assertEquals(ls_password.equals("right"), lo_comm.Connected());
				lo_comm.DisconnectAll();
			}
		}
		// a telnet-like login
		try(ServerSocket lo_server = Server(new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()), "login: ",
				ls_line -> ls_line.equals("teste\r\n") ? "Password: " : ls_line.equals("secret\r\n") ? "Welcome\r\n" : "Login incorrect\r\n"))
		{
			final VeSComm lo_comm = VeSComm.Factory(Socket(lo_server.getLocalPort(), false));
			// An empty error text is given for the first two steps, while the last step fails on
			// "Login incorrect".
			lo_comm.Connect(Script(5, "login:", "", "teste\r\n", "Password:", "", "secret\r\n", "Welcome", "Login incorrect", ""));
			assertTrue(lo_comm.Connected());
			lo_comm.DisconnectAll();
		}
		// no expected reply in time
		try(ServerSocket lo_server = Server(new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()), "220 READY\r\n", null))
		{
			final VeSComm lo_comm = VeSComm.Factory(Socket(lo_server.getLocalPort(), false));
			// The greeting contains neither NEVER nor ERR, and the step sends nothing the server
			// could echo, so the one-second wait runs out and Connect throws.
			assertThrows(VeSComm.VBICommScriptExecutionException.class, () -> lo_comm.Connect(Script(1, "NEVER", "ERR", "")));
		}
		// scripts read from the same text are equal, and another error text makes them differ
		assertEquals(Script(5, "+OK", "-ERR", "QUIT\r\n"), Script(5, "+OK", "-ERR", "QUIT\r\n"));
		assertNotEquals(Script(5, "+OK", "-ERR", "QUIT\r\n"), Script(5, "+OK", "-NO", "QUIT\r\n"));
	}

	/**
	 * Shared by both HTTP tests: index 0 holds the method and request URI, and index 1 holds the
	 * request body. The server's handler thread writes them and the test reads them after the
	 * response has arrived.
	 */
	static String[] Exchange = new String[2];

	static void Handle(com.sun.net.httpserver.HttpServer ao_server)
	{
		// The context "/" matches every path, so the HTTPS request to /pay is recorded by the same
		// handler.
		ao_server.createContext("/", ao_exchange -> {
			Exchange[0] = ao_exchange.getRequestMethod() + " " + ao_exchange.getRequestURI();
			Exchange[1] = new String(ao_exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			final byte[] lh_answer = "{\"ok\":true}".getBytes();
			// Status 201 with the exact body length, so the response is sent with a Content-Length
			// and not chunked.
			ao_exchange.sendResponseHeaders(201, lh_answer.length);
			ao_exchange.getResponseBody().write(lh_answer);
			ao_exchange.close();
		});
		ao_server.start();
	}

	@Test
	void HttpOverASocket() throws Exception
	{
		final HttpServer lo_server = HttpServer.create(new InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
		Handle(lo_server);
		try
		{
			final VBICommHttp lo_http = (VBICommHttp) VeSComm.Factory("<VBICommHttpConfiguration><is_host>localhost</is_host><in_port>" + lo_server.getAddress().getPort()
					+ "</in_port><is_request_method>POST</is_request_method><is_content_type>application/json</is_content_type></VBICommHttpConfiguration>");
			lo_http.Connect((VeSCommConnectScript) null);
			lo_http.Send("{\"a\":1}".getBytes());
			final StringBuilder ls_response = new StringBuilder();
			byte[] lh_buffer;
			// The raw HTTP response may arrive in several pieces. Reading stops once the text ends
			// with the known body, or when a 2 s Receive returns null.
			while(!ls_response.toString().endsWith("{\"ok\":true}") && (lh_buffer = lo_http.Receive(2000L)) != null)
			{
				ls_response.append(new String(lh_buffer));
			}
			// ParameterBufferSet takes the raw response text, and ParameterBufferGet then looks
			// values up by keys such as "Response-Code:" and "Message:".
			lo_http.ParameterBufferSet(ls_response.toString().getBytes());
			assertEquals("201", lo_http.ParameterBufferGet("Response-Code:"));
			// a body of several lines is kept whole
			lo_http.ParameterBufferSet("HTTP/1.1 200 OK\r\nContent-Length: 10\r\n\r\n<a>\r\n1</a>".getBytes());
			assertEquals("<a>\r\n1</a>", lo_http.ParameterBufferGet("Message:"));
			assertEquals("POST /", Exchange[0]);
			assertEquals("{\"a\":1}", Exchange[1]);
			lo_http.DisconnectAll();

			// a chunked answer: its headers are stored one by one and its body without the chunk sizes
			lo_server.createContext("/chunked", ao_exchange -> {
				ao_exchange.getResponseHeaders().add("Content-Type", "text/xml");
				ao_exchange.sendResponseHeaders(200, 0);
				ao_exchange.getResponseBody().write("<a>ação".getBytes(StandardCharsets.UTF_8));
				ao_exchange.getResponseBody().flush();
				ao_exchange.getResponseBody().write("</a>".getBytes());
				ao_exchange.close();
			});
			// Here the path rides on is_host after the host name.
			final VBICommHttp lo_chunked = (VBICommHttp) VeSComm.Factory("<VBICommHttpConfiguration><is_host>localhost/chunked</is_host><in_port>" + lo_server.getAddress().getPort()
					+ "</in_port><is_request_method>POST</is_request_method><is_content_type>text/xml</is_content_type><ib_transfer_encoding_chunked>true</ib_transfer_encoding_chunked></VBICommHttpConfiguration>");
			lo_chunked.Connect((VeSCommConnectScript) null);
			lo_chunked.Send("<q/>".getBytes());
			final java.io.ByteArrayOutputStream lo_answer = new java.io.ByteArrayOutputStream();
			// The bytes are gathered before decoding so that a multibyte UTF-8 character split
			// across two reads is not decoded in halves; reading stops at the zero-length closing
			// chunk.
			while(!lo_answer.toString().endsWith("\r\n0\r\n\r\n") && (lh_buffer = lo_chunked.Receive(2000L)) != null)
			{
				lo_answer.write(lh_buffer);
			}
			lo_chunked.ParameterBufferSet(lo_answer.toByteArray());
			assertEquals("text/xml", lo_chunked.ParameterBufferGet("Content-Type:"));
			// The chunks are joined with their size lines removed, and the result is decoded as
			// UTF-8, so "ação" comes back whole.
			assertEquals("<a>ação</a>", lo_chunked.ParameterBufferGet("Message:"));
			lo_chunked.DisconnectAll();
		} finally {
			lo_server.stop(0);
		}
	}

	@Test
	void Https() throws Exception
	{
		final SSLContext lo_context = Keytool.ContextGet(Keytool.KeystoreCreate());
		final HttpsServer lo_server = HttpsServer.create(new InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
		lo_server.setHttpsConfigurator(new HttpsConfigurator(lo_context));
		Handle(lo_server);
		final javax.net.ssl.SSLSocketFactory lo_factory = HttpsURLConnection.getDefaultSSLSocketFactory();
		// The HTTPS client is expected to take its socket factory from the HttpsURLConnection
		// default, so it is set to the test context and restored in finally.
		HttpsURLConnection.setDefaultSSLSocketFactory(lo_context.getSocketFactory());
		try
		{
			// For HTTPS the whole URL, with port and path, goes in is_host, and no in_port is
			// given.
			final VBICommHttps lo_https = (VBICommHttps) VeSComm.Factory("<VBICommHttpsConfiguration><is_host>https://localhost:" + lo_server.getAddress().getPort()
					+ "/pay</is_host><is_request_method>PUT</is_request_method><is_content_type>application/json</is_content_type></VBICommHttpsConfiguration>");
			lo_https.Connect((VeSCommConnectScript) null);
			lo_https.Send("{\"b\":2}".getBytes());
			// Unlike VBICommHttp, Receive here returns only the body, and ResponseCodeGet gives
			// the status.
			assertEquals("{\"ok\":true}", new String(lo_https.Receive()));
			assertEquals(201, lo_https.ResponseCodeGet());
			assertEquals("PUT /pay", Exchange[0]);
			assertEquals("{\"b\":2}", Exchange[1]);
			lo_https.DisconnectAll();
		} finally {
			HttpsURLConnection.setDefaultSSLSocketFactory(lo_factory);
			lo_server.stop(0);
		}
	}
}
