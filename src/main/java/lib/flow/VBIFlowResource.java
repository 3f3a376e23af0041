package lib.flow;

import java.lang.reflect.Constructor;

import lib.core.VBIException;
import lib.core.VBIResource;

/**
 * 
 * VBI resource are element with NAME, MENU ID, MENU LABEL and FLOW.
 * 
 */
public abstract class VBIFlowResource implements VBIResource {
	// Name of the resource
    private String is_name;
	// Menu label
    private String is_menu_label;
	// Menu ID
	private String is_menu_id;
    // Classe do fluxo
    private Class<? extends VBIFlowStart> io_flow;
	
	/**
	 * Constructor method of the application as resource
	 */
	public VBIFlowResource(String as_name, 
	        Class<? extends VBIFlowStart> ao_flow) {
	    // Menu id and label stay null; invoke passes the label into its failure message, so that
	    // parameter will be null.
	    this(as_name, null, null, ao_flow);
	}
	/**
	 * Constructor method of the application as resource
	 */
	public VBIFlowResource(String as_name, String as_menu_id, 
			String as_menu_label, Class<? extends VBIFlowStart> ao_flow) {
		this.is_name = as_name;
		this.is_menu_id = as_menu_id;
		this.is_menu_label = as_menu_label;
		this.io_flow = ao_flow;
	}	
	
    protected final Class<? extends VBIFlowStart> FlowGet() {
        return this.io_flow;
    }

    public final String NameGet() {
        return this.is_name;
    }

    public final String MenuLabelGet() {
        return this.is_menu_label;
    }
    
    public final String MenuIdGet() {
        return this.is_menu_id;
    }
    
    /**
     * Prefers a public constructor taking the context. Only NoSuchMethodException falls back to
     * the no-argument constructor. Any other failure, including one thrown by the constructor, is
     * reported as 160021 with the menu label. The flow then starts with the context passed here.
     */
    protected void invoke(VBIFlowContext ao_context)
            throws VBIException {
        VBIFlowStart lo_flow = null;
        
        try {
            Constructor<? extends VBIFlowStart> lo_constructor = 
                    this.io_flow.getConstructor(VBIFlowContext.class);        
            lo_flow = lo_constructor.newInstance(ao_context);           
        } catch (NoSuchMethodException ao_name)  {
           // Sem construtor com contexto: usa o construtor padrao
           try {
               lo_flow = this.io_flow.newInstance();
           } catch (Exception ao_cause) {
               throw new VBIFlowException(
                       160021, 
                       ao_cause, 
                       new String[] { this.is_menu_label });                 
            }  
        } catch (Exception ao_cause) {
            throw new VBIFlowException(
                    160021, 
                    ao_cause, 
                    new String[] { this.is_menu_label });            
        }     
            
        // Executa a instancia do flow.
        lo_flow.Start(ao_context);         
    }
}
