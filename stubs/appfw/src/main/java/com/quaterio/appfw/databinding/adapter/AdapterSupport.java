// Stand-in for the application framework's (com.quaterio.appfw) adapter support, written from its callers.
package com.quaterio.appfw.databinding.adapter;

import java.util.Collection;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;

/** Keeps an adapter on exactly the objects a list or reference change brings in. */
public class AdapterSupport {

	public static final AdapterSupport INSTANCE = new AdapterSupport();

	/** Removes the adapter from the objects the notification takes out and adds it to those it brings in. */
	public void adjustAdapter(Notification notification, Adapter adapter) {
		switch (notification.getEventType()) {
		case Notification.ADD:
		case Notification.ADD_MANY:
		case Notification.REMOVE:
		case Notification.REMOVE_MANY:
		case Notification.SET:
		case Notification.UNSET:
			break;
		default:
			return;
		}
		for (Object removed : values(notification.getOldValue())) {
			if (removed instanceof Notifier) {
				((Notifier) removed).eAdapters().remove(adapter);
			}
		}
		for (Object added : values(notification.getNewValue())) {
			if (added instanceof Notifier && !((Notifier) added).eAdapters().contains(adapter)) {
				((Notifier) added).eAdapters().add(adapter);
			}
		}
	}

	private static Collection<?> values(Object value) {
		if (value instanceof Collection) {
			return (Collection<?>) value;
		}
		return value == null ? java.util.Collections.emptyList() : java.util.Collections.singletonList(value);
	}
}
