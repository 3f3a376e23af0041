/*
 * Signals a failure while building or parsing an interface message, with an optional cause or
 * numeric code passed to VeSException.
 */
package lib.interfac;

import lib.type.VeSException;

public class VBIInterfaceException
  extends VeSException
{
  public VBIInterfaceException(String as_message)
  {
    super(as_message);
  }
  
  public VBIInterfaceException(String as_message, Throwable ao_trowable)
  {
    super(as_message, ao_trowable);
  }
  
  public VBIInterfaceException(String as_message, int an_code)
  {
    super(as_message, an_code);
  }
}
