/*
 * Stand-in for the update manager (not served by any registry), written from the project's calls.
 */
package com.quaterio.update;

import org.eclipse.equinox.p2.metadata.IInstallableUnit;

/**
 * What is installed, and whether an update was installed in this session.
 */
public class UpdateManager {

	public static final UpdateManager INSTANCE = new UpdateManager();

	private volatile boolean updatePerformed;

	private UpdateManager() {
	}

	/**
	 * @param id the id of an installed feature group
	 * @return its installable unit, or null when it is not installed. The program is not installed
	 *         through p2 (no p2 profile), so no feature group is.
	 */
	public IInstallableUnit getFeatureByName(String id) {
		return null;
	}

	public boolean isUpdatePerformed() {
		return updatePerformed;
	}

	public void setUpdatePerformed(boolean updatePerformed) {
		this.updatePerformed = updatePerformed;
	}
}
