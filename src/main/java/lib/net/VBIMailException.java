/*
 * Checked exception for mail failures in this package. Its constructors are protected in a final
 * class, so outside lib.net it can be caught but not created. Each constructor only forwards a
 * message, a cause and an optional code to VeSException.
 */
package lib.net;

import lib.type.VeSException;

public final class VBIMailException extends VeSException {

	private static final long serialVersionUID = 7511994385304430320L;

	protected VBIMailException(String as_message) {super(as_message);}

	protected VBIMailException(Throwable ao_throwable) {super(ao_throwable);}

	protected VBIMailException(String as_message, Throwable ao_throwable) {super(as_message, ao_throwable);}

	protected VBIMailException(
			String as_message,
			Throwable ao_throwable,
			int an_code
			) throws IllegalArgumentException {super (as_message, ao_throwable, an_code);}

}
