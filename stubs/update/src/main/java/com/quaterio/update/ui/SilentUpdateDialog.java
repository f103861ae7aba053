/*
 * Stand-in for the update manager (not served by any registry), written from the project's calls.
 */
package com.quaterio.update.ui;

import com.quaterio.update.P2Util;
import com.quaterio.update.Status.Code;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.swt.widgets.Shell;
import org.osgi.service.prefs.BackingStoreException;

/**
 * Checks the update site for the user's updates without showing a window, and remembers when it
 * checked (configuration preferences, node com.quaterio.update, key "lastUpdateCheck"), and installs the
 * updates it holds ({@link P2Util#install}).
 */
public class SilentUpdateDialog {

	private static final Logger LOGGER = Logger.getLogger(SilentUpdateDialog.class.getName());

	private static final String PLUGIN_ID = "com.quaterio.update";

	private static final String LAST_CHECK = "lastUpdateCheck";

	private final String user;

	private final String password;

	private final int hardwareId;

	public SilentUpdateDialog(Shell shell, String user, String password, int hardwareId) {
		this.user = user;
		this.password = password;
		this.hardwareId = hardwareId;
	}

	/** @return the status of the update; its code is the ordinal of a {@link Code} */
	public IStatus performUpdate() {
		List<String> updates;
		try {
			updates = P2Util.getUpdates(user, password, hardwareId);
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "Update check failed", e);
			return new Status(IStatus.ERROR, PLUGIN_ID, Code.UPDATE_CHECK_FAILED.ordinal(), e.getMessage(), e);
		}
		storeLastCheck(new Date());
		if (updates.isEmpty()) {
			return new Status(IStatus.OK, PLUGIN_ID, Code.NO_UPDATES_AVAILABLE.ordinal(), "No updates available", null);
		}
		try {
			for (String update : updates) {
				P2Util.install(user, password, update);
			}
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "Update not installed", e);
			return new Status(IStatus.ERROR, PLUGIN_ID, Code.UPDATES_NOT_INSTALLED.ordinal(), e.getMessage(), e);
		}
		return new Status(IStatus.OK, PLUGIN_ID, Code.APPLICATION_UPDATED_SUCCESSFUL.ordinal(), "Installed " + updates, null);
	}

	/** @return when the update site was last asked successfully, or null */
	public static Date getLastUpdatedCheckDate() {
		long time = node().getLong(LAST_CHECK, -1L);
		return time < 0 ? null : new Date(time);
	}

	private static void storeLastCheck(Date date) {
		IEclipsePreferences node = node();
		node.putLong(LAST_CHECK, date.getTime());
		try {
			node.flush();
		} catch (BackingStoreException e) {
			LOGGER.log(Level.WARNING, "Cannot store the update check date", e);
		}
	}

	private static IEclipsePreferences node() {
		return ConfigurationScope.INSTANCE.getNode(PLUGIN_ID);
	}
}
