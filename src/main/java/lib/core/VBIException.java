package lib.core;

import lib.VeSUtil;
import lib.type.VBIDatetime;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <code>VBIException</code> is an abstract class deeply related with the <code>VBIMessage</code> class. An exception carries a message code and
 * optional parameters; when a <code>VBIMessage</code> is set, the message is rendered from that code and parameters.
 * <p>
 * The rendered message and the stack text cover every exception in the cause chain, controlled (<code>VBIException</code>) or not.
 */
public abstract class VBIException extends Throwable {
   /**
    * Keep stable so that serialized instances stay readable.
    */
   private static final long serialVersionUID = -3285488454168988560L;

   protected static final Logger LOGGER = LoggerFactory.getLogger(VBIException.class);

   /**
    * Generic code to non parameterized exceptions.
    */
   public static final int CODE_UNKNOWN = 0;
   /**
    * Code reserved to functional exception from library classes that doesn't have a bufferized data.
    */
   public static final int CODE_LIB_INTERFAC_BUFFER_EMPTY = 160001;
   public static final int CODE_LIB_INTERFAC_BUFFER_INCOMPLETE = 160002;
   public static final int CODE_MODULO_UNDEFINED = 200001;
   public static final int CODE_V$PAGUE_UNDEFINED = 810001;
   public static final int CODE_VBIREPLICATOR_UNDEFINED = 850001;
   public static final int CODE_VBIROUTER_UNDEFINED = 870001;
   public static final int CODE_VBICOBBAN_UNDEFINED = 890001;

   private VBIMessage io_message;
   private Object[] io_parameters;

   /**
    * Simple constructor using code 0.
    */
   private VBIException() {
      // Code 0, which CodeGet also returns for non-numeric messages.
      this(0, null, null);
   }

   protected VBIException( final int an_code ) {
      this(an_code, null, null);
   }

   protected VBIException( final int an_code,
                           final Object[] ao_parameter ) {
      this(an_code, null, ao_parameter);
   }

   protected VBIException( final Throwable ao_cause ) {
      // The Throwable message is the cause's code as text, or the cause's own message for other
      // throwables.
      super(ao_cause instanceof VBIException
            ? String.valueOf(((VBIException)ao_cause).CodeGet())
            : ao_cause.getMessage(), ao_cause);

      if(ao_cause != null) {
         // The stack trace is replaced with the cause's, so traces point to where the cause was
         // thrown.
         this.setStackTrace(ao_cause.getStackTrace());
      }

      // Parameters are inherited only from a VBIException cause.
      this.io_parameters = ao_cause instanceof VBIException ? ((VBIException)ao_cause).ParametersGet() : null;
   }

   protected VBIException( final int an_code,
                           final Throwable ao_cause ) {
      this(an_code, ao_cause, null);
   }

   protected VBIException( final int an_code,
                           final Throwable ao_cause,
                           final Object[] ao_parameter ) {
      // The code is kept as decimal text in the Throwable message; CodeGet parses it back.
      super(String.valueOf(an_code), ao_cause);

      if(ao_cause != null) {
         this.setStackTrace(ao_cause.getStackTrace());
      }

      this.io_parameters = ao_parameter;
   }

   /**
    * Generates a single <code>String</code> message which contains the messages of the given exception and all of its causes.
    * 
    * @param ao_exception
    * @return String
    */
   private final String MessageGet( Throwable ao_exception ) {
      // Joins the messages of the exception and each cause with newlines, skipping empty ones.
      String ls_message = "";

      do {
         String ls_exception_message = "";

         if(this.io_message != null && ao_exception instanceof VBIException) {
            final VBIException lo_exception = (VBIException)ao_exception;
            ls_exception_message = this.io_message.MessageGet(lo_exception.CodeGet(), lo_exception.ParametersGet());
         }
         else {
            ls_exception_message = ao_exception.getMessage();
         }

         if(!"".equals(ls_message) && !"".equals(ls_exception_message)) {
            ls_message += "\n";
         }

         if(!"".equals(ls_exception_message)) {
            ls_message += ls_exception_message;
         }

         final Throwable lo_cause = ao_exception.getCause();

         // Side effect: VBIException causes keep this VBIMessage after the call.
         if(ao_exception instanceof VBIException && lo_cause instanceof VBIException) {
            ((VBIException)lo_cause).MessageSet(this.io_message);
         }

         ao_exception = lo_cause;
      }
      while(ao_exception != null);

      return ls_message;
   }

   private final String StackGet( Throwable ao_exception ) {
      // Starts with a timestamp, then lists each exception in the chain with its frames.
      String ls_message = "at " + new VBIDatetime() + "\n";

      do {
         ls_message += "\n" + "Caused by " + ao_exception.getClass().getName() + (this.io_message != null && ao_exception instanceof VBIException ? this.io_message.MessageGet(((VBIException)ao_exception).CodeGet(), ((VBIException)ao_exception).ParametersGet()) : ao_exception.getMessage() != null ? ": " + ao_exception.getMessage() : "");

         for(final StackTraceElement lo_stack : ao_exception.getStackTrace()) {
            ls_message += "\n" + "\t" + lo_stack.toString();
         }

         ao_exception = ao_exception.getCause();
      }
      while(ao_exception != null);

      return ls_message;
   }

   final Object[] ParametersGet() {
      return this.io_parameters;
   }

   public final int CodeGet() {
      // "160008" yields 160008. A message copied from a non-VBIException cause, such as "boom",
      // yields 0.
      return this instanceof VBIException && super.getMessage() != null && VeSUtil.Decimal(super.getMessage()) ? Integer.valueOf(super.getMessage()) : 0;
   }

   public final String MessageGet() {
      return this.MessageGet(this);
   }

   /**
    * Defines a <b>VBIMessage</b> to be used as information server from message code.<br>
    * <p>
    * Without a <b>VBIMessage</b>, the message is the plain message code.
    *
    * @param ao_message
    */
   public final void MessageSet( final VBIMessage ao_message ) {
      this.io_message = ao_message;
   }

   public final String StackGet() {
      return this.StackGet(this);
   }

   @Override
   public String getMessage() {
      // Without a VBIMessage this is the bare code text. With one it is the rendered chain.
      return this.io_message == null || !(this instanceof VBIException) ? super.getMessage() : this
            .MessageGet(this);
   }

   @Override
   public String getLocalizedMessage() {
      // Always renders the whole chain, using raw messages when no VBIMessage is set.
      return this instanceof VBIException ? this.MessageGet(this) : super.getLocalizedMessage();
   }

   @Override
   public final boolean equals( final Object ao_exception ) {
      // Equality is decided by hashCode alone, which combines the rendered message, the code and
      // the class.
      if(this == ao_exception || ao_exception != null && this.hashCode() == ao_exception.hashCode()) {
         return true;
      }

      return false;
   }

   @Override
   public final int hashCode() {
      return (this.getMessage() + this.CodeGet() + this.getClass()).hashCode();
   }

   @Override
   public final void printStackTrace() {
      // Goes to the slf4j logger at error level, not to standard error.
      this.LOGGER.error(this.StackGet(this));
   }
}
