package lib.interfac;

import lib.interfac.iso20022.AccptrAuthstnReq;
import lib.interfac.iso20022.AccptrAuthstnRspn;
import lib.xml.VBIXml;
import lib.xml.VBIXmlAnnotation;
import lib.xml.VBIXmlException;

/**
 * <p>
 * Esta classe faz a conversão entre uma mensagem <b>XML</b> e os seus campos, incluindo as mensagens ISO 20022 de
 * requisição e resposta de autorização.
 * </p>
 * <p>
 * Esta classe herda da classe {@link VBIXml}, portanto, possui os atributos utilizados para definir o XML de resposta.
 * </p>
 *
 * @see VBIInterfaceISO8583
 * @see VBIXml
 */
@SuppressWarnings("JavadocReference")
public final class VBIInterfaceXml extends VBIXml
{

    // -------------//
    // ATRIBUTOS //
    // -------------//

    /** Bits utilizados na montagem da mensagem. */
    public String                      Bits_Codigo;

    // Mensagens ISO 20022
    @VBIXmlAnnotation(ib_external_class = true)
    public AccptrAuthstnReq            AccptrAuthstnReq;
    /**
     * Each field shares its type's name. Inside this class, a bare AccptrAuthstnReq or
     * AccptrAuthstnRspn in an expression resolves to the field, not the class.
     */
    @VBIXmlAnnotation(ib_external_class = true)
    public AccptrAuthstnRspn           AccptrAuthstnRspn;

    // ---------------//
    // CONSTRUTORES //
    // ---------------//

    public VBIInterfaceXml() throws VBIXmlException
    {
    }

    public VBIInterfaceXml(final String as_xml) throws VBIXmlException
    {
        // Parsing is done by VBIXml, and its VBIXmlException propagates unchanged to the caller.
        super(as_xml);
    }

}
