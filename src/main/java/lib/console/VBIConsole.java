/*
 * Runs an interactive text command console, either on the process's standard input and output or
 * as a TCP server where each connection must log in and then gets its own command session. A
 * listener thread accepts sockets and hands each one to an authentication thread. That thread
 * reads a username and a password line, calls the subclass's Authenticate, and on success
 * registers a VBIConsoleInternal in the static CONSOLES list. Each VBIConsoleInternal has a
 * command thread that builds lines byte by byte, handles QUIT, HELP and DEBUG itself, and passes
 * any other line to the subclass's CommandExecute. The static print methods send bytes to every
 * registered session that has the matching stream, and finalize shuts the listener and the
 * sessions down.
 */
package lib.console;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lib.VBIMain;
import lib.thread.VBIThread;
import lib.type.VeSException;
import lib.type.VeSInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class VBIConsole {

	protected static final Logger LOGGER = LoggerFactory.getLogger(VBIConsole.class);

	/**
	 * Shared by every console instance in the process; sessions add themselves and remove
	 * themselves in finalize, so every reader iterates a toArray snapshot instead of the live
	 * list.
	 */
	private static final List<VBIConsoleInternal> CONSOLES = Collections.synchronizedList(new ArrayList<VBIConsoleInternal>());

	private final String is_prompt;
	/**
	 * Both fields are null for the system console, and finalize uses that to skip listener
	 * shutdown.
	 */
	private final ServerSocket io_ssk_listen;
	private final VBIThread io_thd_listen;

	/**
	 * The constructor wraps any IOException from opening the server socket in this type.
	 */
	public static class VBIConsoleException extends VeSException {

		public VBIConsoleException(String as_message) {
			super(as_message);
		}

		public VBIConsoleException(Throwable ao_throwable) {
			super(ao_throwable);
		}

	}

	/**
	 * Thrown by Authenticate to reject a login; its message is written back to the client before
	 * the socket is closed.
	 */
	public static final class VBIConsoleAuthenticationException extends VBIConsoleException {

		public VBIConsoleAuthenticationException(String as_message) {
			super(as_message);
		}

		public VBIConsoleAuthenticationException(Throwable ao_throwable) {
			super(ao_throwable);
		}

	}

	/********
		FOR THE SYSTEM CONSOLE
		(no socket listener)
	********/
	protected VBIConsole() throws VBIConsoleException {
		this(false, null);
	}

	protected VBIConsole(VeSInteger an_listen_port) throws VBIConsoleException {
		this(true, an_listen_port);
	}

	/**
	 * A listener console opens the port but registers no session until a client authenticates,
	 * while the system console registers its one session right away.
	 */
	private VBIConsole(boolean ab_listener, VeSInteger an_listen_port) throws VBIConsoleException {
		super();
		// The prompt names the listener thread, so it is set before that thread is created.
		is_prompt = VBIMain.ApplicationNameGet();
		if(ab_listener) {
			try {
				io_ssk_listen = new ServerSocket(an_listen_port.intValue());
				io_thd_listen = this.ListenerThreadCreate();
			} catch(IOException ex) {
				throw new VBIConsoleException(ex);
			}
		} else {
			io_ssk_listen = null;
			io_thd_listen = null;
			// The system console reads the commands from the standard input
			CONSOLES.add(new VBIConsoleInternal());
		}
		LOGGER.info(new StringBuilder("Console instantiated").append((io_ssk_listen == null) ? "" : new StringBuilder(" with listener port ").append(an_listen_port).toString()).append(" ...").toString());
	}

	/**
	 * Walks a snapshot because each session's finalize removes itself from CONSOLES, which would
	 * change the list during the loop.
	 */
	@Override
	protected final void finalize() {
		if(io_ssk_listen != null) {
			io_thd_listen.Interrupt(null);
			try {
				io_ssk_listen.close();
			} catch(Exception ex) {
			}
		}
		for(VBIConsoleInternal lo_console : CONSOLES.toArray(new VBIConsoleInternal[CONSOLES.size()])) {
			lo_console.finalize();
		}
	}

	private final VBIThread ListenerThreadCreate() {
		return new VBIThread(new StringBuilder(is_prompt).append(".VBIConsole.Listener").toString(), true, false, true, true, new Runnable() {
			@Override
			public void run() {
				try {
					// accept blocks until a client connects; any exception ends the loop, and the
					// finally closes the server socket so no further connections are taken.
					while(!io_ssk_listen.isClosed() && !Thread.currentThread().isInterrupted()) {
						AuthenticateThreadCreate(io_ssk_listen.accept());
					}
				} catch(Exception ex) {
					ex.printStackTrace();
				} finally {
					try {
						io_ssk_listen.close();
					} catch(Exception ex2) {
					}
				}
			}
		});
	}

	/**
	 * Runs the login exchange on its own thread so that a slow client never holds up the
	 * listener's accept loop.
	 */
	private final VBIThread AuthenticateThreadCreate(final Socket ao_sck) {
		return new VBIThread(new StringBuilder(is_prompt).append(".VBIConsole.Authenticate").toString(), true, false, true, false, new Runnable() {
			@Override
			public void run() {
				final byte[] lh_clear = new byte[] {0x1b};
				int ln_byte;
				String ls_username = "";
				String ls_password = "";
				OutputStream lo_ops = null;
				try {
					lo_ops = ao_sck.getOutputStream();
					InputStream lo_ips = ao_sck.getInputStream();
					while(ls_username.trim().isEmpty()) {
						lo_ops.write(new StringBuilder("login as: ").toString().getBytes());
						ls_username = "";
						// LF ends the line, CR is dropped, and each byte becomes one char, so
						// "admin\r\n" yields "admin"; a blank or whitespace-only name repeats the
						// prompt.
						while((ln_byte = lo_ips.read()) > -1 && ln_byte != 10) {
							if(ln_byte != 13) ls_username += (char) ln_byte;
						}
						// End of stream before a name is read lands in the catch, which closes the
						// socket.
						if(ln_byte < 0) throw new IOException("Connection closed");
					}
					lo_ops.write(new StringBuilder(ls_username).append("@").append(ao_sck.getInetAddress().getHostAddress()).append("'s password: ").toString().getBytes());
					ln_byte = 0;
					lo_ops.write(lh_clear);
					// Only the lh_clear byte is written back for each password character, never
					// the character itself; end of stream ends the password without an error.
					while((ln_byte = lo_ips.read()) > -1) {
						if(ln_byte == 10) break;
						if(ln_byte != 13) {
							ls_password += (char) ln_byte;
							lo_ops.write(lh_clear);
						}
					}
					// Rejection arrives as an exception, so only logins for which Authenticate
					// returns normally are logged and registered below.
					Authenticate(ls_username, ls_password);
					LOGGER.info(new StringBuilder("User ").append(ls_username).append("@").append(ao_sck.getInetAddress().getHostAddress()).append(" authenticated").toString());
					CONSOLES.add(new VBIConsoleInternal(ls_username, ao_sck));
				} catch(Exception ex) {
					try {
						if(lo_ops != null) lo_ops.write(new StringBuilder("\r\n").append(ex.getMessage()).toString().getBytes());
						ao_sck.close();
					} catch(Exception ex2) {
					}
				}
			}
		});
	}

	/**
	 * Writes to io_ops_normal, which is non-null only for socket sessions, so the system console
	 * never receives this; a failed write to one session is logged and the loop goes on to the
	 * rest.
	 */
	public static final void SystemInputPrint(final byte[] ah_to_print, final int an_offset, final int an_length) {
		for(VBIConsoleInternal lo_console : CONSOLES.toArray(new VBIConsoleInternal[CONSOLES.size()])) {
			if(lo_console.io_ops_normal != null) {
				try {
					lo_console.io_ops_normal.write(ah_to_print, an_offset, an_length);
				} catch(IOException ex) {
					LOGGER.error(ex.getMessage(), ex);
				}
			}
		}
	}

	public static final void SystemOutputPrint(final byte[] ah_to_print, final int an_offset, final int an_length) {
		for(VBIConsoleInternal lo_console : CONSOLES.toArray(new VBIConsoleInternal[CONSOLES.size()])) {
			if(lo_console.io_ops_normal != null) {
				try {
					lo_console.io_ops_normal.write(ah_to_print, an_offset, an_length);
				} catch(IOException ex) {
					LOGGER.error(ex.getMessage(), ex);
				}
			}
		}
	}

	/**
	 * Reaches only sessions whose io_ops_error is set, that is, socket sessions with DEBUG on,
	 * which is how a new socket session starts.
	 */
	public static final void SystemErrorPrint(final byte[] ah_to_print, final int an_offset, final int an_length) {
		for(VBIConsoleInternal lo_console : CONSOLES.toArray(new VBIConsoleInternal[CONSOLES.size()])) {
			if(lo_console.io_ops_error != null) {
				try {
					lo_console.io_ops_error.write(ah_to_print, an_offset, an_length);
				} catch(IOException ex) {
					LOGGER.error(ex.getMessage(), ex);
				}
			}
		}
	}

	/**
	 * Validate logins on socket requests.
	 * Need be overriding at every descendant class that be authenticators
	 *
	 * @param as_user
	 * @param as_password
	 * @throws VBIConsoleAuthenticationException
	 */
	protected abstract void Authenticate(String as_user, String as_password) throws VBIConsoleAuthenticationException;
	/**
	 * Gets the whole HELP line, e.g. "help foo"; the returned text is appended below the built-in
	 * help.
	 */
	protected abstract String Help(String as_command);
	/**
	 * Gets the session label (user@host or "System Console") and the raw line; a null return
	 * prints nothing.
	 */
	protected abstract String CommandExecute(String as_user, String as_command);

	/**
	 * An inner, non-static class, so each session can read the outer prompt and pass unknown
	 * commands to the outer CommandExecute.
	 */
	public final class VBIConsoleInternal {

		private final String is_user;
		private final String is_prompt_user;
		private final Socket io_sck;
		private final InputStream io_ips;
		private final OutputStream io_ops_normal;
		/**
		 * Not final because DEBUG ON and OFF switch it between io_ops_normal and null.
		 */
		private OutputStream io_ops_error;
		private final OutputStream io_ops_command;
		private final VBIThread io_thd_command;

		/**
		 * Instance console for sockets
		 *
		 * @param as_user
		 * @param ao_sck
		 * @throws IOException
		 */
		private VBIConsoleInternal(String as_user, Socket ao_sck) throws IOException {
			super();
			// Example: user "ops" with application name "App" gives is_user "ops@host" and the
			// prompt "\r\nops@host\App>".
			is_user = (as_user == null) ? ao_sck.getInetAddress().getHostAddress() : new StringBuilder(as_user).append("@").append(ao_sck.getInetAddress().getHostAddress()).toString();
			io_sck = ao_sck;
			is_prompt_user = new StringBuilder("\r\n").append(is_user).append("\\").append(is_prompt).append(">").toString();
			io_ips = io_sck.getInputStream();
			// One socket stream carries command replies, broadcasts and error output, so the
			// client sees all three.
			io_ops_command = io_ops_error = io_ops_normal = ao_sck.getOutputStream();
			io_thd_command = CommandThreadCreate();
		}

		/**
		 * Instance console for system console
		 */
		private VBIConsoleInternal() {
			super();
			is_user = "System Console";
			io_sck = null;
			is_prompt_user = new StringBuilder("\r\n").append(is_prompt).append(">").toString();
			io_ips = System.in;
			io_ops_command = System.out;
			// With both streams null, the broadcast methods skip this session; its command replies
			// still go to System.out.
			io_ops_normal = io_ops_error = null;
			io_thd_command = CommandThreadCreate();
		}


		@Override
		protected final void finalize() {
			// Removal comes first so broadcasts stop targeting this session; only socket sessions
			// close streams, which leaves System.in and System.out open.
			CONSOLES.remove(this);
			if(io_sck != null) {
				try {
					io_sck.close();
					if(io_ips != null) io_ips.close();
					if(io_ops_normal != null) io_ops_normal.close();
					if(io_ops_error != null) io_ops_error.close();
				} catch(Exception ex) {
				}
			}
		}

		private final VBIThread CommandThreadCreate() {
			return new VBIThread(new StringBuilder("VBIConsole.Command(").append(is_prompt).append(")").toString(), true, false, true, false, new Runnable() {
				@Override
				public void run() {
					String ls_command = "";
					int ln_data;
					try {
						io_ops_command.write(is_prompt_user.getBytes());
						while(true) {
							if(Thread.currentThread().isInterrupted()) break;
							// Bytes are handled one at a time: backspace drops the last character,
							// LF runs the line, CR is ignored, and any other byte is appended as
							// one char.
							switch(ln_data = io_ips.read()) {
								case -1: /* end of stream */
									// Returning here still runs the finally block, which removes
									// the session.
									return;
								case 0x08: /* backspace */
									if(!ls_command.isEmpty()) ls_command = ls_command.substring(0, ls_command.length() - 1);
									break;
								case 0x0a: /* ENTER */
									// An empty line only reprints the prompt.
									if(!ls_command.isEmpty()) {
										String ls_result = CommandExecute(ls_command);
										if(!ls_result.isEmpty()) io_ops_command.write(new StringBuilder("\r\n").append(ls_result).toString().getBytes());
										LOGGER.info(new StringBuilder("Command from ").append(is_user).append(": ").append(ls_command).append((ls_result == null || ls_result.isEmpty()) ? "" : new StringBuilder("\r\n").append(ls_result).toString()).toString());
										ls_command = "";
										try {
											// Pauses one second after each command; if interrupted
											// here, e.g. after QUIT, the flag is set again so the
											// check at the top of the loop ends the session once
											// the prompt is written.
											Thread.sleep(1000);
										} catch(InterruptedException ex) {
											Thread.currentThread().interrupt();;
										}
									}
									io_ops_command.write(is_prompt_user.getBytes());
									break;
								case 0x0d: /* ENTER */
									break;
								default:
									ls_command += new String(new byte[] {(byte) ln_data});
									break;
							}
						}
					} catch(IOException ex) {
						try {
							io_ops_normal.write(new StringBuilder("Error: ").append(ex.getMessage()).toString().getBytes());
						} catch(Exception ex2) {
						}
					} finally {
						// Reached on end of stream, interruption or an I/O error, so every way out
						// of the loop removes the session and closes its socket.
						VBIConsoleInternal.this.finalize();
					}
				}
			});
		}

		/**
		 * Built-in commands are matched case-insensitively after trimming; DEBUG ON and OFF leave
		 * the result null, which becomes "" and prints nothing.
		 */
		private final String CommandExecute(String as_command) {
			String ls_result = null;
			if("QUIT".equalsIgnoreCase(as_command.trim())) {
				if(io_sck == null) {
					ls_result = "System Console can't be finalized";
				} else {
					ls_result = "Console session finalized";
					// The reply text is still returned and written before the loop sees the
					// interrupt.
					io_thd_command.Interrupt(null);
				}
			} else {
				// Matches "help" and "help x", but "helpx" goes on to the subclass.
				if(as_command.trim().toUpperCase().equals("HELP") || as_command.trim().toUpperCase().startsWith("HELP ")) {
					ls_result = new StringBuilder(">>>---------------< VBIConsole Commands >--------------<<<\r\n")
					.append("\tdebug\r\n")
					.append("\t\t: Enable/disable show error messages on\r\n")
					.append("\t\t  socket (telnet) connections.\r\n")
					.append("\tSyntax  : debug [on | off]\r\n")
					.append("\t--------------------------------------------------\r\n")
					.append("\tquit\r\n")
					.append("\t\t: Exit from console.\r\n")
					.append("\tSyntax  : quit\r\n")
					.append("\t--------------------------------------------------\r\n")
					.append(Help(as_command)).toString();
				} else {
					if(as_command.trim().toUpperCase().startsWith("DEBUG")) {
						// Example: " debug on " trims to "debug on", so the option is "ON";
						// "debugger" gives option "GER" and is reported invalid.
						String ls_option = as_command.trim().substring("DEBUG".length()).toUpperCase().trim();

						if(ls_option.isEmpty()) {
							// The system console always reports on, because its io_sck is null.
							ls_result = new StringBuilder("DEBUG is o").append((io_sck == null || io_ops_error != null) ? "n" : "ff").toString();
						} else {
							if("ON".equals(ls_option))
								io_ops_error = io_ops_normal;
							else
								if("OFF".equals(ls_option))
									io_ops_error = null;
								else
									ls_result = new StringBuilder("Command \"").append(as_command).append("\" invalid").toString();
						}
					} else
						ls_result = VBIConsole.this.CommandExecute(is_user, as_command);
				}
			}
			return (ls_result == null) ? "" : ls_result;
		}

	}
}
