/*
 * Builds the OAuth server's addresses from one system property, falling back to a local default,
 * and tells whether the in-house property is set.
 */
package com.quaterio.diagfw.application.login.oauth;

/**
 * Addresses of the OAuth server. Its base address comes from the system property (config.ini)
 * {@value #OAUTH_SERVER_URL_PROPERTY}; it points at this machine unless set otherwise.
 */
public final class OAuthLoginConstants {

	public static final String OAUTH_SERVER_URL_PROPERTY = "com.quaterio.oauth.server.url";

	public static final String DEFAULT_OAUTH_SERVER_URL = "https://127.0.0.1:8089/";

	/** The account information address the licence server asks about the token's user. */
	public static String accountInfoUrl = getOAuthServerUrl() + "oauth/userinfo";

	private OAuthLoginConstants() {
	}

	/** @return whether the program runs in-house (system property "ih" set) */
	public static boolean isInHouse() {
		return System.getProperty("ih") != null; //$NON-NLS-1$
	}

	/** @return the access token address, with %s where the authorization code goes */
	public static String getOAuthAccessTokenUrl() {
		// This address is read on every call. accountInfoUrl is fixed once, when the class loads,
		// so a property set later changes only this address.
		return getOAuthServerUrl() + "oauth/token?grant_type=authorization_code&code=%s";
	}

	private static String getOAuthServerUrl() {
		String url = System.getProperty(OAUTH_SERVER_URL_PROPERTY, DEFAULT_OAUTH_SERVER_URL);
		return url.endsWith("/") ? url : url + "/";
	}
}
