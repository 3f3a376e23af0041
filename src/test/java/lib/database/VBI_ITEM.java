/*
 * Fields of a vbi_item row, filled from a result set and bound into statements.
 */
package lib.database;

import lib.type.VeSDecimal;
import lib.type.VeSInteger;

/**
 * Test row of table VBI_ITEM (a row class's name is in capitals).
 */
public final class VBI_ITEM extends VBIRow
{
	public VeSInteger Id;
	public String Name;
	public VeSDecimal Amount;
	public Boolean Active;
}
