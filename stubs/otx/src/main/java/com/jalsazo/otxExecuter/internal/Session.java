// Stand-in for the OTX interpreter: one run of a procedure; binds the declared parameters by name and runs the
// procedure's realisation (Procedures) on the vehicle behind the host's runtime, showing its screens on the host's HMI.
package com.jalsazo.otxExecuter.internal;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import org.w3c.dom.NodeList;

import com.jalsazo.otx.beans_1_0_0.Declaration;
import com.jalsazo.otx.beans_1_0_0.Procedure;
import com.jalsazo.otx.beans_1_0_0Ext.utils.impl.OtxDataType;
import com.jalsazo.otx.interpreter.adapter.IFD_Adapter;
import com.jalsazo.otx.interpreter.adapter.hmi.HMIAdapter;
import com.jalsazo.otx.interpreter_1_0_0.InterpreterSession;
import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.jalsazo.otx.interpreter_1_0_0.values.ParameterChangedListener;
import com.jalsazo.otx.interpreter_1_0_0.values.ParameterValue;
import com.jalsazo.otx.interpreter_1_0_0.values.core.WMap;

class Session implements InterpreterSession {

	final Procedure procedure;
	final IFD_Adapter adapter;
	private final Map<String, String> context = new LinkedHashMap<String, String>();
	private final List<ParameterChangedListener> listeners = new CopyOnWriteArrayList<ParameterChangedListener>();
	private final Map<String, ParameterValue> parameters = new LinkedHashMap<String, ParameterValue>();
	private volatile boolean stopped;

	Session(Procedure procedure, IFD_Adapter adapter, Properties defaults) {
		this.procedure = procedure;
		this.adapter = adapter;
		for (String key : defaults.stringPropertyNames()) {
			context.put(key, defaults.getProperty(key));
		}
	}

	@Override
	public void addParameterChangedListener(ParameterChangedListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	@Override
	public void setContextVariable(String name, String value) {
		context.put(name, value);
	}

	String getContextVariable(String name) {
		return context.get(name);
	}

	@Override
	public void run(ParameterValue... values) throws InterpretationFailures {
		String qualifiedName = procedure.getDocument().getTargetNameSpace() + "#" + procedure.getName();
		for (ParameterValue value : values) {
			parameters.put(value.getName().toLowerCase(), value);
		}
		for (Declaration declaration : procedure.getParameterDeclartionMap().values()) {
			if (declaration.getDirection() != Declaration.Direction.OUT
					&& !parameters.containsKey(declaration.getName().toLowerCase())) {
				// a text or map the caller leaves out has its data type's initial value, as an OTX declaration without init
				Object initial = "String".equals(declaration.getDataType()) ? ""
						: "Map".equals(declaration.getDataType()) ? new WMap<String, String>(OtxDataType.String, OtxDataType.String) : null;
				if (initial != null) {
					parameters.put(declaration.getName().toLowerCase(), new ParameterValue(declaration.getName(), initial));
					continue;
				}
				throw new InterpretationFailures("Variable not initialized: in-parameter " + declaration.getName()
						+ " of " + qualifiedName, null);
			}
		}
		Procedures.Realisation realisation = Procedures.get(qualifiedName);
		if (realisation == null && Flow.hasFlow(procedure.getElement())) {
			realisation = s -> Flow.run(s, procedure.getElement());
		}
		if (realisation == null) {
			throw new InterpretationFailures("No realisation for procedure " + qualifiedName, null);
		}
		try {
			realisation.run(this);
		} catch (InterpretationFailures e) {
			throw e;
		} catch (Exception e) {
			throw new InterpretationFailures(qualifiedName + ": " + e.getMessage(), e);
		}
	}

	/** the value of a declared parameter passed to run, or null */
	Object in(String name) {
		ParameterValue value = parameters.get(name.toLowerCase());
		return value == null ? null : value.getValue();
	}

	/** writes a declared out-parameter; undeclared ones were not passed and are left alone */
	void out(String name, Object value) {
		ParameterValue parameter = parameters.get(name.toLowerCase());
		if (parameter != null) {
			parameter.setValue(value);
			for (ParameterChangedListener listener : listeners) {
				listener.parameterChanged(parameter);
			}
		}
	}

	/**
	 * shows the rows on the procedure's screen through the host's HMI (titled with the procedure's specification in its
	 * OTX document) until its user closes it; a host without HMI shows none
	 */
	void screen(Map<String, String> rows) {
		HMIAdapter hmi = adapter.getAdapter(HMIAdapter.class);
		if (hmi != null) {
			NodeList specification = procedure.getElement().getElementsByTagNameNS("*", "specification");
			hmi.openScreen(specification.getLength() > 0 ? specification.item(0).getTextContent().trim() : procedure.getName(), rows);
		}
	}

	void checkStopped() throws InterpretationFailures {
		if (stopped) {
			throw new InterpretationFailures("Execution of " + procedure.getName() + " stopped", null);
		}
	}

	@Override
	public void stop() {
		stopped = true;
	}
}
