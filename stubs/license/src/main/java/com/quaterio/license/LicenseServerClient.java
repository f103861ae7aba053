/*
 * Stand-in for the licence manager (not served by any registry), written from the project's calls.
 */
package com.quaterio.license;

import com.jalsazo.licensemanager.v002.GrantedLicenses;
import com.jalsazo.licensemanager.v002.User;
import com.quaterio.license.exception.InvalidLoginException;
import com.quaterio.license.hardwareid.HardwareIdService;
import com.quaterio.license.licenseservice.RemoteLicenseService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

/**
 * Asks the licence server (LicenseManagerProperties.serverUrl + "license/sync") for the logged-in
 * user's licence on this machine, and keeps what it issues.
 */
class LicenseServerClient implements RemoteLicenseService {

	private final LicenseManager manager;

	private final LicenseStore store;

	private final HardwareIdService hardwareIdService;

	LicenseServerClient(LicenseManager manager, LicenseStore store, HardwareIdService hardwareIdService) {
		this.manager = manager;
		this.store = store;
		this.hardwareIdService = hardwareIdService;
	}

	@Override
	public void syncLicense() throws InvalidLoginException, IOException {
		User user = manager.getGrantedLicenses().getUser();
		String body = "username=" + URLEncoder.encode(String.valueOf(user.getUsername()), StandardCharsets.UTF_8)
				+ "&hardwareid=" + hardwareIdService.getHardwareId();
		String license = requestLicense(manager.getProperties(), "license/sync", body, user.getUsername());
		store.storeLicense(license);
		manager.replaceGrantedLicenses(LicenseStore.read(license));
	}

	/**
	 * Posts the form to the licence server and reads the licence it issues.
	 *
	 * @return the licence XML the server issued for the user
	 * @throws IOException when the server cannot be reached, refuses, or answers no licence of the user
	 */
	static String requestLicense(LicenseManagerProperties properties, String path, String form,
			String username) throws IOException {
		URL url = new URL(properties.serverUrl, path);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setRequestMethod("POST");
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		int code = connection.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK) {
			throw new IOException("The licence server refused (" + code + "): " + read(connection.getErrorStream()));
		}
		String license = read(connection.getInputStream());
		GrantedLicenses issued = LicenseStore.read(license);
		if (issued == null || issued.getUser() == null || !Objects.equals(issued.getUser().getUsername(), username)) {
			throw new IOException("The licence server answered no licence for " + username);
		}
		return license;
	}

	private static String read(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		try (InputStream stream = in) {
			return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
