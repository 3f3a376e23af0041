/*
 * Flow resource registered under the name "Captcha" and limited to GET. The URI, the flow start
 * class and the encoders per media type pass straight to VBIWebFlowResource.
 */
package lib.core.web;

import java.net.URI;
import java.util.Map;

import lib.core.VBIMediaType;
import lib.flow.VBIFlowEncoder;
import lib.flow.VBIFlowStart;

final public class VBIWebCaptchaResource extends VBIWebFlowResource{
	public VBIWebCaptchaResource(URI ao_uri, Class<? extends VBIFlowStart> ao_flow, Map<VBIMediaType, Class<? extends VBIFlowEncoder>> ao_map_encoders){
		super(ao_uri, null, IS_NAME, MethodsCreate(VBIWebMethod.GET), ao_flow, ao_map_encoders);
	}
	
	VBIWebCaptchaResource(VBIWebRequest ao_request, VBIWebCaptchaResource ao_resource){
		super(ao_request, ao_resource);
	}
	
	private static final String IS_NAME = "Captcha";
}
