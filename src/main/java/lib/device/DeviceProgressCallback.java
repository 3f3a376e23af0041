/*
 * Callbacks a device uses to drive a progress window: show or hide it, post messages, react to
 * close or cancel, and run a VeSMethod through it, returning the method's result.
 */
package lib.device;

import lib.type.VeSMethod;

public interface DeviceProgressCallback {

	void onVisible(boolean b);
	void onProcessMessage(String message);
	void onProgressMessage(String message);
	void onProgressMessage(String message, boolean timeout);
	void onWindowClose();
	void onCancel();

	Object MethodExecute(VeSMethod method, Object[] arguments) throws ProgressException, Exception;


	Object MethodExecute(VeSMethod method, Object[] arguments, boolean showloading) throws ProgressException, Exception;

	public static class ProgressException extends Exception {
		private Exception exception;

	public ProgressException(String message) {
			super(message);
		}

		public ProgressException(String message, Exception ex) {
			super(message, ex);
		}

		public ProgressException(Exception ex) {
			super(ex);
		}
	}
}
