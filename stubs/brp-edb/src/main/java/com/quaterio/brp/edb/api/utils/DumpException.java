// Stand-in for the engineering database API (com.quaterio.brp.edb.api.utils): a dump that is missing or unreadable.
package com.quaterio.brp.edb.api.utils;

/**
 * The EDB dump is missing, unreadable or not loaded.
 */
public class DumpException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int code;

	public DumpException(String message, int code) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
