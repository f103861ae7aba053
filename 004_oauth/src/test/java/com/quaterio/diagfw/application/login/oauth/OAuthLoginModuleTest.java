/*
 * Drives the JAAS login through OAuthLoginModule against a local server that refuses every
 * request. Typed inputs go in through the callback handler, and the tests check that each attempt
 * is refused and that only cancelling ends the login. The server and both address properties are
 * set up once and shared by the two tests.
 */
package com.quaterio.diagfw.application.login.oauth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quaterio.license.LicenseManager;
import com.quaterio.license.LicenseManagerProperties;
import com.quaterio.license.exception.InvalidLoginException;
import com.quaterio.license.server.LicenseServer;
import com.quaterio.security.auth.ui.AuthCallback;
import com.quaterio.security.auth.ui.exceptions.LoginCanceledException;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.AppConfigurationEntry.LoginModuleControlFlag;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The OAuth login against the licence/OAuth server stand-in on this machine, which refuses every
 * request. The login runs as the program runs it: JAAS configuration "OAUTH-LOGIN" with
 * OAuthLoginModule; the callback handler stands for the user at the login dialog.
 */
class OAuthLoginModuleTest {

	private static LicenseServer server;

	@BeforeAll
	static void startServer() throws Exception {
		server = new LicenseServer(0, Files.createTempDirectory("updates"));
		server.start();
		// the settings that point the program at the servers (the OAuth server is asked over https)
		System.setProperty(OAuthLoginConstants.OAUTH_SERVER_URL_PROPERTY, server.getUrl().replace("http:", "https:"));
		System.setProperty(LicenseManagerProperties.SERVER_URL_PROPERTY, server.getUrl());
	}

	@AfterAll
	static void stopServer() {
		server.stop();
	}

	/**
	 * Logs in with each input in turn (as typed into the login dialog), then cancels.
	 *
	 * @return what each attempt answered, and the subject
	 */
	private static List<Boolean> login(Subject subject, String... inputs) {
		List<Boolean> answers = new ArrayList<Boolean>();
		// Every configuration name gets the same single entry, so the module is REQUIRED and runs
		// without options.
		Configuration configuration = new Configuration() {
			@Override
			public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
				return new AppConfigurationEntry[] { new AppConfigurationEntry(OAuthLoginModule.class.getName(),
						LoginModuleControlFlag.REQUIRED, Collections.emptyMap()) };
			}
		};
		// The handler is called once per attempt. While inputs remain, it types the next one and
		// records what authenticate returned; once all are used, it cancels. So n inputs give n+1
		// calls, and login can end only by throwing.
		LoginException refused = assertThrows(LoginException.class, () -> new LoginContext("OAUTH-LOGIN", subject,
				callbacks -> {
					UrlCallback url = null;
					AuthCallback auth = null;
					for (Callback callback : callbacks) {
						if (callback instanceof UrlCallback) {
							url = (UrlCallback) callback;
						} else if (callback instanceof AuthCallback) {
							auth = (AuthCallback) callback;
						}
					}
					// answers.size() is both the number of attempts made and the index of the next
					// input: with two inputs it picks index 0, then 1, then cancels on the third
					// call.
					if (answers.size() < inputs.length) {
						url.setText(inputs[answers.size()]);
						answers.add(auth.authenticate());
					} else {
						auth.cancel();
					}
				}, configuration).login());
		// A cancel reaches the caller as a LoginException whose cause is LoginCanceledException;
		// any other failure fails the test here.
		assertInstanceOf(LoginCanceledException.class, refused.getCause());
		return answers;
	}

	@Test
	void loginIsRefusedAndCancellingEndsIt() {
		Subject subject = new Subject();

		List<Boolean> answers = login(subject, "http://127.0.0.1/callback?code=4711&state=login");

		assertEquals(List.of(Boolean.FALSE), answers);
		// A refused login leaves no principal on the subject and no user in the local licence
		// service.
		assertTrue(subject.getPrincipals().isEmpty());
		assertThrows(InvalidLoginException.class, () -> LicenseManager.INSTANCE.getLocalLicenseService().getUsername());
	}

	@Test
	void offlineLoginFindsNoLicenceAndAnAddressWithoutCodeIsRefused() {
		// The offline form gives an e-mail instead of an address. The second input carries an
		// error but no code. Both attempts are refused.
		List<Boolean> answers = login(new Subject(), "offline:tester@example.com", "http://127.0.0.1/callback?error=denied");

		assertEquals(List.of(Boolean.FALSE, Boolean.FALSE), answers);
	}
}
