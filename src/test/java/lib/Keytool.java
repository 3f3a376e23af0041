/*
 * Makes a throwaway JKS keystore by running the JDK's keytool in a temporary directory, then
 * builds a TLS context from it. KeystoreCreate must run before ContextGet, and both use PASSWORD
 * for the store and the key. The context trusts the same self-signed certificate that the server
 * presents.
 */
package lib;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Test helper: a keystore for "localhost" made by the JDK's keytool, and an SSL context that holds
 * its key and trusts its certificate.
 */
public final class Keytool
{
	public static final String PASSWORD = "changeit";

	public static Path KeystoreCreate() throws Exception
	{
		final Path lo_keystore = Files.createTempDirectory("keytool").resolve("localhost.jks");
		final Process lo_keytool = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool",
				"-genkeypair", "-alias", "localhost", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=localhost",
				"-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "JKS", "-keystore", lo_keystore.toString(),
				"-storepass", PASSWORD, "-keypass", PASSWORD).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		// The test fails unless keytool exits with 0.
		assertEquals(0, lo_keytool.waitFor());
		return lo_keystore;
	}

	public static SSLContext ContextGet(Path ao_keystore) throws Exception
	{
		final KeyStore lo_keystore = KeyStore.getInstance("JKS");
		try(FileInputStream lo_input = new FileInputStream(ao_keystore.toFile()))
		{
			lo_keystore.load(lo_input, PASSWORD.toCharArray());
		}
		final KeyManagerFactory lo_keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		lo_keys.init(lo_keystore, PASSWORD.toCharArray());
		final TrustManagerFactory lo_trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// The trust manager is built from the same keystore, so the self-signed certificate is
		// accepted.
		lo_trust.init(lo_keystore);
		final SSLContext lo_context = SSLContext.getInstance("TLS");
		lo_context.init(lo_keys.getKeyManagers(), lo_trust.getTrustManagers(), null);
		return lo_context;
	}
}
