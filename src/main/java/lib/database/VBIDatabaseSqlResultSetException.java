/*
 * A VeSDatabaseSqlException subtype that always needs an explicit message and can also carry a
 * cause and a numeric code.
 */
package lib.database;

/**
 * Exception por affectar registos inesperado.
 */
@SuppressWarnings("serial")
public final class VBIDatabaseSqlResultSetException  extends VeSDatabaseSqlException {

	protected VBIDatabaseSqlResultSetException(String as_message) {
		super(as_message);
	}

	protected VBIDatabaseSqlResultSetException(String as_message, Throwable ao_th_cause) {
		super(as_message, ao_th_cause);
	}

	protected VBIDatabaseSqlResultSetException(String as_message, Throwable ao_th_cause, int an_code) throws IllegalArgumentException {
		super(as_message, ao_th_cause, an_code);
	}

}
