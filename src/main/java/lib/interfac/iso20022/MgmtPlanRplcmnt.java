/*
 * Represents a management plan replacement: a header with a download flag, format version,
 * exchange id and masked creation time, a plan naming the POI, and a security trailer. The plan
 * holds an array of data sets, each with an id type and content holding an array of actions. Each
 * action lists its data set ids in a further array and carries a trigger. The string constructor
 * passes the XML with UTF-8 encoding to VBIXml.
 */
package lib.interfac.iso20022;

import lib.type.VBIDatetime;
import lib.type.VeSInteger;
import lib.xml.VBIXml;
import lib.xml.VBIXmlAnnotation;
import lib.xml.VBIXmlException;

@SuppressWarnings("unused")
public final class MgmtPlanRplcmnt extends VBIXml {
    public Hdr Hdr;

    public final class Hdr {
        public Boolean DwnldTrf;
        public String FrmtVrsn;
        public VeSInteger XchgId;
        @VBIXmlAnnotation(is_date_mask = "yyyy-MM-dd'T'HH:mm:ss")
        public VBIDatetime CreDtTm;
    }

    public MgmtPlan MgmtPlan;

    public final class MgmtPlan {
        public POIId POIId;

        final public class POIId {
            public String Id;
            public String Tp;
            public String Issr;
        }

        /**
         * Three array levels nest from here (DataSet, Actn, DataSetId), and any of them can be
         * null, so walk them with null checks at each level.
         */
        public DataSet[] DataSet;

        final public class DataSet {
            public Id Id;

            final public class Id {
                public String Tp;
            }

            public Cntt Cntt;

            final public class Cntt {
                public Actn[] Actn;

                final public class Actn {
                    public String Tp;
                    public DataSetId[] DataSetId;

                    final public class DataSetId {
                        public String Tp;
                        public String Vrsn;
                        public String Nm;
                    }

                    public String Trggr;
                }
            }
        }
    }

    public SctyTrlr SctyTrlr;

    public final class SctyTrlr {
        public String CnttTp;
    }

    public MgmtPlanRplcmnt()
            throws VBIXmlException {
    }

    public MgmtPlanRplcmnt(String as_xml)
            throws VBIXmlException {
        super(as_xml, VBIXml.UTF8EncodingGet());
    }
}
