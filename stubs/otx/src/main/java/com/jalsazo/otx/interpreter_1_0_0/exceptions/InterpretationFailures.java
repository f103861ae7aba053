// Stand-in for the OTX interpreter: a procedure run that failed.
package com.jalsazo.otx.interpreter_1_0_0.exceptions;

public class InterpretationFailures extends Exception {

	private static final long serialVersionUID = 1L;

	public InterpretationFailures(String message, Throwable cause) {
		super(message, cause);
	}
}
