/*
 * Stand-in for the login UI (not served by any registry), written from the project's calls.
 */
package com.quaterio.security.auth.ui.exceptions;

/**
 * The user cancelled the login.
 */
public class LoginCanceledException extends Exception {

	private static final long serialVersionUID = 1L;

	public LoginCanceledException() {
		super("Login cancelled");
	}
}
