/*
 * Holds the acceptor cancellation advice response as nested public fields on top of VBIXml. It has
 * a header with function, creation time and version, and a CxlAdvcRspn branch with merchant and
 * transaction parts, the latter carrying identification and a Rspn String. Every reference starts
 * null, and nested objects are inner instances created through their parents.
 */
package lib.interfac.iso20022;

import lib.type.VBIDatetime;
import lib.type.VeSInteger;
import lib.xml.VBIXml;
import lib.xml.VBIXmlException;

/**
 * The merchant here is flat: Mrchnt.Id is a String rather than the nested Id class the advice
 * uses, so the value sits at CxlAdvcRspn.Envt.Mrchnt.Id.
 */
public final class AccptrCxlAdvcRspn extends VBIXml
{

    // /AcceptorCancellationAdviceResponse
    public Hdr Hdr;
    /**
     * <b>Acceptor CancellationAdviceResponse / CancellationAdviceResponse </b>
     */
    public CxlAdvcRspn CxlAdvcRspn;

    // /AcceptorCancellationAdviceResponse/Hdr
    final public class Hdr
    {
        // /AcceptorCancellationAdviceResponse/Header/MessageFunction
        public String MsgFctn;
        // /AcceptorCancellationAdviceResponse/Header/CreationDateTime
        public VBIDatetime CreDtTm;
        // /AcceptorCancellationAdviceResponse/Header/ProtocolVersion
        public String PrtcolVrsn;
    }

    // /AcceptorCancellationAdviceResponse/CancellationAdviceResponse
    final public class CxlAdvcRspn
    {
        // /AcceptorCancellationAdviceResponse/CancellationAdviceResponse/Environment
        public Envt Envt;
        // /AcceptorCancellationAdviceResponse/CancellationAdviceResponse/Transaction
        public Tx Tx;

        // /AcceptorCancellationAdviceResponse/CancellationAdviceResponse/Environment
        final public class Envt
        {
            // /AcceptorCancellationAdviceResponse/CancellationAdviceResponse/Environment/Merchant
            public Mrchnt Mrchnt;

            // /AcceptorCancellationAdviceResponse/CancellationAdviceResponse/Environment/Merchant
            final public class Mrchnt
            {
                // /AcceptorCancellationAdviceResponse/CancellationAdviceResponse/Environment/Merchant/Identification
                public String Id;
            }
        }

        // /AcceptorCancellationAdviceResponse/CancellationAdviceResponse/Transaction
        final public class Tx
        {
            // /AcceptorCancellationAdviceResponse/CancellationAdviceResponse/Transaction/TxIdentification
            public TxId TxId;
            // /AcceptorCancellationAdviceResponse/CancellationAdviceResponse/Transaction/TransactionResponse
            public String Rspn;

            /**
             * TxDtTm has no is_date_mask here, unlike the advice's, and TxRef stays VeSInteger.
             */
            final public class TxId
            {
                // /AcceptorCancellationAdviceResponse/CancellationAdviceResponse/Transaction/TxIdentification/DateTime
                public VBIDatetime TxDtTm;
                // /AcceptorCancellationAdviceResponse/CancellationAdviceResponse/Transaction/TxIdentification/InterfacingTag
                public VeSInteger TxRef;
            }
        }
    }

    /**
     * The empty body runs VBIXml's no-argument constructor implicitly.
     */
    public AccptrCxlAdvcRspn () throws VBIXmlException
    {
    }

    /**
     * Hands the XML text and UTF8EncodingGet encoding to VBIXml; a VBIXmlException propagates.
     */
    public AccptrCxlAdvcRspn (String as_xml) throws VBIXmlException
    {
        super (as_xml, VBIXml.UTF8EncodingGet ());
    }
} // public final class AccptrCxlAdvcRspn extends VBIXml
