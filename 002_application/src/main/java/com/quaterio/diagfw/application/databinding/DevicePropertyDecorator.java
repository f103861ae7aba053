/*
 * Wraps any value property, such as the chained ones that onDevice builds, as a DeviceProperty,
 * passing no structural feature.
 */
package com.quaterio.diagfw.application.databinding;

import org.eclipse.core.databinding.property.value.IValueProperty;
import org.eclipse.emf.databinding.internal.EMFValuePropertyDecorator;

public class DevicePropertyDecorator extends EMFValuePropertyDecorator implements DeviceProperty {

	public DevicePropertyDecorator(IValueProperty delegate) {
		super(delegate, null);
	}
}
