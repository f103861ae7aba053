// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.shared;

public interface RuntimeManager {

	/** returns the extended mode in force and drops it */
	String resetExtendedMode();

	void setExtendedMode(String mode);
}
