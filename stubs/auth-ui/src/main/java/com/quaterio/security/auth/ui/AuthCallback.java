/*
 * Stand-in for the login UI (not served by any registry), written from the project's calls.
 */
package com.quaterio.security.auth.ui;

import javax.security.auth.callback.Callback;

/**
 * Handed to the login dialog by a login module: the dialog calls {@link #authenticate()} once the
 * user has given the input, and {@link #cancel()} when the user gives up.
 */
public interface AuthCallback extends Callback {

	/** @return whether the login succeeded with the input the dialog put into the other callbacks */
	boolean authenticate();

	boolean cancel();
}
