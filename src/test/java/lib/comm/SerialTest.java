package lib.comm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import lib.comm.structure.VBICommSerialConfiguration;
import lib.comm.structure.VeSCommConnectScript;
import lib.comm.structure.VeSCommSerialConfiguration;
import lib.device.DeviceProgressCallback;
import lib.device.VBIDeviceBarcode;
import lib.type.VeSMethod;

/**
 * Serial lines through gnu.io (VeSCommSerial) and jSerialComm (VBICommSerial), and the barcode
 * scanner, over pty pairs made by socat: the library opens one end, the test the other.
 */
public class SerialTest
{
	static final String[] PORTS = {"/dev/ttyVBI0", "/dev/ttyVBI1", "/dev/ttyVBI2", "/dev/ttyVBI3", "/dev/ttyVBI4", "/dev/ttyVBI5"};
	static final Process[] SOCAT = new Process[3];

	@BeforeAll
	static void PairsCreate() throws Exception
	{
		for(int ln_1 = 0; ln_1 < SOCAT.length; ln_1++)
		{
			SOCAT[ln_1] = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + PORTS[2 * ln_1], "pty,raw,echo=0,link=" + PORTS[2 * ln_1 + 1]).start();
		}
		for(int ln_1 = 0; ln_1 < 50 && !Arrays.stream(PORTS).allMatch(as_port -> new File(as_port).exists()); ln_1++)
		{
			Thread.sleep(100);
		}
		// gnu.io lists a pty only when it is named here, before its first use
		System.setProperty("gnu.io.rxtx.SerialPorts", PORTS[0]);
	}

	@AfterAll
	static void PairsDestroy()
	{
		Arrays.stream(SOCAT).forEach(Process::destroy);
	}

	static String Configuration(String as_class, String as_port)
	{
		return "<" + as_class + "><is_port>" + as_port + "</is_port><in_baudrate>9600</in_baudrate><in_stopbits>2</in_stopbits>"
				+ "<in_flowcontrol>0</in_flowcontrol></" + as_class + ">";
	}

	/** Sends from the library, reads at the other end, and back. */
	static void Exchange(VeSComm ao_comm, String as_other_end) throws Exception
	{
		ao_comm.Connect((VeSCommConnectScript) null);
		try(FileInputStream lo_input = new FileInputStream(as_other_end); FileOutputStream lo_output = new FileOutputStream(as_other_end))
		{
			ao_comm.Send("ping".getBytes());
			final byte[] lh_buffer = new byte[4];
			int ln_read = 0;
			while(ln_read < 4)
			{
				ln_read += lo_input.read(lh_buffer, ln_read, 4 - ln_read);
			}
			assertEquals("ping", new String(lh_buffer));
			lo_output.write("pong".getBytes());
			final StringBuilder ls_received = new StringBuilder();
			byte[] lh_received;
			while(ls_received.length() < 4 && (lh_received = ao_comm.Receive(3000L)) != null)
			{
				ls_received.append(new String(lh_received));
			}
			assertEquals("pong", ls_received.toString());
		} finally {
			ao_comm.DisconnectAll();
		}
	}

	@Test
	void GnuIo() throws Exception
	{
		final VeSCommSerialConfiguration lo_configuration = new VeSCommSerialConfiguration();
		assertTrue(Arrays.asList(lo_configuration.PortsGet()).contains(PORTS[0]));
		assertTrue(lo_configuration.PortExists(PORTS[0]));
		assertFalse(lo_configuration.PortExists("/dev/ttyNONE"));
		final VeSComm lo_comm = VeSComm.Factory(Configuration("VeSCommSerialConfiguration", PORTS[0]));
		assertTrue(lo_comm instanceof VeSCommSerial);
		Exchange(lo_comm, PORTS[1]);
	}

	@Test
	void JSerialComm() throws Exception
	{
		assertTrue(new VBICommSerialConfiguration().PortExists(PORTS[2]));
		final VeSComm lo_comm = VeSComm.Factory(Configuration("VBICommSerialConfiguration", PORTS[2]));
		assertTrue(lo_comm instanceof VBICommSerial);
		Exchange(lo_comm, PORTS[3]);
		// a port that is not there
		assertFalse(new VBICommSerialConfiguration().PortExists("/dev/ttyVBI-none"));
		assertEquals("Port (/dev/ttyVBI-none) not found", assertThrows(IllegalArgumentException.class,
				() -> VeSComm.Factory(Configuration("VBICommSerialConfiguration", "/dev/ttyVBI-none"))).getMessage());
	}

	@Test
	void BarcodeScanner() throws Exception
	{
		final VBIDeviceBarcode lo_scanner = new VBIDeviceBarcode(VeSComm.Factory(Configuration("VBICommSerialConfiguration", PORTS[4])));
		lo_scanner.Connect(null);
		try(FileOutputStream lo_output = new FileOutputStream(PORTS[5]))
		{
			lo_output.write("\u0002CODE\u0003\r".getBytes());
			assertEquals("CODE", lo_scanner.Receive(new Progress(), 3000L));
		} finally {
			lo_scanner.Disconnect();
		}
	}

	/** The caller's progress window: runs the method at once. */
	static final class Progress implements DeviceProgressCallback
	{
		public void onVisible(boolean ab_visible) {}
		public void onProcessMessage(String as_message) {}
		public void onProgressMessage(String as_message) {}
		public void onProgressMessage(String as_message, boolean ab_timeout) {}
		public void onWindowClose() {}
		public void onCancel() {}
		public Object MethodExecute(VeSMethod ao_method, Object[] ao_arguments) throws Exception { return ao_method.Invoke(ao_arguments); }
		public Object MethodExecute(VeSMethod ao_method, Object[] ao_arguments, boolean ab_loading) throws Exception { return ao_method.Invoke(ao_arguments); }
	}
}
