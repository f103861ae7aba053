/*
 * Stand-in for the login UI (not served by any registry), written from the project's calls.
 */
package com.quaterio.security.auth.ui;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.quaterio.security.auth.ui.messages"; //$NON-NLS-1$

	public static String loginTitle;
	public static String loginMessageInit;
	public static String loginMessageRetry;
	public static String loginMessageError;
	public static String loginMessageAlreadyLoggedIn;
	public static String loginInputHint;
	public static String loginButton;
	public static String loginRefused;
	public static String loginFailed;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
