/*
 * Configures each HTTPS connection from the server's SSLContext. Client-authentication flags are
 * copied from the context's supported parameters. Cipher suites and protocols are then filtered by
 * name and set. Both filters start from everything the provider supports, not from its enabled
 * defaults.
 */
package lib.core.web;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;

import java.util.Vector;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

final class VBIHttpsServerSecurityConfigurator extends HttpsConfigurator{
  VBIHttpsServerSecurityConfigurator(SSLContext ao_ssl_context){
    super(ao_ssl_context);
  }

  @Override
  public void configure(HttpsParameters ao_parameters){
    SSLParameters lo_parameters = getSSLContext().getSupportedSSLParameters();
    // The need and want client-auth flags are taken as the context reports them in its supported
    // parameters.
    ao_parameters.setNeedClientAuth(lo_parameters.getNeedClientAuth());
    ao_parameters.setWantClientAuth(lo_parameters.getWantClientAuth());
    
    String[] ls_strong_ciphers = this.WeakCiphersRemove(lo_parameters);
    String[] ls_strong_protocols = this.WeakProtocolsRemove(lo_parameters);
    ao_parameters.setCipherSuites(ls_strong_ciphers);
    ao_parameters.setProtocols(ls_strong_protocols);
  }
  
  /**
   * Keeps a suite only if its name contains none of the excluded markers. For example,
   * TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256 stays, while TLS_ECDH_RSA_WITH_AES_128_GCM_SHA256 goes
   * because it contains "_ECDH_".
   */
  private String[] WeakCiphersRemove(SSLParameters ao_parameters){
    String[] ls_all_ciphers = ao_parameters.getCipherSuites();
    Vector<String> lo_vct_ciphers = new Vector<String>();
    for (int ln_i = 0; ln_i < ls_all_ciphers.length; ln_i++){
    	String ls_cipher = ls_all_ciphers[ln_i];
      // Static Diffie-Hellman ("_DH_", "_ECDH_"), anonymous and DES suites are weak; the ephemeral
      // ECDHE and DHE suites are the ones that Java 17 still enables, so they stay.
      if (!ls_cipher.contains("_DH_") && !ls_cipher.contains("_ECDH_") && !ls_cipher.contains("_anon_") && !ls_cipher.contains("DES") && !ls_cipher.contains("RC4") && !ls_cipher.contains("NULL") && !ls_cipher.contains("EXPORT")){
        lo_vct_ciphers.add(ls_cipher);
      }
    }
    
    return lo_vct_ciphers.toArray(new String[0]);
  }
  
  /**
   * Keeps TLS names ending in v1.2 or v1.3, such as TLSv1.2 and TLSv1.3. TLSv1 is only remembered
   * for the fallback below. TLSv1.1, SSLv3 and any non-TLS names are dropped.
   */
  private String[] WeakProtocolsRemove(SSLParameters ao_parameters){
    String[] ls_all_protocols = ao_parameters.getProtocols();
    Vector<String> lo_vct_protocols = new Vector<String>();
    String ls_protocol_v1 = null;
    for (int ln_i = 0; ln_i < ls_all_protocols.length; ln_i++){
    	String ls_protocol = ls_all_protocols[ln_i];
      if (ls_protocol.contains("TLS") && (ls_protocol.endsWith("v1.2") || ls_protocol.endsWith("v1.3"))){
        lo_vct_protocols.add(ls_protocol);
      }else if (ls_protocol.contains("TLS") && (ls_protocol.endsWith("v1"))){
        ls_protocol_v1 = ls_protocol;
      }
    }
    
    //Sem TLS v1.2 / v1.3, recorre ao TLS v1.
    if (lo_vct_protocols.size() == 0){
      lo_vct_protocols.add(ls_protocol_v1);
    }
    
    return lo_vct_protocols.toArray(new String[0]);
  }
}
