/*
 * Models the acceptor completion advice on top of VBIXml. It has a header with an initiating party
 * and a CmpltnAdvc branch holding merchant identification and a transaction. The transaction has
 * its own identification, a reference back to the original transaction and amount details. Nested
 * classes are inner classes whose fields start null. Instances come from the empty constructor or
 * from XML text passed to VBIXml with the UTF8EncodingGet encoding.
 */
package lib.interfac.iso20022;

import lib.type.VBIDatetime;
import lib.type.VeSInteger;
import lib.xml.VBIXml;
import lib.xml.VBIXmlAnnotation;
import lib.xml.VBIXmlException;

/**
 * Carries the document root tag in is_document_name, as the other request-side classes do.
 * Hdr.MsgFctn here is an ordinary instance String with no preset value, unlike the authorisation
 * request's constant.
 */
@VBIXmlAnnotation (is_document_name="<Document xmlns=\"urn:AcceptorCompletionAdviceV02.1\">")
public final class AccptrCmpltnAdvc extends VBIXml
{

    // /AcceptorCompletionAdvice
    public Hdr Hdr;

    // /AcceptorCompletionAdvice/Hdr
    final public class Hdr
    {
        // /AcceptorCompletionAdvice/Header/MessageFunction
        public String MsgFctn;
        // /AcceptorCompletionAdvice/Header/ProtocolVersion
        public String PrtcolVrsn;
        /**
         * InitgPty holds the initiating party's Id and ShrtNm Strings and is null until created
         * through a Hdr instance.
         */
        public InitgPty InitgPty;

        // /AcceptorCompletionAdvice/Header/InitiatingParty
        final public class InitgPty
        {
            // /AcceptorCompletionAdvice/Header/InitiatingParty/Identification
            public String Id;
            // /AcceptorCompletionAdvice/Header/InitiatingParty/ShortName
            public String ShrtNm;
        }
    }

    // /AcceptorCompletionAdvice
    public CmpltnAdvc CmpltnAdvc;

    // /AcceptorCompletionAdvice/ACAdvice
    final public class CmpltnAdvc
    {
        // /AcceptorCompletionAdvice/ACAdvice/Environment
        public Envt Envt;
        // /AcceptorCompletionAdvice/ACAdvice/Transaction
        public Tx Tx;

        // /AcceptorCompletionAdvice/ACAdvice/Environment
        final public class Envt
        {
            /**
             * Merchant identification is nested twice, so the value sits at Envt.Mrchnt.Id.Id.
             */
            public Mrchnt Mrchnt;

            // /AcceptorCompletionAdvice/ACAdvice/Environment/Merchant
            final public class Mrchnt
            {
                public Id Id;

                // /AcceptorCompletionAdvice/ACAdvice/Environment/Merchant/Identification
                final public class Id
                {
                    // /AcceptorCompletionAdvice/ACAdvice/Environment/Merchant/Identification/Identification
                    public String Id;
                }

            }
        }

        // /AcceptorCompletionAdvice/ACAdvice/Transaction
        final public class Tx
        {
            // /AcceptorCompletionAdvice/ACAdvice/Transaction/TransactionIdentification
            public TxId TxId;
            // /AcceptorCompletionAdvice/ACAdvice/Transaction/OriginalTransaction
            public OrgnlTx OrgnlTx;
            // /AcceptorCompletionAdvice/ACAdvice/Transaction/TransactionDetails
            public TxDtls TxDtls;

            /**
             * TxDtTm uses the mask of year-month-day, a literal T, then hours, minutes and
             * seconds; TxRef is a VeSInteger.
             */
            final public class TxId
            {
                // /AcceptorCompletionAdvice/ACAdvice/Transaction/TransactionIdentification/DateTime
                @VBIXmlAnnotation (is_date_mask="yyyy-MM-dd\'T\'HH:mm:ss")
                public VBIDatetime TxDtTm;
                // /AcceptorCompletionAdvice/ACAdvice/Transaction/TransactionIdentification/InterfacingTag
                public VeSInteger TxRef;
            }

            /**
             * OrgnlTx refers back to the earlier exchange by RcptTxId (VeSInteger) and InitrTxId
             * (String). Nothing in this class copies them, so the caller has to fill both.
             */
            final public class OrgnlTx
            {
                // /AcceptorCompletionAdvice/ACAdvice/Transaction/OriginalTransaction/ReceiptTxIdentification
                public VeSInteger RcptTxId;
                // /AcceptorCompletionAdvice/ACAdvice/Transaction/OriginalTransaction/InitiatorTxIdentification
                public String InitrTxId;
            }

            /**
             * Ccy and TtlAmt are VeSInteger and ICCRltdData a String, matching the authorisation
             * request's types rather than the response's.
             */
            final public class TxDtls
            {
                // /AcceptorCompletionAdvice/ACAdvice/Transaction/TransactionDetails/Currency
                public VeSInteger Ccy;
                // /AcceptorCompletionAdvice/ACAdvice/Transaction/TransactionDetails/TotalAmount
                public VeSInteger TtlAmt;
                // /AcceptorCompletionAdvice/ACAdvice/Transaction/TransactionDetails/ICCRelatedData
                public String ICCRltdData;
            }
        }
    }

    // The empty body runs VBIXml's no-argument constructor implicitly.
    public AccptrCmpltnAdvc ()  throws VBIXmlException
    {
    }

    // Passes the XML text with the UTF8EncodingGet encoding to VBIXml; a VBIXmlException
    // propagates.
    public AccptrCmpltnAdvc (String as_xml) throws VBIXmlException
    {
        super (as_xml, VBIXml.UTF8EncodingGet ());
    }
} // public final class AccptrCmpltnAdvc extends VBIXml
