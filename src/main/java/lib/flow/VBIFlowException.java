package lib.flow;

import lib.core.VBIException;

/**
 * Classe de excecao.
 * 
 */
public class VBIFlowException extends VBIException {
    /**
     * Keep this fixed so serialized instances stay compatible across builds.
     */
    private static final long serialVersionUID = 3265636992676931756L;
    
    /**
     * Construtor padrao de excecao.
     * 
     * @param an_code
     *            Codigo da mensagem de excecao.
     */
    public VBIFlowException(int an_code) {
        super(an_code);
    }

    /**
     * Construtor padrao de excecao.
     * 
     * @param ao_cause
     *            Excecao que causou o erro.
     */
    public VBIFlowException(Throwable ao_cause) {
        // VBIFlow.Join uses this form for an InterruptedException; VBIFlow.Process wraps other
        // failures with a code instead.
        super(ao_cause);
    }

    /**
     * Construtor padrao de excecao.
     * 
     * @param an_code
     *            Codigo da mensagem de excecao.
     * @param ao_cause
     *            Excecao que causou o erro.
     */
    public VBIFlowException(int an_code, Throwable ao_cause) {
        super(an_code, ao_cause);
    }
    
    /**
     * Construtor padrao de excecao.
     * 
     * @param an_code
     *            Codigo da mensagem de excecao.
     * @param ao_parameter
     *            Parametros para a montagem da mensagem.
     */
    public VBIFlowException(int an_code, Object[] ao_parameter) {
        // Callers in this package pass String arrays, such as the menu label or a listener class
        // name.
        super(an_code, ao_parameter);
    }    
    
    /**
     * Construtor padrao de excecao.
     * 
     * @param an_code
     *            Codigo da mensagem de excecao.
     * @param ao_cause
     *            Excecao que causou o erro.
     * @param ao_parameter
     *            Parametros para a montagem da mensagem.
     */
    public VBIFlowException(int an_code, Throwable ao_cause, 
            Object[] ao_parameter) {
        super(an_code, ao_cause, ao_parameter);
    }       
}
