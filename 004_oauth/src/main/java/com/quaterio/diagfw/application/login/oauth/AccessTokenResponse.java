/*
 * Holds one answer from the OAuth server's token address: either an error, given by a type and a
 * description, or an access token with its token type. Each field is set on its own through its
 * setter, and the class itself does not tie the error flag to which of the other fields are
 * filled.
 */
package com.quaterio.diagfw.application.login.oauth;

/**
 * The OAuth server's answer to an access token request: the token and its type, or an error.
 */
public class AccessTokenResponse {

	private boolean errorReposnse;

	private String errorType;

	private String errorDescription;

	private String accessToken;

	private String accessTokenType;

	public boolean isErrorReposnse() {
		return errorReposnse;
	}

	public void setErrorReposnse(boolean errorReposnse) {
		this.errorReposnse = errorReposnse;
	}

	public String getErrorType() {
		return errorType;
	}

	public void setErrorType(String errorType) {
		this.errorType = errorType;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getAccessTokenType() {
		return accessTokenType;
	}

	public void setAccessTokenType(String accessTokenType) {
		this.accessTokenType = accessTokenType;
	}
}
