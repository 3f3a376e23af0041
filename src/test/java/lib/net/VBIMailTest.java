/*
 * Starts stubs/smtpd.py on a free port with a user, a password and an output directory, then waits
 * for it to print "ready". The server is destroyed after all tests. The server stores each message
 * it receives as a numbered .eml file, starting at 0, and Message polls for one of these files.
 * One test sends three messages over one VBIMail connection and checks recipients, subjects, the
 * multipart headers and lines that begin with a dot. The other test sends a wrong password, once
 * through VBIMail and once through a VeSComm connect script, so the refusal reply itself can be
 * checked.
 */
package lib.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import lib.comm.VeSComm;
import lib.comm.VeSCommTest;
import lib.type.VeSInteger;

/**
 * VBIMail against the SMTP stand-in of stubs/smtpd.py.
 */
public class VBIMailTest
{
	static Process SMTPD;
	static Path DIRECTORY;
	static int PORT;

	@BeforeAll
	static void SmtpdStart() throws Exception
	{
		DIRECTORY = Files.createTempDirectory("smtpd");
		// Port 0 makes the system pick a free port. The socket is closed before the server binds
		// that port.
		try(ServerSocket lo_free = new ServerSocket(0))
		{
			PORT = lo_free.getLocalPort();
		}
		SMTPD = new ProcessBuilder("/usr/bin/python3", "stubs/smtpd.py", String.valueOf(PORT), "vbi", "secret", DIRECTORY.toString()).redirectErrorStream(true).start();
		// readLine blocks until the server writes its first line. Errors are merged into the same
		// stream, so a start-up failure shows up here as a wrong first line.
		assertEquals("ready", new BufferedReader(new InputStreamReader(SMTPD.getInputStream())).readLine());
	}

	@AfterAll
	static void SmtpdStop()
	{
		SMTPD.destroy();
	}

	static String Message(int an_number) throws Exception
	{
		final Path lo_file = DIRECTORY.resolve(an_number + ".eml");
		// Waits up to 50 × 100 ms = 5 s. If the file is still missing, readString throws and the
		// test fails.
		for(int ln_1 = 0; ln_1 < 50 && !Files.exists(lo_file); ln_1++)
		{
			Thread.sleep(100);
		}
		return Files.readString(lo_file);
	}

	@Test
	void SendPlainAndMultipart() throws Exception
	{
		final VBIMail lo_mail = new VBIMail("localhost", new VeSInteger(PORT));
		lo_mail.Connect("vbi", "secret");
		lo_mail.Send("Sender", "from@vbi.test", new String[]{"One", "Two"}, new String[]{"one@vbi.test", "two@vbi.test"}, "Hello", "text/plain", "First body");
		// The parts are inner-class instances, so each is built through lo_mail.new. The second
		// part carries the attachment disposition and the file name data.csv, which appear in the
		// header checked below.
		lo_mail.Send("Sender", "from@vbi.test", new String[]{"One"}, new String[]{"one@vbi.test"}, "Parts", new VBIMail.VBIMailMultipart[]{
				lo_mail.new VBIMailMultipart("text/plain", null, null, "utf-8", null, "Part text"),
				lo_mail.new VBIMailMultipart("text/csv", "7bit", "attachment", null, "data.csv", "a;b")});
		lo_mail.Send("Sender", "from@vbi.test", new String[]{"One"}, new String[]{"one@vbi.test"}, "Dots", "text/plain", "Total\r\n.\r\n.End");
		lo_mail.Disconnect();

		final String ls_first = Message(0);
		// Both recipients appear in one header, comma-joined in the order they were given.
		assertTrue(ls_first.startsWith("RCPT: one@vbi.test,two@vbi.test"));
		assertTrue(ls_first.contains("SUBJECT:Hello"));
		assertTrue(ls_first.contains("First body"));
		final String ls_second = Message(1);
		assertTrue(ls_second.contains("SUBJECT:Parts"));
		assertTrue(ls_second.contains("Content-Type: multipart/mixed;"));
		assertTrue(ls_second.contains("Content-Disposition: attachment; filename=data.csv"));
		assertTrue(ls_second.contains("Part text"));
		// lines that begin with a dot are sent so that they do not end the message
		assertTrue(Message(2).contains("Total\r\n.\r\n.End"));
	}

	@Test
	void WrongPasswordRefused() throws Exception
	{
		final VBIMail lo_mail = new VBIMail("localhost", new VeSInteger(PORT));
		assertThrows(VBIMailException.class, () -> lo_mail.Connect("vbi", "wrong"));
		// the refusal itself, read by a connect script that knows the error reply
		final VeSComm lo_comm = VeSComm.Factory("<VeSCommSocketConfiguration><is_host>localhost</is_host><in_port>" + PORT + "</in_port></VeSCommSocketConfiguration>");
		final VeSComm.VeSCommException lo_refused = assertThrows(VeSComm.VBICommScriptExecutionException.class, () -> lo_comm.Connect(VeSCommTest.Script(5,
				"ESMTP", "", "EHLO MAILCLIENT\r\n", "250 ", "", "AUTH LOGIN\r\n", "334 ", "", "dmJp\r\n", "334 ", "", "d3Jvbmc=\r\n", "235 ", "535 ", "")));
		// The exception message carries the server's reply, so the 535 refusal can be read from
		// it.
		assertTrue(lo_refused.getMessage().contains("535 "));
	}
}
