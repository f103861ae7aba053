/*
 * Stand-in for the licence server's OAuth licence answer bean, written from OAuthLicenseService's calls.
 */
package com.jalsazo.licensemanager.oauth.common.interfaces;

/**
 * The licence server's answer to a licence request: the licence XML and the dealer number, or an error.
 */
public class GetOauthLicenseResponse {

	private boolean errorResponse;

	private String errorMessage;

	private String license;

	private String dealerNumber;

	public boolean isErrorResponse() {
		return errorResponse;
	}

	public void setErrorResponse(boolean errorResponse) {
		this.errorResponse = errorResponse;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public String getDealerNumber() {
		return dealerNumber;
	}

	public void setDealerNumber(String dealerNumber) {
		this.dealerNumber = dealerNumber;
	}
}
