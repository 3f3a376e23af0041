package lib.flow;

import java.io.Closeable;
import java.io.IOException;

import lib.core.VBIException;
import lib.core.VBILogger;

/**
 * 
 * Classe base VBIFlow para criar processamentos atomicos encadeados.
 *
 */
public abstract class VBIFlow {
    private VBIFlowContext io_context;

    /**
     * Runs the given task, then its successor, one after another in a loop within this call, until
     * NextTask returns null.
     */
    final void Process(VBIFlowContext ao_context, VBIFlow ao_current_task)
            throws VBIException {
        // Kept so ListenerNotify, ListenerAttach, ListenerDetach, Fork and Join can reach the
        // context; calling them before Process has run here leaves it null.
        this.io_context = ao_context;

        try {
            VBIFlow lo_task = this;
            while (true) {
                // processa a task que estah instanciada em
                // "ao_current_task"
                ao_current_task.Process(ao_context);

                // Busca pela proxima task
                VBIFlow lo_next_task = lo_task.NextTask(ao_context);

                if (lo_next_task == null) {
                    break;
                }
                // The next task runs as its own current task, so its context field is set
                // before it runs.
                lo_next_task.io_context = ao_context;
                lo_task = ao_current_task = lo_next_task;
            }
        } catch (Throwable ao_cause) {
            // A failure in any step reaches this catch once, so close() runs once per listener.
            ListenersClose();

            // A VBIException is rethrown unchanged; any other Throwable is wrapped with code
            // 160011.
            VBIException lo_cause = (ao_cause instanceof VBIException ? (VBIException) ao_cause : new VBIFlowException(
                    160011, ao_cause));
            // Gives the exception the application's message service for building its text.
            lo_cause.MessageSet(io_context.MessageGet());
            throw lo_cause;
        }

    }

    /**
     * Only Closeable listeners are closed, and they stay attached. An IOException is logged at
     * information level with the listener's class name, and closing continues with the rest.
     */
    private final void ListenersClose() {
        for (VBIFlowListener lo_listener : io_context.FlowListenersGet()) {
            if (lo_listener != null && lo_listener instanceof Closeable) {
                try {
                    ((Closeable) lo_listener).close();
                } catch (IOException ao_cause) {
                    VBILogger lo_logger = io_context.LoggerGet();
                    lo_logger.Log(VBILogger.LEVEL_INFORMATION,
                            160012,
                            new String[] { lo_listener.getClass().getName() });
                }
            }
        }
    }

    /**
     * Processo.
     * 
     * @param lo_context
     *            Dados globais para a execucao do fluxo.
     * @throws VBIFlowException
     *             Caso o processamento ocorra com erro, deverah retornar uma
     *             excecao. Toda excecao nao tratada ou lancada caracteriza o
     *             fim do fluxo.
     */
    protected abstract void Process(VBIFlowContext lo_context)
            throws VBIFlowException;

    /**
     * Proxima task a ser executada ao termino da presente "task".
     * 
     * @return Proxima task a ser executada ao termino da presente "task". Caso
     *         seja o final do processamento da thread este metodo deverah
     *         retornar nulo.
     * @throws VBIFlowException
     *             Caso ocorra algum erro deverah retornar uma excecao. Toda
     *             excecao nao tratada ou lancada caracteriza o fim do fluxo.
     */
    protected abstract VBIFlow NextTask(VBIFlowContext lo_context)
            throws VBIFlowException;

    /**
     * Retorna nulo pra indicar o fim de um fluxo.
     * 
     * @return nulo.
     */
    protected VBIFlow EndFlow() {
        // Process stops the chain when NextTask returns null.
        return null;
    }

    /**
     * Permite notificar o "listeners" de que este pode processar.
     * 
     * @throws VBIFlowException
     */
    protected final void ListenerNotify() throws VBIFlowException {
        // Runs in attach order over the live list. A listener that throws stops the rest.
        // Attaching or detaching inside Notifying changes the list during iteration.
        for (VBIFlowListener lo_listener : io_context.FlowListenersGet()) {
            lo_listener.Notifying(this.io_context);
        }
    }

    /**
     * Anexa um listener para ficar escutando o presente fluxo.
     * 
     * @param ao_listener
     *            Listener para o presente fluxo.
     */
    protected final void ListenerAttach(VBIFlowListener ao_listener) {
        if (ao_listener != null)
            this.io_context.FlowListenerAttach(ao_listener);
    }

    /**
     * Caso o presente fluxo possua um "listener", este metodo serve para
     * desanexa-lo.
     * 
     * @param ao_listener
     */
    protected final void ListenerDetach(VBIFlowListener ao_listener) {
        if (ao_listener != null)
            this.io_context.FlowListenerDetach(ao_listener);
    }

    /**
     * Execucao do fluxo fork dentro de uma nova thread.
     * 
     * @param ao_flow
     *            Novo fluxo.
     * @throws VBIFlowException
     */
    protected final void Fork(VBIFlow ao_flow) throws VBIFlowException {
        if (ao_flow != null) {
            VBIFlowThread lo_thread = io_context.ThreadParallelGet();

            // A context holds one parallel thread; a second Fork before the first finishes logs a
            // warning and throws. The slot is freed only at the end of VBIFlowThread.run.
            if (lo_thread != null) {
                io_context.LoggerGet()
                        .Log(VBILogger.LEVEL_WARNING,
                                160009);

                throw new VBIFlowException(
                        160009);
            } else {
                lo_thread = new VBIFlowThread(ao_flow, io_context);
                io_context.ThreadParallelAttach(lo_thread);
            }

            lo_thread.setUncaughtExceptionHandler(io_context
                    .ApplicationGet().UncaughtExceptionHandlerGet());
            lo_thread.start();
        }
    }

    /**
     * Aguarda o termino da thread paralela, caso exista.
     * 
     * @throws VBIFlowException
     */
    protected final void Join() throws VBIFlowException {
        // Returns at once when no thread is attached, including after a forked flow has finished
        // and detached itself.
        VBIFlowThread lo_parallel_thread = io_context.ThreadParallelGet();

        if (lo_parallel_thread != null) {
            try {
                lo_parallel_thread.join();
            } catch (InterruptedException ex) {
                // The interruption ends the flow like any other exception.
                throw new VBIFlowException(ex);
            }
        }
    }
}
