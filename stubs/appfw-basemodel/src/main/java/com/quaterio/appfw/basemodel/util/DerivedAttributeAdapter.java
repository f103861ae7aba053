// Stand-in for the application framework's base model (com.quaterio.appfw.basemodel): written from the project's callers.
package com.quaterio.appfw.basemodel.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.List;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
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
 * how it changed since its last announcement, as EMF's own lists do (the elements gone in one REMOVE,
 * REMOVE_MANY for several, then each run of new elements in one ADD or ADD_MANY, at their positions,
 * which list bindings apply to what they show), or a touch when only something inside its elements
 * changed. One list's announcements are made one at a time, whichever thread changed its sources, so
 * each change reaches an observer once. The adapters stay on the objects they follow when a caller
 * clears those objects' adapters (a change they would miss would be announced late, with the next
 * one, to lists bound after it that already show it). While the source's resource is loading,
 * nothing is sent: a single value is read once the object is complete.
 */
public class DerivedAttributeAdapter extends AdapterImpl {
	private final InternalEObject source;
	private final EStructuralFeature derivedFeature;
	private final List<EReference> navigations = new ArrayList<EReference>();
	private final List<EStructuralFeature> navigatedFeatures = new ArrayList<EStructuralFeature>();
	/** A derived list's elements as last announced; a new object's list is empty. Read and replaced under this adapter's lock. */
	private List<Object> announced = new ArrayList<Object>();

	/**
	 * Watches the objects reached through the navigated references; a set of their feature is passed on even when it
	 * sets the value it had (a VCI made active again makes the virtual VCI of an opened file announce itself active).
	 */
	private final AdapterImpl dependantAdapter = new AdapterImpl() {
		@Override
		public void notifyChanged(Notification msg) {
			if (msg.getEventType() == Notification.REMOVING_ADAPTER) {
				stayOn(this, msg.getNotifier());
			} else if (navigatedFeatures.contains(msg.getFeature())) {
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
		if (msg.getEventType() == Notification.REMOVING_ADAPTER) {
			stayOn(this, msg.getNotifier());
			return;
		}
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

	/**
	 * Puts an adapter taken off an object back while it still follows that object: the source, or an object a
	 * navigated reference holds (006 DiagnosticApiOtx clears the adapters of the AdditionalVehicleInfo value it
	 * fills on Extras' Refresh). Not while the object's resource unloads, which clears every object's adapters.
	 */
	private void stayOn(Adapter adapter, Object object) {
		Resource resource = ((EObject) object).eResource();
		if (resource != null && !resource.isLoaded()) {
			return;
		}
		boolean follows = object == source;
		for (EReference navigation : navigations) {
			Object held = source.eGet(navigation, false);
			follows |= held == object || held instanceof List && ((List<?>) held).contains(object);
		}
		if (follows && !((Notifier) object).eAdapters().contains(adapter)) {
			((Notifier) object).eAdapters().add(adapter);
		}
	}

	private void notifyDerivedAttributeChange() {
		Resource resource = source.eResource();
		boolean loading = resource instanceof Resource.Internal && ((Resource.Internal) resource).isLoading();
		if (derivedFeature.isMany()) {
			// the scan's parallel threads change the lists this one is derived from: the list is read, compared with
			// what was last announced and announced under one lock, so two threads do not announce one change twice
			synchronized (this) {
				List<Object> now;
				try {
					now = new ArrayList<Object>((List<?>) source.eGet(derivedFeature, true, true));
				} catch (ConcurrentModificationException e) {
					// another thread changes what the list is derived from while it is read here; that change is
					// announced by the thread making it, once it is made
					return;
				}
				List<Object> before = announced;
				announced = now;
				if (!loading && source.eNotificationRequired()) {
					announce(before, now);
				}
			}
		} else if (!loading && source.eNotificationRequired()) {
			tell(new ENotificationImpl(source, Notification.SET, derivedFeature, null,
					source.eGet(derivedFeature, true, true)));
		}
	}

	/**
	 * Sends a notification to each of the source's adapters. An observer that reads the model on this thread (a list
	 * binding reads the whole derived list) may meet a change another thread is making: it is told once more, and
	 * the thread making that change announces it once it is made; the announcing thread goes on either way.
	 */
	private void tell(Notification notification) {
		for (Adapter adapter : source.eAdapters().toArray(new Adapter[0])) {
			for (int tries = 2; tries > 0; tries--) {
				try {
					adapter.notifyChanged(notification);
					break;
				} catch (ConcurrentModificationException e) {
					// told once more, or left to the thread making that change
				}
			}
		}
	}

	/**
	 * The changes that turn the list before into the list now: the elements of before that are not found in now in
	 * their order go in one notification, then each run of elements now holds anew comes in one; a touch when the
	 * lists hold the same elements. A whole record read or dropped is one notification, not one per value.
	 */
	private void announce(List<Object> before, List<?> now) {
		List<Object> kept = new ArrayList<Object>();
		List<Object> gone = new ArrayList<Object>();
		int[] positions = new int[before.size()];
		int next = 0;
		for (int i = 0; i < before.size(); i++) {
			int at = next;
			while (at < now.size() && now.get(at) != before.get(i)) {
				at++;
			}
			if (at < now.size()) {
				kept.add(before.get(i));
				next = at + 1;
			} else {
				positions[gone.size()] = i;
				gone.add(before.get(i));
			}
		}
		if (gone.size() == 1) {
			tell(new ENotificationImpl(source, Notification.REMOVE, derivedFeature, gone.get(0), null, positions[0]));
		} else if (gone.size() > 1) {
			tell(new ENotificationImpl(source, Notification.REMOVE_MANY, derivedFeature, gone,
					Arrays.copyOf(positions, gone.size()), positions[0]));
		}
		int k = 0;
		for (int i = 0; i < now.size();) {
			int start = i;
			while (i < now.size() && (k == kept.size() || now.get(i) != kept.get(k))) {
				i++;
			}
			if (i == start) {
				i++;
				k++;
			} else if (i - start == 1) {
				tell(new ENotificationImpl(source, Notification.ADD, derivedFeature, null, now.get(start), start));
			} else {
				tell(new ENotificationImpl(source, Notification.ADD_MANY, derivedFeature, null,
						new ArrayList<Object>(now.subList(start, i)), start));
			}
		}
		if (gone.isEmpty() && kept.size() == now.size()) {
			tell(new ENotificationImpl(source, Notification.SET, derivedFeature, now, now));
		}
	}
}
