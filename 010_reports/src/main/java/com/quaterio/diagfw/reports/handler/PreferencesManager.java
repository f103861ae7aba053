/*
 * Reads and writes preferences in the configuration scope under a node named after the username
 * from the local license service, so each user keeps separate settings. Both accessors look the
 * username up again on every call and pass on any InvalidLoginException from it.
 */
package com.quaterio.diagfw.reports.handler;

import com.quaterio.license.LicenseManager;
import com.quaterio.license.exception.InvalidLoginException;

import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

public class PreferencesManager {
	public static final PreferencesManager INSTANCE = new PreferencesManager();
	
	public IEclipsePreferences getEclipsePreferences() throws InvalidLoginException {
		String qualifier = getStoreQualifier();
		final IEclipsePreferences eclipsePrefs = getScopeContext().getNode(qualifier);
		return eclipsePrefs;
	}
	
	public ScopedPreferenceStore getPreferenceStore() throws InvalidLoginException {
		String qualifier = getStoreQualifier();
		IScopeContext scope = getScopeContext();
		// A new store is built on every call over the same scope and qualifier, so settings read
		// through it reflect whatever that user's node holds at that moment.
		ScopedPreferenceStore store = new ScopedPreferenceStore(scope, qualifier);
		return store;
	}

	/**
	 * @return the scope context holding the preferences
	 */
	protected IScopeContext getScopeContext() {
		// A subclass can override this to move both the node lookup and the store to another
		// scope.
		return ConfigurationScope.INSTANCE;
	}
	
	public String getStoreQualifier() throws InvalidLoginException {
		return LicenseManager.INSTANCE.getLocalLicenseService().getUsername();
	}
}
