/*
 * Adds no fields to the socket settings. The class supplies its own form descriptor, which holds
 * only the socket pane, along with a typed clone and an equals limited to websocket instances.
 */
package lib.comm.structure;

import lib.xml.VBIXmlException;

/**
 * Standard basic configurator for websocket comm
 *
 */
public final class VBICommWebsocketConfiguration extends VeSCommSocketConfiguration implements Cloneable {

	private static final long serialVersionUID = -4346625643125859974L;

	public static final String SS_XML_SEMENTE = //
			"<" + VBICommWebsocketConfiguration.class.getSimpleName() + ">" + //
					"<CommTabbedPane type=\"TABBEDPANE\" size=\"340;210\">" + //
					SS_XML_COMM_SOCKET + //
					"</CommTabbedPane>" + //
					"</" + VBICommWebsocketConfiguration.class.getSimpleName() + ">";

	/**
	 * Instantiate a websocket configurator
	 */
	public VBICommWebsocketConfiguration() throws VBIXmlException {
	}

	/**
	 * @param as_xml
	 * @throws VBIXmlException
	 */
	public VBICommWebsocketConfiguration(final String as_xml) throws VBIXmlException {
		super(as_xml);
	}

	@Override
	public VBICommWebsocketConfiguration clone() throws CloneNotSupportedException {
		return (VBICommWebsocketConfiguration) super.clone();
	}

	/**
	 * @see lib.comm.structure.VeSCommSocketConfiguration#equals(java.lang.Object)
	 */
	@Override
	public final boolean equals(final Object ao_other) {
		// The type test comes first, so any object that is not a websocket configuration, null
		// included, is unequal without calling the superclass. Otherwise the socket settings
		// decide.
		if (ao_other instanceof VBICommWebsocketConfiguration) {
			if (!super.equals(ao_other)) {
				return false;
			}
			return true;
		}
		return false;
	}

}
