/*
 * Builds and starts an HTTPS server from command-line arguments. The constructor first checks for
 * a keystore, then a non-empty resource set, then a handler. It then creates the server on the
 * configured port, applies the TLS setup and binds one root context to the authenticator and
 * handler. Finally it starts the session expiry timer for that context. Any failure surfaces as
 * VBIWebException.
 */
package lib.core.web;

import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import lib.core.VBIApplication;
import lib.core.VBIResource;

public final class VBIHttpsServer{
  private final VBIHttpsServerParameters io_parameters;

  public VBIHttpsServer(VBIApplication ao_application, Set<VBIResource> ao_set_resources, VBIHttpHandler ao_http_handler, String[] as_arguments) throws VBIWebException{
    // Null arguments use the defaults, where the keystore is null, so such a call always ends with
    // code 160025.
    io_parameters = as_arguments != null ? new VBIHttpsServerParameters(as_arguments): new VBIHttpsServerParameters();
    if (io_parameters.KeystoreGet() == null || io_parameters.KeystoreGet().isEmpty()){
	    throw new VBIWebException(160025);
    }else if (ao_set_resources != null && !ao_set_resources.isEmpty()){
    	if (ao_http_handler == null){
          throw new VBIWebException(160029);
    	}else{
        try{
      	  this.StartHttpsServer(ao_application, ao_set_resources, ao_http_handler);
        }catch(Exception ao_cause){
          // Any startup error is wrapped with code 160020, keeping the cause.
          throw new VBIWebException(160020, ao_cause);
        }
    	}
    }else{
    	throw new VBIWebException(160019);
    }
    
    
  }
  
  private void StartHttpsServer(VBIApplication ao_application, Set<VBIResource> ao_set_resources, VBIHttpHandler ao_http_handler) throws Exception{
    // A backlog of 0 leaves the pending-connection queue length to the system default.
    HttpsServer lo_https_server = HttpsServer.create(new InetSocketAddress(io_parameters.HttpsPortGet()), 0);
    // A cached pool runs each exchange on a reused or new thread, with no fixed upper limit.
    lo_https_server.setExecutor(Executors.newCachedThreadPool());
    
    SSLContext lo_ssl_context = this.LoadSSLContext();
    lo_https_server.setHttpsConfigurator(new VBIHttpsServerSecurityConfigurator(lo_ssl_context));
    // A single context at "/" receives every request path, so the authenticator runs before the
    // handler for all of them.
    HttpContext lo_context = lo_https_server.createContext("/");
    lo_context.setAuthenticator(new VBIHttpAuthenticator(ao_application, ao_set_resources));
    lo_context.setHandler(ao_http_handler);
    lo_https_server.start();
    // The timer is created only after start and its reference is not kept; its timer thread keeps
    // the task running.
    new VBIHttpServerSessionManager(lo_context);
  }
  
  private SSLContext LoadSSLContext() throws Exception{
    // Without -keypass the keystore and its key are read with an empty password.
    char[] lo_keypass = io_parameters.KeypassGet() == null ? new char[0] : io_parameters.KeypassGet().toCharArray();
    // The keystore file must be in JKS format.
    KeyStore lo_keystore = KeyStore.getInstance("JKS");
    try (FileInputStream lo_jks = new FileInputStream(io_parameters.KeystoreGet())){
      lo_keystore.load(lo_jks, lo_keypass);
    }
    
    KeyManagerFactory lo_key_manager = KeyManagerFactory.getInstance("SunX509");
    lo_key_manager.init(lo_keystore, lo_keypass);
    // The same keystore also serves as the trust store for peer certificates.
    TrustManagerFactory lo_trust_manager = TrustManagerFactory.getInstance("SunX509");
    lo_trust_manager.init(lo_keystore);
    SSLContext lo_ssl_context = SSLContext.getInstance("TLS");
    lo_ssl_context.init(lo_key_manager.getKeyManagers(), lo_trust_manager.getTrustManagers(), null);
    
    return lo_ssl_context;
  }

}
