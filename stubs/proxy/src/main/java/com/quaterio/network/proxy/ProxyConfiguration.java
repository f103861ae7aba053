/*
 * Stand-in for the proxy settings store (not served by any registry), written from 009_client's calls.
 */
package com.quaterio.network.proxy;

public class ProxyConfiguration {

	public String host;

	public int port;
}
