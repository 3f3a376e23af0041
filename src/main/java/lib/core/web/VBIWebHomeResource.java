/*
 * Fixes each subclass's static HTML resource to the root URI "/", built once in a static block;
 * subclasses supply only the resource name.
 */
package lib.core.web;

import java.net.URI;
import java.net.URISyntaxException;

import lib.core.VBIMediaType;

abstract public class VBIWebHomeResource extends VBIWebStaticResource
{
	private static URI				io_home;
	
	static
	{
		try 
		{
			io_home = new URI("/");
		} 
		catch (URISyntaxException ao_error) 
		{
			// If parsing fails, io_home stays null.
			ao_error.printStackTrace();
		}
	}
	
	/**
	 * @param as_resource_name
	 * @throws VBIWebException
	 */
	protected VBIWebHomeResource(String as_resource_name) throws VBIWebException
	{
		super(VBIWebHomeResource.io_home, VBIMediaType.HTML, as_resource_name);
	}
}
