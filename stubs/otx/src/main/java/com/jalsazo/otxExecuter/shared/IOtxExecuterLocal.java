// Stand-in for the OTX interpreter: the interpreter API in this process.
package com.jalsazo.otxExecuter.shared;

import com.jalsazo.otx.beans_1_0_0.Procedure;
import com.jalsazo.otx.interpreter.adapter.IFD_Adapter;
import com.jalsazo.otx.interpreter_1_0_0.InterpreterSession;
import com.jalsazo.otx.interpreter_1_0_0.values.ParameterChangedListener;

public interface IOtxExecuterLocal {

	InterpreterSession createSession(Procedure procedure, ParameterChangedListener listener, IFD_Adapter adapter);

	/** Stops every session of this instance. */
	void killAll();
}
