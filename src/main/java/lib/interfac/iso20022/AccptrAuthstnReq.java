/*
 * Models the acceptor authorisation request as a tree of public fields whose nested classes mirror
 * the message hierarchy, on top of VBIXml. A caller either builds the tree by hand after the
 * no-argument constructor or passes XML text to the String constructor, which hands it to VBIXml
 * with the encoding from VBIXml.UTF8EncodingGet. Every nested class is a non-static inner class,
 * so each child object has to be created through its parent instance and then assigned to the
 * parent's field. Every reference field starts null until something assigns it. Hdr.MsgFctn is a
 * compile-time constant shared by every Hdr instance, so unlike the plain fields around it, it
 * cannot vary per message.
 */
package lib.interfac.iso20022;

import lib.type.VBIDatetime;
import lib.type.VeSInteger;
import lib.xml.VBIXml;
import lib.xml.VBIXmlAnnotation;
import lib.xml.VBIXmlException;

/**
 * The is_document_name value holds the opening root tag with its namespace as one literal; the
 * backslashes are Java string escapes, so the stored text contains plain double quotes. In this
 * package the four request-side classes carry such a value, while the response and configuration
 * classes carry none.
 */
@VBIXmlAnnotation(is_document_name="<Document xmlns=\"urn:AcceptorAuthorisationRequestV02.1\">")
public final class AccptrAuthstnReq extends VBIXml
{

    // /AcceptorAuthorisationRequest
    public Hdr Hdr;

    // /AcceptorAuthorisationRequest/Hdr
    final public class Hdr
    {
        // /AcceptorAuthorisationRequest/Hdr/MessageFunction
        public static final String MsgFctn="AUTQ";

        // /AcceptorAuthorisationRequest/Hdr/ProtocolVersion
        @VBIXmlAnnotation.Xml_x_VSPagueTransacao (is_name="is_tipo")
        public String PrtcolVrsn;

        // /AcceptorAuthorisationRequest/Hdr/InitiatingParty
        public InitgPty InitgPty;

        // /AcceptorAuthorisationRequest/Hdr/InitiatingParty
        final public class InitgPty
        {
            // /AcceptorAuthorisationRequest/Hdr/InitiatingParty/Identification
            public String Id;
            // /AcceptorAuthorisationRequest/Hdr/InitiatingParty/ShortName
            public String ShrtNm;
        }
    }

    // /AcceptorAuthorisationRequest
    public AuthstnReq AuthstnReq;

    // /AcceptorAuthorisationRequest/Adapter-Authorisation
    final public class AuthstnReq
    {
        // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt
        public Envt Envt;

        // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt
        final public class Envt
        {
            /**
             * Envt groups the merchant, point-of-interaction, card and cardholder branches, each
             * null until assigned. A reader walking a path such as
             * AuthstnReq.Envt.Card.PlainCardData.PAN must check every level. A writer must create
             * each level as an inner instance, for example envt.new Card(), and then store it in
             * envt.Card, because new alone does not link the child to its parent.
             */
            public Mrchnt Mrchnt;
            /**
             * POI.Id, Cmpnt.Id and Mrchnt.Id are three different nested classes that share the
             * simple name Id, so an unqualified Id resolves to whichever declaration is nearest in
             * scope.
             */
            public POI POI;
            /**
             * Card holds only PlainCardData, so the card number, expiry, sequence number, track
             * data and security code all sit one level further down and need that object to exist
             * first.
             */
            public Card Card;
            /**
             * Crdhldr keeps its identification and authentication entries in arrays, so one
             * request can carry several of each. A null array and a zero-length array are separate
             * states that a reader has to handle.
             */
            public Crdhldr Crdhldr;

            // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/Merchant
            final public class Mrchnt
            {
                /**
                 * Merchant identification is wrapped in its own Id class rather than being a
                 * String, so the value sits at Mrchnt.Id.Id and the short name at
                 * Mrchnt.Id.ShrtNm.
                 */
                public Id Id;

                // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/Merchant/Identification
                final public class Id
                {
                    /**
                     * Inside this Id class, the simple name Id used as an expression means this
                     * String field, because Java prefers a variable over a type when a name could
                     * be either. The annotation gives only is_name, while the cardholder Nm field
                     * pairs the same is_name with is_class TransacaoCartao.
                     */
                    @VBIXmlAnnotation.Xml_x_VSPagueTransacao (is_name="is_identificacao_externa")
                    public String Id;
                    /**
                     * ShrtNm has no annotation, so Id is the only field in this class that carries
                     * Xml_x_VSPagueTransacao.
                     */
                    public String ShrtNm;
                }
            }

            // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/POI
            final public class POI
            {
                /**
                 * This Id wraps a single String, which gives the doubled path POI.Id.Id.
                 */
                public Id Id;
                /**
                 * SysNm is a direct String on POI here, whereas the cancellation request keeps
                 * SysNm inside POI.Id, so code shared between the two messages can't use one path
                 * for both.
                 */
                public String SysNm;
                /**
                 * Cpblties holds only the printer line width, typed VeSInteger rather than a Java
                 * primitive, so it can be null as well as hold a value.
                 */
                public Cpblties Cpblties;
                /**
                 * Cmpnt bundles standard compliance, a type String, a three-String Id (provider,
                 * identification, serial number) and a status holding a version number. Its Id is
                 * a different class from POI.Id.
                 */
                public Cmpnt Cmpnt;

                // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/POI/Identification
                final public class Id
                {
                    // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/POI/Identification/Identification
                    public String Id;
                }

                // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/POI/Capabilities
                final public class Cpblties
                {
                    // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/POI/Capabilities/PrinterLineWidth
                    public VeSInteger PrtLineWidth;
                }

                // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/POI/Component
                final public class Cmpnt
                {
                    // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/POI/Component/StandardCompliance
                    public StdCmplc StdCmplc;
                    // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/POI/Component/Type
                    public String Tp;
                    // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/POI/Component/Identification
                    public Id Id;
                    // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/POI/Component/Status
                    public Sts Sts;

                    // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/POI/Component/StandardCompliance
                    final public class StdCmplc
                    {
                        // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/POI/Component/StandardCompliance/Identification
                        public String Id;
                    }

                    // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/POI/Component/Identification
                    final public class Id
                    {
                        // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/POI/Component/Identification/ProviderIdentification
                        public String PrvdrId;
                        // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/POI/Component/Identification/Identification
                        public String Id;
                        // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/POI/Component/Identification/SerialNumber
                        public String SrlNb;
                    }

                    // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/POI/Component/Status
                    final public class Sts
                    {
                        // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/POI/Component/Status/VersionNumber
                        public String VrsnNb;
                    }
                }
            }

            // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/Card
            final public class Card
            {
                /**
                 * Within PlainCardData, PAN, XpryDt and TrckData.TrckNb are annotated with
                 * is_class TransacaoCartao, TrckData.TrckVal with is_class TransacaoCheque, and
                 * CardSeqNb, CardSctyCd and CSCVal carry no annotation. TrckData is an array, so
                 * several track entries can be sent.
                 */
                public PlainCardData PlainCardData;

                // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/Card/PlainCardData
                final public class PlainCardData
                {
                    // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/Card/PlainCardData/PAN
                    @VBIXmlAnnotation.Xml_x_VSPagueTransacao (is_class="TransacaoCartao", is_name="is_cartao_numero")
                    public String PAN;
                    // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/Card/PlainCardData/ExpiryDate
                    @VBIXmlAnnotation.Xml_x_VSPagueTransacao (is_class="TransacaoCartao", is_name="id_validade")
                    public String XpryDt;
                    // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/Card/PlainCardData/SequenceNumber
                    public String CardSeqNb;
                    // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/Card/PlainCardData/TrackData
                    public TrckData TrckData[];
                    /**
                     * CardSctyCd wraps the security code String in CSCVal. Like the other children
                     * it starts null and must be created through a PlainCardData instance, for
                     * example pcd.new CardSctyCd(), before CSCVal can be set.
                     */
                    public CardSctyCd CardSctyCd;

                    // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/Card/PlainCardData/TrackData
                    final public class TrckData
                    {
                        // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/Card/PlainCardData/TrackData/TrackNumber
                        @VBIXmlAnnotation.Xml_x_VSPagueTransacao (is_class="TransacaoCartao", is_name="is_administradora")
                        public String TrckNb;
                        // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/Card/PlainCardData/TrackData/TrackValue
                        @VBIXmlAnnotation.Xml_x_VSPagueTransacao (is_class="TransacaoCheque", is_name="is_cheque_cep")
                        public String TrckVal;
                    }

                    // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/Card/PlainCardData/CardSecurityCode
                    final public class CardSctyCd
                    {
                        // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/Card/PlainCardData/CardSecurityCode/CSCValue
                        public String CSCVal;
                    }
                }
            }

            // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/CardholderData
            final public class Crdhldr
            {
                // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/CardholderData/Identification
                public Id Id[];
                /**
                 * This annotation shares is_name with Mrchnt.Id.Id and differs from it only by
                 * adding is_class TransacaoCartao.
                 */
                @VBIXmlAnnotation.Xml_x_VSPagueTransacao (is_class="TransacaoCartao", is_name="is_identificacao_externa")
                public String Nm;
                /**
                 * Each Authntcn entry names its method in AuthntcnMtd and can carry one online PIN
                 * structure, so a request can list several methods.
                 */
                public Authntcn Authntcn[];

                // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/CardholderData/Identification
                final public class Id
                {
                    // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/CardholderData/Identification/CardholderIdentificationType
                    public String CrdhldrIdTp;
                }

                // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/CardholderData/Authentication
                final public class Authntcn
                {
                    // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/CardholderData/Authentication/AuthenticationMethod
                    public String AuthntcnMtd;
                    /**
                     * Reaching the encrypted PIN data takes four objects created in order. First a
                     * = entry.new CrdhldrOnLinePIN(), then b = a.new NcrptdPINBlck(), then c =
                     * b.new EnvlpdData(), then d = c.new NcrptdCntt(); each is assigned to its
                     * parent's field before d.NcrptdData is set. The key reference follows a
                     * parallel chain from c through Rcpt, KEK and KEKId. Every value on the way is
                     * a String, so nothing here encodes or decodes it.
                     */
                    public CrdhldrOnLinePIN CrdhldrOnLinePIN;

                    // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/CardholderData/Authentication/CardholderOnLinePIN
                    final public class CrdhldrOnLinePIN
                    {
                        // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/CardholderData/Authentication/CardholderOnLinePIN/EncryptedPINBlock
                        public NcrptdPINBlck NcrptdPINBlck;

                        // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/CardholderData/Authentication/CardholderOnLinePIN/EncryptedPINBlock
                        final public class NcrptdPINBlck
                        {
                            // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/CardholderData/Authentication/CardholderOnLinePIN/EncryptedPINBlock/ContentType
                            public String CnttTp;
                            // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/CardholderData/Authentication/CardholderOnLinePIN/EncryptedPINBlock/EnvelopedData
                            public EnvlpdData EnvlpdData;

                            // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/CardholderData/Authentication/CardholderOnLinePIN/EncryptedPINBlock/EnvelopedData
                            final public class EnvlpdData
                            {
                                // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/CardholderData/Authentication/CardholderOnLinePIN/EncryptedPINBlock/EnvelopedData/Recipient
                                public Rcpt Rcpt;
                                // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/CardholderData/Authentication/CardholderOnLinePIN/EncryptedPINBlock/EnvelopedData/EncryptedContent
                                public NcrptdCntt NcrptdCntt;

                                // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/CardholderData/Authentication/CardholderOnLinePIN/EncryptedPINBlock/EnvelopedData/Recipient
                                final public class Rcpt
                                {
                                    // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/CardholderData/Authentication/CardholderOnLinePIN/EncryptedPINBlock/EnvelopedData/Recipient/KEK
                                    public KEK KEK;

                                    // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/CardholderData/Authentication/CardholderOnLinePIN/EncryptedPINBlock/EnvelopedData/Recipient/KEK
                                    final public class KEK
                                    {
                                        // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/CardholderData/Authentication/CardholderOnLinePIN/EncryptedPINBlock/EnvelopedData/Recipient/KEK/KEKIdentification
                                        public KEKId KEKId;
                                        // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/CardholderData/Authentication/CardholderOnLinePIN/EncryptedPINBlock/EnvelopedData/Recipient/KEK/EncryptedKey
                                        public String NcrptdKey;

                                        // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/CardholderData/Authentication/CardholderOnLinePIN/EncryptedPINBlock/EnvelopedData/Recipient/KEK/KEKIdentification
                                        final public class KEKId
                                        {
                                            // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/CardholderData/Authentication/CardholderOnLinePIN/EncryptedPINBlock/EnvelopedData/Recipient/KEK/KEKIdentification/KeyDerivationIdentification
                                            public String DerivtnId;
                                        }
                                    }
                                }

                                // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/CardholderData/Authentication/CardholderOnLinePIN/EncryptedPINBlock/EnvelopedData/EncryptedContent
                                final public class NcrptdCntt
                                {
                                    // /AcceptorAuthorisationRequest/Adapter-Authorisation/Envt/CardholderData/Authentication/CardholderOnLinePIN/EncryptedPINBlock/EnvelopedData/EncryptedContent/EncryptedData
                                    public String NcrptdData;
                                }
                            }
                        }
                    }
                }
            }
        }

        // /AcceptorAuthorisationRequest/Adapter-Authorisation/Cntxt
        public Cntxt Cntxt;

        // /AcceptorAuthorisationRequest/Adapter-Authorisation/Cntxt
        final public class Cntxt
        {
            /**
             * PmtCntxt and SaleCntxt are declared before their classes, which Java allows for
             * member types. PmtCntxt.FllbckInd is a Boolean wrapper that can be null, and unboxing
             * it into a boolean without a check throws NullPointerException.
             */
            public PmtCntxt PmtCntxt;
            /**
             * SaleCntxt holds only SpnsrdMrchnt, a flat set of seven Strings for address and tax
             * identification with no deeper objects.
             */
            public SaleCntxt SaleCntxt;

            // /AcceptorAuthorisationRequest/Adapter-Authorisation/Cntxt/SaleContext
            final public class SaleCntxt
            {
                // /AcceptorAuthorisationRequest/Adapter-Authorisation/Cntxt/SaleContext/SponsoredMerchant
                public SpnsrdMrchnt SpnsrdMrchnt;

                // /AcceptorAuthorisationRequest/Adapter-Authorisation/Cntxt/SaleContext/SponsoredMerchant
                final public class SpnsrdMrchnt
                {
                    // /AcceptorAuthorisationRequest/Adapter-Authorisation/Cntxt/SaleContext/SponsoredMerchant/City
                    public String City;
                    // /AcceptorAuthorisationRequest/Adapter-Authorisation/Cntxt/SaleContext/SponsoredMerchant/PostalAddress
                    public String PstlAdr;
                    // /AcceptorAuthorisationRequest/Adapter-Authorisation/Cntxt/SaleContext/SponsoredMerchant/TaxIdentificationType
                    public String TaxIdTp;
                    // /AcceptorAuthorisationRequest/Adapter-Authorisation/Cntxt/SaleContext/SponsoredMerchant/TaxIdentificationNumber
                    public String TaxIdNb;
                    // /AcceptorAuthorisationRequest/Adapter-Authorisation/Cntxt/SaleContext/SponsoredMerchant/RegisteredIdentification
                    public String RegdIdr;
                    // /AcceptorAuthorisationRequest/Adapter-Authorisation/Cntxt/SaleContext/SponsoredMerchant/StreetName
                    public String StrtNm;
                    // /AcceptorAuthorisationRequest/Adapter-Authorisation/Cntxt/SaleContext/SponsoredMerchant/CountryCode
                    public String CtryCd;
                }
            }

            // /AcceptorAuthorisationRequest/Adapter-Authorisation/Cntxt/PaymentContext
            final public class PmtCntxt
            {
                // /AcceptorAuthorisationRequest/Adapter-Authorisation/Cntxt/PaymentContext/CardDataEntryMode
                public String CardDataNtryMd;
                // /AcceptorAuthorisationRequest/Adapter-Authorisation/Cntxt/PaymentContext/FallbackIndicator
                public Boolean FllbckInd;
                // /AcceptorAuthorisationRequest/Adapter-Authorisation/Cntxt/PaymentContext/TransactionChannel
                public String TxChanl;
            }
        }

        // /AcceptorAuthorisationRequest/Adapter-Authorisation/Tx
        public Tx Tx;

        // /AcceptorAuthorisationRequest/Adapter-Authorisation/Tx
        final public class Tx
        {
            // /AcceptorAuthorisationRequest/Adapter-Authorisation/Tx/InitiatorTxIdentification
            public String InitrTxId;
            // /AcceptorAuthorisationRequest/Adapter-Authorisation/Tx/TransactionType
            public String TxTp;
            // /AcceptorAuthorisationRequest/Adapter-Authorisation/Tx/TransactionCapture
            public Boolean TxCaptr;
            // /AcceptorAuthorisationRequest/Adapter-Authorisation/Tx/TxIdentification
            public TxId TxId;
            // /AcceptorAuthorisationRequest/Adapter-Authorisation/Tx/TransactionDetails
            public TxDtls TxDtls;
            // /AcceptorAuthorisationRequest/Adapter-Authorisation/Tx/MerchantCategoryCode
            public String MrchntCtgyCd;

            /**
             * The TxDtTm mask is year-month-day, a literal T, then 24-hour hours, minutes and
             * seconds, with no fraction or zone. The backslash before each quote is only a Java
             * string escape, so the mask quotes T in plain single quotes. Tx.TxCaptr beside this
             * class is a Boolean wrapper and can be null.
             */
            final public class TxId
            {
                // /AcceptorAuthorisationRequest/Adapter-Authorisation/Tx/TransactionIdentification/TransactionDateTime
                @VBIXmlAnnotation (is_date_mask="yyyy-MM-dd\'T\'HH:mm:ss")
                public VBIDatetime TxDtTm;
                // /AcceptorAuthorisationRequest/Adapter-Authorisation/Tx/TransactionIdentification/TransactionReference
                public VeSInteger TxRef;
            }

            /**
             * Ccy and TtlAmt are both VeSInteger here, whereas the authorisation response types
             * Ccy as String and TtlAmt as VeSDecimal. ICCRltdData is a String here but a byte
             * array in the response, so these three values need conversion when moved between the
             * two classes.
             */
            final public class TxDtls
            {
                // /AcceptorAuthorisationRequest/Adapter-Authorisation/Tx/TransactionDetails/Currency
                public VeSInteger Ccy;
                // /AcceptorAuthorisationRequest/Adapter-Authorisation/Tx/TransactionDetails/TotalAmount
                public VeSInteger TtlAmt;
                // /AcceptorAuthorisationRequest/Adapter-Authorisation/Tx/TransactionDetails/AccountType
                public String AcctTp;

                //  /AcceptorAuthorisationRequest/Adapter-Authorisation/Tx/TransactionDetails/RecurringTransaction
                public RcrngTx RcrngTx;

                //  /AcceptorAuthorisationRequest/Adapter-Authorisation/Tx/TransactionDetails/ICCRelatedData
                public String ICCRltdData;

                /**
                 * RcrngTx keeps the installment type as a String and the total number of payments
                 * as VeSInteger. It is reachable only through TxDtls, so both TxDtls and RcrngTx
                 * must exist before either field can be set.
                 */
                final public class RcrngTx
                {
                    //  /AcceptorAuthorisationRequest/Adapter-Authorisation/Tx/TransactionDetails/RecurringTransaction/InstallmentType
                    public String InstlmtTp;
                    //  /AcceptorAuthorisationRequest/Adapter-Authorisation/Tx/TransactionDetails/RecurringTransaction/TotalNumberOfPayments
                    public VeSInteger TtlNbOfPmts;
                }
            }
        }
    }

    /**
     * This delegates to the String constructor with null, so it goes through the same VBIXml
     * constructor and encoding call as the XML path. The other message classes in this package
     * leave their no-argument constructors empty, which instead runs VBIXml's no-argument
     * constructor.
     */
    public AccptrAuthstnReq () throws VBIXmlException
    {
        // The bare null compiles only because this class has a single one-argument constructor;
        // adding another one-parameter constructor with a reference type would make this call
        // ambiguous.
        this (null);
    }

    /**
     * Takes the message XML text, or null when reached from the no-argument constructor. It hands
     * the text, with the encoding from VBIXml.UTF8EncodingGet, to the VBIXml constructor, and any
     * VBIXmlException raised there reaches the caller unchanged.
     */
    public AccptrAuthstnReq (String as_xml) throws VBIXmlException
    {
        super (as_xml, VBIXml.UTF8EncodingGet ());
    }
} // public final class AccptrAuthstnReq extends VBIXml
