package lib.core;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.logging.Level;

/**
 * Library framework logger parameters.<br>
 * <p>
 * 
 * @see lib.core.VBIApplicationCommandLine
 **/

public final class VBILoggerParameters 
{
	// Attributes
	private int in_file_length ;
	private int in_file_amount ;
	private Level io_level ;
	private boolean ib_console ;

	/**
	 * Constructor 
	 */
	public VBILoggerParameters()
	{
		// First set defaults parameters
		
		in_file_length = this.DefaultFileLengthGet() ;
		// Each default comes from its own getter, so this constructor and the argument constructor
		// fall back to the same values.
		in_file_amount = this.DefaultFileAmountGet() ;
		io_level = this.DefaultLevelGet() ;
		ib_console = false ;
	}
	
	/**
	 * Constructor from arguments
	 * 
	 * @param as_arguments Command line arguments
	 */
	public VBILoggerParameters (final String[] as_arguments)
	{
		// Decodifica gli argomenti della riga di comando
		
		final VBIApplicationCommandLine lo_decoder = new VBIApplicationCommandLine (as_arguments) ;
		
		// The prompt argument acts as a switch: being present turns the console on, whatever value
		// it has.
		this.ib_console = lo_decoder.ArgumentExists (lo_decoder.LoggerPromptArgumentNameGet ()) ;
		
		// Recupera parametri del logger
		
		final String ls_level       = lo_decoder.ValueGet (lo_decoder.LoggerLevelArgumentNameGet ()) ;
		// ValueGet may give null or an empty string for a missing argument, and both cases fall
		// back to the defaults below.
		final String ls_file_length = lo_decoder.ValueGet (lo_decoder.LoggerFileLengthArgumentNameGet ()) ;
		final String ls_file_amount = lo_decoder.ValueGet (lo_decoder.LoggerFilesAmountArgumentNameGet ()) ;

		
		// Le caratteristiche LEVEL prevedono un numero limitto di costanti
		// Quindi non si prevede di avere un'eccezione sul parse del valore del parametro
		
		this.io_level = (ls_level != null && !ls_level.isEmpty ()) ? this.ArgumentLevelValueBind (ls_level) : this.DefaultLevelGet () ; 
		
		// Effettua il parse dei valori numerici
		
		final NumberFormat lo_fomatter = NumberFormat.getIntegerInstance () ;
				
		// The integer NumberFormat uses the default locale and parses from the start of the text,
		// stopping at the first character it cannot use. So "20abc" gives 20, and only text with
		// no leading number throws ParseException and falls back to the default. Any parsed
		// integer, including zero or a negative one, is kept as is.
		try
		{
			this.in_file_length = (ls_file_length != null && !ls_file_length.isEmpty ()) ? lo_fomatter.parse (ls_file_length).intValue () : this.DefaultFileLengthGet () ;
		}
		catch (final ParseException lo_exc)
		{
			this.in_file_length = this.DefaultFileLengthGet () ;
		}
		
		try
		{
			this.in_file_amount = (ls_file_amount != null && !ls_file_amount.isEmpty ()) ? lo_fomatter.parse (ls_file_amount).intValue () : this.DefaultFileAmountGet () ;
		}
		catch (final ParseException lo_exc)
		{
			this.in_file_amount = this.DefaultFileAmountGet () ;
		}
	}

	/**
	 * Ritorna la lunghezza di default del file di log 
	 * 
	 * @return Lunghezza di default del file di log 
	 */
	private final int DefaultFileLengthGet ()
	{
		// Default used when the file length argument is absent, empty or not numeric.
		return 10240000 ;
	}

	/**
	 * Ritorna il numero di file di log di default per l'applicazione
	 * 
	 * @return Il numero di file di log di default per l'applicazione
	 */
	private final int DefaultFileAmountGet ()
	{
		// Default used when the file amount argument is absent, empty or not numeric.
		return 20 ;
	}

	/**
	 * Ritorna il livello di logging di default per l'applicazione
	 * 
	 * @return Il livello di logging di default per l'applicazione
	 */
	private final Level DefaultLevelGet ()
	{
		return VBILogger.LEVEL_INFORMATION ;
	}

	/**
	 * Ancora il LEVEL di logging come parametro applicazione al LEVEL di logging della libreria
	 * 
	 * @param as_value Valore dell'argomento
	 * 
	 * @return LEVEL di logging come parametro applicazione ancorato al LEVEL di logging della libreria
	 */
	private final Level ArgumentLevelValueBind (final String as_value)
	{
		// Unknown names keep the default level, so this method never fails. Matching ignores case
		// but needs the full names used here: "INFO" and "CONFIG" are not recognised and give the
		// default.
		Level lo_level = this.DefaultLevelGet () ;
		
		if ("SEVERE".equalsIgnoreCase (as_value))
		{
			lo_level = VBILogger.LEVEL_SEVERE ;
		}
		else if ("WARNING".equalsIgnoreCase (as_value))
		{
			lo_level = VBILogger.LEVEL_WARNING ;
		}
		else if ("INFORMATION".equalsIgnoreCase (as_value))
		{
			lo_level = VBILogger.LEVEL_INFORMATION ;
		}
		else if ("CONFIGURATION".equalsIgnoreCase (as_value))
		{
			lo_level = VBILogger.LEVEL_CONFIGURATION ;
		}
		else if ("FINE".equalsIgnoreCase (as_value))
		{
			lo_level = VBILogger.LEVEL_FINE ;
		}
		else if ("FINER".equalsIgnoreCase (as_value))
		{
			lo_level = VBILogger.LEVEL_FINER ;
		}
		else if ("FINEST".equalsIgnoreCase (as_value))
		{
			lo_level = VBILogger.LEVEL_FINEST ;
		}
	
		return lo_level ;
	}
	
	/**
	 * Ritorna la lunghezza del file di log 
	 * 
	 * @return Lunghezza del file di log 
	 */
	public final int FileLengthGet ()
	{
		return this.in_file_length ;
	}
	
	/**
	 * Ritorna il numero di file di log per l'applicazione
	 * 
	 * @return Il numero di file di log per l'applicazione
	 */
	public final int FileAmountGet ()
	{
		return this.in_file_amount ;
	}
	
	/**
	 * Ritorna il livello di logging per l'applicazione
	 * 
	 * @return Il livello di logging per l'applicazione
	 */
	public final Level LevelGet ()
	{
		return this.io_level ;
	}
	
	/**
	 * Informa sulla presenza o meno della console di logging
	 * 
	 * @return {@code true} se la console di logging deve essere attivata, {@code false} altrimenti
	 */
	public final boolean ConsoleEnabled ()
	{
		return this.ib_console ;
	}
}
