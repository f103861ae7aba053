// Stand-in for the application framework's (com.quaterio.appfw) adapter adder, written from its callers.
package com.quaterio.appfw.databinding.adapter;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Put on a parent: puts the delegate on the objects that come into the given features and takes it
 * off those that leave them.
 */
public class AdapterAdder extends AdapterImpl {

	private final Adapter delegate;
	private final List<EStructuralFeature> features;

	public AdapterAdder(Adapter delegate, EStructuralFeature... features) {
		this.delegate = delegate;
		this.features = Arrays.asList(features);
	}

	@Override
	public void notifyChanged(Notification notification) {
		if (features.contains(notification.getFeature())) {
			AdapterSupport.INSTANCE.adjustAdapter(notification, delegate);
		}
	}
}
