/*
 * Subclass of org.json's JSONArray that only forwards its empty and JSON-text constructors to the
 * parent.
 */
package lib.json;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressWarnings("serial")
public class VBIJsonArray extends JSONArray{
	
	public VBIJsonArray()
	{
		super();
	}

	public VBIJsonArray(String source) throws JSONException
	{
		super(source);
	}
	
}
