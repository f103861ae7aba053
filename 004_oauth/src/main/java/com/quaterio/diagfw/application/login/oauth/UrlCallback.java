/*
 * Text callback that the login module reads for the user's sign-in input.
 */
package com.quaterio.diagfw.application.login.oauth;

import javax.security.auth.callback.TextInputCallback;

/**
 * Carries the user's login input from the login dialog to {@link OAuthLoginModule}: the address the
 * OAuth sign-in page redirected to (holding the authorization code), or "offline:&lt;e-mail&gt;".
 */
public class UrlCallback extends TextInputCallback {

	private static final long serialVersionUID = 1L;

	public UrlCallback() {
		super("Sign-in address");
	}

	/** @return the input, or an empty text before the user gave one */
	public String getAuthorizationCodeUrl() {
		// Maps null to an empty text, so callers never get null, even before setText was called.
		return getText() == null ? "" : getText();
	}
}
