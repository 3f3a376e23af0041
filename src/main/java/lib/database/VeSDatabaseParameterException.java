/*
 * Subtype of VeSDatabaseException created only within this package or by subclasses; its
 * constructors forward message, cause and code unchanged.
 */
package lib.database;

public class VeSDatabaseParameterException extends VeSDatabaseException
{

    protected VeSDatabaseParameterException(String as_message)
    {
        super(as_message);
    }

    protected VeSDatabaseParameterException(String as_message, Throwable ao_throwable)
    {
        super(as_message, ao_throwable);
    }

    protected VeSDatabaseParameterException(String as_message, Throwable ao_throwable, int an_code)
            throws IllegalArgumentException
    {
        super(as_message, ao_throwable, an_code);
    }

}
