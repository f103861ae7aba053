package com.quaterio.diagfw.diagnosticapi.brp;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.jalsazo.otx.interpreter_1_0_0.values.ParameterValue;
import com.jalsazo.otx.interpreter_1_0_0.values.core.WMap;
import com.jalsazo.rtmanager.shared.data.elements.RtDbLink;
import com.quaterio.diagfw.diagnosticapi.IDiagnosticAPI;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.otx.utils.UnitConverter;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;

/**
 * BRP-specific diagnostic operations layered on IDiagnosticAPI. Most calls take a job name and
 * device lists, and may fail with InterpretationFailures or TaskException.
 */
public interface IDiagnosticAPI_BRP extends IDiagnosticAPI {

	/**
	 * Interface fields are implicitly public static final. This single DiagnosticApiOtx is built
	 * when the interface is first initialized and is shared by every caller.
	 */
	IDiagnosticAPI_BRP INSTANCE = new DiagnosticApiOtx(IDiagnosticAPI_BRP.OTX_FOLDER, null);

	/**
	 * One mutable HashMap shared by all users and implementations of the interface. It is not
	 * synchronized, so concurrent access must be coordinated by callers.
	 */
	Map<String, String> contextVariables = new HashMap<>();

	/**
	 * Same sharing rules as contextVariables: one static, unsynchronized HashMap for every
	 * implementation.
	 */
	Map<String, String> mapOfNonTranslatedStrings = new HashMap<>();
	
	/**
	 * The trailing boolean is not described here; its effect is defined by each implementation.
	 */
	public Object readSingleValue(String JobName,EList<Device> updatedDevices, boolean b) throws InterpretationFailures, TaskException ;
	
	void writeValueToDeviceAndUpdateModelFromResponseAsMapStringParam(final String jobNameWrite,
			String writeValue, EList<Device> updatedDevices) throws InterpretationFailures, TaskException;
	
	/**
	 * Overload of the method above with a trailing flag. Both are abstract, so every
	 * implementation must provide each one.
	 */
	void writeValueToDeviceAndUpdateModelFromResponseAsMapStringParam(final String jobNameWrite,
			String writeValue, EList<Device> updatedDevices, boolean b) throws InterpretationFailures, TaskException;
	
	public void writeStringValueAndUpdateModelFromOTXResponseAsMapStringString(final String jobNameWrite,
			String writeValue, EList<Device> updatedDevices) throws InterpretationFailures, TaskException;
	
	/**
	 * Read string map values and update model
	 * @param jobName
	 * @param dummyDevices
	 * @param updatedDevices
	 * @return 
	 * @throws InterpretationFailures 
	 */
	public List<DataRecord> readStringMapFromOTXAndUpdateModel(final String jobName, 
			EList<Device> dummyDevices,EList<Device> updatedDevices) throws InterpretationFailures, TaskException;

	public void readParameterMapFromOTXAndUpdateModel(final String jobName, EList<Device> dummyDevices,
			EList<Device> updatedDevices) throws InterpretationFailures, TaskException;
	
	/**
	 * Overload taking slaveVar. Implementations define how the flag changes the read.
	 */
	public void readParameterMapFromOTXAndUpdateModel(final String jobName, EList<Device> dummyDevices,
			EList<Device> updatedDevices ,boolean slaveVar) throws InterpretationFailures, TaskException;

	public Object[] getUITest(String jobName, EList<Device> availableDevices);

	public void writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString(
			final String jobNameWrite, Map<String, String> writeValues, EList<Device> updatedDevices) throws InterpretationFailures, TaskException;
	
	
	/**
	 * Reset last maintenance details of the device sent.
	 * 
	 * @param jobname
	 * @param availableDevices
	 */
	void resetLastMaintenance(String jobname, EList<Device> availableDevices);
	
	/**
	 * There are two runOTXFromWebService overloads. This one takes a base URL and a method; the
	 * next takes an OTX file. Both return a ParameterValue.
	 */
	public ParameterValue  runOTXFromWebService(String baseUrl,String method, String jobName,Map<String, Object> writeParamterValues, List<Device> updatedDevices) throws InterpretationFailures, TaskException;

	/**
	 * 
	 * @param writeParamterValues
	 * @return
	 * @throws InterpretationFailures
	 * @throws TaskException
	 */
	public ParameterValue  runOTXFromWebService(File otxFile,String jobName,Map<String, Object> writeParamterValues, List<Device> availableDevices) throws InterpretationFailures, TaskException;

	/**
	 * 
	 * @param jobName
	 * @param updatedDevices
	 * @param dummyDevices
	 * @return
	 * @throws InterpretationFailures
	 * @throws TaskException
	 */
	public List<DataRecordValue<?>> readParameterMapFromOTXAndUpdateModelWithSingleReturnValue(String jobName,
			EList<Device> updatedDevices, EList<Device> dummyDevices) throws InterpretationFailures, TaskException;
	
	/**
	 * @param jobName
	 * @param updatedDevices
	 * @param dummyDevices
	 * @return
	 * @throws InterpretationFailures
	 * @throws TaskException
	 */
	public Boolean readParameterMapFromOTXAndUpdateModelWithBooleanReturnValue(String jobName,
			EList<Device> updatedDevices, EList<Device> dummyDevices) throws InterpretationFailures, TaskException;
	
	public ParameterValue clearDTCs(EList<Device> availableDevices,String jobName, int groupNumber) throws InterpretationFailures, TaskException;

	/**
	 * Clears all link from loaded DB.
	 */
	public void clearAllLinks();
	/**
	 * Performs initialization of the OTX run time stuff
	 * @param monitor the current IProgressMonitor
	 * @throws TaskException
	 */
	public void init(IProgressMonitor monitor,String linkFilePath, String lastFRID, String proposedDBType) throws TaskException;

	/**
	 * Retrieve all link names present in ODX/OTX database.
	 */
	public Collection<RtDbLink> getAllLLFromODX();
	
	/**
	 * Set the unit group for interpretation and conversion.
	 * <ul>
	 *   <li> METRIC - values with US type units are converted to METRIC
	 *   <li> ENGLISH - values with METRIC type units are converted to US 
	 * </ul>
	 * @param unitGroup
	 */
	public void setUnitGroup(String unitGroup);
	
	/**
	 * Returns current unit group set for the interpretation process.
	 * @return UnitGroup
	 */
	public UnitConverter.UnitGroup getUnitGroup();
	
	public void writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringStringWithUpdateModelFinally(
			final String jobNameWrite, Map<String, String> writeValues, EList<Device> updatedDevices) throws TaskException, InterpretationFailures;
	
	/**
	 * Get tokens which are used for response parameter processing.
	 * @return 
	 */
	public Map<String, String> getContextVariables();
	
	/**
	 * Set tokens which are used for response parameter processing.
	 */
	public void setContextVariables();
	
	public List<DataRecord>  readStringMapFromOTXAndUpdateModelForVehicleVoltage(final String jobName, EList<Device> dummyDevices, EList<Device> updatedDevices)
			throws TaskException, InterpretationFailures;
	
	
	public ParameterValue  readStringMapFromOTX(final String jobName, EList<Device> dummyDevices, EList<Device> updatedDevices)
			throws TaskException, InterpretationFailures;
	
	public String geExecutionModeForFilter();
	
	public String getMandatoryValidFWForFilter();
	
	public void CreateLimpHomeRecord(ParameterValue result, EList<Device> availableDevices);
	public ParameterValue getPossibleDTCs(String jobName, EList<Device> dummyDevices, EList<Device> updatedDevices) throws TaskException,
	InterpretationFailures;
	
	public ParameterValue getAdditionalVehicleInfo(String jobName, EList<Device> dummyDevices, EList<Device> updatedDevices) throws TaskException,
	InterpretationFailures;
	
	/**
	 * @param availableDevices
	 * @param jobName
	 * @param groupNumber
	 * @return
	 * @throws InterpretationFailures
	 * @throws TaskException
	 */
	public ParameterValue ReadDTCAndFF(EList<Device> availableDevices,String jobName, int groupNumber) throws TaskException, InterpretationFailures;
	
	/**
	 * @param availableDevices
	 * @return
	 */
	public ArrayList<String> readHealthStatus(EList<Device> availableDevices);
	
	public void setBUDS2MainComponentsVersions() ;
	
	/**
	 * Read Offline DTC
	 * @param jobName
	 * @param dummyDevices
	 * @param updatedDevices
	 * @return
	 * @throws TaskException
	 * @throws InterpretationFailures
	 */
	public ParameterValue readDTCOfflineFromOTX(final String jobName, EList<Device> dummyDevices, EList<Device> updatedDevices)
			throws TaskException, InterpretationFailures;
	
	/**
	 * 
	 * @param jobName
	 * @param dummyDevices
	 * @param updatedDevices
	 * @throws TaskException
	 * @throws InterpretationFailures
	 */
	public void readEcuForKeystring(final String jobName, EList<Device> dummyDevices, EList<Device> updatedDevices)
			throws TaskException, InterpretationFailures;
	
	public String getEcuLogicallinkForKeys();
	
	/**
	 * Declared to return HashMap rather than Map, which ties implementations to that concrete
	 * type.
	 */
	public HashMap<String, String>  getKeys();
	
	/**
	 * @param jobName
	 * @param dummyDevices
	 * @param availableDevices
	 * @throws TaskException
	 * @throws InterpretationFailures
	 */
	public void readKeysListOnline(final String jobName, EList<Device> dummyDevices, EList<Device> availableDevices)
			throws TaskException, InterpretationFailures;

	
	/**
	 * The result is nested: each outer key maps to an inner string-to-string map.
	 */
	public WMap<String, WMap<String, String>> getTranslatedKeysList(List<String> keysWithDetailedDescription);

	void readLastMaintenance(EList<Device> updatedDevices);


	


}
