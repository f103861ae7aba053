/*
 * Turns a map of DTC entries, keyed by code text and each holding a map of details, into DTC
 * objects attached to a device. parseDTCs first lets getDTCFromMap build one DTC per entry and add
 * it to the device's errors, then looks up each entry in the device model and fills in its values
 * through the superclass. This only happens when the device has a variant name and an EDB API was
 * obtained. The Class B builder and the two check helpers work on EDB data items.
 */
package com.quaterio.diagfw.diagnosticapi.brp.parsers;

import asam.d.MCDException;

import com.jalsazo.otx.interpreter_1_0_0.values.core.WMap;
import com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.WParameter;
import com.quaterio.brp.edb.DiagnosticDataItem;
import com.quaterio.brp.edb.DiagnosticDataItemClassB;
import com.quaterio.brp.edb.api.EdbApi;
import com.quaterio.brp.edb.api.utils.InvalidArgumentException;
import com.quaterio.diagfw.diagnosticapi.brp.utils.EdbHandler;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.datarecord.IntegerValue;
import com.quaterio.diagfw.model.dtc.DTC;
import com.quaterio.diagfw.model.dtc.DtcFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.common.util.EList;

public class DTCValueParser extends com.quaterio.diagfw.diagnosticapi.otx.parsers.DTCValueParser {

	/**
	 * Logger
	 */
	private static final Logger LOGGER = Logger.getLogger(DTCValueParser.class.getName());
	
	/**
	 * Obtained once per parser instance. When it is null, getDTCFromMap only logs and creates no
	 * DTCs.
	 */
	protected EdbApi edbApi = EdbHandler.INSTANCE.init();
	protected int userAuthorisationLevel = 0; 

	private static final String CLASSA = "DIAGNOSTICDATAITEMCLASSA";
	private static final String CLASSB = "DIAGNOSTICDATAITEMCLASSB";
	private static final String DELIMITER ="####";
	private static final String UNDERSCORE ="_";

	@Override
	public IntegerValue parseValue(WParameter wParameter) throws MCDException {
		return super.parseValue(wParameter);
	}
	
	@Override
	public void parseDTCValues(DTC dtc, WMap<String, String> params) {
		super.parseDTCValues(dtc, params);
	}
	
	/**
	 * Method to parse DTC values
	 * @param newDevice
	 * @param mapOfDTCs
	 * @param userAuthorisationLevel
	 */
	@Override
	public void parseDTCs(Device newDevice, WMap<String, WMap<String, String>> mapOfDTCs, int userAuthorisationLevel) {
		// Retrieve Messages from EDB API
		getDTCFromMap(newDevice, mapOfDTCs, userAuthorisationLevel);
		
		// This loop runs after getDTCFromMap, so the DTCs it built are already in the device's
		// errors when each entry is looked up.
		for (Map.Entry<String, WMap<String, String>> entry : mapOfDTCs.entrySet()) {
			// Parse DTC Values
			DTC newDtc = findDTCFromModel(newDevice, entry);
			if(newDtc!= null)
			{
				parseDTCValues(newDtc, entry.getValue() );
			}
		}
	}
	

	/**
	 * Retrieves Messages from EDB API
	 * 
	 * @param newDevice
	 * @param mapOfDTCs
	 * @param userAuthorisationLevel
	 */
	private void getDTCFromMap(Device newDevice, WMap<String, WMap<String, String>> mapOfDTCs, int userAuthorisationLevel) {
		
		// Stores the level passed in on the field, replacing the default 0.
		this.userAuthorisationLevel = userAuthorisationLevel;
		LOGGER.fine("Retrieving DTC from EDB for: " + newDevice.getEcuVariantName());
		// An empty variant name skips EDB access entirely, so no DTCs are created for that device.
		if (!newDevice.getEcuVariantName().isEmpty()) {
			try {
				// Recuperation of messages by parameter
				List<String> dtcListFromWss =new ArrayList<>();
				dtcListFromWss.addAll(mapOfDTCs.keySet());	
				
				//IN THE CASE EDB IS USED
				if (edbApi != null ) {
					
					// Names of 12 or more characters are cut to their first 11, e.g.
					// "ABCDEFGHIJKLM" becomes "ABCDEFGHIJK"; shorter names pass unchanged.
					edbApi.getDdl(newDevice.getEcuVariantName().length() < 12? newDevice.getEcuVariantName() : 
						newDevice.getEcuVariantName().substring(0,11));
					LOGGER.fine("... retrieving DDL Class A ...");
					
					
						for(Map.Entry<String, WMap<String, String>> entry : mapOfDTCs.entrySet()) {	
						String splitString=null;
						// Takes the text before the first '#', e.g. key "1234#2" gives "1234".
						if(entry.getKey().contains("#")) {
							splitString=entry.getKey().split("#")[0];
						}else {
							splitString=entry.getKey();
						}
							
							if (splitString != null) {
								dtcListFromWss.remove(entry.getKey());
								DTC dtc = DtcFactory.eINSTANCE.createDTC();
								// Fills the new DTC from the entry before it is added, so the
								// device only receives DTCs whose key parsed as a number.
								createDtcModel(newDevice, dtc, entry);
								newDevice.getErrors().add(dtc);
							}
						
						dtcListFromWss.remove(entry.getKey());
						}
						
						return;
					}
				else{
					LOGGER.fine("No EDB loaded.");
				}
			} catch (InvalidArgumentException iae) {
				LOGGER.log(Level.FINE, "Error retrieving DDL from EDB.", iae);
			}
		}
	}

	/**
	 * Create a DTC Model
	 * 
	 * @param newDevice
	 * @param ddi
	 */
	private DTC createDtcModelForClassB(Device newDevice, DiagnosticDataItemClassB ddi) {

		DTC dtc = DtcFactory.eINSTANCE.createDTC();

		// Dashes are removed and letters upper-cased, e.g. "ab-cd" becomes "ABCD".
		String uuid = ddi.getUuid().replace("-", "").toUpperCase();
		String umid = ddi.getUmid();
		if(umid!=null){
			umid = ddi.getUmid().replace("-", "").toUpperCase();
		}

		// Produces text like "Low voltage####DIAGNOSTICDATAITEMCLASSB_ABCD_", joining the
		// description to the class tag and UUID.
		dtc.setDescription(ddi.getDtc().getDescription()+DELIMITER+CLASSB+UNDERSCORE+uuid+UNDERSCORE);
		
		// Detailed Description containing UUID
		dtc.setDetailedDescription(ddi.getDetailedDescription()+DELIMITER+CLASSB+UNDERSCORE+uuid+UNDERSCORE);

		// ID from the decimal value of the DTC
		dtc.setID(ddi.getDtc().getDecValue().intValue());
		dtc.setParent(newDevice);
		
		return dtc;
	}

/**
 * Create DTC Model 
 * 
 * @param newDevice
 * @param DTCentry
 * @return
 */
	private DTC createDtcModel(Device newDevice, DTC dtc, Map.Entry<String, WMap<String, String>> DTCentry) {

		// ID from the key of the DTC entry
		dtc.setID(Long.parseLong(DTCentry.getKey().split("#")[0]));

		// Reached only if the key text before any '#' parsed as a long; otherwise NumberFormatException
		// propagates to the caller.
		dtc.setParent(newDevice);

		WMap<String, String> dtcDatails = DTCentry.getValue();
		// Only the trouble code, description and status keys change the DTC. Other keys are
		// ignored.
		for (Map.Entry<String, String> dtcDetailsEntry : dtcDatails.entrySet()) {
			if (dtcDetailsEntry != null) {
				if (dtcDetailsEntry.getKey().equals("DTC_CAUSE")) {
				}
				if (dtcDetailsEntry.getKey().equals("DTC_DISPLAY_TROUBLE_CODE")) {
					dtc.setName(dtcDetailsEntry.getValue());
				}
				if (dtcDetailsEntry.getKey().equals("DTC_DESCRIPTION")) {
					dtc.setDescription(dtcDetailsEntry.getValue());
				}
				if (dtcDetailsEntry.getKey().equals("DTC_ACTION")) {
				}
				if (dtcDetailsEntry.getKey().equals("DTC_STATUS")) {
					// Status must be a decimal integer string, otherwise NumberFormatException
					// propagates.
					dtc.setStatus(Integer.parseInt(dtcDetailsEntry.getValue()));
				}
			}
		}
		dtc.setParent(newDevice);

		return dtc;
	}
	
	/**
	 * Returns false as soon as an existing error has the same ID and true otherwise. Every error
	 * on the device must be a DTC for the cast to succeed.
	 */
	private boolean checkIfDeviceContainDTC(Device newDevice, Integer hexaDecimalValueofDTCCode) {
		EList<com.quaterio.diagfw.model.core.Error> dtcs = newDevice.getErrors();
		
		for(com.quaterio.diagfw.model.core.Error err : dtcs ){
			if(hexaDecimalValueofDTCCode.intValue() == ((DTC)err).getID()){
				return false;
			}
		}
		
		return true;
	}
	/**
	 * True whenever the item has any visibility value set, whatever that value is.
	 */
	private boolean checkDtcVisibility(DiagnosticDataItem ddi) {
		if(ddi.getDtcVisibility()!=null){
			return true;
		}
		return false;
	}

}
