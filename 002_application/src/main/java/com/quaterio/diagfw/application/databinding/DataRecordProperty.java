/*
 * EMF value property for a data record that can be chained onto a named device.
 */
package com.quaterio.diagfw.application.databinding;

import org.eclipse.emf.databinding.IEMFValueProperty;

/**
 * DataRecord property 
 */
public interface DataRecordProperty extends IEMFValueProperty {

	DeviceProperty onDevice(String string);
}
