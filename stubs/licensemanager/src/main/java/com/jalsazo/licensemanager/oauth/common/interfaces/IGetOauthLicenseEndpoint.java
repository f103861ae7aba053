/*
 * Stand-in for the licence server's OAuth licence endpoint contract (service
 * "GetOauthLicenseEndpointService", namespace http://oauth.licensemanager.jalsazo.com/),
 * written from OAuthLicenseService's call.
 */
package com.jalsazo.licensemanager.oauth.common.interfaces;

/**
 * Hands out the licence of the user an OAuth access token belongs to.
 */
public interface IGetOauthLicenseEndpoint {

	/**
	 * @return the licence XML for the token's user on that hardware, or an error response
	 */
	GetOauthLicenseResponse getLicenseFromAccessToken(boolean inHouse, String requestUrl,
			String accessToken, String tokenType, String hardwareId);
}
