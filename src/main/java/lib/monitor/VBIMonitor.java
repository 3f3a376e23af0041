/*
 * Formats one monitoring event as a block of labelled text lines. The constructor only stores
 * agent, module code, summary and data. toString fills a fixed template by replacing each
 * placeholder tag, looks up the label for the module code and stamps the current time. Because the
 * timestamp is taken inside toString, every call shows the time of formatting, not the time the
 * object was built.
 */
package lib.monitor;

import java.util.HashMap;

import lib.type.VBIDatetime;

public final class VBIMonitor {

	/**
	 * Maps each module code to its printed label; any other code, or null, prints MODULE_UNDEFINED
	 * instead.
	 */
	private final HashMap<Character, String> io_hmp_module = new HashMap<Character, String>() {{
		put(VBIMonitor.MODULE_CRITICAL, "Crítico");
		put(VBIMonitor.MODULE_WARNING, "Aviso");
		put(VBIMonitor.MODULE_INFORMATION, "Informação");
		put(VBIMonitor.MODULE_ERROR, "Erro");
	}};

	private static final String TAG_TIMESTAMP = "{timestamp}";
	private static final String TAG_MODULE_STATUS = "{module_status}";
	private static final String TAG_EVENT_DESCRIPTION = "{event_description}";
	private static final String TAG_AGENT = "{agent}";
	private static final String TAG_DATA = "{data}";

	/**
	 * Codes meant for ac_module; each has an entry in io_hmp_module.
	 */
	public static final Character MODULE_CRITICAL = 'A';
	public static final Character MODULE_WARNING = 'W';
	public static final Character MODULE_INFORMATION = 'I';
	public static final Character MODULE_ERROR = 'E';
	public static final String MODULE_UNDEFINED = "Indefinido";
	
	/**
	 * Each label is followed directly by its tag with no line break. The replacements in toString
	 * supply the "\r\n", so a null field drops both its value and its line ending, and the next
	 * label then continues on the same line. This class is final, so getSimpleName always puts
	 * "VBIMonitor" in the header.
	 */
	private final String MESSAGE = "****** " + this.getClass().getSimpleName() + " ******" + "\r\n"
			 					      		+ "Data/Hora: "
			 					      		+ TAG_TIMESTAMP
											+ "Evento   : "
											+ TAG_MODULE_STATUS
											+ "Agente   : "
											+ TAG_AGENT
											+ "Resumo   : "
											+ TAG_EVENT_DESCRIPTION
											+ "Mensagem : "
											+ TAG_DATA;
	
	private final String	is_agent;
	private final Character ic_module;
	private final String	is_event_description;
	private final String	is_data;
	
	public VBIMonitor(
			String as_agent,
			Character ac_module,
			String as_event_description,
			String as_data
	)
	{
		this.is_agent			= as_agent;
		this.ic_module			= ac_module;
		this.is_event_description = as_event_description;
		this.is_data			= as_data;
	}
	
	@Override
	public String toString(){
		// Example: module 'W' prints "Aviso" and 'X' prints "Indefinido". String.replace swaps
		// every occurrence of a tag, and the tags are replaced in the order written here.
		return this.MESSAGE.replace(TAG_TIMESTAMP, new VBIDatetime().toString() + "\r\n")
				 		   .replace(TAG_MODULE_STATUS, (this.io_hmp_module.get(this.ic_module) == null ? VBIMonitor.MODULE_UNDEFINED : this.io_hmp_module.get(this.ic_module)) + "\r\n")
						   .replace(TAG_EVENT_DESCRIPTION, this.is_event_description != null ? this.is_event_description + "\r\n" : "")
						   .replace(TAG_AGENT, this.is_agent != null ? this.is_agent + "\r\n" : "")
						   .replace(TAG_DATA, this.is_data != null ? this.is_data + "\r\n" : "")
						   ;
	}
}
