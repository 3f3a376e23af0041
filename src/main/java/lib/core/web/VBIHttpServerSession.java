/*
 * Session state for one client: a random non-negative id, the time of its last request, the
 * authenticated principal, data carried between requests, and a set of user resource names. The
 * session manager compares LastRequestGet with the current time to expire idle sessions, and
 * LastRequestUpdate resets that clock.
 */
package lib.core.web;

import com.sun.net.httpserver.HttpPrincipal;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;

/**
 * 
 * <p>Classe usada para gerenciar uma seção do servidor HTTP / HTTPS. Deriva desta, se necessário.</p>
 * 
 * <p>Grande parte de sua funcionalidade é utilizada internamente pelo Web Server durante a criação e gerenciamento da sessão autenticada.<br />
 * Portanto, sua utilização é opcional e depende do contexto de aplicação.</p>
 * 
 * <p>
 * 		Para acessar uma seção, utilize o método <b>SessionGet(HttpExchange)</b>. Através deste objeto, pode-se obter os dados
 * 		propagados entre requisições pelo método <b>PropagatedDataGet()</b>.
 * </p>
 */
public class VBIHttpServerSession{
  /**
   * A single SecureRandom is shared by every session for id generation.
   */
  private static final SecureRandom IO_RANDOM = new SecureRandom();
  private long in_id;
  private long in_last_request;
  private HttpPrincipal io_http_principal;
  private Map<VBIWebFlowContextSessionKey, Object> io_map_data;
  private Set<String> io_set_user_resources;
  
  /**
   * The no-argument form leaves the principal null until HttpPrincipalSet is called.
   */
  protected VBIHttpServerSession(){
    this(null);
  }
  
  protected VBIHttpServerSession(HttpPrincipal ao_http_principal){
    io_http_principal = ao_http_principal;
    // Masking with Long.MAX_VALUE clears the sign bit, so ids range from 0 to 2^63-1 and are never
    // negative.
    in_id = IO_RANDOM.nextLong() & Long.MAX_VALUE;
    in_last_request = System.currentTimeMillis();
  }
  
  final public long IdGet(){
    return in_id;
  }
  
  long LastRequestGet(){
    return in_last_request;
  }
  
  void LastRequestUpdate(){
    in_last_request = System.currentTimeMillis();
  }
  
  HttpPrincipal HttpPrincipalGet(){
    return io_http_principal;
  }
  
  /**
   * Returns the stored map itself, which is null until PropagatedDataKeeps is called, so callers
   * share it rather than receive a copy.
   */
  final public Map<VBIWebFlowContextSessionKey, Object> PropagatedDataGet(){
    return io_map_data;
  }
  
  final public void PropagatedDataKeeps(Map<VBIWebFlowContextSessionKey, Object> ao_map_data){
    io_map_data = ao_map_data;
  }
  
  protected void HttpPrincipalSet(HttpPrincipal ao_http_principal){
  	io_http_principal = ao_http_principal;
  }
  
  protected void UserResourcesSet(Set<String> ao_set_user_resources){
  	io_set_user_resources = ao_set_user_resources;
  }
  
  final protected Set<String> UserResourcesGet(){
  	return io_set_user_resources;
  }
}
