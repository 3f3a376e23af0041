package lib.comm.structure;

import lib.xml.VBIXmlException;

/**
 * Comunicação de dados.<br>
 * <br>
 * Permite que seja conectada uma entrada de dados serial para troca de bytes pela
 * comunicação serial.<br>
 * Permite definir os parametros:<br>
 * <ul>
 * <li>Speed</li>
 * <li>Data Bits</li>
 * <li>Stop Bits</li>
 * <li>Parity</li>
 * <li>Flow Control</li>
 * </ul>
 */
public abstract class VBICommSerialConfigurationAbstract extends VeSCommConfiguration implements Cloneable {

	private static final long serialVersionUID = -2962124471230770530L;

	// SERIAL PARAMETERS
	public static final int BAUDRATE_1200 = 1200;
	public static final int BAUDRATE_2400 = 2400;
	public static final int BAUDRATE_4800 = 4800;
	public static final int BAUDRATE_9600 = 9600;
	public static final int BAUDRATE_19200 = 19200;
	public static final int BAUDRATE_28800 = 28800;
	public static final int BAUDRATE_38400 = 38400;
	public static final int BAUDRATE_56400 = 56400;
	public static final int BAUDRATE_115200 = 115200;
	public static final int DATABITS_5 = 5;
	public static final int DATABITS_6 = 6;
	public static final int DATABITS_7 = 7;
	public static final int DATABITS_8 = 8;
	/**
	 * Parity codes run from 0 to 4, but the XML lists them as None, Even, Odd, so labels map to
	 * values 0, 2, 1.
	 */
	public static final int PARITY_NONE = 0;
	public static final int PARITY_ODD = 1;
	public static final int PARITY_EVEN = 2;
	public static final int PARITY_MARK = 3;
	public static final int PARITY_SPACE = 4;
	public static final int STOPBITS_1 = 1;
	public static final int STOPBITS_2 = 2;
	/**
	 * 1.5 stop bits is coded as 3, not as a fraction; the XML maps the label "1.5" to the value 3.
	 */
	public static final int STOPBITS_1_5 = 3;
	/**
	 * Flow-control values are single bits (1, 2, 4, 8) and may be combined with OR; VeSCommSerial
	 * tests the RTS/CTS bits with a mask. The XML combo offers only one value at a time.
	 */
	public static final int FLOWCONTROL_NONE = 0;
	public static final int FLOWCONTROL_RTSCTS_IN = 1;
	public static final int FLOWCONTROL_RTSCTS_OUT = 2;
	public static final int FLOWCONTROL_XONXOFF_IN = 4;
	public static final int FLOWCONTROL_XONXOFF_OUT = 8;

	/**
	 * Defaults are 19200 baud, 8 data bits, 1 stop bit, no parity and no flow control. The replace
	 * calls must match the SS_XML_COMM text exactly; if that text changes, a replace silently does
	 * nothing and the old defaults remain.
	 */
	protected static final String SS_XML_COMM_SERIAL = "<CommTabbedPane type=\"TABBEDPANE\" size=\"470;300\" position=\"5\">" + //
			"<SerialCfgPane type=\"PANE\" label=\"Serial\">" + //
			"<is_port type=\"TEXTFIELD\" label=\"Port\" position=\"90\" size=\"120\"></is_port>" + //
			"<in_baudrate type=\"COMBOBOX\" label=\"Baudrate\" items=\"1200bps;2400bps;4800bps;9600bps;19200bps;28800bps;38400bps;56400bps;115200bps\" values=\"1200;2400;4800;9600;19200;28800;38400;56400;115200\" size=\"120\">19200</in_baudrate>" + //
			"<in_databits type=\"COMBOBOX\" label=\"Databits\" items=\"5;6;7;8\" values=\"5;6;7;8\" size=\"120\">8</in_databits>" + //
			"<in_stopbits type=\"COMBOBOX\" label=\"Stopbits\" items=\"1;1.5;2\" values=\"1;3;2\" size=\"120\">1</in_stopbits>" + //
			"<in_parity type=\"COMBOBOX\" label=\"Parity\" items=\"None;Even;Odd;Mask;Space\" values=\"0;2;1;3;4\" size=\"120\">0</in_parity>" + //
			"<in_flowcontrol type=\"COMBOBOX\" label=\"Flow Control\" items=\"None;RTSCTS IN;RTSCTS OUT;XONXOFF IN;XONXOFF OUT\" values=\"0;1;2;4;8\" size=\"120\">0</in_flowcontrol>" + //
			"</SerialCfgPane>" + //
			"<CommCfgPane type=\"PANE\" label=\"Comm\">" + //
			// serial comm has no default for reconnect wait, idle break and denial of service times
			VBICommSerialConfigurationAbstract.SS_XML_COMM //
					.replace(">3000</in_reconnect_wait_time>", "></in_reconnect_wait_time>") //
					.replace(">0</in_break_idle_time>", "></in_break_idle_time>") //
					.replace(">1000</in_denial_of_service>", "></in_denial_of_service>") + //
			"</CommCfgPane>" + //
			"</CommTabbedPane>";

	public String is_port;
	public Integer in_baudrate;
	public Integer in_databits;
	public Integer in_stopbits;
	public Integer in_parity;
	public Integer in_flowcontrol;

	/**
	 * Defines a serial comm configuration
	 */
	public VBICommSerialConfigurationAbstract() throws VBIXmlException {
	}

	public VBICommSerialConfigurationAbstract(final String as_xml) throws VBIXmlException {
		super(as_xml);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Returns serial port name without baudrate information
	 */
	@Override
	public String toString() {
		// Two configurations with the same port but different line settings print the same; the
		// result is null when no port is set.
		return is_port;
	}

	/**
	 * Return full comm info settings
	 */
	@Override
	public String toStringAll() {
		// Ends with the base short form, not the base full form.
		return getClass().getName() + "\n" + //
				"Serial Port: " + is_port + "\n" + //
				"Baud Rate: " + in_baudrate + "\n" + //
				"Data Bits: " + in_databits + "\n" + //
				"Stop Bits: " + in_stopbits + "\n" + //
				"Parity: " + in_parity + "\n" + //
				"Flow Control: " + in_flowcontrol + "\n" + //
				super.toString();
	}

	/**
	 * Return avalialable serial ports array
	 *
	 * @return String[] of comm port names
	 */
	public abstract String[] PortsGet();

	/**
	 * Check if serial port exists
	 *
	 * @param as_port
	 * @return true if the port exists
	 */
	public abstract boolean PortExists(final String as_port);

}
