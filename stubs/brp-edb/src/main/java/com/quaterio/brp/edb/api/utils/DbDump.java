// Stand-in for the engineering database API (com.quaterio.brp.edb.api.utils): the dump's zip password.
package com.quaterio.brp.edb.api.utils;

/**
 * The password of the dump zip that was last opened: empty for a plain (unencrypted) dump,
 * null before any dump is opened.
 */
public final class DbDump {

	private static String edbPassword;

	private DbDump() {
	}

	public static String getEdbPassword() {
		return edbPassword;
	}

	public static void setEdbPassword(String password) {
		edbPassword = password;
	}
}
