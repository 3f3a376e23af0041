/*
 * Exception type for the XML classes; each constructor hands a message, a cause, or both unchanged
 * to the matching VeSException constructor.
 */
package lib.xml;

import lib.type.VeSException;

public final class VBIXmlException extends VeSException {
	/**
	 * A fixed serial version keeps serialized instances readable while the class fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = -1173437343506940878L;

	/**
	 * Constructor
	 * @param as_message
	 */
	public VBIXmlException(final String as_message) {
		super(as_message);
	}
	
	/**
	 * Constructor
	 * 
	 * @param ao_exception
	 */
	public VBIXmlException(final Exception ao_exception) {
		super(ao_exception);
	}

	/**
	 * Constructor
	 * 
	 * @param as_message
	 * @param ao_exception
	 */
	public VBIXmlException(final String as_message, final Exception ao_exception) {
		super(as_message, ao_exception);
	}
}
