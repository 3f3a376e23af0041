package lib.core;

/**
 * <b>Media types enumeration</b>.<br>
 * <p>
 * The following table has examples of possible values for keys and
 * what approximate resource each is designed for.
 * <p>
 * Key       |  Typical Resource Type
 * :--------:|:---------------------
 * text      |  Documents that are primarily human-readable and can be displayed using a fixed-width font
 * image     |  Includes, but is not limited to, graphics, fixed-image, moving images
 * audio     |  Includes, but is not limited to, non-speech audio
 * video     |  Includes, but is not limited to, everything from full-motion video to slideshows
 * application  |  Includes, but is not limited to, spread-sheet, word-processing, editable drawing, and schematic documents. Also includes binary files.
 * multipart |  Reserved for documents that include other resources, as well as optional grouping semantics
 * message   |  Generic container of one or more other types of resources
 * font      |  The "font" is reserved for font resources. Currently defined types include ttf, otf, woff, sfnt
 * model     |  Models include CAD and other 3D data.
 * example   |  Indicates custom or example types.
 * <p>
 */
public enum VBIMediaType 
{
	/**
	 * The constants name concrete formats rather than the top-level keys in the table above. IMAGE
	 * is a generic entry next to the specific image formats ICO, PNG and GIF.
	 */
	CSS,
	HTML,
	JSON,
	JavaScript,
	IMAGE,
	ICO,
	PNG,
	WOFF,
	GIF,
	PDF
} ;
