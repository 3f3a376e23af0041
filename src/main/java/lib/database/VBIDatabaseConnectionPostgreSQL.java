/*
 * Configures the base connection for PostgreSQL: the PostgreSQL driver, a URL format with defaults
 * localhost, 5432 and instance VBI, a server-time query without FROM, the error codes for a lost
 * connection or an expired password, and the password-change statement.
 */
package lib.database;

import org.postgresql.Driver;

public final class VBIDatabaseConnectionPostgreSQL extends VBIDatabaseConnection {

	protected static final String
	NAME = "PostgreSQL";

	protected VBIDatabaseConnectionPostgreSQL(Boolean ab_autocommit, Boolean ab_autoconnect, VeSDatabasePassword ao_password) throws VeSDatabaseParameterException {
		this(null, null, null, ab_autocommit, ab_autoconnect, ao_password);
	}

	protected VBIDatabaseConnectionPostgreSQL(String as_url, String as_user, String as_password
			, Boolean ab_autocommit, Boolean ab_autoconnect, VeSDatabasePassword ao_password) throws VeSDatabaseParameterException {
		super(new VBIDatabaseConnection.VBIDatabaseDriver(VBIDatabaseConnectionPostgreSQL.NAME
				, Driver.class
				, "jdbc:postgresql://[HOST]:[PORT]/[INSTANCE]", "localhost", Integer.valueOf(5432), "VBI")
				, as_url, as_user, as_password, ab_autocommit, ab_autoconnect, ao_password);
	}

	@Override
	protected final String DatetimeSqlGet() {
		// Yields a single timestamp column, which DatetimeGet reads from the first row.
		return new StringBuilder()
				.append("select")
				.append("\t\t\t").append("localtimestamp")
				.toString();
	}

	/**
	 * Tabela enumerada por codigos de erro de ligacao 'a base de dados que
	 * motivam o retorno true, indicando que a ligacao foi perdida
	 */
	@Override
	protected final boolean ConnectionLost(final int an_error_code) {
		boolean lb_result = false;

		// Only 9999 returns true, making SqlExceptionHandler drop the connection.
		switch (an_error_code) {
			case 9999:
				lb_result = true;
				break;

			default:
		}
		return lb_result;
	}

	@Override
	public final void PasswordChange(String as_user, String as_password_new, String as_password_old) throws VeSDatabaseSqlException {
		// The mapped user name goes in unquoted; single quotes in the mapped new password are
		// doubled inside the quoted literal. as_password_old is not used.
		this.io_stm_other.Other(new StringBuilder()
				.append("alter")
				.append("\t").append("user")
				.append("\t\t").append(this.UserPasswordFormat(as_user, as_password_new).is_user)
				.append("\t").append("with encrypted password")
				// Duplica as plicas da password para nao quebrar o literal SQL
				.append("\t'").append(String.valueOf(this.UserPasswordFormat(as_user, as_password_new).is_password).replace("'", "''")).append("'")
				.toString());
	}

	@Override
	protected final boolean PasswordExpired(final int an_error_code) {
		// Only 99998 is reported as an expired password.
		if (an_error_code == 99998) {
			return true;
		}
		return false;
	}

}
