/*
 * Wraps an EMF value property so that it keeps the delegate's structural feature and gains
 * onDevice. onDevice takes the device property that ObservableFactory builds for a logical link,
 * nests this property beneath it, and wraps the result as a DeviceProperty.
 */
package com.quaterio.diagfw.application.databinding;

import org.eclipse.emf.databinding.IEMFValueProperty;
import org.eclipse.emf.databinding.internal.EMFValuePropertyDecorator;

public class DataRecordPropertyDecorator extends EMFValuePropertyDecorator implements DataRecordProperty {

	/**
	 * constructor 
	 * 
	 * @param delegate
	 * object of IEMFValueProperty
	 */
	public DataRecordPropertyDecorator(IEMFValueProperty delegate) {
		super(delegate, delegate.getStructuralFeature());
	}

	@Override
	public DeviceProperty onDevice(String logicalLink) {
		return new DevicePropertyDecorator(ObservableFactory.createDeviceObservable(logicalLink).value(this));
	}

}
