/*
 * Wraps one JDBC statement owned by a VBIDatabaseConnection and restricts it to the command kind
 * fixed at construction: select, insert, update, delete or other. When SQL is given, Setup checks
 * its leading keyword and prepares it, and Set binds positional values into the PreparedStatement
 * and remembers them in a parameter list. Without SQL, a plain forward-only, read-only Statement
 * runs SQL passed to the protected overloads. Each run first calls ConnectedInternal and checks
 * the command kind, then executes inside a lock on this object between TraceProcessing and
 * TraceProcessed. SQL errors go to the owner's SqlExceptionHandler, and Close releases the
 * statement, the last ResultSet and the parameters.
 */
package lib.database;

import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.type.VBIDatetime;
import lib.type.VeSDate;
import lib.type.VeSDecimal;
import lib.type.VeSException;
import lib.type.VeSInteger;
import lib.type.VeSString;

import oracle.sql.CLOB;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class VBIStatement
{
    /**
     * Receives the stack traces of failures met while closing in Close.
     */
    private final static Logger LOGGER = LoggerFactory.getLogger(VBIStatement.class);

    /**
     * Command kinds; the kind given to the constructor decides which calls a statement accepts,
     * and an OTHER statement also accepts Insert, Update and Delete calls but not Select.
     */
    public final static char SELECT = 'S';
    public final static char INSERT = 'I';
    public final static char UPDATE = 'U';
    public final static char DELETE = 'D';
    public final static char OTHER = 'O';

    /**
     * Validate compares the first six upper-cased characters of the SQL with these keywords; WITH
     * is matched as a prefix, so a query starting with WITH is accepted as a select.
     */
    protected final static String COMMAND_SELECT = "SELECT";
    protected final static String COMMAND_INSERT = "INSERT";
    protected final static String COMMAND_UPDATE = "UPDATE";
    protected final static String COMMAND_DELETE = "DELETE";
    protected final static String COMMAND_WITH = "WITH";

    /**
     * Searched for in the upper-cased select text, after double spaces are collapsed, to set
     * ib_select_for_update_of.
     */
    protected final static String COMMAND_SELECT_FOR_UPDATE_OF = "FOR UPDATE OF";

    /**
     * Connection last passed to Setup; BlobCreate and ClobCreate create LOBs on it.
     */
    private Connection io_connection_current;

    /**
     * Owning wrapper: it lists this statement, supplies the JDBC connection, records the last
     * thread, and receives traces and SQL errors.
     */
    private final VBIDatabaseConnection io_dbc;
    /**
     * Null means a plain Statement that only runs SQL passed to the protected overloads.
     */
    private final String is_sql;
    private final char is_type;
    /**
     * True when the select text contains FOR UPDATE OF; set by Validate for SELECT statements.
     */
    private boolean ib_select_for_update_of = false;

    /**
     * When SQL is given, io_stm and io_pst hold the same PreparedStatement; otherwise io_pst stays
     * null.
     */
    private Statement io_stm = null;
    private PreparedStatement io_pst = null;

    /**
     * Result of the latest Select, closed by Setup and Close; io_exc_last is built after each
     * successful query so the next Select can report a result left open.
     */
    private ResultSet io_rst_last = null;
    private VeSDatabaseException io_exc_last = null;

    /**
     * Values bound so far in parameter order, kept so that Setup can bind them again on a newly
     * prepared statement.
     */
    private final ArrayList<Object> io_lst_parameter = new ArrayList<Object>(256);

    /**
     * Builds a plain-statement instance for the protected overloads that take SQL text.
     */
    protected VBIStatement(VBIDatabaseConnection ao_connection, char as_type) throws VeSDatabaseSqlException
    {
        this(ao_connection, null, as_type);
    }

    /**
     * Prepares on the owner's current connection before registering, so if Setup throws, for
     * instance on a keyword that does not match as_type, the instance is never added to the
     * owner's statement list.
     */
    public VBIStatement(VBIDatabaseConnection ao_dbc, String as_sql, char as_type) throws VeSDatabaseSqlException
    {
        super();
        this.io_dbc = ao_dbc;
        this.is_sql = as_sql;
        this.is_type = as_type;
        this.Setup(this.io_dbc.io_connection);
        // La connexion possde cette instance pour en assurer la fermeture
        this.io_dbc.io_lst_statement.add(this);
    }

    /**
     * Closes on garbage collection and ignores any failure; Select also calls it after a failed
     * query on a plain statement.
     */
    @Override
    protected final void finalize()
    {
        try
        {
            this.Close();
        } catch (Exception ex)
        {
        }
    }

    /**
     * Can be called again with another connection: it closes the last ResultSet and the old
     * statement, ignoring failures, then prepares a new one.
     */
    protected final void Setup(Connection ao_connection) throws VeSDatabaseSqlException
    {
        this.io_connection_current = ao_connection;
        try
        {
            if (this.io_connection_current == null)
            {
                // A null connection is reported to the handler with no SQLException attached.
                this.io_dbc.SqlExceptionHandler(null);
            }
            if (this.io_stm != null)
            {
                try
                {
                    this.ResultSetClose();
                    this.io_stm.close();
                } catch (Exception ex)
                {
                } finally
                {
                    this.io_pst = null;
                    this.io_stm = null;
                }
            }
            if (this.is_sql == null)
            {
                this.io_stm = this.io_connection_current.createStatement(ResultSet.TYPE_FORWARD_ONLY,
                        ResultSet.CONCUR_READ_ONLY);
            } else
            {
                this.Validate(this.is_sql);
                this.io_stm = this.io_pst = this.io_connection_current.prepareStatement(this.is_sql);
                // Rebinds the values from the previous preparation; a copy is passed because Set
                // clears io_lst_parameter before reading its argument, which would otherwise empty
                // the very list being read. On first setup the list is empty and nothing is bound.
                this.Set((ArrayList<Object>) this.io_lst_parameter.clone());
            }
        } catch (SQLException ao_sql)
        {
            this.io_dbc.SqlExceptionHandler(ao_sql);
        }
    }

    /**
     * Removes itself from the owner first, then closes statement, prepared statement and last
     * result, each only while the owner's connection is open, logging rather than passing on each
     * failure; the fields are reset even when io_dbc is null.
     */
    public final void Close() throws VeSDatabaseSqlException
    {
        if (this.io_dbc != null)
        {
            this.io_dbc.io_lst_statement.remove(this);
            try
            {
                if ((this.io_dbc.io_connection != null) && !this.io_dbc.io_connection.isClosed()
                        && (this.io_stm != null) && !this.io_stm.isClosed())
                {
                    this.io_stm.close();
                }
            } catch (Exception ex)
            {
                VBIStatement.LOGGER.error(VeSException.StackGet(ex));
            }
            try
            {
                // io_pst is usually the same object as io_stm, so isClosed is already true here
                // and the second close is skipped.
                if ((this.io_dbc.io_connection != null) && !this.io_dbc.io_connection.isClosed()
                        && (this.io_pst != null) && !this.io_pst.isClosed())
                {
                    this.io_pst.close();
                }
            } catch (Exception ex)
            {
                VBIStatement.LOGGER.error(VeSException.StackGet(ex));
            }
            try
            {
                if ((this.io_dbc.io_connection != null) && !this.io_dbc.io_connection.isClosed()
                        && (this.io_rst_last != null) && !this.io_rst_last.isClosed())
                {
                    this.io_rst_last.close();
                }
            } catch (Exception ex)
            {
                VBIStatement.LOGGER.error(VeSException.StackGet(ex));
            }
            // Forgets the thread that ExecuteValidate recorded as the last one to run a command on
            // the owner.
            if (this.io_dbc.io_thd_last != null)
            {
                this.io_dbc.io_thd_last = null;
            }
        }
        this.io_stm = null;
        this.io_pst = null;
        this.io_rst_last = null;
        this.io_connection_current = null;
        if (this.io_lst_parameter != null)
        {
            this.io_lst_parameter.clear();
        }
    }

    /**
     * Closes the last result, ignoring errors, and always drops the reference.
     */
    private final void ResultSetClose()
    {
        if (this.io_rst_last != null)
        {
            try
            {
                this.io_rst_last.close();
            } catch (Exception ex)
            {
            } finally
            {
                this.io_rst_last = null;
            }
        }
    }

    // SELECT

    public final ResultSet Select() throws VeSDatabaseSqlException
    {
        return this.Select((String) null);
    }

    /**
     * With as_sql null, runs the prepared query with the values currently bound; otherwise runs
     * as_sql after Validate checks it starts with SELECT or WITH. The returned ResultSet stays
     * held by this instance and is closed by Close or Setup.
     */
    protected final ResultSet Select(String as_sql) throws VeSDatabaseSqlException
    {
        this.io_dbc.ConnectedInternal();

        this.SelectValidate();
        this.Validate(as_sql);

        try
        {
            // Une seule commande executee a la fois pour des raisons de
            // concurrence
            synchronized (this)
            {
                // A previous result still open only gets the stored exception printed as a
                // warning; the query still runs and replaces io_rst_last.
                if ((this.io_rst_last != null) && !this.io_rst_last.isClosed())
                {
                    this.io_exc_last.printStackTrace();
                }

                // Traces the SQL actually run: as_sql when given, else the prepared text.
                this.io_dbc.TraceProcessing(as_sql == null ? this.is_sql : as_sql);

                // Passing as_sql is meant for instances built without SQL, since JDBC does not
                // allow executeQuery(String) on a PreparedStatement.
                this.io_rst_last = (as_sql == null) ? this.io_pst.executeQuery() : this.io_stm.executeQuery(as_sql);
                // Built now so that its stack trace shows where this result came from if the next
                // Select finds it still open.
                this.io_exc_last = new VeSDatabaseException(
                        "DANGER (Exception not throwed): Previous ResultSet was not closed");

                this.io_dbc.TraceProcessed(null);
            }
        } catch (SQLException ao_sql)
        {
            // After a failure on a plain statement the whole instance is closed and removed from
            // the owner before the handler runs; a prepared instance stays as it was.
            if (!(this.io_stm instanceof PreparedStatement))
            {
                this.finalize();
            }
            this.io_dbc.SqlExceptionHandler(ao_sql);
        } catch (NullPointerException ao_npe)
        {
            // A NullPointerException, as when the statement was dropped by Close, is wrapped in an
            // SQLException with vendor code 28 and passed to the handler.
            this.io_dbc.SqlExceptionHandler(new SQLException("Reseting connection", null, 28, ao_npe));
        }

        // If the query failed and the handler returned, this is what io_rst_last held before, or
        // null after the Close done for a plain statement.
        return this.io_rst_last;
    }

    public final ResultSet Select(Object[] ao_value) throws VeSDatabaseSqlException
    {
        return this.Select(ao_value, true);
    }

    public final ResultSet Select(List<Object> ao_value) throws VeSDatabaseSqlException
    {
        return this.Select(ao_value, true);
    }

    /**
     * ab_clear true clears the driver's bound parameters before binding; io_lst_parameter is
     * replaced either way.
     */
    public final ResultSet Select(Object[] ao_value, boolean ab_clear) throws VeSDatabaseSqlException
    {
        this.Set(ao_value, ab_clear);
        return this.Select();
    }

    public final ResultSet Select(List<Object> ao_value, boolean ab_clear) throws VeSDatabaseSqlException
    {
        this.Set(ao_value, ab_clear);
        return this.Select();
    }

    /**
     * Only a SELECT statement may run Select, so an OTHER statement is refused here.
     */
    private final void SelectValidate() throws VeSDatabaseSqlException
    {
        // Validation du type
        if (this.is_type != VBIStatement.SELECT)
        {
            throw new VeSDatabaseSqlStatementTypeException(
                    "Select command invalid for statement type (" + this.is_type + ")");
        }
    }

    // INSERT

    public final int Insert() throws VeSDatabaseSqlException
    {
        // Runs the prepared SQL; ExecuteValidate accepts INSERT and OTHER statements for this
        // call.
        return this.Execute(VBIStatement.INSERT);
    }

    /**
     * Validate checks the given SQL against this statement's own kind, not against INSERT, so an
     * OTHER statement refuses text starting with INSERT.
     */
    protected final int Insert(String as_sql) throws VeSDatabaseSqlException
    {
        return this.Execute(as_sql, VBIStatement.INSERT);
    }

    /**
     * Clears earlier bindings, binds the values from position 1, runs, and returns the update
     * count.
     */
    public final int Insert(Object[] ao_value) throws VeSDatabaseSqlException
    {
        return this.Insert(ao_value, true);
    }

    public final int Insert(List<Object> ao_value) throws VeSDatabaseSqlException
    {
        return this.Insert(ao_value, true);
    }

    public final int Insert(Object[] ao_value, boolean ab_clear) throws VeSDatabaseSqlException
    {
        return this.Execute(ao_value, ab_clear, VBIStatement.INSERT);
    }

    public final int Insert(List<Object> ao_value, boolean ab_clear) throws VeSDatabaseSqlException
    {
        return this.Execute(ao_value, ab_clear, VBIStatement.INSERT);
    }

    // UPDATE

    public final int Update() throws VeSDatabaseSqlException
    {
        return this.Execute(VBIStatement.UPDATE);
    }

    protected final int Update(String as_sql) throws VeSDatabaseSqlException
    {
        return this.Execute(as_sql, VBIStatement.UPDATE);
    }

    public final int Update(Object[] ao_value) throws VeSDatabaseSqlException
    {
        return this.Update(ao_value, true);
    }

    public final int Update(List<Object> ao_value) throws VeSDatabaseSqlException
    {
        return this.Update(ao_value, true);
    }

    public final int Update(Object[] ao_value, boolean ab_clear) throws VeSDatabaseSqlException
    {
        return this.Execute(ao_value, ab_clear, VBIStatement.UPDATE);
    }

    public final int Update(List<Object> ao_value, boolean ab_clear) throws VeSDatabaseSqlException
    {
        return this.Execute(ao_value, ab_clear, VBIStatement.UPDATE);
    }

    // DELETE

    public final int Delete() throws VeSDatabaseSqlException
    {
        return this.Execute(VBIStatement.DELETE);
    }

    protected final int Delete(String as_sql) throws VeSDatabaseSqlException
    {
        return this.Execute(as_sql, VBIStatement.DELETE);
    }

    public final int Delete(Object[] ao_value) throws VeSDatabaseSqlException
    {
        return this.Delete(ao_value, true);
    }

    public final int Delete(List<Object> ao_value) throws VeSDatabaseSqlException
    {
        return this.Delete(ao_value, true);
    }

    public final int Delete(Object[] ao_value, boolean ab_clear) throws VeSDatabaseSqlException
    {
        return this.Execute(ao_value, ab_clear, VBIStatement.DELETE);
    }

    public final int Delete(List<Object> ao_value, boolean ab_clear) throws VeSDatabaseSqlException
    {
        return this.Execute(ao_value, ab_clear, VBIStatement.DELETE);
    }

    // OTHER

    public final int Other() throws VeSDatabaseSqlException
    {
        return this.Execute(VBIStatement.OTHER);
    }

    protected final int Other(String as_sql) throws VeSDatabaseSqlException
    {
        return this.Execute(as_sql, VBIStatement.OTHER);
    }

    public final int Other(Object[] ao_value) throws VeSDatabaseSqlException
    {
        return this.Other(ao_value, true);
    }

    public final int Other(List<Object> ao_value) throws VeSDatabaseSqlException
    {
        return this.Other(ao_value, true);
    }

    public final int Other(Object[] ao_value, boolean ab_clear) throws VeSDatabaseSqlException
    {
        return this.Execute(ao_value, ab_clear, VBIStatement.OTHER);
    }

    public final int Other(List<Object> ao_value, boolean ab_clear) throws VeSDatabaseSqlException
    {
        return this.Execute(ao_value, ab_clear, VBIStatement.OTHER);
    }

    // COMMUN

    private final int Execute(char as_type) throws VeSDatabaseSqlException
    {
        return this.Execute((String) null, as_type);
    }

    /**
     * Returns the update count from executeUpdate, or 0 if it failed and the handler returned;
     * unlike Select, a failure here leaves the instance open.
     */
    private final int Execute(String as_sql, char as_type) throws VeSDatabaseSqlException
    {
        this.io_dbc.ConnectedInternal();

        this.ExecuteValidate(as_type);
        this.Validate(as_sql);

        int ln_rows = 0;
        try
        {
            // Une seule commande executee a la fois pour des raisons de
            // concurrence
            synchronized (this)
            {
                this.io_dbc.TraceProcessing(as_sql == null ? this.is_sql : as_sql);

                if (as_sql == null)
                {
                    ln_rows = this.io_pst.executeUpdate();
                } else
                {
                    ln_rows = this.io_stm.executeUpdate(as_sql);
                }
                this.io_dbc.TraceProcessed(null);
            }
        } catch (SQLException ao_sql)
        {
            this.io_dbc.SqlExceptionHandler(ao_sql);
        }
        return ln_rows;
    }

    private final int Execute(Object[] ao_value, boolean ab_clear, char as_type) throws VeSDatabaseSqlException
    {
        this.Set(ao_value, ab_clear);
        return this.Execute(as_type);
    }

    private final int Execute(List<Object> ao_value, boolean ab_clear, char as_type) throws VeSDatabaseSqlException
    {
        this.Set(ao_value, ab_clear);
        return this.Execute(as_type);
    }

    /**
     * Records the calling thread on the owner before the kind check, so it is recorded even when
     * the check throws; Close clears it.
     */
    private final void ExecuteValidate(char as_type) throws VeSDatabaseSqlException
    {
        if (this.io_dbc.io_thd_last != null)
        {
            final Thread lo_tmp = this.io_dbc.io_thd_last;

            if (lo_tmp == Thread.currentThread())
            {
            }
        }
        this.io_dbc.io_thd_last = Thread.currentThread();
        // Validation du type: un statement "O" accepte toute commande sauf
        // un Select
        if (!(((this.is_type == as_type) || ((this.is_type == VBIStatement.OTHER) && (as_type != VBIStatement.SELECT)))))
        {
            // Example: kind 'I' called through Update ('U') fails both tests and throws here,
            // while kind 'O' called through Insert ('I') passes the second test.
            throw new VeSDatabaseSqlStatementTypeException(
                    "Command (" + as_type + ") invalid for statement type (" + this.is_type + ")");
        }
    }

    // BATCH

    public final void BatchAdd(Object[] ao_value) throws VeSDatabaseSqlException
    {
        this.BatchAdd(ao_value, true);
    }

    /**
     * Binds the values and queues them on io_pst, so it needs an instance built with SQL; any kind
     * but SELECT may batch.
     */
    public final void BatchAdd(Object[] ao_value, boolean ab_clear) throws VeSDatabaseSqlException
    {
        this.io_dbc.ConnectedInternal();

        // Validation du type
        this.BatchValidate();

        try
        {
            synchronized (this)
            {
                this.io_dbc.TraceProcessing("[BatchAdd] " + this.is_sql);

                this.Set(ao_value, ab_clear);
                this.io_pst.addBatch();
            }
        } catch (SQLException ao_sql)
        {
            this.io_dbc.SqlExceptionHandler(ao_sql);
        }
    }

    /**
     * Runs every queued row; returns one count per row as reported by the driver, or null if the
     * batch failed and the handler returned.
     */
    public final int[] BatchExecute() throws VeSDatabaseSqlException
    {
        this.io_dbc.ConnectedInternal();

        // Validation du type
        this.BatchValidate();

        int[] ln_row_count = null;

        try
        {
            synchronized (this)
            {
                this.io_dbc.TraceProcessing("[BatchExecute]");

                // io_stm is the same object as io_pst when SQL was given, so this runs the rows
                // queued by BatchAdd.
                ln_row_count = this.io_stm.executeBatch();

                this.io_dbc.TraceProcessed(Arrays.toString(ln_row_count));
            }
        } catch (SQLException ao_sql)
        {
            this.io_dbc.SqlExceptionHandler(ao_sql);
        }
        return ln_row_count;
    }

    private final void BatchValidate() throws VeSDatabaseSqlException
    {
        // Pas de Select dans un Batch
        if (this.is_type == VBIStatement.SELECT)
        {
            throw new VeSDatabaseSqlStatementTypeException("Select invalid for batch statement");
        }
    }

    // Set

    public final void Clear() throws VeSDatabaseSqlException
    {
        // Clears only the driver's bound parameters; io_lst_parameter is left for the next Set to
        // replace.
        this.io_dbc.ConnectedInternal();

        try
        {
            this.io_pst.clearParameters();
        } catch (SQLException ao_sql)
        {
            this.io_dbc.SqlExceptionHandler(ao_sql);
        }
    }

    /**
     * Binds values to positions 1 to n in array order; positions beyond n keep their earlier
     * binding unless Clear ran. Example: {"A", 5} gives setString(1, "A") then setInt(2, 5).
     */
    public final void Set(Object[] ao_value) throws VeSDatabaseSqlException
    {
        this.io_lst_parameter.clear();
        int ln_parameter = 0;
        while (ln_parameter < ao_value.length)
        {
            // Pre-increment makes positions 1-based while the array is read from index 0.
            this.Set(++ln_parameter, ao_value[ln_parameter - 1]);
        }
    }

    public final void Set(Object[] ao_value, boolean ab_clear) throws VeSDatabaseSqlException
    {
        if (ab_clear)
        {
            this.Clear();
        }

        this.Set(ao_value);
    }

    public final void Set(List<Object> ao_value) throws VeSDatabaseSqlException
    {
        int ln_parameter = 0;
        this.io_lst_parameter.clear();
        for (Object lo_value : ao_value)
        {
            this.Set(++ln_parameter, lo_value);
        }
    }

    public final void Set(List<Object> ao_value, boolean ab_clear) throws VeSDatabaseSqlException
    {
        if (ab_clear)
        {
            this.Clear();
        }

        this.Set(ao_value);
    }

    /**
     * Branches are tested in order and the first match wins; the value is added to
     * io_lst_parameter only after it is bound, so list order follows position order as long as
     * callers bind 1 to n in sequence.
     */
    private final void Set(int an_parameter, Object ao_value) throws VeSDatabaseSqlException
    {
        try
        {
            if (ao_value == null)
            {
                // Types.NULL is passed as the SQL type for every null value.
                this.io_pst.setNull(an_parameter, Types.NULL);
            } else if (ao_value instanceof String)
            {
                this.io_pst.setString(an_parameter, (String) ao_value);
            } else if (ao_value instanceof Character)
            {
                this.io_pst.setString(an_parameter, ((Character) ao_value).toString());
            } else if (ao_value instanceof VeSInteger)
            {
                this.io_pst.setBigDecimal(an_parameter, new BigDecimal((VeSInteger) ao_value));
            } else if (ao_value instanceof VeSDecimal)
            {
                this.io_pst.setBigDecimal(an_parameter, (VeSDecimal) ao_value);
            } else if (ao_value instanceof VBIDatetime)
            {
                // VBIDatetime and VeSDate both become timestamps from a millisecond count, so they
                // keep the time of day.
                this.io_pst.setTimestamp(an_parameter, new Timestamp(((VBIDatetime) ao_value).in_datetime));
            } else if (ao_value instanceof VeSDate)
            {
                this.io_pst.setTimestamp(an_parameter, new Timestamp(((VeSDate) ao_value).getTime()));
            } else if (ao_value instanceof Timestamp)
            {
                this.io_pst.setTimestamp(an_parameter, (Timestamp) ao_value);
            } else if (ao_value instanceof Time)
            {
                // Time is a java.util.Date too, so it is tested first.
                this.io_pst.setTime(an_parameter, (Time) ao_value);
            } else if (ao_value instanceof java.util.Date)
            {
                // Other java.util.Date values, java.sql.Date included, are bound as SQL dates,
                // which drop the time of day.
                this.io_pst.setDate(an_parameter, new java.sql.Date(((java.util.Date) ao_value).getTime()));
            } else if (ao_value instanceof java.sql.Date)
            {
                this.io_pst.setDate(an_parameter, (java.sql.Date) ao_value);
            } else if (ao_value instanceof Boolean)
            {
                // Booleans are stored as the one-letter strings S for true and N for false.
                this.io_pst.setString(an_parameter, (Boolean) ao_value ? "S" : "N");
            } else if (ao_value instanceof Byte)
            {
                // Byte is widened to int.
                this.io_pst.setInt(an_parameter, (Byte) ao_value);
            } else if (ao_value instanceof byte[])
            {
                // byte[] and char[] become LOBs created on the current connection, or are bound as
                // they are when the driver cannot create LOBs.
                final Blob lo_blob = this.BlobCreate((byte[]) ao_value);
                if (lo_blob != null)
                    this.io_pst.setBlob(an_parameter, lo_blob);
                else
                    this.io_pst.setBytes(an_parameter, (byte[]) ao_value);
            } else if (ao_value instanceof char[])
            {
                final Clob lo_clob = this.ClobCreate((char[]) ao_value);
                if (lo_clob != null)
                    this.io_pst.setClob(an_parameter, lo_clob);
                else
                    this.io_pst.setString(an_parameter, new String((char[]) ao_value));
            } else if (ao_value instanceof Integer)
            {
                this.io_pst.setInt(an_parameter, (Integer) ao_value);
            } else if (ao_value instanceof Long)
            {
                this.io_pst.setLong(an_parameter, (Long) ao_value);
            } else if (ao_value instanceof Double)
            {
                this.io_pst.setDouble(an_parameter, (Double) ao_value);
            } else if (ao_value instanceof Float)
            {
                this.io_pst.setFloat(an_parameter, (Float) ao_value);
            } else if (ao_value instanceof Blob)
            {
                this.io_pst.setBlob(an_parameter, (Blob) ao_value);
            } else if (ao_value instanceof Clob)
            {
                this.io_pst.setClob(an_parameter, (Clob) ao_value);
            } else if (ao_value instanceof Ref)
            {
                this.io_pst.setRef(an_parameter, (Ref) ao_value);
            } else if (ao_value instanceof BigDecimal)
            {
                this.io_pst.setBigDecimal(an_parameter, (BigDecimal) ao_value);
            } else
            {
                // A type with no branch, such as Short, throws here and is not recorded in
                // io_lst_parameter.
                throw new VeSDatabaseSqlException("Data type (" + ao_value.getClass()
                        + ") not handled by \"VBIStatement\" set method");
            }
            this.io_lst_parameter.add(ao_value);
        } catch (SQLException ao_sql)
        {
            this.io_dbc.SqlExceptionHandler(ao_sql);
        }
    }

    /**
     * Null SQL passes, since the prepared text was already checked by Setup. Only the first six
     * characters after trimming are compared, upper-cased, so " select * from t" and "SELECTX"
     * both yield SELECT and pass for kind 'S'.
     */
    private final void Validate(String as_sql) throws VeSDatabaseSqlException
    {
        if (as_sql != null)
        {
            String ls_sql_command = as_sql.trim();
            // A text shorter than six characters is used whole: "exec" stays "EXEC".
            ls_sql_command = ls_sql_command.substring(0, ls_sql_command.length() >= 6 ? 6 : ls_sql_command.length())
                    .toUpperCase();
            switch (this.is_type)
            {
                case VBIStatement.SELECT:
                    if (!VBIStatement.COMMAND_SELECT.equals(ls_sql_command)
                            && !ls_sql_command.startsWith(VBIStatement.COMMAND_WITH))
                    {
                        throw new VeSDatabaseSqlException("Select command invalid: " + ls_sql_command);
                    }
                    // Espaces doubles reduits avant la recherche du FOR UPDATE OF
                    this.ib_select_for_update_of = VeSString.Replace(as_sql, "  ", " ", true).toUpperCase()
                            .contains(VBIStatement.COMMAND_SELECT_FOR_UPDATE_OF);
                    break;
                case VBIStatement.INSERT:
                    if (!VBIStatement.COMMAND_INSERT.equals(ls_sql_command))
                    {
                        throw new VeSDatabaseSqlException("Insert command invalid: " + ls_sql_command);
                    }
                    break;
                case VBIStatement.UPDATE:
                    if (!VBIStatement.COMMAND_UPDATE.equals(ls_sql_command))
                    {
                        throw new VeSDatabaseSqlException("Update command invalid: " + ls_sql_command);
                    }
                    break;
                case VBIStatement.DELETE:
                    if (!VBIStatement.COMMAND_DELETE.equals(ls_sql_command))
                    {
                        throw new VeSDatabaseSqlException("Delete command invalid: " + ls_sql_command);
                    }
                    break;
                case VBIStatement.OTHER:
                    // Les commandes SELECT, INSERT, UPDATE et DELETE ont leur
                    // propre type de statement
                    if (VBIStatement.COMMAND_SELECT.equals(ls_sql_command)
                            || VBIStatement.COMMAND_INSERT.equals(ls_sql_command)
                            || VBIStatement.COMMAND_UPDATE.equals(ls_sql_command)
                            || VBIStatement.COMMAND_DELETE.equals(ls_sql_command))
                    {
                        // A leading WITH is not in this list, so an OTHER statement accepts it.
                        throw new VeSDatabaseSqlStatementTypeException("Command invalid for statement type ("
                                + this.is_type + "): " + ls_sql_command);
                    }
                    break;
                default:
                    // Reached only when the constructor got a char outside the five kinds and SQL
                    // is being checked.
                    throw new VeSDatabaseSqlStatementTypeException(
                            "VBIStatement type (" + this.is_type + ") invalid ?!?!?!?!");
            }
        }
    }

    /**
     * Holds a Blob and frees it when the holder is garbage collected, ignoring errors.
     */
    protected final class QG_Blob
    {
        private final Blob io_blob;

        private QG_Blob(Blob ao_blob)
        {
            super();
            this.io_blob = ao_blob;
        }

        @Override
        public void finalize()
        {
            try
            {
                this.io_blob.free();
            } catch (Exception ex)
            {
            }
        }
    }

    /**
     * The LOB is registered with the connection before it is written, so it is tracked even if
     * setBytes fails. LOB positions start at 1. Returns null if the driver cannot create LOBs, or if
     * createBlob fails and the handler returns.
     */
    private final Blob BlobCreate(byte[] ah_to_write) throws VeSDatabaseSqlException
    {
        Blob lo_blob = null;
        try
        {
            lo_blob = this.io_connection_current.createBlob();
            this.io_dbc.io_lst_lob.add(lo_blob);
            lo_blob.setBytes(1, ah_to_write);
        } catch (SQLFeatureNotSupportedException ao_sql)
        {
            lo_blob = null;
        } catch (SQLException ao_sql)
        {
            this.io_dbc.SqlExceptionHandler(ao_sql);
        }
        return lo_blob;
    }

    /**
     * Same as QG_Blob for an Oracle CLOB, released with freeTemporary.
     */
    protected final class QG_Clob
    {
        private final CLOB io_clob;

        private QG_Clob(CLOB ao_clob)
        {
            super();
            this.io_clob = ao_clob;
        }

        @Override
        public void finalize()
        {
            try
            {
                this.io_clob.freeTemporary();
            } catch (Exception ex)
            {
            }
        }
    }

    /**
     * Registered before writing, like BlobCreate, and null in the same cases. The whole char array is
     * written from position 1.
     */
    private final Clob ClobCreate(char[] ah_to_write) throws VeSDatabaseSqlException
    {
        Clob lo_clob = null;
        try
        {
            lo_clob = this.io_connection_current.createClob();
            this.io_dbc.io_lst_lob.add(lo_clob);
            lo_clob.setString(1, new String(ah_to_write));
        } catch (SQLFeatureNotSupportedException ao_sql)
        {
            lo_clob = null;
        } catch (SQLException ao_sql)
        {
            this.io_dbc.SqlExceptionHandler(ao_sql);
        }
        return lo_clob;
    }

    /**
     * Returns the plain or prepared statement, or null after Close.
     */
    protected Statement getStatement()
    {
        return this.io_stm;
    }

}
