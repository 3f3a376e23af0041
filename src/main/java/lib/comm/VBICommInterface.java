package lib.comm;

/**
 * Callback type passed by VBICommHttps to its VeSComm superclass, with a single method that takes
 * and returns nothing.
 */
public interface VBICommInterface {
	public void AfterConnect();
}
