// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.shared.exceptions;

public class MCDRMException extends Exception {

	private static final long serialVersionUID = 1L;

	public MCDRMException(String message) {
		super(message);
	}

	public MCDRMException(String message, Throwable cause) {
		super(message, cause);
	}
}
