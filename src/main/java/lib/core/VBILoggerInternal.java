/*
 * A java.util.logging Logger that implements VBILogger by turning each message code into a record.
 * The record's text is the code, and its resource bundle is the shared message object, so
 * formatters look up the text and fill in the parameters. The constructor attaches a rotating file
 * handler, plus a standard-output handler when requested. It applies the configured level to the
 * logger and its handlers and cuts off the parent handlers. The Entering and Exiting variants
 * delegate straight to the Logger methods.
 */
package lib.core;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ResourceBundle;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * @see VBILogger
 */
final class VBILoggerInternal extends Logger implements VBILogger {
   /**
    * Attached to every record built here; it is looked up with the code string as the key.
    */
   private final ResourceBundle io_messages;

   protected VBILoggerInternal( final String as_basename, final VBILoggerParameters ao_parameters, final
   ResourceBundle ao_messages ) {
	  super(as_basename, null); // Sem nome de "resource bundle"; o bundle é atribuído a cada registro

	  // The handlers must exist before LevelSet, which copies the level onto whichever handlers
	  // are present at that moment.
	  this.HandlersCreate(as_basename, ao_parameters);
	  this.LevelSet(ao_parameters.LevelGet());

	  // Keeps records away from the parent loggers' handlers, so only the handlers added here
	  // write them.
	  this.setUseParentHandlers(false);

	  this.io_messages = ao_messages;
   }

   private final void HandlersCreate(final String as_basename, final VBILoggerParameters ao_parameters) {
	  if(ao_parameters.ConsoleEnabled()) {
		 final Handler lo_prompt = new PromptHandler();
		 this.addHandler(lo_prompt);
	  }

	  try {
		 // %u and %g are the unique and generation numbers, so base name app first writes
		 // app0-0.log. Files rotate after FileLengthGet bytes, FileAmountGet files are kept, and
		 // existing files are appended to.
		 final Handler lo_file = new FileHandler(as_basename + "%u-%g" + ".log", ao_parameters.FileLengthGet(), ao_parameters.FileAmountGet(), true);
		 lo_file.setFormatter(new SimpleFormatter());
		 this.addHandler(lo_file);
	  } catch(final IOException ex) {
		 // An I/O failure becomes an unchecked exception and aborts construction of the logger.
		 throw new RuntimeException(ex);
	  }

	  return;
   }

   @Override
   public final void Entering(final String as_source_class, final String as_source_method) {
	  this.entering(as_source_class, as_source_method);

	  return;
   }

   @Override
   public final void Entering(final String as_source_class, final String as_source_method, final Object[] ao_parameters) {
	  this.entering(as_source_class, as_source_method, ao_parameters);

	  return;
   }

   @Override
   public final void Log(final Level ao_level, final int an_code) {
	  this.log(this.LogRecordCreate(ao_level, an_code));

	  return;
   }

   @Override
   public final void Log(final Level ao_level, final int an_code, final Object[] ao_parameters) {
	  this.log(this.LogRecordCreate(ao_level, an_code, ao_parameters));

	  return;
   }

   @Override
   public final void Log(final Level ao_level, final int an_code, final Throwable ao_cause) {
	  this.log(this.LogRecordCreate(ao_level, an_code, ao_cause));

	  return;
   }

   @Override
   public final void Log(final Level ao_level, final int an_code, final Object[] ao_parameters, final Throwable ao_cause) {
	  this.log(this.LogRecordCreate(ao_level, an_code, ao_parameters, ao_cause));

	  return;
   }

   @Override
   public final void Exiting(final String as_source_class, final String as_source_method) {
	  this.exiting(as_source_class, as_source_method);

	  return;
   }

   @Override
   public final void Exiting(final String as_source_class, final String as_source_method, final Object ao_result) {
	  this.exiting(as_source_class, as_source_method, ao_result);

	  return;
   }

   @Override
   public final void LevelSet(final Level ao_new_level) {
	  // A null or OFF level is ignored, and the earlier level stays on both the logger and its
	  // handlers.
	  if(ao_new_level == null || ao_new_level == Level.OFF) { }
	  else {
		 for(final Handler lo_handler : this.getHandlers()) {
			lo_handler.setLevel(ao_new_level);
		 }

		 this.setLevel(ao_new_level);
	  }

	  return;
   }

   /**
    * The code string is the message key; for example, 160015 becomes "160015". The empty source
    * names stop the record from inferring its caller from the stack.
    */
   private final LogRecord LogRecordCreate(final Level ao_level, final int an_code) {
	  // Geração do registro
	  final LogRecord lo_result = new LogRecord(ao_level, String.valueOf(an_code));
	  lo_result.setLevel(ao_level);
	  lo_result.setSourceClassName("");
	  lo_result.setSourceMethodName("");
	  lo_result.setResourceBundle(this.io_messages);

	  return lo_result;
   }

   private final LogRecord LogRecordCreate(final Level ao_level, final int an_code, final Throwable ao_cause)
   {
	  final LogRecord lo_result = this.LogRecordCreate(ao_level, an_code);
	  lo_result.setThrown(ao_cause);

	  return lo_result;
   }

   private final LogRecord LogRecordCreate(final Level ao_level, final int an_code, final Object[] ao_parameters)
   {
	  final LogRecord lo_result = this.LogRecordCreate(ao_level, an_code);
	  lo_result.setParameters(ao_parameters);

	  return lo_result;
   }

   private final LogRecord LogRecordCreate(final Level ao_level, final int an_code, final Object[] ao_parameters,
											final Throwable ao_cause) {
	  final LogRecord lo_result = this.LogRecordCreate(ao_level, an_code, ao_parameters);
	  lo_result.setThrown(ao_cause);

	  return lo_result;
   }

   /**
    * ConsoleHandler sets System.err through setOutputStream when it is constructed; this override
    * sends output to System.out whatever stream it is given.
    */
   private class PromptHandler extends ConsoleHandler {
	  @Override
	  protected synchronized void setOutputStream(final OutputStream ao_out) throws SecurityException {
		 super.setOutputStream(System.out);

		 return;
	  }
   }
}
