/*
 * Stand-in for the update manager (not served by any registry), written from the project's calls.
 */
package com.quaterio.update;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.equinox.p2.metadata.IInstallableUnit;
import org.eclipse.equinox.p2.metadata.Version;

/**
 * Asks the update site whether it holds updates for a user, and installs them. The site's address is the system
 * property (config.ini) {@value #UPDATE_SITE_PROPERTY}; it points at this machine unless set otherwise. The site
 * answers GET &lt;site&gt;?hardwareid=&lt;id&gt; (user and password as basic authentication) with one
 * line "&lt;id&gt; &lt;version&gt;" per update it holds, and GET &lt;site&gt;/&lt;id&gt;_&lt;version&gt;.jar with the update.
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
	 * @return the updates the site holds for the user that are newer than what is installed, one
	 *         "&lt;id&gt; &lt;version&gt;" each
	 * @throws IOException when the site cannot be reached or refuses
	 */
	public static List<String> getUpdates(String user, String password, int hardwareId) throws IOException {
		HttpURLConnection connection = open("?hardwareid="
				+ URLEncoder.encode(Integer.toString(hardwareId), StandardCharsets.UTF_8), user, password);
		List<String> updates = new ArrayList<String>();
		String body = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		for (String line : body.split("\\R")) {
			String[] update = line.trim().split(" ");
			if (update.length != 2) {
				continue;
			}
			// a feature installed in that version or a newer one has no update
			IInstallableUnit installed = UpdateManager.INSTANCE.getFeatureByName(update[0]);
			if (installed == null || installed.getVersion().compareTo(Version.create(update[1])) < 0) {
				updates.add(line.trim());
			}
		}
		return updates;
	}

	/**
	 * Installs an update the site holds: downloads it, puts its files (but its META-INF) into the installation,
	 * the working directory, and records its version there.
	 *
	 * @param update "&lt;id&gt; &lt;version&gt;", as {@link #getUpdates} answers
	 * @throws IOException when the update cannot be downloaded or installed
	 */
	public static void install(String user, String password, String update) throws IOException {
		String[] idAndVersion = update.split(" ");
		HttpURLConnection connection = open("/" + idAndVersion[0] + "_" + idAndVersion[1] + ".jar", user, password);
		try (ZipInputStream jar = new ZipInputStream(connection.getInputStream())) {
			for (ZipEntry entry = jar.getNextEntry(); entry != null; entry = jar.getNextEntry()) {
				if (!entry.isDirectory() && !entry.getName().startsWith("META-INF/")) {
					Path file = Paths.get(entry.getName());
					if (file.getParent() != null) {
						Files.createDirectories(file.getParent());
					}
					Files.copy(jar, file, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		UpdateManager.INSTANCE.setInstalledVersion(idAndVersion[0], idAndVersion[1]);
	}

	/** @return the answer of the site to a GET of its address followed by the path */
	private static HttpURLConnection open(String path, String user, String password) throws IOException {
		URL url = new URL(System.getProperty(UPDATE_SITE_PROPERTY, DEFAULT_UPDATE_SITE) + path);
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
		return connection;
	}
}
