// Stand-in for the application framework's base model (com.quaterio.appfw.basemodel): written from the project's callers.
package com.quaterio.appfw.basemodel.navigation.impl;

import org.eclipse.jface.viewers.ISelection;

/**
 * Holds the selection that views outside the navigation tree (the topology view) report to
 * navigation, so that navigation filters can read it.
 */
public class NavigationFactoryImpl {
	/** The single instance. */
	public static final NavigationFactoryImpl eINSTANCE = new NavigationFactoryImpl();

	private ISelection selection;

	/**
	 * Takes a selection made outside the navigation tree as the current one.
	 * @return the selection now current
	 */
	public ISelection getSelection(ISelection selection) {
		this.selection = selection;
		return selection;
	}

	/**
	 * @return the selection last reported through {@link #getSelection(ISelection)}, or null
	 */
	public ISelection getSelection() {
		return selection;
	}
}
