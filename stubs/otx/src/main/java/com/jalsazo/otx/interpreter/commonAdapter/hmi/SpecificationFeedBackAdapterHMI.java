// Stand-in for the OTX interpreter: reports the specification of a running procedure on the HMI.
package com.jalsazo.otx.interpreter.commonAdapter.hmi;

import com.jalsazo.otx.interpreter.adapter.hmi.HMIAdapter;
import com.jalsazo.otx.interpreter.adapter.specification.SpecificationFeedBackAdapter;

public class SpecificationFeedBackAdapterHMI implements SpecificationFeedBackAdapter {

	public SpecificationFeedBackAdapterHMI(HMIAdapter hmi) {
	}
}
