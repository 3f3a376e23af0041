/*
 * Carries a rejection made of two parts: a header with function, protocol version and creation
 * time, and a Rjct part with the reason, additional information and the message in error, all null
 * until set. The string constructor passes the XML with UTF-8 encoding to VBIXml.
 */
package lib.interfac.iso20022;

import lib.type.VBIDatetime;
import lib.xml.VBIXml;
import lib.xml.VBIXmlException;

@SuppressWarnings("unused")
public final class AccptrRjctn extends VBIXml {
    public Hdr Hdr;

    public final class Hdr {
        public String MsgFctn;
        public String PrtcolVrsn;
        public VBIDatetime CreDtTm;
    }

    public Rjct Rjct;

    public final class Rjct {
        public String RjctRsn;
        public String AddtlInf;
        public String MsgInErr;
    }

    public AccptrRjctn()
            throws VBIXmlException {
    }

    public AccptrRjctn(String as_xml)
            throws VBIXmlException {
        super(as_xml, VBIXml.UTF8EncodingGet());
    }
}
