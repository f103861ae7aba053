/*
 * Reads a cluster device's security exchange flag to decide whether a security coding mismatch
 * should be shown.
 */
package com.quaterio.diagfw.application.view.utils;

import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.util.ProjectHandler;

import org.eclipse.emf.common.util.EList;

public class HealthStatusHelper {

	/**
	 * Only the first device whose base variant contains "ClusterModule", searched across active
	 * VCIs, is examined. The method returns false when that device's flag is the string
	 * "Disabled", or when no such device exists. A missing or non-string flag, any other string,
	 * or an exception while reading gives true.
	 */
	public static boolean checkIfUserWantToSeeSecurityCodingMismatch(){
		EList<VCI> vcis = ProjectHandler.INSTANCE.getProject().getVcis();
		for (VCI vci : vcis) {
			if (vci.isActive()) {
				EList<? extends Device> devices = vci
						.getAllDevices();
				for (Device device : devices) {
					String baseVariantstring = device.getBaseVariantName();
					if (baseVariantstring.contains("ClusterModule")) {
						EList<? extends DataRecordValue> cdids = device.getAllDataRecordValues();
						for (DataRecordValue<? extends Object> dataRecordValue : cdids) {
							try {
								if (dataRecordValue.getName().equalsIgnoreCase("PA_SecurityExchangeMessageFlag")&& dataRecordValue.getValue() instanceof String) {									
									String value = (String)dataRecordValue.getValue();
									if(value.equals("Disabled")){
										return false;
									}
									return true;
								}
							} catch (Exception e) {	
								return true;
							}
						}
						return true;
					}
				}
			}
		}
		return false;
	}
}
