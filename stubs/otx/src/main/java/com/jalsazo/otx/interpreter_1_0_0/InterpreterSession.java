// Stand-in for the OTX interpreter: one run of a procedure.
package com.jalsazo.otx.interpreter_1_0_0;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.jalsazo.otx.interpreter_1_0_0.values.ParameterChangedListener;
import com.jalsazo.otx.interpreter_1_0_0.values.ParameterValue;

public interface InterpreterSession {

	void addParameterChangedListener(ParameterChangedListener listener);

	void setContextVariable(String name, String value);

	/** Runs the procedure with its declared parameters; out-parameters are written into the given values. */
	void run(ParameterValue... parameters) throws InterpretationFailures;

	void stop();
}
