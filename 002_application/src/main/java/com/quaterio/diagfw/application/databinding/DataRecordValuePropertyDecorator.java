/*
 * Decorates an EMF value property for data record values. It keeps the delegate's feature, and
 * onDevice chains this property under the factory's device property for the given logical link.
 */
package com.quaterio.diagfw.application.databinding;

import org.eclipse.emf.databinding.IEMFValueProperty;
import org.eclipse.emf.databinding.internal.EMFValuePropertyDecorator;

public class DataRecordValuePropertyDecorator extends EMFValuePropertyDecorator implements DataRecordValueProperty {

	public DataRecordValuePropertyDecorator(IEMFValueProperty delegate) {
		super(delegate, delegate.getStructuralFeature());
	}

	@Override
	public DeviceProperty onDevice(String logicalLink) {
		return new DevicePropertyDecorator(ObservableFactory.createDeviceObservable(logicalLink).value(this));
	}
}
