/*
 * Collects diagnostic trouble code details for every device of the current project into static
 * lists and maps, and answers lookups on them. readPossibleDTCs gets a parameter from a file in
 * offline mode, or from the vehicle interface by reading or clearing DTCs. It parses that
 * parameter per device and fills the side maps, keyed by device name plus "_" plus DTC id, while
 * dtcHashMap is keyed by device name plus "_" plus the displayed trouble code. The getters and
 * checkDTCVisibility read these maps, clearAllData empties every list and map, and
 * refersheDTCModel walks the project's device errors.
 */
package com.quaterio.diagfw.application.contribution;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.jalsazo.otx.interpreter_1_0_0.values.ParameterValue;
import com.jalsazo.otx.interpreter_1_0_0.values.core.WMap;
import com.quaterio.diagfw.application.ApplicationEditorAdvisor;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.DTCData;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.diagnosticapi.otx.utils.ExecutionModeEnum;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.dtc.DTC;
import com.quaterio.diagfw.model.dtc.FreezeFrame;
import com.quaterio.diagfw.model.util.ProjectHandler;
import com.quaterio.license.exception.PlatformSetupException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.common.util.EList;

public class ActiveDTCFile {

	/**
	 * Grows with each read and only clearAllData empties it, so repeated reads without clearing
	 * keep earlier entries alongside new ones.
	 */
	private static List<DTCData> dtcs = new ArrayList<DTCData>();

	static IObservableValue dtcTablesource;

	static HashMap<String, String> possibleCausesHashMap = new HashMap<String, String>();
	static HashMap<String, String> visibilityHashMap = new HashMap<String, String>();
	static HashMap<String, String> serviceActionHashMap = new HashMap<String, String>();
	static HashMap<String, String> dfcHashMap = new HashMap<String, String>();
	static HashMap<String, String> detailedDescriptionHashMap = new HashMap<String, String>();

	static HashMap<String, DTCData> dtcHashMap = new HashMap<String, DTCData>();

	public static final String ID = "com.quaterio.diagfw.application.view.faults.PossibleDTCs";

	/**
	 * Zero means not yet loaded; see getUserAuthorisationLevel.
	 */
	private static int userAuthorisationLevel = 0;
	private static List<Device> deviceList;

	public static void ActiveDTCFile() {

		getUserAuthorisationLevel();

	}

	private static final Logger LOGGER = Logger.getLogger("PossibleDTC");

	private static void getUserAuthorisationLevel() {
		try {

			// The level is copied only once: after a non-zero value is cached, later changes to
			// ApplicationEditorAdvisor.authorizationLevel are not picked up here.
			if (userAuthorisationLevel == 0) {
				userAuthorisationLevel = ApplicationEditorAdvisor.authorizationLevel;
			}

		} catch (PlatformSetupException pse) {
			LOGGER.log(Level.FINE, "Error while getting user authorization level.", pse);
		}

	}

	public static void clearAllData() {

		try {

			possibleCausesHashMap.clear();
			serviceActionHashMap.clear();
			dfcHashMap.clear();
			dtcHashMap.clear();
			detailedDescriptionHashMap.clear();
			dtcs.clear();
			visibilityHashMap.clear();

		} catch (Exception ex) {
			LOGGER.log(LoggerUtils.ERROR, "Failed while trying to get Active faults details from OTX", ex);
		}
	}

	public static void readPossibleDTCs() {
		boolean isFromClearDTC = false;
		readPossibleDTCs(isFromClearDTC);
	}

	public static void readPossibleDTCs(boolean isFromClearDTC) {
		
		try {

			ParameterValue param = null;
			// Offline mode reads the stored DTC parameter from file. Online mode runs either the
			// read or the clear service on all project devices with the current authorization
			// level, and both results are parsed the same way below.
			if (!VciSourceProvider.INSTANCE.isVciMode()) {
			/********** OFFLINE MODE *********/

			// set executionparameter to FILE Mode
			IDiagnosticAPI_BRP.INSTANCE.setExecutionMode(ExecutionModeEnum.FILE);

			// get possible DTCs parameter
			param = PossbleDTCs.getDTCParameter();

			} else {
			// set executionparameter to VCI Mode
			IDiagnosticAPI_BRP.INSTANCE.setExecutionMode(ExecutionModeEnum.VCI);

			/********** ONLINE MODE **********/

			// execute Read DTC and FF, or clear DTCs
			if (!isFromClearDTC) {
				param = IDiagnosticAPI_BRP.INSTANCE.ReadDTCAndFF(
						ProjectHandler.INSTANCE.getProject().getAllDevices(),
						"readDTCAndFF",
						ApplicationEditorAdvisor.authorizationLevel);
			} else {
				param = IDiagnosticAPI_BRP.INSTANCE.clearDTCs(
						ProjectHandler.INSTANCE.getProject().getAllDevices(),
						"clearOccuredFaultV2",
						ApplicationEditorAdvisor.authorizationLevel);
			}

			}

			deviceList = new ArrayList<Device>(ProjectHandler.INSTANCE.getProject().getAllDevices());

			// The expected shape is a map from ECU variant name to a map from DTC id to a map of
			// detail key to text. Any other value skips parsing, but the model refresh still runs.
			Object obj = param.getValue();
			if (obj instanceof WMap) {
			WMap<String, WMap<String, WMap<String, String>>> deviceMap = (WMap<String, WMap<String, WMap<String, String>>>) param
			.getValue();
			for (int i = 0; i < deviceList.size(); i++) {
				// A failure while handling one device is logged at FINEST and parsing moves on to
				// the next device.
				try {
					WMap<String, WMap<String, String>> dtcMap = deviceMap
							.get(deviceList.get(i).getEcuVariantName());

					Set<Entry<String, WMap<String, String>>> dtcMapEntry = dtcMap.entrySet();
					for (Map.Entry<String, WMap<String, String>> drMapEntry : dtcMapEntry) {

					WMap<String, String> dtcDatails = drMapEntry.getValue();
					// One DTCData is built per DTC id and added even when none of its detail keys
					// is recognised.
					DTCData dtc = new DTCData();
					for (Map.Entry<String, String> dtcDetailsEntry : dtcDatails
							.entrySet()) {

						try {
							if (dtcDetailsEntry != null) {

								dtc.setParent(deviceList.get(i));
								dtc.setID(drMapEntry.getKey());

								// Keys other than the five checked here are ignored. For device
								// name "ECU1" and DTC id "P0100", the side maps use the key
								// "ECU1_P0100".
								if (dtcDetailsEntry.getKey().equals("DTC_CAUSE")) {
									possibleCausesHashMap.put(deviceList.get(i)
											.getDeviceName()
											+ "_" + drMapEntry.getKey(),
													dtcDetailsEntry.getValue());
								}

								if (dtcDetailsEntry.getKey().equals("DTC_DISPLAY_TROUBLE_CODE")) {
									dtc.setName(dtcDetailsEntry.getValue());
								}

								if (dtcDetailsEntry.getKey().equals("DTC_DESCRIPTION")) {
									dtc.setDescription(dtcDetailsEntry
											.getValue());
								}

								if (dtcDetailsEntry.getKey().equals("DTC_DETAILED_DESCRIPTION")) {
									detailedDescriptionHashMap.put(deviceList.get(i)
											.getDeviceName()
											+ "_" + drMapEntry.getKey(),
													dtcDetailsEntry.getValue());
								}

								if (dtcDetailsEntry.getKey().equals("DTC_ACTION")) {
									serviceActionHashMap.put(deviceList.get(i)
											.getDeviceName()
											+ "_" + drMapEntry.getKey(),
													dtcDetailsEntry.getValue());
								}

								if (dtcDetailsEntry.getKey().equals("DTC_VISIBILITY")) {
									visibilityHashMap.put(deviceList.get(i)
											.getDeviceName()
											+ "_" + drMapEntry.getKey(),
													dtcDetailsEntry.getValue());
								}

							}
						} catch (Exception e) {

							LOGGER.finest("ERROR - executing ActiveDTC readPossibleDTCs. device Name" + e.getMessage());
						}
					}
					dtcs.add(dtc);

					// Keyed by the display trouble code rather than the id, so two DTCs of one
					// device with the same code leave only the later one in this map.
					dtcHashMap.put(deviceList.get(i).getDeviceName() + "_"
							+ dtc.getName(), dtc);
					}

				} catch (Exception ex) {
					LOGGER.finest("ERROR - executing ActiveDTC readPossibleDTCs. device Name" + ex.getMessage());
				}

			}

			}
			refersheDTCModel();

		} catch (TaskException e) {
			LOGGER.log(LoggerUtils.ERROR, "ERROR - executing ReadDTCAndFF.", e);
		} catch (InterpretationFailures e) {
			LOGGER.log(LoggerUtils.ERROR, "ERROR - executing ReadDTCAndFF.", e);
		}

	}	

	/**
	 * Casts every error of every device to DTC, so a non-DTC error raises ClassCastException; each
	 * status is read and written back with the same value.
	 */
	public static void refersheDTCModel() {

		for (Device device : ProjectHandler.INSTANCE.getProject().getAllDevices()) {

			if (!device.getErrors().isEmpty()) {

				for (com.quaterio.diagfw.model.core.Error error : device.getErrors()) {

					int status = ((DTC)error).getStatus();

					((DTC) error).setStatus(status);

				}

			}

		}

	}




	public static DTCData getDtc(String key) {
		// Returns null for unknown keys, while the string getters below return an empty string.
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
		if (possibleCausesHashMap.containsKey(key))
			return possibleCausesHashMap.get(key);
		else
			return "";
	}

	public static String getDFC(String key) {
		if (dfcHashMap.containsKey(key))
			return dfcHashMap.get(key);
		else
			return "";
	}

	public static String getDetailedDescription(String key) {
		if (detailedDescriptionHashMap.containsKey(key))
			return detailedDescriptionHashMap.get(key);
		else
			return "";
	}

	/**
	 * Public is always visible, Engineering needs an authorization level of at least 270, and
	 * Developer at least 280, with the level names compared without regard to case. A missing key
	 * or any other level gives false. For example, level 275 sees Public and Engineering entries
	 * but not Developer ones.
	 */
	public static boolean checkDTCVisibility(String key) {

		String visibilityLevel = null;
		boolean isVisible = false;

		if (visibilityHashMap.containsKey(key)) {

			visibilityLevel = visibilityHashMap.get(key);

			if (visibilityLevel.equalsIgnoreCase("Public"))
				isVisible = true;
			else if (visibilityLevel.equalsIgnoreCase("Engineering")) {
				if (ApplicationEditorAdvisor.authorizationLevel >= 270)
					isVisible = true;
				
			} else if (visibilityLevel.equalsIgnoreCase("Developer")) {

				if(ApplicationEditorAdvisor.authorizationLevel >= 280)
					isVisible = true;
				
			}

		}
		return isVisible;

	}

	public static HashMap<String, String> GetServiceActionMap() {
		// Returns the live map, so callers see later reads and clears and can modify it.
		return serviceActionHashMap;
	}

	public static HashMap<String, String> GetPossibleCausesMap() {
		return possibleCausesHashMap;
	}

	public static List<DTCData> getPossibleDtcs() {
		// The live list is returned, not a copy.
		return dtcs;
	}

	public static String getUmidText(DTC dtc){
	
		String umid="";
		// The monitoring id is looked up only in offline mode; in VCI mode the result is always
		// empty.
		if (!VciSourceProvider.INSTANCE.isVciMode()) {
			EList<FreezeFrame> ffList = dtc.getFreezeFrames();
		   for (int j = 0; j < ffList.size(); j++) {
			   EList<DataRecordValue<?>> ffDataRecord = ffList.get(j).getProperties();
			   for (int k = 0; k < ffDataRecord.size(); k++) {
		    	if(ffDataRecord.get(k).getName().contains("PA_MonitoringID")
		    		  && ffDataRecord.get(k).getValue() instanceof Integer){
		    	  int value = (Integer) ffDataRecord.get(k).getValue();
		    	  // Formats as at least four lowercase hex digits, upper-cased on return: 255
		    	  // becomes "00ff" and the method returns "_00FF". The break leaves only the inner
		    	  // loop, so a match in a later freeze frame overwrites an earlier one.
		    	  umid = String.format("%04x", value);
		    	  break;
		       }
		      }
		    }
		   if(umid!=""){
		   umid = "_"+umid;
		   }
		}
		
		
		return umid.toUpperCase();
	}
	
}
