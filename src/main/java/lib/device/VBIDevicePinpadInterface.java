/*
 * Declares the contract that each pinpad driver here implements, along with the numeric codes,
 * shared per-network tables, data holder and exception hierarchy that drivers and callers
 * exchange. Callers either pass loose arguments to the deprecated PP_ overloads or fill a
 * VBIPinpadData and hand it to the newer overloads. Those newer overloads return void, except
 * PP_GetInfo, so the holder is their only channel for results. Most operations declare
 * VeSPinpadCompartilhadoException or one of its subclasses as their failure channel, and those
 * subclasses fall into general, device, chip-card and contactless groups. The network indices
 * REDE_GERAL to REDE_OTHERS are the shared key into REDES, REDES_NOME and the seven per-network
 * arrays, so all of these must keep the same length of 11.
 */
package lib.device;

import lib.type.VBIDatetime;
import lib.type.VeSDecimal;
import lib.type.VeSException;
import lib.type.VeSInteger;

public interface VBIDevicePinpadInterface {
  /**
   * Network indices run from 0 to 10 with no gaps, and initRedes uses each one as an array index.
   * A new network therefore needs the next free number, a larger size in initRedes and a name
   * appended to REDES_NOME at the same position.
   */
  public static final int REDE_GERAL = 0;
  public static final int REDE_AMEX = 1;
  public static final int REDE_REDECARD = 2;
  public static final int REDE_CIELO = 3;
  public static final int REDE_BANRISUL = 4;
  public static final int REDE_GETNET = 5;
  public static final int REDE_ELAVON = 6;
  public static final int REDE_FIRSTDATA = 7;
  public static final int REDE_STONE = 8;
  public static final int REDE_GLOBALPAY = 9;
  public static final int REDE_OTHERS = 10;
  
  /**
   * Nationality codes are -1, 1, 2, 5, 6 and 7, skipping 0, 3 and 4, so they are not a dense range
   * and cannot be used as array indices. Several of them are the same VeSInteger.ONE_NEGATIVE, ONE
   * and TWO objects that the PIN_COLLECT_ and CARTAO_AUTORIZACAO_ codes use. An identity check
   * alone therefore cannot tell which family a value came from.
   */
  public static final VeSInteger CARTAO_NACIONALIDADE_INVALIDA = VeSInteger.ONE_NEGATIVE;
  public static final VeSInteger CARTAO_NACIONALIDADE_INTERNACIONAL = VeSInteger.ONE;
  public static final VeSInteger CARTAO_NACIONALIDADE_INTERNACIONAL_COM_CHIP_EMV = VeSInteger.TWO;
  public static final VeSInteger CARTAO_NACIONALIDADE_NACIONAL = new VeSInteger(5L);
  public static final VeSInteger CARTAO_NACIONALIDADE_NACIONAL_COM_CHIP_EMV = new VeSInteger(6L);
  public static final VeSInteger CARTAO_NACIONALIDADE_PRIVATE_LABEL = new VeSInteger(7L);
  
  public static final String CARTAO_CHIP_TRILHA_BRZ = "BRZ";
  /**
   * Interface fields initialize in textual order, so REDES is built before the per-network arrays
   * further down read REDES.length. The reference is final, but the elements stay writable by any
   * code.
   */
  public static final int[] REDES = initRedes();
  
  // Index 0 (REDE_GERAL) keeps the default value 0.
  static int[] initRedes() {
    // The size 11 is one past REDE_OTHERS. Each assignment stores a network's own index at that
    // index, so REDES[i] equals i for every slot; for example, REDES[REDE_STONE] is 8. The length
    // of this array sets the size of every per-network array below.
    int[] ln_redes = new int[11];
    ln_redes[VBIDevicePinpadInterface.REDE_AMEX] = VBIDevicePinpadInterface.REDE_AMEX;
    ln_redes[VBIDevicePinpadInterface.REDE_REDECARD] = VBIDevicePinpadInterface.REDE_REDECARD;
    ln_redes[VBIDevicePinpadInterface.REDE_CIELO] = VBIDevicePinpadInterface.REDE_CIELO;
    ln_redes[VBIDevicePinpadInterface.REDE_BANRISUL] = VBIDevicePinpadInterface.REDE_BANRISUL;
    ln_redes[VBIDevicePinpadInterface.REDE_GETNET] = VBIDevicePinpadInterface.REDE_GETNET;
    ln_redes[VBIDevicePinpadInterface.REDE_ELAVON] = VBIDevicePinpadInterface.REDE_ELAVON;
    ln_redes[VBIDevicePinpadInterface.REDE_FIRSTDATA] = VBIDevicePinpadInterface.REDE_FIRSTDATA;
    ln_redes[VBIDevicePinpadInterface.REDE_STONE] = VBIDevicePinpadInterface.REDE_STONE;
    ln_redes[VBIDevicePinpadInterface.REDE_GLOBALPAY] = VBIDevicePinpadInterface.REDE_GLOBALPAY;
    ln_redes[VBIDevicePinpadInterface.REDE_OTHERS] = VBIDevicePinpadInterface.REDE_OTHERS;
    
    return ln_redes;
  }
  
  /**
   * Display names run parallel to the network indices: REDES_NOME[REDE_CIELO] is "Cielo" and
   * REDES_NOME[REDE_GERAL] is "todas". This literal is not derived from REDES, so its 11 entries
   * must be kept in step by hand when a network is added.
   */
  public static final String[] REDES_NOME = {"todas","Amex","Redecard","Cielo","Banrisul","Getnet","Elavon","Firstdata","Stone","Globalpay","Outros"};
  public static final int PAN_MINIMUM_LENGTH = 11;
  public static final int PAN_MAXIMUM_LENGTH = 19;
  
  /**
   * The go-on-chip outcomes here and the finish-chip outcomes below reuse the same byte values. A
   * stored 1 means NEGADA after go-on-chip but NEGADA_PINPAD after finish-chip, and a 2 means
   * ONLINE_AUTORIZAR versus NEGADA_REDE. A value must therefore be read together with the phase
   * that produced it.
   */
  public static final byte TRANSACAO_RESPOSTA_GOONCHIP_APROVADA = 0;
  public static final byte TRANSACAO_RESPOSTA_GOONCHIP_NEGADA = 1;
  public static final byte TRANSACAO_RESPOSTA_GOONCHIP_ONLINE_AUTORIZAR = 2;
  
  public static final byte TRANSACAO_RESPOSTA_FINISHCHIP_APROVADA = 0;
  public static final byte TRANSACAO_RESPOSTA_FINISHCHIP_NEGADA_PINPAD = 1;
  public static final byte TRANSACAO_RESPOSTA_FINISHCHIP_NEGADA_REDE = 2;
  
  /**
   * Per-network state is held in static interface fields, so one copy is shared by every
   * implementation and caller in the process. The arrays are indexed by the REDE_ constants and
   * start as null strings or zero codes until some code writes them. Their length follows
   * REDES.length, so they grow automatically if initRedes grows.
   */
  public static final String[] is_tabela_versao = new String[REDES.length];
  public static final int[] in_rede_return_code = new int[REDES.length];
  public static final String[] is_rede_nome = new String[REDES.length];
  public static final String[] is_rede_aplicacao_versao = new String[REDES.length];
  public static final String[] is_rede_kernel_versao = new String[REDES.length];
  public static final String[] is_rede_adquirente_informacao_proprietaria = new String[REDES.length];
  /**
   * Only the outer array is allocated here. Each network's row stays null until a byte array is
   * assigned, so a reader must handle ih_rede_sam_identificacao[i] being null.
   */
  public static final byte[][] ih_rede_sam_identificacao = new byte[REDES.length][];
  
  /**
   * PIN collection modes take the values -1, 0, 1 and 2. They share VeSInteger instances with the
   * nationality and authorization codes.
   */
  public static final VeSInteger PIN_COLLECT_INVALID = VeSInteger.ONE_NEGATIVE;
  public static final VeSInteger PIN_COLLECT_MANDATORY = VeSInteger.ZERO;
  public static final VeSInteger PIN_COLLECT_NEVER = VeSInteger.ONE;
  public static final VeSInteger PIN_COLLECT_WITH_PINPAD = VeSInteger.TWO;
  
  /** 
   * Cartão com tarja magnética simples.
   */
  public static final VeSInteger CARTAO_TIPO_MAGNETIC = new VeSInteger(0L);
  
  /** 
   * Cartão com a trilha Brazil padrão versão 1.
   */
  public static final VeSInteger CARTAO_TIPO_TIBC_V1 = new VeSInteger(1L);
  
  /** 
   * Cartão com a trilha Brazil padrão versão 3.
   */
  public static final VeSInteger CARTAO_TIPO_TIBC_V3 = new VeSInteger(2L);
  
  /** 
   * Cartão com chip padrão EMV.
   */
  public static final VeSInteger CARTAO_TIPO_EMV = new VeSInteger(3L);
  
  /** 
   * Cartão com chip Easy Entry (leitor reonhece toda a tarja correspondente ao chip).
   */
  public static final VeSInteger CARTAO_TIPO_EASY_ENTRY = new VeSInteger(4L);
  
  /**
   * These two values continue the card-type sequence 0 to 6 that starts at CARTAO_TIPO_MAGNETIC,
   * adding the contactless cases after CARTAO_TIPO_EASY_ENTRY.
   */
  public static final VeSInteger CARTAO_TIPO_CHIP_CONTACTLESS_MAGNETIC_SIMULATOR = new VeSInteger(5L);
  
  public static final VeSInteger CARTAO_TIPO_EMV_CONTACTLESS = new VeSInteger(6L);
  
  /**
   * Magnetic and chip read results share the values 0 (OK), 1 (FALLBACK) and 2 (SEMSUPORTE), while
   * the contactless results use 0 and 9. The matching VBIPinpadData fields
   * in_cartao_tarja_leitura_situacao, in_cartao_chip_leitura_situacao and
   * in_cartao_contactless_situacao are plain ints, so nothing in the type stops a value from one
   * family being stored in another family's field.
   */
  public static final int CARTAO_TARJA_LEITURA_OK = 0;
  public static final int CARTAO_TARJA_LEITURA_FALLBACK = 1;
  public static final int CARTAO_TARJA_LEITURA_SEMSUPORTE = 2;
  
  public static final int CARTAO_CONTACTLESS_LEITURA_OK = 0;
  public static final int CARTAO_CONTACTLESS_LEITURA_FAILURE = 9;
  
  public static final int CARTAO_CHIP_LEITURA_OK = 0;
  public static final int CARTAO_CHIP_LEITURA_FALLBACK = 1;
  public static final int CARTAO_CHIP_LEITURA_SEMSUPORTE = 2;
  
  /**
   * Application types 0 to 7 are contiguous, but INDEFINIDA is 99. A loop over 0..7, or an array
   * sized by the largest regular code, therefore leaves the undefined case out.
   */
  public static final int CARTAO_TIPO_APLICACAO_ESPECIFICA = 0;
  public static final int CARTAO_TIPO_APLICACAO_CREDITO = 1;
  public static final int CARTAO_TIPO_APLICACAO_DEBITO = 2;
  public static final int CARTAO_TIPO_APLICACAO_MOEDEIRO = 3;
  public static final int CARTAO_TIPO_APLICACAO_CDC = 4;
  public static final int CARTAO_TIPO_APLICACAO_VOUCHER = 5;
  public static final int CARTAO_TIPO_APLICACAO_PRIVATE_LABEL = 6;
  public static final int CARTAO_TIPO_APLICACAO_COMPRE_SAQUE = 7;
  public static final int CARTAO_TIPO_APLICACAO_INDEFINIDA = 99;
  
  /**
   * Authorization types are -1, 0 and 2, and the value 1 is not assigned. A VeSInteger.ONE
   * arriving here therefore matches none of them.
   */
  public static final VeSInteger CARTAO_AUTORIZACAO_TIPO_INVALIDO = VeSInteger.ONE_NEGATIVE;
  public static final VeSInteger CARTAO_AUTORIZACAO_TIPO_NORMAL = VeSInteger.ZERO;
  public static final VeSInteger CARTAO_AUTORIZACAO_TIPO_ON_LINE_MANDATORIA = VeSInteger.TWO;
  
  //##################################################
  // TECLADO
  //##################################################
  
  public static final byte KEY_NONE = -1;
  /**
   * Key codes 8, 13 and 27 coincide with ASCII backspace, carriage return and escape, and the
   * function keys use 1 to 4. KEY_NONE is -1, outside that positive range, to mean that no key was
   * pressed.
   */
  public static final byte KEY_F1 = 1;
  public static final byte KEY_F2 = 2;
  public static final byte KEY_F3 = 3;
  public static final byte KEY_F4 = 4;
  public static final byte KEY_BACKSPACE = 8;
  public static final byte KEY_ENTER = 13;
  public static final byte KEY_CANCEL = 27;
  
  //##################################################
  // CRIPTOGRAFIA
  //##################################################
  
  public static final int CRYPTOGRAPH_MODE_MASTERKEY_DES = 0;
  /**
   * Cryptography modes run from 0 to 4, but the CRYPTOGRAPH_*_ALLOWED flags below start at 1
   * (MASTERKEY 1, DUKPT 2, NEWDES 3). Because the two numberings differ, a mode value cannot be
   * compared directly with an allowed flag.
   */
  public static final int CRYPTOGRAPH_MODE_MASTERKEY_3DES = 1;
  public static final int CRYPTOGRAPH_MODE_DUKPT_DES = 2;
  public static final int CRYPTOGRAPH_MODE_DUKPT_3DES = 3;
  public static final int CRYPTOGRAPH_MODE_NEWDES = 4;
  
  public static final int PUBLIC_KEY_CHECK_SUM_STATUS_UNUSED = 0;
  public static final int PUBLIC_KEY_CHECK_SUM_STATUS_OPEN = 1;
  public static final int PUBLIC_KEY_CHECK_SUM_STATUS_DES = 2;
  public static final int PUBLIC_KEY_CHECK_SUM_STATUS_3DES = 3;
  
  public static final byte CRYPTOGRAPH_MASTERKEY_ALLOWED = 1;
  public static final byte CRYPTOGRAPH_DUKPT_ALLOWED = 2;
  public static final byte CRYPTOGRAPH_NEWDES_ALLOWED = 3;
  
  //##################################################
  // DISPLAY
  //##################################################
  
  public static final int COLLECT_PROMPT_MINIMUM_LENGTH = 1;
  /**
   * Prompt length bounds of 1 and 32 apply to collected-input prompts.
   */
  public static final int COLLECT_PROMPT_MAXIMUM_LENGTH = 32;
  
  /**
   * Returns the driver's configuration object and, like the other getters further down, declares
   * no checked exception.
   */
  public abstract VBIDevicePinpad ConfigurationGet();
  /**
   * The deprecated overloads take loose arguments instead of a VBIPinpadData. Each of the three
   * PP_GetCard forms adds a parameter to the previous one: first an_opcao, then an AID list.
   */
  @Deprecated
  public abstract void PP_GetKey(String as_tipo_chave, String as_parametro) throws VeSPinpadCompartilhadoException;
  @Deprecated
  public abstract void PP_GetCard(String as_operacao, VeSDecimal ad_valor, VeSInteger an_tipo) throws VeSPinpadCompartilhadoException;
  @Deprecated
  public abstract void PP_GetCard(String as_operacao,VeSDecimal ad_valor,VeSInteger an_tipo,VeSInteger an_opcao) throws VeSPinpadCompartilhadoException;
  @Deprecated
  public abstract void PP_GetCard(String as_operacao,VeSDecimal ad_valor,VeSInteger an_tipo,VeSInteger an_opcao,String[] as_aids) throws VeSPinpadCompartilhadoException;
  @Deprecated
  public abstract void PP_GetDukpt(VeSInteger an_modo, VeSInteger an_indice) throws VeSPinpadCompartilhadoException;
  @Deprecated
  public abstract void PP_GetChekEvent(String as_evento, VeSInteger an_tempo, VeSInteger an_tipo, VeSInteger an_modo, VeSInteger an_opcao) throws VeSPinpadCompartilhadoException;
  @Deprecated
  public abstract void PP_GetChekEvent(String as_evento) throws VeSPinpadCompartilhadoException;
  @Deprecated
  public abstract void PP_EncryptBuffer(VeSInteger an_modo, VeSInteger an_indice, byte[] ah_entrada, byte[] ah_saida) throws VeSPinpadCompartilhadoException;
  @Deprecated
  public abstract void PP_ChangeParameter(String as_parametro) throws VeSPinpadCompartilhadoException;
  /**
   * Unlike its VBIPinpadData overload, this form returns its result as an untyped Object, so the
   * caller must cast it.
   */
  @Deprecated
  public abstract Object PP_ListValueGet(String as_lista, Object[] ao_valores) throws VeSPinpadCompartilhadoException;
  //METODOS EMV
  @Deprecated
  public abstract void PP_FinishChip(boolean ab_aprovada, boolean ab_online, String as_codigo, byte[] ah_dados, byte[] ah_script, String as_mensagem) throws VeSPinpadCompartilhadoException;
  /**
   * This form takes sixteen positional parameters, several told apart only by a letter suffix, so
   * argument order is the only guard against swapping them.
   */
  @Deprecated
  public abstract void PP_GoOnChip(VeSDecimal ad_valor, VeSDecimal ad_valor_saque, boolean ab_a, boolean ab_b, boolean ab_c, VeSInteger an_a, VeSInteger an_b, byte[] ah_a, boolean ab_d,
    VeSDecimal ad_e, VeSInteger an_c, VeSDecimal ad_f, VeSInteger an_d, String as_e, byte[] ah_b, byte[] ah_c) throws VeSPinpadCompartilhadoException;
          
  //===================================================================
  //METODOS COM VBIPinpadData => RESULTADO PARTE EM PINPAD / PARTE EM CPS
  //===================================================================
  
  public abstract VBIPinpadData PP_GetInfo(VBIPinpadData ao_dados) throws VeSPinpadCompartilhadoException;//obtem configuração do pinpad
  /**
   * The method returns void, so card number, tracks and type can come back only through fields of
   * ao_dados.
   */
  public abstract void PP_GetCard(VBIPinpadData ao_dados) throws VeSPinpadCompartilhadoException;//obtem informações do cartão / ISSUERS/ ETC BASTA QUE O CARTÃO ESTEJA INSERIDO
  public abstract void PP_GetChekEvent(VBIPinpadData ao_dados) throws VeSPinpadCompartilhadoException;
  public abstract void PP_GetPin(VBIPinpadData ao_dados) throws VeSPinpadCompartilhadoException;
  /**
   * NotOpenException is listed separately even though it is a subclass of the declared base. A
   * caller that handles closing an unopened device must catch it before the base type, because
   * Java rejects a subclass catch placed after its superclass.
   */
  public abstract void PP_Close(VBIPinpadData ao_dados) throws VeSPinpadCompartilhadoNotOpenException, VeSPinpadCompartilhadoException;
  public abstract void PP_EncryptBuffer(VBIPinpadData ao_dados) throws VeSPinpadCompartilhadoException;
  //METODOS EMV
  public abstract void PP_GoOnChip(VBIPinpadData ao_dados) throws VeSPinpadCompartilhadoException;
  /**
   * EMV completion through the holder; the outcome bytes it relates to are the
   * TRANSACAO_RESPOSTA_FINISHCHIP_ codes and the matching byte field in VBIPinpadData.
   */
  public abstract void PP_FinishChip(VBIPinpadData ao_dados) throws VeSPinpadCompartilhadoException;
  public abstract void PP_GetTrack(VBIPinpadData ao_dados) throws VeSPinpadCompartilhadoException;
  public abstract void PP_GetClearData(VBIPinpadData ao_dados) throws VeSPinpadCompartilhadoException;
  public abstract void PP_ListValueGet(VBIPinpadData ao_dados) throws VeSPinpadCompartilhadoException;
  
  //========================================================================
  //METODOS SEM VBIPinpadData => RESULTADO SOMENTE EM PINPAD
  //========================================================================
  
  //METODOS GERAIS
  public abstract void PP_GetInfo() throws VeSPinpadCompartilhadoException;
  /**
   * PP_RemoveCard through PP_MultimidiaSet all return void. PP_MultimidiaSet is the one in this
   * group that still takes a VBIPinpadData.
   */
  public abstract void PP_RemoveCard(String as_mensagem_1, String as_mensagem_2) throws VeSPinpadCompartilhadoException;
  public abstract void PP_Display(String as_mensagem) throws VeSPinpadCompartilhadoException;
  public abstract void PP_DisplayEx(String as_mensagem) throws VeSPinpadCompartilhadoException;
  public abstract void PP_Close() throws VeSPinpadCompartilhadoNotOpenException, VeSPinpadCompartilhadoException;
  public abstract void PP_Open() throws VeSPinpadCompartilhadoException;
  public abstract void PP_Print(String as_texto) throws VeSPinpadCompartilhadoException;
  public abstract void PP_MultimidiaSet(VBIPinpadData ao_dados) throws VeSPinpadCompartilhadoException;
  
  public abstract void TabelasCarregar(long[] al_tabela, String[][] as_tabela_1, String[][] as_tabela_2, String[][] as_tabela_3) throws VeSPinpadCompartilhadoException;
  /**
   * Unlike the display methods around it, this returns raw bytes to the caller. ServicoPerguntar
   * below likewise returns an untyped Object.
   */
  public abstract byte[] ServicoColetar(String as_parametros, String as_serviço, byte[] ah_dados) throws VeSPinpadCompartilhadoException;
  public abstract Object ServicoPerguntar(String as_pergunta) throws VeSPinpadCompartilhadoException;
  public abstract void ServicoMostrar(String as_mensagem) throws VeSPinpadCompartilhadoException;
  public abstract String IdleMessageGet();
  /**
   * This setter declares only the parameter-invalid subclass, so a caller can handle a rejected
   * message without catching the root type.
   */
  public abstract void IdleMessageSet(String as_mensagem) throws VeSPinpadCompartilhadoParameterInvalidException;
  
  /**
   * A generic command takes a timeout plus input as both text and bytes. The holder field
   * ih_transacao_comando_generico_resposta carries the matching response name.
   */
  public abstract void PP_GenericCmd_Execute(int an_timeout, String as_entrada, byte[] ah_entrada) throws VeSPinpadCompartilhadoException;
  
  //COMPLEMENTO
  public abstract String DisplayFormatar(String as_texto);
  public abstract VBIPinpadData DataGet();
  public abstract boolean[][][] ChaveMapaGet();//CPS
  public abstract String[][] RedeParametroAIDGet();
  /**
   * Declares no exception, unlike PP_Open and PP_Close, so the connection can be checked without a
   * try block.
   */
  public abstract boolean Connected();
  
  /**
   * A mutable in/out holder passed to the PP_ overloads. Every field is public, and the only final
   * one is the key identification array. Fields without an initializer start as null, 0 or false,
   * so a caller sets what an operation reads and reads back what it writes.
   */
  public static final class VBIPinpadData {
    /**
     * The trailing order matches the PIN_COLLECT_ values -1, 0, 1 and 2 in ascending order.
     */
    public String[] is_opcao_coleta;//TIPO COLETA SENHA -> []{INVALID, MANDATORY, NEVER, WITH_PINPAD}
    public int[] in_digito_minimo;
    public int[] in_digito_maximo;
    
    public String is_retorno_operador;
    public VeSInteger in_tecla_precionada;
    
    public VeSInteger in_cartao_magnetico;
    public VeSInteger in_cartao_chip;
    public VeSInteger in_cartao_contactless;
    
    public String is_menu_titulo;
    public String is_codigo_mensagem;
    
    public String is_arquivo_nome;
    public String is_informacoes_arquivo;
    public VeSInteger in_timeout;
    
    public VeSInteger in_cryptograph_mode;//MODO CRIPTOGRAFIA RESULTADO
    public VeSInteger in_masterkey_indice;//W0 | W1 | MODO CRIPTOGRAFIA RESULTADO
    public byte[] ih_workingkey;//MODO CRIPTOGRAFIA RESULTADO
    public byte[] ih_to_cryptograph;//MODO CRIPTOGRAFIA RESULTADO
    public byte[] ih_encrypted_information;//MODO CRIPTOGRAFIA RESULTADO
    public byte[] ih_key_serial_number;//DUKPT - NUMERO SERIE CHAVE CRIPTOGRAFICA
    
    //EMV PARAMETRO
    public boolean ib_transacao_criptograph_mode_consistir = false;
    /**
     * The outer shape is fixed at 21 by 2, and every inner byte array starts as null. The final
     * modifier stops the outer array from being replaced but not from being written into.
     */
    public final byte[][][] ih_transacao_chave_criptografica_identificacao = new byte[21][2][];
    public String is_mensagem_operador;
    public String is_mensagem_cliente;
    public String is_rede_aplicacao_indice;
    public String is_rede_aplicacao_aid;// || HEXA STRING
    public String is_rede_adquirente_informacao;
    public String[] is_aplicacao_lista_aid;
    public VeSDecimal in_transacao_valor;
    public VeSDecimal in_transacao_valor_saque;
    
    //EMV RESVISAIDO PARA CPS
    public int in_resposta_goonchip;
    /**
     * Like in_resposta_goonchip, this is an int kept apart from the byte fields
     * in_transacao_resposta_goonchip and in_transacao_resposta_finishchip further down. The pairs
     * are not linked, so writing one does not update the other.
     */
    public int in_resposta_finishchip;
    public boolean ib_transacao_senha_online_verificar;
    public boolean ib_transacao_senha_verificar_obrigatorio;
    public boolean ib_transacao_rede_comunicacao;
    public boolean ib_cartao_issuer_emvfullgrade;
    public String is_transacao_resposta_rede;
    public byte[] ih_transacao_tag_mandatory_optional;
    public byte[] ih_transacao_tag_final;
    public byte[] ih_transacao_issuer_script_results;
    
     //PINPAD DEVICE
    public byte in_transacao_resposta_goonchip;
    /**
     * These fields are byte-typed like the TRANSACAO_RESPOSTA_ constants, so those constants can
     * be assigned without a cast; for example, TRANSACAO_RESPOSTA_FINISHCHIP_NEGADA_REDE stores 2.
     */
    public byte in_transacao_resposta_finishchip;
    public boolean ib_transacao_comprovante_assinar;
    public boolean ib_transacao_offline_permitida;
    public int in_transacao_senha_invalida_digitada;
    public boolean ib_transacao_senha_invalida_bloqueada;
    public byte[] ih_transacao_comando_generico_resposta;
    /**
     * Allocated as 16 zero bytes in every holder instead of left null, so it is non-null unless a
     * caller replaces it.
     */
    public byte[] ih_transacao_workingkey_internal = new byte[16];
    public boolean ib_transacao_risk_manage;
    public VeSDecimal in_transacao_terminal_floor_limit;
    public VeSInteger in_transacao_target_percentage;
    public VeSInteger in_transacao_target_percentage_maximum;
    public VeSDecimal in_transacao_threshold_value;
    public byte[] ih_transacao_tag_mandatory;
    public byte[] ih_transacao_tag_optional;
    public int in_cartao_aplicacao_tipo;
    public int in_cartao_contactless_situacao;
    public int in_cartao_tarja_leitura_situacao;
    public int in_cartao_chip_leitura_situacao;
    
    //LOG NO CPS
    public VeSInteger in_cartao_tipo;//TIPO DO CARTÃO TIBC
    /**
     * Card identity is kept both as text and as bytes, and each byte field has an ih_ksn_
     * counterpart. All of these are independent fields, so filling one form does not fill another.
     */
    public VBIDatetime id_cartao_validade;
    public String is_cartao_nome;
    public VeSInteger in_pan_sequence_number;
    public String is_cartao_numero;
    public String is_cartao_trilha1;
    public String is_cartao_trilha2;
    public String is_cartao_trilha3;
    public byte[] ih_cartao_numero;
    public byte[] ih_cartao_trilha1;
    public byte[] ih_cartao_trilha2;
    public byte[] ih_cartao_trilha3;
    public byte[] ih_ksn_cartao_numero;
    public byte[] ih_ksn_cartao_trilha1;
    public byte[] ih_ksn_cartao_trilha2;
    public byte[] ih_ksn_cartao_trilha3;
  
     //CAMPO PARA TRILHA EXTERNAL
    public String is_cartao_numero_externo;

    public String is_cartao_aplicacao_titulo;
    public VBIDatetime id_cartao_aplicacao_expiracao_data;
    public VeSInteger in_cartao_rede_adquirente;
    public String is_cartao_rede_adquirente_informacao;
    public VeSInteger in_cartao_registro_indice;
    public VeSInteger in_cartao_service_code;
    public VeSDecimal in_cartao_saldo;
    public VeSInteger in_cartao_country_issuer;
    
    //TRICARD
    public boolean ib_cartao_lista_negra;
    public byte[] ih_chip_comando_resposta;
    public String is_chip_comando_codigo_sw1sw2;
    
    /**
     * Does no work of its own; every initial value comes from the field initializers above.
     */
    public VBIPinpadData(String valor) {
    }
  }
  
  /**
   * This is the root of every pinpad exception here, so catching it catches all the types below,
   * including the deprecated DalbeTorCartaoException. The (String, int) form carries a numeric
   * code alongside the message.
   */
  public static class VeSPinpadCompartilhadoException extends VeSException {
    /**
     * Each constructor forwards unchanged to the matching VeSException constructor and adds no
     * state of its own.
     */
    public VeSPinpadCompartilhadoException(String as_message) {
      super(as_message);
    }

    public VeSPinpadCompartilhadoException(Throwable ao_cause) {
      super(ao_cause);
    }

    public VeSPinpadCompartilhadoException(String as_message, Throwable ao_cause) {
      super(as_message, ao_cause);
    }

    public VeSPinpadCompartilhadoException(String as_message, int an_code) {
      super(as_message, an_code);
    }
  }
  
  /**
   * The only constructor takes a cause, so this exception can be raised only while wrapping
   * another throwable.
   */
  public static class VeSPinpadCompartilhadoNotConnectedException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoNotConnectedException(Throwable ao_cause) {
      super(ao_cause);//"Dispositivo não conectado/inicializado no host correspondente"
    }
  }

  /**
   * Base for the twelve chip-card types from CardDumb to CardApplicationUnauthorized. Its
   * constructors are private, which Java still lets subclasses nested in this same interface call.
   * Code outside the interface can neither instantiate it nor extend it.
   */
  public static class VeSPinpadCompartilhadoChipCardUserError extends VeSPinpadCompartilhadoException {
    private VeSPinpadCompartilhadoChipCardUserError(String as_message) {
      super(as_message);
    }

    private VeSPinpadCompartilhadoChipCardUserError(Throwable ao_cause) {
      super(ao_cause);
    }

    private VeSPinpadCompartilhadoChipCardUserError(String as_message, Throwable ao_cause) {
      super(as_message, ao_cause);
    }
  }

  public static class VeSPinpadCompartilhadoCallInvalidException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoCallInvalidException(String as_message) {
      super(as_message);//"Podem ocorrer quando o método for invocado antes de se actualizar todos os argumentos necessários ou o argumento não é válido. Outros cenários possíveis, por exemplo, são a chamada ao método fora do ciclo de vida esperado para der invocado ou de uma thread incompatível."
    }
  }

  public static class VeSPinpadCompartilhadoParameterInvalidException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoParameterInvalidException(String as_message) {
      super(as_message);//"Este erro indica que um valor inválido foi passado como argumento ao método. Em outras palavras, quando só valores entre 0 e 1 são considerados válidos e -1 ou 5 são passados como argumentos."
    }
  }

  /**
   * This is separate from VeSPinpadCompartilhadoCommunicationTimeoutException, which extends
   * CommunicationErrorException instead. A catch of this type therefore does not see communication
   * timeouts.
   */
  public static class VeSPinpadCompartilhadoTimeoutException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoTimeoutException(String as_message) {
      super(as_message);//"Tempo limite excedido"
    }
  }

  /**
   * Catching this type also catches the operator and client cancellations below. To tell them
   * apart, catch those subclasses first.
   */
  public static class VeSPinpadCompartilhadoCanceledException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoCanceledException(String as_message) {
      super(as_message);//"Operação cancelada "
    }
  }

  /**
   * Takes no arguments and always uses the same message, so the class alone records who cancelled.
   */
  public static class VeSPinpadCompartilhadoCanceledByOperatorException extends VeSPinpadCompartilhadoCanceledException {
    public VeSPinpadCompartilhadoCanceledByOperatorException() {
      super("Operação cancelada pelo operador");
    }
  }

  public static class VeSPinpadCompartilhadoCanceledByClientException extends VeSPinpadCompartilhadoCanceledException {
    public VeSPinpadCompartilhadoCanceledByClientException() {
      super("Operação cancelada pelo cliente");
    }
  }

  /**
   * The second constructor accepts any Exception as the cause, not just a message.
   */
  public static class VeSPinpadCompartilhadoAlreadyOpenException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoAlreadyOpenException(String as_message) {
      super(as_message);//"Tentativa de abrir um dispositivo que já se encontra aberto "
    }
    public VeSPinpadCompartilhadoAlreadyOpenException(Exception ao_exception) {
      super(ao_exception);//"Tentativa de abrir um dispositivo que já se encontra aberto "
    }
  }

  public static class VeSPinpadCompartilhadoNotOpenException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoNotOpenException(String as_message) {
      super(as_message);//"Tento invocar um método quando o dispositivo não se encontra aberto"
    }
  }

  public static class VeSPinpadCompartilhadoExecutionErrorException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoExecutionErrorException(String as_message) {
      super(as_message);//"Erro na execução do comando do pinpad "
    }
  }

  //##################################################
  // DEVICE ERROS => PAGUE CARTÃO / EVENTOS PINPAD => RELACIONADOS AO DISPOSITIVO
  //##################################################

  public static class VeSPinpadCompartilhadoModelInvalidException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoModelInvalidException(String as_message) {
      super(as_message);//"Modelo inválido" 
    }
  }

  public static class VeSPinpadCompartilhadoNoFunctionException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoNoFunctionException(String as_message) {
      super(as_message);//"Função não existe no dispositivo"
    }
  }

  public static class VeSPinpadCompartilhadoMandatoryErrorException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoMandatoryErrorException(String as_message) {
      super(as_message);//"Erro na tabela de parâmetros, falta um parâmetro obrigatório"
    }
  }

  public static class VeSPinpadCompartilhadoWriteTableErrorException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoWriteTableErrorException(String as_message) {
      super(as_message);//"Erro de gravação nas tabelas"
    }
  }

  public static class VeSPinpadCompartilhadoNoApplicationException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoNoApplicationException(String as_message) {
      super(as_message);//"Não existe a aplicação"
    }
  }

  public static class VeSPinpadCompartilhadoPortErrorException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoPortErrorException(String as_message) {
      super(as_message);//"Erro na porta de comunicação"
    }
  }

  /**
   * Parent of the final Underflow, Crc and CommunicationTimeout types. Catching it covers all
   * three as well as itself.
   */
  public static class VeSPinpadCompartilhadoCommunicationErrorException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoCommunicationErrorException(String as_message) {
      super(as_message);//"Erro de comunicação com o pinpad / Problema na resposta do Pinpad"
    }
    /**
     * This is a cause-only form, whereas the three final subclasses each build from a message
     * only.
     */
    public VeSPinpadCompartilhadoCommunicationErrorException(Throwable ao_throwable) {
      super(ao_throwable);
    }
  }

  /**
   * This class is final, like the Crc and CommunicationTimeout variants, so none of the three can
   * be extended.
   */
  public static final class VeSPinpadCompartilhadoUnderflowErrorException extends VeSPinpadCompartilhadoCommunicationErrorException {
    public VeSPinpadCompartilhadoUnderflowErrorException(String as_message) {
      super(as_message);//"Final de arquivo!"
    }
  }

  public static final class VeSPinpadCompartilhadoCrcErrorException extends VeSPinpadCompartilhadoCommunicationErrorException {
    public VeSPinpadCompartilhadoCrcErrorException(String as_message) {
      super(as_message);//"Erro de CRC ao enviar dados de comunicação"
    }
  }

  public static class VeSPinpadCompartilhadoUnknowStatusException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoUnknowStatusException(String as_message) {
      super(as_message);//"Status não conhecido"
    }
  }

  public static class VeSPinpadCompartilhadoResponseErrorException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoResponseErrorException(String as_message) {
      super(as_message);//"Resposta inválida do dispositivo - Erro na execução do comprompage"
    }
  }

  public static final class VeSPinpadCompartilhadoCommunicationTimeoutException extends VeSPinpadCompartilhadoCommunicationErrorException {
    public VeSPinpadCompartilhadoCommunicationTimeoutException(String as_message) {
      super(as_message);//"Timeout da comunicação com o Pinpad "
    }
  }

  public static class VeSPinpadCompartilhadoInternalErrorException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoInternalErrorException(String as_message) {
      super(as_message);//"Erro interno do sistema"
    }
  }

  public static class VeSPinpadCompartilhadoMagneticCardDataErrorException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoMagneticCardDataErrorException(String as_message) {
      super(as_message);//"Dados do cartão magnético mal formatados "
    }
  }

  public static class VeSPinpadCompartilhadoPinErrorException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoPinErrorException(String as_message) {
      super(as_message);//"Erro no processamento do Pin"
    }
  }

  public static class VeSPinpadCompartilhadoNoCardException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoNoCardException(String as_message) {
      super(as_message);//"Nenhum cartão pôde ser encontrado"
    }
  }

  public static class VeSPinpadCompartilhadoPinBusyException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoPinBusyException(String as_message) {
      super(as_message);//"PINPAD ocupado"
    }
  }

  public static class VeSPinpadCompartilhadoSamErrorException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoSamErrorException(String as_message) {
      super(as_message);//"Problema com o SAM"
    }
  }

  public static class VeSPinpadCompartilhadoNoSamException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoNoSamException(String as_message) {
      super(as_message);//"SAM não encontrado"
    }
  }

  public static class VeSPinpadCompartilhadoSamInvalidException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoSamInvalidException(String as_message) {
      super(as_message);//"SAM inválido"
    }
  }

  //##################################################
  // CHIP => PAGUE CARTÃO / EVENTOS PINPAD => RELACIONADOS AO CARTÃO
  //##################################################

  public static class VeSPinpadCompartilhadoCardDumbException extends VeSPinpadCompartilhadoChipCardUserError {
    /**
     * The note here matches the one on VeSPinpadCompartilhadoCardDataInvalidException. The two are
     * separate types, so callers tell them apart by class.
     */
    public VeSPinpadCompartilhadoCardDumbException(String as_message) {
      super(as_message);//"Dados do cartão inválidos"
    }
  }

  public static class VeSPinpadCompartilhadoCardErrorException extends VeSPinpadCompartilhadoChipCardUserError {
    public VeSPinpadCompartilhadoCardErrorException(String as_message) {
      super(as_message);//"Falha ao inicializar cartão"
    }
  }

  public static class VeSPinpadCompartilhadoCardInvalidException extends VeSPinpadCompartilhadoChipCardUserError {
    public VeSPinpadCompartilhadoCardInvalidException(String as_message) {
      super(as_message);//"Cartão inválido"
    }
  }

  public static class VeSPinpadCompartilhadoCardBlockedException extends VeSPinpadCompartilhadoChipCardUserError {
    public VeSPinpadCompartilhadoCardBlockedException(String as_message) {
      super(as_message);//"Cartão bloqueado"
    }
  }

  public static class VeSPinpadCompartilhadoCardUnauthorizedException extends VeSPinpadCompartilhadoChipCardUserError {
    public VeSPinpadCompartilhadoCardUnauthorizedException(String as_message) {
      super(as_message);//"Cartão não autorizado neste dispositivo"
    }
  }

  public static class VeSPinpadCompartilhadoCardExpiredException extends VeSPinpadCompartilhadoChipCardUserError {
    public VeSPinpadCompartilhadoCardExpiredException(String as_message) {
      super(as_message);//"Cartão expirado"
    }
  }

  public static class VeSPinpadCompartilhadoCardStructureErrorException extends VeSPinpadCompartilhadoChipCardUserError {
    public VeSPinpadCompartilhadoCardStructureErrorException(String as_message) {
      super(as_message);//"Estrutura de arquivos do cartão inválida"
    }
  }

  public static class VeSPinpadCompartilhadoCardInvalidatedException extends VeSPinpadCompartilhadoChipCardUserError {
    public VeSPinpadCompartilhadoCardInvalidatedException(String as_message) {
      super(as_message);//"Cartão invalidado"
    }
  }

  public static class VeSPinpadCompartilhadoCardProblemException extends VeSPinpadCompartilhadoChipCardUserError {
    public VeSPinpadCompartilhadoCardProblemException(String as_message) {
      super(as_message);//"Problema na configuração do cartão"
    }
  }

  public static class VeSPinpadCompartilhadoCardDataInvalidException extends VeSPinpadCompartilhadoChipCardUserError {
    public VeSPinpadCompartilhadoCardDataInvalidException(String as_message) {
      super(as_message);//"Dados do cartão inválidos"
    }
  }

  public static class VeSPinpadCompartilhadoCardApplicationUnavailableException extends VeSPinpadCompartilhadoChipCardUserError {
    public VeSPinpadCompartilhadoCardApplicationUnavailableException(String as_message) {
      super(as_message);//"Aplicação do cartão indisponível"
    }
  }

  public static class VeSPinpadCompartilhadoCardApplicationUnauthorizedException extends VeSPinpadCompartilhadoChipCardUserError {
    public VeSPinpadCompartilhadoCardApplicationUnauthorizedException(String as_message) {
      super(as_message);//"Aplicação do cartão não autorizada"
    }
  }

  /**
   * From here on, the card-related exceptions extend the root directly, not
   * VeSPinpadCompartilhadoChipCardUserError. A handler for chip-card user errors therefore misses
   * insufficient balance, the PIN-attempt limit, not-yet-effective cards, VisaCash currency,
   * fallback, contactless and issuer-priority failures.
   */
  public static class VeSPinpadCompartilhadoCardNoBalanceException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoCardNoBalanceException(String as_message) {
      super(as_message);//"Saldo insuficiente"
    }
  }

  public static class VeSPinpadCompartilhadoCardLimitExceededException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoCardLimitExceededException(String as_message) {
      super(as_message);//"Quantidade de senhas excedido"
    }
  }

  public static class VeSPinpadCompartilhadoUnknowErrorCodeException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoUnknowErrorCodeException(String as_message) {
      super(as_message);//"Erro desconhecido"
    }
  }

  public static class VeSPinpadCompartilhadoCardNotEffectException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoCardNotEffectException(String as_message) {
      super(as_message);//"Cartão ainda não tem efeito"
    }
  }

  public static class VeSPinpadCompartilhadoVisaCashInvalidCurrencyException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoVisaCashInvalidCurrencyException(String as_message) {
      super(as_message);//"Saldo em moeda inválida para cartão do tipo VisaCash"
    }
  }

  public static class VeSPinpadCompartilhadoErrorFallBackException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoErrorFallBackException(String as_message) {
      super(as_message);//"Erro - Opção Fallback permitida por configuração"
    }
  }

  /**
   * The contactless types mirror several chip-card types (invalidated, problem, application
   * unavailable or unauthorized) but have no common parent other than the root. Each must be
   * caught by name or through the root.
   */
  public static class VeSPinpadCompartilhadoCardContactlessMultipleException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoCardContactlessMultipleException(String as_message) {
      super(as_message);//"Múltiplos cartões no campo Contactless"
    }
  }

  public static class VeSPinpadCompartilhadoCardContactlessCommunicationErrorException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoCardContactlessCommunicationErrorException(String as_message) {
      super(as_message);//"Erro de comunicação Contactless"
    }
  }

  public static class VeSPinpadCompartilhadoCardContactlessInvalidateException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoCardContactlessInvalidateException(String as_message) {
      super(as_message);//"Cartão invalidado (Contactless)"
    }
  }

  public static class VeSPinpadCompartilhadoCardContactlessProblemException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoCardContactlessProblemException(String as_message) {
      super(as_message);//"Problema na configuração do cartão ( Contactless)"
    }
  }

  public static class VeSPinpadCompartilhadoCardContactlessApplicationUnavailableException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoCardContactlessApplicationUnavailableException(String as_message) {
      super(as_message);//"Aplicação do cartão indisponível(Contactless)"
    }
  }

  public static class VeSPinpadCompartilhadoCardContactlessApplicationUnauthorizedException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoCardContactlessApplicationUnauthorizedException(String as_message) {
      super(as_message);//"Aplicação do cartão não autorizada (Contactless)"
    }
  }

  public static class VeSPinpadCompartilhadoIssuerPriorityException extends VeSPinpadCompartilhadoException {
    public VeSPinpadCompartilhadoIssuerPriorityException(String as_message) {
      super(as_message);//"Ordem de prioridade não definida no emissor"
    }
  }

  @Deprecated
  public static class DalbeTorCartaoException extends VeSPinpadCompartilhadoException {
    /**
     * Numeric codes 1, 2 and 3 are scoped to this class. A value given to the (String, int)
     * constructor reaches VeSException unchanged through the root constructor.
     */
    public static final int CODE_PORTABLE_NAME_INVALID = 1;
    public static final int CODE_NO_SEPARATOR = 2;
    public static final int CODE_NUMBER_NOT_FOUND_TRACK1 = 3;

    public DalbeTorCartaoException(String as_message) {
      super(as_message);
    }

    public DalbeTorCartaoException(Throwable ao_th_cause) {
      super(ao_th_cause);
    }

    public DalbeTorCartaoException(String as_message, Throwable ao_th_cause) {
      super(as_message, ao_th_cause);
    }

    public DalbeTorCartaoException(String as_message, int an_code) {
      super(as_message, an_code);
    }
  }
}
