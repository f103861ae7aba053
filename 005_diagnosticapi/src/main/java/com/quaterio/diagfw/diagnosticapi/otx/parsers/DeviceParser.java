/*
 * Fills a Device from a map of named device properties read from an OTX result and links it to a
 * resource of the VCI. parseDeviceInfo dispatches each entry by its enum lookup to a setter, to
 * setStatus, or to findResource, which reuses a resource with the same name or creates and
 * registers a new one.
 */
package com.quaterio.diagfw.diagnosticapi.otx.parsers;

import com.jalsazo.otx.interpreter_1_0_0.values.core.WMap;
import com.quaterio.diagfw.diagnosticapi.otx.OTXApiProperties;
import com.quaterio.diagfw.diagnosticapi.otx.utils.DeviceInfoEnum;
import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.DeviceStatus;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.core.VCI;

import java.util.Map;
import java.util.logging.Logger;

import org.eclipse.emf.common.util.EList;

/**
 * @brief Parser of devices from OTX to VCI object.
 */
public class DeviceParser implements IDeviceParser {

	private static final Logger LOGGER = Logger.getLogger(DeviceParser.class.getName());

	protected static final String TRUE = "true";

	/**
	 * Parses a device infos and inserts the created device to the v2 model.
	 * 
	 * @param vci
	 *            is the VCI object
	 * @param device
	 *            is the parsed device
	 * @param wMap
	 *            is the set of parameters with device information
	 */
	@Override
	public void parseDeviceInfo(final VCI vci, final Device device, final WMap<String, String> wMap) {

		LOGGER.fine("START - parseDeviceInfo");

		// simulation mode: use the simulated resource
		if (OTXApiProperties.INSTANCE.getSimMode()) {
			// This writes into the caller's map before the loop, so the RESOURCE entry that the
			// loop then reads is always the simulated one.
			wMap.put("RESOURCE", "SIM_UDS_on_CAN");
		}

		// Entries are applied in the map's iteration order. LL_NAME and COM_CHANNEL both set the
		// logical link name, so whichever comes later wins.
		for (Map.Entry<String, String> entry : wMap.entrySet()) {
			String propertyName = entry.getKey();
			String propertyValue = entry.getValue();

			switch (DeviceInfoEnum.lookup(propertyName)) {

			case ERROR:
				// A null or empty error leaves any earlier error text on the device in place.
				if (propertyValue != null && !propertyValue.isEmpty()) {
					device.setError(propertyValue);
				}
				break;
			case RESOURCE:
				findResource(vci, device, propertyValue);
				break;
			case LL_NAME:
				device.setLogicalLinkName(propertyValue);
				break;
			case COM_CHANNEL:
				device.setLogicalLinkName(propertyValue);
				break;
			case BASE_VARIANT:
				// Every "LL" substring is replaced, not only the prefix: "LL_Engine" becomes
				// "BV_Engine".
				device.setBaseVariantName(propertyValue.replace("LL", "BV"));
				break;
			case ECU_VARIANT:
				device.setEcuVariantName(propertyValue);
				break;
			case ECU_NAME:
				device.setDeviceName(propertyValue);
				break;
			case STATUS:
				setStatus(device, propertyValue);
				break;
			case APPLICATION:
				// Any text other than "true" in any letter case, e.g. "yes", sets false. A null
				// value throws NullPointerException.
				device.setValidApplication((propertyValue.equalsIgnoreCase(TRUE)) ? true : false);
				break;
			case BOOT:
				device.setBootFlag((propertyValue.equalsIgnoreCase(TRUE)) ? true : false);
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Matching is case-sensitive. Any other text, e.g. "online", leaves the status unchanged.
	 */
	private void setStatus(final Device device, final String propertyValue) {
		if ("OFFLINE".equals(propertyValue)) {
			device.setError("OFFLINE");
			device.setStatus(DeviceStatus.OFFLINE);
		} else if ("ONLINE".equals(propertyValue)) {
			device.setStatus(DeviceStatus.ONLINE);
		} else if ("ERROR".equals(propertyValue)) {
			device.setStatus(DeviceStatus.ERROR);
		}
	}

	private Resource findResource(final VCI vci, final Device device, final String propertyValue) {

		Resource resource = null;

		EList<Resource> resourceList = vci.getResources();
		Resource reso = null;
		// The scan does not stop at a match, so with duplicate names the last matching resource is
		// used.
		for (int j = 0; j < resourceList.size(); j++) {
			reso = (Resource) vci.getResources().get(j);
			if (reso.getName().equals(propertyValue)) {
				resource = reso;
			}
		}
		// The new resource is added to the VCI and then named. The device is attached whether the
		// resource was found or created.
		if (resource == null) {
			resource = CoreFactory.eINSTANCE.createResource();
			vci.getResources().add(resource);
			resource.setName(propertyValue);
		}
		resource.getDevices().add(device);

		return resource;
	}
}
