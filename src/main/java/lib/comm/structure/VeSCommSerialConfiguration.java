package lib.comm.structure;

import gnu.io.CommPortIdentifier;

import java.util.ArrayList;
import java.util.Enumeration;

import lib.VeSUtil;
import lib.xml.VBIXmlException;

/**
 * Configuração de conexão genérica para endereçamento serial
 */
public class VeSCommSerialConfiguration extends VBICommSerialConfigurationAbstract implements Cloneable {
	/**
	 * UID da class na serialização
	 */
	private static final long serialVersionUID = -2962124471230770530L;

	/**
	 * <p>
	 * Estrutura de configuração em XML
	 * </p>
	 * @see {@link VBICommSerialConfigurationAbstract#SS_XML_COMM_SERIAL}
	 * @see {@link VeSXmlConfiguration#SS_XML_SEMENTE}
	 */
	public static final String SS_XML_SEMENTE = "<" + VeSCommSerialConfiguration.class.getSimpleName() + ">" + SS_XML_COMM_SERIAL + "</" + VeSCommSerialConfiguration.class.getSimpleName() + ">";

	/**
	 * Construtor básico para Reflection
	 *
	 * @throws VBIXmlException Objetivo XML não é possível a geração da arquitetura XML
	 */
	public VeSCommSerialConfiguration() throws VBIXmlException {
		// Used through reflection to obtain the default form built from SS_XML_SEMENTE.
		super();
	}

	/**
	 * Construtor para passar os valores em XML
	 *
	 * @param as_xml Objeto XML com os valores para a classe de configuração de uma conexão
	 * @throws VBIXmlException Problema ao tentar formatar o objetivo em XML
	 */
	public VeSCommSerialConfiguration(String as_xml) throws VBIXmlException {
		super(as_xml);
	}

	/**
	 * Clonando
	 *
	 * @return Objeto clonado
	 */
	@Override
	public Object clone () throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Comparar dois objeto do tipo VeSCommSerialConfiguration
	 *
	 * @param ao_other Objeto a ser comparado
	 * @return true - Objetos iguais / false - Objetos distintos
	 */
	@Override
	public boolean equals(Object ao_other) {
		// Only is_port is compared. Two configurations on the same port are equal whatever their
		// other serial settings.
		if(
			this == ao_other ||
			(
			(ao_other instanceof VeSCommSerialConfiguration) &&
			VeSUtil.NullEquals(this.is_port, ((VeSCommSerialConfiguration)ao_other).is_port)
			)
		) return true;
		return false;
	}

	@Override
	public final String[] PortsGet() {
		ArrayList<String> lo_ports = new ArrayList<String>();
		// The RXTX port list is enumerated again on every call, so ports added or removed since
		// the last call are reflected.
		Enumeration<CommPortIdentifier> lo_comm_port = gnu.io.CommPortIdentifier.getPortIdentifiers();

		while(lo_comm_port.hasMoreElements())
			lo_ports.add(lo_comm_port.nextElement().getName());

		// Returns a new array each time. An empty array means no ports were found.
		return lo_ports.toArray(new String[lo_ports.size()]);
	}

	@Override
	public final boolean PortExists(String as_port) {
		// An empty name returns false without enumerating ports. A null as_port throws
		// NullPointerException.
		if(!as_port.isEmpty() && VeSUtil.ArrayIndexOf(this.PortsGet(), new String[]{as_port}) >= 0)
			 return true;

		return false;
	}
}
