/*
 * Base for attached devices. It passes connecting, sending, receiving and configuration to the
 * VeSComm given at construction, and it extends Observable so listeners can be attached.
 */
package lib.device;

import java.util.Observable;

import lib.comm.VeSComm;
import lib.comm.structure.VeSCommConfiguration;
import lib.comm.structure.VeSCommConnectScript;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class VBIDevice extends Observable
{

  protected final static Logger LOGGER = LoggerFactory.getLogger(VBIDevice.class);

  /**
   * Maker, type and model text, null until a caller or subclass sets them.
   */
  public String is_fabricante = null;
  public String is_tipo = null;
  public String is_modelo = null;

  private final VeSComm io_comm;

  private VBIDevice()
  {
    this.io_comm = null;
  }

  public VBIDevice(VeSComm ao_comm)
  {
    this.io_comm = ao_comm;
  }

  public final void Connect(VeSCommConnectScript ao_connect_script)
      throws VeSComm.VeSCommAlreadyConnectedException, VeSComm.VeSCommException
  {
    this.io_comm.Connect(ao_connect_script);
  }

  public final void Disconnect()
  {
    this.io_comm.DisconnectAll();
  }

  public final boolean Connected()
  {
    return this.io_comm.Connected();
  }

  public final VeSCommConfiguration ConfigurationGet()
  {
    return this.io_comm.ConfigurationGet();
  }

  public final byte[] Receive() throws VeSComm.VBICommDisconnectedException, VeSComm.VeSCommNotConnectedException
  {
    return this.io_comm.Receive();
  }

  /**
   * The only I/O method not marked final, so a subclass may override the timed read.
   */
  public byte[] Receive(long an_timeout) throws VeSComm.VBICommDisconnectedException, VeSComm.VeSCommNotConnectedException, InterruptedException
  {
    return this.io_comm.Receive(an_timeout);
  }

  public final void Send(byte[] ah_buffer) throws VeSComm.VBICommDisconnectedException, VeSComm.VeSCommNotConnectedException
  {
    this.io_comm.Send(ah_buffer);
  }

  public final void SendWithClearReceived(byte[] ah_buffer) throws VeSComm.VBICommDisconnectedException, VeSComm.VeSCommNotConnectedException
  {
    this.io_comm.SendWithClearReceived(ah_buffer);
  }

  @Override
  public final String toString()
  {
    // Describes the device by its VeSComm's text.
    return this.io_comm.toString();
  }

}
