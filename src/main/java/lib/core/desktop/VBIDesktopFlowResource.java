package lib.core.desktop;

import lib.core.VBIException;
import lib.flow.VBIFlowContext;
import lib.flow.VBIFlowResource;
import lib.flow.VBIFlowStart;

/**
 * Desktop variant of a flow resource. It runs the flow directly, with no decoding of input or
 * encoding of a response.
 */
public class VBIDesktopFlowResource
  extends VBIFlowResource
{

  /**
   * Constructor.
   * @param as_name The resource name.
   * @param ao_flow The resource flow.
   */
  public VBIDesktopFlowResource(String as_name,
                                Class<? extends VBIFlowStart> ao_flow)
  {
    super(as_name, ao_flow);
  }

  /**
   * Constructor.
   * @param as_name The resource name.
   * @param as_menu_id The menu id.
   * @param as_menu_label The menu label.
   * @param ao_flow The resource flow.
   */
  public VBIDesktopFlowResource(String as_name,
                                String as_menu_id,
                                String as_menu_label,
                                Class<? extends VBIFlowStart> ao_flow)
  {
    super(as_name, as_menu_id, as_menu_label, ao_flow);
  }

  /**
   * Given a flow context, processes the available data.
   * @param ao_context Flow context.
   * @throws VBIException In case of failure.
   */
  public void Process(VBIFlowContext ao_context)
    throws VBIException
  {
    // Unlike the socket variant, nothing is returned. Any result must be read from the context
    // after the flow has run.
    super.invoke(ao_context);
  }

}
