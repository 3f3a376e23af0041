/*
 * Holds the acceptor completion advice response as nested public fields on top of VBIXml. It has a
 * header with creation time and initiating party, and a CmpltnAdvcRspn branch with environment and
 * transaction parts. The transaction part carries the identification and a plain Rspn String.
 * Every nested class is an inner class and every reference starts null, so reads need a null check
 * at each level. Instances come from the empty constructor or from XML text handed to VBIXml with
 * the UTF8EncodingGet encoding.
 */
package lib.interfac.iso20022;

import lib.type.VBIDatetime;
import lib.type.VeSInteger;
import lib.xml.VBIXml;
import lib.xml.VBIXmlException;

/**
 * The environment carries merchant identification in two shapes: MrchntId.Id directly and
 * Mrchnt.Id.Id one level deeper. A reader looking for the merchant value may have to check both,
 * and the class has no is_document_name annotation.
 */
public final class AccptrCmpltnAdvcRspn extends VBIXml
{

    // /AcceptorCompletionAdviceResponse
    public Hdr Hdr;

    // /AcceptorCompletionAdviceResponse/Hdr
    final public class Hdr
    {
        // /AcceptorCompletionAdviceResponse/Header/MessageFunction
        public String MsgFctn;
        // /AcceptorCompletionAdviceResponse/Header/ProtocolVersion
        public String PrtcolVrsn;
        // /AcceptorCompletionAdviceResponse/Header/CreationDateTime
        public VBIDatetime CreDtTm;
        /**
         * The header here includes InitgPty with Id and ShrtNm Strings, and CreDtTm has no date
         * mask.
         */
        public InitgPty InitgPty;

        // /AcceptorCompletionAdviceResponse/Header/InitiatingParty
        final public class InitgPty
        {
            // /AcceptorCompletionAdviceResponse/Header/InitiatingParty/Identification
            public String Id;
            // /AcceptorCompletionAdviceResponse/Header/InitiatingParty/ShortName
            public String ShrtNm;
        }
    }

    // /AcceptorCompletionAdviceResponse
    public CmpltnAdvcRspn CmpltnAdvcRspn;

    // /AcceptorCompletionAdviceResponse/AdapterACAdviceResponse
    final public class CmpltnAdvcRspn
    {
        // /AcceptorCompletionAdviceResponse/AdapterACAdviceResponse/Environment
        public Envt Envt;
        // /AcceptorCompletionAdviceResponse/AdapterACAdviceResponse/Transaction
        public Tx Tx;

        // /AcceptorCompletionAdviceResponse/AdapterACAdviceResponse/Environment
        final public class Envt
        {
            // /AcceptorCompletionAdviceResponse/AdapterACAdviceResponse/Environment/MerchantIdentification
            public MrchntId MrchntId;
            // /AcceptorCompletionAdviceResponse/AdapterACAdviceResponse/Environment/Merchant
            public Mrchnt Mrchnt;

            // /AcceptorCompletionAdviceResponse/AdapterACAdviceResponse/Environment/Merchant
            final public class Mrchnt
            {
                // /AcceptorCompletionAdviceResponse/AdapterACAdviceResponse/Environment/Merchant/Identification
                public Id Id;

                // /AcceptorCompletionAdviceResponse/AdapterACAdviceResponse/Environment/Merchant/Identification
                final public class Id
                {
                    // /AcceptorCompletionAdviceResponse/AdapterACAdviceResponse/Environment/Merchant/Identification/Identification
                    public String Id;
                }
            }

            // /AcceptorCompletionAdviceResponse/AdapterACAdviceResponse/Environment/MerchantIdentification
            final public class MrchntId
            {
                // /AcceptorCompletionAdviceResponse/AdapterACAdviceResponse/Environment/MerchantIdentification/Identification
                public String Id;
            }
        }

        // /AcceptorCompletionAdviceResponse/AdapterACAdviceResponse/Transaction
        final public class Tx
        {
            // /AcceptorCompletionAdviceResponse/AdapterACAdviceResponse/Transaction/TransactionIdentification
            public TxId TxId;
            // /AcceptorCompletionAdviceResponse/AdapterACAdviceResponse/Transaction/TransactionResponse
            public String Rspn;

            /**
             * TxDtTm here has no is_date_mask, whereas the completion advice's TxDtTm has one;
             * TxRef stays VeSInteger.
             */
            final public class TxId
            {
                // /AcceptorCompletionAdviceResponse/AdapterACAdviceResponse/Transaction/TransactionIdentification/DateTime
                public VBIDatetime TxDtTm;
                // /AcceptorCompletionAdviceResponse/AdapterACAdviceResponse/Transaction/TransactionIdentification/InterfacingTag
                public VeSInteger TxRef;
            }
        }
    }

    /**
     * The empty body runs VBIXml's no-argument constructor implicitly.
     */
    public AccptrCmpltnAdvcRspn () throws VBIXmlException
    {
    }

    /**
     * Hands the XML text and UTF8EncodingGet encoding to VBIXml; a VBIXmlException propagates.
     */
    public AccptrCmpltnAdvcRspn (String as_xml) throws VBIXmlException
    {
        super (as_xml, VBIXml.UTF8EncodingGet ());
    }
} // public final class AccptrCmpltnAdvcRspn extends VBIXml
