// Stand-in for EMF's org.eclipse.emf.common.ui.EclipseUIPlugin (org.eclipse.emf.common.ui is not on Maven Central).
package org.eclipse.emf.common.ui;

import java.net.URL;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * A UI plug-in that is also a {@link ResourceLocator}: strings from its plugin.properties, images
 * from its icons folder, as EMF's edit plug-ins look them up.
 */
public abstract class EclipseUIPlugin extends AbstractUIPlugin implements ResourceLocator {
	private final EMFPlugin.InternalHelper helper = new EMFPlugin.InternalHelper(this);

	public EclipseUIPlugin() {
		super();
	}

	@Override
	public URL getBaseURL() {
		return helper.getBaseURL();
	}

	@Override
	public Object getImage(String key) {
		// Every failure of the helper becomes a MissingResourceException carrying that failure's
		// message, whereas EMF's class wraps a malformed URL in a WrappedException.
		try {
			return helper.getImage(key);
		} catch (Exception exception) {
			throw new java.util.MissingResourceException(exception.getMessage(), getClass().getName(), key);
		}
	}

	@Override
	public String getString(String key) {
		return helper.getString(key, true);
	}

	@Override
	public String getString(String key, boolean translate) {
		return helper.getString(key, translate);
	}

	@Override
	public String getString(String key, Object[] substitutions) {
		return helper.getString(key, substitutions, true);
	}

	@Override
	public String getString(String key, Object[] substitutions, boolean translate) {
		return helper.getString(key, substitutions, translate);
	}
}
