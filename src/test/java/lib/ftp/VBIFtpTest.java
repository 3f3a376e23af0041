/*
 * Starts pyftpdlib as a child process on port 21, with the user vbi, write permission (-w) and a
 * temporary root. It waits until the port accepts connections and stops the server after all
 * tests. One test connects VBIFtp and uploads a local file, then lists, reads and renames it. It
 * also checks the no-overwrite rule and a failed upload, then reads the renamed file straight from
 * the server's root. The other test expects Connect to fail with a wrong password.
 */
package lib.ftp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * VBIFtp against Debian's python3-pyftpdlib on port 21 (the port the code uses), started here.
 */
public class VBIFtpTest
{
	/**
	 * Shared between the set-up and stop methods, which JUnit runs once for the whole class.
	 */
	static Process FTPD;
	static Path ROOT;

	@BeforeAll
	static void FtpdStart() throws Exception
	{
		ROOT = Files.createTempDirectory("ftproot");
		FTPD = new ProcessBuilder("/usr/bin/python3", "-m", "pyftpdlib", "-p", "21", "-w", "-u", "vbi", "-P", "secret", "-d", ROOT.toString())
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		// Polls up to 100 × 100 ms = 10 s and returns on the first accepted connection. If the
		// server never answers, the loop just ends, and the tests fail at Connect.
		for(int ln_1 = 0; ln_1 < 100; ln_1++)
		{
			try(Socket lo_socket = new Socket("localhost", 21))
			{
				return;
			} catch(Exception ex) {
				Thread.sleep(100);
			}
		}
	}

	@AfterAll
	static void FtpdStop()
	{
		FTPD.destroy();
	}

	@Test
	void WriteListReadRename() throws Exception
	{
		final Path lo_local = Files.createTempDirectory("ftplocal").resolve("remessa.txt");
		Files.writeString(lo_local, "lote 1");
		final VBIFtp lo_ftp = VBIFtp.newInstance("localhost", "vbi", "secret", null);
		lo_ftp.Connect();
		// the file is given with its directory; it is stored under its own name
		lo_ftp.Write(lo_local.toString(), "/");
		// The listing comes back as one string. With one file it is just that name, and with
		// several the names are separated by CRLF, as split below.
		assertEquals("remessa.txt", lo_ftp.FileList("/"));
		assertEquals("lote 1", new String(lo_ftp.Read("remessa.txt")));
		lo_ftp.FileRename("remessa.txt", "remessa.txt.bak");
		assertTrue(lo_ftp.FileList().contains("remessa.txt.bak"));
		// only a whole name of the listing is the same file
		lo_ftp.Write(lo_local.toString(), "/", false);
		assertThrows(VBIFtpException.class, () -> lo_ftp.Write(lo_local.toString(), "/", false));
		// a local file that is not there leaves nothing on the server, and the connection answers
		assertThrows(VBIFtpException.class, () -> lo_ftp.Write(lo_local.resolveSibling("none.txt").toString(), "/", true));
		// The preemptive 10 s limit turns a connection left hanging after the failed upload into a
		// test failure instead of a blocked run.
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> assertEquals(Set.of("remessa.txt", "remessa.txt.bak"), Set.of(lo_ftp.FileList("/").split("\r\n"))));
		lo_ftp.Disconnect();
		// The renamed file on the server's disk still holds the first upload.
		assertEquals("lote 1", Files.readString(ROOT.resolve("remessa.txt.bak")));
	}

	@Test
	void WrongPasswordRefused()
	{
		assertThrows(VBIFtpException.class, () -> VBIFtp.newInstance("localhost", "vbi", "wrong", null).Connect());
	}
}
