/*
 * Base for messages that can be built from a ByteBuffer with mount and parsed from one with
 * unmount. The rede is fixed at construction, and the message size is kept as a VeSInteger that
 * stays null until a subclass sets it. The type parameter lets unmount return the concrete
 * subclass.
 */
package lib.interfac;

import java.nio.ByteBuffer;

import lib.type.VeSInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class VBIInterfaceISO<Type extends VBIInterfaceISO<?>> implements Cloneable
{
  protected static final Logger LOGGER = LoggerFactory.getLogger(VBIInterfaceISO.class);
  protected final String is_rede;
  protected VeSInteger in_mensagem_tamanho = null;
  
  public VBIInterfaceISO(String as_rede)
  {
    this.is_rede = as_rede;
  }
  
  public void Reset()
  {
    this.in_mensagem_tamanho = null;
  }
  
  @Deprecated
  public final VeSInteger MensagemTamanhoGet()
  {
    return this.in_mensagem_tamanho;
  }
  
  public final int length()
  {
    // An unset size, whether from a new object or after Reset, reads as 0 here, while
    // MensagemTamanhoGet returns null.
    return this.in_mensagem_tamanho == null ? 0 : this.in_mensagem_tamanho.intValue();
  }
  
  @Deprecated
  public abstract void MensagemMontar(ByteBuffer ah_buffer)
    throws VBIInterfaceException;
  
  public abstract void mount(ByteBuffer ah_buffer)
    throws VBIInterfaceException;
  
  @Deprecated
  public abstract void MensagemDesmontar(ByteBuffer ah_buffer)
    throws VBIInterfaceException, VeSInterfaceSizeInvalidException;
  
  public abstract Type unmount(ByteBuffer ah_buffer)
    throws VBIInterfaceException;
  
  /**
   * Object.clone copies the fields shallowly. Since this class is Cloneable, the catch is reached
   * only if that contract breaks.
   */
  public final Object clone()
  {
    try
    {
      return super.clone();
    }
    catch (CloneNotSupportedException ex)
    {
      throw new InternalError("Fault clonning object (" + this + "): " + ex);
    }
  }
}
