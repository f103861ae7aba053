// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.shared.data;

public enum VciType {
	Simulation, Hardware;

	public boolean isSimulation() {
		return this == Simulation;
	}
}
