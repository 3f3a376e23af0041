/*
 * Sends mail over SMTP through a single VeSComm socket built from an XML configuration string. The
 * constructor creates the socket. Connect runs a scripted EHLO and AUTH LOGIN exchange. Send walks
 * the MAIL FROM, RCPT TO, DATA and message steps, checking each three-digit reply, and Disconnect
 * sends QUIT and closes everything. MultipartMount turns VBIMailMultipart parts into a
 * multipart/mixed body, and ReceiveInternal gathers one reply from repeated timed reads. Send
 * issues no greeting or login of its own, so it relies on Connect having run first on the same
 * io_socket.
 */
package lib.net;

import com.sun.org.apache.xerces.internal.impl.dv.util.Base64;

import lib.VeSUtil;
import lib.comm.VeSComm;
import lib.comm.structure.VeSCommConnectScript;
import lib.type.VBIDatetime;
import lib.type.VeSInteger;
import lib.xml.VBIXmlException;

public class VBIMail {

	/**
	 * Default host and port values offered to callers; nothing in this class reads them, because
	 * the constructor always takes the server and port explicitly.
	 */
	public static final String POP_SERVER_DEFAULT  = "pop.mail-provider.example";
	public static final VeSInteger POP_PORT_DEFAULT  = new VeSInteger(110L);

	public static final String SMTP_SERVER_DEFAULT = "smtp.mail-provider.example";
	public static final VeSInteger SMTP_PORT_DEFAULT = new VeSInteger(25L);

	/**
	 * The one connection shared by Connect, Send, ReceiveInternal and Disconnect; it is set once
	 * in the constructor and never replaced.
	 */
	private final VeSComm io_socket;
	
	public VBIMail
	(
			String as_server,
			VeSInteger an_port
	) throws VBIMailException
	{
		// A null server, a null port or a port of zero or less fails at once with an unchecked
		// IllegalArgumentException, not a VBIMailException.
		if ( as_server == null || an_port == null || an_port.compareTo(VeSInteger.ZERO) <= 0 )
			throw new IllegalArgumentException("Server and/or port argument(s) invalid(s)");
		try {
			// The configuration is built by plain concatenation, so the server and port go into
			// the XML exactly as given, with secure socket layer, automatic reconnect delay and
			// tracing all turned off.
			this.io_socket = VeSComm.Factory(
					"<VeSCommSocketConfiguration>"

							+ "<is_host>" + as_server + "</is_host>"
							+ "<in_port>" + an_port + "</in_port>"
							+ "<ib_secure_socket_layer>false</ib_secure_socket_layer>"
							+ "<in_reconnect_automatic_delay>0</in_reconnect_automatic_delay>"
							+ "<ib_trace>false</ib_trace>"

							+ "</VeSCommSocketConfiguration>"
					);
		} catch (VBIXmlException exception) {
			// XML failures from the factory reach the caller as a VBIMailException that carries
			// only the cause and no message.
			throw new VBIMailException(null, exception);
		}
	}

	public void Connect(
			String as_user,
			String as_password
	) throws VBIMailException
	{
		// Both credentials are required because each one is Base64-encoded and sent in its own
		// script step.
		if ( as_user == null || as_password == null )
			throw new IllegalArgumentException("User and password must be specified");
		try
		{
			// Each ScriptN sends its ih_continue_to_send text, written as hexadecimal by
			// StringToHexa, and checks the reply against ih_continue_ok. The steps run in order:
			// EHLO, AUTH LOGIN, user, password, and finally a wait for the 235 login code with
			// nothing sent. The progress strings are status text only.
			this.io_socket.Connect(new VeSCommConnectScript
					(
							"<ib_connect_script_enabled>true</ib_connect_script_enabled>"
							+ "<VeSCommConnectScript>"
							+ "<io_script>"

							//Conecta usando o comando EHLO
							+ "<Script0>"
							+ "<ih_continue_to_send>" + VeSUtil.StringToHexa("EHLO MAILCLIENT\r\n") + "</ih_continue_to_send>"
							+ "<io_continue_wait>0; 0; 0; 0; 0; 15; 0</io_continue_wait>"
							+ "<ih_continue_ok>" + VeSUtil.StringToHexa("ESMTP") + "</ih_continue_ok>"
							+ "<ih_continue_error></ih_continue_error>"
							+ "<is_continue_progress>Waiting message \"ESMTP\" ...</is_continue_progress>"
							+ "<is_continue_progress_ok>Message received successfull</is_continue_progress_ok>"
							+ "<is_continue_progress_error>Message received invalid</is_continue_progress_error>"
							+ "</Script0>"

							//Faz a autenticação com o comando AUTH LOGIN
							+ "<Script1>"
							+ "<ih_continue_to_send>" + VeSUtil.StringToHexa("AUTH LOGIN\r\n") + "</ih_continue_to_send>"
							+ "<io_continue_wait>0; 0; 0; 0; 0; 15; 0</io_continue_wait>"
							+ "<ih_continue_ok>" + VeSUtil.StringToHexa("250 ") + "</ih_continue_ok>"
							+ "<ih_continue_error></ih_continue_error>"
							+ "<is_continue_progress>Waiting message \"250 \" ...</is_continue_progress>"
							+ "<is_continue_progress_ok>Message received successfull</is_continue_progress_ok>"
							+ "<is_continue_progress_error>Message received invalid</is_continue_progress_error>"
							+ "</Script1>"

							//Envia o usuário
							+ "<Script2>"
							+ "<ih_continue_to_send>" + VeSUtil.StringToHexa(Base64.encode(as_user.getBytes()) + "\r\n") + "</ih_continue_to_send>"
							+ "<io_continue_wait>0; 0; 0; 0; 0; 15; 0</io_continue_wait>"
							+ "<ih_continue_ok>" + VeSUtil.StringToHexa("334 ") + "</ih_continue_ok>"
							+ "<ih_continue_error></ih_continue_error>"
							+ "<is_continue_progress>Waiting message \"334\" ...</is_continue_progress>"
							+ "<is_continue_progress_ok>Message received successfull</is_continue_progress_ok>"
							+ "<is_continue_progress_error>Message received invalid</is_continue_progress_error>"
							+ "</Script2>"

							//Envia a senha
							+ "<Script3>"
							+ "<ih_continue_to_send>" + VeSUtil.StringToHexa(Base64.encode(as_password.getBytes()) + "\r\n") + "</ih_continue_to_send>"
							+ "<io_continue_wait>0; 0; 0; 0; 0; 15; 0</io_continue_wait>"
							+ "<ih_continue_ok>" + VeSUtil.StringToHexa("334 ") + "</ih_continue_ok>"
							+ "<ih_continue_error></ih_continue_error>"
							+ "<is_continue_progress>Waiting message \"334\" ...</is_continue_progress>"
							+ "<is_continue_progress_ok>Message received successfull</is_continue_progress_ok>"
							+ "<is_continue_progress_error>Message received invalid</is_continue_progress_error>"
							+ "</Script3>"

							//Conexão efetuada
							+ "<Script4>"
							+ "<ih_continue_to_send></ih_continue_to_send>"
							+ "<io_continue_wait>0; 0; 0; 0; 0; 15; 0</io_continue_wait>"
							+ "<ih_continue_ok>" + VeSUtil.StringToHexa("235 2.7.0") + "</ih_continue_ok>"
							+ "<ih_continue_error></ih_continue_error>"
							+ "<is_continue_progress>Waiting message \"334\" ...</is_continue_progress>"
							+ "<is_continue_progress_ok>Message received successfull</is_continue_progress_ok>"
							+ "<is_continue_progress_error>Message received invalid</is_continue_progress_error>"
							+ "</Script4>"

							+ "</io_script>"
							+ "</VeSCommConnectScript>"
							)
					);
		} catch (Exception exception) {
			// Every failure in the script, including runtime exceptions, is wrapped, so callers
			// only ever see VBIMailException.
			throw new VBIMailException(exception);
		}
	}

	public final void Disconnect() throws VeSComm.VeSCommException
	{
		// QUIT goes out before the socket is closed so that the server ends the session; no reply
		// is read for it.
		this.io_socket.Send(("QUIT" + "\r\n").getBytes());
		this.io_socket.DisconnectAll();
	}

	public final void Send
	(
			String as_username_from,
			String as_address_from,
			String[] as_username_to,
			String[] as_address_to,
			String as_subject,
			String as_content_type,
			String as_message
	) throws VBIMailException
	{
		// Convenience form: the whole body becomes one part that carries only a content type, so
		// MultipartMount writes just a Content-Type line for that part.
		this.Send(
				as_username_from, as_address_from,
				as_username_to, as_address_to,
				as_subject, new VBIMailMultipart[]{
						new VBIMailMultipart(
								as_content_type,
								null,
								null,
								null,
								null,
								as_message
								)
				}
				);
	}

	/**
	 * Main sending form; each part in ao_multipart is written into one multipart/mixed body.
	 */
	public final void Send
	(
			String as_username_from,
			String as_address_from,
			String[] as_username_to,
			String[] as_address_to,
			String as_subject,
			VBIMailMultipart[] ao_multipart
	) throws VBIMailException
	{
		// Null from-address, to-addresses or subject are rejected. The two recipient arrays must
		// be the same length because names and addresses are paired by index in the TO header.
		if (
				as_address_from == null
				|| as_address_to == null
				|| as_subject == null
				|| as_username_to.length != as_address_to.length
		)
			throw new IllegalArgumentException("ADDRESS FROM/TO and SUBJECT must be specified and have equal size");

		// One RCPT TO command per address, each one expecting reply code 250.
		String[][] ls_rcpt_to = new String[as_address_to.length][];
		String[] ls_message_to = new String[as_username_to.length];
		for (int ln_1 = 0; ln_1 < as_address_to.length; ln_1++)
			ls_rcpt_to[ln_1] = new String[] {"RCPT TO:<" + as_address_to[ln_1] + ">" + "\r\n", "250"};
		// TO header entries take the form name<address>; for example, name "Ops" with address
		// "ops@host" gives "Ops<ops@host>", and entries are joined with ";".
		for (int ln_2 = 0; ln_2 < as_username_to.length; ln_2++)
			ls_message_to[ln_2] = as_username_to[ln_2] + "<" + as_address_to[ln_2] + ">";

		// Steps are grouped as [group][command] = {text to send, expected reply code}. The loops
		// below flatten them in this order: MAIL FROM, every RCPT TO, DATA (expecting 354), then
		// the headers, the multipart body and the lone "." line that ends the data, which must be
		// answered with 250.
		String[][][] ls_step = new String[][][] {
				{
					{"MAIL FROM:<" + as_address_from + ">" + "\r\n", "250"}
				},

				ls_rcpt_to,

				{
					{"DATA\r\n", "354"}
				},

				{
					{
						 "SUBJECT:" + as_subject + "\r\n"
						 +"FROM:" + as_username_from + "<" + as_address_from + ">" + "\r\n"
						 +"TO:" + VeSUtil.ArrayToString(ls_message_to, ";") + "\r\n"
						 + this.MultipartMount(ao_multipart) +
					     "\r\n" + "." + "\r\n" //Indicador do final da mensagem
						 ,
						 "250"
					}
				},
		};

		String ls_received;
		// Any mismatch or socket failure aborts the remaining steps at once; commands the server
		// has already accepted are not undone.
		for (int ln_step_1 = 0; ln_step_1 < ls_step.length; ln_step_1++)
			for (int ln_step_2 = 0; ln_step_2 < ls_step[ln_step_1].length; ln_step_2++)
			{
				try
				{
					this.io_socket.Send(ls_step[ln_step_1][ln_step_2][0].getBytes());
					if ( ls_step[ln_step_1][ln_step_2].length > 0 )
					{
						ls_received = this.ReceiveInternal();
						// The first three characters of the reply are compared with the expected
						// code. "250 OK" yields "250" and passes, while an empty or two-character
						// reply yields null and so always fails.
						if (!ls_step[ln_step_1][ln_step_2][1].equals(((ls_received != null && ls_received.length() > 2) ? ls_received.substring(0, 3) : null)))
							throw new VBIMailException("Response not received or invalid to \"" + ls_step[ln_step_1][ln_step_2][1] + "\": " + ls_received);
					}
				}
				catch (VeSComm.VeSCommException exception)
				{
					throw new VBIMailException(exception);
				}
				catch (InterruptedException exception)
				{
					// Catching InterruptedException clears the thread's interrupt flag, so it is
					// set again here so that callers further up still see the interrupt.
					Thread.currentThread().interrupt();
					throw new VBIMailException("Script execution interrupted", exception);
				}
			}
	}

	/**
	 * Reads one server reply. It waits up to 5000 ms for the first chunk, then keeps reading with
	 * 100 ms waits until Receive returns null, so a reply split over several packets is joined
	 * into one. If nothing arrives it returns an empty string, which Send then treats as a failed
	 * step.
	 */
	private final String ReceiveInternal() throws VeSComm.VBICommDisconnectedException, VeSComm.VeSCommNotConnectedException, InterruptedException
	{
		byte[] lh_buffer;
		StringBuilder ls_receive = new StringBuilder();
		long ln_timeout = 5000; //Timeout de 5 segundos para receber a primeira vez a mensagem
		while (
				(lh_buffer = this.io_socket.Receive(ln_timeout)) != null
				)
		{
			// Bytes are decoded with the platform default charset.
			ls_receive.append(new String(lh_buffer));
			ln_timeout = 100; //Timeout de 100 ms nas leituras seguintes para pegar o restante da mensagem
		}
		return ls_receive.toString();
	}

	/**
	 * One MIME part. Any field may be null, and MultipartMount then leaves out the matching
	 * header. is_name feeds both the name parameter of Content-Type and the filename of
	 * Content-Disposition. The class is an inner, non-static class, so creating one needs an
	 * enclosing VBIMail instance.
	 */
	public final class VBIMailMultipart
	{
		public final 
		String is_content_type, 
			   is_content_transfer_encoding,
			   is_content_disposition,
			   is_charset,
			   is_name,
			   is_message;
		
		public VBIMailMultipart
		(
				String as_content_type,
				String as_content_transfer_encoding,
				String as_content_disposition,
				String as_charset,
				String as_name,
				String as_message
		)
		{
			this.is_content_type = as_content_type;
			this.is_content_transfer_encoding = as_content_transfer_encoding;
			this.is_content_disposition = as_content_disposition;
			this.is_charset = as_charset;
			this.is_name = as_name;
			this.is_message = as_message;
		}
		
	}
	
	/**
	 * Builds the top Content-Type header and the body for all parts. The boundary is
	 * "VBIMailMultipart." followed by the current time as yyyyMMddHHmmssSSS, which is seventeen
	 * digits. Each part opens with "--" plus the boundary, then its headers, a blank line and its
	 * body.
	 */
	private final String MultipartMount(VBIMailMultipart[] ao_lst_multipart)
	{
		String ls_multipart = "";
		String ls_boudary = VBIMailMultipart.class.getSimpleName() + "."
								+ new VBIDatetime().toString("yyyyMMddHHmmssSSS");
		
		ls_multipart += "Content-Type: multipart/mixed;" + "\r\n"
				        + "\t" + "boundary=\"" + ls_boudary + "\"" + "\r\n";
		for (VBIMailMultipart lo_multipart : ao_lst_multipart )
		{
			ls_multipart += "\r\n" + "--" + ls_boudary + "\r\n";
			// Content-Type is written only when a content type is given, and charset and name
			// become parameters only together with it.
			ls_multipart += lo_multipart.is_content_type != null 
							? "Content-Type: " + lo_multipart.is_content_type
							  + (lo_multipart.is_charset != null ? "; charset=" + lo_multipart.is_charset : "")
							  + (lo_multipart.is_name != null ? "; name=" + lo_multipart.is_name : "")
							: "";
			ls_multipart += lo_multipart.is_content_transfer_encoding != null 
							? "\r\n" + "Content-Transfer-Encoding: " + lo_multipart.is_content_transfer_encoding	 
							: "";
			// Content-Disposition is written only when a disposition is given, and is_name is then
			// added as the filename.
			ls_multipart += lo_multipart.is_content_disposition != null 
							? "\r\n" + "Content-Disposition: " + lo_multipart.is_content_disposition	
							  + (lo_multipart.is_name != null ? "; filename=" + lo_multipart.is_name : "")
							: ""; 
			// This line ending closes the last header line, and the one that follows leaves the
			// blank line that separates headers from body.
			ls_multipart += "\r\n"; 
			// Dot-stuffing: each line that starts with "." gets a second dot, so a body line "."
			// becomes ".." and cannot end the DATA section early.
			ls_multipart += "\r\n" + (lo_multipart.is_message != null ? lo_multipart.is_message.replaceAll("(?m)^\\.", "..") : null);
		}
		// The closing delimiter is the boundary followed by "--", which marks the end of the last
		// part.
		ls_multipart += "\r\n" + "--" + ls_boudary + "--";
		
		return ls_multipart;
	}
	
}
