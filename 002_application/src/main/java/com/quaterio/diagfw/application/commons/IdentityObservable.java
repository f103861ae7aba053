package com.quaterio.diagfw.application.commons;

import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.Device;

import org.eclipse.emf.common.notify.Notification;

/**
 * Observe to ECU Identity
 * 
 * 
 */
public class IdentityObservable extends DeviceObservableImpl {

	public IdentityObservable(Device device) {
		super(device);
	}

	/*
	 * Type of the observed value
	 */
	public Object getValueType() {
		return boolean.class;
	}

	/**
	 * Check for ECU variant name registration
	 */
	@Override
	protected Object calculate() {
		// The device counts as identified only when a non-empty ECU variant name is set.
		String ecuVariantName = getDevice().getEcuVariantName();
		if (null == ecuVariantName || ecuVariantName.isEmpty()) {
			return false;
		} else {
			return true;
		}
	}

	/*
	 * Check for ecu identity properties(non-Javadoc)
	 * 
	 * @see
	 * com.quaterio.diagfw.application.commons.DeviceObservableImpl#isRelevant(org
	 * .eclipse.emf.common.notify.Notification)
	 */
	@Override
	protected boolean isRelevant(Notification notification) {
		// Only changes to the ECU variant name are relevant. All other device notifications are
		// ignored.
		if (notification.getFeature() == CorePackage.Literals.DEVICE__ECU_VARIANT_NAME) {
			return true;
		} else {
			return false;
		}
	}

}
