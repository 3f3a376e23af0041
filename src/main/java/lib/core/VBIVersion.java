package lib.core;

import java.util.Map;
import java.util.TreeMap;

import lib.VeSUtil;
import lib.type.VeSInteger;

/**
 * Applications version definition.<br>
 * <p>
 * The version is <i>number strings with this form: "X.Y.Z" where X, Y, Z are non-negative integers,
 * X greater than zero, and must contain digits only. X is the major version,
 * Y is the minor version, and Z is the release version.</i><br>
 * <p>
 **/

public class VBIVersion implements Comparable<VBIVersion>
{
	// Attributes
	private final VeSInteger in_major ;
	private final VeSInteger in_minor ;
    private final VeSInteger in_release ;
    /**
     * TreeMap sorts keys as strings, so "1.10.0" comes before "1.2.0".
     */
    private final Map<String, String> io_map_about = new TreeMap () ;

	/**
	 * Private constructor with undefined version
	 */
	private VBIVersion ()
	{
		this.in_major = null ;
	    this.in_minor = null ;
	    this.in_release = null ;
	}
    
	/**
	 * Constructor
	 * 
	 * @param as_version Version number
	 * 
	 * @throws IllegalArgumentException Illegal argument
	 */
	public VBIVersion (final String as_version) 
    {
		String ls_version = null ;
		String ls_part ;
		int ln_dot_first ;
		int ln_dot_second ;
		VeSInteger ln_major = null ;
		VeSInteger ln_minor = null ;
		VeSInteger ln_release = null ;
		
		// Surrounding whitespace is trimmed, but any inner space is rejected below. The first dot
		// must have at least one character before it, and the second dot must be at least two
		// characters after the first, so "1..2" fails. Major must be greater than zero, while
		// minor and release may be zero. For example, "1.0.5" is accepted and "0.1.2" is rejected.
		if (as_version == null || (ls_version = as_version.trim ()).length() <= 0)
		{
			throw new IllegalArgumentException ("Version must be specified") ;
		}
		
		// The verson must not contains space
		
		if (ls_version.indexOf (32) >= 0 || (ln_dot_first = ls_version.indexOf ('.')) <= 0 ||
		    !VeSUtil.Decimal (ls_part = ls_version.substring (0, ln_dot_first)) ||
		    (ln_major = new VeSInteger (ls_part)).compareTo (VeSInteger.ZERO) <= 0 ||
		    (ln_dot_second = ls_version.indexOf ('.', ln_dot_first + 1)) <= (ln_dot_first + 1) ||
		    !VeSUtil.Decimal (ls_part = ls_version.substring (ln_dot_first + 1, ln_dot_second)) ||
		    (ln_minor = new VeSInteger (ls_part)).compareTo (VeSInteger.ZERO) < 0 ||
		    !VeSUtil.Decimal (ls_part = ls_version.substring (ln_dot_second + 1)) ||
		    (ln_release = new VeSInteger (ls_part)).compareTo (VeSInteger.ZERO) < 0)
		{
			throw new IllegalArgumentException ("Version (" + ls_version + ") must have format \"X.Y.Z\" where \"X\" and \"Y\" and \"Z\" must be positive numbers and \"X\" greater than zero") ;
		}
		
		this.in_major = ln_major ;
		this.in_minor = ln_minor ;
		this.in_release = ln_release ;
	}

	/**
	 * Add version information
	 * 
	 * @param ao_version informazioni versione
	 * @param ao_about   informazioni dettagliate versione
	 * 
	 * @throws IllegalArgumentException Illegal argument
	 */
	protected final void AboutAdd (final String ao_version, final String ao_about) throws IllegalArgumentException
	{
		// put stores the new text before the duplicate is detected, so after the exception the map
		// holds the newer entry.
		if (this.io_map_about.put (ao_version, ao_about) != null)
		{
			throw new IllegalArgumentException ("About informations of version " + ao_version + " already exists") ;
		}
	}
	
	/**
	 * Ritorna le informazioni sulla versione correnet di vBI
	 * 
	 * @return Informazioni versione corrente di vBI
	 */
	public final String AboutGet()
	{
		// About texts are found only when their key matches the toString form "X.Y.Z" of this
		// version.
		return this.io_map_about.get (this.toString ()) ;
	}
	/**
	 * Ritorna le informazioni su una determinata versione di vBI
	 * 
	 * @param as_version Versione nella notazione estesa: [major] . [minor] . [release]
	 * 
	 * @return Informazioni su una determinata versione di vBI
	 */
	public final String AboutGet (final String as_version)
	{
		return this.io_map_about.get (as_version) ;
	}
	
	/**
	 * Confronta il major della versione con quella da verificare
	 * 
	 * @param ao_version Versione da confrontare
	 * 
	 * @return Negativo a <code>ao_version</code> se <code>ao_version</code> è di versione precedente 
	 *         <code>positivo</code> a <code>ao_version</code> se <code>ao_version</code> è di versione successiva,
	 *         zero se le versioni di <code>ao_version</code> combaciano
	 */
	public final int MajorCompare (final VBIVersion ao_version)
	{
		// ao_version must not be null, and only the major parts are compared, so 2.0.0 and 2.9.1
		// give zero.
		return this.in_major.compareTo (ao_version.in_major) ;
	}

	/**
	 * Confronta il major e il minor della versione con quella da verificare
	 * 
	 * @param ao_version Versione da confrontare
	 * 
	 * @return Negativo a <code>ao_version</code> se <code>ao_version</code> è di versione precedente 
	 *         <code>positivo</code> a <code>ao_version</code> se <code>ao_version</code> è di versione successiva,
	 *         zero se le versioni di <code>ao_version</code> combaciano
	 */
	public final int MinorCompare (final VBIVersion ao_version)
	{
		int ln_result ;
		
		// The minor part is checked only when the majors are equal.
		if ((ln_result = this.in_major.compareTo (ao_version.in_major)) == 0)
		{
			ln_result = this.in_minor.compareTo (ao_version.in_minor) ;
		}
		
		return ln_result ;
	}

	/**
	 * Confronta il major, il minor e il release della versione con quella da verificare
	 * 
	 * @param ao_version Versione da confrontare
	 * 
	 * @return Negativo a <code>ao_version</code> se <code>ao_version</code> è di versione precedente 
	 *         <code>positivo</code> a <code>ao_version</code> se <code>ao_version</code> è di versione successiva,
	 *         zero se le versioni di <code>ao_version</code> combaciano
	 */
	public final int ReleaseCompare (final VBIVersion ao_version) 
	{
		int ln_result ;
		
		if ((ln_result = this.in_major.compareTo (ao_version.in_major)) == 0)
		{
			if ((ln_result = this.in_minor.compareTo (ao_version.in_minor)) == 0)
			{
				ln_result = this.in_release.compareTo (ao_version.in_release) ;
			}
		}
		
		return ln_result ;
	}

	public final int compareTo (final VBIVersion ao_other) 
	{
		// The result is the difference of the first unequal part, not just its sign. For example,
		// 1.4.0 against 1.2.9 gives 2.
		return (in_major.equals (ao_other.in_major)              ?
			   in_minor.equals (ao_other.in_minor)               ?
			   in_release.subtract (ao_other.in_release)         :
			   in_minor.subtract (ao_other.in_minor)             :
			   in_major.subtract (ao_other.in_major))            .intValue () ;
	}
	
	public final boolean equals (final Object ao_other) 
	{
		return this == ao_other                                   ||
			   ao_other instanceof VBIVersion                     &&
			   in_major.equals (((VBIVersion) ao_other).in_major) &&
			   in_minor.equals (((VBIVersion) ao_other).in_minor) &&
			   in_release.equals (((VBIVersion) ao_other).in_release) ;
	}
	
	public final int hashCode () 
	{
        // Equal versions give equal text, so this hash agrees with equals.
        return this.toString ().hashCode () ;
	}
	
	public final String toString () 
    {
        // For example, a major of 2, a minor of 0 and a release of 13 give "2.0.13".
        return this.in_major + "." + this.in_minor + "." + this.in_release ;
    }
}
