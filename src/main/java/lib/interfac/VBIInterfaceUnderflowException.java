package lib.interfac;

/**
 * Utilizado pela classe {@link VBIInterfaceISO8583} para representar um erro de
 * underflow em funções de desmontagem de mensagem ISO 8583.
 * 
 * @see VBIInterfaceException
 */
public final class VBIInterfaceUnderflowException extends VBIInterfaceException
{
    /** Construtor de exceptions. */
    public VBIInterfaceUnderflowException(final String as_message)
    {
        super(as_message);
    }
    /** Construtor de exceptions. */
    public VBIInterfaceUnderflowException(final String as_message, final int an_code)
    {
        // Code 160001 marks an empty buffer and 160002 a buffer that ended before the expected
        // data.
        super(as_message, an_code);
    }
}
