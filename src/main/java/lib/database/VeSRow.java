/*
 * Base for the row objects of a table. It carries the common Sequencial, Data_Atual and Usuario
 * columns and a bit-flag row status, which the is* tests read.
 */
package lib.database;

import java.io.Serializable;

import lib.type.VeSDate;
import lib.type.VeSInteger;

public abstract class VeSRow implements Serializable
{

  private int in_row_status;
  private int[] in_column_status;
  public final static int STATUS_QUERIED = 0x0001;
  public final static int STATUS_NEW = 0x0002;
  public final static int STATUS_MODIFIED = 0x0004;
  public final static int STATUS_DELETED = 0x0080;

  public VeSInteger Sequencial = null;
  public VeSDate Data_Atual = null;
  public String Usuario = null;

  public VeSRow()
  {
    String ls_class_name = this.getClass().getName();

    // Keeps the text after the last dot. A nested class therefore keeps its outer name and the '$'
    // (for example Outer$ROW), and that fails the uppercase test.
    ls_class_name = ls_class_name.substring(ls_class_name.lastIndexOf('.') + 1);
    if(!ls_class_name.equals(ls_class_name.toUpperCase()))
    {
      throw new IllegalArgumentException("Table name must have only uppercase characters");
    }
  }

  public VeSRow(VeSInteger Sequencial, VeSDate Data_Atual, String Usuario)
  {
    this();

    this.Sequencial = Sequencial;
    this.Data_Atual = Data_Atual;
    this.Usuario = Usuario;
  }

  public final int StatusGet()
  {
    return in_row_status;
  }

  public final boolean isQueried()
  {
    // The mask 0x83 selects QUERIED, NEW and DELETED. Status 0x05 (queried and modified) masks to
    // 0x01, so the test is true; status 0x81 masks to 0x81, so it is false.
    if((this.in_row_status & (STATUS_QUERIED | 0x82)) == 0x0001)
    {
      return true;
    }

    return false;
  }

  public final boolean isNew()
  {
    if((this.in_row_status & (STATUS_QUERIED | 0x82)) == STATUS_NEW)
    {
      return true;
    }

    return false;
  }

  public final boolean isModified()
  {
    // A deleted row is never reported as modified: 0x84 masked with 0x84 stays 0x84, which is not
    // 0x04.
    if((this.in_row_status & (STATUS_MODIFIED | STATUS_DELETED)) == STATUS_MODIFIED)
    {
      return true;
    }

    return false;
  }

  public final boolean isDeleted()
  {
    if((this.in_row_status & STATUS_DELETED) == STATUS_DELETED)
    {
      return true;
    }

    return false;
  }

}
