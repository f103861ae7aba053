package com.quaterio.diagfw.application.login.oauth;

/**
 * Gets the licence for an OAuth access token from the licence server and keeps it locally.
 */
public interface IOAuthLicenseService {

	/**
	 * @return the licence XML the server issued, or null when it issued none
	 */
	String getAndStoreLicense(String requestUrl, String accessToken, String tokenType, String hardwareId);
}
