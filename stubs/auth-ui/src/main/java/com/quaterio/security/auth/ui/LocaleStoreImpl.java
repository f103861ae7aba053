/*
 * Stand-in for the login UI (not served by any registry), written from the project's calls.
 */
package com.quaterio.security.auth.ui;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.osgi.service.prefs.BackingStoreException;

/**
 * Keeps the user's language in the configuration preferences (node com.quaterio.security.auth.ui,
 * key "locale").
 */
public class LocaleStoreImpl {

	private static final Logger LOGGER = Logger.getLogger(LocaleStoreImpl.class.getName());

	public void setLocale(Locale locale) {
		try {
			IEclipsePreferences node = ConfigurationScope.INSTANCE.getNode("com.quaterio.security.auth.ui");
			node.put("locale", locale.toLanguageTag());
			node.flush();
		} catch (BackingStoreException | RuntimeException e) {
			LOGGER.log(Level.WARNING, "Cannot store the language " + locale, e);
		}
	}
}
