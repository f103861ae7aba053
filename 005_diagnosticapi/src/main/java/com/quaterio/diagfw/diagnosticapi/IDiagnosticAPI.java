package com.quaterio.diagfw.diagnosticapi;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.jalsazo.rtmanager.client.srv.RTConnectionService;
import com.jalsazo.rtmanager.shared.data.elements.RtDbLink;
import com.quaterio.diagfw.diagnosticapi.otx.DiagnosticApiOtx;
import com.quaterio.diagfw.diagnosticapi.otx.utils.ExecutionModeEnum;
import com.quaterio.diagfw.diagnosticapi.otx.utils.UnitConverter;
import com.quaterio.diagfw.diagnosticapi.utils.DiagnosticListener;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.core.VCI;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Diagnostic API
 * The Diagnostic API provides read DTCs, read Data Records, clear DTCs and flash application. Driver can be set as Security Access level to execute jobs in plain, secure or infineon mode. Diagnostic API is developed in OTX and comes with OTX interpreter(jalsazo otx interpreter) which gives the power of handling/executing the OTX. There are several methods which triggers the correspoding OTX jobs.
 *
 */
public interface IDiagnosticAPI {
    
    public static final String AVAILABLE_MEASUREMENTS = "AVAILABLE_MEASUREMENTS";
    
    /**
     * A relative path, resolved against the process working directory and not against ROOT_FOLDER.
     */
    public static final String ODX_PATH = "./ODXDataBin";
    /**
     * Read from user.home once, when the interface is initialised. For example, "/home/u" gives
     * "/home/u/diagfw".
     */
    public static final String ROOT_FOLDER = System.getProperty("user.home") + "/diagfw";
    /**
     * With the example above, this is "/home/u/diagfw/otx".
     */
    public static final String OTX_FOLDER = ROOT_FOLDER + "/otx";
    
    /**
     * Created during interface initialisation. Reading a non-constant field such as ROOT_FOLDER
     * triggers it and constructs this instance; reading the literal constants ODX_PATH or
     * AVAILABLE_MEASUREMENTS does not.
     */
    public static final IDiagnosticAPI INSTANCE = new DiagnosticApiOtx(OTX_FOLDER, null);
    
    /**
     * Initialisation of the API with all VCIs available in VCI folder. The connection to the VCIs is activated as follows.
     * 1. Available VCIs are scanned.
     * 2. API looks for corresponding OTX JAR files in OTX folder.
     * 3. Corresponding OTX's performConnect method is triggered, which connects the Host to VCI.
     * @param progressMonitor
     * @param expectedVciType
     * @param odxPath
     * @param otxPath
     * @throws TaskException
     */
    public abstract void init(IProgressMonitor progressMonitor, String expectedVciType, String odxPath, String otxPath) throws TaskException;
    
    /**
     * All Devices which are available after initialisation can be obtained for ISO 14229(Unified Diagnostic Service).
     * It is responsible for fecthing details of devices present in the vehicle.
     * <ol><li>First target device is set using the identification record from the devices DiagService such as HW Number</li>
     * <li>Device information is enriched from DiagService roles such as Gateway, communication device, Supplier</li>
     * <li>Readable data records are scanned (listed) for further processed</li>
     * <li>Detects the instances of States, Components, Devices</li></ol>
     * @param availableVcis
     * @param progressMonitor
     * @param showDevices
     * @return
     * @throws TaskException
     */
    public abstract Collection<Device> readAvailableDevices(Collection<VCI> availableVcis, IProgressMonitor progressMonitor, boolean showDevices) throws TaskException;
    
    public abstract Collection<DataRecord> readAvailableDataRecords(Device selectedDevice);
    
    /**
     * Clean up methods are defined under this method. 
     */
    public abstract void dispose();
    
    /**
     * All active DTC entires are fetched by this method.
     * @param deviceToBeScanned - Device from Device List
     * @param statusMask - Status of DTC
     * @throws TaskException
     * @throws InterpretationFailures
     */
    public abstract void readDtc(Device deviceToBeScanned, int statusMask) throws TaskException, InterpretationFailures;
    
    /**
     * All Freeze frames present in the device's Datapool.
     * @param deviceToBeScanned Device from Device List
     * @throws TaskException
     * @throws InterpretationFailures
     */
    public abstract void readFreezeFrames(Device deviceToBeScanned) throws TaskException, InterpretationFailures;

    public abstract void flash(Device device, List<Device> devices, String string, int value, boolean flag, String string2) throws TaskException, InterpretationFailures;

    public abstract void readDeviceInformation(Device device) throws TaskException, InterpretationFailures;

	/**
     * The values are written into the Request Objects of the Datarecords of {@link Device}
     * @param dataRecords
	 * @param showResult 
     * @throws TaskException
     * @throws InterpretationFailures
     */
    public abstract void readDataRecords(List<DataRecord> dataRecords, boolean showResult) throws TaskException, InterpretationFailures;
    
    /**
     * Executes OTX GetVehicleInfo function.
     * <ol><li>VIN, Refresh rate of All DID's, Resource Information and Identification information is fecthed, from the Control modules such as ECU, HMI and SK.</li>
     * <li>ECU Information details such as Plant, Model, Vehicle Model Number and so on.</li></ol>
     * @param vehicleData
     * @param availableDevices
     */
    public abstract void readVehicleInformation(Resource vehicleData, List<Device> availableDevices);

    /**
     * Unit Group to be used.
     * @param group
     */
    public abstract void setUnitGroup(UnitConverter.UnitGroup group);
    
    /**
     * Execution Mode is set here. The OTX can be executed in Online and Offline Mode.
     * In Offline mode, ODX Data should be used for setting DataRecord attributes for Request and Response.
     * @param mode
     */
    public abstract void setExecutionMode(ExecutionModeEnum mode);

    public abstract ExecutionModeEnum getExecutionMode();

    public abstract void setAtLeastOneMandatoryFW(String string);

    public abstract String getAtLeastOneMandatoryFW();

    public abstract void clearAtLeastOneMandatoryFW();

    public abstract void setVehicleModelNumberVariable();

    public abstract String getVehicleModelNumberVariable();

    public abstract void clearCDIDRawVariable();

    public abstract void setCDIDRawVariable();

    public abstract String getCDIDRawVariable();

    public abstract void clearVehicleModelNumberVariable();

    public abstract void setIsAtLeastOneHealth();

    public abstract void setIsAtLeastOneHealth(String string);

    public abstract String getIsAtLeastOneHealth();

    public abstract void clearIsAtLeastOneHealth();

    public abstract void setIsAtLeastOneChecklist();

    public abstract String getIsAtLeastOneChecklist();

    public abstract void clearIsAtLeastOneChecklist();

    public abstract void readDetectChecklist(List<Device> availableDevices);

	public abstract void setIsVehicleInLowBatteryState();

	public abstract void clearIsVehicleInLowBatteryState();

	public abstract void setBootContextVariable();

    public abstract Collection<RtDbLink> getAllLLFromODX();
    
    /**
     * Same purpose as readDataRecords, but the records arrive grouped by their device in a map.
     */
    public abstract void readDataRecordsNewApproach(Map<Device, List<DataRecord>> devsDrMap, boolean showResult) throws TaskException, InterpretationFailures;

    public abstract void loadPTX();

    public abstract void connectRT();

    public abstract RTConnectionService getRTConnService();

    /**
     * Takes the same parameters as init, for the simulated case.
     */
    public abstract void initforSimulated(IProgressMonitor progressMonitor, String expectedVciType, String odxPath, String otxPath) throws TaskException;

    public abstract void getActionToDoAfterOTXExecution(String string);

    public abstract void addDiagnosticListener(DiagnosticListener diagnosticListener);

    public abstract void clearDiagnosticListener();
    
    public abstract void setAuthLevel(String key);

    public abstract void executeOTXInit();

    public abstract VCI getSimulatedVCI();

    public abstract void setUserLoginStatus(String string);

    public abstract void setDealerInformation(String string);

    public abstract void executeOTXOfflineWithoutDevice(String string);
    
	public abstract void setUserLoginScreen(String string);

}
