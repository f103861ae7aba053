package com.quaterio.diagfw.application.databinding;

import org.eclipse.emf.databinding.IEMFValueProperty;

/**
 * Property bound to a device.
 */
public interface DeviceProperty extends IEMFValueProperty {

}
