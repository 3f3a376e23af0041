/*
 * Describes a pinpad's capabilities, hardware identity, and EMV, table and key-map state in public
 * and protected fields, on top of VBIDevice's link handling. The abstract class sets few of these
 * itself and leaves the rest to subclasses or callers.
 */
package lib.device;

import lib.comm.VeSComm;
import lib.type.VBIDatetime;
import lib.type.VeSInteger;

public abstract class VBIDevicePinpad extends VBIDevice
{

  /**
   * Constants 0 to 4, one per contactless brand, visible only to subclasses and to this package.
   */
  protected final static int EMV_CTLS_AMEX = 0;
  protected final static int EMV_CTLS_MASTERCARD = 1;
  protected final static int EMV_CTLS_VISA = 2;
  protected final static int EMV_CTLS_DISCOVER = 3;
  protected final static int EMV_CTLS_PURE = 4;

  public static final int MULTIMIDIA_PNG = 0;
  public static final int MULTIMIDIA_JPG = 1;
  public static final int MULTIMIDIA_GIF = 2;

  /**
   * The Boolean capability flags start null, unlike Hardware_Contactless, which starts false.
   */
  public Boolean Visor = null;
  /**
   * The display defaults to 2 text lines of 16 columns; the graphic size stays null.
   */
  public VeSInteger Visor_Linhas = VeSInteger.TWO;
  public VeSInteger Visor_Colunas = new VeSInteger(16);
  public VeSInteger Visor_Grafico_Linhas = null;
  public VeSInteger Visor_Grafico_Colunas = null;
  /**
   * Fixed alignment codes 0, 1 and 2, one per field and final on each instance.
   */
  protected final VeSInteger Visor_Alinhamento_Topo = VeSInteger.ZERO;
  protected final VeSInteger Visor_Alinhamento_Base = VeSInteger.ONE;
  protected final VeSInteger Visor_Alinhamento_Centro = VeSInteger.TWO;

  public Boolean Teclado = null;
  public Boolean Teclado_Alfanumerico = null;
  public Boolean Teclado_Cliente = null;
  public Boolean Teclado_Cliente_Alfanumerico = null;
  public Boolean Leitor_Magnetico = null;
  public Boolean Leitor_Codigo_Barras = null;
  public Boolean Leitor_Ocr = null;
  public Boolean Leitor_Circuito_Integrado = null;
  public Boolean Impressora = null;
  public Integer Impressora_Colunas = null;
  /**
   * Fixed at 13 for every instance; though public, it cannot be reassigned.
   */
  public final VeSInteger Chave_Criptografica_Posicao = new VeSInteger(13);
  public Integer Timeout = null;
  public String Part_Number = null;
  public String Hardware_Modelo = null;
  public String Hardware_Fabricante = null;
  public String Hardware_Firmware_Versao = null;
  public String Hardware_Software_Versao = null;
  public String Hardware_Memoria = null;
  public String Hardware_Especificacao_Versao = null;
  public String Hardware_Numero_Serie = null;
  public String Hardware_Abecs_Versao = null;
  public String Hardware_Gerenciadora_Versao = null;
  public String Hardware_Extencao_Versao = null;
  public String Hardware_Capacidade = null;
  public String Aplicacao_Versao = null;
  public String Especificacao_Versao = null;
  public String Firmware_Versao = null;
  public Boolean Hardware_Contactless = false;

  protected String Emv_Icc = null;
  protected String Emv_Ctls = null;
  protected String Emv_Ctls_Kernel = null;
  /**
   * Fixed-size arrays of 100 slots, each null until filled; Map_Table_Version below has 63 slots.
   */
  protected String[] Emv_Ctls_Rede = new String[100];
  protected VBIDatetime[] Emv_Table_Version = new VBIDatetime[100];

  /**
   * Three slots, all false at start, as many as the MULTIMIDIA_ codes 0 to 2.
   */
  public Boolean Multimidia_Suported[] = {false, false, false};

  protected final String Tipo_Multimidia = null;

  protected VBIDatetime[] Map_Table_Version = new VBIDatetime[63];

  protected String Keymap_Mk_Des_Pin = null;
  protected String Keymap_Mk_Des_Data = null;
  protected String Keymap_Dukpt_Des_Pin = null;
  protected String Keymap_Mk_3Des_Pin = null;
  protected String Keymap_Mk_3Des_Data = null;
  protected String Keymap_Dukpt_3Des_Pin = null;
  protected String Keymap_Dukpt_3Des_Data = null;

  public VBIDevicePinpad(VeSComm ao_comm)
  {
    super(ao_comm);
  }

}
