/*
 * Picks and opens a database connection by database name, and offers transaction control, the
 * server clock, password change and raw queries on top of it. Every public constructor except the
 * copy one funnels into the private constructor. That constructor builds the PostgreSQL, MySQL or
 * Oracle connection, sets tracing and connects at once, so a constructed object is connected or
 * the constructor has thrown. The copy constructor shares the connection object, so Commit,
 * Rollback or Disconnect through either instance affects both.
 */
package lib.database;

import java.sql.ResultSet;

import lib.VBIMain;
import lib.type.VBIDatetime;

/**
 * Banco de dados.<br>
 * <br>
 * Opens the connection (VBIDatabaseConnection) of the database named by its NAME (PostgreSQL,
 * MySQL, Oracle) and gives its operations: statements are built on {@link #ConnectionGet()}.
 */
public class VeSDatabase {

	/**
	 * This field is final, so it is never reassigned after construction. It is the same object in
	 * every VeSDatabase made from this one with the copy constructor.
	 */
	private final VBIDatabaseConnection io_connection;

	/**
	 * The application's database: PostgreSQL on its default host, port and instance
	 * (localhost:5432/VBI), as the application's user (VBIMain.UserGet()).
	 *
	 * @param ab_autocommit commit after each statement (default false)
	 * @param ab_autoconnect connect again when the connection is lost (default true)
	 * @param ab_trace write the statements to the trace file (default false)
	 * @param ao_password formats the user and password, or gives them (may be null)
	 */
	public VeSDatabase(final Boolean ab_autocommit, final Boolean ab_autoconnect, final Boolean ab_trace, final VeSDatabasePassword ao_password) throws VeSDatabaseException {
		// The user is read from VBIMain.UserGet() at construction time. URL and password are
		// passed on as null.
		this(VBIDatabaseConnectionPostgreSQL.NAME, null, VBIMain.UserGet(), null, ab_autocommit, ab_autoconnect, ab_trace, ao_password);
	}

	/**
	 * @param as_database NAME of the database: PostgreSQL, MySQL or Oracle
	 * @param as_url JDBC URL, or "host+port+instance" (parts left out take the database's default)
	 */
	public VeSDatabase(final String as_database, final String as_url, final String as_user, final String as_password) throws VeSDatabaseException {
		// Autocommit, autoconnect, trace and the password helper are all null here, so tracing
		// ends up off: only Boolean.TRUE turns it on.
		this(as_database, as_url, as_user, as_password, null, null, null, null);
	}

	/**
	 * Another user of the same connection.
	 */
	public VeSDatabase(final VeSDatabase ao_database) {
		// No connection is opened here. Both objects point at one connection, so Disconnect on
		// either ends it for both.
		this.io_connection = ao_database.io_connection;
	}

	private VeSDatabase(final String as_database, final String as_url, final String as_user, final String as_password, final Boolean ab_autocommit,
			final Boolean ab_autoconnect, final Boolean ab_trace, final VeSDatabasePassword ao_password) throws VeSDatabaseException {
		// The match is exact and case-sensitive through String.equals, so a null or unknown name
		// falls through to the exception.
		if (VBIDatabaseConnectionPostgreSQL.NAME.equals(as_database)) {
			this.io_connection = new VBIDatabaseConnectionPostgreSQL(as_url, as_user, as_password, ab_autocommit, ab_autoconnect, ao_password);
		} else if (VBIDatabaseConnectionMySQL.NAME.equals(as_database)) {
			this.io_connection = new VBIDatabaseConnectionMySQL(as_url, as_user, as_password, ab_autocommit, ab_autoconnect, ao_password);
		} else if (VBIDatabaseConnectionOracle.NAME.equals(as_database)) {
			this.io_connection = new VBIDatabaseConnectionOracle(as_url, as_user, as_password, ab_autocommit, ab_autoconnect, ao_password);
		} else {
			throw new VeSDatabaseParameterException("Database \"" + as_database + "\" unknown");
		}
		// Boolean.TRUE.equals turns both null and FALSE into off. Tracing is set before Connect,
		// so it is already in force when the connection opens.
		this.io_connection.TraceEnable(Boolean.TRUE.equals(ab_trace));
		this.io_connection.Connect();
	}

	public final VBIDatabaseConnection ConnectionGet() {
		return this.io_connection;
	}

	/**
	 * Runs a query given as text; the caller closes the result set.
	 */
	protected final ResultSet select(final String as_query) throws VeSDatabaseSqlException {
		// Each call builds a new VBIStatement of kind SELECT on the shared connection.
		return new VBIStatement(this.io_connection, as_query, VBIStatement.SELECT).Select();
	}

	public final void Commit() throws VeSDatabaseSqlException {
		this.io_connection.Commit();
	}

	public final void Rollback() {
		this.io_connection.Rollback();
	}

	/**
	 * The database's clock.
	 */
	public final VBIDatetime DatetimeGet() throws VeSDatabaseSqlException {
		return this.io_connection.DatetimeGet();
	}

	public final void PasswordChange(final String as_user, final String as_password_new, final String as_password_old) throws VeSDatabaseSqlException {
		this.io_connection.PasswordChange(as_user, as_password_new, as_password_old);
	}

	public final void Disconnect() {
		this.io_connection.Disconnect();
	}
}
