/*
 * Carries an XML message as raw bytes. mount captures the bytes already written to a buffer, and
 * unmount reads all unread bytes from one. Both set the size that length() reports, either on this
 * object or on the new one that unmount returns.
 */
package lib.interfac;

import java.nio.ByteBuffer;

import lib.type.VeSInteger;

public final class VBIInterfaceISO20022
  extends VBIInterfaceISO<VBIInterfaceISO20022>
  implements Cloneable
{
  public byte[] ih_xml;
  
  public VBIInterfaceISO20022(String as_rede)
  {
    super(as_rede);
  }
  
  @Deprecated
  public void MensagemMontar(ByteBuffer ah_buffer)
    throws VBIInterfaceException
  {
    mountInternal(ah_buffer);
  }
  
  public void mount(ByteBuffer ah_buffer)
    throws VBIInterfaceException
  {
    mountInternal(ah_buffer);
  }
  
  private void mountInternal(ByteBuffer ah_buffer)
  {
    // position() counts the bytes written so far. For example, at position 120 the size is 120,
    // and flip then get copies those 120 bytes, leaving the buffer's position equal to its limit.
    in_mensagem_tamanho = new VeSInteger(ah_buffer.position());
    byte[] lh_buffer = new byte[ah_buffer.position()];
    
    ((ByteBuffer)ah_buffer.flip()).get(lh_buffer);
    
    ih_xml = lh_buffer;
    if (LOGGER.isDebugEnabled()) {
      // new String decodes with the platform default charset and is used for logging only.
      LOGGER.debug("-- Montando Mensagem --\nXML: " + new String(lh_buffer));
    }
  }
  
  @Deprecated
  public void MensagemDesmontar(ByteBuffer ah_buffer)
    throws VBIInterfaceException
  {
    ih_xml = unmountInternal(ah_buffer);
    in_mensagem_tamanho = new VeSInteger(ih_xml.length);
  }
  
  public VBIInterfaceISO20022 unmount(ByteBuffer ah_buffer)
    throws VBIInterfaceException
  {
    byte[] lh_xml = unmountInternal(ah_buffer);
    
    // A new object on the same rede is returned, leaving this one untouched; its length() is the
    // size of the message read.
    VBIInterfaceISO20022 lo_interface = new VBIInterfaceISO20022(is_rede);
    lo_interface.ih_xml = lh_xml;
    lo_interface.in_mensagem_tamanho = new VeSInteger(lh_xml.length);
    
    return lo_interface;
  }
  
  private byte[] unmountInternal(ByteBuffer ah_buffer)
    throws VBIInterfaceException
  {
    // A buffer with nothing left to read is rejected with code 160001 rather than giving an empty
    // message.
    if (ah_buffer.remaining() == 0) {
      throw new VBIInterfaceUnderflowException("Buffer empty", 160001);
    }
    byte[] lh_byte = new byte[ah_buffer.remaining()];
    // This consumes every remaining byte, so the buffer's position ends at its limit.
    ah_buffer.get(lh_byte);
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("-- Desmontando Mensagem --\nXML: " + new String(lh_byte));
    }
    return lh_byte;
  }
}
