// Stand-in for the application framework's (com.quaterio.appfw) navigation listener, written from its callers.
package com.quaterio.appfw.basemodel.ui.selection;

import com.quaterio.appfw.basemodel.navigation.NavElement;

/**
 * Told when the navigation selection changes. Implementations are contributed to the extension
 * point {@code com.quaterio.appfw.navigationListeners}.
 */
public interface NavigationListener {

	/** The paths run from the root to the selected element. */
	void navigationChanged(NavElement[] oldPath, NavElement[] newPath);

	void referenceIdChanged(String oldReferenceId, String newReferenceId);
}
