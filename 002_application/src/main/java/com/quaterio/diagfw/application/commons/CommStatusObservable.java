/*
 * Exposes a device's status as an observable value: the base class caches the result of
 * calculate() and recomputes it only when a notification concerns the status feature of the
 * device.
 */
package com.quaterio.diagfw.application.commons;

import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.Device;

import org.eclipse.emf.common.notify.Notification;

public class CommStatusObservable extends DeviceObservableImpl {

	public CommStatusObservable(Device device) {
		super(device);
	}


	@Override
	public Object getValueType() {
		return boolean.class;
	}

	@Override
	protected Object calculate() {
		return getDevice().getStatus();

	}

	@Override
	protected boolean isRelevant(Notification notification) {
		if(notification.getFeature()==CorePackage.Literals.DEVICE__STATUS)
			return true;
		
		return false;
	}

	

}
