// Stand-in for the application framework's (com.quaterio.appfw) navigation selection, written from its callers.
package com.quaterio.appfw.basemodel.ui.selection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.emf.ecore.EObject;

import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.NavModelLoader;
import com.quaterio.appfw.basemodel.ui.exception.ModelLoadingException;
import com.quaterio.appfw.basemodel.ui.toolbar.NavToolbarContributionItem;
import com.quaterio.appfw.ui.viewerwidget.AbstractViewerFilter;

/**
 * The selected navigation element, as the path from the navigation root to it (at first the root
 * alone). Selecting tells the listeners contributed to {@code com.quaterio.appfw.navigationListeners}.
 */
public class NavigationSelectionProvider {

	public static final NavigationSelectionProvider INSTANCE = new NavigationSelectionProvider();

	private static final Logger LOGGER = Logger.getLogger(NavigationSelectionProvider.class.getName());

	private static final String LISTENERS_POINT = "com.quaterio.appfw.navigationListeners";

	private NavElement[] selection;

	private List<NavigationListener> listeners;

	/** The element with the id, searched depth-first from the root; null when there is none. */
	public NavElement findNavElementById(String id) {
		try {
			return find(NavModelLoader.INSTANCE.getRootElement(), id);
		} catch (ModelLoadingException e) {
			LOGGER.log(Level.WARNING, "Navigation element " + id + " cannot be looked up", e);
			return null;
		}
	}

	private static NavElement find(NavElement element, String id) {
		if (Objects.equals(element.getId(), id)) {
			return element;
		}
		for (NavElement child : element.getChildren()) {
			NavElement found = find(child, id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The path from the root to the selected element. */
	public synchronized NavElement[] getSelection() {
		if (selection == null) {
			try {
				selection = new NavElement[] { NavModelLoader.INSTANCE.getRootElement() };
			} catch (ModelLoadingException e) {
				LOGGER.log(Level.WARNING, "Navigation root cannot be selected", e);
				return new NavElement[0];
			}
		}
		return selection.clone();
	}

	/**
	 * Selects the element, then tells every listener; the navigation toolbars read their filters again,
	 * the shown viewer widgets their rows' filters.
	 */
	public void setSelection(NavElement element) {
		NavElement[] oldPath = getSelection();
		List<NavElement> path = new ArrayList<>();
		for (EObject step = element; step instanceof NavElement; step = step.eContainer()) {
			path.add(0, (NavElement) step);
		}
		NavElement[] newPath = path.toArray(new NavElement[0]);
		synchronized (this) {
			selection = newPath;
		}
		String oldReferenceId = oldPath.length == 0 ? null : oldPath[oldPath.length - 1].getReferenceId();
		for (NavigationListener listener : listeners()) {
			listener.navigationChanged(oldPath, newPath.clone());
			if (!Objects.equals(oldReferenceId, element.getReferenceId())) {
				listener.referenceIdChanged(oldReferenceId, element.getReferenceId());
			}
		}
		NavToolbarContributionItem.refreshAll();
		AbstractViewerFilter.applyAgain();
	}

	private synchronized List<NavigationListener> listeners() {
		if (listeners == null) {
			listeners = new ArrayList<>();
			IExtensionRegistry registry = RegistryFactory.getRegistry();
			IConfigurationElement[] elements = registry == null ? new IConfigurationElement[0]
					: registry.getConfigurationElementsFor(LISTENERS_POINT);
			for (IConfigurationElement listener : elements) {
				try {
					listeners.add((NavigationListener) listener.createExecutableExtension("class"));
				} catch (CoreException | ClassCastException e) {
					LOGGER.log(Level.SEVERE, "Navigation listener " + listener.getAttribute("class")
							+ " of " + listener.getContributor().getName() + " cannot be made", e);
				}
			}
		}
		return Collections.unmodifiableList(listeners);
	}
}
