// Stand-in for the OTX interpreter: a named procedure argument; the engine writes out-parameters back into it.
package com.jalsazo.otx.interpreter_1_0_0.values;

public class ParameterValue {

	private final String name;
	private Object value;

	public ParameterValue(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return name + "=" + value;
	}
}
