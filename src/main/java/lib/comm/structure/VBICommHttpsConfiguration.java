package lib.comm.structure;

import lib.xml.VBIXmlException;

/**
 * Standard basic configurator for http(s) comm
 *
 */
public class VBICommHttpsConfiguration extends VBICommHttpConfiguration {

	private static final long serialVersionUID = 1489160719351419523L;

	/**
	 * Same panes as the http seed; only the root element name differs, so XML for one class
	 * carries the other's tag name.
	 */
	public static final String SS_XML_SEMENTE = "<" + VBICommHttpsConfiguration.class.getSimpleName() + ">" + SS_XML_EXTENSIVEL + "</" + VBICommHttpsConfiguration.class.getSimpleName() + ">";

	/**
	 * Instantiate a configuration for default http(s) connection
	 */
	public VBICommHttpsConfiguration() throws VBIXmlException {
	}

	/**
	 * @param as_xml
	 * @throws VBIXmlException
	 */
	public VBICommHttpsConfiguration(final String as_xml) throws VBIXmlException {
		super(as_xml);
	}

}
