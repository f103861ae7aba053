// Stand-in for the application framework's (com.quaterio.appfw) alternate value property, written from its callers.
package com.quaterio.appfw.databinding.property.value;

import org.eclipse.core.databinding.property.value.DelegatingValueProperty;
import org.eclipse.core.databinding.property.value.IValueProperty;

import com.quaterio.appfw.databinding.predicate.Predicate;

/**
 * For each source, the property of the first alternative whose predicate accepts that source;
 * a source no alternative accepts has the value null.
 */
@SuppressWarnings("rawtypes")
public class AlternateValueProperty extends DelegatingValueProperty {

	public static class Alternative {
		final IValueProperty property;
		final Predicate predicate;

		public Alternative(IValueProperty property, Predicate predicate) {
			this.property = property;
			this.predicate = predicate;
		}
	}

	private final Alternative[] alternatives;

	public AlternateValueProperty(Alternative[] alternatives) {
		this.alternatives = alternatives;
	}

	@Override
	protected IValueProperty doGetDelegate(Object source) {
		for (Alternative alternative : alternatives) {
			if (alternative.predicate.evaluate(source)) {
				return alternative.property;
			}
		}
		return null;
	}
}
