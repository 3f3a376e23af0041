/*
 * Wraps one JDBC connection per object behind a driver description that turns a short
 * host+port+instance string into a URL, registers the driver at construction and opens the
 * connection on Connect. ConnectNow fully configures a working connection and attaches it to every
 * registered statement before publishing it in io_connection, which every other method tests to
 * decide whether the session is alive. SQL failures flow through SqlExceptionHandler, which always
 * throws, drops the connection when the subclass's ConnectionLost recognises the code, and maps
 * unique-key violations to VBIDatabaseDuplicateKeyException. Subclasses supply the driver, the
 * server-time query and the error-code tables.
 */
package lib.database;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.ArrayList;

import lib.trace.VBITrace;
import lib.type.VBIDatetime;
import lib.type.VeSException;
import lib.type.VeSString;

public abstract class VBIDatabaseConnection {

	/** Conjunto de informacao que suporta a estrutura de um driver JDBC. */
	protected static final class VBIDatabaseDriver {
		/**
		 * Placeholders that UrlFormat replaces in is_url_format with the chosen host, port and
		 * instance.
		 */
		protected static final String TAG_HOST = "[HOST]";
		protected static final String TAG_PORT = "[PORT]";
		protected static final String TAG_INSTANCE = "[INSTANCE]";

		private final String is_database;
		private final Class<?> io_cls_driver;
		private final String is_url_format;
		private final String is_host_default;
		/**
		 * UrlFormat calls toString on the chosen port, so a format built this way needs either a
		 * non-null default here or a port in the input string.
		 */
		private final Integer in_port_default;
		private final String is_instance_default;

		public VBIDatabaseDriver(String as_database, Class<?> ao_cls_driver
				, String as_url_format, String as_host_default
				, Integer an_port_default, String as_instance_default) {
			this.is_database = as_database;
			this.io_cls_driver = ao_cls_driver;
			this.is_url_format = as_url_format;
			this.is_host_default = as_host_default;
			this.in_port_default = an_port_default;
			this.is_instance_default = as_instance_default;
		}

		/** Definicao do formato URL.
		 */
		private final String UrlFormat(String as_url_hort_port_instance) {
			int ln_index;
			String ls_host;
			Integer ln_port;
			String ls_instance;

			if (as_url_hort_port_instance == null
					|| as_url_hort_port_instance.indexOf(':') < 0) {
				ls_host = this.is_host_default;
				ln_port = this.in_port_default;
				ls_instance = this.is_instance_default;
				if (as_url_hort_port_instance != null && (
						as_url_hort_port_instance = VeSString.Trim(as_url_hort_port_instance)).length() > 0) {
					// An index of 0 means the string starts with '+', so the host keeps its
					// default; -1 means the whole string is the host.
					if ((ln_index = as_url_hort_port_instance.indexOf('+')) != 0) {
						ls_host = ln_index < 0
								? as_url_hort_port_instance
										: as_url_hort_port_instance.substring(0, ln_index);
					}
					// Cuts off the host and its '+', then the same rule picks the port; a
					// non-numeric port makes Integer.parseInt throw NumberFormatException, which
					// reaches the caller of the constructor.
					if (ln_index >= 0
							&& (as_url_hort_port_instance = as_url_hort_port_instance.substring(ln_index + 1)).length() > 0) {
						if ((ln_index = as_url_hort_port_instance.indexOf('+')) != 0) {
							ln_port = Integer.parseInt(ln_index < 0
									? as_url_hort_port_instance
											: as_url_hort_port_instance.substring(0, ln_index));
						}
						// Everything after the second '+' becomes the instance, including any
						// further '+' characters.
						if (ln_index >= 0
								&& (as_url_hort_port_instance = as_url_hort_port_instance.substring(ln_index + 1)).length() > 0) {
							ls_instance = as_url_hort_port_instance;
						}
					}
				}
				as_url_hort_port_instance = this.is_url_format.replace(TAG_HOST, ls_host)
						.replace(TAG_PORT, ln_port.toString())
						.replace(TAG_INSTANCE, ls_instance);
			}
			return as_url_hort_port_instance;
		}

		@Override
		public final boolean equals(Object ao_driver) {
			// The name, driver class and URL format must match exactly, but a null default on
			// either side counts as matching, so a driver without a default host equals one with
			// any host.
			if (this != ao_driver) {
				if (!(ao_driver instanceof VBIDatabaseDriver)
						|| !this.is_database.equals(((VBIDatabaseDriver) ao_driver).is_database)
						|| !this.io_cls_driver.equals(((VBIDatabaseDriver) ao_driver).io_cls_driver)
						|| !this.is_url_format.equals(((VBIDatabaseDriver) ao_driver).is_url_format)
						|| (this.is_host_default != null && ((VBIDatabaseDriver) ao_driver).is_host_default != null
								&& !this.is_host_default.equals(((VBIDatabaseDriver) ao_driver).is_host_default))
								|| (this.in_port_default != null && ((VBIDatabaseDriver) ao_driver).in_port_default != null
										&& !this.in_port_default.equals(((VBIDatabaseDriver) ao_driver).in_port_default))
										|| (this.is_instance_default != null && ((VBIDatabaseDriver) ao_driver).is_instance_default != null
												&& !this.is_instance_default.equals(((VBIDatabaseDriver) ao_driver).is_instance_default))) {
					return false;
				}
			}
			return true;
		}

		@Override
		public final String toString() {
			return new StringBuilder("Database=").append(this.is_database)
					.append(" Driver=").append(this.io_cls_driver)
					.append(" URL=").append(this.is_url_format)
					.append(" Host=").append(this.is_host_default)
					.append(" Port=").append(this.in_port_default)
					.append(" Instance=").append(this.is_instance_default)
					.toString();
		}
	}

	private VBIDatabaseDriver io_driver;

	/**
	 * Full JDBC URL, resolved once in the constructor and used for every later connect and
	 * reconnect.
	 */
	private String is_url;
	private String is_user;
	private String is_password;
	/**
	 * Null constructor arguments become false for auto-commit and true for auto-connect.
	 */
	private final boolean ib_autocommit;
	private final boolean ib_autoconnect;

	/**
	 * Reset to 0 on connect, commit, rollback, disconnect and lost connection; TraceProcessed
	 * writes it in parentheses into each trace line.
	 */
	protected int in_rows_processed = 0;
	protected int in_counter = 0;

	/**
	 * Set only after ConnectNow has fully configured io_connection_work, and cleared by Disconnect
	 * or a lost-connection error; throughout this class null means not connected.
	 */
	protected Connection io_connection;
	private Connection io_connection_work;

	protected VBIStatement io_stm_select;
	protected VBIStatement io_stm_insert;
	protected VBIStatement io_stm_update;
	protected VBIStatement io_stm_delete;
	protected VBIStatement io_stm_other;
	private VBIStatement io_stm_datetime;

	/**
	 * Statements that ConnectNow hands each new connection to and that Disconnect closes one by
	 * one.
	 */
	protected ArrayList<VBIStatement> io_lst_statement = new ArrayList<>();

	/** LOBs created for the statements' parameters. */
	protected ArrayList<Object> io_lst_lob = new ArrayList<>();

	/** The thread of the last statement executed. */
	protected Thread io_thd_last;

	/**
	 * Warnings reported when the connection opened; Connect prints the chain and leaves this null.
	 */
	private SQLWarning io_warning;

	private final VeSDatabasePassword io_password;

	private final VBITrace io_trace;

	/**
	 * Writes "->", a timestamp and the SQL with line breaks and tabs turned into spaces and then
	 * run through VeSString.Replace to turn double spaces into single ones, so each statement
	 * stays on one trace line; nothing is built while the trace is disabled.
	 */
	protected final void TraceProcessing(String as_sql) {
		if (this.io_trace.Enabled()) {
			this.Trace(new StringBuilder(
					"->").append(new VBIDatetime())
					.append(VeSString.Replace(
							as_sql.replaceAll("\r\n", " ")
							.replaceAll("\r", " ")
							.replaceAll("\n", " ")
							.replaceAll("\t", " "), "  ", " ", true))
							.append("\n")
							.toString().getBytes());
		}
	}

	/**
	 * Writes "<-", a timestamp, the current row count in parentheses and the optional text,
	 * closing the line that TraceProcessing opened.
	 */
	protected final void TraceProcessed(String as_trace) {
		if (this.io_trace.Enabled()) {
			this.Trace(new StringBuilder("<-")
					.append(new VBIDatetime())
					.append("(")
					.append(this.in_rows_processed)
					.append(")")
					.append((as_trace == null)
							? ""
									: new StringBuilder(" ").append(as_trace).toString())
									.append("\n")
									.toString().getBytes());
		}
	}

	private final void Trace(byte[] ah_trace) {
		this.io_trace.Trace(ah_trace, 8);
	}

	protected VBIDatabaseConnection(Boolean ab_autocommit, Boolean ab_autoconnect
			, VeSDatabasePassword ao_password) throws VeSDatabaseParameterException {
		this(null, null, null, null
				, ab_autocommit, ab_autoconnect
				, ao_password);
	}
	protected VBIDatabaseConnection(VBIDatabaseDriver ao_driver, String as_url_host_port_instance, String as_user,
			String as_password, Boolean ab_autocommit, Boolean ab_autoconnect
			, VeSDatabasePassword ao_password) throws VeSDatabaseParameterException {
		super();
		// Carrega o driver para a memoria
		try {
			// Forma como deve ser registado o driver
			// - Registar o driver
			DriverManager.registerDriver((Driver) ao_driver.io_cls_driver.newInstance());
		} catch (Exception ex) {
			// Any failure creating or registering the driver instance is wrapped, so construction
			// stops before a URL is resolved.
			throw new VeSDatabaseParameterException(new StringBuilder(
					"Fault instantiating \"").append(ao_driver.is_database).append("\" database driver")
							.toString(), ex);
		}
		// Host - invocar a funcao que concatena os parametros recebidos (com os dos drivers com default)
		this.io_driver = ao_driver;
		this.is_url = this.io_driver.UrlFormat(as_url_host_port_instance);
		this.is_user = as_user;
		this.is_password = as_password;
		this.ib_autocommit = ab_autocommit == null ? false : ab_autocommit.booleanValue();
		this.ib_autoconnect = ab_autoconnect == null ? true : ab_autoconnect.booleanValue();
		this.io_password = ao_password;
		// Each object gets its own trace file named from the database name and hash code, capped
		// at 100*1024*1000 = 102,400,000 bytes, appended to, and disabled until TraceEnable(true).
		this.io_trace = new VBITrace(new StringBuilder("<VBITraceConfiguration><is_filename>")
				.append(this.io_driver.is_database).append("#").append(this.hashCode())
				.append("</is_filename>")
				.append("<in_filesize_maximum>").append(100*1024*1000).append("</in_filesize_maximum>")
				.append("<ib_append>").append(true).append("</ib_append>")
				.append("<ib_enabled>").append(false).append("</ib_enabled>")
				.append("</VBITraceConfiguration>").toString()
		);
	}

	@Override
	protected final void finalize() {
			// Closes the connection if the object is collected while still connected.
			this.Disconnect();
	}

	/**
	 * The connection is opened first because all six statements, including the server-time one
	 * built from DatetimeSqlGet, are created against it; calling Connect again while connected
	 * skips the reconnect but still replaces every statement field.
	 */
	protected final void Connect() throws VeSDatabaseParameterException, VeSDatabaseSqlException {
		this.ConnectNow();

		this.io_stm_select = new VBIStatement(this, 'S');
		this.io_stm_insert = new VBIStatement(this, 'I');
		this.io_stm_update = new VBIStatement(this, 'U');
		this.io_stm_delete = new VBIStatement(this, 'D');
		this.io_stm_other = new VBIStatement(this, 'O');
		this.io_stm_datetime = new VBIStatement(this, this.DatetimeSqlGet(), 'S');

		// Walks the warning chain to its end, which leaves io_warning null.
		if (this.io_warning != null) {
			while (this.io_warning != null) {
				this.io_warning.printStackTrace();
				this.io_warning = this.io_warning.getNextWarning();
			}
		}
	}

	/**
	 * Synchronized, and it does nothing while io_connection is set, so concurrent reconnect
	 * attempts open at most one connection.
	 */
	protected final synchronized void ConnectNow() throws VeSDatabaseSqlException {
		if (this.io_connection == null) {
			// When a VeSDatabasePassword is configured, it produces the user and password sent to
			// the driver; otherwise the stored values are sent as given.
			VeSDatabasePassword.VBIDatabaseUserPassword lo_user_password = this.io_password == null
					? new VeSDatabasePassword.VBIDatabaseUserPassword(this.is_user, this.is_password)
							: this.io_password.UserPasswordFormat(this.is_user, this.is_password);
					try {
						this.io_connection_work = DriverManager.getConnection(this.is_url
								, lo_user_password.is_user, lo_user_password.is_password);
						this.io_warning = this.io_connection_work.getWarnings();
						for (SQLWarning lo_warning = io_warning; lo_warning != null; lo_warning = lo_warning.getNextWarning()) {
							lo_warning.printStackTrace();
						}
						try {
							this.io_connection_work.setAutoCommit(this.ib_autocommit);	// auto-commit
						} catch (SQLException ex) {
							throw new VeSDatabaseSqlException(new StringBuilder("Fail setting automatic commit to \"")
							.append(this.ib_autocommit).append("\"")
							.toString()
									, ex);
						}
						// Associa a conexao as distintas statements
						for (VBIStatement lo_statement : this.io_lst_statement) {
							lo_statement.Setup(this.io_connection_work);
						}

						this.TraceProcessing("[Connected]");
						this.in_rows_processed = 0;
						this.io_connection = this.io_connection_work;
					} catch (Exception ex) {
						if (this.io_connection_work != null) {
							try {
								this.io_connection_work.close();
							} catch (Exception ex2) {
							}
						}
						throw new VeSDatabaseSqlException("Fail connecting to database", ex);
					}
		}
	}

	/**
	 * Before a statement runs: a lost connection is opened again when autoconnect is on;
	 * otherwise, or when that fails, VBIDatabaseNotConnectedException.
	 */
	protected final void ConnectedInternal() throws VeSDatabaseSqlException {
		if (this.io_connection == null && this.ib_autoconnect) {
			this.ConnectNow();
		}
		if (this.io_connection == null) {
			throw new VBIDatabaseNotConnectedException();
		}
	}

	/**
	 * Turns the statement trace (file DATABASE#HASH.trace) on or off.
	 */
	protected final void TraceEnable(boolean ab_enable) {
		this.io_trace.Enable(ab_enable);
	}

	public final boolean Connected() {
		if (this.io_connection != null) {
			return true;
		}
		return false;
	}

	protected final void Disconnect() {
		if (this.io_connection != null) {
			try {
				try {
					try {
						// Relies on Close removing the statement from io_lst_statement; an
						// exception ends the loop, but the connection is still closed.
						while (this.io_lst_statement.size() > 0) {
							this.io_lst_statement.get(0).Close();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					this.TraceProcessing("[Disconnected]");
					this.io_connection.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} finally {
				// Runs even when close fails, so Connected() reports false afterwards.
				this.in_rows_processed = 0;
				this.io_connection = null;
			}
		}
	}

	protected final void Commit() throws VeSDatabaseSqlException {
		// A SQLException goes to SqlExceptionHandler, which always throws, so the row counter is
		// reset only after a successful commit.
		try {
			this.TraceProcessing("commit");
			this.io_connection.commit();
			this.in_rows_processed = 0;
			this.TraceProcessed(null);
		} catch (SQLException ex) {
			this.SqlExceptionHandler(ex);
		}
	}

	protected final void Rollback() {
		// Never throws: a null connection is skipped, and a failure is printed and passed to
		// SqlExceptionHandler only for its side effects of dropping a lost connection and tracing,
		// its exception being discarded.
		try {
			this.TraceProcessing("rollback");
			if (this.io_connection != null) {
				this.io_connection.rollback();
			}
			this.in_rows_processed = 0;
			this.TraceProcessed(null);
		} catch (SQLException ex) {
				ex.printStackTrace();
				try {
					this.SqlExceptionHandler(ex);
				} catch (VeSDatabaseSqlException ex2) {
				}
		}
	}

	public final void PasswordChange() throws VeSDatabaseSqlException {
	}

	public abstract void PasswordChange(String as_user, String as_password_new, String as_password_old) throws VeSDatabaseSqlException;

	protected final VeSDatabasePassword.VBIDatabaseUserPassword UserPasswordFormat(String as_user, String as_password)
			throws VeSDatabaseSqlException {
		// Uses the same user/password mapping as ConnectNow, so subclasses build SQL with the
		// exact credentials sent at login.
		return this.io_password == null
				? new VeSDatabasePassword.VBIDatabaseUserPassword(as_user, as_password)
						: this.io_password.UserPasswordFormat(as_user, as_password);
	}

	// Datetime obtido da base de dados
	private VBIDatetime id_database_datetime = null;
	// Offset para a actualiza¸c'ao do timestamp da base de dados (de forma a
	// n'ao estar constantemente a ir busca-lo 'a base de dados)
	// -- offset inicial a uma datetime concreta
	private VBIDatetime id_local_datetime = new VBIDatetime("00010101");

	/**
	 * Obtem o tempo da base de dados.
	 */
	protected final VBIDatetime DatetimeGet() throws VeSDatabaseSqlException {
		// Server time is cached: the query runs only when more than 999 ms have passed since the
		// last fetch, and otherwise the stored value is returned unchanged. Example: after a fetch
		// at 10:00:00.000, calls at .400 and .999 return that value, and a call at 10:00:01.200
		// queries again. The initial id_local_datetime lies far before any real clock, so the
		// first call always queries.
		final VBIDatetime ld_local_datetime = new VBIDatetime();
		// Passado 1 segundo, e' solicitado a base de dados o tempo actual
		// (e' assumido o desfasamento entre a base de dados e o sistema de lancamento da aplicacao no inicio de cada segundo!!!)
		if (ld_local_datetime.Difference(this.id_local_datetime).in_milliseconds > 999) {
			this.id_local_datetime = ld_local_datetime;
			final ResultSet lo_rst = this.io_stm_datetime.Select();
			try {
				// Only the first column of the first row is read, as a timestamp, so
				// DatetimeSqlGet must return a query of that shape.
				lo_rst.next();
				this.id_database_datetime = new VBIDatetime(lo_rst.getTimestamp(1));
			} catch (SQLException ex) {
				this.SqlExceptionHandler(ex);
			} finally {
				try {
					lo_rst.close();
				} catch (Exception ex2) {
				}
			}
		}
		return this.id_database_datetime;
	}

	/**
	 * Obtem o SQL (depende da base de dados) para obter o tempo no sistema da base de dados.
	 */
	protected abstract String DatetimeSqlGet();

	/**
	 * Manipular excepcoes levadas pelas comunicacoes coma base de dados.
	 */
	protected final void SqlExceptionHandler(SQLException an_ex) throws VeSDatabaseSqlException {
		// Always ends by throwing. The message lists each exception in the getNextException chain
		// as "code - message", or is just "Not connected" when there is no connection; the final
		// newline is cut off before the throw.
		String ls_error = "";
		if (this.io_connection == null) {
			ls_error = "Not connected\n";
		}	else if (an_ex != null) {
			SQLException lo_ex = an_ex;
			do {
				ls_error += new StringBuilder().append(lo_ex.getErrorCode()).append(" - ")
						.append(lo_ex.getMessage()).append("\n").toString();
			} while ((lo_ex = lo_ex.getNextException()) != null);
			// Only the first exception's code decides whether the connection is dropped; once
			// io_connection is null, the next ConnectedInternal reconnects when autoconnect is on.
			if (this.ConnectionLost(an_ex.getErrorCode())) {
				try {
					this.io_connection.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					this.in_rows_processed = 0;
					this.io_connection = null;
				}
			}
		}
		// Apenas tenta reconectar se nao houver excepcao SQL, nao existir conexao e o ib_autoconnect estiver activo
		if (an_ex == null && this.io_connection == null && this.ib_autoconnect) {
			try {
				this.ConnectNow();
				ls_error += "Reconnection successfull\n";
			} catch (VeSDatabaseSqlException ex) {
				ls_error += new StringBuilder().append("Reconnection failed: ")
						.append(ex.getMessage()).append("\n")
						.toString();
			}
		}
		this.TraceProcessed(ls_error);
		// Unique key violations: SQL state 23505, or 23000 with the MySQL (1062) or Oracle (1) code.
		if (an_ex != null && ("23505".equals(an_ex.getSQLState())
				|| "23000".equals(an_ex.getSQLState()) && (an_ex.getErrorCode() == 1062 || an_ex.getErrorCode() == 1))) {
			throw new VBIDatabaseDuplicateKeyException(an_ex, VeSException.CODE_LIB_DATABASE_DUPLICATE_KEY);
		}
		if (an_ex != null) {
			// A vendor code of 0 is passed on as -1.
			throw new VeSDatabaseSqlException(ls_error.substring(0, ls_error.length() - "\n".length())
					, an_ex, an_ex.getErrorCode() != 0 ? an_ex.getErrorCode() : -1);
		}
		throw new VeSDatabaseSqlException(ls_error.substring(0, ls_error.length() - "\n".length()));
	}

	/**
	 * Tabela enumerada por codigos de erro de ligacao 'a base de dados que
	 * motivam o retorno true, indicando que a ligacao foi perdida
	 */
	protected abstract boolean ConnectionLost(final int an_error_code);

	protected abstract boolean PasswordExpired(int an_error_code);

	@Override
	public final boolean equals(Object ao_connection) {
		// Only the driver description is compared, so two connections with different URLs or users
		// but the same driver are equal.
		if (this != ao_connection) {
			if (!(ao_connection instanceof VBIDatabaseConnection)
					|| !this.io_driver.equals(((VBIDatabaseConnection) ao_connection).io_driver)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final String toString() {
		// Lists driver, URL, user and the two flags; the password is not included.
		return new StringBuilder("Driver=")
				.append(this.io_driver)
				.append(" URL=")
				.append(this.is_url)
				.append(" User=")
				.append(this.is_user)
				.append(" AutoCommit=")
				.append(this.ib_autocommit)
				.append(" AutoConnect=")
				.append(this.ib_autoconnect)
				.toString();
	}

}
