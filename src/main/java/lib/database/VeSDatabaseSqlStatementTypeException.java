/*
 * Narrows VeSDatabaseSqlException to statement-type errors; its constructors only forward their
 * arguments to the parent.
 */
package lib.database;

public class VeSDatabaseSqlStatementTypeException extends VeSDatabaseSqlException
{

  /**
   * The constructors are protected, so only subclasses and classes in this package can create it.
   */
  protected VeSDatabaseSqlStatementTypeException(String as_message)
  {
    super(as_message);
  }

  protected VeSDatabaseSqlStatementTypeException(String as_message, Throwable ao_th_cause)
  {
    super(as_message, ao_th_cause);
  }

  protected VeSDatabaseSqlStatementTypeException(String as_message, Throwable ao_th_cause, int an_code)
      throws IllegalArgumentException
  {
    super(as_message, ao_th_cause, an_code);
  }

}
