package lib.device.printer;

import lib.comm.VeSComm;
import lib.device.VBIDevicePrinter;

/**
 * Subclasses supply every register and ticket operation. Get and Set identify fields by the FIELD_
 * codes 1 to 4 declared here.
 */
public abstract class VBIPrinterCommerce extends VBIDevicePrinter {
	/**
	 * Código do campo STATUS, utilizado em operações GET/SET.
	 */
	public static final int FIELD_STATUS = 1;
	
	/**
	 * Código do campo LAST TICKET, utilizado em operações GET/SET.
	 */
	public static final int FIELD_TICKET_LAST = 2;
	
	/**
	 * Código do campo TOTAL, utilizado em operações GET/SET.
	 */
	public static final int FIELD_TOTAL = 3;
	
	/**
	 * Código do campo (nenhum), utilizado em operações GET/SET.
	 */
	public static final int FIELD_ = 4;
	
	
	/**
	 * The communication object goes straight to the parent constructor. Any exception raised there
	 * propagates, so no instance exists when the parent setup fails.
	 */
	public VBIPrinterCommerce(VeSComm ao_comm) throws Exception {
		super(ao_comm);
	}

	/**
	 * Abre o caixa.
	 */
	public abstract void Open();

	/**
	 * Fecha o caixa.
	 */
	public abstract void Close();

	/**
	 * Abre um ticket.
	 */
	public abstract void TicketOpen();

	/**
	 * Fecha um ticket.
	 */
	public abstract void TicketClose();
	
	/**
	 * Totaliza um ticket.
	 */
	public abstract void TicketTotal();
	
	/**
	 * Efetua o subtotal de um ticket.
	 */
	public abstract void TicketSubtotal();

	/**
	 * Cancela um ticket (sem emissão).
	 */
	public abstract void TicketDelete();

	/**
	 * Adiciona um ítem ao ticket.
	 */
	public abstract void ItemInsert();

	/**
	 * Cancela um ítem do ticket.
	 */
	public abstract void ItemDelete();

	/**
	 * Cancela um ítem do ticket.
	 */
	public abstract void ItemDelete(int an_index);

	/**
	 * Cancela um ítem do ticket.
	 */
	public abstract void ItemDelete(String as_name );

	/**
	 * Imprime uma linha de texto.
	 */
	public abstract void TextPrint();

	/**
	 * Efetua uma operação GET.
	 * 
	 * @param ah_fields	lista de códigos de campos que serão lidos
	 * @return array de objetos para serem convertidos
	 */
	public abstract Object[] Get(int[] ah_fields) throws IllegalArgumentException;

	/**
	 * Efetua uma operação SET.
	 * 
	 * @param ah_fields	códigos de campos que serão gravados
	 * @param ah_values	valores dos campos que serão gravados
	 * @return se ocorreu algum erro ou não
	 */
	public abstract String Set(int[] ah_fields, Object[] ah_values) throws IllegalArgumentException;
}
