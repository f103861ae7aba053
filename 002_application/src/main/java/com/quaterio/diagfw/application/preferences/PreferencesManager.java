package com.quaterio.diagfw.application.preferences;

import com.quaterio.license.LicenseManager;
import com.quaterio.license.exception.InvalidLoginException;

import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * This class manages all access to the Eclipse Preferences.
 * 
 */
public class PreferencesManager
{
    /**
     * The only instance.
     */
    public static final PreferencesManager INSTANCE = new PreferencesManager();

    /**
     * Returns the configuration-scope node named after the current user, so each user's
     * preferences sit under a separate node. Throws InvalidLoginException when no user can be
     * resolved.
     */
    public IEclipsePreferences getEclipsePreferences() throws InvalidLoginException
    {
        String node = getStoreQualifier();
        IScopeContext scope = getStoreContext();
        IEclipsePreferences ret = scope.getNode(node);
        return ret;
    }

    /**
     * Get the preference store of the current user.
     * 
     * @return The preference store of the current user.
     * @throws InvalidLoginException If the current user is invalid.
     */
    public ScopedPreferenceStore getPreferenceStore() throws InvalidLoginException
    {
        String node = getStoreQualifier();
        IScopeContext scope = getStoreContext();
        ScopedPreferenceStore ret = new ScopedPreferenceStore(scope, node);
        return ret;
    }

    /**
     * Get the preferences for the given user.
     * 
     * @param username The name of the user.
     * @return The preference store for the given user.
     * @throws InvalidLoginException If the given user is invalid.
     */
    public ScopedPreferenceStore getPreferenceStore(final String username) throws InvalidLoginException
    {
        // The given username is used directly as the node name. No user lookup happens here,
        // unlike the no-argument overload.
        IScopeContext scope = getStoreContext();
        ScopedPreferenceStore ret = new ScopedPreferenceStore(scope, username);
        return ret;
    }

    /**
     * Configuration scope belongs to the installation, not the workspace, so per-user separation
     * comes only from the node name. Subclasses may override this to use another scope.
     */
    @SuppressWarnings("static-method")
    protected IScopeContext getStoreContext()
    {
        return ConfigurationScope.INSTANCE;
    }

    /**
     * Get the store qualifier.
     * 
     * @return The store qualifier.
     * @throws InvalidLoginException On missing user
     */
    public String getStoreQualifier() throws InvalidLoginException
    {
        // Every store and node handed out by this class is keyed by this user name.
        String ret = LicenseManager.INSTANCE.getLocalLicenseService().getUsername();
        return ret;
    }
}
