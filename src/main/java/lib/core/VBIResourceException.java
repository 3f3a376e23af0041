package lib.core;

/**
 * VBI resources exception.<br>
 **/

public final class VBIResourceException extends VBIException 
{
	/**
	 * Constructor by code
	 * 
	 * @param an_code Code
	 */
	public VBIResourceException (final int an_code)
	{
		// Every constructor passes its arguments unchanged to VBIException. This class only adds a
		// separate type, so resource failures can be caught on their own.
		super (an_code) ;
	}
	
	/**
	 * Constructor by application exception
	 * 
	 * @param ao_cause Exception cause
	 */
	public VBIResourceException (final Throwable ao_cause)
	{
		super (ao_cause) ;
	}

	/**
	 * Constructor by code and application exception
	 * 
	 * @param an_code Code
	 * @param ao_cause Exception cause
	 */
	public VBIResourceException (final int an_code, final Throwable ao_cause)
	{
		super (an_code, ao_cause) ;
	}

	/**
	 * Constructor by code and parameters
	 * 
	 * @param an_code Code
	 * @param ao_parameter Parameters
	 */
	public VBIResourceException (final int an_code, final Object[] ao_parameter)
	{
		super (an_code, ao_parameter) ;
	}

	/**
	 * Constructor by code, application exception and parameters
	 * 
	 * @param an_code Code
	 * @param ao_cause Exception cause
	 * @param ao_parameter Parameters
	 */
	public VBIResourceException (final int an_code, final Throwable ao_cause, final Object[] ao_parameter)
	{
		super (an_code, ao_cause, ao_parameter) ;
	}
}
