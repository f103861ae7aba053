/*
 * EMF value property for a nested record value that can be narrowed to a device.
 */
package com.quaterio.diagfw.application.databinding;

import org.eclipse.emf.databinding.IEMFValueProperty;

public interface DataRecordValueValueProperty extends IEMFValueProperty {

	DeviceProperty onDevice(String logicalLinkName);

}
