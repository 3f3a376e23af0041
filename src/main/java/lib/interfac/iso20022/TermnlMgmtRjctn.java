/*
 * Carries a terminal management rejection in two parts: a header with a download flag, format
 * version and creation time, and a Rjct part with the reason, additional information and the
 * message in error. The string constructor passes the XML with UTF-8 encoding to VBIXml.
 */
package lib.interfac.iso20022;

import lib.type.VBIDatetime;
import lib.xml.VBIXml;
import lib.xml.VBIXmlException;

@SuppressWarnings("unused")
public final class TermnlMgmtRjctn extends VBIXml {
    public Hdr Hdr;

    public final class Hdr {
        public Boolean DwnldTrf;
        public String FrmtVrsn;
        public VBIDatetime CreDtTm;
    }

    public Rjct Rjct;

    public final class Rjct {
        public String RjctRsn;
        public String AddtlInf;
        public String MsgInErr;
    }

    public TermnlMgmtRjctn()
            throws VBIXmlException {}

    public TermnlMgmtRjctn(String as_xml)
            throws VBIXmlException {
        super(as_xml, VBIXml.UTF8EncodingGet());
    }
}
