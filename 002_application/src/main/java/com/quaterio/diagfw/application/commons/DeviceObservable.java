package com.quaterio.diagfw.application.commons;

import com.quaterio.diagfw.model.core.Device;

import org.eclipse.core.databinding.observable.IObservable;

/**
 * The <code>DeviceObservable</code> is used to convert real values of BRP
 * appliances to a value, which can be used direktly by UI classes.
 */
public interface DeviceObservable extends
		IObservable {

	/**
	 * Retrieves new values for the target device. This is made in a 'lazy' way,
	 * means that the calculation is performed immediately instead of
	 * asynchronously.
	 * 
	 * @return the updated value.
	 */
	Object update();

	/**
	 * Retrieves the target device.
	 * 
	 * @return the device.
	 */
	Device getDevice();

}
