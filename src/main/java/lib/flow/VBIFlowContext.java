package lib.flow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import lib.core.VBIApplication;
import lib.core.VBILogger;
import lib.core.VBIMessage;

/**
 * 
 * Define os dados trocados entre fluxos de trabalho.
 * 
 */
public class VBIFlowContext {
    // Aplicacao sendo executada
    private VBIApplication io_application = null;
    // Mapa GERENCIADOR DE objetos "chave/valor"
    private Map<VBIFlowContextKey, Object> io_data = null;
    // Lista de listeners do fluxo
    private List<VBIFlowListener> io_listeners = new CopyOnWriteArrayList<VBIFlowListener>();
    // Thread que executa o fluxo paralelo.
    private VBIFlowThread io_thd_parallel = null;

    /**
     * Construtor padrao.
     */
    public VBIFlowContext(VBIApplication ao_application) {
        // Define a aplicacao a ser utilizada
        this.io_application = ao_application;

        // Inicializa o mapa interno usado para propagar os dados por cada
        // processo do fluxo
        this.io_data = new HashMap<VBIFlowContextKey, Object>();
    }

    /**
     * Retorna o nome do sistema.
     * 
     * @return nome do sistema.
     */
    public final synchronized String SystemGet() {
        // Every accessor locks the context because a forked flow thread shares it with the caller.
        return this.io_application.SystemGet();
    }

    /**
     * 
     * @return a classe de aplicacao.
     */
    public final synchronized VBIApplication ApplicationGet() {
        return this.io_application;
    }
    
    public final synchronized VBIApplication.TYPE ApplicationTypeGet() {
        return this.io_application.TypeGet();
    }    

    /**
     * Servico de mensagem.
     * 
     * 
     * @return Servico de mensagem.
     */
    public final synchronized VBIMessage MessageGet() {
        return this.io_application.MessageGet();
    }

    /**
     * Servico de log.
     * 
     * 
     * @return Servico de log.
     */
    public final synchronized VBILogger LoggerGet() {
        return this.io_application.LoggerGet();
    }

    /**
     * Retorna um objeto do contexto para propagacao.
     * 
     * @param as_key
     *            Chave do objeto no mapa.
     * @return objeto conforme a chave passada.
     */
    public final synchronized Object PropagatedDataGet(String as_key) {
        // Equality uses only the key text, so this finds a value stored under an encoded key with
        // the same text.
        VBIFlowContextKey lo_key = new VBIFlowContextKey(as_key);

        return this.io_data.get(lo_key);
    }

    /**
     * Permite anexar um objeto no mapa espagando pelo processo.
     * 
     * @param as_key
     *            Chave no qual serah armazenado o objeto.
     * @param ao_value
     *            Objeto que serah armazenado no mapa.
     */
    public final synchronized void SpreadData(String as_key, Object ao_value) {
        // HashMap keeps the stored key on replace, so an entry first stored with an encoded key
        // stays marked for encoding.
        VBIFlowContextKey lo_key = new VBIFlowContextKey(as_key);

        this.io_data.put(lo_key, ao_value);
    }

    /**
     * Permite anexar um objeto no mapa espagando pelo processo.
     * 
     * @param ao_key
     *            Chave no qual serah armazenado o objeto.
     * @param ao_value
     *            Objeto que serah armazenado no mapa.
     */
    public final synchronized void SpreadData(VBIFlowContextKey ao_key,
            Object ao_value) {
        // Likewise, an entry first stored with a plain key keeps its plain key and is not picked
        // for encoding.
        this.io_data.put(ao_key, ao_value);
    }

    /**
     * Verifica se o context contem uma determinada chave.
     * 
     * @param as_key
     *            Chave sendo verificada.
     * @return verdadeiro se o objeto existe, caso contrario falso.
     */
    public final synchronized boolean ContainsKey(String as_key) {
        VBIFlowContextKey lo_key = new VBIFlowContextKey(as_key);

        return this.io_data.containsKey(lo_key);
    }

    /**
     * Remove da lista de objetos propagados o objeto identificado pela chave em
     * "as_key".
     * 
     * @param as_key
     *            Chave do objeto propagado que serah removido.
     */
    public final synchronized void PropagatedDataRemove(String as_key) {
        VBIFlowContextKey lo_key = new VBIFlowContextKey(as_key);

        this.io_data.remove(lo_key);
    }

    /**
     * Limpa o mapa de objetos propagados.
     */
    public final synchronized void PropagatedDataClean() {
        // Replaces the map instead of clearing it; a map taken earlier from PropagatedDataGet()
        // keeps its old entries and misses new ones.
        this.io_data = new HashMap<VBIFlowContextKey, Object>();
    }

    /**
     * 
     * Retorna uma lista de dados que devem ser codificados para o proximo passo
     * do fluxo.
     * 
     * @return lista de dados que devem ser codificados para o proximo passo do
     *         fluxo.
     */
    public final synchronized Map<VBIFlowContextKey, Object> PropagatedDataForEncode() {
        // Builds a new map holding only keys marked for encoding.
        Map<VBIFlowContextKey, Object> lo_lst_result = new HashMap<VBIFlowContextKey, Object>();

        for (VBIFlowContextKey lo_key : io_data.keySet()) {
            if (lo_key.Encode()) {
                lo_lst_result.put(lo_key, io_data.get(lo_key));
            }
        }

        // Returns null, not an empty map, when no key is marked; callers must check for null.
        return (lo_lst_result.isEmpty() ? null : lo_lst_result);
    }

    /**
     * Retorna o mapa de dados utilizados para propagar valores para todos os
     * processos internos.
     * 
     * @return o mapa de dados utilizados para propagar valores para todos os
     *         processos internos.
     */
    protected final synchronized Map<VBIFlowContextKey, Object> PropagatedDataGet() {
        // Returns the live map; changes made through it are not guarded by this lock.
        return this.io_data;
    }

    /**
     * Anexa um listener ao contexto do fluxo.
     * 
     * @param ao_listener
     *            Listener para o presente fluxo.
     */
    protected final synchronized void FlowListenerAttach(
            VBIFlowListener ao_listener) {
        // Null is ignored. Duplicates are kept, so a listener added twice is notified twice.
        if (ao_listener != null)
            this.io_listeners.add(ao_listener);
    }

    /**
     * 
     * @return lista de listeners anexados ao contexto.
     */
    protected final synchronized List<VBIFlowListener> FlowListenersGet() {
        // Returns the live list; VBIFlow iterates it outside this lock.
        return this.io_listeners;
    }

    /**
     * Desanexa do contexto o listener informado.
     * 
     * @param ao_listener
     *            Listener sendo desanexado do contexto.
     */
    protected final synchronized void FlowListenerDetach(
            VBIFlowListener ao_listener) {
        // List.remove drops only the first occurrence of a listener added more than once.
        if (ao_listener != null)
            this.io_listeners.remove(ao_listener);
    }

    /**
     * Anexa a thread de um fluxo paralelo.
     * 
     * @param ao_parallel_thread
     *            Thread do fluxo paralelo.
     */
    protected final synchronized void ThreadParallelAttach(
            VBIFlowThread ao_parallel_thread) {
        // Null is ignored, so this cannot empty the slot; ThreadParallelDetach does that.
        if (ao_parallel_thread != null)
            this.io_thd_parallel = ao_parallel_thread;
    }

    /**
     * Este metodo desanexa a thread do contexto de um processo.
     */
    protected final synchronized void ThreadParallelDetach() {
        this.io_thd_parallel = null;
    }

    /**
     * Caso exista uma thread paralela anexada.
     * 
     * @return thread paralela anexa.
     */
    protected final synchronized VBIFlowThread ThreadParallelGet() {
        return this.io_thd_parallel;
    }
}
