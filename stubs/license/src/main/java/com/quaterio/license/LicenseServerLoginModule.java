/*
 * Stand-in for the licence manager (not served by any registry), written from the project's calls.
 */
package com.quaterio.license;

import com.jalsazo.licensemanager.v002.GrantedLicenses;
import com.quaterio.license.hardwareid.HardwareIdService;
import com.quaterio.license.licenseservice.LicenseStorageService;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SignatureException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import org.eclipse.equinox.security.storage.StorageException;

/**
 * The in-house login (login module "com.quaterio.license.auth.loginmodule"): asks for user name and
 * password and gets the user's licence for this machine from the licence server
 * (LicenseManagerProperties.serverUrl + "license/login"). On success the subject gets the user as
 * principal and the licences as private credential, as the OAuth login module does.
 */
public class LicenseServerLoginModule implements LoginModule {

	private static final Logger LOGGER = Logger.getLogger(LicenseServerLoginModule.class.getName());

	private Subject subject;

	private CallbackHandler callbackHandler;

	private GrantedLicenses grantedLicenses;

	@Override
	public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState,
			Map<String, ?> options) {
		this.subject = subject;
		this.callbackHandler = callbackHandler;
	}

	@Override
	public boolean login() throws LoginException {
		NameCallback name = new NameCallback("User name");
		PasswordCallback password = new PasswordCallback("Password", false);
		try {
			callbackHandler.handle(new Callback[] { name, password });
		} catch (IOException | UnsupportedCallbackException e) {
			throw (LoginException) new LoginException("The login dialog failed").initCause(e);
		}
		if (name.getName() == null || name.getName().isEmpty()) {
			throw new LoginException("Login cancelled");
		}
		int hardwareId = LicenseManager.INSTANCE.getService(HardwareIdService.class).getHardwareId();
		String body = "username=" + URLEncoder.encode(name.getName(), StandardCharsets.UTF_8) + "&password="
				+ URLEncoder.encode(new String(password.getPassword() == null ? new char[0] : password.getPassword()),
						StandardCharsets.UTF_8)
				+ "&hardwareid=" + hardwareId;
		password.clearPassword();
		try {
			String license = LicenseServerClient.requestLicense(LicenseManager.INSTANCE.getProperties(),
					"license/login", body, name.getName());
			LicenseManager.INSTANCE.getService(LicenseStorageService.class).storeLicense(license);
			grantedLicenses = LicenseStore.read(license);
		} catch (IOException | SignatureException | StorageException e) {
			LOGGER.log(Level.INFO, "Login refused", e);
			throw (LoginException) new FailedLoginException(e.getMessage()).initCause(e);
		}
		return true;
	}

	@Override
	public boolean commit() {
		if (grantedLicenses == null) {
			return false;
		}
		subject.getPrincipals().add(grantedLicenses.getUser());
		subject.getPrivateCredentials().add(grantedLicenses);
		return true;
	}

	@Override
	public boolean abort() {
		grantedLicenses = null;
		return true;
	}

	@Override
	public boolean logout() {
		grantedLicenses = null;
		return true;
	}
}
