package lib.flow;

/**
 * Subclasses inherit FieldsGet to look up public fields by case-insensitive name.
 */
public abstract class VBIFlowDecoder extends VBIFlowCoder {
    /**
     * 
     * Alimenta o VBIFlowContext com os valores extraidos de
     * VBIFlowMessage.
     * 
     * @param ao_message Mensagem da qual serao extraidos os dados.
     * @param ao_context  Local que serao armazenados os dados decodificados.
     * @throws VBIFlowException Em caso de erro, deve retornar uma excecao.
     * Excecao VBIFlowException gerada no processamento caracteriza o final do
     * fluxo.
     */
    public abstract void Decode(VBIFlowMessage ao_message, 
            VBIFlowContext ao_context) throws VBIFlowException;    
}
