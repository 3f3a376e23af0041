package lib.flow;

/**
 * 
 * Mensagem de fluxo.
 * 
 */
public class VBIFlowMessage {
    // Dados da mensagem
    private final byte[] ih_content;

    /**
     * Construtor padrao.
     * 
     * @param ah_message
     *            Mensagem sendo convertida.
     */
    public VBIFlowMessage(byte[] ah_message) {
        // The array is stored as given, so later changes by the caller show through ContentGet.
        this.ih_content = ah_message;
    }

    /**
     * Retorna o conteudo da mensagem.
     */
    public byte[] ContentGet() {
        return this.ih_content;
    }
}
