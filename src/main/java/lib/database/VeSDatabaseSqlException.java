/*
 * Signals SQL-level failures in the database layer and adds no state of its own; each constructor
 * hands its message, cause or numeric code straight to VeSDatabaseException.
 */
package lib.database;

public class VeSDatabaseSqlException extends VeSDatabaseException
{

  public VeSDatabaseSqlException(String as_message)
  {
    super(as_message);
  }

  public VeSDatabaseSqlException(Throwable ao_th_cause)
  {
    super(ao_th_cause);
  }

  public VeSDatabaseSqlException(String as_message, Throwable ao_th_cause)
  {
    super(as_message, ao_th_cause);
  }

  public VeSDatabaseSqlException(String as_message, Throwable ao_th_cause, int an_code)
      throws IllegalArgumentException
  {
    super(as_message, ao_th_cause, an_code);
  }

}
