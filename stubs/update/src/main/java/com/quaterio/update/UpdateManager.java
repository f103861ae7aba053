/*
 * Stand-in for the update manager (not served by any registry), written from the project's calls.
 */
package com.quaterio.update;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.eclipse.equinox.p2.metadata.IInstallableUnit;
import org.eclipse.equinox.p2.metadata.MetadataFactory;
import org.eclipse.equinox.p2.metadata.MetadataFactory.InstallableUnitDescription;
import org.eclipse.equinox.p2.metadata.Version;

/**
 * What is installed, and whether an update was installed in this session.
 */
public class UpdateManager {

	public static final UpdateManager INSTANCE = new UpdateManager();

	private volatile boolean updatePerformed;

	private UpdateManager() {
	}

	/** what the installation records of its installed feature groups (id=version), in the working directory */
	private static final String INSTALLED_FEATURES = "installed-features.properties";

	/**
	 * @param id the id of an installed feature group
	 * @return its installable unit, or null when it is not installed. The program is not installed
	 *         through p2; the installation's record of its feature groups stands for the p2 profile.
	 */
	public IInstallableUnit getFeatureByName(String id) {
		Properties installed = new Properties();
		try (InputStream in = new FileInputStream(INSTALLED_FEATURES)) {
			installed.load(in);
		} catch (IOException e) {
			return null;
		}
		String version = installed.getProperty(id);
		if (version == null) {
			return null;
		}
		InstallableUnitDescription unit = new InstallableUnitDescription();
		unit.setId(id);
		unit.setVersion(Version.create(version));
		return MetadataFactory.createInstallableUnit(unit);
	}

	/** records the version of a feature group installed by an update, in place of the one installed before */
	void setInstalledVersion(String id, String version) throws IOException {
		Path file = Paths.get(INSTALLED_FEATURES);
		List<String> lines = new ArrayList<String>(Files.readAllLines(file, StandardCharsets.ISO_8859_1));
		int i = 0;
		while (i < lines.size() && !lines.get(i).startsWith(id + "=")) {
			i++;
		}
		if (i < lines.size()) {
			lines.set(i, id + "=" + version);
		} else {
			lines.add(id + "=" + version);
		}
		Files.write(file, lines, StandardCharsets.ISO_8859_1);
	}

	public boolean isUpdatePerformed() {
		return updatePerformed;
	}

	public void setUpdatePerformed(boolean updatePerformed) {
		this.updatePerformed = updatePerformed;
	}
}
