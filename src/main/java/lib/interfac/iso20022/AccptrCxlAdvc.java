/*
 * Models the acceptor cancellation advice on top of VBIXml. It has a header whose MsgFctn starts
 * with a preset value, and a CxlAdvc branch with merchant identification and a transaction. The
 * transaction carries its own identification, amount details and a receipt reference to the
 * original transaction. Nested classes are inner classes with fields that start null. Instances
 * come from the empty constructor or from XML text passed to VBIXml with the UTF8EncodingGet
 * encoding.
 */
package lib.interfac.iso20022;

import lib.type.VBIDatetime;
import lib.type.VeSInteger;
import lib.xml.VBIXml;
import lib.xml.VBIXmlAnnotation;
import lib.xml.VBIXmlException;

/**
 * Hdr.MsgFctn here gets "CCAV" from a field initializer, so every new Hdr starts with that value
 * but the field stays assignable. This differs from the authorisation request's static final
 * constant.
 */
@VBIXmlAnnotation (is_document_name="<Document xmlns=\"urn:AcceptorCancellationAdviceV02.1\">")
public final class AccptrCxlAdvc extends VBIXml
{

    // /AcceptorCancellationAdvice
    public Hdr Hdr;

    // /AcceptorCancellationAdvice
    public CxlAdvc CxlAdvc;

    // /AcceptorCancellationAdvice/Hdr
    final public class Hdr
    {
        // /AcceptorCancellationAdvice/Header/MessageFunction
        public String MsgFctn = "CCAV";
        // /AcceptorCancellationAdvice/Header/ProtocolVersion
        public String PrtcolVrsn;
    }

    // /AcceptorCancellationAdvice/ACAdvice
    final public class CxlAdvc
    {
        // /AcceptorCancellationAdvice/ACAdvice/Environment
        public Envt Envt;
        // /AcceptorCancellationAdvice/ACAdvice/Transaction
        public Tx Tx;

        // /AcceptorCancellationAdvice/ACAdvice/Environment
        final public class Envt
        {
            /**
             * Merchant identification is nested as Envt.Mrchnt.Id.Id, each level created through
             * its parent.
             */
            public Mrchnt Mrchnt;

            // /AcceptorCancellationAdvice/ACAdvice/Environment/Merchant
            final public class Mrchnt
            {
                public Id Id;

                // /AcceptorCancellationAdvice/ACAdvice/Environment/Merchant/Identification
                final public class Id
                {
                    // /AcceptorCancellationAdvice/ACAdvice/Environment/Merchant/Identification/Identification
                    public String Id;
                }
            }
        }

        // /AcceptorCancellationAdvice/ACAdvice/Transaction
        final public class Tx
        {
            // /AcceptorCancellationAdvice/ACAdvice/Transaction/InitiatorTxIdentification
            public String InitrTxId;
            // /AcceptorCancellationAdvice/ACAdvice/Transaction/TransactionIdentification
            public TxId TxId;
            // /AcceptorCancellationAdvice/ACAdvice/Transaction/TransactionDetails
            public TxDtls TxDtls;
            // /AcceptorCancellationAdvice/ACAdvice/Transaction/OriginalTransaction
            public OrgnlTx OrgnlTx;

            /**
             * TxDtTm uses year-month-day, a literal T, then hours, minutes and seconds; TxRef is a
             * VeSInteger.
             */
            final public class TxId
            {
                // /AcceptorCancellationAdvice/ACAdvice/Transaction/TransactionIdentification/DateTime
                @VBIXmlAnnotation (is_date_mask="yyyy-MM-dd\'T\'HH:mm:ss")
                public VBIDatetime TxDtTm;
                // /AcceptorCancellationAdvice/ACAdvice/Transaction/TransactionIdentification/InterfacingTag
                public VeSInteger TxRef;
            }

            /**
             * TxDtls carries only Ccy and TtlAmt, both VeSInteger, and has no ICC data field.
             */
            final public class TxDtls
            {
                // /AcceptorCancellationAdvice/ACAdvice/Transaction/TransactionDetails/Currency
                public VeSInteger Ccy;
                // /AcceptorCancellationAdvice/ACAdvice/Transaction/TransactionDetails/TotalAmount
                public VeSInteger TtlAmt;
            }

            /**
             * OrgnlTx carries only RcptTxId. The InitrTxId that the completion advice keeps in
             * OrgnlTx sits directly on Tx in this class.
             */
            final public class OrgnlTx
            {
                // /AcceptorCancellationAdvice/ACAdvice/Transaction/OriginalTransaction/ReceiptTxIdentification
                public VeSInteger RcptTxId;
            }

        }
    }

    // The empty body runs VBIXml's no-argument constructor implicitly.
    public AccptrCxlAdvc ()  throws VBIXmlException
    {
    }

    // Passes the XML text with the UTF8EncodingGet encoding to VBIXml; a VBIXmlException
    // propagates.
    public AccptrCxlAdvc (String as_xml) throws VBIXmlException
    {
        super (as_xml, VBIXml.UTF8EncodingGet ());
    }
} // public final class AccptrCxlAdvc extends VBIXml
