/*
 * Runs a JAAS login module that performs an OAuth or offline login and puts the resulting granted
 * licenses into the subject. login hands a state callback, a fresh UrlCallback and this object as
 * AuthCallback to the callback handler. It repeats this until authenticate has set grantedLicenses
 * or cancel has set state to CANCEL. authenticate either matches an installed license offline or
 * trades the redirect URL's authorization code for an access token, then a license from
 * IOAuthLicenseService. commit copies the result into the subject, and abort and logout clear it.
 * On success the default locale is switched using the user's preferences or the license locale.
 */
package com.quaterio.diagfw.application.login.oauth;

import com.jalsazo.licensemanager.oauth.common.util.OAuthLoginUtil;
import com.jalsazo.licensemanager.v002.GrantedLicenses;
import com.jalsazo.licensemanager.v002.License;
import com.quaterio.diagfw.application.handler.scan.ReportManagerUtils;
import com.quaterio.diagfw.application.preferences.PreferencesManager;
import com.quaterio.diagfw.application.util.LanguageValueUtils;
import com.quaterio.license.LicenseManager;
import com.quaterio.license.exception.InvalidLoginException;
import com.quaterio.license.hardwareid.HardwareIdService;
import com.quaterio.license.licenseservice.LocalLicenseService;
import com.quaterio.security.auth.ui.AuthCallback;
import com.quaterio.security.auth.ui.LocaleStoreImpl;
import com.quaterio.security.auth.ui.LoginStateCallback;
import com.quaterio.security.auth.ui.exceptions.LoginCanceledException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import org.eclipse.emf.common.util.EList;
import org.eclipse.osgi.util.NLS;

public class OAuthLoginModule implements LoginModule, AuthCallback {
	private static final Logger LOGGER = Logger
			.getLogger(OAuthLoginModule.class.getName());
	private CallbackHandler callbackHandler;
	private Subject subject;
	private IOAuthLicenseService oauthService = new OAuthLicenseService();
	private UrlCallback urlCallback;
	private enum LoginState {
		INIT, RETRY, ALREADY_LOGGED_IN, ERROR, CANCEL;
	}

	/**
	 * Selects the message type given to LoginStateCallback when login starts. CANCEL, set by
	 * cancel, is what ends the login loop without licenses.
	 */
	protected LoginState state = LoginState.INIT;
	private LoginStateCallback loginStateCallback;
	/**
	 * A non-null value means authentication succeeded. Both the login loop and commit test it.
	 */
	protected GrantedLicenses grantedLicenses;

	@Override
	public void initialize(Subject subject, CallbackHandler callbackHandler,
			Map<String, ?> sharedState, Map<String, ?> options) {
		this.subject = subject;
		this.callbackHandler = callbackHandler;
	}

	@Override
	public boolean login() throws LoginException {
		// RETRY maps to 1, ERROR to 2 and ALREADY_LOGGED_IN to 3. INIT and CANCEL both fall to 0.
		int messageType;
		switch (state) {
			case RETRY:
				messageType = 1;
				break;
			case ALREADY_LOGGED_IN:
				messageType = 3;
				break;
			case ERROR:
				messageType = 2;
				break;
			default:
				messageType = 0;
		}

		this.loginStateCallback = new LoginStateCallback(messageType);
		// A new UrlCallback per login means authenticate reads the location entered during this
		// attempt.
		urlCallback = new UrlCallback();
		try {
			// Licenses are checked at the top of each pass, so a module already holding them
			// returns true without calling the handler. Because this is a do-while, the handler
			// runs at least once even if state is already CANCEL.
			do {
				if (grantedLicenses != null) {
					return true;
				}
				LOGGER.finer("Hand over the login to the callback handler");
				this.callbackHandler.handle(new Callback[] {
						loginStateCallback, urlCallback, this });
				LOGGER.finer("Callback handler returned. Login successful: "
						+ (grantedLicenses != null));
			} while (state != LoginState.CANCEL);
			throw new LoginCanceledException();
		} catch (Throwable t) {
			LOGGER.log(Level.FINE, "Login canceled exception.", t);
			LoginException exception = new LoginException();
			exception.initCause(t);
			throw exception;
		}
	}

	@Override
	public boolean commit() throws LoginException {
		// The user becomes a principal and the whole GrantedLicenses object a private credential.
		// Returning false when nothing was granted tells the LoginContext to ignore this module.
		if (grantedLicenses != null) {
			subject.getPrincipals().add(grantedLicenses.getUser());
			subject.getPrivateCredentials().add(grantedLicenses);
		}
		if (grantedLicenses != null)
			return true;
		return false;
	}

	@Override
	public boolean abort() throws LoginException {
		grantedLicenses = null;
		return true;
	}

	@Override
	public boolean logout() throws LoginException {
		grantedLicenses = null;
		return true;
	}

	@Override
	public boolean authenticate() {
		String location = urlCallback.getAuthorizationCodeUrl();
		HardwareIdService hardwareIdService = (HardwareIdService) LicenseManager.INSTANCE
				.getService(HardwareIdService.class);
		int hardwareCode = hardwareIdService.getHardwareId();
		if (location.startsWith("offline:")) {
			String userId = location.replace("offline:", "");
			return authenticateOffline(userId, hardwareCode);
		}
		// A missing code gives an empty string, which is still sent to the token endpoint. The
		// server's error answer then makes this return false.
		String code = getAuthorizationCodeFromRedirectUrl(location);
		AccessTokenResponse accessTokenResponse = getAccessToken(code);
		if (accessTokenResponse.isErrorReposnse()) {
			LOGGER.fine("Error while getting access token "
					+ accessTokenResponse.getErrorDescription());
			return false;
		}

		String license = oauthService.getAndStoreLicense(
				OAuthLoginConstants.accountInfoUrl,
				accessTokenResponse.getAccessToken(),
				accessTokenResponse.getAccessTokenType(),
				Integer.toString(hardwareCode));
		// The access token is stored before the license is checked, so it remains set even when no
		// license comes back.
		ReportManagerUtils.eInstance.authToken = accessTokenResponse
				.getAccessToken();
		if (license == null || license.isEmpty()) {
			LOGGER.info("Empty license received from server");
			return false;
		}

		LocalLicenseService licenseService = LicenseManager.INSTANCE
				.getLocalLicenseService();
		// Returns true even when no local license service exists or parsing fails. In that case
		// grantedLicenses stays null, and login calls the handler again.
		if (licenseService != null) {
			GrantedLicenses grantedLiceses = licenseService
					.getGrantedLicensesFromXMLString(license);
			if (grantedLiceses != null) {
				this.grantedLicenses = grantedLiceses;
				setLanguageFromLicense(grantedLiceses);
			}
		}
		return true;
	}

	@Override
	public boolean cancel() {
		this.state = LoginState.CANCEL;
		return true;
	}

	/**
	 * Among installed license sets whose user email equals userId, keeps the one holding a license
	 * for this hardware id with the highest authorization level. A level must exceed 0 to count,
	 * and ties keep the first set found. For example, levels 2 in set A and 5 in set B select B.
	 */
	private boolean authenticateOffline(String userId, int hardwareCode) {
		LOGGER.info("Authenticating offline");
		LocalLicenseService licenseService = LicenseManager.INSTANCE
				.getLocalLicenseService();
		int highestAuthorization = 0;
		GrantedLicenses foundLicenses = null;
		if (licenseService != null) {
			GrantedLicenses[] allInstalledLicenses = licenseService
					.getAllInstalledLicenses();
			// The loop variable shadows the field; the field is assigned only after the loop
			// finishes.
			for (GrantedLicenses grantedLicenses : allInstalledLicenses) {
				EList<License> allLicenses = grantedLicenses.getUser()
						.getAllLicenses();
				if (!userId.equals(grantedLicenses.getUser().getEmail())) {
					continue;
				}
				for (License license : allLicenses) {
					if (!Integer.toString(hardwareCode).equals(
							license.getHardwareid())) {
						continue;
					}
					int licenseAuthorizationLevel = license
							.getFeatureAuthorization().getAuthorizationLevel()
							.getId();
					if (licenseAuthorizationLevel > highestAuthorization) {
						highestAuthorization = licenseAuthorizationLevel;
						foundLicenses = grantedLicenses;
					}
				}
			}
			if (foundLicenses != null) {
				this.grantedLicenses = foundLicenses;
				setLanguageFromLicense(foundLicenses);
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Returns the first "code" query value, or "" when the parameter is absent or the URL cannot
	 * be parsed. For example, "...?code=abc&state=x" yields "abc".
	 */
	private String getAuthorizationCodeFromRedirectUrl(String redirectUrl) {
		LOGGER.info("Extracting authorization code from redirect URL");
		try {
			URL url = new URL(redirectUrl);
			Map<String, List<String>> params = OAuthLoginUtil.splitQuery(url);
			if (!params.containsKey("code")) {
				return "";
			}
			String code = params.get("code").get(0);
			return code;
		} catch (MalformedURLException e) {
			LOGGER.fine("Cannot get authorization code from url " + e);
			return "";
		} catch (UnsupportedEncodingException e) {
			LOGGER.fine("Cannot get authorization code from url " + e);
			return "";
		}
	}

	/**
	 * The authorization code fills the format placeholder in the token URL, which is then POSTed
	 * with a 5 second read timeout. An HTTP 400 answer is read from the error stream into the
	 * error fields. Other error codes make getInputStream throw, which lands in the IOException
	 * branch, so the error flag is set without a type or description.
	 */
	private AccessTokenResponse getAccessToken(String authorizationCode) {
		LOGGER.info("Getting access token for authorization code");
		AccessTokenResponse result = new AccessTokenResponse();
		String urlString = OAuthLoginConstants.getOAuthAccessTokenUrl();
		String urlWithCode = String.format(urlString, authorizationCode);
		try {
			URL url = new URL(urlWithCode);
			HttpsURLConnection connection = (HttpsURLConnection) url
					.openConnection();
			connection.setRequestMethod("POST");
			connection.setReadTimeout(5000);
			connection.connect();
			int responseCode = connection.getResponseCode();
			LOGGER.info("Access token request, response code: " + responseCode);
			Map<String, String> valuesMap;
			Map<String, String> errorsMap;
			if (responseCode == HttpsURLConnection.HTTP_BAD_REQUEST) {
				errorsMap = OAuthLoginUtil.getValuesFromJsonResponse(connection
						.getErrorStream());
				result.setErrorReposnse(true);
				result.setErrorType(errorsMap.get("error"));
				result.setErrorDescription(errorsMap.get("error_description"));
			} else {
				valuesMap = OAuthLoginUtil.getValuesFromJsonResponse(connection
						.getInputStream());
				result.setAccessToken(valuesMap.get("access_token"));
				result.setAccessTokenType(valuesMap.get("token_type"));
			}
		} catch (MalformedURLException e) {
			LOGGER.fine("Cannot get access token from oauth server " + e);
			result.setErrorReposnse(true);
		} catch (IOException e) {
			LOGGER.fine("Cannot get access token from oauth server " + e);
			result.setErrorReposnse(true);
		}

		return result;
	}

	/**
	 * If the user's "language" preference equals "Local change only" (ignoring case), the language
	 * name in the "value" preference is mapped to its code. Otherwise the license locale is cut at
	 * the first "-", or failing that the first "_", so "de-AT" becomes "de".
	 */
	private void setLanguageFromLicense(GrantedLicenses grantedLicenses) {
		LanguageValueUtils utils = new LanguageValueUtils();
		String languageValue = null;
		String language = null;
		LocaleStoreImpl localeStore = new LocaleStoreImpl();

		try {

			languageValue = PreferencesManager.INSTANCE
					.getPreferenceStore(grantedLicenses.getUser().getUsername())
					.getString("language");
			if (null != languageValue && !languageValue.isEmpty()
					&& languageValue.equalsIgnoreCase("Local change only")) {
				String temp = PreferencesManager.INSTANCE
						.getPreferenceStore(
								grantedLicenses.getUser().getUsername()).getString("value");
				language = utils.getCodeFromLanguage(temp); // Map the language
															// name to its code
			} else {
				language = grantedLicenses.getUser().getLocale();
				if (null != language && !language.isEmpty()) {
					if (language.indexOf("-") != -1) {
						language = language
								.substring(0, language.indexOf("-"));
					} else if (language.indexOf("_") != -1) {
						language = language
								.substring(0, language.indexOf("_"));
					}
				}
			}
			// A null language leaves the locale unchanged. An empty license locale is passed
			// through as new Locale("").
			if (null != language) {
				localeStore.setLocale(new Locale(language));
				Locale.setDefault(new Locale(language));

				resetLocaleInitialization();
			}
		} catch (InvalidLoginException exception) {
			LOGGER.log(Level.WARNING,  "Exception during performing Ok ",  exception);
		}
	}

	/**
	 * Reflective failures are only logged, so the new default locale still stands while NLS keeps
	 * its old cached suffixes.
	 */
	protected void resetLocaleInitialization() {
		try {
			Class<?> clazz = Class.forName(NLS.class.getName());
			Field nlSuffixField;

			final String nlSuffixFieldName = "nlSuffixes";
			// Clear the private cached suffixes through reflection so that
			// NLS computes them again for the new default locale
			nlSuffixField = clazz.getDeclaredField(nlSuffixFieldName);
			nlSuffixField.setAccessible(true);
			nlSuffixField.set(null, null);

		} catch (ClassNotFoundException e) {
			LOGGER.log(Level.FINE, "Could not reset language",  e);
		} catch (NoSuchFieldException e) {
			LOGGER.log(Level.FINE, "Could not reset language",  e);
		} catch (SecurityException e) {
			LOGGER.log(Level.FINE, "Could not reset language",  e);
		} catch (IllegalArgumentException e) {
			LOGGER.log(Level.FINE, "Could not reset language",  e);
		} catch (IllegalAccessException e) {
			LOGGER.log(Level.FINE, "Could not reset language",  e);
		}
	}
}
