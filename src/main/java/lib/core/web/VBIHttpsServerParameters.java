/*
 * Holds the keystore path, key password and HTTPS port, read from command-line switches or taken
 * from defaults. The defaults are no keystore, no password and port 443.
 */
package lib.core.web;

import java.text.NumberFormat;
import java.text.ParseException;

final class VBIHttpsServerParameters{
  private String is_keystore;
  private String is_keypass;
  private int in_https_port;
  
  VBIHttpsServerParameters(){
  	is_keystore = this.DefaultKeystoreGet();
  	is_keypass = this.DefaultKeypassGet();
  	in_https_port = this.DefaultHttpsPortGet();
  }
  
  VBIHttpsServerParameters(String[] as_arguments){
  	VBIHttpsServerCommandLine lo_decoder = new VBIHttpsServerCommandLine(as_arguments);
  	String ls_keystore = lo_decoder.ValueGet(lo_decoder.keystoreArgumentNameGet());
  	String ls_keypass = lo_decoder.ValueGet(lo_decoder.KeypassArgumentNameGet());
  	String ls_https_port = lo_decoder.ValueGet(lo_decoder.HttpsPortArgumentNameGet());
  	
  	// An absent or empty switch value counts as missing and takes the default.
  	is_keystore = (ls_keystore == null || ls_keystore.isEmpty() ? this.DefaultKeystoreGet(): ls_keystore);
  	is_keypass = (ls_keypass == null || ls_keypass.isEmpty() ? this.DefaultKeypassGet(): ls_keypass);
  	
  	// NumberFormat is locale dependent and parse reads only the leading number. "8443" and
  	// "8443abc" both give 8443, while "abc" throws ParseException, which falls back to 443.
  	NumberFormat lo_fomatter = NumberFormat.getIntegerInstance();
  	try{
  		in_https_port = (ls_https_port == null || ls_https_port.isEmpty() ? this.DefaultHttpsPortGet(): lo_fomatter.parse(ls_https_port).intValue());
		}catch (ParseException ex){
			in_https_port = this.DefaultHttpsPortGet();
		}
  }
  
  final public String KeystoreGet(){
    return is_keystore;
  }
  
  final String KeypassGet(){
  	return is_keypass;
  }
  
  final int HttpsPortGet(){
  	return in_https_port;
  }
  
  final private String DefaultKeystoreGet(){
  	return null;
  }
  
  final private String DefaultKeypassGet(){
  	return null;
  }
  
  final private int DefaultHttpsPortGet(){
  	return 443;
  }
}
