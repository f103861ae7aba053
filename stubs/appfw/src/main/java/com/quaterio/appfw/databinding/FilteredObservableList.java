// Stand-in for the application framework's (com.quaterio.appfw) filtered observable list, written from its callers.
package com.quaterio.appfw.databinding;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.observable.list.IListChangeListener;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.list.ObservableList;

import com.quaterio.appfw.databinding.predicate.Predicate;

/** A live, read-only view of the source's elements that the predicate accepts, in source order. */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class FilteredObservableList extends ObservableList {

	private final IObservableList source;
	private final boolean disposeSourceOnDispose;
	private final Predicate predicate;
	private final IListChangeListener sourceListener = event -> updateWrappedList(filter());

	public FilteredObservableList(IObservableList source, boolean disposeSourceOnDispose, Predicate predicate) {
		super(source.getRealm(), new ArrayList<>(), source.getElementType());
		this.source = source;
		this.disposeSourceOnDispose = disposeSourceOnDispose;
		this.predicate = predicate;
		wrappedList = filter();
		source.addListChangeListener(sourceListener);
	}

	private List filter() {
		List result = new ArrayList();
		for (Object element : source) {
			if (predicate.evaluate(element)) {
				result.add(element);
			}
		}
		return result;
	}

	@Override
	public synchronized void dispose() {
		source.removeListChangeListener(sourceListener);
		if (disposeSourceOnDispose) {
			source.dispose();
		}
		super.dispose();
	}
}
