/*
 * A VBIDevice plus a printer type and a colour flag, both null until set.
 */
package lib.device;

import lib.comm.VeSComm;

public class VBIDevicePrinter extends VBIDevice
{

  /**
   * The values 1, 2, 4 and 8 are distinct single bits. They are boxed objects, so compare them
   * with equals rather than ==.
   */
  public final static Integer PRINTER_TYPE_IMPACT = new Integer(1);
  public final static Integer PRINTER_TYPE_LASER = new Integer(2);
  public final static Integer PRINTER_TYPE_INKJET = new Integer(4);
  public final static Integer PRINTER_TYPE_TERMIC = new Integer(8);

  public Integer in_printer_type = null;
  public Boolean ib_color = null;

  public VBIDevicePrinter(VeSComm ao_comm) throws Exception
  {
    super(ao_comm);
  }

}
