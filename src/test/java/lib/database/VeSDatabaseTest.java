/*
 * Runs one statement job, Statements, on PostgreSQL, on MariaDB through the MySQL class and on H2
 * through the Oracle class, with extra checks for each. Execute and Count wrap VBIStatement and
 * VeSListOfValues so a test can run a statement or count rows in one call. Work on the
 * VeSDatabase's connection stays uncommitted until Commit, which the job uses to show that a
 * rolled-back update is gone. Other tests cover password change, the driver-manager connection and
 * the Hikari pool, and the statement trace file.
 */
package lib.database;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Time;
import java.util.Arrays;
import java.util.Comparator;

import org.junit.jupiter.api.Test;

import lib.database.pool.HikariConnectionPool;
import lib.type.VBIDatetime;
import lib.type.VeSDecimal;
import lib.type.VeSInteger;

/**
 * VeSDatabase and VBIStatement against the PostgreSQL and MariaDB servers that .ci/run starts
 * (database VBI, user vbi), and the Oracle class against H2 in Oracle mode.
 */
public class VeSDatabaseTest
{
	static final String POSTGRESQL = "jdbc:postgresql://localhost:5432/VBI";

	static int Execute(VeSDatabase ao_database, String as_sql, char ac_type, Object... ao_values) throws Exception
	{
		// The type letter must match the SQL, or the constructor refuses it, as the last check in
		// Statements shows.
		final VBIStatement lo_statement = new VBIStatement(ao_database.ConnectionGet(), as_sql, ac_type);
		try
		{
			switch(ac_type)
			{
				case VBIStatement.INSERT: return lo_statement.Insert(ao_values);
				case VBIStatement.UPDATE: return lo_statement.Update(ao_values);
				case VBIStatement.DELETE: return lo_statement.Delete(ao_values);
				// Any type other than these three goes to Other, as drop and create do.
				default: return lo_statement.Other(ao_values);
			}
		} finally {
			// Closed in finally so a failing statement, such as the duplicate key, still releases
			// it.
			lo_statement.Close();
		}
	}

	static int Count(VeSDatabase ao_database, String as_where) throws Exception
	{
		// The where text is pasted into the SQL, so callers pass literal conditions.
		try(ResultSet lo_rst = new VeSListOfValues(ao_database).Select("select count(*) from vbi_item where " + as_where))
		{
			lo_rst.next();
			return lo_rst.getInt(1);
		}
	}

	/** The statement job on one database: typed parameters, commit and rollback, batch, duplicate key. */
	static void Statements(VeSDatabase ao_database, Object ao_amount) throws Exception
	{
		Execute(ao_database, "drop table if exists vbi_item", VBIStatement.OTHER);
		Execute(ao_database, "create table vbi_item (id numeric(10) primary key, name varchar(40), amount numeric(12,2), active char(1), "
				+ "created timestamp, at_time time, note varchar(10))", VBIStatement.OTHER);
		// The table is committed before the data work so the later rollbacks cannot undo it.
		ao_database.Commit();

		final VBIDatetime ld_created = new VBIDatetime("2026-12-15 10:20:30.000");
		// Seven values bound by their own types: a VeSInteger, a string, the amount, Boolean.TRUE
		// for the char(1) column, a VBIDatetime, a Time, and null for note.
		assertEquals(1, Execute(ao_database, "insert into vbi_item values (?, ?, ?, ?, ?, ?, ?)", VBIStatement.INSERT,
				new VeSInteger(1L), "one", ao_amount, Boolean.TRUE, ld_created, Time.valueOf("10:20:30"), null));
		ao_database.Commit();
		assertEquals(1, Execute(ao_database, "update vbi_item set name = ? where id = ?", VBIStatement.UPDATE, "uno", new VeSInteger(1L)));
		// Rolled back, so the select below still finds name one, not uno.
		ao_database.Rollback();

		final VBIStatement lo_select = new VBIStatement(ao_database.ConnectionGet(), "select * from vbi_item where id = ?", VBIStatement.SELECT);
		try(ResultSet lo_rst = lo_select.Select(new Object[]{new VeSInteger(1L)}))
		{
			assertTrue(lo_rst.next());
			// Set fills the row object's fields from the current result row, with the char(1)
			// column read back as Boolean.
			final VBI_ITEM lo_row = (VBI_ITEM) new VBI_ITEM().Set(lo_rst);
			assertEquals("one", lo_row.Name);
			assertEquals(0, new VeSDecimal("12.50").compareTo(lo_row.Amount));
			assertEquals(Boolean.TRUE, lo_row.Active);
			assertEquals(Time.valueOf("10:20:30"), lo_rst.getTime("at_time"));
			// in_datetime holds the same instant in milliseconds as the stored timestamp.
			assertEquals(ld_created.in_datetime, lo_rst.getTimestamp("created").getTime());
			assertNull(lo_rst.getString("note"));
		}
		lo_select.Close();

		// a row object's values bound in its field order (Id, Name, Amount, Active, Sequencial, Data_Atual, Usuario)
		final VBI_ITEM lo_row = new VBI_ITEM();
		lo_row.Id = new VeSInteger(2L);
		lo_row.Name = "two";
		lo_row.Active = Boolean.FALSE;
		final VBIStatement lo_insert = new VBIStatement(ao_database.ConnectionGet(), "insert into vbi_item (id, name, amount, active, note, created, at_time) values (?, ?, ?, ?, ?, ?, ?)", VBIStatement.INSERT);
		lo_row.Set(lo_insert);
		// Insert is given no values here; those bound by the row's Set are used, with Amount left
		// null.
		assertEquals(1, lo_insert.Insert());
		lo_insert.Close();

		final VBIStatement lo_batch = new VBIStatement(ao_database.ConnectionGet(), "insert into vbi_item (id, name) values (?, ?)", VBIStatement.INSERT);
		lo_batch.BatchAdd(new Object[]{new VeSInteger(3L), "three"});
		lo_batch.BatchAdd(new Object[]{new VeSInteger(4L), "four"});
		// One count per added set of values, two here.
		assertEquals(2, lo_batch.BatchExecute().length);
		lo_batch.Close();
		assertEquals(1, Execute(ao_database, "delete from vbi_item where id = ?", VBIStatement.DELETE, new VeSInteger(4L)));
		ao_database.Commit();
		// Ids 1, 2 and 3 remain after 4 is deleted; row 2 holds Boolean.FALSE, stored as N.
		assertEquals(3, Count(ao_database, "id > 0"));
		assertEquals(1, Count(ao_database, "name = 'two' and active = 'N'"));

		assertThrows(VBIDatabaseDuplicateKeyException.class, () -> Execute(ao_database, "insert into vbi_item (id) values (?)", VBIStatement.INSERT, new VeSInteger(1L)));
		// The failed insert is rolled back before the job goes on.
		ao_database.Rollback();
		// a statement of another type is refused
		assertThrows(VeSDatabaseSqlException.class, () -> new VBIStatement(ao_database.ConnectionGet(), "delete from vbi_item", VBIStatement.UPDATE));
	}

	@Test
	void PostgreSql() throws Exception
	{
		// The location joins host, port and database with +.
		final VeSDatabase lo_database = new VeSDatabase(VBIDatabaseConnectionPostgreSQL.NAME, "localhost+5432+VBI", "vbi", "vbi");
		// DatetimeGet reads the server's clock, allowed to differ from the local one by under a
		// minute.
		final long ln_clock = lo_database.DatetimeGet().in_datetime;
		assertTrue(Math.abs(ln_clock - System.currentTimeMillis()) < 60000);
		Statements(lo_database, new VeSDecimal("12.50"));

		// bytes and characters to bytea and text, which the driver takes without LOBs
		Execute(lo_database, "drop table if exists vbi_lob", VBIStatement.OTHER);
		Execute(lo_database, "create table vbi_lob (data bytea, note text)", VBIStatement.OTHER);
		assertEquals(1, Execute(lo_database, "insert into vbi_lob values (?, ?)", VBIStatement.INSERT, new byte[]{1, 2, (byte) 0xFF}, "ação".toCharArray()));
		lo_database.Commit();
		try(ResultSet lo_rst = new VeSListOfValues(lo_database).Select("select data, note from vbi_lob"))
		{
			assertTrue(lo_rst.next());
			assertArrayEquals(new byte[]{1, 2, (byte) 0xFF}, lo_rst.getBytes(1));
			assertEquals("ação", lo_rst.getString(2));
		}
		lo_database.Disconnect();
		// After Disconnect the connection object still exists but reports itself not connected.
		assertFalse(lo_database.ConnectionGet().Connected());
	}

	@Test
	void MariaDbThroughTheMySqlClass() throws Exception
	{
		final VeSDatabase lo_database = new VeSDatabase(VBIDatabaseConnectionMySQL.NAME, "127.0.0.1+3306+VBI", "vbi", "vbi");
		Statements(lo_database, new VeSDecimal("12.50"));
		lo_database.Disconnect();
	}

	@Test
	void OracleClassOnH2() throws Exception
	{
		// Here the location is a whole JDBC URL; DB_CLOSE_DELAY=-1 keeps the in-memory H2 database
		// alive while no connection is open.
		final VeSDatabase lo_database = new VeSDatabase(VBIDatabaseConnectionOracle.NAME, "jdbc:h2:mem:vbi;MODE=Oracle;DB_CLOSE_DELAY=-1", "sa", "");
		assertTrue(Math.abs(lo_database.DatetimeGet().in_datetime - System.currentTimeMillis()) < 60000);
		// H2 takes only a BigDecimal itself, not a subclass such as VeSDecimal
		Statements(lo_database, new java.math.BigDecimal("12.50"));
		lo_database.Disconnect();
	}

	@Test
	void PasswordChange() throws Exception
	{
		final VeSDatabase lo_database = new VeSDatabase(VBIDatabaseConnectionPostgreSQL.NAME, "localhost+5432+VBI", "vbi", "vbi");
		Execute(lo_database, "drop user if exists vbi_change", VBIStatement.OTHER);
		Execute(lo_database, "create user vbi_change with password 'old'", VBIStatement.OTHER);
		lo_database.Commit();
		// Arguments are user, new password and old password; the DriverManager login below shows
		// the new one works.
		lo_database.PasswordChange("vbi_change", "new", "old");
		lo_database.Commit();
		try(Connection lo_connection = DriverManager.getConnection(POSTGRESQL, "vbi_change", "new"))
		{
			assertTrue(lo_connection.isValid(2));
		}
		// The old password no longer logs in.
		assertThrows(VeSDatabaseSqlException.class, () -> new VeSDatabase(VBIDatabaseConnectionPostgreSQL.NAME, "localhost+5432+VBI", "vbi_change", "old"));
		lo_database.Disconnect();
	}

	@Test
	void DriverManagerAndPool() throws Exception
	{
		final PropertiesDatabase lo_properties = new PropertiesDatabase();
		lo_properties.setUsername("vbi");
		lo_properties.setPassword("vbi");
		lo_properties.setMinimumIdle(1);
		lo_properties.setMaximumPoolSize(2);
		// DriverManagerConnection gives a plain connection from the URL with the user and password
		// passed to getConnection.
		try(Connection lo_connection = new DriverManagerConnection(new OracleDatabase(POSTGRESQL, null), lo_properties).getConnection("vbi", "vbi"))
		{
			assertTrue(lo_connection.isValid(2));
		}
		final HikariConnectionPool lo_pool = new HikariConnectionPool(new OracleDatabase(POSTGRESQL, null), lo_properties);
		// Rounds two and three run after the shared properties were switched to sa, so their vbi
		// answer shows the first pool kept the user it was built with.
		for(int ln_1 = 0; ln_1 < 3; ln_1++)
		{
			try(Connection lo_connection = lo_pool.getConnection(null, null); ResultSet lo_rst = lo_connection.createStatement().executeQuery("select current_user"))
			{
				lo_rst.next();
				assertEquals("vbi", lo_rst.getString(1));
			}
			// a second pool elsewhere leaves the first on its own database
			lo_properties.setUsername("sa");
			lo_properties.setPassword("");
			// Each round's H2 database has its own name, vbi_pool0 to vbi_pool2.
			new HikariConnectionPool(new OracleDatabase("jdbc:h2:mem:vbi_pool" + ln_1, null), lo_properties);
		}
	}

	@Test
	void StatementTrace() throws Exception
	{
		// the application's database (localhost:5432/VBI), the user and password from the formatter
		final VeSDatabase lo_database = new VeSDatabase(false, true, true, (as_user, as_password) -> new VeSDatabasePassword.VBIDatabaseUserPassword("vbi", "vbi"));
		try(ResultSet lo_rst = new VeSListOfValues(lo_database).Select("select 'traced' || 42"))
		{
			lo_rst.next();
		}
		lo_database.Disconnect();
		// The trace file is named after the connection class, a #, and the connection's hash code.
		final File lo_trace = new File(VBIDatabaseConnectionPostgreSQL.NAME + "#" + lo_database.ConnectionGet().hashCode() + ".trace");
		String ls_trace = "";
		// Polls up to 50 times 100 ms, re-reading the file each time, for the statement to reach
		// it.
		for(int ln_1 = 0; ln_1 < 50 && !ls_trace.contains("'traced' || 42"); ln_1++)
		{
			Thread.sleep(100);
			ls_trace = lo_trace.exists() ? Files.readString(lo_trace.toPath()) : "";
		}
		assertTrue(ls_trace.contains("[Connected]"), ls_trace);
		assertTrue(ls_trace.contains("select 'traced' || 42"), ls_trace);
		// Deleted so the trace does not stay in the working directory.
		lo_trace.delete();
	}
}
