/*
 * Defines an abstract checked exception that carries an integer code and shows a nonzero code in
 * brackets ahead of the message. A wrapping constructor copies the wrapped throwable's message and
 * stack trace and, from another VeSException, its code. Static helpers walk a cause chain to build
 * a combined message or a full stack text, and instance versions apply them to the exception
 * itself. Equality and hash are based on message, code and class together.
 */
package lib.type;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Exceção base com código numérico opcional, prefixado à mensagem.
 */
public abstract class VeSException extends Exception {
    private static final long serialVersionUID = -1639653387369850484L;

    /**
     * One logger is shared by every subclass and is used by StackPrint.
     */
    protected static final Logger LOGGER = LoggerFactory.getLogger(VeSException.class);
    
    private static final String CODE_MASK            = "000000";
    private static final int    CODE_MAXIMUM         = 999999;
    
    public static final int CODE_UNKNOWED            = 0;
    public static final int CODE_AUTHENTICATE_CANCEL = 8;
    
    public static final int CODE_LIB_INTERFAC_BUFFER_EMPTY      = 160001;
    public static final int CODE_LIB_INTERFAC_BUFFER_INCOMPLETE = 160002;
    public static final int CODE_LIB_DATABASE_BASE              = 300000;
    public static final int CODE_LIB_DATABASE_DUPLICATE_KEY     = CODE_LIB_DATABASE_BASE + 1;
    public static final int CODE_LIB_DATABASE_DISCONNECTED      = 309990;
    public static final int CODE_LIB_DATABASE_NOT_CONNECTED     = 309991;
    
    public static final int CODE_MODULO_UNDEFINED       = 500000;
    public static final int CODE_V$PAGUE_UNDEFINED      = 810000;
    public static final int CODE_VBIREPLICATOR_UNDEFINED = 850000;
    public static final int CODE_VBIROUTER_UNDEFINED     = 870000;
    public static final int CODE_VBICOBBAN_UNDEFINED     = 890000;
    
    /**
     * 0 (CODE_UNKNOWED) means no code. Only the constructors that take a code set a nonzero value,
     * and they refuse 0.
     */
    public final int in_code;
    
    protected VeSException(){
        this.in_code = VeSException.CODE_UNKNOWED;
    }
    
    protected VeSException(String as_message){
        super(as_message);
        this.in_code = VeSException.CODE_UNKNOWED;
    }
    
    protected VeSException(Throwable ao_throwable){
        this(null, ao_throwable);
    }
    
    protected VeSException(String as_message, Throwable ao_throwable){
        // Message rules: with no message, the throwable's message is used; with both, the result
        // is "message: throwable message"; with neither, a fixed placeholder text is used.
        super((as_message == null ? (ao_throwable == null ? "Message and throwable are null ?!?!" : ao_throwable.getMessage()) 
                                  : as_message + (ao_throwable == null ? "" :  ": " + ao_throwable.getMessage())));
        int ln_code  = 0;
        
        if (ao_throwable != null) {
            // Only the wrapped throwable's message and stack trace are copied. getCause() of this
            // exception stays null, so MessageGet and StackGet do not reach the wrapped throwable.
            this.setStackTrace(ao_throwable.getStackTrace());
            if (ao_throwable instanceof VeSException){
                // The code is inherited only from another VeSException; any other throwable leaves
                // it at 0.
                ln_code = ((VeSException) ao_throwable).in_code;
            }
        }
        
        this.in_code = ln_code;
    }
    
    protected VeSException(String as_message, int an_code){
        // The message is built before CodeCheck runs, so a 0 code still throws
        // IllegalArgumentException from CodeCheck.
        super(MessageFormat(an_code, as_message));
        this.in_code = CodeCheck(an_code);
    }
    
    protected VeSException(String as_message, Throwable ao_throwable, int an_code) throws IllegalArgumentException{
        super(MessageFormat(an_code, as_message), ao_throwable);
        this.in_code = CodeCheck(an_code);
    }
    
    private final int CodeCheck(int an_code){
        if (an_code == VeSException.CODE_UNKNOWED){
            throw new IllegalArgumentException("\"CODE_UNKNOWED\" can't be " + 
                                                      "specifed as argument");
        }
        
        return an_code;
    }


    private static final String MessageFormat(int an_code, String as_message){
        // Code 0 leaves the message unchanged. Any other code is formatted by VeSNumber with the
        // mask "00000", put in square brackets and placed before the message.
        return an_code == VeSException.CODE_UNKNOWED ? as_message 
                                                     : "[" + 
                                                        VeSNumber.format(an_code, 
                                                "00000") + "] " + as_message ;
    }
    
    @Override
    public final boolean equals(Object ao_exception){
        // Two exceptions are equal when their hashes match, so separate instances with the same
        // message, code and class compare equal.
        return this == ao_exception || (ao_exception != null && this.hashCode() == ao_exception.hashCode());
    }
    
    @Override
    public final int hashCode(){
        // Hashes the text made of message, code and class name together.
        return (this.getMessage() + this.in_code + this.getClass()).hashCode();
    }
    
    /**
     * ao_throwable must not be null, because it is read before any check. Each message is added
     * only if its text is not already in the result.
     */
    public static final String MessageGet(Throwable ao_throwable){
        String ls_message = "";
        
        do {
            // At each level the cause's message is taken in place of the level's own. For A("x")
            // caused by B("y") caused by C("z"), the loop adds "y", then "z", then skips the
            // repeated "z", so the result is "y\nz".
            final String ls_throwable_message = ao_throwable.getCause() != null 
                              ? ao_throwable.getCause().getMessage() 
                              : ao_throwable.getMessage() == null 
                                                ? ao_throwable.toString() 
                                                : ao_throwable.getMessage();
            
            if (ls_throwable_message != null && !ls_message.contains(ls_throwable_message)) {
                ls_message += ls_throwable_message + "\n";
            }
            
            ao_throwable = ao_throwable.getCause();
        }while(ao_throwable != null);
        
        return ls_message.trim();
    }
    
    public static final String StackGet(final Throwable ao_throwable) {
        // Starts with a timestamp line, then adds a "Caused by" block for every throwable in the
        // chain, including the first one.
        String ls_message = "at " + (new VBIDatetime()) + "\n";
        Throwable lo_throwable = ao_throwable;
        
        do{
            ls_message += "\n"
                    + "Caused by " + lo_throwable.getClass().getName()
                    + (lo_throwable.getMessage() != null ? (": " + lo_throwable.getMessage()) : "")
                    + "\n";
            for(StackTraceElement lo_stack : lo_throwable.getStackTrace()){
                ls_message += "\t" + lo_stack.toString() + "\n";
            }
            
            lo_throwable = lo_throwable.getCause();
        }while(lo_throwable != null);
        
        return ls_message;
    }

    public static final void StackPrint(final Throwable ao_throwable) {
        // Sends the throwable and its stack to SLF4J at error level under a fixed tag.
        LOGGER.error("[PRINTSTACK]", ao_throwable);
    }
    
    public final String MessageGet(){
        return MessageGet(this);
    }
    
    public final String StackGet(){
        return StackGet(this);
    }
}
