/*
 * Carries an integer error code beside the message and cause of the VeSException it extends.
 * Constructors without a code store -1, the UNKNOWN_ERROR value.
 */
package lib.ftp;

import lib.type.VeSException;

public final class VBIFtpException extends VeSException
{
  public static final int FTP_LOGIN_EXCEPTION = 1;
  public static final int FTP_INVALID_PROTOCOL = 2;
  public static final int UNKNOWN_ERROR = -1;
  /**
   * VBIFtpInternal78.Connect passes 1 for a failed login and 2 for a protocol failure; every other
   * failure there gets -1.
   */
  protected final int in_error_code;
  
  public VBIFtpException()
  {
    in_error_code = -1;
  }
  
  public VBIFtpException(String as_message_error)
  {
    super(as_message_error);
    in_error_code = -1;
  }
  
  public VBIFtpException(String as_message_error, Throwable ao_cause)
  {
    super(as_message_error, ao_cause);
    in_error_code = -1;
  }
  
  public VBIFtpException(Throwable ao_cause)
  {
    super(ao_cause);
    in_error_code = -1;
  }
  
  public VBIFtpException(String as_message_error, int an_error_code)
  {
    super(as_message_error);
    in_error_code = an_error_code;
  }
  
  public VBIFtpException(String as_message_error, Throwable ao_cause, int an_error_code)
  {
    super(as_message_error, ao_cause);
    in_error_code = an_error_code;
  }
  
  public VBIFtpException(Throwable ao_cause, int an_error_code)
  {
    super(ao_cause);
    in_error_code = an_error_code;
  }
}
