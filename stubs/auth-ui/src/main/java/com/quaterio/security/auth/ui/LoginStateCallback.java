/*
 * Stand-in for the login UI (not served by any registry), written from the project's calls.
 */
package com.quaterio.security.auth.ui;

import javax.security.auth.callback.Callback;

/**
 * Tells the login dialog which message to show.
 */
public class LoginStateCallback implements Callback {

	public static final int INIT = 0;

	public static final int RETRY = 1;

	public static final int ERROR = 2;

	public static final int ALREADY_LOGGED_IN = 3;

	private final int messageType;

	public LoginStateCallback(int messageType) {
		this.messageType = messageType;
	}

	public int getMessageType() {
		return messageType;
	}
}
