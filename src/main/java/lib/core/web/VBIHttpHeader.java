package lib.core.web;

/**
 * This class gathers a header attribute. It can be set in the request or produced 
 * in the response. The represented data is a class simplifying its processing.
 * @param <T> The represented header value.
 */
abstract class VBIHttpHeader<T>
{
  
  /**
   * Holds a single header value. It stays null until ValueSet is called.
   */
  private T io_value;
  
  /*************
   ** Methods **
   *************/
  
  /**
   * Sets the header value.
   * @param ao_value The represented header value.
   */
  protected final void ValueSet(T ao_value)
  {
    io_value = ao_value;
  }
  
  /**
   * Returns the header value.
   * @return The represented header value.
   */
  protected final T ValueGet()
  {
    return( io_value );
  }
  
}
