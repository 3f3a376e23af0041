/*
 * Exception signalling too many rows, using the message "Too many rows found" whenever a
 * constructor is given no message of its own. Because the class is final, its protected
 * constructors can only be called from inside lib.database. The constructor that takes a code
 * passes an_code on to the parent, which declares that it may throw IllegalArgumentException.
 */
package lib.database;

public final class VBIDatabaseTooManyRowsFoundException extends VeSDatabaseSqlException {
  private static final String MESSAGE = "Too many rows found";
  protected VBIDatabaseTooManyRowsFoundException() {
    super(VBIDatabaseTooManyRowsFoundException.MESSAGE);
  }
  public VBIDatabaseTooManyRowsFoundException(String as_message) {
    super(as_message);
  }
  protected VBIDatabaseTooManyRowsFoundException(Throwable ao_twb_cause) {
    super(VBIDatabaseTooManyRowsFoundException.MESSAGE, ao_twb_cause);
  }
  public VBIDatabaseTooManyRowsFoundException(String as_message, Throwable ao_twb_cause) {
    super(as_message, ao_twb_cause);
  }
  protected VBIDatabaseTooManyRowsFoundException(Throwable ao_twb_cause, int an_code) throws IllegalArgumentException {
    super(VBIDatabaseTooManyRowsFoundException.MESSAGE, ao_twb_cause, an_code);
  }
}
