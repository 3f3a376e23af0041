package lib.comm.structure;

import java.io.Serializable;

/**
 * Implementa o serviço utilizado e controlado pela estrutura de comunicação {@link VeSComm}.
 */
public final class VeSCommService implements Serializable {
	/**
	 * Serializable, so the Class references and the name travel with the object.
	 */
	private static final long serialVersionUID = 7336827925630156978L;
	
	/**
	 * Assinatura requerida pelo serviço
	 */
	private static final String SERVICE_SIGNATURE = "V&SCommService";

	/**
	 * É o nome identificador do serviço salvo na propriedade {@link #is_service}
	 */
	public String is_service;

	/**
	 * É um indicador que o serviço é único e não pode ser definido dois objetos com o mesmo nome ({@link #is_service}).
	 */
	public final boolean ib_unique;

	/**
	 * Indica que o objeto recebido em formato de byte deve obrigatoriamente ser processado.
	 */
	public final boolean ib_object_receive_mandatory;

	/**
	 * Classe do objeto que será recebido em formato de byte e gerenciado dentro da estrutura de comunicação.
	 */
	public final Class<?> io_class_receive;

	/**
	 * Indica que a mensagem a ser enviado deve obrigatoriamente ser processada.
	 */
	public final boolean ib_object_send_mandatory;

	/**
	 * Classe do objeto que será enviado em forma de mensagem e gerenciado dentro da estrutura de comunicação.
	 */
	public final Class<?> io_class_send;

	/**
	 * Construtor privado com todos os valores vazios.
	 */
	private VeSCommService() {
		// Every field is final except is_service, so each must be assigned here even though all of
		// them stay empty.
		super();
		this.is_service = null;
		this.ib_unique = false;
		this.ib_object_receive_mandatory = false;
		this.io_class_receive = null;
		this.ib_object_send_mandatory = false;
		this.io_class_send = null;
	}

	/**
	 * Construtor que exige o nome do serviço gerado por {@link #ServiceNameCreate(String[])}.
	 */
	public VeSCommService(String as_service, boolean ab_unique, boolean ab_object_receive_mandatory, Class<?> ao_class_receive, boolean ab_object_send_mandatory, Class<?> ao_class_send) throws IllegalArgumentException {
		super();
		// The name must start with "[V&SCommService/", and its first "]" must be its last
		// character. As a result, a part that contains "]" produces a name this constructor
		// rejects.
		if(as_service.indexOf("[" + SERVICE_SIGNATURE + "/") == 0 && as_service.indexOf("]") == as_service.length() - 1) {
			// A mandatory receive or send object needs its class. A class without the mandatory
			// flag is accepted.
			if((ab_object_receive_mandatory && ao_class_receive == null) || (ab_object_send_mandatory && ao_class_send == null)) throw new IllegalArgumentException("Quando o objeto a ser recebido ou enviado for obrigatório a respectiva classe deve ser especificada");
			this.is_service = as_service;
			this.ib_unique = ab_unique;
			this.ib_object_receive_mandatory = ab_object_receive_mandatory;
			this.io_class_receive = ao_class_receive;
			this.ib_object_send_mandatory = ab_object_send_mandatory;
			this.io_class_send = ao_class_send;
		}
		else
			throw new IllegalArgumentException("O nome do serviço deve ser gerado pelo método VeSCommService.ServiceNameCreate()");
	}

	/**
	 * Forma a string que identificará o serviço.
	 *
	 * @param as_service Valores que dão nome ao seriço
	 * @return Nome formatado para a informação
	 */
	public static final String ServiceNameCreate(String[] as_service) throws IllegalArgumentException {
		// Example: {" a ", "b"} gives "[V&SCommService/a/b]". Each part is trimmed and joined with
		// "/".
		String ls_service_name = "[" + SERVICE_SIGNATURE;
		// A null or empty array is rejected before any part is read.
		if(as_service == null || as_service.length <= 0) throw new IllegalArgumentException("As informações para criação do código do serviço devem ser especificadas");
		// A null or blank part throws an error that reports its index. No partial name is
		// returned.
		for(int ln_1 = 0; ln_1 < as_service.length; ln_1++)
			if(as_service[ln_1] == null || as_service[ln_1].trim().length() <= 0)
				throw new IllegalArgumentException("Informação para criação do código do serviço da ocorrência " + ln_1 + " inválida");
			else
				ls_service_name += "/" + as_service[ln_1].trim();
		ls_service_name += "]";
		return ls_service_name;
	}

	@Override
	public boolean equals(Object ao_object) {
		// Identity is the name alone; the flags and classes are ignored. A null is_service on this
		// object throws NullPointerException.
		if(ao_object instanceof VeSCommService && this.is_service.equals(((VeSCommService)ao_object).is_service)) return true;
		else return false;
	}

	@Override
	public String toString() {
		return
			this.getClass().getName() + "\n" +
			"Service: " + this.is_service + "\n" +
			"Executing: " + this.io_class_send + "(mandatory=" + this.ib_object_send_mandatory + ")" + "\n" +
			"Executed: " + this.io_class_receive + "(mandatory=" + this.ib_object_receive_mandatory + ")";
	}
}
