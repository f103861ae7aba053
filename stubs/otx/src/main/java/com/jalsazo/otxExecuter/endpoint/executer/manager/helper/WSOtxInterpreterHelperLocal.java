// Stand-in for the OTX interpreter: the host adapter of a program; it gives sessions the program's runtime.
package com.jalsazo.otxExecuter.endpoint.executer.manager.helper;

import com.jalsazo.otx.interpreter.adapter.IFD_Adapter;
import com.jalsazo.rtmanager.shared.RuntimeManagerLocal;

public class WSOtxInterpreterHelperLocal implements IFD_Adapter {

	private final String programId;
	private final RuntimeManagerLocal runtime;

	public WSOtxInterpreterHelperLocal(String programId, Object settings, RuntimeManagerLocal runtime) {
		this.programId = programId;
		this.runtime = runtime;
	}

	public String getProgramId() {
		return programId;
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		return adapter.isInstance(runtime) ? adapter.cast(runtime) : null;
	}
}
