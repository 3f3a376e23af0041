package lib.core;

import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implement(define) a set of rules to parameters into command line.
 */
public abstract class VBICommandLine {
   /**
    * As the VBICommandLine implements its own log, a reference to a Logger object is necessary.
    */
   protected static final Logger LOGGER = LoggerFactory.getLogger(VBICommandLine.class);
   /**
    * Keyword used to identify a parameter name.
    */
   private static final char KEYWORD_HYPHEN = '-';
   /**
    * Keyword used to associate a parameter name with a value.
    */
   private static final char KEYWORD_EQUAL = '=';

   /**
    * Stores a reference to the command line arguments getted thought the <code>main</code> method.
    */
   private final String[] is_arguments;
   /**
    * This <code>Map</code> is used to organize the parameters of command line.
    */
   private final Map<String, String> io_map_arguments;

   /**
    * Just instanciates this <code>VBICommandLine</code> object storing an arguments array references to validation and organization purpose.
    * 
    * @param as_arguments
    */
   public VBICommandLine( final String[] as_arguments ) {
      super();

      this.is_arguments = as_arguments;

      this.io_map_arguments = new TreeMap<String, String>();

      // Parsing happens at construction, so a null array or an empty-string argument throws here.
      this.ArgumentCreateAndValidate();
   }

   /**
    * Rules. "-key value" pairs the key with the next token when that token has no leading hyphen
    * and no '='. A lone "-key" maps to null. "key=value" splits at the first '='. Anything else is
    * warned about and skipped.
    */
   private final void ArgumentCreateAndValidate() {
      // Example: {"-ll","FINE","-lp","a=b=c"} gives -ll=FINE, -lp=null, a="b=c". "-x=1" becomes
      // the key "-x=1" with no value.
      for(int ln_1 = 0; ln_1 < this.is_arguments.length; ln_1++) {
         String ls_key = null;
         String ls_value = null;

         if(this.is_arguments[ln_1].charAt(0) == KEYWORD_HYPHEN) {
            ls_key = this.is_arguments[ln_1];

            final String ls_next_parameter = ln_1 + 1 < this.is_arguments.length ? this.is_arguments[ln_1 + 1] : null;
            if(ls_next_parameter != null && ls_next_parameter.charAt(0) != KEYWORD_HYPHEN && ls_next_parameter.indexOf(KEYWORD_EQUAL) < 0) {
               ls_value = this.is_arguments[++ln_1];
            }
         }
         else if(this.is_arguments[ln_1].indexOf(KEYWORD_EQUAL) >= 0) {
            final int ln_found_equal = this.is_arguments[ln_1].indexOf(KEYWORD_EQUAL);
            ls_key = this.is_arguments[ln_1].substring(0, ln_found_equal);
            ls_value = this.is_arguments[ln_1].substring(ln_found_equal + 1);
         }
         else {
            this.LOGGER.warn("Argument \"" + this.is_arguments[ln_1] + "\" invalid");
         }

         if(ls_key != null) {
            // Any repeated key is rejected, whichever form it used.
            if(this.io_map_arguments.containsKey(ls_key)) {
               throw new IllegalArgumentException("Argument \"" + this.is_arguments[ln_1] + "\" duplicated");
            }
            else {
               this.io_map_arguments.put(ls_key, ls_value);
            }
         }
      }
   }

   /**
    * A copy of arguments used to create this <code>VBICommandLine</code> object. It's usefull when arguments should be passed to another <code>VBICommandLine</code> object.
    * 
    * @return String[]
    */
   public final String[] ArgumentsGet() {
      // Returns a copy, so callers cannot alter the stored array.
      return this.is_arguments.clone();
   }

   /**
    * Queries for the value associated with a specific key parameter.
    * 
    * @param as_key
    * @return String
    */
   public final String ValueGet( final String as_key ) {
      // Returns null both for an absent key and for a flag given without a value. Use
      // ArgumentExists to tell them apart.
      return this.io_map_arguments.get(as_key);
   }

   /**
    * Queries if a parameter key is present on this <code>VBICommandLine</code> object. It's a shortcut to the ArgumentExists(String) method.
    * 
    * @param as_key
    * @return boolean
    */
   public final boolean ArgumentPresent( final String as_key ) {
      return this.ArgumentExists(as_key);
   }

   /**
    * Queries if a specific key parameter is present on this <code>VBICommandLine</code> object.
    * 
    * @param as_key
    * @return boolean
    */
   public final boolean ArgumentExists( final String as_key ) {
      return this.io_map_arguments.containsKey(as_key);
   }

   /**
    * Generates a text containing the command line syntax.
    */
   public abstract String Help();
}
