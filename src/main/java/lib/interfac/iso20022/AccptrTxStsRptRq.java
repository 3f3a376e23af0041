/*
 * Builds a transaction status report request. It has a header with a preset MsgFctn, a masked
 * creation time and an initiating party, and a body naming the report and the original receipt
 * transaction id. The class annotation gives the Document start tag with its namespace URN.
 */
package lib.interfac.iso20022;

import lib.type.VBIDatetime;
import lib.xml.VBIXml;
import lib.xml.VBIXmlAnnotation;
import lib.xml.VBIXmlException;

@SuppressWarnings("unused")
@VBIXmlAnnotation(is_document_name = "<Document xmlns=\"urn:AcceptorTransactionStatusReportRequestV02.1\">")
public final class AccptrTxStsRptRq extends VBIXml {
    public Hdr Hdr;

    public final class Hdr {
        public String MsgFctn = "TSRR";
        /**
         * The mask reads as a four-digit year, month and day, a literal T, then 24-hour hours,
         * minutes and seconds, with no fraction or zone.
         */
        @VBIXmlAnnotation(is_date_mask = "yyyy-MM-dd'T'HH:mm:ss")
        public VBIDatetime CreDtTm;
        public String PrtcolVrsn;
        public InitgPty InitgPty;

        final public class InitgPty {
            public String Id;
        }
    }

    public TxStsRpt TxStsRpt;

    final public class TxStsRpt {
        public Tx Tx;

        final public class Tx {
            public String TxRpt;
            public OrgnlTx OrgnlTx;

            final public class OrgnlTx {
                public String RcptTxId;
            }
        }
    }

    public AccptrTxStsRptRq()
            throws VBIXmlException {
        // Unlike the other message classes, this empty constructor delegates to the string
        // constructor with null, so VBIXml receives a null XML text together with UTF-8.
        this(null);
    }

    public AccptrTxStsRptRq(String as_xml)
            throws VBIXmlException {
        super(as_xml, VBIXml.UTF8EncodingGet());
    }
}
