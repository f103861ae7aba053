/*
 * Checked exception for a diagnostic task that failed, carrying a message, a cause or both.
 */
package com.quaterio.diagfw.diagnosticapi;

/**
 * A diagnostic task that could not be done.
 */
public class TaskException extends Exception {

	private static final long serialVersionUID = 1L;

	public TaskException(String message) {
		super(message);
	}

	public TaskException(String message, Throwable cause) {
		super(message, cause);
	}

	public TaskException(Throwable cause) {
		super(cause);
	}
}
