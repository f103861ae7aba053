/*
 * Looks up the firmware files that fit a device through EdbApi and derives, for each device of the
 * project, whether any of them is mandatory. getValidFirmware collects the device's CDID, its part
 * and software numbers and the vehicle's VIN and model into a NumberFilter through the two
 * setFilter overloads, then queries the EdbApi fetched once per instance.
 * eCUsWithMandatoryFWStatus runs that query for one device, and setMandatoryFWStateForECUS joins
 * the results for all devices into one string handed to IDiagnosticAPI_BRP. Vehicle-wide values
 * come only from devices whose logical link name contains "EngineControlModule".
 */
package com.quaterio.diagfw.application.commons;

import com.quaterio.brp.edb.EdbFactory;
import com.quaterio.brp.edb.EdbPackage;
import com.quaterio.brp.edb.Firmware;
import com.quaterio.brp.edb.NumberFilter;
import com.quaterio.brp.edb.UpdateState;
import com.quaterio.brp.edb.api.EdbApi;
import com.quaterio.brp.edb.api.utils.DumpException;
import com.quaterio.brp.edb.api.utils.InvalidArgumentException;
import com.quaterio.diagfw.application.handler.LicenseHandler;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.diagnosticapi.brp.utils.EdbHandler;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.datarecord.DateValue;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

import javax.xml.bind.DatatypeConverter;

import org.eclipse.emf.ecore.EAttribute;

public class FlashFileManager {

    public final static FlashFileManager INSTANCE = new FlashFileManager();

    private final static Logger LOGGER = Logger.getLogger(FlashFileManager.class.getName());

    /**
     * Initialised once when INSTANCE is built; if it is null, getValidFirmware returns null
     * without querying.
     */
    private EdbApi edbApi = EdbHandler.INSTANCE.init();

    public List<Firmware> getValidFirmware(Device device) {
        byte[] cdid = null;
        boolean ecmBootFlag = false;
    	LOGGER.finest("getValidFirmware(Device device):Device"+ device);
        
        //Get ECM boot flag for nonECM devices (only)
        Project project = ProjectHandler.INSTANCE.getProject();
        // When the given device is itself an engine control module, the outer test fails on every
        // pass, so ecmBootFlag stays false; otherwise it becomes true as soon as any engine
        // control module has its boot flag set.
        List<Device> deviceList = project.getAllDevices();
        for (Device tempDevice : deviceList) {
            if (!((device.getLogicalLinkName()).contains("EngineControlModule"))) { 
                if ((tempDevice.getLogicalLinkName()).contains("EngineControlModule") && tempDevice.isBootFlag()) {
                    ecmBootFlag = true;
                    break;
                }
            }
        }
        
        // prepare cdid value
        DataRecordValue<?> dataRecordValue = null;
        // A null container skips the CDID search and leaves cdid null.
        Resource resource = (Resource) device.eContainer();
        if (resource != null) {
            // No break, so if several records are named "CDID" the last one in the list wins.
            for (DataRecordValue<?> drv : resource.getAllDataRecordValues()) {
                if ("CDID".equals(drv.getName())) {
                    dataRecordValue = drv;
                }
            }
        }

        if (dataRecordValue != null) {
            Object cdidValue = dataRecordValue.getValue();
            // The value is read as a hex string, two characters per byte, e.g. "0A1B" gives the
            // bytes 0x0A and 0x1B.
            cdid = (cdidValue != null) ? DatatypeConverter.parseHexBinary((String) cdidValue) : null;
            LOGGER.log(LoggerUtils.INTER, "getValidFirmware: cdid " + cdid);
        }

        NumberFilter numberFilter = EdbFactory.eINSTANCE.createNumberFilter();
        // Application and boot are always set as opposites, so the query targets boot firmware
        // only while the device is in boot mode.
        numberFilter.setApplication(!device.isBootFlag());
        numberFilter.setBoot(device.isBootFlag());
        
        // Device-level values; a record that the device lacks leaves that filter attribute unset.
        setFilter(numberFilter, EdbPackage.Literals.NUMBER_FILTER__BRP_ASSEMBLY_NUMBER, device, "PA_BRPAssemblyNumber", "readBRPAssemblyNo");        
        setFilter(numberFilter, EdbPackage.Literals.NUMBER_FILTER__BRP_HW_NUMBER,       device, "PA_BRPHwNumber",       "readBRPHwNo");
        setFilter(numberFilter, EdbPackage.Literals.NUMBER_FILTER__BRP_SW_NUMBER,       device, "PA_BRPSwNumber",       "");
        setFilter(numberFilter, EdbPackage.Literals.NUMBER_FILTER__BRP_CALIBRATION_NUMBER, device,"PA_BRPCalibrationNumber", "");
        setFilter(numberFilter, EdbPackage.Literals.NUMBER_FILTER__MANUFACTURER_CALIBRATION_NUMBER, device,"PA_ManufacturerCalibrationNumber", "");
        setFilter(numberFilter, EdbPackage.Literals.NUMBER_FILTER__MANUFACTURER_HW_NUMBER, device,"PA_ManufacturerHwNumber", "readHwNumber");
        setFilter(numberFilter, EdbPackage.Literals.NUMBER_FILTER__MANUFACTURER_SW_NUMBER, device,"PA_ManufacturerSwNumber", "");
        setFilter(numberFilter, EdbPackage.Literals.NUMBER_FILTER__EXPECTED_SW_FILE_NAME, device,"PA_SwFileName", "readSwFileName");
        setFilter(numberFilter, EdbPackage.Literals.NUMBER_FILTER__SW_RELEASE_DATE, device,"PA_SwReleaseDate", "");
        
        // VIN and model come from the project overload, which reads them from an engine control
        // module rather than from this device.
        setFilter(numberFilter, EdbPackage.Literals.NUMBER_FILTER__VIN, ProjectHandler.INSTANCE.getProject(),"PA_VehicleIdentificationNumber", "readVIN");
        
        boolean isPropermodelSet = setFilter(numberFilter, EdbPackage.Literals.NUMBER_FILTER__MODEL, ProjectHandler.INSTANCE.getProject(), "PA_VehicleModel", "");
        // Falls back to the model number only when no engine control module has a
        // "PA_VehicleModel" record.
        if(!isPropermodelSet){
        	setFilter(numberFilter, EdbPackage.Literals.NUMBER_FILTER__MODEL,   ProjectHandler.INSTANCE.getProject(), "PA_VehicleModelNumber","");
        }

        //Passing the edbapi call arguments
        try {
            String ecuVariantName = device.getEcuVariantName();
            if (ecuVariantName != null && !ecuVariantName.isEmpty() && edbApi != null){
            	// the variant name is passed with at most 11 characters
            	ecuVariantName = (ecuVariantName.length() <= 11) ? ecuVariantName :ecuVariantName.substring(0, 11) ;
                List<Firmware> firmwareFiles = edbApi.getValidFirmware(ecuVariantName, cdid, numberFilter, LicenseHandler.authLevel, ecmBootFlag);
                LOGGER.log(LoggerUtils.INTER, "FirmwareFiles Count: " + firmwareFiles.size());
                return firmwareFiles;
            } else {
                // A null or empty variant name, or a missing EdbApi, yields null rather than an
                // empty list.
                return null;
            }
        } catch (InvalidArgumentException e) {
            LOGGER.log(LoggerUtils.ERROR, "Error retrieving compatible firmware files.", e);
        } catch (DumpException e) {
            LOGGER.log(LoggerUtils.ERROR, "Error retrieving compatible firmware files.", e);
        }

        // Reached only after one of the two exceptions, so callers get null on failure as well.
        return null;
    }
    
    /**
     * A date value is truncated to midnight in the default time zone, e.g. 14:35:10.250 on some
     * day becomes 00:00:00.000 that day; any other value, null included, is set as it is.
     */
    private void setFilter(NumberFilter numberFilter, EAttribute attribute, Device deviceforFw, String nameOfAttribute, String nameOfOtx) {
    	
        DataRecordValue<?> dataRecordValue = deviceforFw.getDataRecordValue(nameOfAttribute);

        if (dataRecordValue != null) {

            if ((dataRecordValue instanceof DateValue) && (dataRecordValue.getValue() != null)) {
                final Calendar cal = Calendar.getInstance();
                cal.setTime((Date) dataRecordValue.getValue());
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                numberFilter.eSet(attribute, new Date(cal.getTimeInMillis()));
            } else {
                numberFilter.eSet(attribute, dataRecordValue.getValue());
                LOGGER.finest("setFilter()... " + "attribute: "+ attribute +"dataRecordValue.getValue(): "+dataRecordValue.getValue());
            }

        } 

    }
    
    /**
     * Scans devices in project order, ignoring those whose logical link name lacks
     * "EngineControlModule", and uses the first one that has the named record.
     */
    private boolean setFilter(NumberFilter numberFilter, EAttribute attribute, Project project, String nameOfAttribute, String nameOfOtx) {
    	
    	boolean isProperValueSet = false;
        
    	Device device = null;
        DataRecordValue<?> dataRecordValue = null;
        List<Device> allDevices = project.getAllDevices();
        
        for (Device device1 : allDevices) {
        		device = device1;
        		if (!(device.getLogicalLinkName().contains("EngineControlModule")))
        			continue;
        		  
        		dataRecordValue = device.getDataRecordValue(nameOfAttribute);
        		if (dataRecordValue != null) {
        			break;
        		}
        }
        
        // True whenever a record was found, even if its value is null, so the model-number
        // fallback is skipped in that case.
        if (dataRecordValue != null) {
        	numberFilter.eSet(attribute, dataRecordValue.getValue());
        	isProperValueSet = true;
        	LOGGER.finest("setFilter()... " + "attribute: "+ attribute +"dataRecordValue.getValue(): "+dataRecordValue.getValue());
    	}
        
        return isProperValueSet;
    }
    
    /**
     * Returns the text "true" or "false"; each call queries the firmware database again through
     * getValidFirmware.
     */
    protected String eCUsWithMandatoryFWStatus(Device device) {
        String statusAtLeastOneMandatoryValidFW = "false";

        String ecuVariantName = device.getEcuVariantName();
        if (ecuVariantName != null && !ecuVariantName.isEmpty() ) {
            List<Firmware> firmwareFiles = getValidFirmware(device);
            if(firmwareFiles != null && !firmwareFiles.isEmpty()) {
                for (Firmware firmwareFile : firmwareFiles) {
                	UpdateState fwStatus = firmwareFile.getUpdateState();
                	if(fwStatus != null){
                		// Mandatory and Critical both count, case-insensitively; the first match
                		// ends the search, and files without an update state are skipped.
                		if ("Mandatory".equalsIgnoreCase(fwStatus.getName())|| "Critical".equalsIgnoreCase(fwStatus.getName())) {
                    		statusAtLeastOneMandatoryValidFW= "true";
                    		LOGGER.finest("eCUsWithMandatoryFWStatusDevice : "+ device
                                    + "firmwareFile.getDisplayName(): "
                                    + firmwareFile.getDisplayName()+":"+"Mandatory");
                            return statusAtLeastOneMandatoryValidFW;
                        }
                	}
                	
                }
            }
        }
        return statusAtLeastOneMandatoryValidFW;
    }
    
    public void setMandatoryFWStateForECUS() {
    	
    	if (ProjectHandler.INSTANCE != null) {
    		String atLeastOneMandatoryValidFW = "";
    		Project project = ProjectHandler.INSTANCE.getProject();
    		// builds "<logicalLinkName>:<true|false>" entries separated by ';'
    		for (Device currentDevice : project.getAllDevices()) {
    			// The separator is left out only before the first entry, e.g. devices A and B give
    			// "A:true;B:false".
    			if (atLeastOneMandatoryValidFW.isEmpty()) {
    				atLeastOneMandatoryValidFW = atLeastOneMandatoryValidFW + currentDevice.getLogicalLinkName() + ":" +eCUsWithMandatoryFWStatus(currentDevice);
    			} else {
    				atLeastOneMandatoryValidFW = atLeastOneMandatoryValidFW + ";"+ currentDevice.getLogicalLinkName() + ":" + eCUsWithMandatoryFWStatus(currentDevice);
    			}
    		}
    	
    		// Sent even when the project has no devices, in which case the string is empty.
    		IDiagnosticAPI_BRP.INSTANCE.setAtLeastOneMandatoryFW(atLeastOneMandatoryValidFW);
    	}
    }

}
