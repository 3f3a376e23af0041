/*
 * Duplicate-key SQL exception that always carries the fixed message below, optionally with a cause
 * and code; its protected constructors limit creation to this package and subclasses.
 */
package lib.database;

public class VeSDatabaseSqlDuplicateKeyException extends VeSDatabaseSqlException
{

    private final static String MESSAGE = "Duplicate key violated";

    protected VeSDatabaseSqlDuplicateKeyException()
    {
        super(VeSDatabaseSqlDuplicateKeyException.MESSAGE);
    }

    protected VeSDatabaseSqlDuplicateKeyException(Throwable ao_throwable)
    {
        super(VeSDatabaseSqlDuplicateKeyException.MESSAGE, ao_throwable);
    }

    protected VeSDatabaseSqlDuplicateKeyException(Throwable ao_throwable, int an_code)
            throws IllegalArgumentException
    {
        super(VeSDatabaseSqlDuplicateKeyException.MESSAGE, ao_throwable, an_code);
    }

}
