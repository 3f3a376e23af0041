package lib.core;

import java.util.ResourceBundle;

/**
 * Repository of messages looked up by numeric code. More repositories can be added at runtime
 * through Add, and the parameter form also replaces placeholders in the text it finds.
 */
public interface VBIMessage 
{
	/**
	 * Aggiunge il repository dei messaggi
	 * 
	 * @param ao_new_bundle Il nuovo repository dei messaggi da aggiungere
	 */
	public void Add (final ResourceBundle ao_new_bundle) ;
	
	/**
	 * Gets the message from the repository  for the message code completed by standard data 
	 * (TIPO - <code></code>)
	 * 
	 * @param an_code Message code
	 * 
	 * @return The message corresponding to the message code and standard data
	 */
	public String MessageGet (final int an_code) ;

	/**
	 * Gets the message from the repository  for the message code completed by standard data 
	 * (TIPO - <code></code>) and application-specific parameters
	 * 
	 * @param an_code Message code
	 * @param ao_parameter Parameters to replace in the message text
	 * 
	 * @return The message for the message code with a set of parameters replaced in the message text.
	 */
	public String MessageGet (final int an_code, final Object[] ao_parameter) ;
}
