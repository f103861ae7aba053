/*
 * Stand-in for the licence manager (not served by any registry), written from the project's calls.
 */
package com.quaterio.license;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Where the licence server is. The address comes from the system property (config.ini)
 * {@value #SERVER_URL_PROPERTY}; it points at this machine unless set otherwise.
 */
public class LicenseManagerProperties {

	public static final String SERVER_URL_PROPERTY = "com.quaterio.license.server.url";

	public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8089/";

	/** The licence server's base URL. */
	public URL serverUrl;

	public LicenseManagerProperties() {
		try {
			serverUrl = new URL(System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL));
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(SERVER_URL_PROPERTY + " is not a URL", e);
		}
	}
}
