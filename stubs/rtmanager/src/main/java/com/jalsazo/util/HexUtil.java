// Stand-in for the runtime manager utilities (simulated vehicle): written from the callers in the project.
package com.jalsazo.util;

public final class HexUtil {

	/** "00" .. "FF", indexed by the unsigned byte value */
	public static final String[] HEXARRAY = new String[256];

	static {
		for (int i = 0; i < 256; i++) {
			HEXARRAY[i] = String.format("%02X", i);
		}
	}

	private HexUtil() {
	}
}
