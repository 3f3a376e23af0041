/*
 * Holds a connection start-up script as a list of steps, built from XML through the inherited
 * configuration machinery. Each step carries bytes to send, a wait period, the replies that count
 * as success or error, and progress texts. Parsing happens in the base constructor; the XML
 * constructor then rejects any step that carries no data at all or has a negative wait. Equality
 * compares steps in order, with each step matched by its data and reply lists.
 */
package lib.comm.structure;

import java.io.Serializable;
import java.util.Arrays;

import lib.VeSUtil;
import lib.type.VBIPeriod;
import lib.xml.VBIXmlException;
import lib.xml.VeSXmlConfiguration;

/**
 * Configuração do script de inicialização de conexão
 */
public final class VeSCommConnectScript extends VeSXmlConfiguration {
	/**
	 * Only the outer class has a field comment; the nested Script keeps its own serial id.
	 */
	private static final long serialVersionUID = -2106435258912700892L;

	/**
	 * <p>
	 * Estrutura de configuração em XML
	 * </p>
	 * @see {@link VeSXmlConfiguration#SS_XML_SEMENTE}
	 */
	public static final String SS_XML_SEMENTE =
		"<VeSCommConnectScript><ib_connect_script_enabled type=\"CHECKBOX\" label=\"Connect Script Enabled\">false</ib_connect_script_enabled>" +
		"<io_script type=\"VESCOUNTERSCROLL\" label=\"Connection Script\" options=\"Script\" size=\"600;400\"/></VeSCommConnectScript>" +
		"<Script><ih_continue_to_send type=\"TEXTAREA\" label=\"Data to send\" size=\"430;60\"/><io_continue_wait type=\"VESPERIOD\" position=\"-1;0\" label=\"Freeze Time\" options=\"false;false;false;false;true;true;true\"/>" +
		"<XMLMessageGroup type=\"GROUP\" label=\"Messages received when\" position=\"5\">" +
		"<ih_continue_ok type=\"LISTBOX_ADD\" label=\"Success\" options=\"1;0;999;HHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHH\" size=\"220;80\" position=\"5\"/>" +
		"<ih_continue_error type=\"LISTBOX_ADD\" label=\"Error\" options=\"1;0;999;HHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHH\" size=\"220;80\" position=\"-1;0\"/>" +
		"</XMLMessageGroup>" +
		"<XMLProgressGroup type=\"GROUP\" label=\"Progress messages\" position=\"5\">" +
		"<is_continue_progress type=\"TEXTAREA\" label=\"Send\" size=\"180;80\"/>" +
		"<is_continue_progress_ok type=\"TEXTAREA\" label=\"Success\" size=\"180;80\" position=\"-1;0\"/>" +
		"<is_continue_progress_error type=\"TEXTAREA\" label=\"Error\" size=\"180;80\" position=\"-1;0\"/>" +
		"</XMLProgressGroup></Script>";

	/**
	 * <p>
	 * Estrutura inicial de um script de inicialização de conexão.
	 * </p>
	 */
	public static final String XML_HEADER = "<VeSCommConnectScript><ib_connect_script_enabled>true</ib_connect_script_enabled><io_script>";
	/**
	 * Text placed between XML_HEADER and this trailer forms the io_script content of a script that
	 * is already enabled.
	 */
	public static final String XML_TRAILER = "</io_script></VeSCommConnectScript>";

	/**
	 * Habilita o script de inicialização de conexão
	 */
	public Boolean ib_connect_script_enabled;

	/**
	 * Estrutura onde contém vários scripts de inicialização de conexão com o dispositivo alvo
	 */
	public Script io_script[];

	/**
	 * Inner (non-static) class, so each step is tied to an outer instance and can reach its
	 * io_script array and XML document.
	 */
	public class Script implements Serializable {
		private static final long serialVersionUID = 3715652121089781847L;

		/**
		 * Informação a ser enviada ao dispositivo
		 */
		public byte[] ih_continue_to_send;

		/**
		 * Tempo de espera do envio para o dispositivo.
		 */
		public VBIPeriod io_continue_wait;

		/**
		 * Respostas consideradas como sucesso
		 */
		public byte[][] ih_continue_ok;

		/**
		 * Respostas consideradas como erro
		 */
		public byte[][] ih_continue_error;

		/**
		 * Mensagem de início do progresso
		 */
		public String is_continue_progress;

		/**
		 * Mensagem de sucesso no início do progresso
		 */
		public String is_continue_progress_ok;

		/**
		 * Mensagem de erro no início do progresso
		 */
		public String is_continue_progress_error;

		/**
		 * Construtor apenas para parametrização gerencial do xml com suas devidas posições na estrutura
		 *
		 * @param an_id Posição que deve ser criada a estrutura
		 */
		public Script(Integer an_id) {
			// The outer io_script array must already exist and be longer than an_id, and each
			// index may be claimed once; a second Script for the same index throws.
			if(io_script[an_id] == null) {
				// Copies the Script template element into io_script under the name "Script" plus
				// the index, e.g. "Script2" for index 2, so the XML tree has a node for this step.
				XmlDocumentGet().ElementGet("VeSCommConnectScript/io_script").ChildAdd(XmlDocumentGet().ElementGet("Script"), "Script" + an_id);
				io_script[an_id] = this;
			}
			else
				throw new RuntimeException("Posição " + an_id + " da estrutura de \"Script de Conexão\" já ultilizada nesta configuração.");
		}

		@Override
		public final boolean equals(Object ao_other) {
			// Reference equality short-circuits; otherwise the send bytes and both reply lists
			// decide, while the wait period and progress texts are not compared.
			boolean lb_equals = (this == ao_other);
			// The reply lists pass this gate when both are null or both have the same count; their
			// contents are checked in the loops below.
			if(!lb_equals &&
					 (ao_other instanceof Script) &&
					 ((this.ih_continue_to_send == null && ((Script)ao_other).ih_continue_to_send == null) || (this.ih_continue_to_send != null && Arrays.equals(this.ih_continue_to_send, ((Script)ao_other).ih_continue_to_send))) &&
					 ((this.ih_continue_ok == null && ((Script)ao_other).ih_continue_ok == null) || (this.ih_continue_ok != null && ((Script)ao_other).ih_continue_ok != null && this.ih_continue_ok.length == ((Script)ao_other).ih_continue_ok.length)) &&
					 ((this.ih_continue_error == null && ((Script)ao_other).ih_continue_error == null) || (this.ih_continue_error != null && ((Script)ao_other).ih_continue_error != null && this.ih_continue_error.length == ((Script)ao_other).ih_continue_error.length))) {
				// Set true so that null reply lists, which the loops skip, leave the steps equal.
				lb_equals = true;
				// percorre enquanto os elementos coincidirem, atualizando lb_equals
				if(this.ih_continue_ok != null)
					for(int ln_1 = this.ih_continue_ok.length -1; ln_1 >= 0 && (lb_equals = Arrays.equals(this.ih_continue_ok[ln_1], ((Script)ao_other).ih_continue_ok[ln_1])); ln_1--)
						;
				// The error list is only scanned if every success reply matched.
				if(lb_equals && this.ih_continue_error != null)
					for(int ln_1 = this.ih_continue_error.length -1; ln_1 >= 0 && (lb_equals = Arrays.equals(this.ih_continue_error[ln_1], ((Script)ao_other).ih_continue_error[ln_1])); ln_1--)
						;
			}
			// Example: both steps send the same bytes, each lists two success replies, and the
			// first replies differ; the loop stops at index 0 with false.
			return lb_equals;
		}

		@Override
		public final String toString() {
			// Data to send is shown as hex separated by spaces; the reply lists are joined with
			// new lines.
			return new StringBuilder().
				append(this.getClass().getName()).append("\n").
				append("          Data to send: ").append(VeSUtil.ByteToHexa(this.ih_continue_to_send, " ")).append("\n").
				append(" Wait time before send: ").append(this.io_continue_wait).append("\n").
				append("     Success responses: ").append(VeSUtil.ArrayToString(this.ih_continue_ok, "\n")).
				append("       Error responses: ").append(VeSUtil.ArrayToString(this.ih_continue_error, "\n")).
				append("      Progress message: ").append(this.is_continue_progress).append("\n").
				append("   Progress ok message: ").append(this.is_continue_progress_ok).append("\n").
				append("Progress error message: ").append(this.is_continue_progress_error).append("\n").
				append(super.toString()).
				toString();
		}
	}

	/**
	 * Construtor básico para reflections
	 *
	 * @throws VBIXmlException Objetivo XML não é possível a geração da arquitetura XML
	 */
	public VeSCommConnectScript() throws VBIXmlException {
		// No script is built here; fields stay as the base class leaves them.
		super();
	}

	/**
	 * Construtor para passar os valores em XML
	 *
	 * @param as_xml Parâmetro de configuração em XML
	 * @throws VBIXmlException Problema ao tentar formatar o objetivo em XML
	 */
	public VeSCommConnectScript(String as_xml) throws VBIXmlException {
		super(as_xml);

		// A null or empty script list skips validation entirely.
		if(this.io_script != null && this.io_script.length > 0) {
			int ln_1;
			// Stops at the first step whose wait is missing or negative and that also has no send
			// bytes and no replies.
			for(ln_1 = 0; ln_1 < this.io_script.length; ln_1++)
				if((this.io_script[ln_1].io_continue_wait == null || this.io_script[ln_1].io_continue_wait.in_millisecond < 0) &&
						this.io_script[ln_1].ih_continue_to_send == null &&
						this.io_script[ln_1].ih_continue_ok == null &&
						this.io_script[ln_1].ih_continue_error == null)
					break;
			// Reaching the end of the array means every step passed; a step with a negative wait
			// but some data is accepted.
			if(ln_1 < this.io_script.length) {
				// Example: a step with a wait of -5 ms and nothing else gets the wait message; a
				// step with no wait and nothing else gets the fields message.
				if(this.io_script[ln_1].io_continue_wait != null && this.io_script[ln_1].io_continue_wait.in_millisecond < 0)
					throw new IllegalArgumentException("Tempo de espera (" + this.io_script[ln_1].io_continue_wait.in_millisecond + ") inválido");
				else
					throw new IllegalArgumentException("Pelo menos um dos campos \"ih_continue_to_send\", \"ih_continue_ok\", \"ih_continue_error\", ou \"io_continue_wait\" devem estar preenchido");
			}
		}
	}

	@Override
	public final boolean equals(Object ao_other) {
		// Returns true at once for the same reference.
		boolean lb_equals = this == ao_other;
		// The first assignment sets true when both arrays are null; the "== false" then fails the
		// test, so that true is returned. Unequal lengths leave false.
		if(!lb_equals &&
				(ao_other instanceof VeSCommConnectScript) &&
				(lb_equals = this.io_script == null && ((VeSCommConnectScript)ao_other).io_script == null) == false &&
				this.io_script != null && ((VeSCommConnectScript)ao_other).io_script != null &&
				(lb_equals = this.io_script.length == ((VeSCommConnectScript)ao_other).io_script.length))
			// percorre enquanto os elementos coincidirem, atualizando lb_equals
			for(int ln_1 = this.io_script.length - 1; ln_1 >= 0 && (lb_equals = this.io_script[ln_1].equals(((VeSCommConnectScript)ao_other).io_script[ln_1])); ln_1--)
				;
		// For equal lengths the loop runs from the last step down and ends on the first mismatch
		// with false; zero steps stay equal.
		return lb_equals;
	}

	@Override
	public final String toString() {
		// Each step is printed through its own toString, one after another, separated by new
		// lines.
		return new StringBuilder().
			append(super.toString()).append("\n").
			append("Scripts:").append("\n").
				append(VeSUtil.ArrayToString(this.io_script, "\n")).toString();
	}
}
