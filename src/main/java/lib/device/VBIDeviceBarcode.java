/*
 * Reads a barcode scan: Receive runs ReceiveInternal through the progress callback.
 */
package lib.device;

import lib.comm.VeSComm;
import lib.type.VeSMethod;

public final class VBIDeviceBarcode extends VBIDevice
{

  public VBIDeviceBarcode(VeSComm ao_comm) throws Exception
  {
    super(ao_comm);
  }

  public final String Receive(DeviceProgressCallback ao_wnd_progress, Long an_timeout)
      throws Exception
  {
    Object[] lo_arguments = {an_timeout};
    // ReceiveInternal is found by its name string, so renaming it breaks this call.
    return (String)ao_wnd_progress.MethodExecute(new VeSMethod(this, "ReceiveInternal", lo_arguments), lo_arguments);
  }

  private final String ReceiveInternal(Long an_timeout)
      throws VeSComm.VBICommDisconnectedException, VeSComm.VeSCommNotConnectedException, InterruptedException
  {
    byte[] lh_buffer;

    long ln_timeout = an_timeout;
    StringBuilder ls_receive = new StringBuilder();
    while((lh_buffer = Receive(ln_timeout)) != null)
    {
      ls_receive.append(new String(lh_buffer));
      // After the first chunk, the caller's timeout gives way to 100, so the loop ends once the
      // link stays quiet that long.
      ln_timeout = 100;
    }

    if(ls_receive.length() > 0 && ls_receive.charAt(0) == 2)
    {
      // When the text starts with character code 2, this drops that first character and the last
      // two. For a 6-character read, substring(1, 4) keeps characters 1 to 3.
      return new String(ls_receive.toString().substring(1, ls_receive.toString().length() - 2));
    }

    return new String(ls_receive.toString());
  }

}
