package lib.interfac;

/**
 * Utilizado pela classe {@link VBIInterfaceISO8583} para representar um erro de
 * tamanho em funções de desmontagem de mensagem ISO 8583.
 * 
 * @see VBIInterfaceException
 */
public final class VeSInterfaceSizeInvalidException extends VBIInterfaceException
{
    /** Construtor de exceptions. */
    public VeSInterfaceSizeInvalidException(final String as_message)
    {
        // Unlike the underflow exception, this carries no numeric code.
        super(as_message);
    }
}
