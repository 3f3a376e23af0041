/*
 * Base console exception extending VeSException; every constructor only forwards its message,
 * cause and optional integer code to the superclass.
 */
package lib.console;

import lib.type.VeSException;

public class VBIConsoleException extends VeSException {

	public VBIConsoleException(String as_message) {
		super(as_message);
	}

	public VBIConsoleException(Throwable ao_th_cause) {
		super(ao_th_cause);
	}

	public VBIConsoleException(String as_message, Throwable ao_th_cause) {
		super(as_message, ao_th_cause);
	}

	public VBIConsoleException(String as_message, Throwable ao_th_cause, int an_code)
	throws IllegalArgumentException {
		super(as_message, ao_th_cause, an_code);
	}

}
