/*
 * Models a cancellation response as a tree of nested message parts: a header, then a CxlRspn body
 * with environment, transaction and response sections. Every nested class is a non-static inner
 * class, so a part can only be created from an instance of its enclosing class, for example
 * msg.new Hdr(). All fields start null except MsgFctn. The string constructor passes the XML text
 * and the UTF-8 encoding to VBIXml.
 */
package lib.interfac.iso20022;

import lib.type.VBIDatetime;
import lib.type.VeSDecimal;
import lib.type.VeSInteger;
import lib.xml.VBIXml;
import lib.xml.VBIXmlException;

@SuppressWarnings("unused")
public final class AccptrCxlRspn extends VBIXml {
    public Hdr Hdr;

    public final class Hdr {
        public String MsgFctn = "CCAP";
        public String PrtcolVrsn;
        public VBIDatetime CreDtTm;
    }

    public CxlRspn CxlRspn;

    final public class CxlRspn {
        public Envt Envt;

        final public class Envt {
            public MrchntId MrchntId;

            final public class MrchntId {
                public Id Id;

                /**
                 * This Id is a different type from the POI Id below, even though both hold one
                 * String, so an instance of one cannot be assigned to the other's field.
                 */
                final public class Id {
                    public String Id;
                }
            }

            public POI POI;

            final public class POI {
                public Id Id;

                final public class Id {
                    public String Id;
                }
            }
        }

        public Tx Tx;

        final public class Tx {
            public Boolean TxCaptr;
            public VeSInteger RcptTxId;
            public TxId TxId;

            final public class TxId {
                public VBIDatetime TxDtTm;
                public VeSInteger TxRef;
            }

            /**
             * OrgnlTx keeps its own RcptTxId, separate from the Tx.RcptTxId field above, so
             * setting one leaves the other unchanged.
             */
            public OrgnlTx OrgnlTx;

            final public class OrgnlTx {
                public VeSInteger RcptTxId;
            }

            public TxDtls TxDtls;

            final public class TxDtls {
                public String Ccy;
                public VeSDecimal TtlAmt;
            }
        }

        public TxRspn TxRspn;

        final public class TxRspn {
            public AuthstnRslt AuthstnRslt;

            final public class AuthstnRslt {
                public Boolean CmpltnReqrd;
                public RspnToAuthstn RspnToAuthstn;

                final public class RspnToAuthstn {
                    public String Rspn;
                    public String AuthstnRslt;
                    public String RspnRsn;
                }

                public String AuthstnCd;

                /**
                 * Returns the field as stored, so it yields null until AuthstnCd is assigned.
                 */
                public String getAuthstnCd() {
                    return AuthstnCd;
                }
            }

            /**
             * Actions are held in an array that stays null when unset, so check it before
             * iterating.
             */
            public Actn[] Actn;

            final public class Actn {
                public String ActnTp;
                public MsgToPress MsgToPres;

                final public class MsgToPress {
                    public String MsgDstn;
                    public String MsgCntt;
                }
            }
        }
    }

    public AccptrCxlRspn()
            throws VBIXmlException {
    }

    public AccptrCxlRspn(String as_xml)
            throws VBIXmlException {
        super(as_xml, VBIXml.UTF8EncodingGet());
    }
}
