package lib.flow;

/**
 * Interface de listener.
 * 
 * 
 */
public interface VBIFlowListener {
    /**
     * Metodo de notificacao.
     * 
     * @param ao_context
     *            Contexto a ser utilizado.
     * @throws VBIFlowException
     */
    void Notifying(VBIFlowContext ao_context) throws VBIFlowException;
}
