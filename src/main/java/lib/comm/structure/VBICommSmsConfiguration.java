/*
 * Adds a modem model to the serial settings inherited from VeSCommSerialConfiguration. Its form
 * descriptor puts a model chooser ahead of the serial form and raises the buffer defaults.
 * Equality and text output both extend the serial versions with is_model.
 */
package lib.comm.structure;

import lib.VeSUtil;
import lib.xml.VBIXmlException;

/**
 * Defines GSM parameters for sending a receiving SMS messages
 */
public final class VBICommSmsConfiguration extends VeSCommSerialConfiguration implements Cloneable {

	private static final long serialVersionUID = 5556308954742203838L;

	public final static int RECEIVE_BUFFER_LENGTH_DEFAULT = 256;
	public final static int SEND_BUFFER_LENGTH_DEFAULT = 256;

	/**
	 * String.replace swaps the inherited default of 64 for 256 in both buffer-length elements. If
	 * the inherited text lacks those exact substrings, the form keeps its original values.
	 */
	public static final String SS_XML_SEMENTE = //
			"<" + VBICommSmsConfiguration.class.getSimpleName() + ">" + //
					"<is_model type=\"COMBOBOX\" label=\"Modem model\" items=\"GSM;GPRS\" size=\"120\"></is_model>" + //
					SS_XML_COMM_SERIAL //
							.replace(">64</in_send_buffer_length>", ">" + SEND_BUFFER_LENGTH_DEFAULT + "</in_send_buffer_length>") //
							.replace(">64</in_receive_buffer_length>", ">" + RECEIVE_BUFFER_LENGTH_DEFAULT + "</in_receive_buffer_length>") + //
					"</" + VBICommSmsConfiguration.class.getSimpleName() + ">";

	public String is_model;

	/**
	 * Instantiate a sms configurator
	 */
	public VBICommSmsConfiguration() throws VBIXmlException {
	}

	/**
	 * @param as_xml
	 * @throws VBIXmlException
	 */
	public VBICommSmsConfiguration(final String as_xml) throws VBIXmlException {
		super(as_xml);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * @see lib.comm.structure.VeSCommSerialConfiguration#equals(java.lang.Object)
	 */
	@Override
	public final boolean equals(final Object ao_other) {
		if (super.equals(ao_other) && (ao_other instanceof VBICommSmsConfiguration)) {
			if (!VeSUtil.NullEquals(is_model, ((VBICommSmsConfiguration) ao_other).is_model)) {
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public final String toString() {
		// There is no separator, so a model of "GSM" is printed directly before the serial text.
		return is_model + super.toString();
	}

	@Override
	public final String toStringAll() {
		// The last line appends the superclass's short toString rather than its full listing.
		return getClass().getName() + "\n" + //
				"Model: " + is_model + "\n" + //
				super.toString();
	}

}
