/*
 * Represents security failures as a VeSException subtype; each constructor passes its message,
 * cause or integer code unchanged to the matching superclass constructor.
 */
package lib.security;

import lib.type.VeSException;

public class VBISecurityException extends VeSException
{
	private static final long serialVersionUID=-6021025695695979304L;
	public VBISecurityException(String sz_message){super(sz_message);}
	public VBISecurityException(Throwable ob_throwable){super(ob_throwable);}
	public VBISecurityException(String sz_message,int in_code){super(sz_message,in_code);}
	public VBISecurityException(String sz_message,Throwable ob_throwable){super(sz_message,ob_throwable);}
}
