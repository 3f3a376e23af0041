package lib.core;

import java.util.logging.Level;

/**
 * The <code>VBILogger</code> interface is an internal logging facility built on the <code>java.util.logging.Level</code> levels. Messages are logged
 * by message code and optional parameters.
 */
public interface VBILogger {
   /**
    * An alias to the FINEST <code>java.util.logging.Level</code> element. Used a smaller variation beyond the messaging codes, should be used only for information about some silent operation.
    */
   public static final Level LEVEL_FINEST = Level.FINEST;
   /**
    * An alias to the FINER <code>java.util.logging.Level</code> element.
    */
   public static final Level LEVEL_FINER = Level.FINER;
   /**
    * An alias to the FINE <code>java.util.logging.Level</code> element. Where the developer should populate information about software behavior.
    */
   public static final Level LEVEL_FINE = Level.FINE;
   /**
    * An alias to the CONFIG <code>java.util.logging.Level</code> element.
    */
   public static final Level LEVEL_CONFIGURATION = Level.CONFIG;
   /**
    * An alias to the INFO <code>java.util.logging.Level</code> element.
    */
   public static final Level LEVEL_INFORMATION = Level.INFO;
   /**
    * An alias to the WARNING <code>java.util.logging.Level</code> element. Define situations which the application have strong signs the objective aren't reached.
    */
   public static final Level LEVEL_WARNING = Level.WARNING;
   /**
    * An alias to the SEVERE <code>java.util.logging.Level</code> element. Define situations which the application will fail or not continue your flow.
    */
   public static final Level LEVEL_SEVERE = Level.SEVERE;

   /**
    * Log a method entry.
    * <p>
    * This is a convenience method that can be used to log entry to a method. A LogRecord with message
    * "ENTRY", log level FINER, and the given sourceMethod and sourceClass is logged.
    *
    * @param as_source_class
    *           name of the calling class
    * @param as_source_method
    *           name of the method
    */
   void Entering( String as_source_class,
                  String as_source_method );

   /**
    * Same as Entering, also recording the call's parameters.
    */
   void Entering( String as_source_class,
                  String as_source_method,
                  Object[] ao_parameters );

   /**
    * Messages are logged by code. The implementation uses the code's decimal string as the record
    * message and attaches a resource bundle that resolves it.
    */
   void Log( Level ao_level,
             int an_code );

   /**
    * Parameters fill the placeholders of the message resolved from the code.
    */
   void Log( Level ao_level,
             int an_code,
             Object[] ao_parameters );

   /**
    * Logs the code together with a throwable.
    */
   void Log( Level ao_level,
             int an_code,
             Throwable ao_cause );

   /**
    * Combines parameters and a throwable for one record.
    */
   void Log( Level ao_level,
             int an_code,
             Object[] ao_parameters,
             Throwable ao_cause );

   /**
    * Log a method return.
    * <p>
    * This is a convenience method that can be used to log returning from a method. A LogRecord with
    * message "RETURN", log level FINER, and the given sourceMethod and sourceClass is logged.
    *
    * @param as_source_class
    *           name of the calling class
    * @param as_source_method
    *           name of the method
    */
   void Exiting( String as_source_class,
                 String as_source_method );

   /**
    * Same as Exiting, also recording the returned value.
    */
   void Exiting( String as_source_class,
                 String as_source_method,
                 Object ao_result );

   /**
    * The internal implementation ignores null and OFF, keeping the previous level.
    */
   void LevelSet( Level level );
}
