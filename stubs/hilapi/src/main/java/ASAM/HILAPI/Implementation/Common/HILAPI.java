// Stand-in for the ASAM HIL API: the API entry point; its version is the version of this bundle.
package ASAM.HILAPI.Implementation.Common;

import ASAM.HILAPI.Interfaces.Common.IHILAPI;

public class HILAPI implements IHILAPI {

	/** major.minor.revision of this implementation */
	private static final int[] VERSION = { 1, 0, 0 };

	@Override
	public int Get_MajorNumber() {
		return VERSION[0];
	}

	@Override
	public int Get_MinorNumber() {
		return VERSION[1];
	}

	@Override
	public String Get_BuildNumber() {
		return VERSION[0] + "." + VERSION[1] + "." + VERSION[2];
	}

	@Override
	public int Get_RevisionNumber() {
		return VERSION[2];
	}
}
