/*
 * Extends org.json's JSONObject so that string lookups return null or a caller-given default
 * instead of throwing; the other constructors just forward to the parent.
 */
package lib.json;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("serial")
public class VBIJsonObject extends JSONObject {
	
	public VBIJsonObject()
	{
		super();
	}
	
	public VBIJsonObject(String source) throws JSONException
	{
		super(source);
	}
	
	public VBIJsonObject(Object object)
	{
		super(object);
	}

	
	/**
	 * Any JSONException from the parent lookup, such as a missing key, is swallowed and turns into
	 * a null result.
	 */
	@Override
	public String getString(String key) {
		String string_return = null;
		try{
			string_return = super.getString(key);
		} catch (JSONException e) {}
		return string_return;
	}
	
	/**
	 * Falls back to default_value whenever the one-argument lookup yields null, for example for a
	 * key that is absent.
	 */
	public String getString(String key, String default_value)
	{
		String string_return = this.getString(key);
		return string_return == null ? default_value : string_return;
	}
	
}
