/*
 * Connects over TCP to the host and port of the configuration in use, optionally over TLS, and
 * keeps at most one connection at a time. Connect opens the socket, wraps it through ConnectionGet
 * and registers it with the base class, which starts its reader. Connect and Disconnect share this
 * object's lock and the one io_connection field. Closing the socket ends the reader's blocking
 * read, which ends that reader.
 */
package lib.comm;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import lib.comm.structure.VeSCommSocketConfiguration;

/**
 * Comunicação por socket TCP<br>
 * <br>
 * Connects to is_host:in_port within in_connect_timeout milliseconds (0: no limit), over TLS when
 * ib_secure_socket_layer is set, with the JVM's default SSL context.
 */
public class VeSCommSocket extends VeSComm {

	/**
	 * Overrides default configuration
	 */
	protected final VeSCommSocketConfiguration[] io_configuration = (VeSCommSocketConfiguration[]) super.io_configuration;

	/**
	 * The current connection, or null while disconnected; read and written under this object's
	 * lock.
	 */
	private VeSCommSocketConnection io_connection = null;

	/**
	 * A connection over a socket
	 */
	public static class VeSCommSocketConnection extends VeSCommConnection {
		protected final Socket io_socket;

		public VeSCommSocketConnection(final Socket ao_socket) throws IOException {
			super(ao_socket.getInputStream(), ao_socket.getOutputStream());
			this.io_socket = ao_socket;
		}
	}

	public VeSCommSocket(final VeSCommSocketConfiguration[] ao_configuration) {
		super(ao_configuration);
	}

	@Override
	protected void Connect() throws VeSCommAlreadyConnectedException, VeSCommException {
		// Shares the lock with Disconnect, so a connect and a close never interleave.
		synchronized (this) {
			if (this.io_connection != null) {
				throw new VeSCommAlreadyConnectedException();
			}
			Socket lo_socket = null;
			try {
				// A null flag means plain TCP.
				if (Boolean.TRUE.equals(this.io_configuration[this.in_cfg_inuse].ib_secure_socket_layer)) {
					lo_socket = this.ConnectSslSocketInternal();
				} else {
					lo_socket = new Socket();
					lo_socket.connect(new InetSocketAddress(this.io_configuration[this.in_cfg_inuse].is_host, this.io_configuration[this.in_cfg_inuse].in_port), this.TimeoutGet());
				}
				// Wrapped through an overridable factory, so a subclass can give its own
				// connection type.
				this.io_connection = this.ConnectionGet(lo_socket);
			} catch (final IOException ex) {
				try {
					if (lo_socket != null) {
						// A socket that failed partway is closed so it is not left open.
						lo_socket.close();
					}
				} catch (final IOException ex1) {/* Do Nothing */}
				throw new VeSCommException("Connection to " + this.io_configuration[this.in_cfg_inuse] + " failed", ex);
			}
			// Registered under the lock, so the connection is listed and its reader started before
			// another call can run.
			this.Connect(this.io_connection);
		}
	}

	private int TimeoutGet() {
		final Integer ln_timeout = this.io_configuration[this.in_cfg_inuse].in_connect_timeout;
		// Zero means Socket.connect waits with no limit.
		return ln_timeout == null ? 0 : ln_timeout;
	}

	/**
	 * Opens the TLS socket and completes its handshake.
	 */
	protected Socket ConnectSslSocketInternal() throws VeSCommException, IOException {
		try {
			final SSLSocket lo_socket = (SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket();
			final SSLParameters lo_parameters = lo_socket.getSSLParameters();
			// The handshake also checks that the server's certificate matches is_host.
			lo_parameters.setEndpointIdentificationAlgorithm("HTTPS");
			lo_socket.setSSLParameters(lo_parameters);
			lo_socket.connect(new InetSocketAddress(this.io_configuration[this.in_cfg_inuse].is_host, this.io_configuration[this.in_cfg_inuse].in_port), this.TimeoutGet());
			// The handshake runs here, so a TLS failure shows up as an IOException and Connect
			// closes the socket.
			lo_socket.startHandshake();
			return lo_socket;
		} catch (final java.security.NoSuchAlgorithmException ex) {
			// Thrown when SSLContext.getDefault can give no context.
			throw new VeSCommException("No SSL context", ex);
		}
	}

	/**
	 * The connection object of an open socket.
	 */
	protected VeSCommSocketConnection ConnectionGet(final Socket ao_socket) throws IOException {
		return new VeSCommSocketConnection(ao_socket);
	}

	@Override
	protected void Disconnect() {
		// Read once, since the field can be set to null by another thread's Disconnect.
		final VeSCommSocketConnection lo_connection = this.io_connection;
		if (lo_connection != null) {
			this.Disconnect(lo_connection);
		}
	}

	@Override
	protected void Disconnect(final VeSCommConnection ao_connection) {
		synchronized (this) {
			try {
				((VeSCommSocketConnection) ao_connection).io_socket.close();
			} catch (final IOException ex) {
				LOGGER.debug("Close of {} failed: {}", this, ex.getMessage());
			}
			// Cleared only when it is the current connection, so closing an older one never drops
			// a newer connection.
			if (ao_connection == this.io_connection) {
				this.io_connection = null;
			}
		}
	}
}
