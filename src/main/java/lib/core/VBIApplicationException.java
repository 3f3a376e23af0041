/*
 * Concrete VBIException raised during application start-up, such as for a null type or a rejected
 * JVM version; each constructor only forwards the code, cause and parameters to the superclass.
 */
package lib.core;

public class VBIApplicationException extends VBIException {
   private static final long serialVersionUID = 3265636992676931756L;

   public VBIApplicationException( final int an_code ) {
      super(an_code);

      return;
   }

   /**
    * When the cause is a VBIException, its code and parameters are carried over to this exception.
    */
   public VBIApplicationException( final Throwable ao_cause ) {
      super(ao_cause);

      return;
   }

   public VBIApplicationException( final int an_code,
                                   final Throwable ao_cause ) {
      super(an_code, ao_cause);

      return;
   }

   public VBIApplicationException( final int an_code,
                                   final Object[] ao_parameter ) {
      super(an_code, ao_parameter);

      return;
   }

   public VBIApplicationException( final int an_code,
                                   final Throwable ao_cause,
                                   final Object[] ao_parameter ) {
      super(an_code, ao_cause, ao_parameter);

      return;
   }
}
