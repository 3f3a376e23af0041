package lib.flow;

/**
 * PropagatedDataForEncode returns only keys created with encode true, and returns null when there
 * are none.
 */
public abstract class VBIFlowEncoder extends VBIFlowCoder {
    /**
     * 
     * Recupera informacoes no VBIFlowContext e codifica no VBIFlowMessage.
     * 
     * @param ao_context
     *      Local que guarda todos os dados globais para o processo deste fluxo.
     * @return retorno de mensagem do processo com dados codificados.
     * @throws VBIFlowException Em caso de erro, deve retornar uma excecao. 
     *  Excecao VBIFlowException gerada no processamento caracteriza o final 
     *  do fluxo.
     */
    public abstract VBIFlowMessage Encode(VBIFlowContext ao_context) 
            throws VBIFlowException;
}
