/*
 * Holds a transaction status report response whose header and authorisation values are all plain
 * Strings, including times and amounts, so no date or number types are applied here. The class is
 * not final and implements Serializable, as does every nested class. The string constructor passes
 * the XML with UTF-8 encoding to VBIXml.
 */
package lib.interfac.iso20022;

import java.io.Serializable;

import lib.xml.VBIXml;
import lib.xml.VBIXmlException;

@SuppressWarnings("unused")
public class AccptrTxStsRptRspn extends VBIXml
        implements Serializable {
  public Hdr Hdr;

  /**
   * Instances of a nested class are inner-class instances, so serializing one also writes its
   * enclosing instance. Each nested class must therefore implement Serializable, or serialization
   * fails with NotSerializableException whenever a non-null instance is reachable.
   */
  public final class Hdr
          implements Serializable {
    public String MsgFctn;

    public String PrtcolVrsn;

    public String CreDtTm;

    public final class InitgPty
            implements Serializable {
      public String Id;
    }

    public InitgPty InitgPty;
  }

  public TxStsRptRspn TxStsRptRspn;

  public final class TxStsRptRspn
          implements Serializable {
    public Tx Tx;

    public final class Tx
            implements Serializable {
      public Oprs Oprs;

      public final class Oprs
              implements Serializable {
        public Authstn Authstn;

        public final class Authstn
                implements Serializable {
          public String RcptOprId;
          public String AcqrrDtTm;
          public String LclDtTm;
          public String OrgnlAmt;
          public String AuthrsdAmt;
          public String Rspn;
          public String RspnRsn;
          public String AuthstnCd;
          public String MchtDispMsg;
        }
      }
    }
  }

  public AccptrTxStsRptRspn()
          throws VBIXmlException {
  }

  public AccptrTxStsRptRspn(String as_xml)
          throws VBIXmlException {
    super(as_xml, VBIXml.UTF8EncodingGet());
  }
}
