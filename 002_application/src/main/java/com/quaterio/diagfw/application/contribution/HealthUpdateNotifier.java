package com.quaterio.diagfw.application.contribution;

/**
 * Notified when the health status has to be updated.
 */
public interface HealthUpdateNotifier {

	/**
	 * No status is passed; the call only signals that an update is due.
	 */
	public void updateHealthStatus();
}
