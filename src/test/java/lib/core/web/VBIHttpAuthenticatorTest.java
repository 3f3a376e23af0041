/*
 * Checks that VBIHttpAuthenticator and VBIHttpHandler, built over the same resource set, still
 * pass each request its own resource when several requests are authenticated before any is
 * handled. The fake exchanges from ExchangeCreate keep their attributes in their shared
 * HttpContext, so whatever one request stores there the next one can overwrite. The handler's
 * Process is overridden to record the resource it receives instead of producing a body. A second
 * test checks that a request for /home matches only a home resource.
 */
package lib.core.web;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpPrincipal;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import example.VBITeste;
import lib.core.VBIApplication;
import lib.core.VBIMediaType;
import lib.core.VBIResource;

/**
 * Two requests on one context, authenticated one after the other before the first is handled, as
 * the server's threads can run them: each must be handled with its own processor.
 */
public class VBIHttpAuthenticatorTest
{
	/** A static resource: this test's own class file, which stands in the classes' directory. */
	public static final class VBIWebClass extends VBIWebStaticResource
	{
		/**
		 * Serves /page.html as HTML from the file named "VBIHttpAuthenticatorTest.class".
		 */
		public VBIWebClass() throws VBIWebException
		{
			super(URI.create("/page.html"), VBIMediaType.HTML, "VBIHttpAuthenticatorTest.class");
		}
	}

	/** An exchange that keeps its attributes in the context, as Java 17's does. */
	static HttpExchange ExchangeCreate(HttpContext ao_context, String as_path, String as_accept, ByteArrayOutputStream ao_body)
	{
		// Accept is the only request header set; the page and flow exchanges differ in it as well
		// as in their path.
		final Headers lo_headers = new Headers();
		lo_headers.add("Accept", as_accept);
		// Gives real values only for the path, method, Accept header, body streams and attributes;
		// the addresses and the principal are null.
		return new HttpExchange()
		{
			public Headers getRequestHeaders() { return lo_headers; }
			public Headers getResponseHeaders() { return new Headers(); }
			public URI getRequestURI() { return URI.create(as_path); }
			public String getRequestMethod() { return "GET"; }
			public HttpContext getHttpContext() { return ao_context; }
			public void close() { }
			public InputStream getRequestBody() { return new ByteArrayInputStream(new byte[0]); }
			public OutputStream getResponseBody() { return ao_body; }
			public void sendResponseHeaders(int an_code, long an_length) { }
			public InetSocketAddress getRemoteAddress() { return null; }
			public int getResponseCode() { return 200; }
			public InetSocketAddress getLocalAddress() { return null; }
			public String getProtocol() { return "HTTP/1.1"; }
			// Both attribute methods go to the context's map, so every exchange on one context
			// reads and overwrites the same keys; this is the sharing the first test sets up.
			public Object getAttribute(String as_name) { return ao_context.getAttributes().get(as_name); }
			public void setAttribute(String as_name, Object ao_value) { ao_context.getAttributes().put(as_name, ao_value); }
			public void setStreams(InputStream ao_input, OutputStream ao_output) { }
			public HttpPrincipal getPrincipal() { return null; }
		};
	}

	@Test
	void InterleavedRequestsKeepTheirProcessors() throws Throwable
	{
		final VBIApplication lo_application = new VBIApplication("VBI", "VBIAuthTest", VBIApplication.TYPE.WEB, new String[0]) {};
		final Set<VBIResource> lo_resources = new HashSet<>();
		lo_resources.add(new VBIWebClass());
		lo_resources.add(new VBIWebFlowResource(URI.create("/flow"), Collections.singleton(VBIWebMethod.GET), VBITeste.VBITesteFlow.class,
				Collections.singletonMap(VBIMediaType.JSON, VBITeste.VBITesteEncoder.class)));
		final List<VBIResource> lo_processors = new ArrayList<>();
		// Records the resource chosen for each handled request in order and returns an empty body,
		// so nothing is served.
		final VBIHttpHandler lo_handler = new VBIHttpHandler(lo_application, lo_resources)
		{
			protected byte[] Process(VBIResource ao_processor, HttpExchange ao_exchange)
			{
				lo_processors.add(ao_processor);
				return new byte[0];
			}
		};
		final VBIHttpAuthenticator lo_authenticator = new VBIHttpAuthenticator(lo_application, lo_resources);
		// The server is created only to obtain a real HttpContext and is never started.
		final HttpContext lo_context = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0).createContext("/");

		final HttpExchange lo_page = ExchangeCreate(lo_context, "/page.html", "text/html", new ByteArrayOutputStream());
		final HttpExchange lo_flow = ExchangeCreate(lo_context, "/flow", "application/json", new ByteArrayOutputStream());
		final HttpExchange lo_unknown = ExchangeCreate(lo_context, "/nothing", "text/html", new ByteArrayOutputStream());
		// All three are authenticated before any is handled, so the flow and unknown requests run
		// after the page request's authentication on the same context.
		lo_authenticator.authenticate(lo_page);
		lo_authenticator.authenticate(lo_flow);
		lo_authenticator.authenticate(lo_unknown);
		// The flow exchange is authenticated but never handled; the page must still get the static
		// resource afterwards.
		lo_handler.handle(lo_page);
		lo_handler.handle(lo_unknown);
		assertTrue(lo_processors.get(0) instanceof VBIWebStaticResource);
		// A path with no matching resource reaches Process with null.
		assertNull(lo_processors.get(1));
	}

	@Test
	void HomePathsFindTheHomeResourceOnly() throws Throwable
	{
		// The context is null because only the request's path is used in the comparisons.
		final VBIWebRequest lo_home = new VBIWebRequest(ExchangeCreate(null, "/home", "text/html", new ByteArrayOutputStream()));
		assertFalse(new VBIWebClass().equals(lo_home));
		// An anonymous subclass is used to instantiate the home resource over the same file name.
		assertTrue(new VBIWebHomeResource("VBIHttpAuthenticatorTest.class") {}.equals(lo_home));
	}
}
