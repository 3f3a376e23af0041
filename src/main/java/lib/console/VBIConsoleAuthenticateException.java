/*
 * Exception for rejected console logins; each constructor passes its message, cause and optional
 * integer code unchanged to VBIConsoleException.
 */
package lib.console;

public class VBIConsoleAuthenticateException extends VBIConsoleException {

	public VBIConsoleAuthenticateException(String as_message) {
		super(as_message);
	}

	public VBIConsoleAuthenticateException(Throwable ao_thd_cause) {
		super(ao_thd_cause);
	}

	public VBIConsoleAuthenticateException(String as_message, Throwable ao_thd_cause) {
		super(as_message, ao_thd_cause);
	}

	public VBIConsoleAuthenticateException(String as_message, Throwable ao_thd_cause, int an_code)
	throws IllegalArgumentException {
		super(as_message, ao_thd_cause, an_code);
	}

}
