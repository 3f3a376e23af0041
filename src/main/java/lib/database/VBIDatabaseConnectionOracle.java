/*
 * Configures the base connection for Oracle: the thin driver, a URL format with defaults
 * localhost, 1521 and instance XE, the server-time query, the error codes that count as a lost
 * connection or an expired password, and the statement that changes a user's password.
 */
package lib.database;

import oracle.jdbc.OracleDriver;

public final class VBIDatabaseConnectionOracle extends VBIDatabaseConnection {

	protected static final String
	NAME = "Oracle";

	protected VBIDatabaseConnectionOracle(Boolean ab_autocommit, Boolean ab_autoconnect, VeSDatabasePassword ao_password) throws VeSDatabaseParameterException {
		this(null, null, null, ab_autocommit, ab_autoconnect, ao_password);
	}

	protected VBIDatabaseConnectionOracle(String as_url, String as_user, String as_password
			, Boolean ab_autocommit, Boolean ab_autoconnect, VeSDatabasePassword ao_password) throws VeSDatabaseParameterException {
		super(new VBIDatabaseConnection.VBIDatabaseDriver(VBIDatabaseConnectionOracle.NAME
				, OracleDriver.class
				, "jdbc:oracle:thin:@[HOST]:[PORT]:[INSTANCE]", "localhost", Integer.valueOf(1521), "XE")
				, as_url, as_user, as_password, ab_autocommit, ab_autoconnect, ao_password);
	}

	@Override
	protected final String DatetimeSqlGet() {
		return new StringBuilder()
				.append("select")
				.append("\t\t\t").append("systimestamp")
				.append("\t").append("from")
				.append("\t\t").append("dual")
				.toString();
	}

	/**
	 * Tabela enumerada por codigos de erro de ligacao 'a base de dados que
	 * motivam o retorno true, indicando que a ligacao foi perdida
	 */
	@Override
	protected final boolean ConnectionLost(final int an_error_code) {
		// Every listed code, annotated or not, returns true and makes SqlExceptionHandler close
		// and drop the connection, so the next statement can reconnect when autoconnect is on.
		boolean lb_result = false;

		switch (an_error_code) {
			case 18:	// maximum number of sessions exceeded
			case 19:	// maximum number of session licenses exceeded
			case 28:	// your session has been killed
			case 31:
			case 115:
			case 1000:
			case 1012:	// not logged on
			case 1014:
			case 1017:	// invalid username/password; logon denied
			case 1033:
			case 1034:
			case 1035:
			case 1089:
			case 1090:
			case 2390:
			case 2391: // exceeded simultaneous SESSIONS_PER_USER limit
			case 2392:
			case 2394:
			case 2396: // maximum idle time exceeded
			case 2397:
			case 2399: // exceeded maximum connect time
			case 3113:
			case 3114:
			case 12570:
			case 12571: // packet writer failure
			case 17002:
			case 17008:
			case 17410:
				lb_result = true;
				break;

			default:
		}
		return lb_result;
	}

	@Override
	public final void PasswordChange(String as_user, String as_password_new, String as_password_old) throws VeSDatabaseSqlException {
		// The new password goes in double quotes after "identified by"; when as_password_old is
		// given, a replace clause with the old password, mapped through the same
		// UserPasswordFormat, is appended.
		this.io_stm_other.Other(new StringBuilder()
				.append("alter user")
				.append("\t\t").append(this.UserPasswordFormat(as_user, as_password_new).is_user)
				.append("\tidentified by").append("\t\"").append(this.UserPasswordFormat(as_user, as_password_new).is_password).append("\"")
				.append((as_password_old == null) ? ""
						: new StringBuilder()
							.append("\treplace\t\t\"").append(this.UserPasswordFormat(as_user, as_password_old).is_password).append("\"")
							.toString()
						)
				.toString());
	}

	@Override
	protected final boolean PasswordExpired(final int an_error_code) {
		// Only 28002 is reported as an expired password.
		if (an_error_code == 28002) {
			return true;
		}
		return false;
	}

}
