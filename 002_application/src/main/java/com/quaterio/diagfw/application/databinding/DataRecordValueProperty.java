package com.quaterio.diagfw.application.databinding;

import org.eclipse.emf.databinding.IEMFValueProperty;

/**
 * Property for the value of a data record.
 */
public interface DataRecordValueProperty extends IEMFValueProperty {

	DeviceProperty onDevice(String logicalLinkName);

}
