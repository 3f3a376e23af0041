/*
 * Holds a TCP socket address (host, port and TLS flag) on top of the generic comm settings, and
 * describes its edit form in XML. The socket pane and the comm pane built from the inherited
 * SS_XML_COMM sit together in one tabbed pane named after the class. The constructors pass the
 * optional XML text straight to the superclass constructor. equals, toString and toStringAll then
 * compare and print the three socket fields along with the inherited ones.
 */
package lib.comm.structure;

import lib.VeSUtil;
import lib.xml.VBIXmlException;

/**
 * Configuração de conexão genérica para endereçamento por socket TCP (com ou sem TLS)
 */
public class VeSCommSocketConfiguration extends VeSCommConfiguration implements Cloneable {

	private static final long serialVersionUID = 6120364117452874811L;

	/**
	 * Panes of a socket configuration: host, port and TLS, then the generic comm settings. The
	 * subclasses place them in their own tabbed pane.
	 */
	static final String SS_XML_COMM_SOCKET = "<SocketCfgPane type=\"PANE\" label=\"Socket\">" + //
			"<is_host type=\"TEXTFIELD\" label=\"Host\" size=\"200\"></is_host>" + //
			"<in_port type=\"TEXTFIELD\" label=\"Port\" size=\"80\"></in_port>" + //
			"<ib_secure_socket_layer type=\"CHECKBOX\" label=\"SSL/TLS\">false</ib_secure_socket_layer>" + //
			"</SocketCfgPane>" + //
			"<CommCfgPane type=\"PANE\" label=\"Comm\">" + //
			SS_XML_COMM + //
			"</CommCfgPane>";

	/**
	 * <p>
	 * Estrutura de configuração em XML
	 * </p>
	 * @see {@link VeSXmlConfiguration#SS_XML_SEMENTE}
	 */
	public static final String SS_XML_SEMENTE = "<" + VeSCommSocketConfiguration.class.getSimpleName() + ">" + //
			"<CommTabbedPane type=\"TABBEDPANE\" size=\"340;210\">" + //
			SS_XML_COMM_SOCKET + //
			"</CommTabbedPane>" + //
			"</" + VeSCommSocketConfiguration.class.getSimpleName() + ">";

	/**
	 * The three fields carry the same names as the form elements in SS_XML_COMM_SOCKET.
	 */
	public String is_host;
	public Integer in_port;
	public Boolean ib_secure_socket_layer;

	public VeSCommSocketConfiguration() throws VBIXmlException {
		super();
	}

	public VeSCommSocketConfiguration(final String as_xml) throws VBIXmlException {
		super(as_xml);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public boolean equals(final Object ao_other) {
		// Because && binds tighter than ||, the instanceof test runs before the casts. After it,
		// the inherited comparison must agree, and host, port and TLS flag are each compared
		// through VeSUtil.NullEquals.
		return this == ao_other || ao_other instanceof VeSCommSocketConfiguration && super.equals(ao_other)
				&& VeSUtil.NullEquals(this.is_host, ((VeSCommSocketConfiguration) ao_other).is_host)
				&& VeSUtil.NullEquals(this.in_port, ((VeSCommSocketConfiguration) ao_other).in_port)
				&& VeSUtil.NullEquals(this.ib_secure_socket_layer, ((VeSCommSocketConfiguration) ao_other).ib_secure_socket_layer);
	}

	/**
	 * Returns host and port, such as "localhost:25"
	 */
	@Override
	public String toString() {
		// A null part prints as the text "null", e.g. "null:25" when no host is set.
		return is_host + ":" + in_port;
	}

	@Override
	public String toStringAll() {
		// The socket fields come first, one per line, and the inherited listing is appended after
		// them.
		return getClass().getName() + "\n" + //
				"Host: " + is_host + "\n" + //
				"Port: " + in_port + "\n" + //
				"SSL/TLS: " + ib_secure_socket_layer + "\n" + //
				super.toStringAll();
	}
}
