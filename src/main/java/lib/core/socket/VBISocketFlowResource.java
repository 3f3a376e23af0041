package lib.core.socket;

import java.util.Map;

import lib.core.VBIException;
import lib.core.VBIMediaType;
import lib.flow.VBIFlowContext;
import lib.flow.VBIFlowDecoder;
import lib.flow.VBIFlowEncoder;
import lib.flow.VBIFlowException;
import lib.flow.VBIFlowMessage;
import lib.flow.VBIFlowResource;
import lib.flow.VBIFlowStart;

/**
 * This class offers a marker dedicated to defining flow resources available
 * from socket applications.
 */
public class VBISocketFlowResource
  extends VBIFlowResource
{
  
  /**
   * Decoders are keyed by incoming content type and encoders by accept type. Either map may be
   * null, which turns off that direction.
   */
  private Map<VBIMediaType, Class<? extends VBIFlowDecoder>> io_map_decoders;
  private Map<VBIMediaType, Class<? extends VBIFlowEncoder>> io_map_encoders;
  /**
   * Lookup key for this resource. Decode and Encode read its single content type and accept
   * values, not its sets.
   */
  private VBISocketResource io_id;
  
  /**************
   ** Dynamics **
   **************/
  
  /**
   * Constructor.
   * @param as_name The resource name.
   * @param ao_map_decoders The flow resouce's decoders.
   * @param ao_flow The resource flow.
   */
  public VBISocketFlowResource(String as_name, 
                               Map<VBIMediaType, Class<? extends VBIFlowDecoder>> ao_map_decoders, 
                               Class<? extends VBIFlowStart> ao_flow)
  {
    // A null encoder map means Encode always returns null.
    this(as_name, ao_map_decoders, ao_flow, null);
  }
  
  /**
   * Constructor.
   * @param as_name The resource name.
   * @param as_menu_id The menu id.
   * @param as_menu_label The menu label.
   * @param ao_map_decoders The flow resouce's decoders.
   * @param ao_flow The resource flow.
   */
  public VBISocketFlowResource(String as_name, 
                               String as_menu_id,
                               String as_menu_label,
                               Map<VBIMediaType, Class<? extends VBIFlowDecoder>> ao_map_decoders, 
                               Class<? extends VBIFlowStart> ao_flow)
  {
    this(as_name, as_menu_id, as_menu_label, ao_map_decoders, ao_flow, null);
  }
  
  /**
   * Constructor.
   * @param as_name The resource name.
   * @param ao_flow The resource flow.
   * @param ao_map_encoders The flow resouce's encoders.
   */
  public VBISocketFlowResource(String as_name, 
                               Class<? extends VBIFlowStart> ao_flow,
                               Map<VBIMediaType, Class<? extends VBIFlowEncoder>> ao_map_encoders)
  {
    // A null decoder map means Decode never touches the context.
    this(as_name, null, ao_flow, ao_map_encoders);
  }
  
  /**
   * Constructor.
   * @param as_name The resource name.
   * @param as_menu_id The menu id.
   * @param as_menu_label The menu label.
   * @param ao_flow The resource flow.
   * @param ao_map_encoders The flow resouce's encoders.
   */
  public VBISocketFlowResource(String as_name, 
                               String as_menu_id,
                               String as_menu_label,
                               Class<? extends VBIFlowStart> ao_flow,
                               Map<VBIMediaType, Class<? extends VBIFlowEncoder>> ao_map_encoders)
  {
    this(as_name, as_menu_id, as_menu_label, null, ao_flow, ao_map_encoders);
  }
  
  /**
   * Constructor.
   * @param as_name The resource name.
   * @param ao_map_decoders The flow resouce's decoders.
   * @param ao_flow The resource flow.
   * @param ao_map_encoders The flow resouce's encoders.
   */
  public VBISocketFlowResource(String as_name, 
                               Map<VBIMediaType, Class<? extends VBIFlowDecoder>> ao_map_decoders, 
                               Class<? extends VBIFlowStart> ao_flow,
                               Map<VBIMediaType, Class<? extends VBIFlowEncoder>> ao_map_encoders)
  {
    super(as_name, ao_flow);
    io_map_decoders = ao_map_decoders;
    io_map_encoders = ao_map_encoders;
    // Built from the key sets only, so the single content type and accept values stay null. Decode
    // and Encode then look up the null key, and a coder runs only if its map holds a null entry.
    io_id = new VBISocketResource(ao_map_decoders != null ? ao_map_decoders.keySet() : null, 
                                  ao_map_encoders != null ? ao_map_encoders.keySet() : null);
  }
  
  /**
   * Constructor.
   * @param as_name The resource name.
   * @param as_menu_id The menu id.
   * @param as_menu_label The menu label.
   * @param ao_map_decoders The flow resouce's decoders.
   * @param ao_flow The resource flow.
   * @param ao_map_encoders The flow resouce's encoders.
   */
  public VBISocketFlowResource(String as_name, 
                               String as_menu_id,
                               String as_menu_label,
                               Map<VBIMediaType, Class<? extends VBIFlowDecoder>> ao_map_decoders, 
                               Class<? extends VBIFlowStart> ao_flow,
                               Map<VBIMediaType, Class<? extends VBIFlowEncoder>> ao_map_encoders)
  {
    super(as_name, as_menu_id, as_menu_label, ao_flow);
    io_map_decoders = ao_map_decoders;
    io_map_encoders = ao_map_encoders;
    io_id = new VBISocketResource(ao_map_decoders != null ? ao_map_decoders.keySet() : null, 
                                  ao_map_encoders != null ? ao_map_encoders.keySet() : null);
  }
  
  /**
   * Constructor. Used when defining a flow resource to be invoked from a rest call.
   * @param as_name The resource name.
   * @param ao_map_decoders The flow resouce's decoders.
   * @param ao_flow The resource flow.
   * @param ao_map_encoders The flow resouce's encoders.
   * @param ao_request The resource information to be exposed.
   */
  protected VBISocketFlowResource(String as_name, 
                                  Map<VBIMediaType, Class<? extends VBIFlowDecoder>> ao_map_decoders, 
                                  Class<? extends VBIFlowStart> ao_flow,
                                  Map<VBIMediaType, Class<? extends VBIFlowEncoder>> ao_map_encoders,
                                  VBISocketRequest ao_request)
  {
    super(as_name, ao_flow);
    io_map_decoders = ao_map_decoders;
    io_map_encoders = ao_map_encoders;
    // The request supplies the single content type and accept used to pick the decoder and
    // encoder. The request must not be null.
    io_id = new VBISocketResource(ao_request.ContentTypeGet(),
                                  ao_request.AcceptGet(),
                                  ao_map_decoders != null ? ao_map_decoders.keySet() : null,
                                  ao_map_encoders != null ? ao_map_encoders.keySet() : null);
  }
  
  /**
   * Constructor. Used when defining a flow resource to be invoked from a rest call.
   * @param as_name The resource name.
   * @param as_menu_id The menu id.
   * @param as_menu_label The menu label.
   * @param ao_map_decoders The flow resouce's decoders.
   * @param ao_flow The resource flow.
   * @param ao_map_encoders The flow resouce's encoders.
   * @param ao_request The resource information to be exposed.
   */
  protected VBISocketFlowResource(String as_name,
                                  String as_menu_id,
                                  String as_menu_label,
                                  Map<VBIMediaType, Class<? extends VBIFlowDecoder>> ao_map_decoders, 
                                  Class<? extends VBIFlowStart> ao_flow,
                                  Map<VBIMediaType, Class<? extends VBIFlowEncoder>> ao_map_encoders,
                                  VBISocketRequest ao_request)
  {
    super(as_name, as_menu_id, as_menu_label, ao_flow);
    io_map_decoders = ao_map_decoders;
    io_map_encoders = ao_map_encoders;
    io_id = new VBISocketResource(ao_request.ContentTypeGet(),
                                  ao_request.AcceptGet(),
                                  ao_map_decoders != null ? ao_map_decoders.keySet() : null,
                                  ao_map_encoders != null ? ao_map_encoders.keySet() : null);
  }
  
  /**
   * Returns the resource's decoders.
   * @return The resource's decoders.
   */
  public final Map<VBIMediaType, Class<? extends VBIFlowDecoder>> DecodersGet()
  {
    return( io_map_decoders );
  }
  
  /**
   * Returns the resource's encoders.
   * @return The resource's encoders.
   */
  public final Map<VBIMediaType, Class<? extends VBIFlowEncoder>> EncodersGet()
  {
    return( io_map_encoders );
  }
  
  /**
   * Given a list of message documents being sent to the server, processes
   * the document to fill them the context structures to be processed
   * by the resource's flow.
   * @param ao_message The communication document.
   * @param ao_context The flow processing context.
   * @throws VBIFlowException In case of failure.
   */
  public final void Decode(VBIFlowMessage ao_message, 
                           VBIFlowContext ao_context)
    throws VBIFlowException
  {
    VBIFlowDecoder lo_decoder;
    
    // Decoding is skipped without error when the message is null, its content is null or empty, or
    // no decoder is registered for the content type. In that case the context is left as it was.
    if( ao_message != null &&
        ao_message.ContentGet() != null &&
        ao_message.ContentGet().length > 0 &&
        io_map_decoders != null &&
        io_map_decoders.containsKey( io_id.ContentTypeGet() ) )
    {
      // A new decoder instance is created for every call, so decoders keep no state between
      // messages.
      lo_decoder = this.Create( io_map_decoders.get( io_id.ContentTypeGet() ) );
      lo_decoder.Decode(ao_message, ao_context);
    }
  }
  
  /**
   * Given a list of message documents being sent to the server, processes
   * the message to place them in the context structures to be processed
   * by the resource's flow and returns a response message document.<br>
   * <br>.
   * In case there is no decoder is registered for the message and context, 
   * the message document is not decoded.
   * @param ao_context The flow processing context.
   * @param ao_message The communication document.
   * @return The response message document to be returned by the server.
   * @throws VBIException In case of failure.
   */
  public final VBIFlowMessage Process(VBIFlowContext ao_context,
                                      VBIFlowMessage ao_message)
    throws VBIException
  {
    // The message must be decoded before the flow is invoked, because the flow reads what the
    // decoder placed in the context.
    this.Decode(ao_message, ao_context);
    return( this.Process(ao_context) );
  }
  
  /**
   * Given a flow context, processes the available data.
   * @param ao_context Flow context.
   * @return The response message document, or null if no encoder applies.
   * @throws VBIException In case of failure.
   */
  public final VBIFlowMessage Process(VBIFlowContext ao_context)
    throws VBIException
  {
    // The flow runs first, so the encoder sees the context the flow has filled.
    super.invoke(ao_context);
    return( this.Encode(ao_context) );
  }
  
  /**
   * Given the flow's data context, creates the response message.
   * @param ao_context The service method's running context.
   * @return The message to be sent to the client.
   */
  private final VBIFlowMessage Encode(VBIFlowContext ao_context)
    throws VBIException
  {
    VBIFlowMessage lo_result;
    VBIFlowEncoder lo_encoder;
    
    lo_result = null;
    // With no encoder for the accept type the result is null, even though the flow has already
    // run.
    if( io_map_encoders != null && 
        io_map_encoders.containsKey( io_id.AcceptGet() ) )
    {
      lo_encoder = this.Create( io_map_encoders.get( io_id.AcceptGet() ) );
      lo_result = lo_encoder.Encode(ao_context);
    }
    
    return( lo_result );
  }
  
  /**
   * Given a class type, creates an instance of it.
   * @param ao_class Class type to be instantiated.
   * @throws VBIFlowException In case the class cannot be instantiated.
   */
  private final <T> T Create(Class<T> ao_class)
    throws VBIFlowException
  {
    T lo_result;
    
    lo_result = null;
    try
    {
      // The class needs an accessible no-argument constructor. Any failure, including an exception
      // thrown by the constructor, is caught below.
      lo_result = ao_class.newInstance();
    }
    catch(Exception ao_cause)
    {
      // The failure is wrapped with the class name as its only message argument, and the original
      // cause is kept.
      throw( new VBIFlowException(160022,
                                  ao_cause, 
                                  new String[]{ ao_class.getName() } ) );
    }
    
    return( lo_result );
  }

}
