// Stand-in for the application framework's (com.quaterio.appfw) filtered observable value, written from its callers.
package com.quaterio.appfw.databinding;

import java.util.Objects;

import org.eclipse.core.databinding.observable.Diffs;
import org.eclipse.core.databinding.observable.value.DecoratingObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;

import com.quaterio.appfw.databinding.predicate.Predicate;

/**
 * The source's value while the predicate accepts it, null otherwise; follows the source's changes.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class FilteredObservableValue extends DecoratingObservableValue {

	private final Predicate predicate;

	public FilteredObservableValue(IObservableValue source, boolean disposeSourceOnDispose, Predicate predicate) {
		super(source, disposeSourceOnDispose);
		this.predicate = predicate;
	}

	private Object filter(Object value) {
		return value != null && predicate.evaluate(value) ? value : null;
	}

	@Override
	public Object getValue() {
		return filter(super.getValue());
	}

	@Override
	protected void handleValueChange(ValueChangeEvent event) {
		Object oldValue = filter(event.diff.getOldValue());
		Object newValue = filter(event.diff.getNewValue());
		if (!Objects.equals(oldValue, newValue)) {
			fireValueChange(Diffs.createValueDiff(oldValue, newValue));
		}
	}
}
