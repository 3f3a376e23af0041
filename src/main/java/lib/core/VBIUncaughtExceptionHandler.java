package lib.core;

/**
 * Uncaught exception uniformation handler<br>
 *
 * @link Thread.UncaughtExceptionHandler
 */

final class VBIUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler 
{
	private VBILogger io_logger = null ;
	private VBIMessage io_message = null ;
	
	/**
	 * Costruttore
	 * 
	 * @param ao_logger  Logger di riferimento
	 * @param ao_message Repository dei messaggi di riferimento
	 * 
	 * @throws IllegalArgumentException Argomento non conforme
	 */
	VBIUncaughtExceptionHandler (final VBILogger ao_logger, final VBIMessage ao_message)
	{
		// Both collaborators are checked here, so uncaughtException can use them without null
		// checks.
		if (ao_logger == null)
		{
			throw new IllegalArgumentException ("The logger can't be null") ;
		}
		
		if (ao_message == null)
		{
			throw new IllegalArgumentException ("The message can't be null") ;
		}
		
		this.io_logger = ao_logger ;
		this.io_message = ao_message ;
	}
	
	@Override
	public final void uncaughtException (final Thread ao_thread, final Throwable ao_cause) 
	{
		String ls_thread_info ;
		
		// The repository is attached before logging so the exception has it while it is being
		// logged.
		if (ao_cause instanceof VBIException)
		{
			((VBIException) ao_cause).MessageSet (this.io_message) ;
		}
		
		// Recupera informazioni di contesto
		
		ls_thread_info = (ao_thread != null) ? ao_thread.getId () + ((ao_thread.getName () != null) ? "-" + ao_thread.getName () : "") : "Unknown id" ;
		
		// Two entries are written: first the cause, then the thread as "id-name", for example
		// "1-main", or "Unknown id" when there is no thread.
		this.io_logger.Log (VBILogger.LEVEL_SEVERE, 160014, ao_cause) ;
		this.io_logger.Log (VBILogger.LEVEL_SEVERE, 160018, new String[] {ls_thread_info}) ;
	}
}
