/*
 * Builds a second HTTPS server from the example's resources and handler, adding a PNG static
 * resource and a /secret flow that the session does not hold. It reuses the keystore and SSL
 * context from VBITesteTest.Start, which must run first. The tests check static content byte for
 * byte, the session cookie among other cookies, 401 versus 403, logout, and error answers.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import lib.Keytool;
import lib.core.VBIApplication;
import lib.core.VBIMediaType;
import lib.core.VBIResource;
import lib.core.web.VBIHttpsServer;
import lib.core.web.VBIWebException;
import lib.core.web.VBIWebFlowResource;
import lib.core.web.VBIWebMethod;
import lib.core.web.VBIWebStaticResource;

/**
 * The web server's rules, through the example's own resources and handler on a second server that
 * also serves a PNG and a flow that the session does not hold.
 */
public class VBIWebTest
{
	/** A PNG, made when the test starts in the classes' directory, where static resources are looked for. */
	public static final class VBIWebPng extends VBIWebStaticResource
	{
		public VBIWebPng() throws VBIWebException
		{
			// Resource path, media type and file name; Start writes that file before the server is
			// built.
			super(URI.create("/vbi-test.png"), VBIMediaType.PNG, "vbi-test.png");
		}
	}

	static int PORT;
	static byte[] PNG;

	@BeforeAll
	static void Start() throws Throwable
	{
		// Creates KEYSTORE and SSL, which this server's arguments and Request depend on.
		VBITesteTest.Start();
		final File lo_png = new File(VBIWebTest.class.getProtectionDomain().getCodeSource().getLocation().getPath(), "vbi-test.png");
		final BufferedImage lo_image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		// One pixel differs from the rest, so the image is not uniform.
		lo_image.setRGB(1, 1, 0xFF8000);
		ImageIO.write(lo_image, "png", lo_png);
		// The expected bytes are read back from the file itself, so the comparison is against
		// exactly what the server reads.
		PNG = java.nio.file.Files.readAllBytes(lo_png.toPath());

		final VBIApplication lo_application = new VBIApplication("VBI", "VBIWebTest", VBIApplication.TYPE.WEB, new String[0]) {};
		final Set<VBIResource> lo_resources = new HashSet<>();
		lo_resources.add(new VBIWebPng());
		// A GET-only flow with a JSON encoder whose flow class the logged-in session does not
		// hold, so a request with a valid cookie still gets 403.
		lo_resources.add(new VBIWebFlowResource(URI.create("/secret"), java.util.Collections.singleton(VBIWebMethod.GET), VBITeste.VBITesteFlow.class,
				java.util.Collections.singletonMap(VBIMediaType.JSON, VBITeste.VBITesteEncoder.class)));
		final Set<VBIResource> lo_example = new HashSet<>();
		// The example's own resources are added through the example's method, so both servers
		// serve the same set.
		VBITeste.ResourcesAdd(lo_example);
		lo_resources.addAll(lo_example);
		try(ServerSocket lo_free = new ServerSocket(0))
		{
			PORT = lo_free.getLocalPort();
		}
		new VBIHttpsServer(lo_application, lo_resources, new VBITeste.VBITesteHandler(lo_application, lo_resources),
				new String[]{"-keystore", VBITesteTest.KEYSTORE.toString(), "-keypass", Keytool.PASSWORD, "-https-port", String.valueOf(PORT)});
	}

	static Object[] Request(String as_method, String as_path, String as_accept, String as_cookie, String as_body) throws Exception
	{
		final HttpsURLConnection lo_connection = (HttpsURLConnection) new URL("https://localhost:" + PORT + as_path).openConnection();
		lo_connection.setSSLSocketFactory(VBITesteTest.SSL.getSocketFactory());
		lo_connection.setRequestMethod(as_method);
		// Accept is optional, so a request without it can be tested.
		if(as_accept != null) lo_connection.setRequestProperty("Accept", as_accept);
		if(as_cookie != null) lo_connection.setRequestProperty("Cookie", as_cookie);
		if(as_body != null)
		{
			lo_connection.setDoOutput(true);
			lo_connection.setRequestProperty("Content-Type", "application/json");
			// The body is encoded with the platform default charset; every body here is ASCII.
			lo_connection.getOutputStream().write(as_body.getBytes());
		}
		final int ln_code = lo_connection.getResponseCode();
		final InputStream lo_input = ln_code < 400 ? lo_connection.getInputStream() : lo_connection.getErrorStream();
		final String ls_cookie = lo_connection.getHeaderField("Set-Cookie");
		// The body is returned as raw bytes so that binary and encoded answers can be compared
		// byte for byte.
		return new Object[]{ln_code, lo_input == null ? new byte[0] : lo_input.readAllBytes(), ls_cookie == null ? null : ls_cookie.substring(0, ls_cookie.indexOf(';'))};
	}

	@Test
	void StaticContentByteForByte() throws Exception
	{
		// HTML in the iso-8859-1 that it is declared in; a PNG byte for byte, asked for as browsers ask
		try(InputStream lo_html = VBITeste.class.getResourceAsStream("VBITeste.html"))
		{
			// The expected bytes are the resource decoded as UTF-8 and re-encoded as ISO-8859-1: a
			// character such as á takes two bytes in the resource and one in the answer.
			assertArrayEquals(new String(lo_html.readAllBytes(), "UTF-8").getBytes("ISO-8859-1"), (byte[]) Request("GET", "/", "text/html", null, null)[1]);
		}
		// A browser-style Accept list with wildcards must still get the PNG.
		final Object[] lo_png = Request("GET", "/vbi-test.png", "image/avif,image/webp,image/apng,image/svg+xml,image/*,*/*;q=0.8", null, null);
		assertEquals(200, lo_png[0]);
		assertArrayEquals(PNG, (byte[]) lo_png[1]);
	}

	@Test
	void SessionsAndAccess() throws Exception
	{
		// An unrelated cookie is sent with the login to show it does not get in the way.
		final String ls_cookie = (String) Request("PUT", "/login", "application/json", "theme=dark", "{\"user\":\"teste\",\"password\":\"teste\"}")[2];
		assertTrue(ls_cookie.startsWith("_ZopeId="));
		// the session is found among other cookies
		assertEquals(200, Request("GET", "/flow", "application/json", "theme=dark; " + ls_cookie + "; lang=pt", null)[0]);
		assertEquals(401, Request("GET", "/flow", "application/json", null, null)[0]);
		// Logged in but not holding this flow gives 403, while no session at all gives 401.
		assertEquals(403, Request("GET", "/secret", "application/json", ls_cookie, null)[0]);

		assertEquals(200, Request("PUT", "/logout", "application/json", ls_cookie, null)[0]);
		// After logout the same cookie is refused.
		assertEquals(401, Request("GET", "/flow", "application/json", ls_cookie, null)[0]);
	}

	@Test
	void ErrorsAnswered() throws Exception
	{
		assertEquals(404, Request("GET", "/nothing", null, null, null)[0]);
		final Object[] lo_failed = Request("PUT", "/login", "application/json", null, "{not json");
		// Malformed JSON gives 500, with a JSON body that repeats the code.
		assertEquals(500, lo_failed[0]);
		assertEquals(500, new JSONObject(new String((byte[]) lo_failed[1])).getInt("code"));
		// A server given no keystore arguments refuses to start with the VBIWebException code
		// checked here.
		assertEquals(160025, assertThrows(VBIWebException.class,
				() -> new VBIHttpsServer(new VBIApplication("VBI", "VBIWebTest", VBIApplication.TYPE.WEB, null) {}, new HashSet<>(), null, new String[0])).CodeGet());
	}
}
