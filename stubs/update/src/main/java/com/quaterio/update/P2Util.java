/*
 * Stand-in for the update manager (not served by any registry), written from the project's calls.
 */
package com.quaterio.update;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Asks the update site whether it holds updates for a user. The site's address is the system property
 * (config.ini) {@value #UPDATE_SITE_PROPERTY}; it points at this machine unless set otherwise. The site
 * answers GET &lt;site&gt;?hardwareid=&lt;id&gt; (user and password as basic authentication) with one
 * line "&lt;id&gt; &lt;version&gt;" per update it holds.
 */
public final class P2Util {

	public static final String UPDATE_SITE_PROPERTY = "com.quaterio.update.site.url";

	public static final String DEFAULT_UPDATE_SITE = "http://127.0.0.1:8089/updates";

	private static final Logger LOGGER = Logger.getLogger(P2Util.class.getName());

	private P2Util() {
	}

	/** @return whether the update site holds updates for the user; false when it cannot be asked */
	public static boolean updatesAvailableForUser(String user, String password, int hardwareId,
			IProgressMonitor monitor) {
		try {
			return !getUpdates(user, password, hardwareId).isEmpty();
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "Cannot ask the update site", e);
			return false;
		}
	}

	/**
	 * @return the updates the site holds for the user, one "&lt;id&gt; &lt;version&gt;" each
	 * @throws IOException when the site cannot be reached or refuses
	 */
	public static List<String> getUpdates(String user, String password, int hardwareId) throws IOException {
		URL url = new URL(System.getProperty(UPDATE_SITE_PROPERTY, DEFAULT_UPDATE_SITE) + "?hardwareid="
				+ URLEncoder.encode(Integer.toString(hardwareId), StandardCharsets.UTF_8));
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		String credentials = (user == null ? "" : user) + ":" + (password == null ? "" : password);
		connection.setRequestProperty("Authorization",
				"Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
		int code = connection.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK) {
			throw new IOException("The update site answered " + code);
		}
		List<String> updates = new ArrayList<String>();
		String body = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		for (String line : body.split("\\R")) {
			if (!line.isBlank()) {
				updates.add(line.trim());
			}
		}
		return updates;
	}
}
