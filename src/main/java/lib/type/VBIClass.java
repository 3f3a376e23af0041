/*
 * Declares VBIClass, an interface with no members.
 */
package lib.type;

public interface VBIClass
{
}
