/*
 * Holds SMPP login settings on top of the socket settings: a user, password, system identifier,
 * interface version, number type, numbering plan and address range. Its form descriptor edits only
 * the user and password, next to the socket pane. equals compares every one of these fields.
 */
package lib.comm.structure;

import lib.VeSUtil;
import lib.type.VeSInteger;
import lib.xml.VBIXmlException;

/**
 * Configuration for smpp comm
 */
public final class VBICommSmppConfiguration extends VeSCommSocketConfiguration implements Cloneable {

	private static final long serialVersionUID = -57548249334967209L;

	/**
	 * The password element uses the PASSWORD field type. is_system through is_address_range have
	 * no element in this form.
	 */
	public static final String SS_XML_SEMENTE = //
			"<" + VBICommSmppConfiguration.class.getSimpleName() + ">" + //
					"<CommTabbedPane type=\"TABBEDPANE\" size=\"340;230\">" + //
					"<X25CfgPane type=\"PANE\" label=\"Smpp\">" + //
					"<is_user type=\"TEXTFIELD\" label=\"User\" position=\"75\"></is_user>" + //
					"<is_password type=\"PASSWORD\" label=\"Password\" options=\";;;false\"></is_password>" + //
					"</X25CfgPane>" + //
					SS_XML_COMM_SOCKET + //
					"</CommTabbedPane>" + //
					"</" + VBICommSmppConfiguration.class.getSimpleName() + ">";

	public String is_user;
	public String is_password;
	public String is_system;
	public VeSInteger in_interface_version;
	public VeSInteger in_type_of_number;
	public VeSInteger in_numbering_plan_indicator;
	public String is_address_range;

	/**
	 * Instantiate smpp default configuration
	 */
	public VBICommSmppConfiguration() throws VBIXmlException {
	}

	/**
	 * @param as_xml
	 * @throws VBIXmlException
	 */
	public VBICommSmppConfiguration(final String as_xml) throws VBIXmlException {
		super(as_xml);
	}

	@Override
	public VBICommSmppConfiguration clone() throws CloneNotSupportedException {
		// The narrowed return type spares callers a cast.
		return (VBICommSmppConfiguration) super.clone();
	}

	/**
	 * Checks if an an another instance is equals to this
	 *
	 * @param ao_other Another instance to compare withe this one
	 * @return true if is_user, is_password, is_system, in_interface_version, in_type_of_number, in_numbering_plan_indicator an is_address_range are equals with thiose at another instance
	 */
	@Override
	public boolean equals(final Object ao_other) {
		// super.equals runs before the type test, so the socket settings are compared first. Each
		// field is then checked with NullEquals, and the first mismatch returns false.
		if (super.equals(ao_other) && (ao_other instanceof VBICommSmppConfiguration)) {
			if (!VeSUtil.NullEquals(is_user, ((VBICommSmppConfiguration) ao_other).is_user)) {
				return false;
			}
			if (!VeSUtil.NullEquals(is_password, ((VBICommSmppConfiguration) ao_other).is_password)) {
				return false;
			}
			if (!VeSUtil.NullEquals(is_system, ((VBICommSmppConfiguration) ao_other).is_system)) {
				return false;
			}
			if (!VeSUtil.NullEquals(in_interface_version, ((VBICommSmppConfiguration) ao_other).in_interface_version)) {
				return false;
			}
			if (!VeSUtil.NullEquals(in_type_of_number, ((VBICommSmppConfiguration) ao_other).in_type_of_number)) {
				return false;
			}
			if (!VeSUtil.NullEquals(in_numbering_plan_indicator, ((VBICommSmppConfiguration) ao_other).in_numbering_plan_indicator)) {
				return false;
			}
			if (!VeSUtil.NullEquals(is_address_range, ((VBICommSmppConfiguration) ao_other).is_address_range)) {
				return false;
			}
			return true;
		}
		// Reached when the socket settings differ or when the other object is not an SMPP
		// configuration, null included.
		return false;
	}

}
