// Stand-in for the application framework's base model (com.quaterio.appfw.basemodel): written from the project's callers.
package com.quaterio.appfw.basemodel.navigation.impl;

import org.eclipse.jface.viewers.ISelection;

/**
 * Turns a selection made outside the navigation tree (the topology view) into the selection
 * navigation works with. Navigation elements and filters read the model itself, so the selection
 * passes unchanged.
 */
public class NavigationFactoryImpl {
	/** The single instance. */
	public static final NavigationFactoryImpl eINSTANCE = new NavigationFactoryImpl();

	/**
	 * @return the selection for navigation: the given one
	 */
	public ISelection getSelection(ISelection selection) {
		return selection;
	}
}
