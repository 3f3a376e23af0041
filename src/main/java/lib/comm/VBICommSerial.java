/*
 * Links a VeSComm endpoint to a serial port through jSerialComm. The constructors choose the
 * configuration in use, reject a port name that is not found, and get the port handle. Connect
 * opens the port, applies speed, framing and flow control from the configuration, raises DTR, sets
 * three-second timeouts and hands the port's streams to the superclass. Both Disconnect overloads
 * and finalize close the same port, and Connect and Disconnect lock on the instance.
 */
package lib.comm;

import com.fazecast.jSerialComm.SerialPort;

import lib.comm.structure.VBICommSerialConfiguration;
import lib.xml.VBIXmlException;

class VBICommSerial extends VeSComm {

	/**
	 * Set only after the superclass constructor returns, so it can be read in this class's
	 * constructor body.
	 */
	protected final VBICommSerialConfiguration[] io_configuration = (VBICommSerialConfiguration[]) super.io_configuration;

	private SerialPort io_serial_port = null;

	public VBICommSerial(
			final String[] as_xml)
			throws VBIXmlException {
		// Only the first XML string is used, and an empty array throws
		// ArrayIndexOutOfBoundsException.
		this(new VBICommSerialConfiguration[] {
				new VBICommSerialConfiguration(as_xml[0])
		});
	}

	public VBICommSerial(
			final VBICommSerialConfiguration[] ao_configuration) {
		super(
				ao_configuration);

		if (!this.io_configuration[this.in_cfg_inuse].PortExists(this.io_configuration[this.in_cfg_inuse].is_port)) {
			throw (new IllegalArgumentException(
					new StringBuilder()
							.append("Port (")
							.append(this.io_configuration[this.in_cfg_inuse].is_port)
							.append(") not found")
							.toString()));
		}

		// With no port name the handle stays null, so Disconnect has nothing to close.
		if (this.io_configuration[this.in_cfg_inuse].is_port != null) {
			this.io_serial_port = SerialPort.getCommPort(this.io_configuration[this.in_cfg_inuse].is_port);
		}
	}

	@Override
	protected void Connect()
			throws VeSCommAlreadyConnectedException,
			VBICommScriptExecutionException,
			VeSCommException {
		synchronized (this) {
			if (this.io_serial_port.isOpen())
				throw (new VeSCommAlreadyConnectedException());

			// A false return is reported as the port being in use.
			if (!this.io_serial_port.openPort(
					1)) {
				throw (new VeSCommException(
						new StringBuilder()
								.append("Port (")
								.append(this.io_serial_port.getSystemPortName())
								.append(") in use")
								.toString()));
			}

			try {
				this.io_serial_port.setComPortParameters(
						this.io_configuration[this.in_cfg_inuse].in_baudrate,
						this.io_configuration[this.in_cfg_inuse].in_databits,
						// The configuration holds the gnu.io codes (1, 2, and 3 for 1.5); jSerialComm
						// numbers them 1, 3 and 2.
						this.io_configuration[this.in_cfg_inuse].in_stopbits == VBICommSerialConfiguration.STOPBITS_2 ? SerialPort.TWO_STOP_BITS
								: this.io_configuration[this.in_cfg_inuse].in_stopbits == VBICommSerialConfiguration.STOPBITS_1_5 ? SerialPort.ONE_POINT_FIVE_STOP_BITS
								: SerialPort.ONE_STOP_BIT,
						this.io_configuration[this.in_cfg_inuse].in_parity);

				final int in_temp_flowcontrol = this.io_configuration[this.in_cfg_inuse].in_flowcontrol,
						in_test_rtscts = 1 | 2;

				// RTS is only driven manually when the flow control doesn't handle it
				if ((in_temp_flowcontrol & in_test_rtscts) == 0) {
					this.io_serial_port.setRTS();
				}

				// The gnu.io flow-control bits (RTS/CTS in 1, out 2, XON/XOFF in 4, out 8) in
				// jSerialComm's values.
				this.io_serial_port.setFlowControl(
						((in_temp_flowcontrol & VBICommSerialConfiguration.FLOWCONTROL_RTSCTS_IN) != 0 ? SerialPort.FLOW_CONTROL_RTS_ENABLED : 0)
						| ((in_temp_flowcontrol & VBICommSerialConfiguration.FLOWCONTROL_RTSCTS_OUT) != 0 ? SerialPort.FLOW_CONTROL_CTS_ENABLED : 0)
						| ((in_temp_flowcontrol & VBICommSerialConfiguration.FLOWCONTROL_XONXOFF_IN) != 0 ? SerialPort.FLOW_CONTROL_XONXOFF_IN_ENABLED : 0)
						| ((in_temp_flowcontrol & VBICommSerialConfiguration.FLOWCONTROL_XONXOFF_OUT) != 0 ? SerialPort.FLOW_CONTROL_XONXOFF_OUT_ENABLED : 0));

				this.io_serial_port.setDTR();
				this.io_serial_port.setComPortTimeouts(
						SerialPort.TIMEOUT_READ_SEMI_BLOCKING | SerialPort.TIMEOUT_WRITE_BLOCKING, 3000, 3000);

				super.Connect(
						new VeSCommConnection(
								this.io_serial_port.getInputStream(),
								this.io_serial_port.getOutputStream()));
			} catch (final Exception t) {
				// Any failure after opening sends a break and closes the port, so a later Connect
				// can reopen it. A VeSCommException is rethrown as it is, and anything else is
				// wrapped in one.
				this.io_serial_port.setBreak();
				this.Disconnect();

				if (t instanceof VeSCommException)
					throw ((VeSCommException) t);
				else
					throw (new VeSCommException(
							t));
			}
		}
	}

	@Override
	protected void Disconnect() {
		synchronized (this) {
			if (this.io_serial_port != null) {
				this.io_serial_port.closePort();
			}
		}
	}

	@Override
	public final void finalize() {
		this.Disconnect();
		super.finalize();
	}

	@Override
	protected final void Disconnect(
			final VeSCommConnection ao_connection) {
		// The connection argument is ignored because each instance owns one port.
		this.Disconnect();
	}

	@Override
	public boolean equals(
			final Object ao_other) {
		// Equal when it is the same object, or another VBICommSerial that the superclass also
		// finds equal.
		if ((this != ao_other) && (!(ao_other instanceof VBICommSerial) || !super.equals(ao_other))) {
			return (false);
		}

		return (true);
	}

}
