/*
 * Caches the possible DTCs that the OTX procedure "getPossibleDTC" returns offline for every
 * device in the project, and serves them to other code through static getters. readPossibleDTCs
 * walks the returned map for each device in device-name order. It fills the DTC list, a DTC lookup
 * map and three text maps keyed as device name + "_" + DTC key. readPossibleDTCs only adds entries
 * and never removes them, so clearAllData is the call that empties all of this shared static state
 * before a fresh read. The lookup getters return "" (or null for getDtc) when a key is missing.
 */
package com.quaterio.diagfw.application.contribution;

import com.jalsazo.otx.interpreter_1_0_0.values.ParameterValue;
import com.jalsazo.otx.interpreter_1_0_0.values.core.WMap;
import com.quaterio.diagfw.application.ApplicationEditorAdvisor;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.DTCData;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.diagnosticapi.otx.utils.ExecutionModeEnum;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.util.ProjectHandler;
import com.quaterio.license.exception.PlatformSetupException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.databinding.observable.value.IObservableValue;

public class PossbleDTCs {

	/**
	 * All devices' DTCs end up here in one list: device blocks come in device-name order, and each
	 * block is sorted by display code.
	 */
	private static List<DTCData> dtcs = new ArrayList<>();

	static IObservableValue dtcTablesource;

	/**
	 * Key is device name + "_" + DTC key from the OTX map; for example device "ECU1" and DTC key
	 * "P0100" give "ECU1_P0100".
	 */
	static HashMap<String, String> possibleCausesHashMap = new HashMap<>();
	static HashMap<String, String> serviceActionHashMap = new HashMap<>();
	static HashMap<String, String> dfcHashMap = new HashMap<>();
	static HashMap<String, String> detailedDescriptionHashMap = new HashMap<>();


	/**
	 * Unlike the text maps, this one is keyed by device name + "_" + display code (the DTC name),
	 * so two DTCs of one device with the same code leave only the later one.
	 */
	static HashMap<String, DTCData> dtcHashMap = new HashMap<>();


	public static final String ID = "com.quaterio.diagfw.application.view.faults.PossibleDTCs";

	/**
	 * Zero means "not fetched yet"; getUserAuthorisationLevel copies the advisor's value only
	 * while this is still zero.
	 */
	private static int userAuthorisationLevel = 0;

	private static ParameterValue possibleDTCParameter = null;

	private static List<Device> deviceList;


	public static void PossibleDTCs() {
		getUserAuthorisationLevel();
	}

	/**
	 * Logger.
	 */
	private static final Logger LOGGER = Logger.getLogger("PossibleDTC");

	private static void getUserAuthorisationLevel() {

		try {
			if (userAuthorisationLevel == 0) {
				userAuthorisationLevel = ApplicationEditorAdvisor.authorizationLevel;
			}
		} catch (PlatformSetupException pse) {
			LOGGER.log(Level.FINE, "Error while getting user authorization level.", pse);

		}
	}

	/**
	 * Synchronized so that two reads cannot interleave their writes into the shared static maps
	 * and list.
	 */
	public static synchronized void readPossibleDTCs() {
		try {
			List<DTCData> deviceSpecificDTCList = null;
			possibleDTCParameter = null;
			
			// Outside VCI mode the diagnostic API is switched to FILE execution mode before the
			// OTX call is made.
			if(!VciSourceProvider.INSTANCE.isVciMode())
			{
				IDiagnosticAPI_BRP.INSTANCE.setExecutionMode(ExecutionModeEnum.FILE);
			}
			possibleDTCParameter = IDiagnosticAPI_BRP.INSTANCE.readDTCOfflineFromOTX("getPossibleDTC", ProjectHandler.INSTANCE.getProject().getAllDevices(), null);
			// A copy of the project's device list is sorted here, so the project's own order is
			// left unchanged.
			deviceList = new ArrayList<>(ProjectHandler.INSTANCE.getProject().getAllDevices());
			deviceList.sort(compareById);
			Object obj = possibleDTCParameter.getValue();

			// If the result is not a WMap nothing is added, but possibleDTCParameter keeps the raw
			// result for getDTCParameter.
			if (obj instanceof WMap) {
				// Nesting is ECU variant name -> DTC key -> detail name -> detail text.
				WMap<String, WMap<String, WMap<String, String>>> deviceMap = (WMap<String, WMap<String, WMap<String, String>>>) possibleDTCParameter.getValue();
				for (int i = 0; i < deviceList.size(); i++) {
					// The lookup uses the ECU variant name. A variant with no entry gives null, so
					// that device is skipped and the remaining devices are still read.
					WMap<String, WMap<String, String>> dtcMap = (WMap<String, WMap<String, String>>) deviceMap.get(deviceList.get(i).getEcuVariantName());
					if (dtcMap == null) {
						continue;
					}

					deviceSpecificDTCList = new ArrayList<DTCData>();
					for (Map.Entry<String, WMap<String, String>> drMapEntry : dtcMap.entrySet()) {
						WMap<String, String> dtcDatails = drMapEntry.getValue();
						DTCData dtc = new DTCData();

						for (Map.Entry<String, String> dtcDetailsEntry : dtcDatails.entrySet()) {

							// Parent and ID are set only inside this loop, so a DTC whose detail
							// map is empty is still listed but has neither.
							if (dtcDetailsEntry != null) {
								dtc.setParent(deviceList.get(i));
								dtc.setID(drMapEntry.getKey());

								if (dtcDetailsEntry.getKey().equals("DTC_CAUSE")) {
									possibleCausesHashMap.put(deviceList.get(i).getDeviceName() + "_" + drMapEntry.getKey(), dtcDetailsEntry.getValue());
								}

								if (dtcDetailsEntry.getKey().equals("DTC_DISPLAY_TROUBLE_CODE"))
									dtc.setName(dtcDetailsEntry.getValue());

								if (dtcDetailsEntry.getKey().equals("DTC_DESCRIPTION")) {
									dtc.setDescription(dtcDetailsEntry.getValue());
								}

								if (dtcDetailsEntry.getKey().equals("DTC_DETAILED_DESCRIPTION")) {
									detailedDescriptionHashMap.put(deviceList.get(i).getDeviceName() + "_" + drMapEntry.getKey(), dtcDetailsEntry.getValue());
								}

								if (dtcDetailsEntry.getKey().equals("DTC_ACTION")) {
									serviceActionHashMap.put(deviceList.get(i).getDeviceName() + "_" + drMapEntry.getKey(), dtcDetailsEntry.getValue());
								}

							}
						}
						deviceSpecificDTCList.add(dtc);

						// If no DTC_DISPLAY_TROUBLE_CODE entry was present the name is null and
						// the key becomes, e.g., "ECU1_null".
						dtcHashMap.put(deviceList.get(i).getDeviceName() + "_" + dtc.getName(), dtc);
					}
					if (deviceSpecificDTCList != null && !deviceSpecificDTCList.isEmpty()) {

						// A DTC with a null name makes this sort throw, and the outer catch then
						// ends the read for all remaining devices.
						deviceSpecificDTCList.sort(compareDTCByCode);
						dtcs.addAll(deviceSpecificDTCList);

					}
				}
			}


		} catch (Exception ex) {
			
			// Entries added before a failure stay in the maps and the list.
			LOGGER.log(LoggerUtils.ERROR, "Failed while trying to get possible faults from OTX", ex);
		}

	}

	/**
	 * Orders devices by device name.
	 */
	static Comparator<Device> compareById = new Comparator<Device>() {
		@Override
		public int compare(Device o1, Device o2) {
			return o1.getDeviceName().compareTo(o2.getDeviceName());
		}
	};

	static Comparator<DTCData> compareDTCByCode = new Comparator<DTCData>() {
		@Override
		public int compare(DTCData o1, DTCData o2) {
			return o1.getName().compareTo(o2.getName());
		}
	};


	/**
	 * Null before the first read, after clearAllData, or when the OTX call threw before assigning.
	 */
	public static ParameterValue getDTCParameter() {
		return possibleDTCParameter;
	}

	/**
	 * clearAllData Method: This method clear all the lists and data.
	 */
	public static void clearAllData() {
		try {
			possibleCausesHashMap.clear();
			serviceActionHashMap.clear();
			dfcHashMap.clear();
			dtcHashMap.clear();
			detailedDescriptionHashMap.clear();
			dtcs.clear();
			possibleDTCParameter = null;

		} catch (Exception ex) {
			LOGGER.log(LoggerUtils.ERROR, "Failed while trying to get possible faults Buds2", ex);
		}
	}

	/**
	 * Key is device name + "_" + display code, matching how readPossibleDTCs fills dtcHashMap.
	 */
	public static DTCData getDtc(String key) {
		if (dtcHashMap.containsKey(key))
			return dtcHashMap.get(key);
		else
			return null;
	}

	public static String getServiceAction(String key) {
		if (serviceActionHashMap.containsKey(key))
			return serviceActionHashMap.get(key);
		else
			return "";
	}


	public static String getPossibleCause(String key) {
		if (possibleCausesHashMap.containsKey(key)) {
			return possibleCausesHashMap.get(key);
		} else {
			return "";
		}
	}

	public static String getDFC(String key) {
		if (dfcHashMap.containsKey(key)) {
			return dfcHashMap.get(key);
		}
		else {
			return "";
		}
	}

	public static String getDetailedDescription(String key) {
		if (detailedDescriptionHashMap.containsKey(key)) {
			return detailedDescriptionHashMap.get(key);
		}
		else {
			return "";
		}
	}

	/**
	 * Returns the live static map itself, so changes made by a caller affect every later lookup.
	 */
	public static HashMap<String, String> GetServiceActionMap() {
		return serviceActionHashMap;
	}

	public static HashMap<String, String> GetPossibleCausesMap() {
		return possibleCausesHashMap;
	}


	/**
	 * Instance method, but it returns the shared static list, which readPossibleDTCs appends to.
	 */
	public List<DTCData> getPossibleDtcs() {
		return dtcs;
	}



}
