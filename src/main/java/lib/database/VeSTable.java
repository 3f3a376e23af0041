/*
 * Base for table records with the common Sequencial, Data_Atual and Usuario columns plus a free
 * Temporary array. Each constructor fills only the columns it receives and leaves the rest null.
 */
package lib.database;

import java.io.Serializable;

import lib.type.VBIDatetime;
import lib.type.VeSInteger;

public abstract class VeSTable implements Serializable
{

  public Object[] Temporary = null;

  public VeSInteger Sequencial = null;
  public VBIDatetime Data_Atual = null;
  public String Usuario = null;

  public VeSTable()
  {
    String ls_class_name = this.getClass().getName();

    ls_class_name = ls_class_name.substring(ls_class_name.lastIndexOf('.') + 1);
    if(!ls_class_name.equals(ls_class_name.toUpperCase()))
    {
    }
  }

  /**
   * These constructors do not chain to this(), so the class-name step above runs only through the
   * no-argument constructor.
   */
  public VeSTable(VeSInteger Sequencial)
  {
    this.Sequencial = Sequencial;
  }

  public VeSTable(VBIDatetime Data_Atual)
  {
    this.Data_Atual = Data_Atual;
  }

  public VeSTable(String Usuario)
  {
    this.Usuario = Usuario;
  }

  public VeSTable(VeSInteger Sequencial, VBIDatetime Data_Atual)
  {
    this.Sequencial = Sequencial;
    this.Data_Atual = Data_Atual;
  }

  public VeSTable(VeSInteger Sequencial, String Usuario)
  {
    this.Sequencial = Sequencial;
    this.Usuario = Usuario;
  }

  public VeSTable(VBIDatetime Data_Atual, String Usuario)
  {
    this.Data_Atual = Data_Atual;
    this.Usuario = Usuario;
  }

  public VeSTable(VeSInteger Sequencial, VBIDatetime Data_Atual, String Usuario)
  {
    this.Sequencial = Sequencial;
    this.Data_Atual = Data_Atual;
    this.Usuario = Usuario;
  }

}
