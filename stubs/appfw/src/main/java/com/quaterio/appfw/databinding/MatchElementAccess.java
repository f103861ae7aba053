// Stand-in for the application framework's (com.quaterio.appfw) list element access, written from its callers.
package com.quaterio.appfw.databinding;

import java.util.List;

import org.eclipse.emf.databinding.IEMFListProperty.ListElementAccess;

/**
 * Picks the first list element for which {@link #matches(Object)} is true, for reading and for
 * writing; -1 (no element, a write appends) when none matches.
 */
public abstract class MatchElementAccess<T> extends ListElementAccess<T> {

	public abstract boolean matches(T element);

	@Override
	public int getReadValueIndex(List<T> list) {
		for (int i = 0; i < list.size(); i++) {
			if (matches(list.get(i))) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getWriteValueIndex(List<T> list) {
		return getReadValueIndex(list);
	}
}
