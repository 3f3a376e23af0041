/*
 * Describes a diagnostic request in three parts: a header with a preset MsgFctn and an initiating
 * party, a body naming the acquirer parameter version, merchant and POI, and a security trailer
 * with a preset CnttTp. The class annotation supplies the Document start tag with its namespace
 * URN. The string constructor hands the XML text and the UTF-8 encoding to VBIXml.
 */
package lib.interfac.iso20022;

import lib.xml.VBIXml;
import lib.xml.VBIXmlAnnotation;
import lib.xml.VBIXmlException;

@SuppressWarnings("unused")
@VBIXmlAnnotation(is_document_name = "<Document xmlns=\"urn:AcceptorDiagnosticRequestV02.1\">")
public final class AccptrDgnstcReq extends VBIXml {
    public Hdr Hdr;

    public final class Hdr {
        public String MsgFctn = "DGNP";
        public String PrtcolVrsn;
        public InitgPty InitgPty;

        final public class InitgPty {
            public String Id;
            public String ShrtNm;
        }
    }

    public DgnstcReq DgnstcReq;

    final public class DgnstcReq {
        /**
         * The field is named Envt while its type is Evnt, so code reaching this part goes through
         * Envt.
         */
        public Evnt Envt;

        final public class Evnt {
            public String AcqrrParamsVrsn;

            public MrchntId MrchntId;

            final public class MrchntId {
                public String Id;
            }

            public POIId POIId;

            final public class POIId {
                public String Id;
            }
        }
    }

    public SctyTrlr SctyTrlr;

    final public class SctyTrlr {
        public String CnttTp = "DATA";
    }

    public AccptrDgnstcReq()
            throws VBIXmlException {
    }

    public AccptrDgnstcReq(String as_xml)
            throws VBIXmlException {
        super(as_xml, VBIXml.UTF8EncodingGet());
    }
}
