// Stand-in for the engineering database API (com.quaterio.brp.edb.api.utils): an argument the query cannot take.
package com.quaterio.brp.edb.api.utils;

/**
 * A query argument is missing or malformed.
 */
public class InvalidArgumentException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidArgumentException(String message) {
		super(message);
	}
}
