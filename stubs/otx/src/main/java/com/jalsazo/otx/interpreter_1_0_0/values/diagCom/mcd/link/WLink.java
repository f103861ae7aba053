// Stand-in for the OTX interpreter: the OTX ComChannel value, a logical link of the runtime.
package com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.link;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;

public class WLink {

	private final MCDLogicalLink mcd;

	public WLink(MCDLogicalLink mcd) {
		this.mcd = mcd;
	}

	public MCDLogicalLink getMCD() {
		return mcd;
	}

	@Override
	public String toString() {
		try {
			return "ComChannel[" + mcd.getDbObject().getShortName() + "]";
		} catch (MCDException e) {
			return "ComChannel[" + mcd + "]";
		}
	}
}
