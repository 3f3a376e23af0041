/*
 * Holds the trace settings given as XML to the VeSXmlConfiguration superclass, and rejects with
 * IllegalArgumentException any whose is_filename is null or empty.
 */
package lib.trace;

import lib.xml.VBIXmlException;
import lib.xml.VeSXmlConfiguration;

public final class VeSTraceConfiguration extends VeSXmlConfiguration
{
	private static final long serialVersionUID = 5981106090939285630L;
	
	/**
	 * Default settings: file name VBITrace, maximum file size 4096, append and tracing both off;
	 * VeSTrace's no-argument constructor passes the same text.
	 */
	public static final String SS_XML_SEMENTE = "<VeSTraceConfiguration><is_filename type=\"TEXTFIELD\" label=\"File Name\" position=\"60\">VBITrace</is_filename><in_file_size_maximum type=\"SPIN\" label=\"Maximum File Size\" options=\";4096;1024000;1024\">4096</in_file_size_maximum><ib_append type=\"CHECKBOX\" label=\"Append\">false</ib_append><ib_enabled type=\"CHECKBOX\" label=\"Active\">false</ib_enabled></VeSTraceConfiguration>";

	public          String  is_filename          		;
	public          Long    in_file_size_maximum	;
	// No initializers: they would run after super(as_xml) and overwrite the values it read.
	public          Boolean ib_append            		;
	/**
	 * VeSTrace.Enabled overwrites this field, so it holds the current state and not only the XML
	 * value.
	 */
	public          Boolean ib_enabled           		;
	
	public VeSTraceConfiguration()
			throws VBIXmlException
	{
		this(SS_XML_SEMENTE);
	}

	public VeSTraceConfiguration(final String as_xml)
			throws VBIXmlException
	{
		super(as_xml);
		
		if((is_filename == null) || (is_filename.length() == 0))
			throw new IllegalArgumentException("Trace filename must be specified");
	}
}
