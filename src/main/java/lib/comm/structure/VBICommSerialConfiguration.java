package lib.comm.structure;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortInvalidPortException;

import java.util.ArrayList;

import lib.VeSUtil;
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
public class VBICommSerialConfiguration extends VBICommSerialConfigurationAbstract implements Cloneable {

	private static final long serialVersionUID = -2962124471230770530L;

	public static final String SS_XML_SEMENTE = "<" + VBICommSerialConfiguration.class.getSimpleName() + ">" + SS_XML_COMM_SERIAL + "</" + VBICommSerialConfiguration.class.getSimpleName() + ">";

	/**
	 * Defines a serial comm configuration
	 */
	public VBICommSerialConfiguration() throws VBIXmlException {
	}

	public VBICommSerialConfiguration(final String as_xml) throws VBIXmlException {
		super(as_xml);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public boolean equals(final Object ao_other) {
		if (this == ao_other) {
			return true;
		}

		// Equality is by port name alone; baud rate, data bits, parity, flow control and base
		// settings are not compared.
		if (!(ao_other instanceof VBICommSerialConfiguration)) {
			return false;
		}

		if (!VeSUtil.NullEquals(is_port, ((VBICommSerialConfiguration) ao_other).is_port)) {
			return false;
		}
		return true;
	}

	/**
	 * Return avalialable serial ports array
	 *
	 * @return String[] of comm port names
	 */
	@Override
	public final String[] PortsGet() {
		ArrayList<String> lo_ports = new ArrayList<String>();
		// Each system port name is kept once, in the order in which the ports are first listed.
		for (SerialPort lo_port : SerialPort.getCommPorts()) {
			if (!lo_ports.contains(lo_port.getSystemPortName())) {
				lo_ports.add(lo_port.getSystemPortName());
			}
		}
		return lo_ports.toArray(new String[lo_ports.size()]);
	}

	/**
	 * Check if serial port exists
	 *
	 * @param as_port
	 * @return true if the port exists
	 */
	@Override
	public boolean PortExists(final String as_port) {
		// An empty name returns false without querying the library; a null name throws
		// NullPointerException. The library refuses a missing port with an exception.
		if (!as_port.isEmpty()) {
			try {
				return SerialPort.getCommPort(as_port) != null;
			} catch (final SerialPortInvalidPortException ex) {
				return false;
			}
		}
		return false;
	}

}
