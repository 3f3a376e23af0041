/*
 * Marks a unique-key violation as a distinct VeSDatabaseSqlException, so callers can catch it
 * apart from other SQL failures; most constructors default to the message "Duplicate key
 * violated".
 */
package lib.database;

@SuppressWarnings("serial")
public final class VBIDatabaseDuplicateKeyException extends VeSDatabaseSqlException {
	private final static String
	MESSAGE = "Duplicate key violated";

	protected VBIDatabaseDuplicateKeyException() {
		super(VBIDatabaseDuplicateKeyException.MESSAGE);
	}

	protected VBIDatabaseDuplicateKeyException(Throwable ao_twb_cause) {
		super(VBIDatabaseDuplicateKeyException.MESSAGE, ao_twb_cause);
	}

	public VBIDatabaseDuplicateKeyException(String as_message, Throwable ao_twb_cause) {
		super(as_message, ao_twb_cause);
	}

	/**
	 * SqlExceptionHandler uses this form, passing the driver's SQLException and the library's
	 * duplicate-key code.
	 */
	protected VBIDatabaseDuplicateKeyException(Throwable ao_twb_cause, int an_code) throws IllegalArgumentException {
		super(VBIDatabaseDuplicateKeyException.MESSAGE, ao_twb_cause, an_code);
	}

}
