// Stand-in for the bus monitor of the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.busmonitor.shared;

public interface ComParameter {

	void setValue(int value);

	int getValue();
}
