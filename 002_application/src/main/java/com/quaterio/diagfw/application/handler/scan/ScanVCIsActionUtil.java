/*
 * Prepares diagnostic data for a vehicle scan. filterBeforeRead prunes a data-record list against
 * a table of name patterns and excluded service kinds. Several create methods attach synthetic
 * composite records to devices of the active VCI, and the read methods hand back unstarted threads
 * that run diagnostic reads only when the project contains an engine control module. State is
 * shared through the project held by ProjectHandler.INSTANCE, whose VCIs, devices and record lists
 * these methods read and change, and through static flags on WindowAdvisor. The create methods
 * other than createVehicleModelNumber only reach devices whose record lists are already non-empty,
 * and updateHealthStatusValue only changes records already described as HealthStatus, such as the
 * one createHealthStatusValue adds.
 */
package com.quaterio.diagfw.application.handler.scan;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.quaterio.diagfw.application.WindowAdvisor;
import com.quaterio.diagfw.application.contribution.PossbleDTCs;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.utils.NavigationElement;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.core.CompositeDataRecordValue;
import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.impl.DataRecordImpl;
import com.quaterio.diagfw.model.datarecord.DataRecordFactory;
import com.quaterio.diagfw.model.datarecord.StringValue;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;

public class ScanVCIsActionUtil {

	/**
	 * Shared instance created when the class loads; the class has no instance fields, so all state
	 * these methods touch lives in the project model and in WindowAdvisor.
	 */
	public final static ScanVCIsActionUtil eInstance = new ScanVCIsActionUtil();

	/**
	 * This method traverse thru all given DataRecords and remove Data records not needed for data model
	 * 
	 * @param dataRecords
	 *            List
	 * @return List
	 */
	protected List<DataRecord> filterBeforeRead(List<DataRecord> dataRecords) {
		
		/*DataRecord's to be added for OTX files*/
		Set<String> localValues = addToSet("RW: Vehicle Identification Number",
				"Vehicle Identification Number", "Engine Serial Number",
				"RW: Engine Serial Number", "ModelNumber", "Customer Name",
				"Delivery Date", "Vehicle Hour Counter","Engine Total Hour", "BRP Assembly Number",
				"BRP Sw Number", "BRP Calibration Number",
				"Manufacturer Sw Number", "Manufacturer Hw Number",
				"Manufacturer Calibration Number", "Sw File Name",
				"Sw Release Date", "BRP Hw Number", "Type Of ECU",
				"ECU Serial Number", "BRP Assembly Number Revision",
				"RAW ECU Sw Number", "RAW ECU Sw Number Revision",
				"BRP Hw Number Revision", "BRP Boot Version",
				"CAN Vehicle Engine", "CAN Vehicle Model",
				"CAN Vehicle Platform", "CAN Vehicle Type",
				"CAN Vehicle Variant", "Suspension Low Position Calibration",
				"SHOT Offset", "SHOT Align State",
				"Last Minute History General.*",
				"Speed Ratio Calibration", "RPM Ratio Calibration",
				"Security Exchange Message Flag",
				"Suspension Low Position Calibration", "Minimum.*",
				"Maximum.*", "Time Spent In.*", "RPM-Profiles",
				"Real Time Clock", "Cylinder MAG Coefficients",
				"Cylinder PTO Coefficients", "Vehicle Speed Statistics",
				"Odometer.*", "HBB Status", ".*Variant Coding",
				"Logistic Programming 3", "Immobilizer Status",
				"Fingerprint", "Vehicle Model", "Roller Test", ".*Trip.*",
				"State Check Engine Warning Lamp",
				"State Limp Home Warning Lamp", "State Stop Switch",
				"State Start Switch", "Clutch Switch Active", 				
				"State Override Switch",
				"Intake Air Pressure", "Throttle Opening",
				"Transmission Position", "Ambient Pressure",
				"Exhaust Temperature", "Engine Temperature",
				"Clutch Pressure Sensor 1",
				"Additive Adaptive Lambda Correction.*", "Relative Air Charge",
				"Multiplicative Adaptive Lambda Correction.*",
				"Fast Average Of Lambda Control Factor.*",
				"Lambda Sensor State*", "STFT.*", "Ambient Temperature",
				"Atmospheric Pressure", "State Cruise Control",
				"Cruise Control Vehicle Speed Set Point",
				"Idle Speed Control Active", "TPS Learning Successful",
				"Steering Torque Offset", "Break-in Percent Remaining",
				"Parameter Coding 2", "Show Hours At Startup",
				"Actuator Disabled", "Vehicle Hour Counter",
				"GPS Clock Offset", "RW: Speed Ratio Constant",
				"Oil Pump Code", "Ignition Correction",
				"Heated Throttle Lever Ratio", "Ignition Offset",
				".*Language.*", ".*Unit.*", "RS Ignition Offset Copy 1",
				"Fuel Tank Calibration", "Dess Key Id Number.*",
				"Exchange Security Information",
				"Time Counter For \'Gizmo\' Connected",
				"Vehicle Hour - Counter When First 15kW Limit Deactivation",
				"Pline Offset Correction", "Digital Inputs",
				"Shift-Down To Long Counter", "Pline Slope Correction",
				"Clutch Error Table", "Vehicle Model", "DIN2", "DIN1",
				"Accumulator Solenoid Actuation", "DIN3",
				"Twist Grip Position From CAN",
				"Estimated Centrifugal Pressure", "RW: Boot Fingerprint",
				"Time Spend @ Clutch Temperature", "TCM Status Byte 3",
				"Shift Request State", "MISC", "Shifting Condition",
				"Potentiometer",
				"Temperature From Clutch Thermal Model",
				"Actual Ambient Temperature, From ECM",
				"State Machine Current State Info",
				"Clutch Pressure Sensor 2", "Offset Map For PClutch.",
				"Line Pressure Error Test Result Array",
				"MISC - Speed Sensor Interface",
				"Unsuccessful Shift-Down Counter", "Engine Speed From CAN",
				"MISC -", "Clutch Pressure Integrator Controller Output",
				"TCM Input Switch Status", "RW: Code Fingerprint",
				"Line Pressure Setpoint", "VFS Temperature Sensor",
				"MV: Shift Down And Shift Up Supply Out", "MISC (Y7)",
				"Driver Corrected Torque",
				"Accelerator Value Min To Auto Upshift",
				"Clutch Identification Slope", "Unsuccessful Shift-Up Counter",
				"RW: Data Fingerprint", "Driver Corrected Torque",
				"MISC - Speed Sensor Interface",
				"Shift State Machine Current State Info", "Clutch Cooling",
				"Line Pressure Slope For Valve Hydraulic Inverse Model",
				"Slope Map For Clutch", "MISC",
				"Rear Wheel Speed From VSS", "Shift-Up To Long Counter",
				"Successful Shift-Up Counter",
				"Actual Engine Temperature, From ECM",
				"Accelerator Value Max To Auto Downshift",
				"Clutch Pressure Solenoid Actuation",
				"Successful Shift-Down Counter",
				"Time Spend In Gear Position",
				"MISC - Speed Sensor Interface", "Overheat Counter",
				"Time Spend W. Oil Temperature", "MISC -",
				"Line Pressure Slope For Valve Hydraulic Inverse Model",
				"Engine Torque To Be Transmitted By Clutch",
				"Kiss Point Pressure", "Clutch Pressure Sensor 1",
				"VFS Temperature Sensor","Clutch Pressure Error Test Result Array","Accelerator Value Min To Auto Upshift",
				"Weighting Value Between Economic And\nPerformance Shift Map","LCD Mode",
				"RW: External Pressure Sensor", "System Byte.*",  "Configuration Byte 0 Raw", "Saved CDID Raw",
				"PCB Temperature", "ASW Diagnostic Data 7", "ECU State", "Cluster Configuration Flags", "Fuel Tank Volume",
				"Seadoo Learning And Rental Key Level");

		// Removal goes through the iterator so the list can shrink while it is walked. The
		// caller's list is changed in place and the same object is returned, so it must support
		// Iterator.remove; an unmodifiable list would throw UnsupportedOperationException.
		Iterator<DataRecord> iter = dataRecords.iterator();

		DataRecord dataRecord = null;
		while (iter.hasNext()) {

			dataRecord = iter.next();
			boolean isPatternFound = false;
			String shortName = dataRecord.getDiagServiceShortName();
			// Strips the first parenthesised part before matching, e.g. "Ambient Temperature
			// (ECM)" becomes "Ambient Temperature", which then matches that entry exactly.
			shortName = removeRegexUnsupportedValues(shortName);
			//check in case an MV DR
			if (shortName.contains("MV:") && dataRecord.getDiagServiceLongName() != null
					&& !dataRecord.getDiagServiceLongName().contains("RoutineResults")
					&& !dataRecord.getDiagServiceLongName().contains("InputOutputControl")
					&& !dataRecord.getDiagServiceLongName().contains("RoutineControl")) {
				// Names containing "MV:" are kept without consulting the pattern set, but still
				// only when the long name is present and contains none of the three excluded
				// service kinds.
				isPatternFound = true;
			} else if (shortName != null) {
				// Each entry is a regular expression checked with String.matches, which needs the
				// whole name to match: "Odometer Total" passes "Odometer.*", while "Total
				// Odometer" matches no entry. The loop does not stop at the first hit, and a later
				// miss never resets the flag, so one match is enough.
				for (String pattern : localValues) {
					try {
						// A matching name is still dropped when its long name is null or contains
						// RoutineResults, InputOutputControl or RoutineControl.
						if (shortName.matches(pattern) && dataRecord.getDiagServiceLongName() != null
								&& !dataRecord.getDiagServiceLongName()
										.contains("RoutineResults")
								&& !dataRecord.getDiagServiceLongName()
										.contains("InputOutputControl")
								&& !dataRecord.getDiagServiceLongName()
										.contains("RoutineControl")) {
							isPatternFound = true;
						}
					} catch (Exception e) {
						// A pattern that fails to compile makes matches throw; the failure is
						// logged, only that pattern is skipped, and the remaining patterns are
						// still tried.
						LOGGER.log(LoggerUtils.ERROR, "ERROR -During comparison with defined pattern.", e);
					}
				}
			}
			if (!isPatternFound) {
				// No accepted match means the record leaves the caller's list.
				iter.remove();
			}
		}
		return dataRecords;
	}

	/**
	 * Duplicates in the arguments collapse, and the pattern list repeats several entries such as
	 * "MISC" and "Vehicle Model". HashSet order is unspecified, which does not matter here because
	 * the filter only asks whether any pattern matched.
	 */
	private Set<String> addToSet(String ... values) {
		Set<String> localValues = new HashSet<String>();
		for (int i=0; i<values.length;i++){
			localValues.add(values[i]);
		}

		return localValues;
	}
	/**
	 * Removes the span from the first "(" to the first ")" inclusive, then trims, so only the
	 * first pair goes: "A (x) B (y)" becomes "A  B (y)". Names lacking either bracket come back
	 * unchanged.
	 */
	private String removeRegexUnsupportedValues(String diagServiceShortName) {
		if(diagServiceShortName.contains("(") && diagServiceShortName.contains(")")){
			StringBuilder builder = new StringBuilder(diagServiceShortName);
			int startIdx = builder.indexOf("(");
			int endIdx = builder.indexOf(")") + 1;
			return builder.replace(startIdx, endIdx,"").toString().trim();
		}
		return diagServiceShortName;		
	}

	/**
	 * Used as the short name, description and composite name of the record built by
	 * createCurrentKey, and as the parameter long name of two of its children.
	 */
	private static final String CURRENT_KEY = "Current Key";
	private static final Logger LOGGER = Logger.getLogger(ScanVCIsActionUtil.class.getName());	
	/**
	 * Returns at once. The work runs on a new thread started here, so the caller gets no handle to
	 * join, and repeated calls each start another thread.
	 */
	public void createVehicleModelNumber(IProgressMonitor monitor) {
		
		Thread thread = new Thread() {
			public void run() {
				long createModelNumberStart = System.currentTimeMillis();
				// With no active VCI the thread ends before logging anything.
				VCI activeVci = getActiveVCI();
				if (activeVci == null)
					return;
				for (Device device : activeVci.getAllDevices()) {
					// Only boot-flagged devices whose base variant name contains
					// "EngineControlModule" get the record. The START line is logged once per such
					// device, while END and SUM below are logged once after the loop, and SUM
					// measures from the thread's first timestamp.
					if (device.getBaseVariantName().contains("EngineControlModule") && device.isBootFlag()) {
						LOGGER.log(Level.FINE, new StringBuilder(
								"*****  Performance ***** - create model number START: ")
								.append(createModelNumberStart).toString());
						// A new record is made per device and per call, so calling again adds
						// another "Vehicle Model" record to the same list. Its short name equals
						// an exact entry in filterBeforeRead and its long name contains none of
						// the excluded service kinds, so it would pass that filter.
						DataRecord currentVehicleModelDR = CoreFactory.eINSTANCE
								.createDataRecord();
						currentVehicleModelDR.setDiagServiceShortName("Vehicle Model");
						currentVehicleModelDR.setDescription("Vehicle Model");
						currentVehicleModelDR.setDiagServiceDescription("PA_LocalIdentifier");
						currentVehicleModelDR.setDiagServiceLongName("DS_ReadDataByLocalIdentifier");
						
						CompositeDataRecordValue currentKeyCompositeDRV = CoreFactory.eINSTANCE
								.createCompositeDataRecordValue();
						currentKeyCompositeDRV.setName("Vehicle Model");	

						// The record holds a single string child whose value starts out as the
						// empty string.
						currentKeyCompositeDRV.getChildren().add(createStringDRVWithValues("PA_VehicleModel",
								"Vehicle Model", "PA_VehicleModel",""));
				
						currentVehicleModelDR.setDataRecordValue(currentKeyCompositeDRV);									
						device.getAvailableDataRecords().add(currentVehicleModelDR);
					}
				}

				long createVehicleModelStop = System.currentTimeMillis();
				LOGGER.log(Level.FINE, new StringBuilder("*****  Performance ***** - create vehicle model END: ").append(createVehicleModelStop).toString());
				LOGGER.log(Level.FINE, new StringBuilder("*****  Performance ***** - create vehicle model SUM: ").append(createVehicleModelStop - createModelNumberStart).append("ms").toString());
			}
		};
		thread.start();
	}
	
	/**
	 * Returns the thread unstarted, so the caller decides when it runs. When run, it does nothing
	 * unless projectContainsECM finds an engine control module; otherwise it asks
	 * IDiagnosticAPI_BRP to execute the "getAntiTheftStatus" OTX against every project device and
	 * update the model, with a null third argument.
	 */
	public Thread readImmobilizerStatus(){
		return new Thread(new Runnable() {
			
			@Override
			public void run() {							
				if(projectContainsECM()) {
					LOGGER.log(LoggerUtils.START,
							"START - executing OTX for reading anti-theft status ...");
					long start = System.currentTimeMillis();
					LOGGER.log(Level.FINE,
							new StringBuilder(
									"*****  Performance ***** - Reading anti-theft status START: ")
									.append(start).toString());
					try {
						IDiagnosticAPI_BRP.INSTANCE
								.readStringMapFromOTXAndUpdateModel("getAntiTheftStatus",
										ProjectHandler.INSTANCE.getProject()
												.getAllDevices(), null);
					} catch (TaskException e) {
						// Only TaskException and InterpretationFailures are caught and logged; an
						// unchecked exception from the call ends the thread without the END and
						// timing lines.
						LOGGER.log(LoggerUtils.ERROR, "ERROR - executing OTX for read anti-theft status.", e);
					} catch (InterpretationFailures e) {
						LOGGER.log(LoggerUtils.ERROR, "ERROR - executing OTX for read anti-theft status.", e);
					}
					// Timing is logged whether or not the call failed, since both catches fall
					// through to here.
					long end = System.currentTimeMillis();
					LOGGER.log(Level.FINE,
							new StringBuilder(
									"*****  Performance ***** - Reading anti-theft status END: ")
									.append(end).toString());
					// Elapsed wall-clock milliseconds, e.g. start 1000 and end 1250 give "250ms"
					// in the SUM line.
					long totalTime = (end - start);
					LOGGER.log(Level.FINE,
							new StringBuilder(
									"*****  Performance ***** - Reading anti-theft status SUM: ")
									.append(totalTime).append("ms").toString());
										
					LOGGER.log(LoggerUtils.END,
							"END - execiting OTX for reading anti-theft status.");
				}	
			}
	});
	}

	
	
	/**
	 * Same shape as readImmobilizerStatus but runs the "readLogisticProgrammingRAW" OTX; the
	 * returned thread is not started.
	 */
	public Thread readLP3Raw(){
		return new Thread(new Runnable() {
			
			@Override
			public void run() {	
				if(projectContainsECM()) {
					LOGGER.log(LoggerUtils.START,
							"START - executing OTX for reading LP3 Raw ...");
					long start = System.currentTimeMillis();
					try {
						LOGGER.log(Level.FINE,
								new StringBuilder(
										"*****  Performance ***** - Reading LP3 Raw START: ")
										.append(start).toString());
						IDiagnosticAPI_BRP.INSTANCE
								.readStringMapFromOTXAndUpdateModel(
										"readLogisticProgrammingRAW",
										ProjectHandler.INSTANCE.getProject()
												.getAllDevices(), null);
					} catch (TaskException e) {
						// A failure is logged and the thread carries on to log the END and SUM
						// timing.
						LOGGER.log(LoggerUtils.ERROR, "ERROR - executing OTX for LP3 Raw.", e);
					} catch (InterpretationFailures e) {
						LOGGER.log(LoggerUtils.ERROR, "ERROR - executing OTX for read LP3 Raw.", e);
					}
					long end = System.currentTimeMillis();
					LOGGER.log(Level.FINE,
							new StringBuilder(
									"*****  Performance ***** - Reading LP3 Raw END: ")
									.append(end).toString());
					long totalTime = (end - start);
					LOGGER.log(Level.FINE,
							new StringBuilder(
									"*****  Performance ***** - Reading LP3 Raw SUM: ")
									.append(totalTime).append("ms").toString());
										
					LOGGER.log(LoggerUtils.END,
							"END - execiting OTX for reading LP3 Raw.");
				}	
			}
		}); 
	}
	
	/**
	 * Unstarted thread that, when an engine control module is present, calls
	 * getAdditionalVehicleInfo with the name "getVehicleAdditionnalInfo" and all project devices,
	 * instead of the string-map read the other readers use.
	 */
	public Thread readLimpHomeRecord(){
		return new Thread(new Runnable() {
			
			@Override
			public void run() {	
				if(projectContainsECM()) {
					LOGGER.log(LoggerUtils.START,
							"START - executing OTX for reading getAdditionalVehicleInfo Raw ...");
					long start = System.currentTimeMillis();
					try {
						LOGGER.log(Level.FINE,
								new StringBuilder(
										"*****  Performance ***** - Reading getAdditionalVehicleInfo START: ")
										.append(start).toString());
						IDiagnosticAPI_BRP.INSTANCE
								.getAdditionalVehicleInfo(
										"getVehicleAdditionnalInfo",
										ProjectHandler.INSTANCE.getProject()
												.getAllDevices(), null);
					} catch (TaskException e) {
						LOGGER.log(LoggerUtils.ERROR, "ERROR - executing getAdditionalVehicleInfo.", e);
					} catch (InterpretationFailures e) {
						LOGGER.log(LoggerUtils.ERROR, "ERROR - executing getAdditionalVehicleInfo.", e);
					}
					long end = System.currentTimeMillis();
					LOGGER.log(Level.FINE,
							new StringBuilder(
									"*****  Performance ***** - getAdditionalVehicleInfo: ")
									.append(end).toString());
					long totalTime = (end - start);
					LOGGER.log(Level.FINE,
							new StringBuilder(
									"*****  Performance ***** - getAdditionalVehicleInfo")
									.append(totalTime).append("ms").toString());
										
					LOGGER.log(LoggerUtils.END,
							"END - getAdditionalVehicleInfo.");
				}
			}
			
		});
		
	}
	/**
	 * Unstarted thread gated on projectContainsECM like the others; its try block holds only the
	 * START log, and the broad catch logs any exception raised there.
	 */
	public Thread readDTCANDFF(){
		return new Thread(new Runnable() {
			
			@Override
			public void run() {							
				if(projectContainsECM()) {
					LOGGER.log(LoggerUtils.START,
							"START - executing OTX for reading ReadDTCAndFF  ...");
					long start = System.currentTimeMillis();
					try {
						LOGGER.log(Level.FINE,
								new StringBuilder(
										"*****  Performance ***** - Reading ReadDTCAndFF START: ")
										.append(start).toString());
					} catch (Exception ex) {
						LOGGER.log(
								LoggerUtils.ERROR,
								"Failed while trying to get ReadDTCAndFF faults from OTX", ex);
					}
					long end = System.currentTimeMillis();
					LOGGER.log(Level.FINE,
							new StringBuilder("*****  Performance ***** - ReadDTCAndFF: ")
									.append(end).toString());
					long totalTime = (end - start);
					LOGGER.log(Level.FINE,
							new StringBuilder(
									"*****  Performance ***** - ReadDTCAndFF")
									.append(totalTime).append("ms").toString());
					LOGGER.log(LoggerUtils.END,	"END - ReadDTCAndFF.");
						}	
			}
		});
	}
	
	/**
	 * Unstarted thread that delegates to PossbleDTCs.readPossibleDTCs when an engine control
	 * module is present.
	 */
	public Thread readPossibleDTCRecord(){
		return new Thread(new Runnable() {
			
			@Override
			public void run() {	
				if(projectContainsECM()) {
					LOGGER.log(LoggerUtils.START,
							"START - executing OTX for readPossibleDTCs ...");
					long start = System.currentTimeMillis();
					try {
						LOGGER.log(Level.FINE,
								new StringBuilder(
										"*****  Performance ***** - readPossibleDTCs START: ")
										.append(start).toString());
						PossbleDTCs.readPossibleDTCs();
					} catch (Exception e) {
						// Unlike the OTX readers this catches every Exception, so any failure
						// inside readPossibleDTCs is logged and the timing lines still follow.
						LOGGER.log(LoggerUtils.ERROR, "ERROR - executing OTX for readPossibleDTCs.", e);
					}
					long end = System.currentTimeMillis();
					LOGGER.log(Level.FINE,
							new StringBuilder(
									"*****  Performance ***** - readPossibleDTCs: ")
									.append(end).toString());
					long totalTime = (end - start);
					LOGGER.log(Level.FINE,
							new StringBuilder(
									"*****  Performance ***** - readPossibleDTCs SUM: ")
									.append(totalTime).append("ms").toString());
										
					LOGGER.log(LoggerUtils.END,
							"END - execiting OTX for reading readPossibleDTCs.");
				}	
			}
		}); 
	}
	
	
	/**
	 * Walks every device of the whole project, not just the active VCI, and tests the logical link
	 * name rather than the base variant name used elsewhere in this class. It returns true at the
	 * first device whose link name contains "EngineControlModule", and false for a project with no
	 * devices.
	 */
	private boolean projectContainsECM() {
		boolean flag = false;
		for(Device device : ProjectHandler.INSTANCE.getProject().getAllDevices()) {
			if(device.getLogicalLinkName().contains("EngineControlModule")) {
				flag = true;
				break;
			}
		}
		
		return flag;			

	}
	
	/**
	 * Builds one "Current Key" record with three empty string children and adds that same instance
	 * to each qualifying device, not a copy per device.
	 */
	public void createCurrentKey() {
		DataRecord currentKeyDR = CoreFactory.eINSTANCE
				.createDataRecord();
		currentKeyDR.setDiagServiceShortName(CURRENT_KEY);
		currentKeyDR.setDescription(CURRENT_KEY);
		CompositeDataRecordValue currentKeyCompositeDRV = CoreFactory.eINSTANCE
				.createCompositeDataRecordValue();
		currentKeyCompositeDRV.setName(CURRENT_KEY);	

		currentKeyCompositeDRV.getChildren().add(createStringDRVWithValues("PA_KeyTypes",
				CURRENT_KEY, "PA_CurrentKeyTypes",""));
		currentKeyCompositeDRV.getChildren().add(createStringDRVWithValues("PA_Index",
				"CurrentKey", "PA_CurrentKeyIndex",""));
		currentKeyCompositeDRV.getChildren().add(createStringDRVWithValues("PA_KeySerialNumber",
				CURRENT_KEY, "PA_CurrentKeySerialNumber",""));
				
		currentKeyDR.setDataRecordValue(currentKeyCompositeDRV);
		
		
		VCI activeVci = getActiveVCI();
		if (activeVci != null) {
			for (Device device : activeVci.getAllDevices()) {
				// A device qualifies only if its record list exists and already holds at least one
				// record, so this must run after the device's records are populated; devices with
				// an empty list get nothing. Each call adds another record.
				if(device!=null && device.getAvailableDataRecords()!=null && device.getBaseVariantName().contains(
						"EngineControlModule")
						&& !device.getAvailableDataRecords().isEmpty() && currentKeyDR!=null){
					device.getAvailableDataRecords().add(currentKeyDR);
				}
			}
		}
	
	}
		
	/**
	 * Unlike createCurrentKey, a separate "Detection Pressures" record is built for each
	 * qualifying VehicleControlModule device, again only when its record list is non-empty.
	 */
	public void createVCMCustomRecords() {
		VCI activeVci = getActiveVCI();
		if (activeVci != null) {
			for (Device device : activeVci.getAllDevices()) {			
				if(device!=null && device.getAvailableDataRecords()!=null && device.getBaseVariantName().contains("VehicleControlModule") && !device.getAvailableDataRecords().isEmpty()){
					DataRecord customDR = CoreFactory.eINSTANCE.createDataRecord();
					customDR.setDiagServiceShortName("Detection Pressures");
					customDR.setDescription("Detection Pressures");
					CompositeDataRecordValue customDRV = CoreFactory.eINSTANCE.createCompositeDataRecordValue();
					customDRV.setName("Detection Pressures");
					// Five string children, all starting with empty values; for each one the name
					// and the parameter short name are the same string.
					customDRV.getChildren().add(createStringDRVWithValues("PA_BrakeLightSwitchSaved1",
							"Detection Pressures", "PA_BrakeLightSwitchSaved1",""));
					customDRV.getChildren().add(createStringDRVWithValues("PA_LowPressureSwitchSaved1",
							"Detection Pressures", "PA_LowPressureSwitchSaved1",""));
					customDRV.getChildren().add(createStringDRVWithValues("PA_BrakeLightSwitchFrontSaved2",
							"Detection Pressures", "PA_BrakeLightSwitchFrontSaved2",""));
					customDRV.getChildren().add(createStringDRVWithValues("PA_BrakeLightSwitchRearSaved2",
							"Detection Pressures", "PA_BrakeLightSwitchRearSaved2",""));
					customDRV.getChildren().add(createStringDRVWithValues("PA_BrakeLightSwitchSaved3",
							"Detection Pressures", "PA_BrakeLightSwitchSaved3",""));
					customDR.setDataRecordValue(customDRV);
				
					device.getAvailableDataRecords().add(customDR);
				}			
			}
		}
	
	}
	
	/**
	 * An empty map leaves the model untouched, while a non-empty map whose entries are all false
	 * still yields a HealthStatus record with no children.
	 */
	public void createHealthStatusValue( Map<NavigationElement, Boolean> mapHandleMismatch ) {
		
		if (!mapHandleMismatch.isEmpty()) {
			DataRecord healthStatusDR = CoreFactory.eINSTANCE
					.createDataRecord();
			healthStatusDR.setDiagServiceShortName("HealthStatus");
			healthStatusDR.setDescription("HealthStatus");
			CompositeDataRecordValue healthStatusCompositeDRV = CoreFactory.eINSTANCE
					.createCompositeDataRecordValue();
			healthStatusCompositeDRV.setName("HealthStatus");
			
			for (Map.Entry<NavigationElement, Boolean> healthElement : mapHandleMismatch
					.entrySet()) {
				// Only true entries become children, each named after the key's name with the
				// value "true"; e.g. {A=true, B=false} gives one child "A" = "true".
				if (healthElement.getValue() != false)
					healthStatusCompositeDRV.getChildren().add(
							createStringDRVWithValues(
									healthElement.getKey().name, "HealthStatus",
									healthElement.getKey().name, String
											.valueOf(healthElement.getValue())));
			}
			healthStatusDR.setDataRecordValue(healthStatusCompositeDRV);		
			
			// The single record instance is shared by every engine control module device with a
			// non-empty record list, so when updateHealthStatusValue changes its children the
			// change shows through all of them.
			VCI activeVci = getActiveVCI();
			if (activeVci != null) {
				for (Device device : activeVci.getAllDevices()) {
					if(device!=null && device.getAvailableDataRecords()!=null && device.getBaseVariantName().contains(
							"EngineControlModule")
							&& !device.getAvailableDataRecords().isEmpty() && healthStatusDR!=null){
						device.getAvailableDataRecords().add(healthStatusDR);
					}
				}
			}
		}
	}
	
	/**
	 * Returns the first VCI in project order whose isActive is true, or null when the list is
	 * empty or none is active; callers check for null before touching devices.
	 */
	VCI getActiveVCI() {
		List<VCI> vcis = ProjectHandler.INSTANCE.getProject().getVcis();

		if (!vcis.isEmpty()) {
			for (VCI vci : vcis) {
				if (vci.isActive()) {
					return vci;
				}
			}
		}
		return null;
	}

	/**
	 * Builds a string value that is not yet attached anywhere; callers add it to a composite's
	 * children.
	 */
	StringValue createStringDRVWithValues(String name, String paramLongName,
			String paramShortName,String value) {
		StringValue internalDRV = DataRecordFactory.eINSTANCE
				.createStringValue();
		internalDRV.setName(name);
		internalDRV.setParameterLongName(paramLongName);
		internalDRV.setParameterShortName(paramShortName);		
		internalDRV.setValue(value);							
		return internalDRV;
	}

	/**
	 * Rewrites the children of existing records described as HealthStatus rather than creating
	 * one, so with no such record nothing happens. Unlike createHealthStatusValue, an empty map
	 * here clears the children.
	 */
	public void updateHealthStatusValue(Map<NavigationElement, Boolean> mapHandleMismatch) {
		if(mapHandleMismatch==null)
			return ;
		
		final VCI activeVci = getActiveVCI();
		if (activeVci == null)
			return;
		String paramName ="";

		for (Device device : activeVci.getAllDevices()) {
			if (device.getBaseVariantName().contains("EngineControlModule")) {
				for (DataRecord dr : device.getAvailableDataRecords()) {
					// Matches on a description containing "HealthStatus", which is how
					// createHealthStatusValue labels its record.
					if (dr.getDescription().contains("HealthStatus")) {
						// The cast requires the record to be a DataRecordImpl; any other
						// implementation would throw ClassCastException here.
						Object value = ((DataRecordImpl) dr).getDataRecordValue();
						if (value != null) {
							if (value instanceof CompositeDataRecordValue) {
								CompositeDataRecordValue compositeDataRecordValue = (CompositeDataRecordValue) value;
								// Old children are dropped before rebuilding, so entries now false
								// or absent disappear. A record shared by several devices is
								// rebuilt once per device, with the same result each time.
								compositeDataRecordValue.getChildren().clear();

								for (Map.Entry<NavigationElement, Boolean> selectedEelement : mapHandleMismatch
										.entrySet()) {
									
									if (selectedEelement.getValue() != false) {
										paramName = selectedEelement.getKey().name;					
										compositeDataRecordValue.getChildren().add(
												createStringDRVWithValues(paramName, "HealthStatus",
														paramName, Boolean.toString(selectedEelement.getValue())));
									}
								}						
								// Sets back the same composite object that was just changed in
								// place.
								dr.setDataRecordValue(compositeDataRecordValue);
							}
						}
					}
				}
			}
		}
	
	}


	/**
	 * Resets eight static flags of WindowAdvisor to fixed start values, five to true and three to
	 * false. Because the flags are static, this affects every reader of WindowAdvisor.
	 */
	public void reInitializeVCMStaticVariables(){
		WindowAdvisor.isBlsPressure = true;
		WindowAdvisor.isLpsPressure  = true;
		WindowAdvisor.valueFlagLabel = false;
		
		WindowAdvisor.isFrontFirst = true;
		WindowAdvisor.isRearFirst = true;
		WindowAdvisor.valueFlagLabel2 = false;
		
		WindowAdvisor.blsDetectionPressureValueFlag = true;
		WindowAdvisor.brakeLightSwitchValueFlag = false;
	}
	
	
}
