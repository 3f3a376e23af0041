/*
 * Reads a request's Content-Type header into a media type and a charset name. The media type comes
 * from the inherited ResolveValueByHeader, and the charset from the header's charset parameter.
 * The second constructor takes a known media type instead. CharsetGet then turns the stored name
 * into a Charset and defaults to UTF-8.
 */
package lib.core.web;

import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.Charset;

import lib.core.VBIMediaType;
import lib.flow.VBIFlowException;

final public class VBIHttpHeaderContentType extends VBIHttpHeaderMediaType{
  private String is_charset;
  
	VBIHttpHeaderContentType(HttpExchange ao_exchange){
  	String ls_content_type = ao_exchange.getRequestHeaders().getFirst("Content-Type");
  	this.ResolveValueByHeader(ls_content_type);
  	this.ResolveCharsetByHeader(ls_content_type);
  }
	
	VBIHttpHeaderContentType(final VBIMediaType ao_content_type){
		super();
		super.ValueSet(ao_content_type);
		
	}
  
  /**
   * With no charset parameter, the name is set to UTF-8 and kept, so later calls return the same
   * Charset. A name the JVM does not support raises VBIFlowException, carrying the list of
   * available charsets.
   */
  final public Charset CharsetGet() throws VBIFlowException{
  	if (this.is_charset == null){
  		this.is_charset = "UTF-8";
  	}else if (!Charset.isSupported(this.is_charset)){
  		throw new VBIFlowException(160028, new String[]{Charset.availableCharsets().toString()});
  	}
  	
  	return Charset.forName(this.is_charset);
  }
	
	final private void ResolveCharsetByHeader(String as_content_type){
  	if (as_content_type != null && !as_content_type.isEmpty()){
  		if (as_content_type.contains("charset")){
  			// For "text/html; charset=ISO-8859-1" the split keeps "ISO-8859-1", the text after
  			// "charset=", and the next line strips any semicolons from it.
  			this.is_charset = as_content_type.split("charset=")[1];
  			this.is_charset = this.is_charset.replace(";", "");
  		}
  	}
  }
}
