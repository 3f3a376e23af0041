/*
 * Runs the example server over HTTPS and checks the home page, login, and the flow's access rule.
 * Start is shared with VBIWebTest, which also reads KEYSTORE and SSL, so it must run before they
 * are used. Request returns the status, the body text and the session cookie of a single call.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;
import lib.Keytool;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The example end to end: VBITeste started as the README starts it, over HTTPS on a loopback port.
 */
public class VBITesteTest
{
	/**
	 * Zero means not started yet; Start sets it once, under the class lock.
	 */
	static int PORT;
	static SSLContext SSL;
	static Path KEYSTORE;

	/** Starts the example once for the whole JVM, with a keystore made by keytool. */
	public static synchronized int Start() throws Throwable
	{
		if(PORT == 0)
		{
			final Path lo_keystore = KEYSTORE = Keytool.KeystoreCreate();
			SSL = Keytool.ContextGet(lo_keystore);
			try(ServerSocket lo_free = new ServerSocket(0))
			{
				PORT = lo_free.getLocalPort();
			}
			VBITeste.Start(new String[]{"-keystore", lo_keystore.toString(), "-keypass", Keytool.PASSWORD, "-https-port", String.valueOf(PORT)});
		}
		return PORT;
	}

	/** One request: {code, body in the iso-8859-1 that the server declares, set-cookie}. */
	public static String[] Request(String as_method, String as_path, String as_cookie, String as_body) throws Throwable
	{
		final HttpsURLConnection lo_connection = (HttpsURLConnection) new URL("https://localhost:" + Start() + as_path).openConnection();
		lo_connection.setSSLSocketFactory(SSL.getSocketFactory());
		lo_connection.setRequestMethod(as_method);
		// The Accept header is chosen from the path: image/png for .png, text/html for the root,
		// JSON for everything else.
		lo_connection.setRequestProperty("Accept", as_path.endsWith(".png") ? "image/png" : as_path.equals("/") ? "text/html" : "application/json");
		if(as_cookie != null)
		{
			lo_connection.setRequestProperty("Cookie", as_cookie);
		}
		if(as_body != null)
		{
			lo_connection.setDoOutput(true);
			lo_connection.setRequestProperty("Content-Type", "application/json");
			try(OutputStream lo_output = lo_connection.getOutputStream())
			{
				lo_output.write(as_body.getBytes(StandardCharsets.UTF_8));
			}
		}
		final int ln_code = lo_connection.getResponseCode();
		// Answers of 400 and above are read from the error stream, because getInputStream throws
		// for them.
		final InputStream lo_input = ln_code < 400 ? lo_connection.getInputStream() : lo_connection.getErrorStream();
		final String ls_body = lo_input == null ? "" : new String(lo_input.readAllBytes(), StandardCharsets.ISO_8859_1);
		final String ls_cookie = lo_connection.getHeaderField("Set-Cookie");
		// Only name=value is kept, up to the first ';', so "_ZopeId=abc; Path=/" gives
		// "_ZopeId=abc", which can be sent back as-is.
		return new String[]{String.valueOf(ln_code), ls_body, ls_cookie == null ? null : ls_cookie.substring(0, ls_cookie.indexOf(';'))};
	}

	@BeforeAll
	static void StartAll() throws Throwable
	{
		Start();
	}

	@Test
	void HomeLoginAndFlow() throws Throwable
	{
		final String[] ls_home = Request("GET", "/", null, null);
		assertEquals("200", ls_home[0]);
		assertTrue(ls_home[1].contains("página inicial"));

		final String[] ls_login = Request("PUT", "/login", null, "{\"user\":\"teste\",\"password\":\"teste\"}");
		assertEquals("200", ls_login[0]);
		assertTrue(ls_login[2].startsWith("_ZopeId="));

		// Without a cookie the flow answers 401.
		assertEquals("401", Request("GET", "/flow", null, null)[0]);

		final String[] ls_flow = Request("GET", "/flow", ls_login[2], null);
		assertEquals("200", ls_flow[0]);
		assertEquals("VBITeste", new JSONObject(ls_flow[1]).getString("application"));
	}

	@Test
	void WrongPasswordOpensNoSession() throws Throwable
	{
		final String[] ls_login = Request("PUT", "/login", null, "{\"user\":\"teste\",\"password\":\"other\"}");
		assertEquals("401", ls_login[0]);
		// A refused login sends no Set-Cookie header.
		assertEquals(null, ls_login[2]);
	}
}
