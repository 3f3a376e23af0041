/*
 * Key type for the data map a web session carries between requests, built from a key string and an
 * optional encode flag passed to VBIFlowContextKey.
 */
package lib.core.web;

import lib.flow.VBIFlowContextKey;

public class VBIWebFlowContextSessionKey extends VBIFlowContextKey{
	public VBIWebFlowContextSessionKey(String as_key){
		super(as_key);
	}
	
	public VBIWebFlowContextSessionKey(String as_key, boolean ab_encode){
		super(as_key, ab_encode);
	}
}
