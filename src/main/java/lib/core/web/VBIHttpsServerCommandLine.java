/*
 * Names the command-line switches that VBIHttpsServerParameters reads: keystore path, key password
 * and HTTPS port. It also supplies their help text, while the parsing itself comes from
 * VBICommandLine.
 */
package lib.core.web;

import lib.core.VBICommandLine;

final class VBIHttpsServerCommandLine extends VBICommandLine{
	VBIHttpsServerCommandLine(String[] as_arguments){
		super(as_arguments);
	}
	
  final String keystoreArgumentNameGet(){
    return "-keystore";
  }
  
  final String KeypassArgumentNameGet(){
  	return "-keypass";
  }
  
  final String HttpsPortArgumentNameGet(){
    return "-https-port";
  }
  
  /**
   * The help text, in Portuguese, lists each switch with its meaning and marks the keystore as
   * required.
   */
  @Override
  public String Help(){
  	return "\n\nArgumentos do Web Server:"+
  				 "\n\t"+keystoreArgumentNameGet()+"\tCaminho para o arquivo do certificado digital usado em conexões HTTPS. Obrigatorio."+
  				 "\n\t"+KeypassArgumentNameGet()+"\tSenha para acessar a chave do certificado digital."+
  				 "\n\t"+HttpsPortArgumentNameGet()+"\tPorta HTTPS."
  	;
  }
}
