/*
 * Exposes whether a device is expected as an observable value; the base class recomputes it
 * through calculate() only when a notification concerns the device's expected feature.
 */
package com.quaterio.diagfw.application.commons;

import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.Device;

import org.eclipse.emf.common.notify.Notification;

public class ExpectedObservable extends DeviceObservableImpl {

	public ExpectedObservable(Device device) {
		super(device);
	}


	@Override
	public Object getValueType() {
		return Boolean.TRUE;
	}

	@Override
	protected Boolean calculate() {
		return getDevice().isExpected();
	}

	@Override
	protected boolean isRelevant(Notification notification) {
		if(notification.getFeature()==CorePackage.Literals.DEVICE__EXPECTED)
			return true;
		
		return false;
	}
}
