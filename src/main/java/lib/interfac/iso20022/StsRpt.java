/*
 * Models a status report: a header with a download flag, format version, exchange id, masked
 * creation time and initiating party, then a body naming the POI and holding an array of data
 * sets. Each data set has an id with its own masked creation time, plus content describing a POI
 * component and a required data set. The class annotation supplies the Document start tag with its
 * namespace URN, and the string constructor passes the XML with UTF-8 encoding to VBIXml.
 */
package lib.interfac.iso20022;

import lib.type.VBIDatetime;
import lib.type.VeSInteger;
import lib.xml.VBIXml;
import lib.xml.VBIXmlAnnotation;
import lib.xml.VBIXmlException;

@SuppressWarnings({"unused", "UnusedDeclaration"})
@VBIXmlAnnotation(is_document_name = "<Document xmlns=\"urn:StatusReportV02.1\">")
public final class StsRpt extends VBIXml {
    public Hdr Hdr;

    public final class Hdr {
        public Boolean DwnldTrf;
        public String FrmtVrsn;
        public VeSInteger XchgId;
        @VBIXmlAnnotation(is_date_mask = "yyyy-MM-dd'T'HH:mm:ss")
        public VBIDatetime CreDtTm;
        public InitgPty InitgPty;

        final public class InitgPty {
            /**
             * Both fields are private and can be set only through the setters below, and no getter
             * is declared in this class.
             */
            private String ShrtNm;
            private String Id;
            public void setShrtNm(String s){ShrtNm = s;}
            public void setId(String s){Id = s;}
        }
    }

    // The type is named StsRpt2 because Java forbids a member class from sharing its enclosing
    // class's name, while the field itself can still be named StsRpt.
    public StsRpt2 StsRpt;

    public final class StsRpt2 {
        public POIId POIId;

        final public class POIId {
            public String Id;
        }

        public DataSet[] DataSet;

        final public class DataSet {
            public Id Id;

            final public class Id {
                public String Tp;
                public String Nm;
                public String Vrsn;
                @VBIXmlAnnotation(is_date_mask = "yyyy-MM-dd'T'HH:mm:ss")
                public VBIDatetime CreDtTm;
            }

            public Cntt Cntt;

            final public class Cntt {
                public POICmpnt POICmpnt;

                final public class POICmpnt {
                    public String Tp;
                    public Id Id;

                    final public class Id {
                        public String PrvdrId;
                        public String Id;
                    }
                }

                public DataSetReqrd DataSetReqrd;

                final public class DataSetReqrd {
                    public Id Id;

                    final public class Id {
                        public String Tp;
                        public String Vrsn;
                        public String Nm;
                    }
                }
            }
        }
    }

    public StsRpt()
            throws VBIXmlException {
    }

    public StsRpt(String as_xml)
            throws VBIXmlException {
        super(as_xml, VBIXml.UTF8EncodingGet());
    }
}
