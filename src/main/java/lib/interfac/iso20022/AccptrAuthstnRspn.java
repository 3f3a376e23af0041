/*
 * Holds the acceptor authorisation response as nested public fields. These are a header with
 * creation and trace times, and an AuthstnRspn branch with environment, transaction and
 * transaction-response parts. An instance comes either from the empty constructor, which relies on
 * VBIXml's no-argument constructor, or from XML text passed to VBIXml with the encoding from
 * VBIXml.UTF8EncodingGet. All nested classes are inner classes and every reference field starts
 * null, so a reader must null-check each level of a path such as
 * AuthstnRspn.TxRspn.AuthstnRslt.RspnToAuthstn.Rspn.
 */
package lib.interfac.iso20022;

import lib.type.VBIDatetime;
import lib.type.VeSDecimal;
import lib.type.VeSInteger;
import lib.xml.VBIXml;
import lib.xml.VBIXmlAnnotation;
import lib.xml.VBIXmlException;

/**
 * This class has no is_document_name annotation, unlike the request classes, and its header
 * MsgFctn is a plain instance String with no preset value.
 */
public final class AccptrAuthstnRspn extends VBIXml
{

    // /AcceptorAuthorisationResponse
    public Hdr Hdr;

    // /AcceptorAuthorisationResponse/Hdr
    final public class Hdr
    {
        // /AcceptorAuthorisationResponse/Header/MessageFunction
        public String MsgFctn;
        // /AcceptorAuthorisationResponse/Header/ProtocolVersion
        public String PrtcolVrsn;
        /**
         * Tracblt wraps only TracDtTmOut, whose mask is year-month-day, a literal T, then hours,
         * minutes and seconds. CreDtTm just below carries no is_date_mask at all.
         */
        public Tracblt Tracblt;
        // /AcceptorAuthorisationResponse/Header/CreationDateTime
        public VBIDatetime CreDtTm;

        // /AcceptorAuthorisationResponse/Header/Traceability
        final public class Tracblt
        {
            // /AcceptorAuthorisationResponse/Header/Traceability/TraceDateTimeOut
            @VBIXmlAnnotation (is_date_mask="yyyy-MM-dd\'T\'HH:mm:ss")
            public VBIDatetime TracDtTmOut;
        }
    }

    // /AcceptorAuthorisationResponse
    public AuthstnRspn AuthstnRspn;

    // /AcceptorAuthorisationResponse/AdapterAuthorisation
    final public class AuthstnRspn
    {
        // /AcceptorAuthorisationResponse/AdapterAuthorisation/Environment
        public Envt Envt;
        // /AcceptorAuthorisationResponse/AdapterAuthorisation/Transaction
        public Tx Tx;
        // /AcceptorAuthorisationResponse/AdapterAuthorisation/TransactionResponse
        public TxRspn TxRspn;

        // /AcceptorAuthorisationResponse/AdapterAuthorisation/Environment
        final public class Envt
        {
            // /AcceptorAuthorisationResponse/AdapterAuthorisation/Environment/Merchant
            public MrchntId MrchntId;
            // /AcceptorAuthorisationResponse/AdapterAuthorisation/Environment/Card
            public Card Card;
            // /AcceptorAuthorisationResponse/AdapterAuthorisation/Environment/POI
            public POIId POIId;

            // /AcceptorAuthorisationResponse/AdapterAuthorisation/Environment/Card
            final public class Card
            {
                // /AcceptorAuthorisationResponse/AdapterAuthorisation/Environment/Card/CardBrand
                public String CardBrnd;
            }

            // /AcceptorAuthorisationResponse/AdapterAuthorisation/Environment/Merchant
            final public class MrchntId
            {
                // /AcceptorAuthorisationResponse/AdapterAuthorisation/Environment/Merchant/Identification
                public String Id;
            }

            // /AcceptorAuthorisationResponse/AdapterAuthorisation/Environment/POI
            final public class POIId
            {
                // /AcceptorAuthorisationResponse/AdapterAuthorisation/Environment/POI/Identification
                public String Id;
            }
        }

        // /AcceptorAuthorisationResponse/AdapterAuthorisation/Transaction
        final public class Tx
        {
            // /AcceptorAuthorisationResponse/AdapterAuthorisation/Transaction/TransactionIdentification
            public TxId TxId;
            // /AcceptorAuthorisationResponse/AdapterAuthorisation/Transaction/ReceiptTxIdentification
            public VeSInteger RcptTxId;
            // /AcceptorAuthorisationResponse/AdapterAuthorisation/Transaction/TransactionDetails
            public TxDtls TxDtls;

            /**
             * TxDtTm here has no is_date_mask, unlike the matching field in the request, while
             * TxRef keeps the request's VeSInteger type.
             */
            final public class TxId
            {
                // /AcceptorAuthorisationResponse/AdapterAuthorisation/Transaction/TransactionIdentification/DateTime
                public VBIDatetime TxDtTm;
                // /AcceptorAuthorisationResponse/AdapterAuthorisation/Transaction/TransactionIdentification/InterfacingTag
                public VeSInteger TxRef;
            }

            /**
             * These types differ from the request's TxDtls: Ccy is a String, TtlAmt a VeSDecimal
             * and ICCRltdData a byte array, so copying from the request needs a conversion for
             * each of these three fields.
             */
            final public class TxDtls
            {
                // /AcceptorAuthorisationResponse/AdapterAuthorisation/Transaction/TransactionDetails/Currency
                public String Ccy;
                // /AcceptorAuthorisationResponse/AdapterAuthorisation/Transaction/TransactionDetails/TotalAmount
                public VeSDecimal TtlAmt;
                // /AcceptorAuthorisationResponse/AdapterAuthorisation/Transaction/TransactionDetails/ICCRelatedData
                public byte ICCRltdData[];
                // /AcceptorAuthorisationResponse/AdapterAuthorisation/Transaction/TransactionDetails/AccountType
                public String AcctTp;
            }
        }

        // /AcceptorAuthorisationResponse/AdapterAuthorisation/TransactionResponse
        final public class TxRspn
        {
            /**
             * AuthstnRslt holds the nested response and reason codes, the authorisation code and
             * CmpltnReqrd. CmpltnReqrd is a Boolean wrapper that is null when not set, and
             * unboxing it unchecked throws NullPointerException.
             */
            public AuthstnRslt AuthstnRslt;

            // /AcceptorAuthorisationResponse/AdapterAuthorisation/TransactionResponse/TransactionAction
            public Actn [] Actn;

            // /AcceptorAuthorisationResponse/AdapterAuthorisation/TransactionResponse/TransactionBalance
            public Bal Bal;

            // /AcceptorAuthorisationResponse/AdapterAuthorisation/TransactionResponse/TransactionBalance
            final public class Bal
            {
                // /AcceptorAuthorisationResponse/AdapterAuthorisation/TransactionResponse/TransactionBalance/Amount
                public String Amt;
            }

            // /AcceptorAuthorisationResponse/AdapterAuthorisation/TransactionResponse/TransactionAction
            final public class Actn
            {
                // /AcceptorAuthorisationResponse/AdapterAuthorisation/TransactionResponse/TransactionAction/ActionType
                public String ActnTp;

                /**
                 * Each Actn entry can carry one MsgToPres with a destination and a content String.
                 * Because Actn is an array on TxRspn, one response can list several actions, each
                 * with at most one message.
                 */
                public MsgToPres MsgToPres;

                // /AcceptorAuthorisationResponse/AdapterAuthorisation/TransactionResponse/TransactionAction/MessageToPresent
                final public class MsgToPres
                {
                    // /AcceptorAuthorisationResponse/AdapterAuthorisation/TransactionResponse/TransactionAction/MessageToPresent/MessageDestination
                    public String MsgDstn;
                    // /AcceptorAuthorisationResponse/AdapterAuthorisation/TransactionResponse/TransactionAction/MessageToPresent/MessageContent
                    public String MsgCntt;
                }
            }

            // /AcceptorAuthorisationResponse/AdapterAuthorisation/TransactionResponse/AuthorisationResult
            final public class AuthstnRslt
            {
                // /AcceptorAuthorisationResponse/AdapterAuthorisation/TransactionResponse/AuthorisationResult/ResponseToAuthorisation
                public RspnToAuthstn RspnToAuthstn;

                // /AcceptorAuthorisationResponse/AdapterAuthorisation/TransactionResponse/AuthorisationResult/AuthorisationCode
                public String AuthstnCd;

                // /AcceptorAuthorisationResponse/AdapterAuthorisation/TransactionResponse/AuthorisationResult/CompletionRequired
                public Boolean CmpltnReqrd;

                // /AcceptorAuthorisationResponse/AdapterAuthorisation/TransactionResponse/AuthorisationResult/ResponseToAuthorisation
                final public class RspnToAuthstn
                {
                    // /AcceptorAuthorisationResponse/AdapterAuthorisation/TransactionResponse/AuthorisationResult/ResponseToAuthorisation/Response
                    public String Rspn;
                    // /AcceptorAuthorisationResponse/AdapterAuthorisation/TransactionResponse/AuthorisationResult/ResponseToAuthorisation/ResponseReason
                    public String RspnRsn;

                    /**
                     * Returns the same value as reading the public SchmRspn field directly, null
                     * if nothing assigned it, so the getter and the field are interchangeable for
                     * callers.
                     */
                    public String getSchmRspn ()
                    {
                        return SchmRspn;
                    }
                    // /AcceptorAuthorisationResponse/AdapterAuthorisation/TransactionResponse/AuthorisationResult/ResponseToAuthorisation/SchemeResponse
                    public String SchmRspn;
                }
            }
        }
    }

    /**
     * The empty body makes Java insert an implicit call to VBIXml's no-argument constructor, so no
     * XML text or encoding is passed, unlike AccptrAuthstnReq's no-argument constructor.
     */
    public AccptrAuthstnRspn () throws VBIXmlException
    {
    }

    /**
     * Passes the XML text and the encoding from VBIXml.UTF8EncodingGet to VBIXml; a
     * VBIXmlException thrown there propagates unchanged.
     */
    public AccptrAuthstnRspn (String as_xml) throws VBIXmlException
    {
        super (as_xml, VBIXml.UTF8EncodingGet ());
    }
} // public final class AccptrAuthstnRspn extends VBIXml
