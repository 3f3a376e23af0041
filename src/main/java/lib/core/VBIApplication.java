/*
 * Base class that boots an application. It sets a default locale, reads logger options from the
 * command-line arguments, and builds one message object that also serves as the logger's resource
 * bundle. It then installs an uncaught-exception handler on the constructing thread. The
 * constructor stores the system, name and type, logging warnings for odd values, and throws for a
 * null type or an unaccepted JVM version. Subclasses can add a version and title afterwards
 * through the protected setters.
 */
package lib.core;

import java.util.Locale;

public abstract class VBIApplication {
   public enum TYPE {
      DESKTOP, SERVICE, WEB;
   }

   private String is_system;
   private String is_name;
   private String is_title;
   private VBIVersion io_version;
   private TYPE io_type;

   private final VBIMessage io_message;
   private final VBILogger io_logger;
   private final Thread.UncaughtExceptionHandler io_ueh;

   /**
    * Uses DESKTOP as the application type.
    */
   public VBIApplication( final String as_system,
                          final String as_name,
                          final String[] as_arguments ) throws
         VBIException {
      this(as_system, as_name, TYPE.DESKTOP, as_arguments);
   }

   public VBIApplication( final String as_system,
                          final String as_name,
                          final VBIApplication.TYPE ao_type,
                          final String[] as_arguments ) throws
         VBIException {
      super();

      // Runs first, so the locale is settled before any logger or message object is created.
      this.LocateAdjust();

      // Logger
      final VBILoggerParameters lo_parameters;
      {
         // With null arguments, the logger gets default parameters and nothing is parsed.
         if(as_arguments != null) {
            lo_parameters = new VBILoggerParameters(as_arguments);
         }
         else {
            lo_parameters = new VBILoggerParameters();
         }
      }

      // Instanciando os objetos essenciais
      final String ls_basename = as_system != null ? as_system : as_name;
      // This one object fills two roles: it is the message source returned by MessageGet, and it
      // is the ResourceBundle that the logger attaches to each record. The logger's base name is
      // the system, or the name when the system is null.
      final VBIMessageInternal lo_internal_bundle = new VBIMessageInternal();
      this.io_message = lo_internal_bundle;
      this.io_logger = new VBILoggerInternal(ls_basename, lo_parameters, lo_internal_bundle);
      // The handler is installed only on the thread running this constructor; threads created
      // later do not get it.
      this.io_ueh = new VBIUncaughtExceptionHandler(this.io_logger, this.io_message);

      /*** CORE DOS TRATAMENTO DE EXCEÇÕES ***/
      Thread.currentThread().setUncaughtExceptionHandler(this.io_ueh);

      // Logs code 160015 with the simple class names of the message, logger and handler objects.
      this.io_logger
            .Log(VBILogger.LEVEL_INFORMATION, 160015, new String[]{this.io_message.getClass().getSimpleName(),
                                                                   this.io_logger.getClass().getSimpleName(),
                                                                   this.io_ueh.getClass().getSimpleName()});

      // The setters run only after the logger exists, because each of them may log a warning.
      this.SystemSet(as_system);

      // A null name throws NullPointerException inside NameSet, which dereferences it.
      this.NameSet(as_name);

      // A null type is logged and then thrown as VBIApplicationException 160005, which aborts
      // construction.
      this.TypeSet(ao_type);

      // Runs last, so its log line can include the system and name just stored.
      this.JvmVersionValidate();

   }

   /**
    * @param as_system
    */
   private final void SystemSet( final String as_system ) {
      // A system longer than 16 characters or containing a space only logs a warning; the value is
      // still stored. A null system, for which the log takes the name, is stored as it is.
      final int ln_max_length = 16;

      if(as_system != null && (as_system.length() > ln_max_length || as_system.indexOf(' ') >= 0)) {
         this.io_logger.Log(VBILogger.LEVEL_WARNING, 160003, new Number[]{ln_max_length});
      }

      this.is_system = as_system;
   }

   /**
    * @param as_name
    */
   private final void NameSet( final String as_name ) {
      // A name longer than 32 characters or containing a space only logs warning 160004; for
      // example, "my app" triggers the warning and is still stored.
      final int ln_max_length = 32;

      if(as_name.length() > ln_max_length || as_name.indexOf(' ') >= 0) {
         this.io_logger.Log(VBILogger.LEVEL_WARNING, 160004, new Number[]{ln_max_length});
      }

      this.is_name = as_name;
   }

   /**
    * @param ao_type
    */
   private final void TypeSet( final TYPE ao_type ) throws
         VBIException {
      if(ao_type == null) {
         this.io_logger.Log(VBILogger.LEVEL_WARNING, 160005);
         throw new VBIApplicationException(160005);
      }

      this.io_type = ao_type;
   }

   /**
    * @param as_title
    */
   @Deprecated
   protected final void TitleSet( final String as_title ) {
      // A double space, not a single one, triggers warning 160006 here; a null title throws
      // NullPointerException.
      final int ln_max_length = 128;

      if(as_title.length() > ln_max_length || as_title.indexOf("  ") >= 0) {
         this.io_logger.Log(VBILogger.LEVEL_WARNING, 160006, new Number[]{ln_max_length});
      }

      this.is_title = as_title;
   }

   /**
    * @param ao_version
    */
   protected final void VersionSet( final VBIVersion ao_version ) {
      // A null version is logged as warning 160007 but is still stored, replacing any earlier
      // version.
      if(ao_version == null) {
         this.io_logger.Log(VBILogger.LEVEL_WARNING, 160007);
      }

      this.io_version = ao_version;
   }

   private final void JvmVersionValidate() throws
         VBIException {
      final String ls_jvm_sersion = System.getProperty("java.version");
      // This list only supplies the warning and exception text; the versions actually accepted are
      // the conditions below, so both must be edited together.
      final String ls_compatible_versions = "1.6.0_45, 1.6.0_65, 1.7, 1.8, 17";

      // Substring test, so "1.8.0_292" matches "1.8", while 1.6 builds pass only for updates 45
      // and 65; Java 17, which the library is built for, passes by its major version.
      if(     ls_jvm_sersion != null
              && (ls_jvm_sersion.contains("1.6.0_45")
              || ls_jvm_sersion.contains("1.6.0_65")
              || ls_jvm_sersion.contains("1.7")
              || ls_jvm_sersion.contains("1.8")
              || ls_jvm_sersion.equals("17")
              || ls_jvm_sersion.startsWith("17."))) {
         this.io_logger
               .Log(VBILogger.LEVEL_INFORMATION, 160017, new String[]{this.is_system
                                                                      + " - "
                                                                      + this.is_name
                                                                      + (this.io_version != null ? "[" + this.io_version + "]" : ""),
                                                                      System.getProperty("java.vendor"),
                                                                      ls_jvm_sersion});
         return;
      }
      else {
         // Logs before throwing, so the rejected version and the accepted list appear in the log
         // as well as in the exception parameters.
         this.io_logger.Log(VBILogger.LEVEL_WARNING, 160008, new String[]{ls_jvm_sersion, ls_compatible_versions});
         throw new VBIApplicationException(160008, new String[]{ls_jvm_sersion, ls_compatible_versions});
      }
   }

   private final void LocateAdjust() {
      Locale lo_locale = Locale.getDefault();
      // The pt-BR fallback applies only when no default locale is returned; an existing default is
      // left unchanged.
      if(lo_locale == null) {
         lo_locale = new Locale("pt", "BR");
         Locale.setDefault(lo_locale);
      }
   }

   /**
    * @return the is_system
    */
   public final synchronized String SystemGet() {
      return this.is_system;
   }

   /**
    * @return the is_name
    */
   public final synchronized String NameGet() {
      return this.is_name;
   }

   /**
    * @return the io_version
    */
   public final synchronized VBIVersion VersionGet() {
      return this.io_version;
   }

   /**
    * @return the io_type
    */
   public final synchronized VBIApplication.TYPE TypeGet() {
      return this.io_type;
   }

   /**
    * @return the io_message
    */
   public final synchronized VBIMessage MessageGet() {
      return this.io_message;
   }

   /**
    * @return the io_logger
    */
   public final synchronized VBILogger LoggerGet() {
      return this.io_logger;
   }

   /**
    * @return the io_ueh
    */
   public final synchronized Thread.UncaughtExceptionHandler UncaughtExceptionHandlerGet() {
      return this.io_ueh;
   }

   @Override
   public boolean equals( final Object ao_other ) {
      // The system and the title take no part in equality, and the same instance is equal to
      // itself without any further checks.
      if(this != ao_other) {
         if(ao_other instanceof VBIApplication) {
            if(!this.is_name.equals(((VBIApplication)ao_other).is_name)
               || this.io_version != null && this.io_version.equals(((VBIApplication)ao_other).io_version) == false
               || !this.io_type.equals(((VBIApplication)ao_other).io_type)) {
               return false;
            }
         }
         else {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // String concatenation renders null as "null"; for example, name app with no version and
      // type DESKTOP hashes the string "appnullDESKTOP".
      return (this.is_name + this.io_version + this.io_type).hashCode();
   }

   @Override
   public String toString() {
      // A missing title or version prints as "null", for example "app - null [null]".
      return this.is_name + " - " + this.is_title + " " + "[" + this.io_version + "]";
   }
}
