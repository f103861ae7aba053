// Stand-in for the application framework's (com.quaterio.appfw) observable-map label provider, written from its callers.
package com.quaterio.appfw.ui.provider;

import org.eclipse.core.databinding.observable.map.IMapChangeListener;
import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;

/**
 * Shows a row as the map's value for it: an EObject value through its item label provider from
 * the adapter factory, any other value as its text. Cells follow the map's changes.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class ObservableMapTableLabelProvider extends ColumnLabelProvider {

	private final IObservableMap map;
	private final AdapterFactory adapterFactory;
	private final IMapChangeListener mapListener = event -> fireLabelProviderChanged(
			new LabelProviderChangedEvent(ObservableMapTableLabelProvider.this,
					event.diff.getChangedKeys().toArray()));

	public ObservableMapTableLabelProvider(IObservableMap map, AdapterFactory adapterFactory) {
		this.map = map;
		this.adapterFactory = adapterFactory;
		map.addMapChangeListener(mapListener);
	}

	@Override
	public String getText(Object element) {
		Object value = map.get(element);
		if (value == null) {
			return "";
		}
		if (adapterFactory != null) {
			Object labelProvider = adapterFactory.adapt(value, IItemLabelProvider.class);
			if (labelProvider instanceof IItemLabelProvider) {
				return ((IItemLabelProvider) labelProvider).getText(value);
			}
		}
		return String.valueOf(value);
	}

	@Override
	public void dispose() {
		map.removeMapChangeListener(mapListener);
		super.dispose();
	}
}
