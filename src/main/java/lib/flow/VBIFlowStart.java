package lib.flow;

import lib.core.VBIException;

public abstract class VBIFlowStart extends VBIFlow {
    // Contexto do fluxo.
    private final VBIFlowContext io_context;
    
    /**
     * Leaves the context null; Start() would then pass null, so objects built this way need
     * Start(VBIFlowContext).
     */
    public VBIFlowStart() {
        this.io_context = null;
    }
       
    /**
     * Construtor padrao.
     * 
     * @param ao_context
     *            Contexto dos dados do fluxo.
     */
    public VBIFlowStart(VBIFlowContext ao_context) {
        // Define o contexto com os dados do fluxo.
        this.io_context = ao_context;
    }
    

    /**
     * Inicio do processo.
     * 
     * @throws VBIException
     */
    public final void Start() throws VBIException {
        super.Process(this.io_context, this);
    }

    /**
     * Inicio do processo.
     * 
     * @param ao_context
     *            Contexto dos dados do inicio do processo.
     * @throws VBIException
     */
    public final void Start(VBIFlowContext ao_context) throws VBIException {
        // The given context is used, not the one held from the constructor.
        super.Process(ao_context, this);
    }       
}
