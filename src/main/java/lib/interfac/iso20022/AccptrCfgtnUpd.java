/*
 * Describes an acceptor configuration update as a header, an AccptrCfgtn branch and a security
 * trailer. AccptrCfgtn holds a POI identification and an array of data sets. Each data set has an
 * Id and an array of content blocks, and each block holds merchant parameters plus an array of
 * terminal parameter groups. Each group in turn holds the AidTbl, CrdBrdTbl, CapkTable and
 * BinRngTbl tables, whose rows are arrays. Every class here, top and nested, implements
 * Serializable, and because the nested classes are inner classes each serialized object also
 * carries its enclosing instance up to AccptrCfgtnUpd.
 */
package lib.interfac.iso20022;

import java.io.Serializable;

import lib.type.VBIDatetime;
import lib.type.VeSDecimal;
import lib.type.VeSInteger;
import lib.xml.VBIXml;
import lib.xml.VBIXmlAnnotation;
import lib.xml.VBIXmlException;

/**
 * No serialVersionUID is declared on this class or its nested classes, so the runtime computes one
 * from each class's shape. Adding, removing or renaming a field therefore changes it and stops
 * earlier serialized forms from being read back.
 */
public final class AccptrCfgtnUpd extends VBIXml implements Serializable
{
    /**
     * The header's CreDtTm mask is dd/MM/yyyy, day first and date only, so a time of day has no
     * place in that format. DwnldTrf is a Boolean wrapper and can be null.
     */
    public Hdr Hdr;
    public AccptrCfgtn AccptrCfgtn;
    /**
     * SctyTrlr holds only the content type String.
     */
    public SctyTrlr SctyTrlr;

    // /AcceptorConfigurationUpdate/Header
    final public class Hdr implements Serializable
    {

        // /AcceptorConfigurationUpdate/Header/DownloadTransfer
        public Boolean DwnldTrf;
        // /AcceptorConfigurationUpdate/Header/FormatVersion
        public String FrmtVrsn;
        // /AcceptorConfigurationUpdate/Header/ExchangeIdentification
        public VeSInteger XchgId;
        // /AcceptorConfigurationUpdate/Header/CreationDateTime
        @VBIXmlAnnotation (is_date_mask="dd/MM/yyyy")
        public VBIDatetime CreDtTm;
    }

    // /AcceptorConfigurationUpdate/AcceptorConfiguration
    final public class AccptrCfgtn implements Serializable
    {
        public POIId POIId;
        /**
         * DataSet is an array, so one update can carry several data sets, each with its own Id and
         * contents. A null array and a zero-length array are distinct states a reader must handle.
         */
        public DataSet DataSet[];

        // /AcceptorConfigurationUpdate/AcceptorConfiguration/POIIdentification
        final public class POIId implements Serializable
        {
            public String Id;
            // /AcceptorConfigurationUpdate/AcceptorConfiguration/POIIdentification/Type
            public String Tp;
            // /AcceptorConfigurationUpdate/AcceptorConfiguration/POIIdentification/Issuer
            public String Issr;
        }

        /**
         * A data set pairs one Id, made of the Strings Tp, Vrsn and Nm, with an array of Cntt
         * blocks.
         */
        final public class DataSet implements Serializable
        {
            public Id Id;

            public Cntt Cntt[];

            final public class Id implements Serializable
            {
                public String Tp;
                public String Vrsn;
                public String Nm;
            }

            /**
             * Each Cntt block holds one MrchntParams and an array of TermnlParams, so merchant
             * data appears once per block while terminal parameter groups can repeat.
             */
            final public class Cntt implements Serializable
            {
                public MrchntParams MrchntParams;
                public TermnlParams TermnlParams[];

                /**
                 * MrchntParams keeps every merchant value as a String, plus a nested Adr made of
                 * seven address Strings, with no numeric or date types.
                 */
                final public class MrchntParams implements Serializable
                {
                    public String Sak;
                    public Adr Adr;
                    public String CpnyNm;
                    public String IdCd;

                    final public class Adr implements Serializable
                    {
                        public String City;
                        public String Dstrct;
                        public String Strt;
                        public String DrNb;
                        public String Cmplmt;
                        public String Nghbhd;
                        public String ZipCd;
                    }

                }

                /**
                 * Each TermnlParams group holds one instance of each of four tables, and each
                 * table wraps an array of rows, so a row is reached as
                 * TermnlParams[i].AidTbl.Aid[j], and likewise for the other tables.
                 */
                final public class TermnlParams implements Serializable
                {
                    public AidTbl AidTbl;
                    public CrdBrdTbl CrdBrdTbl;
                    public CapkTable CapkTable;
                    public BinRngTbl BinRngTbl;

                    final public class AidTbl implements Serializable
                    {
                        public Aid[] Aid;

                        /**
                         * An Aid row mixes VeSInteger, VeSDecimal and String fields. FloorLimit is
                         * the only VeSDecimal, while values such as Priority, TargetPer and the
                         * CTLS limits are kept as Strings.
                         */
                        final public class Aid implements Serializable
                        {
                            public String AID;
                            public VeSInteger BrandId;
                            public String AppName;
                            public VeSInteger AidLen;
                            public String SelFlag;
                            public String Priority;
                            public String TargetPer;
                            public String MaxTargetPer;
                            public String FloorLimitCheck;
                            public String RandTransSel;
                            public String VelocityCheck;
                            public VeSDecimal FloorLimit;
                            public String Threshold;
                            public String TACDenial;
                            public String TACDefault;
                            public String TACOnline;
                            public String dDol;
                            public String tDol;
                            public String Version;
                            public String RiskMainData;
                            /**
                             * Recidx is private with only a getter and no setter, so code outside
                             * Aid can read it but not assign it. The same holds for
                             * AdditionalTerminalCapabilitiesCTLS, TerminalCapabilitiesCTLS,
                             * CTLSTRNLIMMobCTLS and the four Tag fields below.
                             */
                            private String Recidx;
                            public VeSInteger ApplicationType;
                            public VeSInteger TerminalCountry;
                            public VeSInteger TerminalCurrencyCode;
                            public String TerminalCurrencyExponent;
                            public String AdditionalTerminalCapabilities;
                            private String AdditionalTerminalCapabilitiesCTLS;
                            public VeSInteger TerminalType;
                            public String CTLSZEROAM;
                            public String TCC;
                            public VeSInteger CTLSMODE;
                            public String CTLSTRNLIM;
                            public String CTLSFLRLIM;
                            public String CTLSCVMLIM;
                            public String CTLSAPPVER;
                            public VeSInteger AcquirerNumber;
                            public String AcquirerId;
                            public String MerchantId;
                            public String TerminalId;
                            public VeSInteger Mcc;
                            public String TerminalCapabilities;
                            private String TerminalCapabilitiesCTLS;
                            public String TACDenialCTLS;
                            public String TACDefaultCTLS;
                            public String TACOnlineCTLS;
                            public String MOBCVM;
                            private String CTLSTRNLIMMobCTLS;

                            /**
                             * The four Tag fields form two pairs, mandatory and optional, each
                             * with a plain and a CTLS variant, and each is readable only through
                             * its getter.
                             */
                            private String TagMandatory;

                            private String TagMandatoryCTLS;

                            private String TagOptional;

                            private String TagOptionalCTLS;

                            /**
                             * Returns the private Recidx as stored, or null if it was never
                             * assigned; each getter below works the same way for its own field.
                             */
                            public String getRecidx ()
                            {
                                return Recidx;
                            }

                            public String getAdditionalTerminalCapabilitiesCTLS ()
                            {
                                return AdditionalTerminalCapabilitiesCTLS;
                            }

                            public String getTerminalCapabilitiesCTLS ()
                            {
                                return TerminalCapabilitiesCTLS;
                            }

                            public String getCTLSTRNLIMMobCTLS ()
                            {
                                return CTLSTRNLIMMobCTLS;
                            }

                            public String getTagMandatory ()
                            {
                                return TagMandatory;
                            }

                            public String getTagMandatoryCTLS ()
                            {
                                return TagMandatoryCTLS;
                            }

                            public String getTagOptional ()
                            {
                                return TagOptional;
                            }

                            public String getTagOptionalCTLS ()
                            {
                                return TagOptionalCTLS;
                            }

                        }
                    }

                    /**
                     * CrdBrd rows carry a VeSInteger Id, a Description String and a VeSInteger
                     * BrandType.
                     */
                    final public class CrdBrdTbl implements Serializable
                    {
                        public CrdBrd[] CrdBrd;

                        final public class CrdBrd implements Serializable
                        {
                            public VeSInteger Id;
                            public String Description;
                            public VeSInteger BrandType;
                        }
                    }

                    /**
                     * Capk rows keep Exponent, Modulus, CheckSum and RID as Strings, with separate
                     * VeSInteger lengths ExponentLen and ModulusLen. RecIdx here is a public field
                     * with a capital I, distinct from Aid's private Recidx, and DataSetVersion is
                     * a String here but a VeSInteger in BinRng.
                     */
                    final public class CapkTable implements Serializable
                    {
                        public Capk[] Capk;

                        final public class Capk implements Serializable
                        {
                            public String CapkIdx;
                            public String CheckSum;
                            public String DataSetVersion;
                            public String Exponent;
                            public String Modulus;
                            public String RID;
                            public String RecIdx;
                            public VeSInteger ExponentLen;
                            public VeSInteger ModulusLen;
                            public VeSInteger AcquirerNumber;
                            public String CheckSumStatus;
                        }
                    }

                    /**
                     * BinRng keeps MinRange and MaxRange as Strings, and String comparison is
                     * lexicographic: "9" sorts after "10". Numeric range checks therefore need a
                     * conversion first. TefBrandId and DataSetVersion are VeSInteger.
                     */
                    final public class BinRngTbl implements Serializable
                    {
                        public BinRng[] BinRng;

                        final public class BinRng implements Serializable
                        {
                            public String MinRange;
                            public String MaxRange;
                            public VeSInteger TefBrandId;
                            public VeSInteger DataSetVersion;
                        }
                    }
                }
            }
        }
    }

    // /AcceptorConfigurationUpdate/SecurityTrailer
    final public class SctyTrlr implements Serializable
    {
        // /AcceptorConfigurationUpdate/SecurityTrailer/ContentType
        public String CnttTp;
    }

    /**
     * The empty body makes Java supply an implicit call to VBIXml's no-argument constructor.
     */
    public AccptrCfgtnUpd () throws VBIXmlException
    {
    }

    /**
     * Hands the XML text and the UTF8EncodingGet encoding to VBIXml; a VBIXmlException thrown
     * there propagates to the caller.
     */
    public AccptrCfgtnUpd (String as_xml) throws VBIXmlException
    {
        super (as_xml, VBIXml.UTF8EncodingGet ());
    }
} // public final class AccptrCfgtnUpd extends VBIXml
