/*
 * Fixed set of media type kinds, with no data attached to any constant.
 */
package lib.type;

public enum VBIMediaType {
	CSS,
	GIF,
	HTML,
	ICON,
	IMAGE,
	JavaScript,
	JPEG,
	JSON,
	PDF,
	PNG,
	WOFF,
	XML
}
