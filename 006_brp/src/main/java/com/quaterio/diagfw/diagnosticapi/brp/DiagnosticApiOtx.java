/*
 * Runs OTX sequences against connected ECUs and writes their results back into the project's
 * device model. Most operations follow one pattern: they declare typed ParameterValue outputs and
 * build an OTXExecuter over otxExecuterService and the interpreter adapter that init assigns. They
 * then call operationsBeforeOtxExecution, often push CDID-derived context variables, and execute a
 * sequence whose name is used as is when it contains '#' and is otherwise prefixed with
 * SPECIFICS_API_PATH or COMMON_API_PATH. Finally they parse the returned nested WMaps into data
 * records, DTCs or freeze frames and call operationsAfterOtxExecution. setCDIDContextVariables
 * clears and refills the shared static IDiagnosticAPI_BRP.contextVariables map from the CDID
 * record of the device picked by cdidDeviceList order, matched against the engineering database.
 * The key-reading sequences fill keysList and ecuLogicalLinkForKeys for later getters.
 */
package com.quaterio.diagfw.diagnosticapi.brp;

import com.jalsazo.otx.beans_1_0_0.Parameter;
import com.jalsazo.otx.beans_1_0_0Ext.utils.impl.OtxDataType;
import com.jalsazo.otx.interpreter.adapter.EnvironmentAdapter;
import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.jalsazo.otx.interpreter_1_0_0.values.ParameterValue;
import com.jalsazo.otx.interpreter_1_0_0.values.core.WList;
import com.jalsazo.otx.interpreter_1_0_0.values.core.WMap;
import com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.WParameter;
import com.jalsazo.rtmanager.client.srv.OtxExecuterService;
import com.jalsazo.rtmanager.shared.RuntimeManagerLocal;
import com.quaterio.appfw.basemodel.MetaData;
import com.quaterio.brp.edb.Attribute;
import com.quaterio.brp.edb.BitAttribute;
import com.quaterio.brp.edb.DynamicAttribute;
import com.quaterio.brp.edb.EngineeringDB;
import com.quaterio.brp.edb.Product;
import com.quaterio.brp.edb.api.EdbApi;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.utils.EdbHandler;
import com.quaterio.diagfw.diagnosticapi.messages.Messages;
import com.quaterio.diagfw.diagnosticapi.otx.InterpreterCompositeAdapter;
import com.quaterio.diagfw.diagnosticapi.otx.OTXExecuter;
import com.quaterio.diagfw.diagnosticapi.otx.utils.ExecutionModeEnum;
import com.quaterio.diagfw.diagnosticapi.otx.utils.UnitConverter;
import com.quaterio.diagfw.model.core.CompositeDataRecordValue;
import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.datarecord.DataRecordFactory;
import com.quaterio.diagfw.model.datarecord.StringValue;
import com.quaterio.diagfw.model.datarecord.Value;
import com.quaterio.diagfw.model.dtc.DTC;
import com.quaterio.diagfw.model.dtc.DtcFactory;
import com.quaterio.diagfw.model.dtc.FreezeFrame;
import com.quaterio.diagfw.model.metadataEcore.impl.AppInfoImpl;
import com.quaterio.diagfw.model.metadataEcore.impl.OdxDataInfoImpl;
import com.quaterio.diagfw.model.metadataEcore.impl.OtxDataInfoImpl;
import com.quaterio.diagfw.model.metadataEcore.impl.VersionInfoImpl;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;

/**
 * Fields and helpers used below but not declared here, such as otxProject, paramListener,
 * executionModeEnum, mapOfLinks, getAllOfComChannels, getSelectedComChannels, parseStringMap and
 * the before and after hooks, come from the superclass or from IDiagnosticAPI_BRP;
 * contextVariables is the interface's static map, so every instance shares it.
 */
public class DiagnosticApiOtx extends com.quaterio.diagfw.diagnosticapi.otx.DiagnosticApiOtx implements IDiagnosticAPI_BRP {

		
	private static final Logger LOGGER = Logger.getLogger(DiagnosticApiOtx.class.getName());
	
	/**
	 * Prefix added to a bare sequence name, so "readLastMaintenance" runs as
	 * "com.specifics.Api#readLastMaintenance"; a name that already contains '#' is passed through
	 * unchanged by the ternaries below.
	 */
	protected static final String SPECIFICS_API_PATH = "com.specifics.Api#";
	/**
	 * Prefix used by ReadDTCAndFF unconditionally and by readStringMapFromOTX and
	 * readDTCOfflineFromOTX for names without '#', so getPossibleDTCs also resolves against it.
	 */
	protected static final String COMMON_API_PATH = "com.diagnostics.Api#";
	
	
	/**
	 * getDevice walks this list in order and, for each entry, scans all project devices, so list
	 * position sets priority: an EngineControlModule device is chosen over a VIPCluster device
	 * even when the VIPCluster appears first in the project.
	 */
	public static final List<String> cdidDeviceList = new ArrayList<String>(Arrays.asList("EngineControlModule", "VIPCluster", "ClusterModule_ClassB","FrontDiff")); 
	  
	//Need defined order EngineControlModule  VIPCluster ClusterModule_ClassB FrontDiff

	

	public DiagnosticApiOtx(String workingDir, OtxExecuterService otxService) {
		// Only hands both arguments to the generic OTX API; the interpreter adapter is not built
		// until init runs.
		super(workingDir, otxService);
	}
	
	/**
	 * Default pattern for the ECU holding keys; readKeysListOnline and readEcuForKeystring
	 * overwrite it with the last inner value their result map yields, and getEcuLogicallinkForKeys
	 * returns whatever was stored last.
	 */
	private String ecuLogicalLinkForKeys = ".*EngineControlModule.*";
	/**
	 * Accumulates key entries across calls to the two key-reading methods; nothing here clears it,
	 * so a key reported again replaces its earlier value, and getKeys returns this same map
	 * object.
	 */
	private HashMap<String,String> keysList = new HashMap<String,String>();
	
	/**
	 * @see com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP#init(IProgressMonitor, String, String, String)
	 */
	@Override
	public void init(IProgressMonitor progressMonitor, final String vci, String xwtFileName, String workingDir)  
			throws TaskException {
		// START is a log level not declared here; the timings logged at FINE below measure only
		// the runtime-manager setup.
		LOGGER.log(START, "START - init ...");
		
		long startInitDiagRTM = System.currentTimeMillis();
		LOGGER.log(Level.FINE, "*****  Performance ***** - Init DiagAPI_BRP - init RuntimeManagerLocal START: " 
					+ startInitDiagRTM);		
		
		//try to connect to RT
		if (rtConnectionService == null){
			// connectRT is attempted once; if it still leaves rtConnectionService null, the next
			// check throws instead of continuing.
			connectRT();
		}
		
		//check other pre-conditions
		if (rtConnectionService == null){
			// Both services must exist before initRTConnectionService, since it and the executers
			// created later depend on them.
			LOGGER.log(Level.SEVERE, "rtConnectionService == null");
			throw new TaskException("rtConnectionService == null");
		}
		
		if (otxExecuterService == null){
			LOGGER.log(Level.SEVERE, "otxExecuterService == null");
			throw new TaskException("otxExecuterService == null");
		}				
		
		//initialize connection to OTX server		
		initRTConnectionService(progressMonitor, vci, xwtFileName, workingDir);	
		
		try {
			// The direct access object must be a RuntimeManagerLocal; a ClassCastException here
			// falls into the catch below and surfaces as a TaskException.
			RuntimeManagerLocal rtm = (RuntimeManagerLocal) rtConnectionService.getDirectAccess();
			// The working directory is resolved from otxProject on each call rather than captured
			// now, so it follows whichever source container the project has when the interpreter
			// asks.
			EnvironmentAdapter envAdapter = new EnvironmentAdapter() {
				
				public File getWorkingDirectory() {						
					return otxProject.getFileManager().getContainer().getSourceContainer();
				}
			};
			
			// Every OTXExecuter built later receives this adapter, so init has to succeed before
			// any sequence can run with a valid interpreter.
			xwtInterpreterCompositeAdaper = new InterpreterCompositeAdapter("diagfw", envAdapter, rtm);			
						
			// The diagnostic sequence map is cleared if any values are present
			if(mapOfLinks != null){
				// Dropping old entries keeps links resolved under a previous connection from being
				// reused after re-initialisation.
				mapOfLinks.clear();
			}			
			
			long endInitDiagRTM = System.currentTimeMillis();
			LOGGER.log(Level.FINE, "*****  Performance ***** - Init DiagAPI_BRP - init RuntimeManagerLocal END: " + endInitDiagRTM);
			LOGGER.log(Level.FINE, "*****  Performance ***** - Init DiagAPI_BRP - init RuntimeManagerLocal SUM: " 
					+ (endInitDiagRTM - startInitDiagRTM) + "ms");
			
		} catch (Exception e) {
			// Any exception from the setup block is logged and rethrown as TaskException with the
			// cause attached, so callers handle a single checked type.
			LOGGER.log(Level.SEVERE, "Error extracting zip file.", e);
			throw new TaskException("Error extracting zip file.", e);
		} //catch
		
		LOGGER.log(Level.FINEST, "END - init.");
	} //init

	/**
	 * Runs resetLastMaintenance with userID as maintenanceDoneBy and updates the model from the
	 * returned map; execution failures are only logged, and the after-hook runs on both success
	 * and failure because it sits outside the try.
	 */
	@Override
	public void resetLastMaintenance(String userID, EList<Device> deviceList) {
		LOGGER.log(Level.FINEST,"START - resetLastMaintenance ...");
		ParameterValue userParam = new ParameterValue("maintenanceDoneBy", userID);
		// Output shape map<ECU variant name, map<data-record name, Parameter>>, which is the shape
		// parseParameterMapAndUpdateModel walks.
		OtxDataType mapresult = OtxDataType.Util.createGenericMap(OtxDataType.String,
				OtxDataType.Util.createGenericMap(OtxDataType.String,
						OtxDataType.Parameter));
		// The ParameterValue is created with a type only; the sequence supplies its value, which
		// is read back after execute returns.
		ParameterValue otxResult = new ParameterValue("mapOfKeyParam", mapresult);
  
		OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService, xwtInterpreterCompositeAdaper);
		try {
			otxExecuter.init();
			// The before-hook runs first and the CDID variables are pushed after it, so both are
			// on the executer when execute starts.
			operationsBeforeOtxExecution("resetLastMaintenance", otxExecuter);
			setCDIDContextVariables(otxExecuter);
			otxExecuter.execute(otxProject, SPECIFICS_API_PATH + "resetLastMaintenance",paramListener,
					new ParameterValue[] { userParam, getAllOfComChannels(deviceList), getSelectedComChannels(null), otxResult });
			LOGGER.finest("resetLastMaintenance: OTX Sequence resetLastMaintenance result: "+ otxResult);
			// Only devices whose ECU variant name equals a top-level key of the result receive
			// updates.
			parseParameterMapAndUpdateModel(otxResult, deviceList, false);
		} catch (TaskException e) {
			LOGGER.log(Level.SEVERE,"Error at executing OTX.", e);
		} catch (InterpretationFailures e) {
			LOGGER.log(Level.SEVERE,"Error at executing OTX.", e);
		} finally {
			// Clearing the local reference has no effect on the sequence, which has already
			// finished.
			otxExecuter = null;
		}
		LOGGER.log(Level.FINEST, "END - resetLastMaintenance.");
		operationsAfterOtxExecution("resetLastMaintenance");
	}

	/**
	 * Same flow as resetLastMaintenance but with no user input parameter; it passes the device
	 * channels and the result map, then updates matching devices.
	 */
	@Override
	public void readLastMaintenance(EList<Device> deviceList) {
		LOGGER.log(Level.FINEST,"START - resetLastMaintenance ...");
		OtxDataType mapresult = OtxDataType.Util.createGenericMap(OtxDataType.String,
				OtxDataType.Util.createGenericMap(OtxDataType.String,
						OtxDataType.Parameter));
		ParameterValue otxResult = new ParameterValue("mapOfKeyParam", mapresult);
  
		OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService, xwtInterpreterCompositeAdaper);
		try {
			otxExecuter.init();
			// The before-hook is keyed by the sequence name so per-sequence preparation in the
			// superclass can match it.
			operationsBeforeOtxExecution("readLastMaintenance", otxExecuter);
			setCDIDContextVariables(otxExecuter);
			otxExecuter.execute(otxProject, SPECIFICS_API_PATH + "readLastMaintenance",paramListener,
					new ParameterValue[] {  getAllOfComChannels(deviceList), getSelectedComChannels(null), otxResult });
			LOGGER.finest("readLastMaintenance: OTX Sequence resetLastMaintenance result: "+ otxResult);
			parseParameterMapAndUpdateModel(otxResult, deviceList, false);
		} catch (TaskException e) {
			LOGGER.log(Level.SEVERE,"Error at executing OTX.", e);
		} catch (InterpretationFailures e) {
			LOGGER.log(Level.SEVERE,"Error at executing OTX.", e);
		} finally {
			otxExecuter = null;
		}
		LOGGER.log(Level.FINEST, "END - resetLastMaintenance.");
		operationsAfterOtxExecution("resetLastMaintenance");
	}

	/**
	 * Unlike the maintenance methods, TaskException and InterpretationFailures propagate here, so
	 * on failure neither the model update nor operationsAfterOtxExecution runs.
	 */
	@Override
	public void readParameterMapFromOTXAndUpdateModel(String whichOTXToRun, EList<Device> deviceList,
			EList<Device> selectedComChannels, boolean deleteExistingRecords) throws TaskException,InterpretationFailures {
		LOGGER.log(Level.FINEST,"START - "+whichOTXToRun+" ... ");
		
		OtxDataType mapresult = OtxDataType.Util.createGenericMap(OtxDataType.String,
				OtxDataType.Util.createGenericMap(OtxDataType.String,
						OtxDataType.Parameter));
		ParameterValue otxResult = new ParameterValue("mapOfKeyParam", mapresult);
		// Hands the shared CDID attribute map to the sequence as input mapOfCDID alongside the
		// channel lists and the result map.
		ParameterValue cdidMap = new ParameterValue("mapOfCDID", contextVariables);
	
		
		OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService, xwtInterpreterCompositeAdaper);

		otxExecuter.init();
		operationsBeforeOtxExecution(whichOTXToRun, otxExecuter);
		setCDIDContextVariables(otxExecuter);
		
		
		// A name such as "com.diagnostics.Api#x" is executed as given, while "readX" becomes
		// "com.specifics.Api#readX".
		otxExecuter.execute(otxProject, (whichOTXToRun.contains("#")?whichOTXToRun:SPECIFICS_API_PATH+whichOTXToRun), 
				paramListener, new ParameterValue[] { getAllOfComChannels(deviceList), getSelectedComChannels(selectedComChannels),cdidMap,otxResult});
		LOGGER.finest("readParameterMapFromOTXAndUpdateModel: OTX Sequence "
				+ whichOTXToRun + " result: " + otxResult);
		if (deleteExistingRecords){
			// Existing key records are removed only when deletion was requested and the sequence
			// returned at least one ECU entry, so an empty result leaves the old records in place.
			WMap mapstrparam = (WMap) otxResult.getValue();
			if (mapstrparam.size()>0){
				deleteKeys();
			}

		}
		
		// deleteExistingRecords is forwarded into otxApiUtil.parseDataRecords, which receives each
		// matched data record together with its WParameter.
		parseParameterMapAndUpdateModel(otxResult, deviceList, false, deleteExistingRecords);
		
		otxExecuter = null;
		LOGGER.log(Level.FINEST,"END - " + whichOTXToRun + ".");
		operationsAfterOtxExecution(whichOTXToRun);
	}
	
	/**
	 * Runs a sequence returning map<ECU, map<name, string>> and returns what the superclass
	 * parseStringMap builds from it for the given devices; exceptions from execution propagate to
	 * the caller.
	 */
	@Override
	public List<DataRecord> readStringMapFromOTXAndUpdateModel(String whichOTXToRun, EList<Device> deviceList, EList<Device> selectedComChannels)
			throws TaskException, InterpretationFailures {
		LOGGER.log(Level.FINEST, "START - "+whichOTXToRun+" ... ");
		OtxDataType mapresult = OtxDataType.Util.createGenericMap(OtxDataType.String,
				OtxDataType.Util.createGenericMap(OtxDataType.String,
						OtxDataType.String));
		ParameterValue otxResult = new ParameterValue("mapOfKeyParam", mapresult);

		OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService,xwtInterpreterCompositeAdaper);
		// Stays null until parseStringMap returns, and a thrown exception leaves the method before
		// any return.
		List<DataRecord> dataRecord = null;
		otxExecuter.init();
		
		operationsBeforeOtxExecution(whichOTXToRun, otxExecuter);
		setCDIDContextVariables(otxExecuter);
		otxExecuter.execute(otxProject, (whichOTXToRun.contains("#")?whichOTXToRun:SPECIFICS_API_PATH+whichOTXToRun), 
				paramListener, new ParameterValue[] { getAllOfComChannels(deviceList), getSelectedComChannels(selectedComChannels),otxResult});
		
		LOGGER.finest("readStringMapFromOTXAndUpdateModel: OTX Sequence "+ whichOTXToRun + " result: " + otxResult.toString());
		dataRecord = parseStringMap(otxResult, deviceList);
		otxExecuter = null;
					
		LOGGER.log(Level.FINEST, "END - "+whichOTXToRun+".");	
		operationsAfterOtxExecution(whichOTXToRun);
		return dataRecord;
	} //readStringMapFromOTXAndUpdateModel
	
	/**
	 * Executes a sequence with two optional outputs and returns "result" when the sequence set it,
	 * otherwise "keyState", which may itself be null.
	 */
	@Override
	public Object readSingleValue(String whichOTXToRun,
			EList<Device> deviceList, boolean setContextVariable) throws TaskException,InterpretationFailures {
		LOGGER.log(Level.FINEST,"START - getSingleValue ... "+whichOTXToRun);
		OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService, xwtInterpreterCompositeAdaper);
		otxExecuter.init();
		
		ParameterValue otxResult = new ParameterValue("result", null);
		ParameterValue otxKeyState = new ParameterValue("keyState",null);
		
		// CDID context variables are pushed only on request, so callers can skip the engineering
		// database lookup for simple reads.
		if (setContextVariable){
			setCDIDContextVariables(otxExecuter);
		}
				
		// testerPresent bypasses the before-hook, yet the after-hook below still runs for it.
		if(!"testerPresent".equals(whichOTXToRun)){
			operationsBeforeOtxExecution(whichOTXToRun, otxExecuter);
		}
		
		//executing sequence
		otxExecuter.execute(otxProject, (whichOTXToRun.contains("#")?whichOTXToRun:SPECIFICS_API_PATH+whichOTXToRun), 
				paramListener, new ParameterValue[] { getAllOfComChannels(deviceList), getSelectedComChannels(null), otxResult,otxKeyState });
		LOGGER.finest("readSingleValue: OTX Sequence "+ whichOTXToRun + " result: " + otxResult);
		otxExecuter = null;
		
		LOGGER.log(Level.FINEST,"END - getSingleValue.");
		operationsAfterOtxExecution(whichOTXToRun);	
		
		// The fallback means a sequence that fills only keyState still yields a value to the
		// caller.
		if(otxResult.getValue() == null){
			return otxKeyState.getValue();
		}else{
			return otxResult.getValue();
		}
		
	} //readSingleValue

	/**
	 * Sends inputValue as the "input" parameter and parses the Parameter-map response into the
	 * model; when deleteExistingRecords is true and the response is non-empty, matching key
	 * records are removed first.
	 */
	@Override
	public void writeValueToDeviceAndUpdateModelFromResponseAsMapStringParam(String whichOTXToRun, String inputValue, EList<Device> deviceList, boolean deleteExistingRecords) throws TaskException, InterpretationFailures {
		LOGGER.log(Level.FINEST,"START - writeStringValue ... ");
		
		ParameterValue inputParam = new ParameterValue("input", inputValue);
		//outputs
		OtxDataType mapOfKeyParamTyp = OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.Parameter ));
		ParameterValue otxResult = new ParameterValue("mapOfKeyParam", mapOfKeyParamTyp);
		
		OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService, xwtInterpreterCompositeAdaper);
		otxExecuter.init();
		
		operationsBeforeOtxExecution(whichOTXToRun, otxExecuter);
		setCDIDContextVariables(otxExecuter);
		
		//executing sequence
		otxExecuter.execute(otxProject, (whichOTXToRun.contains("#")?whichOTXToRun:SPECIFICS_API_PATH+whichOTXToRun), 
				paramListener, new ParameterValue[] { getAllOfComChannels(deviceList), getSelectedComChannels(null),inputParam,otxResult });
		
		if (deleteExistingRecords){
			// The value is cast to WMap only to check its size; the nested types are checked later
			// while parsing.
			WMap mapstrparam = (WMap) otxResult.getValue();
			if (mapstrparam.size()>0){
				deleteKeys();
			}

		}
		
		LOGGER.finest("writeValueToDeviceAndUpdateModelFromResponseAsMapStringParam: OTX Sequence "+ whichOTXToRun + " result: " + otxResult);
		// Deletion has already happened, and parsing with deleteExistingRecords lets the parser
		// apply the same choice to each record.
		parseParameterMapAndUpdateModel(otxResult, deviceList, false, deleteExistingRecords);
		otxExecuter = null;
		
		LOGGER.log(Level.FINEST,"END - writeStringValue.");
		operationsAfterOtxExecution(whichOTXToRun);	
	} //writeValueToDeviceAndUpdateModelFromResponseAsMapStringParam
	
	/**
	 * Gathers every data record, across all project devices, whose description contains "Dess Key
	 * Id Number", and removes them in a second pass so no list is changed while it is being
	 * iterated.
	 */
	void deleteKeys(){
		Device deviceToRemove = null;
		java.util.ArrayList<DataRecord> arraydr = new java.util.ArrayList<DataRecord>();
		for (Device device : ProjectHandler.INSTANCE.getProject()
				.getAllDevices()) {
			for (DataRecord dr : device.getAvailableDataRecords()) {


				// Null records and null descriptions are skipped, so only records with a matching
				// description text are collected.
				if (dr != null && dr.getDescription() != null && (dr.getDescription().contains("Dess Key Id Number"))) {
					try {

						arraydr.add(dr);
						
						deviceToRemove = device;

					} catch (Exception ex) {
						

					}
				}

			}
		}
		// removeAll runs on every device, so each match is removed from the device that holds it.
		if (arraydr!=null && arraydr.size()>0){
			for (Device device : ProjectHandler.INSTANCE.getProject().getAllDevices()) {
				device.getAvailableDataRecords().removeAll(arraydr);
			}
		}
	}

	/**
	 * Convenience overload that never deletes existing key records.
	 */
	@Override
	public void writeValueToDeviceAndUpdateModelFromResponseAsMapStringParam(
			String whichOTXToRun, String inputValue, EList<Device> deviceList)
			throws TaskException, InterpretationFailures {
		 writeValueToDeviceAndUpdateModelFromResponseAsMapStringParam(whichOTXToRun, inputValue, deviceList, false);
	}

	/**
	 * Sends inputValue, parses the string-map response into the model through parseStringMap and
	 * discards the returned records; exceptions from execution propagate.
	 */
	@Override
	public void writeStringValueAndUpdateModelFromOTXResponseAsMapStringString(String whichOTXToRun, String inputValue, EList<Device> deviceList) 
	throws TaskException, InterpretationFailures {
		LOGGER.log(Level.FINEST,"START - "+whichOTXToRun+" ... ");
		
		ParameterValue inputParam = new ParameterValue("input", inputValue);
		//outputs
		OtxDataType mapresult = OtxDataType.Util.createGenericMap(OtxDataType.String,
				OtxDataType.Util.createGenericMap(OtxDataType.String,
						OtxDataType.String));
		ParameterValue otxResult = new ParameterValue("mapOfKeyParam", mapresult);
		
		OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService, xwtInterpreterCompositeAdaper);
		otxExecuter.init();
				
		operationsBeforeOtxExecution(whichOTXToRun, otxExecuter);
		setCDIDContextVariables(otxExecuter);
		
		//executing sequence
		otxExecuter.execute(otxProject, (whichOTXToRun.contains("#")?whichOTXToRun:SPECIFICS_API_PATH+whichOTXToRun), 
				paramListener, new ParameterValue[] { inputParam,getAllOfComChannels(deviceList), getSelectedComChannels(null),otxResult });
				LOGGER.finest("writeStringValueAndUpdateModelFromOTXResponseAsMapStringString: OTX Sequence "+ whichOTXToRun + " result: " + otxResult);
		parseStringMap(otxResult, deviceList);
		// Runs a second time after parsing, so contextVariables is rebuilt from the CDID record as
		// it stands once the response has been written to the model.
		setCDIDContextVariables(otxExecuter);
				
		otxExecuter = null;
		
		LOGGER.log(Level.FINEST,"END - "+whichOTXToRun+".");
		operationsAfterOtxExecution(whichOTXToRun);	
	} //writeStringValueAndUpdateModelFromOTXResponseAsMapStringString
	
	/**
	 * Passes inputValue as a string map and parses the response in a finally block, so the model
	 * is updated even when execute throws; the exception then propagates and the after-hook is
	 * skipped.
	 */
	@Override
	public void writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringStringWithUpdateModelFinally(String whichOTXToRun, Map<String, String> inputValue, EList<Device> deviceList)
			throws TaskException, InterpretationFailures {
		LOGGER.log(Level.FINEST,"START - "+whichOTXToRun+" ... ");
		
		
		//inputs
		WMap<String, String> outputValReversed = new WMap(OtxDataType.String, OtxDataType.String);
        for(Map.Entry<String, String> listItem : inputValue.entrySet()){
	          outputValReversed.put(listItem.getKey(), listItem.getValue());
	       }
		ParameterValue inputParam = new ParameterValue("mapOfStrings", outputValReversed); 

		//outputs
		OtxDataType mapresult = OtxDataType.Util.createGenericMap(OtxDataType.String,
				OtxDataType.Util.createGenericMap(OtxDataType.String,
						OtxDataType.Parameter));
		ParameterValue otxResult = new ParameterValue("mapOfKeyParam", mapresult);
		
		OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService, xwtInterpreterCompositeAdaper);
		otxExecuter.init();
				
		operationsBeforeOtxExecution(whichOTXToRun, otxExecuter);
		setCDIDContextVariables(otxExecuter);
		
		//executing sequence
		try{
			otxExecuter.execute(otxProject, (whichOTXToRun.contains("#")?whichOTXToRun:SPECIFICS_API_PATH+whichOTXToRun), 
					paramListener, new ParameterValue[] {getAllOfComChannels(deviceList), getSelectedComChannels(null),inputParam,otxResult});
			LOGGER.finest("writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringStringWithUpdateModelFinally: OTX Sequence "+ whichOTXToRun + " result: " + otxResult);
		}
		finally{			
			// If execute threw before a value was set, the result is not a WMap, so parsing only
			// logs a warning and changes nothing.
			parseParameterMapAndUpdateModel(otxResult, deviceList,false);
			otxExecuter = null;
		}		
					
		
		
		LOGGER.log(Level.FINEST,"END - "+whichOTXToRun+".");
		operationsAfterOtxExecution(whichOTXToRun);	
	} //writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringStringWithUpdateModelFinally
	
	/**
	 * Pushes the inherited authLevel field onto the given executer as context variable AuthLevel.
	 */
	public void setAuthLevelContextVariable(OTXExecuter otxExecuter) {
		otxExecuter.setContextVariable("AuthLevel", authLevel);
	}
		
	public void setUnitSystemContextVariable(OTXExecuter otxExecuter) {
		// The enum constant name is lower-cased before it is passed as UnitSystem.
		otxExecuter.setContextVariable("UnitSystem", unitGroup.name().toLowerCase());
	}
	
	public void setExecutionModeContextVariable(OTXExecuter otxExecuter){
		// Passed with the constant's name as is, whereas geExecutionModeForFilter returns it
		// lower-cased.
		otxExecuter.setContextVariable("ExecutionMode", executionModeEnum.name());
	}
	
	public void setIsAtLeastOneMandatoryValidFWContextVariable(OTXExecuter otxExecuter){
		otxExecuter.setContextVariable("isAtLeastOneMandatoryValidFW", atLeastOneMandatoryValidFW);
	}
	
	public void setVehicleModelNumberContextVariable(OTXExecuter otxExecuter){
		otxExecuter.setContextVariable("Vehicle_Model_Number", vehicle_Model_Number );
	}
	
	public void setCDIDRawContextVariable(OTXExecuter otxExecuter){
		otxExecuter.setContextVariable("CDID_Raw", CDID_Raw );
	}
	public void setIsAtLeastOneHealthContextVariable(OTXExecuter otxExecuter){
		otxExecuter.setContextVariable("isAtLeastOneHealth", isAtLeastOneHealth );
	}
	
	public void setIsAtLeastOneChecklistContextVariable(OTXExecuter otxExecuter){
		otxExecuter.setContextVariable("isAtLeastOneChecklist", isAtLeastOneChecklist );
	}
	
	public void setIsVehicleInLowBatteryStateContextVariable(OTXExecuter otxExecuter){
		otxExecuter.setContextVariable("isVehicleInLowBatteryState", isVehicleInLowBatteryState );
	}
	
	/**
	 * Builds BUDS2Features as
	 * "BUDS2:<app>;OTXData:<otx>;ODXData:<odx>;EDBData:<edb>;WorkspaceVersion:<ws>" from project
	 * metadata; a missing id contributes an empty string, so without ODX metadata the text holds
	 * "ODXData:;EDBData:...".
	 */
	@Override
	public void setBUDS2MainComponentsVersions(){
		try{
			EList<MetaData> metaDatas = ProjectHandler.INSTANCE.getProject().getMetaData();
	        Map<String, MetaData> mapOfMetaData = new HashMap<String, MetaData>();
	        for (MetaData meta : metaDatas) {
	            // Indexing by id means a later metadata entry with the same id replaces an earlier
	            // one.
	            mapOfMetaData.put(meta.getId(), meta);
	        }
	        // Each entry is cast to a concrete info class; a cast failure or any other exception
	        // is swallowed below, leaving BUDS2Features unchanged.
	        String productVersion = mapOfMetaData.containsKey("com.quaterio.app") ? ((AppInfoImpl) mapOfMetaData.get("com.quaterio.app")).getVersion() : "";
	        String otxVersion = mapOfMetaData.containsKey("com.quaterio.otx") ? ((OtxDataInfoImpl) mapOfMetaData.get("com.quaterio.otx")).getVersion() : "";
	        String odxVersion  = mapOfMetaData.containsKey("com.quaterio.odx") ? ((OdxDataInfoImpl) mapOfMetaData.get("com.quaterio.odx")).getVersion() : "";
	        String edbVersion  = mapOfMetaData.containsKey("com.quaterio.brp.edb") ? ((VersionInfoImpl) mapOfMetaData.get("com.quaterio.brp.edb")).getVersion() : "";
	        String workspaceVersion  = mapOfMetaData.containsKey("com.quaterio.brp.navigationdata") ? ((VersionInfoImpl) mapOfMetaData.get("com.quaterio.brp.navigationdata")).getVersion() : "";
	        
	        BUDS2Features = "BUDS2:" + productVersion + ";" + "OTXData:" + otxVersion + ";" + "ODXData:" + odxVersion + ";" + "EDBData:" + edbVersion + ";" + "WorkspaceVersion:" + workspaceVersion;
			
		} catch (Exception e){
		}
	}
	
	/**
	 * Same as the WithUpdateModelFinally variant, except that the model is parsed only after a
	 * successful execute, so a failure leaves the model untouched.
	 */
	@Override
	public void writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString(String whichOTXToRun, Map<String, String> inputValue, EList<Device> deviceList)
			throws TaskException, InterpretationFailures {
		LOGGER.log(Level.FINEST,"START - "+whichOTXToRun+" ... ");
		
		
		//inputs
		WMap<String, String> outputValReversed = new WMap(OtxDataType.String, OtxDataType.String);
        for(Map.Entry<String, String> listItem : inputValue.entrySet()){
	          outputValReversed.put(listItem.getKey(), listItem.getValue());
	       }
		ParameterValue inputParam = new ParameterValue("mapOfStrings", outputValReversed); 

		//outputs
		OtxDataType mapresult = OtxDataType.Util.createGenericMap(OtxDataType.String,
				OtxDataType.Util.createGenericMap(OtxDataType.String,
						OtxDataType.Parameter));
		ParameterValue otxResult = new ParameterValue("mapOfKeyParam", mapresult);
		
		OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService, xwtInterpreterCompositeAdaper);
		otxExecuter.init();
				
		operationsBeforeOtxExecution(whichOTXToRun, otxExecuter);
		setCDIDContextVariables(otxExecuter);
		
		//executing sequence
		otxExecuter.execute(otxProject, (whichOTXToRun.contains("#")?whichOTXToRun:SPECIFICS_API_PATH+whichOTXToRun), 
				paramListener, new ParameterValue[] {getAllOfComChannels(deviceList), getSelectedComChannels(null),inputParam,otxResult});
		LOGGER.finest("writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString: OTX Sequence "+ whichOTXToRun + " result: " + otxResult);
		parseParameterMapAndUpdateModel(otxResult, deviceList,false);
		otxExecuter = null;
		
		
		LOGGER.log(Level.FINEST,"END - "+whichOTXToRun+".");
		operationsAfterOtxExecution(whichOTXToRun);	
	} //writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString
	
	@Override
	public String geExecutionModeForFilter() {		
		// Lower-cases the execution mode name for filter comparisons.
		return executionModeEnum.name().toLowerCase();		
	}

	@Override
	public String getMandatoryValidFWForFilter() {		
		// Returns the stored flag text exactly as it was set.
		return atLeastOneMandatoryValidFW;
	}


	/**
	 * Runs a sequence that returns a list of strings and hands it back as an array; execution
	 * failures and a result that is not a WList are logged, and the method still returns.
	 */
	@Override
	public Object[] getUITest(String whichOTXToRun, EList<Device> deviceList) {
		LOGGER.log(Level.FINEST,"START - executing OTX for retrieving possible value for add new keys combo ...");
		ParameterValue outputParam = new ParameterValue("mapOfParam", OtxDataType.Util.createGenericList(OtxDataType.String));
		// Starts as an empty list, so a failed execution or a ClassCastException on the result
		// yields an empty array.
		WList<String> keysOutput = new WList(OtxDataType.String);
		
		OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService, xwtInterpreterCompositeAdaper);
		try {
			otxExecuter.init();
			operationsBeforeOtxExecution(whichOTXToRun, otxExecuter);
			setCDIDContextVariables(otxExecuter);
			otxExecuter.execute(otxProject, (whichOTXToRun.contains("#")?whichOTXToRun:SPECIFICS_API_PATH+whichOTXToRun), 
					paramListener, new ParameterValue[] { getAllOfComChannels(deviceList), getSelectedComChannels(null), outputParam });
			LOGGER.finest("getUITest: OTX Sequence "+ whichOTXToRun + " result: " + outputParam);
			
			keysOutput = (WList<String>)outputParam.getValue();
		} 		
		catch (TaskException e) {
			LOGGER.log(Level.SEVERE, "ERROR - executing OTX for retrieving possible values for add new keys combo!", e);
		} 
		catch (InterpretationFailures e) {
			LOGGER.log(Level.SEVERE, "ERROR - executing OTX for retrieving possible values for add new keys combo!", e);
		}
		catch (ClassCastException ex) {
			LOGGER.log(Level.SEVERE, "Error casting class", ex);
		}
		finally 
		{
			otxExecuter = null;
		}
		LOGGER.log(Level.FINEST,"END - executing OTX for retrieving possible values for add new keys combo.");
		operationsAfterOtxExecution(whichOTXToRun);
		
		// toArray yields an Object array of the strings returned by the sequence.
		Object resul[]=keysOutput.toArray();
		return resul;
	}

	/**
	 * When ptxFile is non-empty, it is loaded into the project with the password, the sequence
	 * runs, and the file is removed again; if the run throws, the removal below is not reached.
	 */
	@Override
	public ParameterValue runOTXFromWebService(String ptxFile, String password, String sequanceName, 
			Map<String, Object> inputList, List<Device> deviceList)
			throws TaskException, InterpretationFailures {
		if (ptxFile!=null && !ptxFile.isEmpty()){
			LOGGER.fine("Adding new ptx file to project, request from web service.");
			initOtxApi(ptxFile, password);
		}
		ParameterValue param=runOtxForWeb(sequanceName, inputList, deviceList);
		if (ptxFile!=null && (!ptxFile.isEmpty())){
			// The file to remove is looked up under API_PATH by the same name that was loaded.
			File otxFileToRemove=getPtxFile(API_PATH, ptxFile);
			if (otxFileToRemove!=null){
				LOGGER.fine("Removing ptx file from project, not needed any more.");
				otxProject.getFileManager().removeFile(otxFileToRemove);
			}
		}
		return param;
	}

	/**
	 * Grows the array by one slot per call: for a length-2 array the copy has length 3 and
	 * parameterToAdd sits at index 2, so building n parameters copies O(n squared) elements.
	 */
	ParameterValue[] addParameter(ParameterValue[] parameters, ParameterValue parameterToAdd) {
	     ParameterValue[] temporaryParameter = Arrays.copyOf(parameters, parameters.length + 1);
	     temporaryParameter[parameters.length] = parameterToAdd;
	     return temporaryParameter;
    }

	/**
	 * Loads the given ptx file, runs the sequence and then removes the file; an exception from the
	 * run propagates before the removal.
	 */
	@Override
	public ParameterValue runOTXFromWebService(File ptxFile,
			String sequenreName, Map<String, Object> inputList, List<Device> deviceList) throws TaskException, InterpretationFailures {
		initOtxApi(ptxFile);
		ParameterValue param= runOtxForWeb(sequenreName, inputList, deviceList);
		otxProject.getFileManager().removeFile(ptxFile);
		return param;
	}

	
	/**
	 * Reads the raw CDID from the device found by {@link #getDevice(Project)}.
	 */
	private byte[] getCDID(Project project) {
		// An empty array signals "no CDID", which setCDIDContextVariables treats like null and
		// skips.
		byte[] out= new byte[0];
		Device device= getDevice(project);
		if(device!=null) {
			for (DataRecordValue<?> drv :device.getAllDataRecordValues()) {				
				// The first value named exactly "CDID" with a non-null value wins; it must be a
				// String, and the byte array from CdidHexToInteger is returned unchanged.
				if ("CDID".equals(drv.getName()) && drv.getValue()!=null) {
					return CdidHexToInteger.getInstance().getCdid((String)drv.getValue());
			   }
			}
		}
		return out;
		
	}
	
/**
 * Returns the first non-boot device whose logical link matches an entry of cdidDeviceList, in list order.
 */
private Device getDevice(Project project) {
	// A null project yields null, so getCDID returns its empty array.
	if(project!=null) {
		 for (String logicLink :cdidDeviceList) {
		      for (Device device : project.getAllDevices()) {
			    // Matching is a plain substring test, so "EngineControlModuleETEC" also matches
			    // "EngineControlModule"; devices in boot mode are passed over and the search moves
			    // on to the next match.
			    if(device.getLogicalLinkName().contains(logicLink)){
			    	if(!device.isBootFlag()) {
			    		return device;
			    	} 	           
			    }
			
		     }
		 }
	}
    return null;
}
/**
 * Clears the shared contextVariables map first, so when there is no CDID, no database or no
 * matching product it stays empty and the executer receives no CDID variables; on a match, each
 * attribute goes both to the executer (prefixed "CDID_") and to the map (unprefixed).
 */
private void setCDIDContextVariables(OTXExecuter otxExecuter) {
		if(!IDiagnosticAPI_BRP.contextVariables.isEmpty()){
			IDiagnosticAPI_BRP.contextVariables.clear();
		}
		LOGGER.finest("Executing setCDIDContextVariables ...");
		// The CDID comes from the project's current model, so it reflects the most recent device
		// reads.
		byte[] cdid=getCDID(ProjectHandler.INSTANCE.getProject());

		// Null and zero-length arrays both mean no lookup takes place.
		if(cdid!=null&&cdid.length!=0)
		{   
			// EdbHandler.INSTANCE.init() may return null, and then nothing further is set.
			EdbApi api=EdbHandler.INSTANCE.init();
			if(api!=null) {
				EngineeringDB engineeringDb = api.getEngineeringDb();
				if(engineeringDb!=null && engineeringDb.getProducts()!= null){
					EList<Product> products = engineeringDb.getProducts();
					// Products are searched in database order, and the break at the end stops at
					// the first whose id matches.
					for (Product product : products) {
						// cdid[0] is read as unsigned, so a raw 0x85 compares as 133.
						if(product.getId()==(cdid[0] & 0xFF)) {
							LOGGER.finest("Setting setCDIDContextVariables ...");
							// Each attribute list is paired with its own CDID byte position:
							// Platform 1, Model 2, Package 3, Engine 4, Transmission 5,
							// CountryMarket 6, ModelYear 7, VehicleVersion 9, VehicleUsage 10; an
							// unmatched element is stored as an empty string.
							String cdidString=getCDIDElement(api, cdid, product.getPlatforms(), 1); // Platform
							otxExecuter.setContextVariable("CDID_Platform", cdidString); 
							IDiagnosticAPI_BRP.contextVariables.put("Platform", cdidString);
							LOGGER.finest("CDID_Platform: "+cdidString);
							
							cdidString=getCDIDElement(api, cdid,  product.getCountryMarkets(), 6); // CountryMarket
							otxExecuter.setContextVariable("CDID_CountryMarket", cdidString);
							IDiagnosticAPI_BRP.contextVariables.put("CountryMarket", cdidString);
							LOGGER.finest("CDID_CountryMarket: "+cdidString);
							
							cdidString=getCDIDElement(api, cdid,  product.getEngines(), 4); // Engine
							otxExecuter.setContextVariable("CDID_Engine", cdidString);
							IDiagnosticAPI_BRP.contextVariables.put("Engine", cdidString);
							LOGGER.finest("CDID_Engine: "+cdidString);
							
							cdidString=getCDIDElement(api, cdid,  product.getModels(), 2); // MODEL
							otxExecuter.setContextVariable("CDID_Model", cdidString);
							IDiagnosticAPI_BRP.contextVariables.put("Model", cdidString);
							LOGGER.finest("CDID_Model: "+cdidString);
							
							cdidString=getCDIDElement(api, cdid,  product.getModelYears(), 7); // ModelYear
							otxExecuter.setContextVariable("CDID_ModelYear", cdidString);
							IDiagnosticAPI_BRP.contextVariables.put("ModelYear", cdidString);
							LOGGER.finest("CDID_ModelYear: "+cdidString);
							
							cdidString=getCDIDElement(api, cdid,  product.getPackages(), 3); // package
							otxExecuter.setContextVariable("CDID_Package", cdidString);
							IDiagnosticAPI_BRP.contextVariables.put("Package", cdidString);
							LOGGER.finest("CDID_Package: "+cdidString);
							
							// The product name comes straight from the matched product rather than
							// from a CDID byte.
							otxExecuter.setContextVariable("CDID_Product", product.getName());
							IDiagnosticAPI_BRP.contextVariables.put("Product", product.getName());
							LOGGER.finest("CDID_Product: "+product.getName());
							
							cdidString=getCDIDElement(api, cdid,  product.getTransmissions(), 5); // transmission
							otxExecuter.setContextVariable("CDID_Transmission", cdidString);
							IDiagnosticAPI_BRP.contextVariables.put("Transmission",cdidString);
							LOGGER.finest("CDID_Transmission: "+cdidString);
							
							cdidString=getCDIDElement(api, cdid,  product.getVehicleUsages(), 10); // vehicleUsage
							otxExecuter.setContextVariable("CDID_VehicleUsage", cdidString);
							IDiagnosticAPI_BRP.contextVariables.put("VehicleUsage",cdidString);
							LOGGER.finest("CDID_VehicleUsage: "+cdidString);
							
							cdidString=getCDIDElement(api, cdid,  product.getVehicleVersions(), 9); // vehicleVersion
							otxExecuter.setContextVariable("CDID_VehicleVersion", cdidString);
							IDiagnosticAPI_BRP.contextVariables.put("VehicleVersion",cdidString);
							LOGGER.finest("CDID_VehicleVersion: "+cdidString);
		
							// bit attributes: the raw CDID byte index is the attribute byte position plus 2
							for(DynamicAttribute dynAttribute: product.getDynamicAttributes()){
								        if(((DynamicAttribute)dynAttribute) instanceof BitAttribute){
								        BitAttribute bitary=(BitAttribute)dynAttribute;
								        if(bitary.getBytePos()==11){
								        int bitPos = 1 << bitary.getBitPos(); 
								        contextVariables.put(dynAttribute.getName(), String.valueOf((cdid[11+2] & bitPos) == bitPos));	
							        LOGGER.finest(dynAttribute.getName()+"  "+String.valueOf((cdid[11+2] & bitPos) == bitPos));
								        }
								   }
								}
							
							
							// Position 12 reads cdid[14]; a bit attribute whose name repeats one
							// from an earlier position overwrites that map entry.
							for(DynamicAttribute dynAttribute: product.getDynamicAttributes()){
								        if(((DynamicAttribute)dynAttribute) instanceof BitAttribute){
								        BitAttribute bitary=(BitAttribute)dynAttribute;
								        if(bitary.getBytePos()==12){
								        int bitPos = 1 << bitary.getBitPos(); 
								        contextVariables.put(dynAttribute.getName(), String.valueOf((cdid[12+2] & bitPos) == bitPos));	
							        LOGGER.finest(dynAttribute.getName()+"  "+String.valueOf((cdid[12+2] & bitPos) == bitPos));
								        }
								   }
								}
							
							
							// Position 13 reads cdid[15], using the same mask test as the loops
							// around it.
							for(DynamicAttribute dynAttribute: product.getDynamicAttributes()){
								        if(((DynamicAttribute)dynAttribute) instanceof BitAttribute){
								        BitAttribute bitary=(BitAttribute)dynAttribute;
								        if(bitary.getBytePos()==13){
								        int bitPos = 1 << bitary.getBitPos(); 
								        contextVariables.put(dynAttribute.getName(), String.valueOf((cdid[13+2] & bitPos) == bitPos));	
							        LOGGER.finest(dynAttribute.getName()+"  "+String.valueOf((cdid[13+2] & bitPos) == bitPos));
								        }
								   }
								}
							
							
							
							// Position 15 reads cdid[17], so the CDID array must hold at least 18
							// bytes whenever a bit attribute sits at this position, or the index
							// throws.
							for(DynamicAttribute dynAttribute: product.getDynamicAttributes()){
								        if(((DynamicAttribute)dynAttribute) instanceof BitAttribute){
								        BitAttribute bitary=(BitAttribute)dynAttribute;
								        if(bitary.getBytePos()==15){
								        int bitPos = 1 << bitary.getBitPos(); 
								        contextVariables.put(dynAttribute.getName(), String.valueOf((cdid[15+2] & bitPos) == bitPos));	
							        LOGGER.finest(dynAttribute.getName()+"  "+String.valueOf((cdid[15+2] & bitPos) == bitPos));
								        }
								   }
								}
							
						   // Only the first matching product is applied.
						   break;
						}
					}							
				}								
			}
		}

	}
	
	/**
	 * Asks the engineering database API which attribute in the list the CDID selects at
	 * bytePosition and returns its name, or an empty string when none is found.
	 */
	private String getCDIDElement(EdbApi api, byte[] cdid, EList<? extends Attribute> attributes, int bytePosition){
		String cdidString = "";
		Attribute attribute = api.getCdidElements(cdid, bytePosition, attributes, false);
		if (attribute != null ) {
			return attribute.getName();
		}
		return cdidString;
	}
	
	/**
	 * Wraps each web input as a ParameterValue in map iteration order, then appends the
	 * all-channel, selected-channel and output parameters, so inputs {a, b} give [a, b, all,
	 * selected, mapOfKeyParam]; the output map is returned unparsed.
	 */
	private ParameterValue runOtxForWeb(String sequenceName,Map<String, Object> inputList, List<Device> deviceList)
			throws TaskException, InterpretationFailures {

		LOGGER.fine("Preaparing input parameters for OTX sequence.");
		ParameterValue[] inputParameters = {};
		for (Map.Entry<String, Object> e : inputList.entrySet()) {
			String key = e.getKey();
			Object value = e.getValue();
			ParameterValue param = new ParameterValue(key, value);
			inputParameters = addParameter(inputParameters, param);
		}

		inputParameters = addParameter(inputParameters, getAllOfComChannels(deviceList));
		inputParameters = addParameter(inputParameters, getSelectedComChannels(null));

		LOGGER.fine("Preaparing output parameters for OTX sequence.");
		OtxDataType mapresult = OtxDataType.Util.createGenericMap(OtxDataType.String,
				OtxDataType.Util.createGenericMap(OtxDataType.String,
						OtxDataType.Parameter));
		ParameterValue outputMapParam = new ParameterValue("mapOfKeyParam",
				mapresult);
		inputParameters = addParameter(inputParameters, outputMapParam);
		
		LOGGER.fine("Executin OTX sequence in ptx file via web service.");
		OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService,
				xwtInterpreterCompositeAdaper);

		otxExecuter.init();
		operationsBeforeOtxExecution(sequenceName, otxExecuter);
		setCDIDContextVariables(otxExecuter);

		// The '#' rule lets web callers address sequences in any package of the loaded ptx file.
		otxExecuter.execute(otxProject,(sequenceName.contains("#")?sequenceName:SPECIFICS_API_PATH+sequenceName),
				paramListener, inputParameters);
		LOGGER.finest("runOtxForWeb: OTX Sequence "
				+ sequenceName + " result: " + outputMapParam);
		otxExecuter = null;

		operationsAfterOtxExecution(sequenceName);
		return outputMapParam;
	}

	/**
	 * The File overload delegates with an empty password.
	 */
	protected void initOtxApi(File ptx) {
		initOtxApi("",ptx);
	}

	
	/**
	 * Runs a key-reading sequence without CDID context variables. For "getPossibleKeysForVehicle"
	 * it merges every inner entry of every ECU into keysList; for any other name it stores the
	 * last inner value in ecuLogicalLinkForKeys. Execution and cast failures are logged and do not
	 * propagate.
	 */
	@Override
	public void readKeysListOnline(String sequenceName, EList<Device> deviceList, EList<Device> selectedComChannels) throws TaskException,InterpretationFailures {
		LOGGER.log(Level.FINEST,"START - readKeysListOnline ...");
		WMap<String, WMap<String,String>> outputMap = null;
		
		OtxDataType result = OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.String));
		ParameterValue otxResult = new ParameterValue("mapOfKeyString", result);
		
		try{
			// The executer is local to the try, so a failing init is handled by the same catch
			// blocks.
			OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService,xwtInterpreterCompositeAdaper);
			otxExecuter.init();
			operationsBeforeOtxExecution("readKeysListOnline", otxExecuter);
			LOGGER.log(Level.FINEST,"OTX - whichOTXToRun :"+sequenceName);
			otxExecuter.execute(otxProject, (sequenceName.contains("#")?sequenceName:SPECIFICS_API_PATH+sequenceName),
					paramListener, new ParameterValue[] {getAllOfComChannels(deviceList),getSelectedComChannels(deviceList), otxResult });
			// Casting to the raw WMap checks only the outer type; an inner value of another type
			// throws ClassCastException during the loops, which is caught below.
			outputMap =(WMap)otxResult.getValue();
			
			if ("getPossibleKeysForVehicle".equals(sequenceName))
			{
				for (Map.Entry<String, WMap<String,String>> ecuMap : outputMap.entrySet()) {
					WMap<String,String> ecutList = ecuMap.getValue();
					for (Map.Entry<String, String> eculogicallink : ecutList.entrySet()) {
						
						// Keys from all ECUs share one flat map, so the same key reported by two
						// ECUs keeps the value seen last.
						keysList.put(eculogicallink.getKey(), eculogicallink.getValue());
					}
				}
			}
			else{
				for (Map.Entry<String, WMap<String,String>> ecuMap : outputMap.entrySet()) {
					WMap<String,String> ecutList = ecuMap.getValue();
					for (Map.Entry<String, String> eculogicallink : ecutList.entrySet()) {
						// With several inner entries only the last one iterated survives.
						ecuLogicalLinkForKeys = eculogicallink.getValue();
					}
				}
			}
		}
	
		catch (TaskException e) {
			LOGGER.log(Level.SEVERE, "Error at executing OTX.", e);
		} catch (InterpretationFailures e) {
			LOGGER.log(Level.SEVERE, "Error at executing OTX.", e);
		} catch(ClassCastException ex){
			LOGGER.log(Level.SEVERE, "Error casting class", ex);
		}
		LOGGER.log(Level.FINEST,"END - readKeysListOnline.");

		operationsAfterOtxExecution("readKeysListOnline");
	} //readKeysListOnline
	
	
	/**
	 * File-mode counterpart of readKeysListOnline: the channels go in as one
	 * logical-link-to-variant map built by getFileModeComChannel, and
	 * "getPossibleKeysForVehicleFileMode" selects the merge branch.
	 */
	@Override
	public void readEcuForKeystring(String sequenceName, EList<Device> deviceList, EList<Device> selectedComChannels) throws TaskException,InterpretationFailures {
		LOGGER.log(Level.FINEST,"START - readEcuForKeystring ...");
		WMap<String, WMap<String,String>> outputMap = null;
		
		OtxDataType result = OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.String));
		ParameterValue otxResult = new ParameterValue("mapOfKeyString", result);
		
		try{
			OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService,xwtInterpreterCompositeAdaper);
			otxExecuter.init();
			operationsBeforeOtxExecution("readEcuForKeystring", otxExecuter);
			otxExecuter.execute(otxProject, (sequenceName.contains("#")?sequenceName:SPECIFICS_API_PATH+sequenceName),
					paramListener, new ParameterValue[] { getFileModeComChannel("allComChannelsInString",deviceList), otxResult });
			outputMap =(WMap)otxResult.getValue();
			if ("getPossibleKeysForVehicleFileMode".equals(sequenceName))
			{
				for (Map.Entry<String, WMap<String,String>> ecuMap : outputMap.entrySet()) {
					WMap<String,String> ecutList = ecuMap.getValue();
					for (Map.Entry<String, String> eculogicallink : ecutList.entrySet()) {
						
						keysList.put(eculogicallink.getKey(), eculogicallink.getValue());
					}
				}
			}
			else{
				for (Map.Entry<String, WMap<String,String>> ecuMap : outputMap.entrySet()) {
					WMap<String,String> ecutList = ecuMap.getValue();
					for (Map.Entry<String, String> eculogicallink : ecutList.entrySet()) {
						ecuLogicalLinkForKeys = eculogicallink.getValue();
					}
				}
			}
			
		
		} catch (TaskException e) {
			LOGGER.log(Level.SEVERE, "Error at executing OTX.", e);
		} catch (InterpretationFailures e) {
			LOGGER.log(Level.SEVERE, "Error at executing OTX.", e);
		} catch(ClassCastException ex){
			LOGGER.log(Level.SEVERE, "Error casting class", ex);
		}
		LOGGER.log(Level.FINEST,"END - readEcuForKeystring.");

		operationsAfterOtxExecution("readEcuForKeystring");
	} //readEcuForKeystring
	
	@Override
	public HashMap<String,String> getKeys(){		
		// Returns the live map rather than a copy, so later key reads change what callers hold.
		return keysList;
	}

	/**
	 * Runs getMinMaxStats with a single output map and returns it, or null when execution fails or
	 * the result is not a map.
	 */
	public WMap<String,String> getMinMaxValues() {
		LOGGER.log(Level.FINEST,"START - getMinMaxValue ...");
		OtxDataType result = OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.String);
		ParameterValue otxResult = new ParameterValue("minMaxStatsMap", result);
		
		WMap<String,String> minMaxValues = null;
		try
		{
			OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService,xwtInterpreterCompositeAdaper);
			otxExecuter.init();
			operationsBeforeOtxExecution("getMinMaxValues", otxExecuter);
			otxExecuter.execute(otxProject, SPECIFICS_API_PATH+"getMinMaxStats",
					paramListener, new ParameterValue[] { otxResult });
			LOGGER.finest("getMinMaxValues: OTX Sequence getMinMaxStats result: "
					+ otxResult);
			minMaxValues = (WMap<String,String>)otxResult.getValue();
		} 
		catch (TaskException e) {
			LOGGER.log(Level.SEVERE, "Error at executing OTX.", e);
		} 
		catch (InterpretationFailures e) {	
			LOGGER.log(Level.SEVERE, "Error at executing OTX.", e);
		} 
		catch(ClassCastException ex){
			LOGGER.log(Level.SEVERE, "Error casting class", ex);
		}		
		
		LOGGER.log(Level.FINEST,"END - getMinMaxValue.");		
		operationsAfterOtxExecution("getMinMaxStats");
		return minMaxValues;
	}

	/**
	 * Tries the Parameter-map result first and, on ClassCastException, falls back to the
	 * string-map result, whose values are also recorded in mapOfNonTranslatedStrings. Any other
	 * exception is logged and the method returns null. maintenanceDoneBy carries the last five
	 * characters of the active VCI id.
	 */
	@Override
	public List<DataRecordValue<?>> readParameterMapFromOTXAndUpdateModelWithSingleReturnValue(String whichOTXToRun, EList<Device>deviceList,EList<Device> selectedComChannels) 
			throws TaskException,InterpretationFailures {
		LOGGER.log(Level.FINEST,"START - "+whichOTXToRun+" ... ");
		OtxDataType resultMap = OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.Util.createGenericMap(OtxDataType.String,OtxDataType.Parameter));
		OtxDataType resultStringMap = OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.Util.createGenericMap(OtxDataType.String,OtxDataType.String));
		
		ParameterValue otxResult = new ParameterValue("mapOfKeyParam",resultMap);
		ParameterValue otxResultString = new ParameterValue("mapOfKeyString",resultStringMap);
		
		ParameterValue cdidMap = new ParameterValue("mapOfCDID", contextVariables);
		// Requires an active VCI, since getLastFiveDigitsOfVciId reads the id of whatever
		// getActiveVCI returns.
		ParameterValue user = new ParameterValue("maintenanceDoneBy", getLastFiveDigitsOfVciId()); 
		OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService,xwtInterpreterCompositeAdaper);
		otxExecuter.init();
		operationsBeforeOtxExecution(whichOTXToRun, otxExecuter);
		setCDIDContextVariables(otxExecuter);
		otxExecuter.execute(otxProject, (whichOTXToRun.contains("#")?whichOTXToRun:SPECIFICS_API_PATH+whichOTXToRun),paramListener, new ParameterValue[] {getAllOfComChannels(deviceList), getSelectedComChannels(selectedComChannels),user,cdidMap,otxResult,otxResultString});

		LOGGER.finest("readParameterMapFromOTXAndUpdateModelWithSingleReturnValue: OTX Sequence "
				+ whichOTXToRun + " result: " + otxResult);
		
		List<DataRecordValue<?>> dataRecord = null;
		try{
			//map<map<string,param>>
			WMap<String, WMap<String, Parameter>> valueMap = (WMap<String, WMap<String, Parameter>>) otxResult.getValue();
			dataRecord =parseParameterMapAndUpdateModel(otxResult, deviceList,true);
		}
		catch(ClassCastException e ){//map<string>
			// Reached only when the parameter path fails with a cast error; a null parameter
			// result instead passes the cast and parsing just logs a warning.
			dataRecord = parseStringMapDRV(otxResultString, deviceList);
			putInmapOfNonTranslatedStrings(dataRecord);
		}
		catch(Exception exe){
			LOGGER.log(Level.FINE, "Error at executing OTX.", exe);
		}
		
		// Rebuilds the CDID variables after the model update, in case the response changed the
		// CDID record.
		setCDIDContextVariables(otxExecuter);
		otxExecuter = null;
		
		LOGGER.log(Level.FINEST,"END - "+whichOTXToRun+".");
		operationsAfterOtxExecution(whichOTXToRun);	
		return dataRecord;
	}

	/**
	 * Same as the SingleReturnValue variant but returns the sequence's mapUpdated flag: null when
	 * the sequence left it unset, and false only when the Boolean cast itself throws and the
	 * string-map fallback runs.
	 */
	@Override
	public Boolean readParameterMapFromOTXAndUpdateModelWithBooleanReturnValue(String whichOTXToRun, EList<Device>deviceList,EList<Device> selectedComChannels) 
			throws TaskException,InterpretationFailures {
		LOGGER.log(Level.FINEST,"START - "+whichOTXToRun+" ... ");
		OtxDataType resultMap = OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.Util.createGenericMap(OtxDataType.String,OtxDataType.Parameter));
		OtxDataType resultStringMap = OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.Util.createGenericMap(OtxDataType.String,OtxDataType.String));
		
		ParameterValue otxResult = new ParameterValue("mapOfKeyParam",resultMap);
		ParameterValue otxResultString = new ParameterValue("mapOfKeyString",resultStringMap);
		//mapupdated
		ParameterValue otxResultBoolean = new ParameterValue("mapUpdated",OtxDataType.Boolean);
		ParameterValue cdidMap = new ParameterValue("mapOfCDID", contextVariables);
		OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService,xwtInterpreterCompositeAdaper);
		otxExecuter.init();
		operationsBeforeOtxExecution(whichOTXToRun, otxExecuter);
		setCDIDContextVariables(otxExecuter);
		otxExecuter.execute(otxProject, (whichOTXToRun.contains("#")?whichOTXToRun:SPECIFICS_API_PATH+whichOTXToRun),paramListener, new ParameterValue[] {getAllOfComChannels(deviceList), getSelectedComChannels(selectedComChannels),cdidMap,otxResultBoolean,otxResult,otxResultString});

		LOGGER.finest("readParameterMapFromOTXAndUpdateModelWithSingleReturnValue: OTX Sequence "
				+ whichOTXToRun + " result: " + otxResult + " " + otxResultBoolean);
		
		List<DataRecordValue<?>> dataRecord = null;
		Boolean mapUpdated = false;
		try{
			mapUpdated = (Boolean) otxResultBoolean.getValue();
			WMap<String, WMap<String, Parameter>> valueMap = (WMap<String, WMap<String, Parameter>>) otxResult.getValue(); // could be null
			dataRecord =parseParameterMapAndUpdateModel(otxResult, deviceList,true);
		}
		catch(ClassCastException e ){//map<string>
			dataRecord = parseStringMapDRV(otxResultString, deviceList);
			putInmapOfNonTranslatedStrings(dataRecord);
		}
		catch(Exception exe){
			LOGGER.log(Level.FINE, "Error at executing OTX.", exe);
		}
		setCDIDContextVariables(otxExecuter);
		otxExecuter = null;
		
		LOGGER.log(Level.FINEST,"END - "+whichOTXToRun+".");
		operationsAfterOtxExecution(whichOTXToRun);	
		return mapUpdated;
	}
	
	
    /**
     * Stores each value's toString under its name, so a later value with the same name replaces an
     * earlier one, and every value must be non-null.
     */
    private void putInmapOfNonTranslatedStrings(List<DataRecordValue<?>> dataRecords){
    	
    	if(!dataRecords.isEmpty()){
    		for (DataRecordValue<?> dataRecordValues : dataRecords) {
    			mapOfNonTranslatedStrings.put(dataRecordValues.getName(), dataRecordValues.getValue().toString());
			}
    		
    	}
    }

	/**
	 * Reads DTCs and freeze frames through COMMON_API_PATH without the '#' check; the model is
	 * updated only in VCI execution mode, and in other modes the raw DTC map is simply returned.
	 * The authLevel argument, not the field, is passed to the parsers.
	 */
	@Override
	public ParameterValue ReadDTCAndFF(EList<Device> deviceList, String OtxSequenceName,int authLevel) throws TaskException,InterpretationFailures {
		LOGGER.log(Level.FINEST,"START - clearOccurredErrorMemory ... ");
		// DTC output nests three maps: ECU variant, then DTC, then field name to string.
		OtxDataType result = OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.String)));
		OtxDataType resultFFs = OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.Parameter));
		
		ParameterValue otxResult = new ParameterValue("mapOfDTCs", result);
		ParameterValue otxResultFFs = new ParameterValue("mapOfFFs", resultFFs);
		
		OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService, xwtInterpreterCompositeAdaper);
		otxExecuter.init();
		operationsBeforeOtxExecution(OtxSequenceName, otxExecuter);
		setCDIDContextVariables(otxExecuter);
		otxExecuter.execute(otxProject, (COMMON_API_PATH + OtxSequenceName), paramListener, new ParameterValue[] {getAllOfComChannels(deviceList), getSelectedComChannels(deviceList),otxResult,otxResultFFs});
		LOGGER.finest("clearDTCs: OTX Sequence " + OtxSequenceName + " result: " + otxResult);
		
		// Only live VCI results are stored on devices; other modes leave existing errors
		// untouched.
		if (executionModeEnum == ExecutionModeEnum.VCI) {
			//parse DTCs from result
			storeDTCInModel(deviceList, otxResult, authLevel);
			storeFFInModel(deviceList, otxResultFFs, authLevel);
		}
		
		operationsAfterOtxExecution(OtxSequenceName);
		otxExecuter = null;
		return otxResult;
	}
	
	/**
	 * For each device, once the result has any ECU entry, the status of all the device's existing
	 * DTCs is reset to 0, even when this device has no entry of its own; matching entries are then
	 * parsed by dtcValueParser with an ECU-name comparison that ignores case.
	 */
	private void storeDTCInModel(EList<Device> deviceList, ParameterValue result, int authLevel) {
		for (Device device : deviceList) {
			try{				
				// Re-read for every device, so a wrong result type is logged once per device and
				// does not stop the loop.
				WMap<String, WMap<String, WMap<String, String>>> outputList = (WMap<String, WMap<String, WMap<String, String>>>)result.getValue();
									
				if (!(outputList.entrySet().isEmpty())) {
					for (com.quaterio.diagfw.model.core.Error error : device.getErrors()) {
						// Every error is assumed to be a DTC; a different subtype raises the
						// ClassCastException handled below.
						DTC dtc = (DTC) error;
						dtc.setStatus(0);					
					}					
				
				}
				
				for (Map.Entry<String, WMap<String, WMap<String, String>>> ecuMap : outputList.entrySet()) {
					if (device.getEcuVariantName().equalsIgnoreCase(ecuMap.getKey())) {						 						
						 dtcValueParser.parseDTCs(device, ecuMap.getValue(), authLevel);
					}
				}
				
			}catch(ClassCastException ex){
				LOGGER.log(Level.SEVERE, "Error casting class", ex);
			}
		}
	}
	
	/**
	 * Attaches freeze frames to each device whose variant name matches an ECU key, ignoring case;
	 * a cast failure is logged per device.
	 */
	private void storeFFInModel(EList<Device> deviceList, ParameterValue result, int authLevel) {
		for (Device device : deviceList) {
			try{
				 
				WMap<String, WMap<String, WMap<String, Parameter>>> outputLis2 = (WMap<String, WMap<String, WMap<String, Parameter>>>)result.getValue();
				
				for (Map.Entry<String, WMap<String, WMap<String, Parameter>>> ecuMap : outputLis2.entrySet()) {
					if (device.getEcuVariantName().equalsIgnoreCase(ecuMap.getKey())) {						
						pasrseFFs(device, ecuMap.getValue());
					}
				}
			}catch(ClassCastException ex){
				LOGGER.log(Level.SEVERE, "Error casting class", ex);
			}
		}
	}

	/**
	 * Each outer entry becomes one freeze frame stamped with the current time and keyed by its DTC
	 * key. Inner keys are cut at '#' so that "Speed#1" and "Speed#2" both fill the composite value
	 * "Speed", while the full key goes to the parser.
	 */
	private void pasrseFFs(Device device,WMap<String, WMap<String, Parameter>> value) {
		WMap<String, WMap<String, Parameter>> ffMapOutput = value;
		
		for (Map.Entry<String, WMap<String, Parameter>> ffMapEntry : ffMapOutput.entrySet()) {
			FreezeFrame freezeFrame = DtcFactory.eINSTANCE.createFreezeFrame();
			freezeFrame.setTime(new Date().getTime());			
			WMap<String, Parameter> outputList = ffMapEntry.getValue();
			for (Map.Entry<String, Parameter> entry : outputList.entrySet()) {
				String key = entry.getKey().contains("#")? entry.getKey().split("#")[0]: entry.getKey();				
				DataRecordValue<?> dataRecordValue = getDRFromFF(freezeFrame, key);
				otxApiUtil.parseWParameterToCompositeDRV(dataRecordValue, entry.getKey(), (WParameter)entry.getValue());				
			}			
			// The frame is attached only if addFFToDTC finds a matching DTC; otherwise it is
			// dropped.
			addFFToDTC(device, ffMapEntry.getKey(), freezeFrame);
		}		
	}

	/**
	 * A key of the form "1234#2" matches a DTC with id 1234 and record number "2", while "1234"
	 * matches the first DTC with id 1234. On ETEC engine modules a DTC whose status is not 1 is
	 * skipped and the search continues, and the frame goes to at most one DTC.
	 */
	private void addFFToDTC(Device device, String key, FreezeFrame freezeFrame) {
			
		EList<com.quaterio.diagfw.model.core.Error> errors = device.getErrors();		
		for(com.quaterio.diagfw.model.core.Error error : errors){
			DTC dtc = (DTC)error;
			long id = dtc.getID();
			
			// Only the first two '#' segments take part: the id before the first '#' and the
			// record number after it.
			String masterKey = key.contains("#")? key.split("#")[0]: key;
			if (masterKey.equals(String.valueOf(id)) && key.contains("#") && dtc.getRecordNumber()!=null &&dtc.getRecordNumber().equals(key.split("#")[1])) {
				//add the freez frame to device if dtc status == 1
				if(device.getBaseVariantName().matches(".*EngineControlModuleETEC.*")){
					// continue rather than break lets a later DTC with the same id and status 1
					// receive the frame.
					if (dtc.getStatus() != 1) {
						continue;
					}
					dtc.getFreezeFrames().add(freezeFrame);
				} else {
					dtc.getFreezeFrames().add(freezeFrame);
				}
					break;
				
			}else if(masterKey.equals(String.valueOf(id)) && !key.contains("#")){
				//add the freez frame to device if dtc status == 1
				
				if(device.getBaseVariantName().matches(".*EngineControlModuleETEC.*")){
					if (dtc.getStatus() != 1) {
						continue;
					}
					dtc.getFreezeFrames().add(freezeFrame);
				} else {
					dtc.getFreezeFrames().add(freezeFrame);
				}
				
				break;
			}
		}		
	}

	/**
	 * Finds a composite value with the given name, ignoring case, or creates and appends one; a
	 * non-composite value with that name is ignored, and a new composite is added beside it.
	 */
	private DataRecordValue<?> getDRFromFF(FreezeFrame fr, String key) {
		EList<DataRecordValue<?>> drvs = fr.getProperties();
		
		for(DataRecordValue<?> dataRecord : drvs){
			if((dataRecord instanceof CompositeDataRecordValue)&& dataRecord.getName().equalsIgnoreCase(key) ){
				return  dataRecord;
			}
		}
		
		CompositeDataRecordValue cDRV = CoreFactory.eINSTANCE.createCompositeDataRecordValue();
		cDRV.setName(key);
		fr.getProperties().add(cDRV);
		return (DataRecordValue<?>) cDRV;
	}
	
	/**
	 * Runs a clear sequence under SPECIFICS_API_PATH, then empties every device's error list
	 * before the returned state is stored, so outside VCI mode the devices are left with no DTCs
	 * at all.
	 */
	@Override
	public ParameterValue clearDTCs(EList<Device> deviceList, String OtxSequenceName,int authLevel) throws TaskException,InterpretationFailures {
		LOGGER.log(Level.FINEST,"START - clearOccurredErrorMemory ... ");
		OtxDataType result = OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.String)));
		OtxDataType resultFFs = OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.Parameter));
		
		ParameterValue otxResult = new ParameterValue("mapOfDTCs", result);
		ParameterValue otxResultFFs = new ParameterValue("mapOfFFs", resultFFs);
		
		OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService, xwtInterpreterCompositeAdaper);
		otxExecuter.init();
		operationsBeforeOtxExecution(OtxSequenceName, otxExecuter);
		setCDIDContextVariables(otxExecuter);
		otxExecuter.execute(otxProject, (SPECIFICS_API_PATH+OtxSequenceName), paramListener, new ParameterValue[] {getAllOfComChannels(deviceList), getSelectedComChannels(deviceList),otxResult,otxResultFFs});
		LOGGER.finest("clearDTCs: OTX Sequence " + OtxSequenceName + " result: " + otxResult);
		
		for (Device device : deviceList) {
			if(!device.getErrors().isEmpty()){
			device.getErrors().clear();
			}
		}
		
		if (executionModeEnum == ExecutionModeEnum.VCI) {
			//parse DTCs from result
			storeDTCInModel(deviceList, otxResult, authLevel);
			storeFFInModel(deviceList, otxResultFFs, authLevel);
		}
		
		operationsAfterOtxExecution(OtxSequenceName);
		otxExecuter = null;
		return otxResult;
	}
	
	/**
	 * Walks map<ECU variant, map<record name, Parameter>> and matches devices by exact,
	 * case-sensitive variant name. Each record that getDataRecordFromName returns is updated by
	 * otxApiUtil, and the values whose name occurs inside the key are collected. A non-WMap
	 * result, null included, gives an empty list and a warning.
	 */
	private List<DataRecordValue<?>> parseParameterMapAndUpdateModel(ParameterValue outputParam,
			EList<Device> deviceList, boolean filterReturnMap, boolean deleteExistingRecords) {
		List<DataRecordValue<?>> dataRecords = new ArrayList<DataRecordValue<?>>();
		Object mapOfDrParamMap = outputParam.getValue();
		if (mapOfDrParamMap instanceof WMap) {
			WMap<String, WMap<String, Parameter>> execOutput = (WMap<String, WMap<String, Parameter>>)mapOfDrParamMap;
 
			for (Map.Entry<String, WMap<String, Parameter>> entry : execOutput.entrySet()) {
				for (Device device : deviceList) {
					if (device.getEcuVariantName().equals(entry.getKey())) {
						WMap<String,Parameter> dataRecordsParamsOutput = entry.getValue();
						for(Map.Entry<String, Parameter> drMapEntry : dataRecordsParamsOutput.entrySet()){
							ArrayList<DataRecord> listDataRecords = getDataRecordFromName(device, drMapEntry.getKey());
							for(DataRecord dataRecord : listDataRecords){
								// The Parameter must be a WParameter; anything else throws
								// ClassCastException, which the SingleReturnValue and
								// BooleanReturnValue callers use to trigger their fallback.
								otxApiUtil.parseDataRecords(dataRecord, (WParameter) drMapEntry.getValue(), drMapEntry.getKey(),deleteExistingRecords);
								EList<DataRecordValue<?>> drvs = dataRecord.getAllDataRecordValues();
								for(DataRecordValue<?> dataRecordValue : drvs){
									// This is a substring test, so key "EngineSpeed" also collects
									// a value named "Speed".
									if(drMapEntry.getKey().contains(dataRecordValue.getName())){
										dataRecords.add(dataRecordValue);
									}
								}
							}
						}
					}
				}
			}			
			return dataRecords;
		}
		LOGGER.warning("Parameter must be of type WMap<String, WMap<String, Parameter>>");
		return dataRecords;
	}
	
	/**
	 * Overload that never deletes existing records.
	 */
	private List<DataRecordValue<?>> parseParameterMapAndUpdateModel(ParameterValue outputParam,
			EList<Device> deviceList, boolean filterReturnMap) {
		return parseParameterMapAndUpdateModel(outputParam, deviceList, filterReturnMap, false);
	}

	@Override
	public void setUnitGroup(String unitGroup) {
	};
	
	@Override
	public UnitConverter.UnitGroup getUnitGroup(){
		// Returns the inherited unit group.
		return unitGroup;
	};
	
	@Override
	public Map<String, String> getContextVariables(){
		// Returns the shared static map itself, so its contents change whenever
		// setCDIDContextVariables clears and refills it.
		return contextVariables;
	};
	
	
	/**
	 * Pushes the CDID variables and seven flag variables onto one executer, then runs
	 * com.GlobalConstants#constants with no parameters. No before-hook is called, failures are
	 * logged at FINEST only, and the after-hook runs in every case.
	 */
	@Override
	public void setContextVariables() {
		try {
			OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService, xwtInterpreterCompositeAdaper);
			otxExecuter.init();

			
			LOGGER.fine("setContextVariables: Setting Context Variable: ExecutionMode = " + executionModeEnum.name().toLowerCase()); 
			LOGGER.fine("setContextVariables: Setting Context Variable: isAtLeastOneMandatoryValidFW = " + atLeastOneMandatoryValidFW); 
			LOGGER.fine("setContextVariables: Setting Context Variable: Vehicle_Model_Number = " + vehicle_Model_Number);
			LOGGER.fine("setContextVariables: Setting Context Variable: isAtLeastOneHealth = " + isAtLeastOneHealth );
			LOGGER.fine("setContextVariables: Setting Context Variable: isAtLeastOneChecklist = " + isAtLeastOneChecklist );
			LOGGER.fine("setContextVariables: Setting Context Variable: CDID_Raw = " + CDID_Raw );
			LOGGER.fine("setContextVariables: Setting Context Variable: isVehicleInLowBatteryState = " + isVehicleInLowBatteryState);
			
			// CDID variables are set first; the flag setters use different names, so they do not
			// overwrite them.
			setCDIDContextVariables(otxExecuter);
			setExecutionModeContextVariable(otxExecuter);
			setIsAtLeastOneMandatoryValidFWContextVariable(otxExecuter);
			setVehicleModelNumberContextVariable(otxExecuter);
			setIsAtLeastOneHealthContextVariable(otxExecuter);
			setIsAtLeastOneChecklistContextVariable(otxExecuter);
			setCDIDRawContextVariable(otxExecuter);
			setIsVehicleInLowBatteryStateContextVariable(otxExecuter);
			
			otxExecuter.execute(otxProject, "com.GlobalConstants#constants", paramListener, new ParameterValue[] { });
			LOGGER.finest("setContextVariables: OTX Sequence com.GlobalConstants#constants");
	          
		} catch (TaskException taskException) {
			LOGGER.log(Level.FINEST,"Error at executing OTX to set CDID context variables", taskException);
		} catch (InterpretationFailures interpretationFailures) {
			LOGGER.log(Level.FINEST,"Error at executing OTX to set CDID context variables", interpretationFailures);
		}

		operationsAfterOtxExecution("constants");
	}
	

	/**
	 * Like readStringMapFromOTXAndUpdateModel, with an extra Boolean output
	 * isVehicleInLowBatteryState that parseSingleResult applies to the records after the string
	 * map has been parsed.
	 */
	@Override
	public List<DataRecord> readStringMapFromOTXAndUpdateModelForVehicleVoltage(String whichOTXToRun, EList<Device> deviceList,
			EList<Device> selectedComChannels) throws TaskException, InterpretationFailures {
		LOGGER.log(Level.FINEST,"START - "+whichOTXToRun+" ... ");
		OtxDataType mapresult = OtxDataType.Util.createGenericMap(OtxDataType.String,
				OtxDataType.Util.createGenericMap(OtxDataType.String,
						OtxDataType.String));
		ParameterValue otxResult = new ParameterValue("mapOfKeyString", mapresult);
		ParameterValue otxResultBool = new ParameterValue("isVehicleInLowBatteryState", OtxDataType.Boolean);

		OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService,xwtInterpreterCompositeAdaper);
		List<DataRecord> dataRecord = null;
		otxExecuter.init();
		
		operationsBeforeOtxExecution(whichOTXToRun, otxExecuter);
		setCDIDContextVariables(otxExecuter);
		otxExecuter.execute(otxProject, (whichOTXToRun.contains("#")?whichOTXToRun:SPECIFICS_API_PATH+whichOTXToRun), 
				paramListener, new ParameterValue[] { getAllOfComChannels(deviceList), getSelectedComChannels(selectedComChannels),otxResult,otxResultBool});
		LOGGER.finest("readStringMapFromOTXAndUpdateModelForVehicleVoltage: OTX Sequence "+whichOTXToRun + " result: " + otxResult);
		dataRecord = parseStringMap(otxResult, deviceList);
		parseSingleResult(dataRecord, otxResultBool, deviceList);
		otxExecuter = null;
					
		LOGGER.log(Level.FINEST,"END - "+whichOTXToRun+".");	
		operationsAfterOtxExecution(whichOTXToRun);
		return dataRecord;
	}

	@Override
	public ParameterValue getAdditionalVehicleInfo(String whichOTXToRun,
			EList<Device> deviceList, EList<Device> selectedComChannels)
			throws TaskException, InterpretationFailures {
		ParameterValue additonalInfoOutput;
		// Delegates to readStringAndParameterFromOTX, which also rebuilds the
		// AdditionalVehicleInfo records.
		additonalInfoOutput = readStringAndParameterFromOTX(whichOTXToRun, deviceList, selectedComChannels);
		return additonalInfoOutput;
	}
	
	/**
	 * Runs a string-map sequence, defaulting to COMMON_API_PATH, without CDID variables, and
	 * returns the raw result without touching the model.
	 */
	@Override
	public ParameterValue readStringMapFromOTX(String whichOTXToRun, EList<Device> deviceList, EList<Device> selectedComChannels)
			throws TaskException, InterpretationFailures {
		LOGGER.log(Level.FINEST,"START - "+whichOTXToRun+" ... ");
		// Here an empty WMap instance is passed as the initial value, not an OtxDataType.
		WMap<String, WMap<String,String>> mapResult = new WMap(OtxDataType.String, OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.String));
		ParameterValue otxResult = new ParameterValue("mapOfKeyString", mapResult);

		OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService,xwtInterpreterCompositeAdaper);
		otxExecuter.init();
		operationsBeforeOtxExecution(whichOTXToRun, otxExecuter);
		otxExecuter.execute(otxProject, (whichOTXToRun.contains("#")?whichOTXToRun:COMMON_API_PATH+whichOTXToRun), paramListener, new ParameterValue[] { getAllOfComChannels(deviceList), getSelectedComChannels(selectedComChannels),otxResult});
		LOGGER.finest("readStringMapFromOTXAndUpdateModel: OTX Sequence " + whichOTXToRun + " result: " + otxResult);
		otxExecuter = null;

		LOGGER.log(Level.FINEST,"END - "+whichOTXToRun+".");
		operationsAfterOtxExecution(whichOTXToRun);
		return otxResult;
	}
	
	/**
	 * Offline DTC read: both channel lists go in as logical-link-to-variant maps, and a
	 * three-level map is returned unparsed, without CDID variables.
	 */
	@Override
	public ParameterValue readDTCOfflineFromOTX(String whichOTXToRun, EList<Device> deviceList, EList<Device> selectedComChannels)
			throws TaskException, InterpretationFailures {
		LOGGER.log(Level.FINEST,"START - "+whichOTXToRun+" ... ");

		WMap mapResult = new WMap(OtxDataType.String, OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.String)));
		ParameterValue otxResult = new ParameterValue("mapOfKeyString", mapResult);
		
		OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService,xwtInterpreterCompositeAdaper);
		otxExecuter.init();
		operationsBeforeOtxExecution(whichOTXToRun, otxExecuter);
		otxExecuter.execute(otxProject, (whichOTXToRun.contains("#")?whichOTXToRun:COMMON_API_PATH+whichOTXToRun), paramListener, new ParameterValue[] { getFileModeComChannel("allComChannelsInString", deviceList), getFileModeComChannel("selectedComChannelsInString", selectedComChannels),otxResult});
		LOGGER.finest("readStringMapFromOTXAndUpdateModel: OTX Sequence " + whichOTXToRun + " result: " + otxResult);
		System.out.println(otxResult);
		otxExecuter = null;
	
		LOGGER.log(Level.FINEST,"END - "+whichOTXToRun+".");
		operationsAfterOtxExecution(whichOTXToRun);
		return otxResult;
	}
	
	/**
	 * Maps each device's logical link name to its ECU variant name under the given parameter name;
	 * duplicate link names keep the later device, and a null or empty list gives an empty map.
	 */
	private ParameterValue getFileModeComChannel(String comChannels, EList<Device> deviceListTemp) {	   
	    final WMap<String, String> mapDiagCodeComLink = new WMap(OtxDataType.String, OtxDataType.String);
	    if (deviceListTemp != null && !deviceListTemp.isEmpty()) {
	      for (Device device : deviceListTemp) {
	        mapDiagCodeComLink.put(device.getLogicalLinkName(), device.getEcuVariantName());
	      }

	    }	    
		return new ParameterValue(comChannels, mapDiagCodeComLink);
	}
	
	/**
	 * Runs a sequence with a Parameter map and a string map as outputs, rebuilds the
	 * AdditionalVehicleInfo records from the Parameter map and returns the string map.
	 */
	public ParameterValue readStringAndParameterFromOTX(String whichOTXToRun, EList<Device> deviceList, EList<Device> selectedComChannels)
			throws TaskException, InterpretationFailures {
		LOGGER.log(Level.FINEST,"START - "+whichOTXToRun+" ... ");
		
		WMap<String, WMap<String,String>> mapResult = new WMap(OtxDataType.String, OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.String));
		ParameterValue otxResult = new ParameterValue("mapOfKeyString", mapResult);
		
		WMap<String, WMap<String,WParameter>> mapResultParameter = new WMap(OtxDataType.String, OtxDataType.Util.createGenericMap(OtxDataType.String, OtxDataType.Parameter));
		ParameterValue otxResultParameter = new ParameterValue("mapOfKeyParam",mapResultParameter);

		OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService,xwtInterpreterCompositeAdaper);
		otxExecuter.init();
		operationsBeforeOtxExecution(whichOTXToRun, otxExecuter);
		otxExecuter.execute(otxProject, (whichOTXToRun.contains("#")?whichOTXToRun:SPECIFICS_API_PATH+whichOTXToRun), paramListener, new ParameterValue[] { getAllOfComChannels(deviceList), getSelectedComChannels(selectedComChannels),otxResultParameter, otxResult});
		LOGGER.finest("readStringMapFromOTXAndUpdateModel: OTX Sequence " + whichOTXToRun + " result: " + otxResult);
		otxExecuter = null;

		LOGGER.log(Level.FINEST,"END - "+whichOTXToRun+".");		
		// The parsed list is discarded; only the model changes matter here.
		parseMapForGetAdditionalVehicleInfo(otxResultParameter, deviceList);
		operationsAfterOtxExecution(whichOTXToRun);
		
		return otxResult;
	}
	
	/**
	 * For each device whose variant matches an ECU key, the first existing AdditionalVehicleInfo
	 * record is removed and a fresh one is created. Parsing stops at the first parameter that
	 * yields null, so the remaining entries for that ECU are skipped.
	 */
	private ArrayList<DataRecordValue<?>> parseMapForGetAdditionalVehicleInfo(
			ParameterValue otxResultParameter, EList<Device> deviceList) {
		ArrayList<DataRecordValue<?>> dataRecords = new ArrayList<DataRecordValue<?>>();
		Object mapOfDrParamMap = otxResultParameter.getValue();
		if (mapOfDrParamMap instanceof WMap) {
			CompositeDataRecordValue compositeDataRecordValue;
			
			WMap<String, WMap<String, Parameter>> execOutput = (WMap<String, WMap<String, Parameter>>)mapOfDrParamMap;
            for (Map.Entry<String, WMap<String, Parameter>> entry : execOutput.entrySet()) {
				for (Device device : deviceList) {
					if (device.getEcuVariantName().equals(entry.getKey())) {
						
						for (DataRecord dr : device.getAvailableDataRecords()) {
							if (dr != null
									&& dr.getDescription() != null
									&& (dr.getDescription()
											.contains("AdditionalVehicleInfo"))) {
									// The break right after remove keeps the loop from continuing
									// over a list it has just modified, and removes one record at
									// most.
									device.getAvailableDataRecords().remove(dr);
								break;
							}
						}
						
						compositeDataRecordValue = getCompositeDataRecordValue(device,"AdditionalVehicleInfo");
						// Clearing the adapters removes every listener registered on the new
						// composite before children are added.
						compositeDataRecordValue.eAdapters().clear();
						WMap<String,Parameter> dataRecordsParamsOutput = entry.getValue();
						for (Map.Entry<String, Parameter> drMapEntry : dataRecordsParamsOutput.entrySet()) {

							Value value = otxApiUtil.parseDataRecordValue((WParameter) drMapEntry.getValue());
							if (value == null)
								break;
							compositeDataRecordValue.getChildren().add(value);
							dataRecords.add(value);
						}
						
					}
				}
			}
			return dataRecords;
			
		}
		LOGGER.warning("Parameter must be of type WMap<String, WMap<String, Parameter>>");
		return dataRecords;

		
	}
	
	/**
	 * Creates a data record whose description and short name are both the given string, attaches
	 * its composite value, adds the record to the device and returns the composite.
	 */
	private CompositeDataRecordValue getCompositeDataRecordValue(Device device,
			String string) {
		DataRecord dataRecord = CoreFactory.eINSTANCE.createDataRecord();
		dataRecord.setDescription(string);
		dataRecord.setDiagServiceShortName(string);
		CompositeDataRecordValue compositeDataRecordValue = CoreFactory.eINSTANCE
				.createCompositeDataRecordValue();
		compositeDataRecordValue.setName(string);
		dataRecord
				.setDataRecordValue((DataRecordValue<?>) compositeDataRecordValue);
		device.getAvailableDataRecords().add(dataRecord);
		return compositeDataRecordValue;
	}

	@Override
	public ParameterValue getPossibleDTCs(String whichOTXToRun, EList<Device> deviceList, EList<Device> selectedComChannels)
			throws TaskException, InterpretationFailures {
		ParameterValue otxResult;		
		// Delegates to readStringMapFromOTX, so a bare name resolves under COMMON_API_PATH.
		otxResult = readStringMapFromOTX(whichOTXToRun, deviceList, selectedComChannels);		
		return otxResult;
	}
	
	
	/**
	 * Builds one AdditionalVehicleInfo record from a string map without running OTX. Two known
	 * keys get translated labels from Messages and other keys are used verbatim. The single record
	 * instance is added to every EngineControlModule device of the active VCI that already has
	 * records.
	 */
	@Override
	public void CreateLimpHomeRecord(ParameterValue outputParam,
			EList<Device> deviceList) {
		
		String name=null;
		
		Object mapOfDrParamMap = outputParam.getValue();
		if (mapOfDrParamMap instanceof WMap) {
			DataRecord healthAdditionalInfoDR = CoreFactory.eINSTANCE.createDataRecord();
			healthAdditionalInfoDR.setDiagServiceShortName("AdditionalVehicleInfo");
			healthAdditionalInfoDR.setDescription("AdditionalVehicleInfo");
			CompositeDataRecordValue healthAdditionalInfoCompositeDRV = CoreFactory.eINSTANCE.createCompositeDataRecordValue();
			healthAdditionalInfoCompositeDRV.setName("AdditionalVehicleInfo");
			
			// Each child value uses the label for its name and short name, the fixed long name
			// "additionalVehicleInfo" and the map value as its text.
			WMap<String, WMap<String, String>> execOutput = (WMap<String, WMap<String, String>>) outputParam.getValue();
			for (Map.Entry<String, WMap<String, String>> entry : execOutput.entrySet()) {
				for (Device device : deviceList) {
					if (device.getEcuVariantName().equals(entry.getKey())) {
						WMap<String, String> dataRecordsParamsOutput = entry.getValue();
						for (Map.Entry<String, String> drMapEntry : dataRecordsParamsOutput.entrySet()) {
							if (drMapEntry != null) {
								if (drMapEntry.getKey().equals("TimeRunByTheEngineWhileCheckEngineON")) {
									name = Messages.get().TimeRunByTheEngineWhileCheckEngineON;
								} else if (drMapEntry.getKey().equals("DistanceCounterForLimpHomeON")) {
									name = Messages.get().DistanceCounterForLimpHomeON;
								} else {
									name = drMapEntry.getKey();
								}
								
								healthAdditionalInfoCompositeDRV.getChildren().add(createStringDRVWithValuesFromParameter(name, "additionalVehicleInfo", name, drMapEntry.getValue()));
							}
							// Setting the value once per entry is repeated but idempotent; with no
							// matching entries the record is attached with no value.
							healthAdditionalInfoDR.setDataRecordValue(healthAdditionalInfoCompositeDRV);
						}
					}
				}
			}
			
			// With no active VCI, nothing is attached.
			VCI vci = getActiveVCI();
			
			if (vci != null) {
				for (Device dev : vci.getAllDevices()) {
					if (dev != null) {
						if((dev.getAvailableDataRecords()!= null)) {
				          if ((dev.getBaseVariantName().contains("EngineControlModule"))) {
				            if (!dev.getAvailableDataRecords().isEmpty()) {
				               if (healthAdditionalInfoDR != null){
				            	   dev.getAvailableDataRecords().add(healthAdditionalInfoDR);
				                }
				            }
				          }
				       
				        }
				      }
					
				}
			}
		}
	}
	
	/**
	 * The description argument becomes the value's text, not a description field.
	 */
	StringValue createStringDRVWithValuesFromParameter(String drName, String longName, String shortName, String description) {
		StringValue dataRecordValue = DataRecordFactory.eINSTANCE.createStringValue();
		dataRecordValue.setName(drName);
		dataRecordValue.setParameterLongName(longName);
		dataRecordValue.setParameterShortName(shortName);
		dataRecordValue.setValue(description);
		return dataRecordValue;
	}
	
	/**
	 * Returns the first active VCI in project order, or null when none is active.
	 */
	VCI getActiveVCI() {
		Project project = ProjectHandler.INSTANCE.getProject();
		List<VCI> vciList = project.getVcis();
		if (!vciList.isEmpty()) {
			for (VCI vci : vciList) {
				if (vci.isActive()) {
					return vci;
				}
			}
		}
		return null;
	}
	
	/**
	 * Runs detectHealth and copies the returned list of health ids; the map output is ignored. On
	 * execution failure the list comes back empty, and the after-hook is keyed "detectHealth".
	 */
	@Override
	public ArrayList<String> readHealthStatus(EList<Device> devices) {
		LOGGER.log(START,"START - readHealthStatus ...");
		long start=System.currentTimeMillis();
		ArrayList<String> healthStatus=new ArrayList<String>();
		
		LOGGER.log(Level.FINE, "*****  Performance ***** - readHealthStatus (background process) START: " 
				+ start);
		
		WList<String>outputListString = new WList<String>(OtxDataType.String);
		WMap<String, String>out= new WMap<String, String>(OtxDataType.String,OtxDataType.String);
		ParameterValue outputParamout = new ParameterValue("mapOfKeyString", out);
		ParameterValue outputParam = new ParameterValue("listOfKeyString", outputListString);
   
      OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService,xwtInterpreterCompositeAdaper);
      try {
        otxExecuter.init();
        operationsBeforeOtxExecution("readHealthStatus", otxExecuter);
        otxExecuter.execute(otxProject, SPECIFICS_API_PATH + "detectHealth",paramListener,new ParameterValue[] { getAllOfComChannels(devices), getSelectedComChannels(null),outputParamout, outputParam });
        LOGGER.finest("readHealthStatus: OTX Sequence detectChecklist result: "+ outputParam);
        // The list output is cast directly, so the sequence must set a WList value for the loop to
        // run.
        WList<String> outputList = (WList<String>) outputParam.getValue();
        for (Iterator<String> iterator = outputList.iterator(); iterator.hasNext();) {
			String healthid = (String) iterator.next();
			healthStatus.add(healthid);
			
		}
        LOGGER.log(END,"END - readHealthStatus.");
      } catch (TaskException e) {
    	  LOGGER.log(INTER,"Error at executing OTX.", e);
      } catch (InterpretationFailures e) {
    	  LOGGER.log(INTER,"Error at executing OTX.", e);
      } finally {
        otxExecuter = null;
      }
      
      long end=System.currentTimeMillis();
      
      LOGGER.log(Level.FINE, "*****  Performance ***** - readHealthStatus (background process) END: " 
				+ end);
      long sum= end-start;
      LOGGER.log(Level.FINE, "*****  Performance ***** - readHealthStatus (background process) SUM: " 
				+ sum + "ms");
      
      operationsAfterOtxExecution("detectHealth");
      	return healthStatus;
   }
	
	 /**
     * Method returns last five digits from the active VCI 
     */
    String getLastFiveDigitsOfVciId() {

        VCI activevci = getActiveVCI();
        String vciDetails = activevci.getId();
        int length = vciDetails.length();
        int beginIndex = length;
        int endIndex = beginIndex;
        if (!vciDetails.isEmpty()) {
            if (length <= 5) {
                beginIndex = 0;
            } else {
                beginIndex = endIndex - 5;
            }
            return vciDetails.substring(beginIndex, endIndex);
        }
        return vciDetails;

    }
    
    @Override
    public String getEcuLogicallinkForKeys(){
    	// Holds either the default pattern or the last value reported by a key-reading sequence.
    	return ecuLogicalLinkForKeys;
    }

	/**
	 * Sends the keys to getPossibleKeyTranslation and returns its map<key, map<string, string>>
	 * output; execution failures are logged, and the value is still read and cast afterwards.
	 */
	@Override
	public WMap<String, WMap<String, String>> getTranslatedKeysList(List<String> listtotranslate) {
		long start=System.currentTimeMillis();
		List<String> healthStatus=new ArrayList<String>();
		LOGGER.log(Level.FINE, "*****  Performance ***** - getTranslatedKeysList (background process) START: " 
				+ start);
		LOGGER.log(Level.FINE, "getTranslatedKeysList Keys Count " + listtotranslate.size());
		WList<String>outputListString = new WList<String>(OtxDataType.String);
		OtxDataType mapresult = OtxDataType.Util.createGenericMap(OtxDataType.String,
				OtxDataType.Util.createGenericMap(OtxDataType.String,
						OtxDataType.String));
		// Copies the Java list into an OTX-typed WList in list order.
		outputListString.addAll(listtotranslate);
		ParameterValue input = new ParameterValue("listKeyToTranslate", outputListString);
		ParameterValue otxResult = new ParameterValue("mapOfKeyString", mapresult);
   
      OTXExecuter otxExecuter = new OTXExecuter(otxExecuterService,xwtInterpreterCompositeAdaper);
      try {
        otxExecuter.init();
        operationsBeforeOtxExecution("getTranslatedKeysList", otxExecuter);
        otxExecuter.execute(otxProject, SPECIFICS_API_PATH + "getPossibleKeyTranslation", paramListener,new ParameterValue[] {  input,otxResult });
        LOGGER.finest("getTranslatedKeysList: OTX Sequence getTranslatedKeysList result: "+ otxResult);
        LOGGER.log(END,"END - getTranslatedKeysList.");
        
      } catch (TaskException e) {
    	  LOGGER.log(INTER,"Error at executing OTX.", e);
      } catch (InterpretationFailures e) {
    	  LOGGER.log(INTER,"Error at executing OTX.", e);
      } finally {
        otxExecuter = null;
      }
      
      long end=System.currentTimeMillis();
      
      LOGGER.log(Level.FINE, "*****  Performance ***** - getTranslatedKeysList (background process) END: " 
				+ end);
      long sum= end-start;
      LOGGER.log(Level.FINE, "*****  Performance ***** - getTranslatedKeysList (background process) SUM: " 
				+ sum + "ms");
      
      operationsAfterOtxExecution("getTranslatedKeysList");
      	return  (WMap<String, WMap<String, String>>)otxResult.getValue();
	}
	
	@Override
	public void readParameterMapFromOTXAndUpdateModel(String whichOTXToRun, EList<Device> deviceList, EList<Device> selectedComChannels) throws InterpretationFailures,
			TaskException {
		// Overload that keeps existing key records.
		readParameterMapFromOTXAndUpdateModel(whichOTXToRun, deviceList, selectedComChannels, false);
	}

}
