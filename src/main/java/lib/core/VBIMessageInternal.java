package lib.core;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;

import lib.type.VeSNumber;

/**
 * VBI messages repositories.<br>
 * <p>
 * Manages an internal repository library containing messages related to 
 * standards and framework applications, which can then invoke the addition of repositories
 * specific to the program.<br>
 * <p>
 */
final class VBIMessageInternal extends ResourceBundle implements VBIMessage 
{
	// Attributes
    private final Set<ResourceBundle> io_bundles = new HashSet () ;
    
	/**
	 * Constructor
	 * 
	 * @throws VBIException Exception
	 */
	VBIMessageInternal () throws VBIException
	{
		// Messages of library as parent
		
    	try 
    	{
	    	// Any failure to load the library bundle, including a missing one, is wrapped so that
	    	// construction fails.
	    	final ResourceBundle lo_lib_messages = ResourceBundle.getBundle ("lib/Lib") ;

	    	// ResourceBundle asks the parent only when handleGetObject returns null, so library
	    	// messages are the fallback behind the added bundles.
	    	this.setParent (lo_lib_messages) ;
		}
		catch (final Exception lo_exc)
		{
			throw new VBIApplicationException (lo_exc) ;
		}
	}
	
	/**
	 * Ritorna un messaggio con la sostituzione dei parametri
	 * 
	 * @param as_message  Messaggio nel quale inserire i parametri
	 * @param as_parameter Parametri da inserire
	 * 
	 * @return Messaggio formattato
	 */
	private final String ParameterAdd (final String as_message, final Object[] as_parameter)
	{
		String ls_message = as_message ;
		
		if (as_parameter != null && as_parameter.length > 0)
		{
			String ls_key ;
			
			for (int ln_index = 0 ; ln_index < as_parameter.length ; ln_index++)
			{
				ls_key = "{" + ln_index + "}" ;
				
				// Each "{n}" is replaced literally, every time it occurs. A null parameter becomes
				// "null", and placeholders numbered past the array length are left in the text.
				ls_message = ls_message.replace (ls_key, String.valueOf (as_parameter [ln_index])) ;
			}
		}
		
		return ls_message ;
	}

	@Override
	protected final Object handleGetObject (final String as_key)
	{
		String ls_message = null ;
		
		// HashSet has no iteration order, so when two added bundles define the same key, which one
		// wins is not fixed.
		for (final ResourceBundle lo_bundle : this.io_bundles)
		{
			if (lo_bundle.containsKey (as_key))
			{
				ls_message = lo_bundle.getString (as_key) ;
				
				break ;
			}
		}
		
		return ls_message ;
	}

	@Override
	public final String MessageGet (final int an_code)
	{
		// Recupera messaggio
		
		final String ls_code = VeSNumber.format (an_code, "000000") ;

		// The bundle key is the code formatted with the pattern "000000", but the visible prefix
		// uses the raw number, for example "VBI160014 - text".
		String ls_message = "Message undefined" ;
		
		// Ricerca il messaggio standard presente nel repository
		
		if (this.containsKey (ls_code))
		{
			ls_message = "VBI" + + an_code + " - " + this.getString (ls_code) ;
		}
		else
		{
			ls_message = "VBI" + an_code + " - " + ls_message ;
		}
		
		return ls_message ;
	}

	@Override
	public final Enumeration<String> getKeys()
	{
		final Set<String> lo_keys = new HashSet (this.parent.keySet ()) ;
		
		for (final ResourceBundle lo_bundle : this.io_bundles)
		{
			lo_keys.addAll (lo_bundle.keySet ()) ;
		}
		
		return lo_keys.isEmpty() ? null : Collections.enumeration(lo_keys);
	}

	/**
	 * The keys of the added bundles, read again on every call: ResourceBundle keeps the first key
	 * set it builds, which would hide the bundles added after the first message.
	 */
	@Override
	protected final Set<String> handleKeySet ()
	{
		final Set<String> lo_keys = new HashSet<String> () ;
		
		for (final ResourceBundle lo_bundle : this.io_bundles)
		{
			lo_keys.addAll (lo_bundle.keySet ()) ;
		}
		
		return lo_keys ;
	}

	@Override
	public final String MessageGet (final int an_code, final Object[] ao_parameter)
	{
		return this.ParameterAdd (this.MessageGet (an_code), ao_parameter) ;
	}

	@Override
	public final void Add (final ResourceBundle ao_new_bundle)
	{
		if (ao_new_bundle != null)
		{
			this.io_bundles.add (ao_new_bundle) ;
		}
	}
}
