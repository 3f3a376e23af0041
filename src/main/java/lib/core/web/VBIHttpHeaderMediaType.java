/*
 * Maps a media-type header string onto VBIMediaType constants and makes header objects equal when
 * they hold the same constant. Subclasses call ResolveValueByHeader to fill the value stored in
 * VBIHttpHeader.
 */
package lib.core.web;

import lib.core.VBIMediaType;

abstract class VBIHttpHeaderMediaType extends VBIHttpHeader<VBIMediaType>{
  /**
   * Tests run in order by substring, so the first match wins. "image/png" gives PNG, while any
   * other image type such as "image/jpeg" falls through to IMAGE. Null or an unlisted type leaves
   * the value null.
   */
  protected void ResolveValueByHeader(String as_header){
  	if (as_header == null){
  		super.ValueSet(null);
  	}else if (as_header.contains("text/html")){
  		super.ValueSet(VBIMediaType.HTML);
  	}else if (as_header.contains("text/css")){
  		super.ValueSet(VBIMediaType.CSS);
  	}else if (as_header.contains("application/json")){
  		super.ValueSet(VBIMediaType.JSON);
  	}else if (as_header.contains("application/javascript")){
  		super.ValueSet(VBIMediaType.JavaScript);
  	}else if (as_header.contains("application/pdf")){
  		super.ValueSet(VBIMediaType.PDF);
  	}else if (as_header.contains("image/png")){
  		super.ValueSet(VBIMediaType.PNG);
  	}else if (as_header.contains("image/gif")){
  		super.ValueSet(VBIMediaType.GIF);
  	}else if (as_header.contains("image/x-icon")){
  		super.ValueSet(VBIMediaType.ICO);
  	}else if (as_header.contains("image/")){
  		super.ValueSet(VBIMediaType.IMAGE);
  	}else{
  		super.ValueSet(null);
  	}
  }
  
  @Override
  public int hashCode(){
  	return super.ValueGet().hashCode();
  }
  
  @Override
  public boolean equals(Object ao_that){
    boolean lb_result = false;
    // Two media-type headers are equal when they hold the same constant, compared by reference,
    // which matches hashCode built from that value. Any other object is passed to the inherited
    // equals.
    if (ao_that != null && ao_that instanceof VBIHttpHeaderMediaType){
      lb_result = (((VBIHttpHeaderMediaType)ao_that).ValueGet() == super.ValueGet());
    }else{
      lb_result = super.equals(ao_that);
    }
    
    return lb_result;
  }
}
