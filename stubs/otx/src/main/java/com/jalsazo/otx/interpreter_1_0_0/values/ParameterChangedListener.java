// Stand-in for the OTX interpreter: told when a session writes a parameter.
package com.jalsazo.otx.interpreter_1_0_0.values;

public interface ParameterChangedListener {

	void parameterChanged(ParameterValue parameter);
}
