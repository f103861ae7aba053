// Stand-in for the OTX interpreter: the interpreter API in this process; creates and stops sessions.
package com.jalsazo.otxExecuter.internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import com.jalsazo.otx.beans_1_0_0.Procedure;
import com.jalsazo.otx.interpreter.adapter.IFD_Adapter;
import com.jalsazo.otx.interpreter_1_0_0.InterpreterSession;
import com.jalsazo.otx.interpreter_1_0_0.values.ParameterChangedListener;
import com.jalsazo.otxExecuter.shared.IOtxExecuterLocal;

class OtxExecuterLocal implements IOtxExecuterLocal {

	private final Properties context = new Properties();
	private final List<Session> sessions = new CopyOnWriteArrayList<Session>();

	OtxExecuterLocal(File contextProperties) throws IOException {
		try (InputStream in = new FileInputStream(contextProperties)) {
			context.load(in);
		}
	}

	@Override
	public InterpreterSession createSession(Procedure procedure, ParameterChangedListener listener, IFD_Adapter adapter) {
		Session session = new Session(procedure, adapter, context);
		session.addParameterChangedListener(listener);
		sessions.add(session);
		return session;
	}

	@Override
	public void killAll() {
		for (Session session : sessions) {
			session.stop();
		}
		sessions.clear();
	}
}
