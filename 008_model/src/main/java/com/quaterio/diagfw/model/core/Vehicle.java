/*
 * Wraps one VCI for display and keeps no devices of its own, so each getDevices call reads the
 * VCI's current devices.
 */
package com.quaterio.diagfw.model.core;

import java.util.List;

/**
 * The vehicle reached through a VCI, as the topology view shows it: not an EMF object, a view
 * of the VCI's devices.
 */
public class Vehicle {
	private final VCI vci;

	public Vehicle(VCI vci) {
		this.vci = vci;
	}

	public VCI getVci() {
		return vci;
	}

	/**
	 * @return the devices of all resources of the VCI, as they are now
	 */
	public List<Device> getDevices() {
		return vci.getAllDevices();
	}
}
