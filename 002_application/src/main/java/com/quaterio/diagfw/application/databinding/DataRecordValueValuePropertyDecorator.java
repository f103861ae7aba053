/*
 * Gives the nested-value property the same onDevice chaining as the other record decorators. It
 * keeps the delegate's structural feature, and onDevice nests this property under the device
 * property that ObservableFactory returns for the link.
 */
package com.quaterio.diagfw.application.databinding;

import org.eclipse.emf.databinding.IEMFValueProperty;
import org.eclipse.emf.databinding.internal.EMFValuePropertyDecorator;

public class DataRecordValueValuePropertyDecorator extends EMFValuePropertyDecorator
		implements DataRecordValueValueProperty {

	public DataRecordValueValuePropertyDecorator(IEMFValueProperty delegate) {
		super(delegate, delegate.getStructuralFeature());
	}

	@Override
	public DeviceProperty onDevice(String logicalLink) {
		return new DevicePropertyDecorator(ObservableFactory.createDeviceObservable(logicalLink).value(this));
	}

}
