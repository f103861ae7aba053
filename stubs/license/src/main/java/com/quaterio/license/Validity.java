/*
 * Stand-in for the licence manager (not served by any registry), written from the project's calls.
 */
package com.quaterio.license;

/**
 * The result of checking licences against licensable units: a code &gt;= 0 means covered.
 */
public class Validity {

	public static final int VALID = 0;

	/** No licence at all. */
	public static final int NO_LICENSE = -1;

	/** No licence is bound to this machine's hardware id. */
	public static final int WRONG_HARDWARE = -2;

	/** Every licence for this machine has expired. */
	public static final int EXPIRED = -3;

	/** A unit is covered by no licence in force. */
	public static final int UNIT_NOT_LICENSED = -4;

	/** Licences are in force, but no licensable unit is known to check them against. */
	public static final int NO_LICENSABLE_UNITS = -6;

	private final int code;

	private final String message;

	public Validity(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public boolean isValid() {
		return code >= 0;
	}

	@Override
	public String toString() {
		return code + ": " + message;
	}
}
