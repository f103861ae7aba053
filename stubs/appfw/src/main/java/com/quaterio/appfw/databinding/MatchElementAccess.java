// Stand-in for the application framework's (com.quaterio.appfw) list element access, written from its callers.
package com.quaterio.appfw.databinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.eclipse.emf.databinding.IEMFListProperty.ListElementAccess;

/**
 * Picks the first list element of the type the access is declared for (a {@code MatchElementAccess<Value<?>>}
 * looks at values only) for which {@link #matches(Object)} is true, for reading and for writing; -1 (no
 * element, a write appends) when none matches.
 */
public abstract class MatchElementAccess<T> extends ListElementAccess<T> {

	private final Class<?> type = elementType();

	public abstract boolean matches(T element);

	private Class<?> elementType() {
		Type declared = getClass().getGenericSuperclass();
		while (!(declared instanceof ParameterizedType)) {
			declared = ((Class<?>) declared).getGenericSuperclass();
		}
		Type element = ((ParameterizedType) declared).getActualTypeArguments()[0];
		element = element instanceof ParameterizedType ? ((ParameterizedType) element).getRawType() : element;
		return element instanceof Class ? (Class<?>) element : Object.class;
	}

	@Override
	public int getReadValueIndex(List<T> list) {
		for (int i = 0; i < list.size(); i++) {
			if (type.isInstance(list.get(i)) && matches(list.get(i))) {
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
