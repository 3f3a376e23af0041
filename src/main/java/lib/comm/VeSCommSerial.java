package lib.comm;

import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;

import lib.comm.structure.VeSCommSerialConfiguration;
import lib.xml.VBIXmlException;

/**
 * Comunicaçao serial<br>
 * <br>
 * Allows to connect a serial communication line in order to send and receive bytes.
 * Allows to define the following connection parameters:
 * <ul>
 * <li>Speed</li>
 * <li>Data Bits</li>
 * <li>Stop Bits</li>
 * <li>Parity</li>
 * <li>Flow Control</li>
 * </ul>
 */
class VeSCommSerial extends VeSComm {

	/**
	 * Overrides default configuration
	 */
	protected final VeSCommSerialConfiguration[] io_configuration = (VeSCommSerialConfiguration[]) super.io_configuration;
	private CommPortIdentifier io_port_identifier = null;
	private SerialPort io_serial_port = null;

	/**
	 * Instanciate a serial object based on configuration xml
	 * 
	 * @param as_xml
	 * @throws VBIXmlException
	 */
	public VeSCommSerial(final String[] as_xml) throws VBIXmlException {
		// Only the first XML string is read and later ones are ignored; an empty array throws
		// before any port lookup.
		this(new VeSCommSerialConfiguration[] { new VeSCommSerialConfiguration(as_xml[0]) });
	}

	/**
	 * Instanciate a serial based on configuration
	 *
	 * @param ao_configuration
	 * @throws IllegalArgumentException if the configuration port does not finds a serial port
	 */
	public VeSCommSerial(final VeSCommSerialConfiguration[] ao_configuration) {
		super(ao_configuration);
		// A null port name skips the lookup and reaches the exception below, whose message then
		// shows "null".
		if (io_configuration[in_cfg_inuse].is_port != null) {
			try {
				io_port_identifier = CommPortIdentifier.getPortIdentifier(io_configuration[in_cfg_inuse].is_port);
				// A port that exists but is not a serial port is rejected the same way as a port
				// that does not exist.
				if (io_port_identifier.getPortType() != CommPortIdentifier.PORT_SERIAL) {
					io_port_identifier = null;
				}
			} catch (final NoSuchPortException ex) {
				io_port_identifier = null;
			}
		}
		if (io_port_identifier == null) {
			throw new IllegalArgumentException("Serial port \"" + io_configuration[in_cfg_inuse].is_port + "\" invalid");
		}
	}

	/**
	 * @throws VeSCommAlreadyConnectedException
	 * @throws VBICommScriptExecutionException
	 * @throws VeSCommException
	 * @see VeSComm#Connect()
	 */
	@Override
	protected void Connect() throws VeSCommAlreadyConnectedException, VBICommScriptExecutionException, VeSCommException {
		// The whole open-and-configure sequence holds the instance lock, so two concurrent calls
		// cannot both open the port.
		synchronized (this) {
			if (io_serial_port != null) {
				throw new VeSCommAlreadyConnectedException();
			}

			try {
				// Port presence is checked again at connect time, because the port may have gone
				// since construction.
				if (!io_configuration[in_cfg_inuse].PortExists(io_port_identifier.getName())) {
					throw new VeSCommException("Port (" + io_port_identifier.getName() + ") not found");
				}
				// A wait of 0 ms means a port held by another owner fails at once with
				// PortInUseException.
				io_serial_port = (SerialPort) io_port_identifier.open(getClass().toString(), 0);

			} catch (final PortInUseException ex) {
				throw new VeSCommException("Port (" + io_port_identifier.getName() + ") in use", ex);
			}

			try {
				io_serial_port.setSerialPortParams(io_configuration[in_cfg_inuse].in_baudrate, io_configuration[in_cfg_inuse].in_databits, io_configuration[in_cfg_inuse].in_stopbits, io_configuration[in_cfg_inuse].in_parity);

				// RTS is raised by hand only when neither RTS/CTS bit is set in the flow-control
				// mask; otherwise RTS is left to the flow-control mode set next.
				if (((io_configuration[in_cfg_inuse].in_flowcontrol & (SerialPort.FLOWCONTROL_RTSCTS_IN | SerialPort.FLOWCONTROL_RTSCTS_OUT)) == 0)) {
					io_serial_port.setRTS(true);
				}
				io_serial_port.setFlowControlMode(io_configuration[in_cfg_inuse].in_flowcontrol);

				io_serial_port.setDTR(true);

				// Reads on the input stream block for at most 3000 ms.
				io_serial_port.enableReceiveTimeout(3000);
				Connect(new lib.comm.VeSComm.VeSCommConnection(io_serial_port.getInputStream(), io_serial_port.getOutputStream()));
			} catch (final Exception ex) {
				// Any failure after opening closes the port and clears the field, so a retry is
				// not refused as already connected.
				Disconnect();
				if (ex instanceof VeSCommException) {
					throw (VeSCommException) ex;
				}
				throw new VeSCommException(ex);
			}
		}
	}

	/**
	 * Closes the serial port, if open.
	 *
	 * @see lib.comm.VeSComm#Disconnect()
	 */
	@Override
	protected void Disconnect() {
		synchronized (this) {
			if (io_serial_port != null) {
				io_serial_port.close();
				io_serial_port = null;
			}
		}
	}

	/**
	 * @see lib.comm.VeSComm#Disconnect(lib.comm.VeSComm.VeSCommConnection)
	 */
	@Override
	protected final void Disconnect(final VeSCommConnection ao_connection) {
		// The connection argument is ignored; each instance owns a single port, and that port is
		// closed.
		Disconnect();
	}

	/**
	 * Compares this instance with another one
	 *
	 * @param ao_other Another instance to compare with this
	 * @return true if this instance contents are equals of those at external instance
	 */
	@Override
	public boolean equals(final Object ao_other) {
		if (this == ao_other) {
			return true;
		}

		// No serial-specific state is compared; equality comes entirely from the base class.
		if (!(ao_other instanceof VeSCommSerial) || !super.equals(ao_other)) {
			return false;
		}

		return true;
	}

}
