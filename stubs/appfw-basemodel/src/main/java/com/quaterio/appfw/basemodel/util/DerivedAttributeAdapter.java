// Stand-in for the application framework's base model (com.quaterio.appfw.basemodel): written from the project's callers.
package com.quaterio.appfw.basemodel.util;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Makes a derived feature of an object notify its observers. The adapter sits on the source object
 * and, for each navigated dependency (a reference and a feature of the objects it reaches), on every
 * object that reference holds. When the reference changes or that feature is set, the source sends a SET
 * notification for a single-valued derived feature with its current value. A derived list announces
 * how it changed since its last announcement, as EMF's own lists do (a REMOVE and an ADD per element
 * at its position, which list bindings apply to what they show), or a touch when only something
 * inside its elements changed. While the source's resource is loading, nothing is sent: a single
 * value is read once the object is complete.
 */
public class DerivedAttributeAdapter extends AdapterImpl {
	private final InternalEObject source;
	private final EStructuralFeature derivedFeature;
	private final List<EReference> navigations = new ArrayList<EReference>();
	private final List<EStructuralFeature> navigatedFeatures = new ArrayList<EStructuralFeature>();
	/** A derived list's elements as last announced; a new object's list is empty. */
	private List<Object> announced = new ArrayList<Object>();

	/**
	 * Watches the objects reached through the navigated references; a set of their feature is passed on even when it
	 * sets the value it had (a VCI made active again makes the virtual VCI of an opened file announce itself active).
	 */
	private final AdapterImpl dependantAdapter = new AdapterImpl() {
		@Override
		public void notifyChanged(Notification msg) {
			if (navigatedFeatures.contains(msg.getFeature())) {
				notifyDerivedAttributeChange();
			}
		}
	};

	public DerivedAttributeAdapter(InternalEObject source, EStructuralFeature derivedFeature) {
		this.source = source;
		this.derivedFeature = derivedFeature;
		source.eAdapters().add(this);
	}

	public DerivedAttributeAdapter(InternalEObject source, EStructuralFeature derivedFeature, EReference navigation,
			EStructuralFeature feature) {
		this(source, derivedFeature);
		addNavigatedDependency(navigation, feature);
	}

	/**
	 * The derived feature changes when {@code navigation} changes on the source, or when
	 * {@code feature} changes on an object {@code navigation} holds.
	 */
	public void addNavigatedDependency(EReference navigation, EStructuralFeature feature) {
		navigations.add(navigation);
		navigatedFeatures.add(feature);
	}

	@Override
	public void notifyChanged(Notification msg) {
		if (msg.isTouch() || !navigations.contains(msg.getFeature())) {
			return;
		}
		switch (msg.getEventType()) {
		case Notification.SET:
		case Notification.RESOLVE:
		case Notification.UNSET:
		case Notification.REMOVE:
			unhook(msg.getOldValue());
			hook(msg.getNewValue());
			break;
		case Notification.ADD:
			hook(msg.getNewValue());
			break;
		case Notification.ADD_MANY:
			for (Object added : (List<?>) msg.getNewValue()) {
				hook(added);
			}
			break;
		case Notification.REMOVE_MANY:
			for (Object removed : (List<?>) msg.getOldValue()) {
				unhook(removed);
			}
			break;
		default:
			break;
		}
		notifyDerivedAttributeChange();
	}

	private void hook(Object object) {
		if (object instanceof Notifier && !((Notifier) object).eAdapters().contains(dependantAdapter)) {
			((Notifier) object).eAdapters().add(dependantAdapter);
		}
	}

	private void unhook(Object object) {
		if (object instanceof Notifier) {
			((Notifier) object).eAdapters().remove(dependantAdapter);
		}
	}

	private void notifyDerivedAttributeChange() {
		Resource resource = source.eResource();
		boolean loading = resource instanceof Resource.Internal && ((Resource.Internal) resource).isLoading();
		if (derivedFeature.isMany()) {
			List<Object> now;
			try {
				now = new ArrayList<Object>((List<?>) source.eGet(derivedFeature, true, true));
			} catch (ConcurrentModificationException e) {
				// another thread (the scan's parallel readers) changes what the list is derived from while it is
				// read here; that change is announced by the thread making it, once it is made
				return;
			}
			List<Object> before = announced;
			announced = now;
			if (!loading && source.eNotificationRequired()) {
				announce(before, now);
			}
		} else if (!loading && source.eNotificationRequired()) {
			source.eNotify(new ENotificationImpl(source, Notification.SET, derivedFeature, null,
					source.eGet(derivedFeature, true, true)));
		}
	}

	/** the REMOVEs and ADDs that turn the list before into the list now; a touch when they hold the same elements */
	private void announce(List<Object> before, List<?> now) {
		List<Object> shown = new ArrayList<Object>(before);
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (!now.contains(shown.get(i))) {
				source.eNotify(new ENotificationImpl(source, Notification.REMOVE, derivedFeature, shown.remove(i), null, i));
			}
		}
		boolean changed = shown.size() != before.size();
		for (int i = 0; i < now.size(); i++) {
			Object element = now.get(i);
			if (i < shown.size() && shown.get(i) == element) {
				continue;
			}
			int at = shown.indexOf(element);
			if (at >= 0) {
				source.eNotify(new ENotificationImpl(source, Notification.REMOVE, derivedFeature, shown.remove(at), null, at));
			}
			shown.add(i, element);
			source.eNotify(new ENotificationImpl(source, Notification.ADD, derivedFeature, null, element, i));
			changed = true;
		}
		if (!changed) {
			source.eNotify(new ENotificationImpl(source, Notification.SET, derivedFeature, now, now));
		}
	}
}
