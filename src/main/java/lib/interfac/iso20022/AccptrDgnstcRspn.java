/*
 * Holds a diagnostic response in three parts: a header with a creation time and a Tracblt block, a
 * DgnstcRspn body with environment data, and a security trailer. Unlike the request, no field is
 * preset, so every value is null until assigned. The string constructor passes the XML with UTF-8
 * encoding to VBIXml.
 */
package lib.interfac.iso20022;

import lib.type.VBIDatetime;
import lib.xml.VBIXml;
import lib.xml.VBIXmlException;

@SuppressWarnings("unused")
public final class AccptrDgnstcRspn extends VBIXml {
    public Hdr Hdr;

    public final class Hdr {
        public String MsgFctn;
        public String PrtcolVrsn;
        public VBIDatetime CreDtTm;
        public Tracblt Tracblt;

        public final class Tracblt {
            public VBIDatetime TracDtTmOut;
        }
    }

    public DgnstcRspn DgnstcRspn;

    public final class DgnstcRspn {
        public Envt Envt;

        public final class Envt {
            public String AcqrrParamsVrsn;
            public MrchntId MrchntId;

            public final class MrchntId {
                public String Id;
            }

            /**
             * This type is spelled POIID, unlike POIId in the request class, and the two are
             * separate types.
             */
            public POIID POIID;

            public final class POIID {
                public String Id;
            }
        }
    }

    public SctyTrlr SctyTrlr;

    public final class SctyTrlr {
        public String CnttTp;
    }

    public AccptrDgnstcRspn()
            throws VBIXmlException {
    }

    public AccptrDgnstcRspn(String as_xml)
            throws VBIXmlException {
        super(as_xml, VBIXml.UTF8EncodingGet());
    }
}
