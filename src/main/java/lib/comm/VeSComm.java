/*
 * Gives the communication classes a shared way to connect, send and receive. A subclass opens the
 * line and registers each connection; a daemon reader thread for each connection puts what
 * arrives, in order, on one shared queue. A queue entry with a null buffer marks the end of a
 * connection and reaches the receiver as VBICommDisconnectedException. The list of connections and
 * the queue are changed together under the queue's lock, so a receiver always finds either a live
 * connection or its end marker. Connect(VeSCommConnectScript) clears what the last line left,
 * connects, runs the login dialogue over Send and Receive, and calls AfterConnect.
 */
package lib.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import lib.VeSUtil;
import lib.comm.structure.VBICommHttpConfiguration;
import lib.comm.structure.VBICommHttpsConfiguration;
import lib.comm.structure.VBICommSerialConfiguration;
import lib.comm.structure.VeSCommConfiguration;
import lib.comm.structure.VeSCommConnectScript;
import lib.comm.structure.VeSCommSerialConfiguration;
import lib.comm.structure.VeSCommSocketConfiguration;
import lib.type.VeSException;
import lib.xml.VBIXmlException;

/**
 * Comunicação de dados.<br>
 * <br>
 * Base of the communication classes: the subclass opens the line (socket, serial port, HTTP) and
 * registers each connection through {@link #Connect(VeSCommConnection)}; a thread a connection
 * reads it through {@link #ReceiveInternal(VeSCommConnection)} and queues what arrives, which
 * Receive and ReceiveAny hand out in order. {@link #Connect(VeSCommConnectScript)} runs the
 * connect script (login dialogue) after connecting.
 */
public abstract class VeSComm {

	/**
	 * Every exception of the communication classes
	 */
	public static class VeSCommException extends VeSException {
		private static final long serialVersionUID = 5133612395867466521L;

		public VeSCommException(final String as_message) {
			super(as_message);
		}

		public VeSCommException(final Throwable ao_cause) {
			super(ao_cause);
		}

		public VeSCommException(final String as_message, final Throwable ao_cause) {
			super(as_message, ao_cause);
		}
	}

	public static class VeSCommAlreadyConnectedException extends VeSCommException {
		private static final long serialVersionUID = -2411283960418405164L;

		public VeSCommAlreadyConnectedException() {
			super("Already connected");
		}
	}

	public static class VeSCommNotConnectedException extends VeSCommException {
		private static final long serialVersionUID = 2931512216633414001L;

		public VeSCommNotConnectedException(final String as_message) {
			super(as_message);
		}

		public VeSCommNotConnectedException(final Throwable ao_cause) {
			super(ao_cause);
		}

		public VeSCommNotConnectedException(final String as_message, final Throwable ao_cause) {
			super(as_message, ao_cause);
		}
	}

	public static class VBICommDisconnectedException extends VeSCommException {
		private static final long serialVersionUID = -7407001860385930226L;

		public VBICommDisconnectedException(final String as_message) {
			super(as_message);
		}
	}

	public static class VBICommScriptExecutionException extends VeSCommException {
		private static final long serialVersionUID = 3326287786069453740L;

		public VBICommScriptExecutionException(final String as_message) {
			super(as_message);
		}
	}

	/**
	 * One open line: its input and output streams.
	 */
	public static class VeSCommConnection {
		protected final InputStream io_input;
		protected final OutputStream io_output;
		/** Set when this side disconnects, so the end of the line is not reported as a fault. */
		private volatile boolean ib_closed = false;

		public VeSCommConnection(final InputStream ao_input, final OutputStream ao_output) {
			this.io_input = ao_input;
			this.io_output = ao_output;
		}
	}

	/**
	 * What ReceiveAny returns: the connection and the bytes received from it.
	 */
	public static final class VeSCommReceive {
		public final VeSCommConnection io_connection;
		/** Null marks the end of the connection. */
		public final byte[] ih_buffer;

		VeSCommReceive(final VeSCommConnection ao_connection, final byte[] ah_buffer) {
			this.io_connection = ao_connection;
			this.ih_buffer = ah_buffer;
		}
	}

	protected static final Logger LOGGER = LoggerFactory.getLogger(VeSComm.class);

	/**
	 * One or more configurations; in_cfg_inuse picks the one ConfigurationGet, Send and
	 * ReceiveInternal use.
	 */
	protected VeSCommConfiguration[] io_configuration;

	/** Index of the configuration in use */
	protected int in_cfg_inuse = 0;

	private final VBICommInterface io_interface;

	/**
	 * Reader threads remove entries while DisconnectAll iterates; a copy-on-write list lets the
	 * iteration run over a snapshot without ConcurrentModificationException.
	 */
	private final List<VeSCommConnection> io_connections = new CopyOnWriteArrayList<VeSCommConnection>();

	/**
	 * Unbounded: readers never block on adding, and data stays queued until a Receive takes it or
	 * a clear drops it.
	 */
	private final LinkedBlockingQueue<VeSCommReceive> io_received = new LinkedBlockingQueue<VeSCommReceive>();

	/**
	 * Nothing is connected here: the subclass's fields are not set yet.
	 */
	protected VeSComm(final VeSCommConfiguration[] ao_configuration) {
		this(ao_configuration, null);
	}

	/**
	 * @param ao_interface told through AfterConnect after every connect
	 */
	protected VeSComm(final VeSCommConfiguration[] ao_configuration, final VBICommInterface ao_interface) {
		this.io_configuration = ao_configuration;
		this.io_interface = ao_interface;
	}

	/**
	 * Builds the communication class of the configuration's root element.
	 */
	public static VeSComm Factory(final String as_xml) throws VBIXmlException {
		// The order matters: an HTTPS configuration is also an HTTP one, so it is tested first.
		// Socket and serial use exact-class tests, so a subclass of their configurations is not
		// taken by them. Anything left over raises VBIXmlException.
		final VeSCommConfiguration lo_configuration = VeSCommConfiguration.Factory(as_xml);

		if (lo_configuration instanceof VBICommHttpsConfiguration) {
			return new VBICommHttps(new VBICommHttpConfiguration[] { (VBICommHttpConfiguration) lo_configuration });
		} else if (lo_configuration instanceof VBICommHttpConfiguration) {
			return new VBICommHttp(new VBICommHttpConfiguration[] { (VBICommHttpConfiguration) lo_configuration });
		} else if (lo_configuration.getClass() == VeSCommSocketConfiguration.class) {
			return new VeSCommSocket(new VeSCommSocketConfiguration[] { (VeSCommSocketConfiguration) lo_configuration });
		} else if (lo_configuration.getClass() == VeSCommSerialConfiguration.class) {
			return new VeSCommSerial(new VeSCommSerialConfiguration[] { (VeSCommSerialConfiguration) lo_configuration });
		} else if (lo_configuration instanceof VBICommSerialConfiguration) {
			return new VBICommSerial(new VBICommSerialConfiguration[] { (VBICommSerialConfiguration) lo_configuration });
		}
		throw new VBIXmlException("No communication class for " + lo_configuration.getClass().getName());
	}

	/*
	 * Connection
	 */

	protected abstract void Connect() throws VeSCommAlreadyConnectedException, VeSCommException;

	/**
	 * Ends the line as a whole; called by DisconnectAll after every connection is closed.
	 */
	protected abstract void Disconnect();

	/**
	 * Closes one connection; called by the reader thread when the other side ends, and by
	 * DisconnectAll.
	 */
	protected abstract void Disconnect(VeSCommConnection ao_connection);

	/**
	 * Connects, then runs the connect script when it is given and enabled. A failing script
	 * disconnects.
	 */
	public void Connect(final VeSCommConnectScript ao_connect_script) throws VeSCommAlreadyConnectedException, VeSCommException {
		// The ends that DisconnectAll left for readers are not read on the new line.
		if (!this.Connected()) {
			this.io_received.clear();
		}
		// The subclass's Connect is expected to register its connection through
		// Connect(VeSCommConnection), which starts the reader the script depends on.
		this.Connect();
		// A null enabled flag counts as off.
		if (ao_connect_script != null && Boolean.TRUE.equals(ao_connect_script.ib_connect_script_enabled) && ao_connect_script.io_script != null) {
			try {
				this.ScriptExecute(ao_connect_script);
			} catch (final VeSCommException ex) {
				// A failed login leaves no line open, and readers waiting on the queue get the end
				// marker.
				this.DisconnectAll();
				throw ex;
			}
		}
		// Told only after the script has succeeded.
		if (this.io_interface != null) {
			this.io_interface.AfterConnect();
		}
	}

	/**
	 * Registers an open connection and starts reading it.
	 */
	protected void Connect(final VeSCommConnection ao_connection) {
		// Listed before the reader starts, so Connected and Send see the connection at once.
		this.io_connections.add(ao_connection);
		final Thread lo_reader = new Thread(() -> this.ReadLoop(ao_connection), this.getClass().getSimpleName() + ".Receive");
		// A daemon thread does not keep the JVM alive after the application ends.
		lo_reader.setDaemon(true);
		lo_reader.start();
	}

	private void ReadLoop(final VeSCommConnection ao_connection) {
		try {
			byte[] lh_buffer;
			while ((lh_buffer = this.ReceiveInternal(ao_connection)) != null) {
				// Empty arrays come from read time-outs and are not queued, so receivers see only
				// real data.
				if (lh_buffer.length > 0) {
					this.io_received.add(new VeSCommReceive(ao_connection, lh_buffer));
				}
			}
		} catch (final VeSCommException ex) {
			// A connection this side closed ends with an exception that is expected, and it is not
			// logged.
			if (!ao_connection.ib_closed) {
				LOGGER.debug("{} - connection ended: {}", this, ex.getMessage());
			}
		}
		// The other side ended the line: it is closed here too, and the readers are told.
		if (!ao_connection.ib_closed) {
			// Set before Disconnect, so the close is not taken for a second end.
			ao_connection.ib_closed = true;
			synchronized (this.io_received) {
				// Done under the lock that Receive checks, so a receiver never sees no connection
				// and no end marker at the same time.
				this.io_connections.remove(ao_connection);
				this.io_received.add(new VeSCommReceive(ao_connection, null));
			}
			// Outside the lock, so a slow close does not hold up receivers.
			this.Disconnect(ao_connection);
		}
	}

	/**
	 * Marks every connection closed before closing it, so its reader ends quietly. Then, under the
	 * lock, it drops unread data and queues one end marker for each connection still listed, so
	 * every waiting receiver gets VBICommDisconnectedException. A connection whose reader already
	 * ended was removed from the list with its own marker, so it is not marked twice.
	 */
	public void DisconnectAll() {
		for (final VeSCommConnection lo_connection : this.io_connections) {
			lo_connection.ib_closed = true;
			this.Disconnect(lo_connection);
		}
		this.Disconnect();
		synchronized (this.io_received) {
			this.io_received.clear();
			for (final VeSCommConnection lo_connection : this.io_connections) {
				this.io_received.add(new VeSCommReceive(lo_connection, null));
			}
			this.io_connections.clear();
		}
	}

	/**
	 * True while at least one connection is listed; a connection leaves the list when its reader
	 * sees the end or DisconnectAll runs.
	 */
	public boolean Connected() {
		return !this.io_connections.isEmpty();
	}

	public VeSCommConfiguration ConfigurationGet() {
		return this.io_configuration[this.in_cfg_inuse];
	}

	/*
	 * Send and receive
	 */

	/**
	 * Sends on the first open connection.
	 */
	public void Send(final byte[] ah_buffer) throws VBICommDisconnectedException, VeSCommNotConnectedException {
		if (this.io_connections.isEmpty()) {
			throw new VeSCommNotConnectedException("Not connected");
		}
		// Only the first connection is written to; the others only receive.
		final VeSCommConnection lo_connection = this.io_connections.get(0);
		try {
			lo_connection.io_output.write(ah_buffer);
			lo_connection.io_output.flush();
		} catch (final IOException ex) {
			// The connection stays listed; its reader will see the end and remove it.
			throw new VBICommDisconnectedException("Send failed: " + ex.getMessage());
		}
	}

	/**
	 * Drops what was received and not read yet, then sends.
	 */
	public void SendWithClearReceived(final byte[] ah_buffer) throws VBICommDisconnectedException, VeSCommNotConnectedException {
		// Clears end markers too, so if the line ended before this, a later Receive reports not
		// connected rather than disconnected.
		this.io_received.clear();
		this.Send(ah_buffer);
	}

	/**
	 * Waits for the next bytes received, with no time limit.
	 */
	public byte[] Receive() throws VBICommDisconnectedException, VeSCommNotConnectedException {
		try {
			return this.Receive((Long) null);
		} catch (final InterruptedException ex) {
			// The interrupt flag is restored and the interrupt is reported as a disconnection.
			Thread.currentThread().interrupt();
			throw new VBICommDisconnectedException("Receive interrupted");
		}
	}

	/**
	 * The next bytes received, or null when none arrive within an_timeout milliseconds (null: no
	 * limit).
	 */
	public byte[] Receive(final Long an_timeout) throws VBICommDisconnectedException, VeSCommNotConnectedException, InterruptedException {
		synchronized (this.io_received) {
			// Queued data is still delivered after the line ends: first the bytes, then the end
			// marker as VBICommDisconnectedException, and only then "Not connected".
			if (this.io_received.isEmpty() && this.io_connections.isEmpty()) {
				throw new VeSCommNotConnectedException("Not connected");
			}
		}
		final VeSCommReceive lo_receive = this.ReceiveAny(an_timeout);
		// Null only on time-out; an end marker has already thrown.
		return lo_receive == null ? null : lo_receive.ih_buffer;
	}

	public VeSCommReceive ReceiveAny() throws VBICommDisconnectedException {
		try {
			return this.ReceiveAny((Long) null);
		} catch (final InterruptedException ex) {
			Thread.currentThread().interrupt();
			throw new VBICommDisconnectedException("Receive interrupted");
		}
	}

	/**
	 * The next bytes received with their connection, or null on time-out. The end of a connection
	 * gives VBICommDisconnectedException.
	 */
	public VeSCommReceive ReceiveAny(final Long an_timeout) throws VBICommDisconnectedException, InterruptedException {
		// The end marker is taken from the queue when it is read, so only one receiver gets each
		// one.
		final VeSCommReceive lo_receive = an_timeout == null ? this.io_received.take() : this.io_received.poll(an_timeout, TimeUnit.MILLISECONDS);
		if (lo_receive != null && lo_receive.ih_buffer == null) {
			throw new VBICommDisconnectedException("Disconnected");
		}
		return lo_receive;
	}

	/**
	 * Reads what the connection has: the bytes read, an empty array when a read time-out passed,
	 * or null when the line has ended (-1).
	 */
	protected byte[] ReceiveInternal(final VeSCommConnection ao_connection) throws VBICommDisconnectedException, VeSCommNotConnectedException {
		final Integer ln_length = this.ConfigurationGet().in_receive_buffer_length;
		// A buffer length that is null or below the minimum falls back to the default.
		final byte[] lh_buffer = new byte[ln_length == null || ln_length < VeSCommConfiguration.RECEIVE_BUFFER_LENGTH_MINIMUM ? VeSCommConfiguration.RECEIVE_BUFFER_LENGTH_DEFAULT : ln_length];
		final int ln_read;
		try {
			ln_read = ao_connection.io_input.read(lh_buffer);
		} catch (final InterruptedIOException ex) {
			// A read time-out (e.g. SocketTimeoutException, which is an InterruptedIOException)
			// gives an empty array, and ReadLoop goes on reading.
			return new byte[0];
		} catch (final IOException ex) {
			throw new VBICommDisconnectedException(ex.getMessage());
		}
		// The copy keeps only the bytes read: reading 5 into a 1024-byte buffer gives 5 bytes.
		return ln_read < 0 ? null : Arrays.copyOf(lh_buffer, ln_read);
	}

	/*
	 * Connect script
	 */

	/**
	 * Each step first waits, up to io_continue_wait, for one of its success or error replies in
	 * what was received after the previous step's match, and then sends its bytes (so a step's reply
	 * is the reply to the step before it). A step with no replies to wait for just waits
	 * io_continue_wait before it sends.
	 */
	private void ScriptExecute(final VeSCommConnectScript ao_connect_script) throws VeSCommException {
		// Holds what has come in since the last matched reply, across steps.
		byte[] lh_received = new byte[0];
		try {
			for (int ln_step = 0; ln_step < ao_connect_script.io_script.length; ln_step++) {
				final VeSCommConnectScript.Script lo_script = ao_connect_script.io_script[ln_step];
				if (lo_script == null) {
					continue;
				}
				if (lo_script.is_continue_progress != null) {
					LOGGER.info(lo_script.is_continue_progress);
				}
				// A step with no wait given has zero time: a reply it expects must already be in
				// what was received, or the step fails on its first check.
				final long ln_wait = lo_script.io_continue_wait == null ? 0 : lo_script.io_continue_wait.in_milliseconds;
				final boolean lb_ok = lo_script.ih_continue_ok != null && lo_script.ih_continue_ok.length > 0;
				if (!lb_ok && (lo_script.ih_continue_error == null || lo_script.ih_continue_error.length == 0)) {
					// With no replies to wait for, the step just sleeps for the wait before it
					// sends.
					Thread.sleep(ln_wait);
				} else {
					final long ln_deadline = System.currentTimeMillis() + ln_wait;
					while (true) {
						// Error replies are checked before success replies, so a buffer holding
						// both fails the step.
						if (Found(lh_received, lo_script.ih_continue_error) >= 0) {
							if (lo_script.is_continue_progress_error != null) {
								LOGGER.warn(lo_script.is_continue_progress_error);
							}
							throw new VBICommScriptExecutionException("Connect script step " + ln_step + ": error reply received: " + new String(lh_received).trim());
						}
						final int ln_end = lb_ok ? Found(lh_received, lo_script.ih_continue_ok) : -1;
						if (ln_end >= 0) {
							if (lo_script.is_continue_progress_ok != null) {
								LOGGER.info(lo_script.is_continue_progress_ok);
							}
							// Only bytes after the match are kept for the next step: "abcOKxy"
							// with success reply "OK" leaves "xy".
							lh_received = Arrays.copyOfRange(lh_received, ln_end, lh_received.length);
							break;
						}
						final long ln_remaining = ln_deadline - System.currentTimeMillis();
						if (ln_remaining <= 0) {
							// A step with only error replies passes once its wait ends without
							// one.
							if (!lb_ok) {
								break;
							}
							throw new VBICommScriptExecutionException("Connect script step " + ln_step + ": no reply expected in " + ln_wait + " ms; received: " + new String(lh_received).trim());
						}
						// Waits no longer than the time left; a disconnection here throws and
						// makes Connect disconnect everything.
						final byte[] lh_buffer = this.Receive(ln_remaining);
						if (lh_buffer != null) {
							lh_received = (byte[]) VeSUtil.ArrayConcatenate(lh_received, lh_buffer);
						}
					}
				}
				if (lo_script.ih_continue_to_send != null && lo_script.ih_continue_to_send.length > 0) {
					this.Send(lo_script.ih_continue_to_send);
				}
			}
		} catch (final InterruptedException ex) {
			Thread.currentThread().interrupt();
			throw new VBICommScriptExecutionException("Connect script interrupted");
		}
	}

	/** The end of the first of the patterns found in what was received, or -1. */
	private static int Found(final byte[] ah_received, final byte[][] ah_patterns) {
		if (ah_patterns != null) {
			for (final byte[] lh_pattern : ah_patterns) {
				if (lh_pattern != null && lh_pattern.length > 0 && VeSUtil.ArrayIndexOf(ah_received, lh_pattern) >= 0) {
					return VeSUtil.ArrayIndexOf(ah_received, lh_pattern) + lh_pattern.length;
				}
			}
		}
		return -1;
	}

	/*
	 * Object
	 */

	@Override
	public void finalize() {
		// A collected instance closes its connections.
		this.DisconnectAll();
	}

	@Override
	public boolean equals(final Object ao_other) {
		// Equal when the classes match and the configuration arrays are equal element by element.
		return this == ao_other || ao_other instanceof VeSComm && this.getClass() == ao_other.getClass()
				&& Arrays.equals(this.io_configuration, ((VeSComm) ao_other).io_configuration);
	}

	@Override
	public int hashCode() {
		// Based on the class only, which stays consistent with equals.
		return this.getClass().hashCode();
	}

	@Override
	public String toString() {
		// Shows only the configuration in use.
		return this.getClass().getSimpleName() + "[" + this.ConfigurationGet() + "]";
	}
}
