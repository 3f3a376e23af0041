package lib.flow;

import lib.core.VBILogger;

/**
 * 
 * Thread para fluxos paralelos.
 * 
 */
final class VBIFlowThread extends Thread {
    // Fluxo sendo executado ao abrir a thread
    private VBIFlow io_flow = null;

    // Contexto do fluxo sendo executado.
    private VBIFlowContext io_context;

    /**
     * Construtor padrao.
     * 
     * @param ao_flow
     *            Fluxo sendo processado dentro da presente thread.
     * @param ao_context
     *            Contexto do fluxo.
     */
    protected VBIFlowThread(VBIFlow ao_flow, VBIFlowContext ao_context) {
        this.io_flow = ao_flow;
        this.io_context = ao_context;
    }

    /**
     * Executa o fluxo paralelo e, ao terminar, desanexa a thread do contexto.
     */
    @Override
    public final void run() {
        try {
            this.io_flow.Process(this.io_context, this.io_flow);
        } catch (Throwable ex) {
            // Failures are logged as a warning and not rethrown, so Join returns normally even
            // when the forked flow failed.
            VBILogger lo_logger = this.io_context.LoggerGet();

            // Escreve no log mensagem de aviso
            lo_logger.Log(
                    VBILogger.LEVEL_WARNING, 
                    160010, ex);
        } finally {
            // Frees the context's single parallel slot so another Fork can run, and later Joins
            // return at once.
            this.io_context.ThreadParallelDetach();
        }
    }
}
