/*
 * Stand-in for the proxy settings store (not served by any registry), written from 009_client's calls.
 */
package com.quaterio.network.proxy;

/**
 * The HTTP proxy the program goes through: Java's own proxy settings, the system properties
 * http.proxyHost and http.proxyPort (default port 80).
 */
public class ProxyStorage {

	/**
	 * @return the proxy, or null when none is set
	 */
	public ProxyConfiguration getProxyConfiguration() {
		String host = System.getProperty("http.proxyHost");
		if (host == null || host.trim().isEmpty()) {
			return null;
		}
		ProxyConfiguration configuration = new ProxyConfiguration();
		configuration.host = host.trim();
		configuration.port = Integer.parseInt(System.getProperty("http.proxyPort", "80").trim());
		return configuration;
	}
}
