package com.quaterio.diagfw.diagnosticapi.brp.parsers;

import com.jalsazo.otx.interpreter_1_0_0.values.core.WMap;
import com.quaterio.brp.edb.BaseVariant;
import com.quaterio.brp.edb.EcuVariant;
import com.quaterio.brp.edb.EngineeringDB;
import com.quaterio.brp.edb.api.EdbApi;
import com.quaterio.diagfw.diagnosticapi.brp.utils.EdbHandler;
import com.quaterio.diagfw.diagnosticapi.otx.OTXApiProperties;
import com.quaterio.diagfw.diagnosticapi.otx.utils.DeviceInfoEnum;
import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.DeviceStatus;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.core.VCI;

import java.util.Iterator;
import java.util.Map;
import java.util.logging.Logger;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * Parses the device info for BRP purpose.
 */
public class DeviceParser extends com.quaterio.diagfw.diagnosticapi.otx.parsers.DeviceParser {
	/**
	 * @val edbApi instance of EdbApi
	 */
	protected EdbApi edbApi = EdbHandler.INSTANCE.init();

	private static final Logger LOGGER = Logger.getLogger(DeviceParser.class
			.getName());



	/**
	 * This method parses device information into the Device object. In
	 * simulation mode the resource entry of the map is set first.
	 * @param vci
	 *            VCI Object
	 * @param device
	 *            Device Object
	 * @param device_info_map
	 *            device information by property name
	 */
	public void parseDeviceInfo(final VCI vci, final Device device,
			final WMap<String, String> device_info_map) {

		LOGGER.fine("START - parseDeviceInfo");
		// init() returns null when no EDB dump could be loaded, so the load is tried again on each
		// parse until it succeeds.
		if (edbApi == null) {
			edbApi = EdbHandler.INSTANCE.init();
		}
		final EngineeringDB edb = edbApi != null ? edbApi.getEngineeringDb() : null;
		/**
		 * In simulation mode the resource is always SIM_UDS_on_CAN.
		 */
		if(OTXApiProperties.INSTANCE.getSimMode()){
			// This overwrites any RESOURCE value from the caller. It is done before the iterator
			// is created, so the map is not changed while the loop runs.
			device_info_map.put("RESOURCE","SIM_UDS_on_CAN");		
		}
		
		final Iterator<Map.Entry<String, String>> iter = device_info_map
				.entrySet().iterator();
		while (iter.hasNext()) {
			// Each call consumes exactly one entry, so entries are handled in the map's iteration
			// order, and later entries overwrite fields set by earlier ones.
			iterateAllDevices(vci, device, edb, iter);
		}

		// set deviceName to bv long name if deviceName is not set
		if (device.getDeviceName() == null
				|| device.getDeviceName().isEmpty()) {
			// This runs after all entries, so the base variant name is known whatever the map
			// order. If no base variant matches, the name stays unset.
			useBaseVariantName(device, edb);
		}
	}

	/**
	 * Sets the device name to the long name of the base variant matching the
	 * device's base variant name.
	 * @param device
	 * @param edb
	 */
	private void useBaseVariantName(final Device device, final EngineeringDB edb) {
		// A null edb is treated as an empty variant list, so the loop body never runs.
		for (final Iterator iterator = (edb != null ? edb.getOdxBaseVariants()
				: new BasicEList()).iterator(); iterator.hasNext();) {
			final BaseVariant bvVariant = (BaseVariant) iterator.next();
			// There is no break, so when several short names match, the last one wins. Matching
			// ignores case.
			if (bvVariant.getShortName() != null
					&& bvVariant.getShortName().equalsIgnoreCase(
							device.getBaseVariantName())) {
				device.setDeviceName(bvVariant.getLongNameTi());
			}
		}
	}

	/**
	 * USed by  parseDeviceInfo 
	 * @param VCI
	 * @param Device
	 * @param EngineeringDB
	 * @param Iterator
	 * 
	 */
	private void iterateAllDevices(final VCI vci, final Device device,
			final EngineeringDB edb,
			final Iterator<Map.Entry<String, String>> iter) {

		final Map.Entry<String, String> entry = iter.next();
		final String propertyName = entry.getKey();
		final String propertyValue = entry.getValue();

		Resource found = null;

	    /**
		 * PropertyName is the parameter key and the device object is being set with the value by key.
		 * 
		 */
		switch (DeviceInfoEnum.lookup(propertyName)) {
		case ERROR:
			// Null or empty values are ignored, so an earlier error is not cleared.
			if (propertyValue != null && !propertyValue.isEmpty()) {
				device.setError(propertyValue);
			}
			break;
		case RESOURCE:
			checkResource(vci, device, propertyValue, found);
			break;
		// LL_NAME and COM_CHANNEL both write the logical link name, and the entry iterated last
		// wins.
		case LL_NAME:
			device.setLogicalLinkName(propertyValue);
			break;
		case COM_CHANNEL:
			device.setLogicalLinkName(propertyValue);
			break;
		case BASE_VARIANT:

			// This must run before checkLongName, whose fallback only fills the base variant name
			// if this call left it unset.
			checkBaseVariant(device, edb, propertyValue);
			
			/**
			 * Also set the long name from the matching base variant.
			 */
			checkLongName(device,edb,propertyValue);
			break;
			
		case ECU_VARIANT:
				checkEcuVariant(device, edb, propertyValue);
				break;
		case ECU_NAME:
			// The ECU variant lookup also sets the device name, so whichever of the two entries
			// comes later decides it.
			device.setDeviceName(propertyValue);
			break;
		case STATUS:
			checkStatus(device, propertyValue);
			break;
		case APPLICATION:
			// Only "true", in any case, gives true; any other value gives false.
			device.setValidApplication(propertyValue.equalsIgnoreCase("true"));
			break;
		case BOOT:
			device.setBootFlag(propertyValue.equalsIgnoreCase("true"));
			break;
		default:
			break;
		}
	}

	/**
	 * USed  by iterateAllDevices method.
	 * @param Device
	 * @param EngineeringDB
	 * @param propertyValue
	 * 
	 */
	private void checkEcuVariant(final Device device, final EngineeringDB edb,
			final String propertyValue) {
		device.setEcuVariantName(propertyValue);
		for (final Iterator iterator = (edb != null ? edb.getEcuVariants()
				: new BasicEList()).iterator(); iterator.hasNext();) {
			final EcuVariant ecuVariant = (EcuVariant) iterator.next();
			// Only the first 11 characters of the variant name are compared, e.g. "ABCDEFGHIJKLM"
			// is matched as "ABCDEFGHIJK". The stored ECU variant name keeps all characters.
			if (ecuVariant.getShortName() != null
					&& ecuVariant.getShortName().equalsIgnoreCase(
							device.getEcuVariantName().length() > 11 ? device
									.getEcuVariantName().substring(0, 11)
									: device.getEcuVariantName())) {
				// There is no break, so the last matching variant's long name wins.
				device.setDeviceName(ecuVariant.getLongNameTi());
			}
		}
		// set deviceName to raw name if deviceName is not set
		if (device.getDeviceName() == null) {
			device.setDeviceName(propertyValue);
		}
	}

	/**
	 * Used by iterateAllDevices method.
	 * @param Device
	 * @param EngineeringDB
	 * @param propertyValue
	 * 
	 */
	private void checkBaseVariant(final Device device,
			final EngineeringDB edb, final String propertyValue) {
		for (final Iterator iterator = (edb != null ? edb.getOdxBaseVariants()
				: new BasicEList()).iterator(); iterator.hasNext();) {
			final BaseVariant bvVariant = (BaseVariant) iterator.next();
			// Every "LL" in the property value is replaced by "BV" before the case-insensitive
			// comparison, e.g. "Motor_LL" matches the short name "MOTOR_BV".
			if (bvVariant.getShortName() != null
					&& propertyValue != null
					&& bvVariant.getShortName().equalsIgnoreCase(
							propertyValue.replace("LL", "BV"))) {
				// The converted input is stored, not the EDB short name, so its case follows the
				// input.
				device.setBaseVariantName(propertyValue.replace("LL", "BV"));
			}
		}
		// set baseVariant to raw name if baseVariant not set
		if (device.getBaseVariantName() == null) {
			device.setBaseVariantName(propertyValue.replace("LL", "BV"));
		}
	}
	
	/**
	 * Same lookup as checkBaseVariant(), however this method sets the long
	 * name property to the name of the matching base variant.
	 * Used by iterateAllDevices method 
	 * @param Device
	 * @param EngineeringDB
	 * @param propertyValue
	 * 
	 */
	private void checkLongName(final Device device,
			final EngineeringDB edb, final String propertyValue) {
		for (final Iterator iterator = (edb != null ? edb.getOdxBaseVariants()
				: new BasicEList()).iterator(); iterator.hasNext();) {
			final BaseVariant bvVariant = (BaseVariant) iterator.next();
			// The long name comes from getName(), not getLongNameTi(), and variants without a name
			// are skipped.
			if (bvVariant.getName() !=null && bvVariant.getShortName() != null
					&& propertyValue != null
					&& bvVariant.getShortName().equalsIgnoreCase(
							propertyValue.replace("LL", "BV"))) {
				device.setLongName(bvVariant.getName());
			}
		}
		// set baseVariant to raw name if baseVariant not set
		if (device.getBaseVariantName() == null) {
			device.setBaseVariantName(propertyValue.replace("LL", "BV"));
		}
	}

    /**
     * Used  by iterateAllDevices method. This method is responsible for checking
     * VCI object for available resources and adds new resource if not present in the VCI.
     * @param VCI
     * @param Device
     * @param propertyValue
     * @param found
     * 
     */
	private void checkResource(final VCI vci, final Device device,
			final String propertyValue, Resource found) {
		// find the resource
		final EList<Resource> resourceList = vci.getResources();
		Resource resource = null;
		// Matching is exact and case-sensitive. If several resources share the name, the last one
		// is used.
		for (int j = 0; j < resourceList.size(); j++) {
			resource = vci.getResources().get(j);
			if (resource.getName().equals(propertyValue)) {
				found = resource;
			}
		}
		// create resource if resource is not found
		if (found == null) {
			// The new resource is appended to the VCI, so later RESOURCE entries with the same
			// name find it.
			found = CoreFactory.eINSTANCE.createResource();
			vci.getResources().add(found);
			found.setName(propertyValue);
		}
		// add device to the resource
		found.getDevices().add(device);
	}
	/**
	 * Used by the iterateAllDevices method. This method is responsible for
	 * checking for the current device status and setting it for device object.
	 * @param Device,
	 *            String
	 */

	private void checkStatus(final Device device, final String propertyValue) {
		// Values are compared exactly and case-sensitively, and any other value leaves the status
		// unchanged. OFFLINE also records "OFFLINE" as the device error.
		if ("OFFLINE".equals(propertyValue)) {
			device.setError("OFFLINE");
			device.setStatus(DeviceStatus.OFFLINE);
		} else if ("ONLINE".equals(propertyValue)) {
			device.setStatus(DeviceStatus.ONLINE);
		} else if ("ERROR".equals(propertyValue)) {
			device.setStatus(DeviceStatus.ERROR);
		}
	}
}
