/*
 * Holds an HTTP method as a VBIWebMethod, either parsed from the request's method name or given
 * directly, and compares instances by that value.
 */
package lib.core.web;

final class VBIHttpHeaderMethod extends VBIHttpHeader<VBIWebMethod>{
  
	/**
	 * Matching ignores case, so "post" gives POST. Any name other than GET, POST, PUT or DELETE,
	 * null included, is stored as GET.
	 */
	VBIHttpHeaderMethod(String as_method){
    if (VBIWebMethod.GET.name().equalsIgnoreCase(as_method)){
      super.ValueSet(VBIWebMethod.GET);
    }else if (VBIWebMethod.POST.name().equalsIgnoreCase(as_method)){
    	super.ValueSet(VBIWebMethod.POST);
    }else if (VBIWebMethod.PUT.name().equalsIgnoreCase(as_method)){
    	super.ValueSet(VBIWebMethod.PUT);
    }else if (VBIWebMethod.DELETE.name().equalsIgnoreCase(as_method)){
    	super.ValueSet(VBIWebMethod.DELETE);
    }else{
    	super.ValueSet(VBIWebMethod.GET);
    }
  }
	
	VBIHttpHeaderMethod(final VBIWebMethod ao_method){
		super();
		super.ValueSet(ao_method);
	}
	
	@Override
  public int hashCode(){
    return super.ValueGet().hashCode();
  }
  
  @Override
  public boolean equals(Object ao_that){
    boolean lb_result = false;
    if (ao_that != null && ao_that instanceof VBIHttpHeaderMethod){
      // Equality compares the stored method by reference, the same value that hashCode uses.
      lb_result = (((VBIHttpHeaderMethod)ao_that).ValueGet() == super.ValueGet());
    }else{
      lb_result = super.equals(ao_that);
    }
    
    return lb_result;
  }
}
