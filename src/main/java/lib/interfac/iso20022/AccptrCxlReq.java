/*
 * Models the acceptor cancellation request on top of VBIXml. It has a header with an initiating
 * party and a CxlReq branch with merchant and POI environment. The transaction part carries
 * capture flag, identification, amount details with a reason, and a reference to the original
 * transaction. Nested classes are inner classes whose fields start null, and a few fields are
 * private and reached only through setters or a getter. Instances come from the empty constructor
 * or from XML text passed to VBIXml with the UTF8EncodingGet encoding.
 */
package lib.interfac.iso20022;

import lib.type.VBIDatetime;
import lib.type.VeSInteger;
import lib.xml.VBIXml;
import lib.xml.VBIXmlAnnotation;
import lib.xml.VBIXmlException;

/**
 * Carries the document root tag in is_document_name, as the other request-side classes do;
 * Hdr.MsgFctn has no preset value.
 */
@VBIXmlAnnotation (is_document_name="<Document xmlns=\"urn:AcceptorCancellationRequestV02.1\">")
public final class AccptrCxlReq extends VBIXml
{

    // /AcceptorCancellationRequest
    public Hdr Hdr;

    // /AcceptorCancellationRequest/Hdr
    final public class Hdr
    {
        // /AcceptorCancellationRequest/Header/MessageFunction
        public String MsgFctn;
        // /AcceptorCancellationRequest/Header/ProtocolVersion
        public String PrtcolVrsn;
        /**
         * InitgPty holds the initiating party's Id and ShrtNm Strings and must be created through
         * a Hdr instance.
         */
        public InitgPty InitgPty;

        // /AcceptorCancellationRequest/Header/InitiatingParty
        final public class InitgPty
        {
            // /AcceptorCancellationRequest/Header/InitiatingParty/Identification
            public String Id;
            // /AcceptorCancellationRequest/Header/InitiatingParty/ShortName
            public String ShrtNm;
        }
    }

    // /AcceptorCancellationRequest
    public CxlReq CxlReq;

    // /AcceptorCancellationRequest/ACRequest
    final public class CxlReq
    {
        // /AcceptorCancellationRequest/ACRequest/Environment
        public Envt Envt;
        // /AcceptorCancellationRequest/ACRequest/Transaction
        public Tx Tx;

        // /AcceptorCancellationRequest/ACRequest/Environment
        final public class Envt
        {
            /**
             * Mrchnt nests its identification as Mrchnt.Id.Id, each level null until created.
             */
            public Mrchnt Mrchnt;
            public POI POI;

            // /AcceptorCancellationRequest/ACRequest/Environment/Merchant
            final public class Mrchnt
            {
                public Id Id;

                // /AcceptorCancellationRequest/ACRequest/Environment/Merchant/Identification
                final public class Id
                {
                    // /AcceptorCancellationRequest/ACRequest/Environment/Merchant/Identification/Identification
                    public String Id;
                }

            }

            // /AcceptorCancellationRequest/ACRequest/Environment/POI
            final public class POI
            {
                /**
                 * Both fields of this Id class are private with setters and no getters, so code
                 * outside it can assign them but not read them back.
                 */
                public Id Id;
                public Cpblties Cpblties;
                public Cmpnt Cmpnt;

                // /AcceptorCancellationRequest/ACRequest/Environment/POI/Identification
                final public class Id
                {
                    // /AcceptorCancellationRequest/ACRequest/Environment/POI/Identification/Identification
                    private String Id;
                    /**
                     * SysNm lives inside POI.Id in this message, whereas the authorisation request
                     * puts SysNm directly on POI.
                     */
                    private String SysNm;

                    /**
                     * Stores the given value as is with no check, so passing null clears a
                     * previously set Id.
                     */
                    public void setId (String id)
                    {
                        this.Id = id;
                    }

                    /**
                     * Stores the given value as is, null included, in the private SysNm.
                     */
                    public void setSysNm (String sysNm)
                    {
                        this.SysNm = sysNm;
                    }
                }

                // /AcceptorCancellationRequest/ACRequest/Environment/POI/Component
                final public class Cmpnt
                {
                    /**
                     * Cmpnt here carries only StdCmplc with its single Id String.
                     */
                    public StdCmplc StdCmplc;

                    // /AcceptorCancellationRequest/ACRequest/Environment/POI/Component/StandardCompliance
                    final public class StdCmplc
                    {
                        public String Id;
                    }
                }

                // /AcceptorCancellationRequest/ACRequest/Environment/POI/Capabilities
                final public class Cpblties
                {
                    // /AcceptorCancellationRequest/ACRequest/Environment/POI/Capabilities/PrinterLineWidth
                    public VeSInteger PrtLineWidth;
                }
            }
        }

        // /AcceptorCancellationRequest/ACRequest/Transaction
        final public class Tx
        {
            // /AcceptorCancellationRequest/ACRequest/Transaction/TransactionCapture
            public Boolean TxCaptr;
            // /AcceptorCancellationRequest/ACRequest/Transaction/TransactionIdentification
            public TxId TxId;
            // /AcceptorCancellationRequest/ACRequest/Transaction/TransactionDetails
            public TxDtls TxDtls;
            // /AcceptorCancellationRequest/ACRequest/Transaction/OriginalTransaction
            public OrgnlTx OrgnlTx;
            // /AcceptorCancellationRequest/ACRequest/Transaction/TransactionType
            public String TxTp;

            /**
             * TxDtTm uses year-month-day, a literal T, then hours, minutes and seconds. Tx.TxCaptr
             * nearby is a Boolean wrapper and can be null.
             */
            final public class TxId
            {
                // /AcceptorCancellationRequest/ACRequest/Transaction/TransactionIdentification/DateTime
                @VBIXmlAnnotation (is_date_mask="yyyy-MM-dd\'T\'HH:mm:ss")
                public VBIDatetime TxDtTm;
                // /AcceptorCancellationRequest/ACRequest/Transaction/TransactionIdentification/InterfacingTag
                public VeSInteger TxRef;
            }

            /**
             * OrgnlTx names the original transaction by both InitrTxId (String) and RcptTxId
             * (VeSInteger).
             */
            final public class OrgnlTx
            {
                // /AcceptorCancellationRequest/ACRequest/Transaction/OriginalTransaction/InitiatorTxIdentification
                public String InitrTxId;
                // /AcceptorCancellationRequest/ACRequest/Transaction/OriginalTransaction/ReceiptTxIdentification
                public VeSInteger RcptTxId;
            }

            /**
             * Ccy and TtlAmt are VeSInteger. Rsn is public and also exposed through getRsn, so
             * both routes read the same value.
             */
            final public class TxDtls
            {
                // /AcceptorCancellationRequest/ACRequest/Transaction/TransactionDetails/Currency
                public VeSInteger Ccy;
                // /AcceptorCancellationRequest/ACRequest/Transaction/TransactionDetails/Reason
                public String Rsn;
                // /AcceptorCancellationRequest/ACRequest/Transaction/TransactionDetails/TotalAmount
                public VeSInteger TtlAmt;

                /**
                 * Returns Rsn unchanged, or null if it was never set.
                 */
                public String getRsn ()
                {
                    return Rsn;
                }
            }
        }
    }

    // The empty body runs VBIXml's no-argument constructor implicitly.
    public AccptrCxlReq ()  throws VBIXmlException
    {
    }

    // Hands the XML text and UTF8EncodingGet encoding to VBIXml; a VBIXmlException propagates.
    public AccptrCxlReq (String as_xml) throws VBIXmlException
    {
        super (as_xml, VBIXml.UTF8EncodingGet ());
    }
} // public final class AccptrCxlReq extends VBIXml
