/*
 * Drives the library's console through a test subclass that accepts only admin with secret, adds
 * one help line and answers the status command. Start creates the VBITeste application, then opens
 * a TCP console on a free port that stays up for all tests. The tests log in over a socket and use
 * Read to wait for each prompt. SystemConsole builds a second console after pointing System.in and
 * System.out at a pipe and a buffer.
 */
package lib.console;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import example.VBITeste;
import lib.type.VeSInteger;

/**
 * A console of the application: over TCP with a login, and the system console on the standard
 * input.
 */
public class VBIConsoleTest
{
	/**
	 * The constructor with a port serves TCP clients; the one without reads the standard input.
	 */
	static final class Console extends VBIConsole
	{
		Console(VeSInteger an_port) throws VBIConsoleException
		{
			super(an_port);
		}

		Console() throws VBIConsoleException
		{
			super();
		}

		@Override
		protected void Authenticate(String as_user, String as_password) throws VBIConsoleAuthenticationException
		{
			// Any other pair throws, and the exception's message is what the client reads before
			// the connection closes.
			if(!"admin".equals(as_user) || !"secret".equals(as_password))
			{
				throw new VBIConsoleAuthenticationException("Access denied");
			}
		}

		@Override
		protected String Help(String as_command)
		{
			// Added to the library's own help text, which carries VBIConsole Commands.
			return "\tstatus\r\n";
		}

		@Override
		protected String CommandExecute(String as_user, String as_command)
		{
			// as_user arrives as user@address for a TCP session and as System Console on the
			// standard input; any other command gets null, while help, debug and quit are answered
			// by the library.
			return "status".equals(as_command) ? "running for " + as_user : null;
		}
	}

	/** Reads until the text arrives, or the stream ends: what was read. */
	static String Read(InputStream ao_input, String as_until) throws Exception
	{
		final StringBuilder ls_read = new StringBuilder();
		int ln_byte;
		// Bytes are read one at a time and cast to char, so only ASCII comes through intact; a
		// text that never arrives, such as never, reads to the end of the stream.
		while(!ls_read.toString().contains(as_until) && (ln_byte = ao_input.read()) >= 0)
		{
			ls_read.append((char) ln_byte);
		}
		return ls_read.toString();
	}

	static int PORT;

	@BeforeAll
	static void Start() throws Throwable
	{
		new VBITeste(new String[0]);
		// A port taken from a closed server socket on port 0 is free for the console to bind.
		try(ServerSocket lo_free = new ServerSocket(0))
		{
			PORT = lo_free.getLocalPort();
		}
		// The console object is not kept; it goes on serving for the tests on its own.
		new Console(new VeSInteger(PORT));
	}

	@Test
	void RemoteConsole() throws Exception
	{
		try(Socket lo_socket = new Socket("127.0.0.1", PORT))
		{
			lo_socket.setSoTimeout(10000);
			final InputStream lo_input = lo_socket.getInputStream();
			Read(lo_input, "login as: ");
			lo_socket.getOutputStream().write("admin\n".getBytes());
			Read(lo_input, "password: ");
			lo_socket.getOutputStream().write("secret\n".getBytes());
			assertTrue(Read(lo_input, "\\VBITeste>").endsWith("admin@127.0.0.1\\VBITeste>"));
			lo_socket.getOutputStream().write("help\n".getBytes());
			final String ls_help = Read(lo_input, "\\VBITeste>");
			assertTrue(ls_help.contains("VBIConsole Commands") && ls_help.contains("\tstatus"));
			lo_socket.getOutputStream().write("status\n".getBytes());
			assertTrue(Read(lo_input, "\\VBITeste>").contains("running for admin@127.0.0.1"));
			lo_socket.getOutputStream().write("debug on\n".getBytes());
			Read(lo_input, "\\VBITeste>");
			lo_socket.getOutputStream().write("debug\n".getBytes());
			assertTrue(Read(lo_input, "\\VBITeste>").contains("DEBUG is on"));
			lo_socket.getOutputStream().write("quit\n".getBytes());
			assertTrue(Read(lo_input, "never").contains("Console session finalized"));
		}
		// the user name and the password in one packet
		try(Socket lo_socket = new Socket("127.0.0.1", PORT))
		{
			lo_socket.setSoTimeout(5000);
			// Both lines ended by \r\n in a single write, with no wait for the prompts, still log
			// in.
			lo_socket.getOutputStream().write("admin\r\nsecret\r\n".getBytes());
			assertTrue(Read(lo_socket.getInputStream(), "\\VBITeste>").endsWith("admin@127.0.0.1\\VBITeste>"));
		}
	}

	@Test
	void WrongPasswordRefused() throws Exception
	{
		try(Socket lo_socket = new Socket("127.0.0.1", PORT))
		{
			lo_socket.setSoTimeout(10000);
			Read(lo_socket.getInputStream(), "login as: ");
			lo_socket.getOutputStream().write("admin\n".getBytes());
			Read(lo_socket.getInputStream(), "password: ");
			lo_socket.getOutputStream().write("wrong\n".getBytes());
			final String ls_read = Read(lo_socket.getInputStream(), "never");
			assertTrue(ls_read.endsWith("Access denied"));
			// After refusing, the console closes the connection, so the next read gets -1.
			assertEquals(-1, lo_socket.getInputStream().read());
		}
	}

	@Test
	void SystemConsole() throws Throwable
	{
		final InputStream lo_in = System.in;
		final PrintStream lo_out = System.out;
		final PipedOutputStream lo_keyboard = new PipedOutputStream();
		final ByteArrayOutputStream lo_screen = new ByteArrayOutputStream();
		// Both streams are replaced before the console is built, and put back in finally since
		// they are JVM-wide.
		System.setIn(new PipedInputStream(lo_keyboard));
		System.setOut(new PrintStream(lo_screen, true));
		try
		{
			new VBITeste(new String[0]);
			new Console();
			lo_keyboard.write("status\n".getBytes());
			lo_keyboard.flush();
			// Polls up to 50 times 100 ms, about five seconds, for the reply to reach the buffer.
			for(int ln_1 = 0; ln_1 < 50 && !lo_screen.toString().contains("running for System Console"); ln_1++)
			{
				Thread.sleep(100);
			}
			assertTrue(lo_screen.toString().contains("running for System Console"));
		} finally {
			System.setIn(lo_in);
			System.setOut(lo_out);
		}
	}
}
