/*
 * Stand-in for the update manager (not served by any registry), written from the project's calls.
 */
package com.quaterio.update;

/**
 * Outcomes of an update, as the codes (ordinals) of the statuses SilentUpdateDialog answers.
 */
public final class Status {

	public enum Code {
		NO_UPDATES_AVAILABLE, APPLICATION_UPDATED_SUCCESSFUL, UPDATES_NOT_INSTALLED, UPDATE_CHECK_FAILED
	}

	private Status() {
	}
}
