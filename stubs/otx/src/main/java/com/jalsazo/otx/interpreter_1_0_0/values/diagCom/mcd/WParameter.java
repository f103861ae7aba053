// Stand-in for the OTX interpreter: the OTX DiagCom Parameter value, a response parameter of the runtime.
package com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd;

import asam.d.MCDException;
import asam.d.MCDParameter;

import com.jalsazo.otx.beans_1_0_0.Parameter;

public class WParameter implements Parameter {

	private final MCDParameter mcd;

	public WParameter(MCDParameter mcd) {
		this.mcd = mcd;
	}

	public MCDParameter getMCD() {
		return mcd;
	}

	@Override
	public String toString() {
		try {
			return mcd.getShortName() + "=" + mcd.getValue().getValueAsString();
		} catch (MCDException e) {
			return String.valueOf(mcd);
		}
	}
}
