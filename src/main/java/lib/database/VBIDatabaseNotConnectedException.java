/*
 * Signals that no database connection is available, as a VeSDatabaseSqlException subtype with the
 * default message "Not connected" unless another is given.
 */
package lib.database;

@SuppressWarnings("serial")
public final class VBIDatabaseNotConnectedException extends VeSDatabaseSqlException {
	private final static String
			MESSAGE = "Not connected";

	/**
	 * This form is what ConnectedInternal throws when no connection exists and autoconnect is off
	 * or reconnecting failed.
	 */
	protected VBIDatabaseNotConnectedException() {
		super(VBIDatabaseNotConnectedException.MESSAGE);
	}

	protected VBIDatabaseNotConnectedException(String as_message) {
		super(as_message);
	}

	protected VBIDatabaseNotConnectedException(Throwable ao_twb_cause) {
		super(VBIDatabaseNotConnectedException.MESSAGE, ao_twb_cause);
	}

	public VBIDatabaseNotConnectedException(String as_message, Throwable ao_twb_cause) {
		super(as_message, ao_twb_cause);
	}

	protected VBIDatabaseNotConnectedException(Throwable ao_twb_cause, int an_code) throws IllegalArgumentException {
		super(VBIDatabaseNotConnectedException.MESSAGE, ao_twb_cause, an_code);
	}

}
