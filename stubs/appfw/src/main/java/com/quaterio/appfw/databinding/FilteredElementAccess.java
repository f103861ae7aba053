// Stand-in for the application framework's (com.quaterio.appfw) list element access, written from its callers.
package com.quaterio.appfw.databinding;

import org.eclipse.emf.ecore.EClass;

/** Picks the first element that is an instance of the given EClass. */
public class FilteredElementAccess<T> extends MatchElementAccess<T> {

	private final EClass eClass;

	public FilteredElementAccess(EClass eClass) {
		this.eClass = eClass;
	}

	@Override
	public boolean matches(T element) {
		return eClass.isInstance(element);
	}
}
