// Stand-in for the runtime manager utilities (simulated vehicle): written from the callers in the project.
package com.jalsazo.util;

import asam.d.MCDObject;

import com.jalsazo.rtmanager.shared.data.elements.RtLink;

public final class RtUtil {

	private RtUtil() {
	}

	/** the MCD object behind a runtime link; it holds the link's MCDLogicalLink in a field of its own class */
	public static MCDObject _getMcdObject(RtLink link) {
		if (link instanceof MCDObject) {
			return (MCDObject) link;
		}
		throw new IllegalArgumentException("Not a runtime link: " + link);
	}
}
