// Stand-in for the application framework's (com.quaterio.appfw) navigation-model loading exception, written from its callers.
package com.quaterio.appfw.basemodel.ui.exception;

/** The navigation model cannot be found, read or used. */
public class ModelLoadingException extends Exception {

	private static final long serialVersionUID = 1L;

	public ModelLoadingException(String message) {
		super(message);
	}
}
