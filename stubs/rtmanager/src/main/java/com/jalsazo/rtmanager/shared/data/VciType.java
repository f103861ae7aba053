// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.shared.data;

/** The type of a vehicle interface: the simulated one, or a CAN interface (the type the program reads for a hardware VCI). */
public enum VciType {
	Simulation, CAN;

	public boolean isSimulation() {
		return this == Simulation;
	}
}
