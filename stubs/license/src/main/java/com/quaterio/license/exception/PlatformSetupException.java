/*
 * Stand-in for the licence manager (not served by any registry), written from the project's calls.
 */
package com.quaterio.license.exception;

/**
 * Thrown when the licence infrastructure (licensable unit provider) is not set up.
 */
public class PlatformSetupException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public PlatformSetupException(String message) {
		super(message);
	}
}
