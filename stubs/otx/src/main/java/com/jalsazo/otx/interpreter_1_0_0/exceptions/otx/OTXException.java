// Stand-in for the OTX interpreter: an OTX exception thrown by a procedure.
package com.jalsazo.otx.interpreter_1_0_0.exceptions.otx;

public class OTXException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public OTXException(String message) {
		super(message);
	}
}
