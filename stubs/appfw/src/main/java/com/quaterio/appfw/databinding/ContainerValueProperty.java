// Stand-in for part of the application framework (com.quaterio.appfw): the EObject-to-container property.
package com.quaterio.appfw.databinding;

import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.core.databinding.observable.Diffs;
import org.eclipse.core.databinding.property.INativePropertyListener;
import org.eclipse.core.databinding.property.IProperty;
import org.eclipse.core.databinding.property.ISimplePropertyListener;
import org.eclipse.core.databinding.property.NativePropertyListener;
import org.eclipse.core.databinding.property.value.SimpleValueProperty;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * Value = {@code eContainer()} of the source. A move shows in notifications of the old container
 * (removal) or of the source, so both are watched.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
class ContainerValueProperty extends SimpleValueProperty {

	@Override
	public Object getValueType() {
		return EObject.class;
	}

	@Override
	protected Object doGetValue(Object source) {
		return source instanceof EObject ? ((EObject) source).eContainer() : null;
	}

	@Override
	protected void doSetValue(Object source, Object value) {
		throw new UnsupportedOperationException("the container of an EObject cannot be set");
	}

	@Override
	public INativePropertyListener adaptListener(ISimplePropertyListener listener) {
		return new ContainerListener(this, listener);
	}

	private static class ContainerListener extends NativePropertyListener {
		private final Map<Object, ContainerAdapter> adapters = new WeakHashMap<>();

		ContainerListener(IProperty property, ISimplePropertyListener listener) {
			super(property, listener);
		}

		@Override
		protected void doAddTo(Object source) {
			if (source instanceof EObject) {
				adapters.put(source, new ContainerAdapter((EObject) source, this));
			}
		}

		@Override
		protected void doRemoveFrom(Object source) {
			ContainerAdapter adapter = adapters.remove(source);
			if (adapter != null) {
				adapter.detach();
			}
		}

		void changed(EObject source, EObject oldContainer, EObject newContainer) {
			fireChange(source, Diffs.createValueDiff(oldContainer, newContainer));
		}
	}

	/** Sits on the source and on its current container. */
	private static class ContainerAdapter extends AdapterImpl {
		private final EObject source;
		private final ContainerListener listener;
		private EObject container;

		ContainerAdapter(EObject source, ContainerListener listener) {
			this.source = source;
			this.listener = listener;
			source.eAdapters().add(this);
			container = watch(source.eContainer());
		}

		private EObject watch(EObject newContainer) {
			if (newContainer != null) {
				newContainer.eAdapters().add(this);
			}
			return newContainer;
		}

		@Override
		public void notifyChanged(Notification msg) {
			EObject newContainer = source.eContainer();
			if (newContainer != container) {
				EObject oldContainer = container;
				if (oldContainer != null) {
					oldContainer.eAdapters().remove(this);
				}
				container = watch(newContainer);
				listener.changed(source, oldContainer, newContainer);
			}
		}

		void detach() {
			source.eAdapters().remove(this);
			if (container != null) {
				container.eAdapters().remove(this);
			}
		}
	}
}
