/*
 * A device with no behaviour beyond the VBIDevice base, bound to its VeSComm.
 */
package lib.device;

import lib.comm.VeSComm;

public final class VBIDeviceCheque extends VBIDevice
{

  public VBIDeviceCheque(VeSComm ao_comm) throws Exception
  {
    super(ao_comm);
  }

}
