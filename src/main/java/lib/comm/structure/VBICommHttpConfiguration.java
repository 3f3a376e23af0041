/*
 * Holds the settings for an HTTP(S) request on top of the socket settings: request method, content
 * type, accept type, extra header pairs, a chunked-transfer flag and a URL, all as public fields.
 * The string constants give method names, media types and header names, and the PARAMETER_ forms
 * add a trailing colon. SS_XML_SEMENTE wraps SS_XML_EXTENSIVEL, a form descriptor whose first pane
 * edits the HTTP fields and whose other part comes from SS_XML_COMM_SOCKET. Headers are built up
 * with HeaderPut and dropped with HeaderClear.
 */
package lib.comm.structure;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import lib.VeSUtil;
import lib.type.VeSInteger;
import lib.xml.VBIXmlException;

/**
 * Standard basic configurator for http(s) comm
 *
 */
public class VBICommHttpConfiguration extends VeSCommSocketConfiguration implements Cloneable {

	private static final long serialVersionUID = 8570510416904479238L;

	public static final VeSInteger TIMEOUT = new VeSInteger(30L);

	public final static String REQUEST_METHOD_GET = "GET";
	public final static String REQUEST_METHOD_POST = "POST";
	public final static String REQUEST_METHOD_DELETE = "DELETE";
	public final static String REQUEST_METHOD_PUT = "PUT";
	public final static String REQUEST_METHOD_HEAD = "HEAD";
	public final static String REQUEST_METHOD_CONNECT = "CONNECT";
	public final static String REQUEST_METHOD_OPTIONS = "OPTIONS";
	public final static String REQUEST_METHOD_TRACE = "TRACE";
	public final static String REQUEST_METHOD_PATH = "PATCH";

	public static final String PROTOCOL_URL_SEPARATOR = "://";
	public final static String ACCEPT_TYPE = "text/html";
	public final static String CONNECTION_TYPE = "keep-alive";

	public final static String ACCEPT_TYPE_TEXT_HTML = "text/html";
	public final static String ACCEPT_TYPE_APPLICATION_JSON = "application/json";
	public final static String ACCEPT_TYPE_APPLICATION_XML = "application/xml";

	public final static String COLON = ":";
	/**
	 * Each PARAMETER_ constant is its name followed by COLON, so PARAMETER_RESPONSE_CODE is
	 * "Response-Code:".
	 */
	public final static String PARAMETER_PROTOCOL = "Protocol" + COLON;
	public final static String PARAMETER_VERSION = "Version" + COLON;
	public final static String PARAMETER_RESPONSE_CODE = "Response-Code" + COLON;
	public final static String PARAMETER_RESPONSE_MESSAGE = "Response-Message" + COLON;

	public static final String CONTENT_TYPE = "Content-Type";
	public static final String USER_AGENT = "User-Agent";
	public static final String HOST = "Host";
	public final static String ACCEPT = "Accept";
	public final static String CONNECTION = "Connection";
	public final static String CONTENT_LENGTH = "Content-Length";
	public static final String MESSAGE = "Message";
	public final static String AUTHORIZATION = "Authorization";

	public static final String PARAMETER_CONTENT_TYPE = CONTENT_TYPE + COLON;
	public static final String PARAMETER_USER_AGENT = USER_AGENT + COLON;
	public static final String PARAMETER_HOST = HOST + COLON;
	public final static String PARAMETER_ACCEPT = ACCEPT + COLON;
	public final static String PARAMETER_CONNECTION = CONNECTION + COLON;
	public final static String PARAMETER_CONTENT_LENGTH = CONTENT_LENGTH + COLON;
	public final static String PARAMETER_MESSAGE = MESSAGE + COLON;

	/**
	 * Form descriptor without a root element, so the Https subclass can wrap the same panes under
	 * its own tag. The request-method items are the nine REQUEST_METHOD_ values joined by ';'. The
	 * content-type and accept lists begin with ';', which puts an empty first item before
	 * text/html and application/json. The chunked flag starts as false.
	 */
	public static final String SS_XML_EXTENSIVEL = //
			"<CommTabbedPane type=\"TABBEDPANE\" size=\"470;260\">" + //
					"<X25CfgPane type=\"PANE\" label=\"Http(s)\">" + //
					"<is_request_method type=\"COMBOBOX\" size=\"140\" label=\"Request Method\" items=\"" + REQUEST_METHOD_GET + ";" + REQUEST_METHOD_POST + ";" + REQUEST_METHOD_DELETE + ";" + REQUEST_METHOD_PUT + ";" + REQUEST_METHOD_HEAD + ";" + REQUEST_METHOD_CONNECT + ";" + REQUEST_METHOD_OPTIONS + ";" + REQUEST_METHOD_TRACE + ";" + REQUEST_METHOD_PATH + "\"></is_request_method>" + //
					"<is_content_type type=\"COMBOBOX\" label=\"Request Type\" items=\";" + ACCEPT_TYPE_TEXT_HTML + ";" + ACCEPT_TYPE_APPLICATION_JSON + "\" position=\"80\"></is_content_type>" + //
					"<is_accept type=\"COMBOBOX\" label=\"Accept\" items=\";" + ACCEPT_TYPE_TEXT_HTML + ";" + ACCEPT_TYPE_APPLICATION_JSON + "\" position=\"80\"></is_accept>" + //
					"<ib_transfer_encoding_chunked>false</ib_transfer_encoding_chunked>" + //
					"</X25CfgPane>" + //
					SS_XML_COMM_SOCKET + //
					"</CommTabbedPane>";

	/**
	 * The root tag is the simple class name, giving "<VBICommHttpConfiguration>" +
	 * SS_XML_EXTENSIVEL + "</VBICommHttpConfiguration>".
	 */
	public static final String SS_XML_SEMENTE = "<" + VBICommHttpConfiguration.class.getSimpleName() + ">" + SS_XML_EXTENSIVEL + "</" + VBICommHttpConfiguration.class.getSimpleName() + ">";

	public String is_request_method;
	public String is_content_type;
	public String is_accept;
	/**
	 * Stays null until the first HeaderPut and is set back to null by HeaderClear, so code reading
	 * it must treat null as no headers.
	 */
	public Map<String, String> io_header;
	public Boolean ib_transfer_encoding_chunked;
	public URL io_url;

	/**
	 * Instantiate a configuration for default http(s) connection
	 */
	public VBICommHttpConfiguration() throws VBIXmlException {
	}

	/**
	 * @param as_xml
	 * @throws VBIXmlException
	 */
	public VBICommHttpConfiguration(final String as_xml) throws VBIXmlException {
		super(as_xml);
	}

	@Override
	public VBICommHttpConfiguration clone() throws CloneNotSupportedException {
		// The narrowed return type spares callers a cast.
		return (VBICommHttpConfiguration) super.clone();
	}

	/**
	 * Compares this http configuration with external one
	 *
	 * @param ao_other An external instance to compare with
	 * @return true if the socket settings, is_request_method and is_content_type are equal, else false
	 */
	@Override
	public final boolean equals(final Object ao_other) {
		if (this == ao_other) {
			return true;
		}

		if (!(ao_other instanceof VBICommHttpConfiguration) || !super.equals(ao_other)) {
			return false;
		}

		// Only the method and content type are compared at this level. is_accept, io_header,
		// ib_transfer_encoding_chunked and io_url take no part, so two configurations that differ
		// only in those compare equal.
		if (!VeSUtil.NullEquals(is_request_method, ((VBICommHttpConfiguration) ao_other).is_request_method)) {
			return false;
		}
		if (!VeSUtil.NullEquals(is_content_type, ((VBICommHttpConfiguration) ao_other).is_content_type)) {
			return false;
		}

		return true;
	}

	/* ************************************************************************************************* */
	/* ********************************************* Header **************************************** */
	/* ************************************************************************************************* */

	/**
	 * Clear all configured parameters <br>
	 * <br>
	 * Removendo todos os parâmetros configurados
	 */
	public final void HeaderClear() {
		// Dropping the map rather than emptying it lets HeaderPut create a fresh one on its next
		// call.
		io_header = null;
	}

	/**
	 * Define a paremeter name and value <br>
	 * <br>
	 * Define value to a name parameter
	 * for http(s) request
	 *
	 * @param Key name parameter
	 * @param Value value to assign to parameter
	 */
	public final void HeaderPut(final String Key, final String Value) {
		// Creates the map lazily, so a configuration with no headers keeps io_header null.
		if (io_header == null) {
			io_header = new HashMap<String, String>();
		}
		// With HashMap, putting a key again replaces its earlier value, and iterating the headers
		// does not give them in insertion order.
		io_header.put(Key, Value);
	}

	@Override
	public final String toString() {
		// The method is bracketed ahead of the socket text, for example "[POST]" followed by
		// super.toString(). An unset method prints "[null]".
		return "[" + is_request_method + "]" + super.toString();
	}

	@Override
	public final String toStringAll() {
		// Puts the runtime class name on its own line, so the Https subclass reports its own name,
		// ahead of the superclass's full listing.
		return getClass().getName() + "\n" + super.toStringAll();
	}

}
