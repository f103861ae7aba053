/*
 * Turns EMF change notifications on a VCI into a data-binding value. An adapter attached to the
 * VCI, or to its whole content tree when children are included, passes each notification to
 * fireNotificaton. Subclasses decide through isRelevant which notifications matter and through
 * calculate what the value is. The result is cached, a value change is fired when it differs, and
 * dispose detaches the adapters added in the constructor.
 */
package com.quaterio.diagfw.application.commons;

import com.quaterio.appfw.databinding.adapter.AdapterAdder;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.core.VCI;

import org.eclipse.core.databinding.observable.Diffs;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EContentAdapter;

public abstract class VCIObservableImpl extends AbstractObservableValue
		implements VCIObservable {

	private VCI vci;
	protected Adapter vciAdapter;
	/**
	 * Assigned in the constructor once vciAdapter exists, so it wraps the created adapter.
	 */
	protected Adapter resourceAdapter;

	private boolean observeOnlyThisVCI;
	private Object value;

	public VCIObservableImpl(VCI vci) {
		this(vci, true, false);
	}

	public VCIObservableImpl(VCI vci, boolean observeOnlyThisVCI,
			boolean includeChildren) {
		this.vci = vci;
		this.observeOnlyThisVCI = observeOnlyThisVCI;
		// createAdapter is called from the constructor, before any subclass constructor body has
		// run.
		vciAdapter = this.createAdapter(includeChildren);
		resourceAdapter = new AdapterAdder(vciAdapter,
				CorePackage.Literals.VCI__VCI_USED);
		this.vci.eAdapters().add(vciAdapter);
		
		// In this mode the VCI must be contained directly in a Project, otherwise construction
		// fails with IllegalArgumentException.
		if (observeOnlyThisVCI) {
			EObject parent = this.vci.eContainer();
			if (!(parent instanceof Project)) {
				throw new IllegalArgumentException("VCI is not associated");
			}
			parent.eAdapters().add(resourceAdapter);
		}
	}

	// Load the adapter
	protected Adapter createAdapter(boolean includeChildren) {
		if (includeChildren) {
			return new EContentAdapter() {
				@Override
				public void notifyChanged(Notification notification) {
					fireNotificaton(notification);
				}
			};
		}
		return new AdapterImpl() {
			@Override
			public void notifyChanged(Notification notification) {
				fireNotificaton(notification);
			}
		};
	}

	protected void fireNotificaton(Notification notification) {
		// Irrelevant notifications leave the cached value untouched and fire nothing.
		if (isRelevant(notification)) {
			Object newValue = calculate();
			Object oldValue = value;
			if (newValue != oldValue) {
				value = newValue;
				fireValueChange(Diffs.createValueDiff(oldValue, newValue));
			}
		}
	}

	protected abstract boolean isRelevant(Notification notification);

	protected abstract Object calculate();

	@Override
	public VCI getVCI() {
		return vci;
	}
	
	protected Object doGetValue() {
		// Computes lazily on first read; if calculate returns null, it is called again on each
		// read.
		if (value == null) {
			value = calculate();
		}
		return value;
	}
	
	@Override
	public synchronized void dispose() {
		if (vci != null) {
			vci.eAdapters().remove(vciAdapter);
			if (observeOnlyThisVCI) {
				EObject parent = vci.eContainer();
				// The parent adapter is removed only if the VCI is still contained in a Project
				// when dispose runs.
				if (parent instanceof Project) {
					parent.eAdapters().remove(resourceAdapter);
					vci.eAdapters().remove(vciAdapter);
				}
			}
		}
		super.dispose();
	}

}
