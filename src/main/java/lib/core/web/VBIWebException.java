/*
 * Exception type for the web server layer. Each constructor passes a numeric message code, a
 * cause, message parameters, or a combination of these straight to VBIException.
 */
package lib.core.web;

import lib.core.VBIException;

public class VBIWebException extends VBIException{
	
	/**
	 * Construtor básico da classe.
	 */
	public VBIWebException(int an_code){
		super(an_code);
	}
	
	public VBIWebException(Throwable ao_cause){
		super(ao_cause);
	}
	
	public VBIWebException(int an_code, Throwable ao_cause){
		super(an_code, ao_cause);
	}
	
	public VBIWebException(int an_code, Object[] ao_parameter){
		super(an_code, ao_parameter);
	}
	
	public VBIWebException(int an_code, Throwable ao_cause, Object[] ao_parameter){
		super(an_code, ao_cause, ao_parameter);
	}
}
