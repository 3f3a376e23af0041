package lib.comm.structure;

import lib.VeSUtil;
import lib.xml.VBIXmlException;
import lib.xml.VeSXmlConfiguration;

/**
 * Base para todos os parâmetros de configuração de conexão.
 */
public class VeSCommConfiguration extends VeSXmlConfiguration implements Cloneable {
	/**
	 * UID da class na serialização
	 */
	private static final long serialVersionUID = -5437226450849700662L;

	/**
	 * 0 as a reconexão será a critério do VeSCommInternal quando existir tarefas a serem envidas ou receber de um determainado servidor/fabricante.
	 */
	public static final long RECONNECT_AUTOMATIC_DELAY_DEFAULT = 0l;

	/**
	 * Default 3 segundo
	 */
	public static final long RECONNECT_WAIT_TIME_DEFAULT = 3l * 1000l;

	/**
	 * Default 0 (zero) = Sem desligamento automático por timeout, deixando a restrição para o equipamento
	 */
	public static final int BREAK_IDLE_TIME = 0;

	/**
	 * Default 0 (zero) = Sem timeout para conexão (o padrão do OS)
	 */
	public static final int CONNECT_TIMEOUT = 0;

	/**
	 * Default 1000 ms
	 */
	public static final int DENIAL_OF_SERVICE = 1000;//ms

	/**
	 * Menor valor permitido para o in_receive_buffer_length
	 */
	public static final int RECEIVE_BUFFER_LENGTH_MINIMUM = 64;

	/**
	 * Máximo de caracteres que irá ficar buffer em memória para continuar o processamento
	 */
	public static final int RECEIVE_BUFFER_LENGTH_DEFAULT = RECEIVE_BUFFER_LENGTH_MINIMUM;

	/**
	 * Menor valor permitido para o in_send_buffer_length
	 */
	public static final int SEND_BUFFER_LENGTH_MINIMUM = 64;

	/**
	 * Tamanho do buffer de envio, quando for definido a quantidade de bytes enviada por vez ao canal
	 */
	public static final int SEND_BUFFER_LENGTH_DEFAULT = SEND_BUFFER_LENGTH_MINIMUM;

	/**
	 * <p>
	 * Campos para o usuário fazer configurações sobre a comunicação
	 * </p>
	 * @see {@link VeSXmlConfiguration}
	 * @see {@link #SS_XML_SEMENTE}
	 */
	static final String SS_XML_COMM = "" +
		"<in_connection_maximum type=\"TEXTFIELD\" label=\"Maximum Connections\"></in_connection_maximum>" +
		"<in_reconnect_automatic_delay type=\"TEXTFIELD\" label=\"Automatic Reconnection Delay\">"+RECONNECT_AUTOMATIC_DELAY_DEFAULT+"</in_reconnect_automatic_delay>" +
		"<in_reconnect_wait_time type=\"TEXTFIELD\" label=\"Wait Time to Reconnect\">"+RECONNECT_WAIT_TIME_DEFAULT+"</in_reconnect_wait_time>" +
		"<in_break_idle_time type=\"TEXTFIELD\" label=\"Idle Time to Break Connection\">"+BREAK_IDLE_TIME+"</in_break_idle_time>" +
		"<in_connect_timeout type=\"TEXTFIELD\" label=\"Connect Timeout (ms)\">"+CONNECT_TIMEOUT+"</in_connect_timeout>" +
		"<in_denial_of_service type=\"TEXTFIELD\" label=\"Denial Of Service Time\">"+DENIAL_OF_SERVICE+"</in_denial_of_service>" +
		"<in_receive_buffer_length type=\"TEXTFIELD\" label=\"Receive Buffer Length\">"+RECEIVE_BUFFER_LENGTH_DEFAULT+"</in_receive_buffer_length>" +
		"<in_send_buffer_length type=\"TEXTFIELD\" label=\"Send Buffer Length\">"+SEND_BUFFER_LENGTH_DEFAULT+"</in_send_buffer_length>" +
		"<ib_trace type=\"CHECKBOX\" label=\"Trace On/Off\">false</ib_trace>";

	/**
	 * <p>
	 * Estrutura de configuração em XML
	 * </p>
	 * @see {@link #SS_XML_COMM}
	 * @see {@link VeSXmlConfiguration#SS_XML_SEMENTE}
	 */
	public static final String SS_XML_SEMENTE = "<" + VeSCommConfiguration.class.getSimpleName() + ">" + SS_XML_COMM + "</" + VeSCommConfiguration.class.getSimpleName() + ">";

	/**
	 * Quantidade máxima de conexões permitidas (do tipo servidor)
	 */
	public Integer in_connection_maximum;

	/**
	 * Periodo para tentativas de conexão com o servidor (do tipo cliente)
	 */
	public Long in_reconnect_automatic_delay;

	/**
	 * Tempo de espera para tentar reconectar
	 */
	public Long in_reconnect_wait_time;

	/**
	 * Estourar período de inatividade na linha de comunicação (zero para desativar)
	 */
	public Integer in_break_idle_time;

	/**
	 * Tempo máximo de conexão
	 */
	public Integer in_connect_timeout;

	/**
	 * Neutraliza ataques de DOS, combado contra envio de mensagens acima da capacidade de processamento
	 */
	public Integer in_denial_of_service;

	/**
	 * Tamanho do buffer de recepção, quando for definido a quantidade de bytes recebido por vez do canal
	 */
	public Integer in_receive_buffer_length;

	/**
	 * Tamanho do buffer de envio, quando for definido a quantidade de bytes enviada por vez ao canal
	 */
	public Integer in_send_buffer_length;

	/**
	 * Trace da comunicação do dispositivo
	 */
	public Boolean ib_trace;

	/**
	 * Construtor básico para Reflection
	 *
	 * @throws VBIXmlException Objetivo XML não é possível a geração da arquitetura XML
	 */
	public VeSCommConfiguration() throws VBIXmlException {
		// Only valid where the parent builds its defaults from SS_XML_SEMENTE. The fields start
		// with the defaults written into SS_XML_COMM, for example in_reconnect_wait_time = 3000 (3
		// s).
		super();
	}

	/**
	 * Construtor para passar os valores em XML
	 *
	 * @param ax_configuration Objeto XML com os valores para a classe de configuração de uma conexão
	 * @throws VBIXmlException Problema ao tentar formatar o objetivo em XML
	 */
	public VeSCommConfiguration(String ax_configuration) throws VBIXmlException {
		// Fields left out of ax_configuration keep whatever the parent assigns. Values that cannot
		// be parsed come back as VBIXmlException.
		super(ax_configuration);
	}

	/**
	 * Recuperará um gerenciador pelo XML semente
	 *
	 * @param as_configuration Objeto XML para ser recuperados os valores da classe correspondente
	 */
	public static final VeSCommConfiguration Factory(String as_configuration) throws VBIXmlException {
		// Picks the subclass by searching for its root tag "<SimpleName>". The first branch that
		// matches wins, so the order of these tests matters when one XML contains more than one
		// known tag.
		VeSCommConfiguration lo_configuration = null;

		// The pattern includes the closing ">", so "<VBICommHttpConfiguration>" is not found
		// inside "<VBICommHttpsConfiguration>". A null as_configuration ends in a
		// NullPointerException here.
		if(as_configuration.contains("<" + VeSCommConfiguration.class.getSimpleName() + ">"))
			lo_configuration = new VeSCommConfiguration(as_configuration);
		else if(as_configuration.contains("<" + VeSCommSocketConfiguration.class.getSimpleName() + ">"))
			lo_configuration = new VeSCommSocketConfiguration(as_configuration);
		else if(as_configuration.contains("<" + VeSCommSerialConfiguration.class.getSimpleName() + ">"))
			lo_configuration = new VeSCommSerialConfiguration(as_configuration);
		else if(as_configuration.contains("<" + VBICommSerialConfiguration.class.getSimpleName() + ">"))
			lo_configuration = new VBICommSerialConfiguration(as_configuration);
		else if(as_configuration.contains("<" + VBICommSmsConfiguration.class.getSimpleName() + ">"))
			lo_configuration = new VBICommSmsConfiguration(as_configuration);
		else if(as_configuration.contains("<" + VBICommHttpConfiguration.class.getSimpleName() + ">"))
			lo_configuration = new VBICommHttpConfiguration(as_configuration);
		else if(as_configuration.contains("<" + VBICommHttpsConfiguration.class.getSimpleName() + ">"))
			lo_configuration = new VBICommHttpsConfiguration(as_configuration);
		else if(as_configuration.contains("<" + VBICommSmppConfiguration.class.getSimpleName() + ">"))
			lo_configuration = new VBICommSmppConfiguration(as_configuration);
		else if(as_configuration.contains("<" + VBICommWebsocketConfiguration.class.getSimpleName() + ">"))
			lo_configuration = new VBICommWebsocketConfiguration(as_configuration);
		else
			throw new VBIXmlException("XML configuration don't match with any of VeSCommConfiguration objects: " + as_configuration);

		// Never null: a string with no known root tag throws before this point.
		return lo_configuration;
	}

	/**
	 * Clonando
	 *
	 * @return Objeto clonado
	 */
	@Override
	public Object clone () throws CloneNotSupportedException {
		// Object.clone only succeeds on Cloneable instances, which is why Cloneable is declared.
		// Subclasses that override clone keep the same contract.
		return super.clone();
	}

	/**
	 * Comparar dois objetos do tipo VeSCommConfiguration
	 *
	 * @param ao_other Objeto a ser comparado
	 * @return true - Objetos iguais / false - Objetos distintos
	 */
	@Override
	public boolean equals(Object ao_other) {
		if(
			this == ao_other || (
			(ao_other instanceof VeSCommConfiguration) &&
			VeSUtil.NullEquals(this.in_connection_maximum, ((VeSCommConfiguration)ao_other).in_connection_maximum) &&
			VeSUtil.NullEquals(this.in_reconnect_automatic_delay, ((VeSCommConfiguration)ao_other).in_reconnect_automatic_delay) &&
			VeSUtil.NullEquals(this.in_reconnect_wait_time, ((VeSCommConfiguration)ao_other).in_reconnect_wait_time) &&
			VeSUtil.NullEquals(this.in_break_idle_time, ((VeSCommConfiguration)ao_other).in_break_idle_time) &&
			VeSUtil.NullEquals(this.in_connect_timeout, ((VeSCommConfiguration)ao_other).in_connect_timeout) &&
			VeSUtil.NullEquals(this.in_denial_of_service, ((VeSCommConfiguration)ao_other).in_denial_of_service) &&
			VeSUtil.NullEquals(this.in_receive_buffer_length, ((VeSCommConfiguration)ao_other).in_receive_buffer_length) &&
			VeSUtil.NullEquals(this.in_send_buffer_length, ((VeSCommConfiguration)ao_other).in_send_buffer_length) &&
			VeSUtil.NullEquals(this.ib_trace, ((VeSCommConfiguration)ao_other).ib_trace) )
		) return true;
		return false;
	}

	@Override
	public String toString() {
		// The bracket order follows the field declaration order. Change both together so logs stay
		// comparable.
		return this.getClass().getName() +
			"[" + this.in_connection_maximum + "]" +
			"[" + this.in_reconnect_automatic_delay + "]" +
			"[" + this.in_reconnect_wait_time + "]" +
			"[" + this.in_break_idle_time + "]" +
			"[" + this.in_denial_of_service + "]" +
			"[" + this.in_receive_buffer_length + "]" +
			"[" + this.in_send_buffer_length + "]" +
			"[" + this.ib_trace + "]" +
			super.toString();
	}

	/**
	 * Customiza o amostra de dados do objeto
	 *
	 * @return Informação
	 */
	public String toStringAll() {
		// The null test must run before "== 0" because the comparison unboxes the Long. A value of
		// 0 prints "ON DEMAND", matching RECONNECT_AUTOMATIC_DELAY_DEFAULT.
		return
		this.getClass().getName() + "\n" +
		"Maximum Connections: "+ this.in_connection_maximum + "\n" +
		"Automatic Reconnection Delay: "+ (this.in_reconnect_automatic_delay == null ? "null" : this.in_reconnect_automatic_delay == 0 ? "ON DEMAND" : this.in_reconnect_automatic_delay) + "\n" +
		"Wait Time to Reconnect: "+ this.in_reconnect_wait_time + "\n" +
		"Idle Time to Break Connection: "+ this.in_break_idle_time + "\n" +
		"Denial Of Service Time: "+ this.in_denial_of_service + "\n" +
		"Receive Buffer Length: "+ this.in_receive_buffer_length + "\n" +
		"Send Buffer Length: "+ this.in_send_buffer_length + "\n" +
		"Trace: "+ this.ib_trace + "\n" +
		super.toString();
	}
}
