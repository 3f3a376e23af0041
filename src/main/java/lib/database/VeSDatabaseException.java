/*
 * Base of the database exceptions here, forwarding a message, a cause or both to VeSException,
 * plus a numeric code for subclasses.
 */
package lib.database;

import lib.type.VeSException;

public class VeSDatabaseException extends VeSException
{
    public VeSDatabaseException( final String as_message ) {
       super( as_message );
    }

    public VeSDatabaseException( final Throwable ao_throwable ) {
       super( ao_throwable );
    }

    public VeSDatabaseException( final String as_message, final Throwable ao_throwable ) {
       super( as_message, ao_throwable );
    }
    
    /**
     * Only subclasses may attach a code, which goes to VeSException unchanged.
     */
    protected VeSDatabaseException( final String as_message, final Throwable ao_throwable,
       final int an_code ) throws IllegalArgumentException {
       super( as_message, ao_throwable, an_code );
    }
}
