/*
 * Turns diagnostic trouble code results into the device model. parseValue makes an integer record
 * from one parameter, while parseDTCs walks a map of per-code attribute maps, finds the matching
 * DTC already attached to the device through findDTCFromModel, and sets its status with
 * parseDTCValues. Codes that match no DTC on the device are skipped; no new DTC objects are
 * created.
 */
package com.quaterio.diagfw.diagnosticapi.otx.parsers;

import asam.d.MCDException;
import asam.d.MCDParameter;

import com.jalsazo.otx.interpreter_1_0_0.values.core.WMap;
import com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.WParameter;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.datarecord.DataRecordFactory;
import com.quaterio.diagfw.model.datarecord.IntegerValue;
import com.quaterio.diagfw.model.dtc.DTC;

import java.util.Iterator;
import java.util.Map;
import java.util.logging.Logger;

/**
 * @brief Parser of values from OTX to VCI object.
 */
public class DTCValueParser extends ValueParser implements IDTCValueParser {

	/** logger */
	private static final Logger LOGGER = Logger.getLogger(DTCValueParser.class.getName());

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.quaterio.diagfw.diagnosticapi.otx.parsers.IDTCValueParser#parseValue(com.jalsazo.otx.
	 * interpreter_1_0_0.values.diagCom.mcd.WParameter)
	 */
	@Override
	public IntegerValue parseValue(final WParameter wParameter) throws MCDException {
		LOGGER.finer("Parsing wParameter" + ((MCDParameter) wParameter.getMCD()).getLongName() + " to IntegerValue");
		this.dataRecordValue = DataRecordFactory.eINSTANCE.createIntegerValue();
		super.parse(wParameter);
		// getUint32 returns a long that is narrowed to int, so values above 2147483647 wrap to
		// negative, e.g. 4294967295 becomes -1.
		int intValue = (int) ((MCDParameter) wParameter.getMCD()).getValue().getUint32();
		((IntegerValue) this.dataRecordValue).setValue(intValue);
		((IntegerValue) this.dataRecordValue).getSampleList().add(intValue);
		return (IntegerValue) this.dataRecordValue;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.quaterio.diagfw.diagnosticapi.otx.parsers.IDTCValueParser#parseDTCValues(com.quaterio.diagfw.model
	 * .dtc.DTC, com.jalsazo.otx.interpreter_1_0_0.values.core.WMap)
	 */
	@Override
	public void parseDTCValues(final DTC dtc, final WMap<String, String> map) {
		Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();

		Boolean flag = false;

		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			String value = entry.getValue();
			String key = entry.getKey();
			// The key match ignores case, and the break keeps only the first DTC_STATUS entry
			// found in iteration order.
			if (key.equalsIgnoreCase("DTC_STATUS")) {

				flag = true;
				// Integer.valueOf throws NumberFormatException if the value is not a decimal
				// integer, e.g. "0x08", and the exception leaves this method.
				dtc.setStatus(Integer.valueOf(value));
				break;

			}
		}
		if (!flag) {
			dtc.setStatus(99); // no DTC_STATUS entry found
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.quaterio.diagfw.diagnosticapi.otx.parsers.IDTCValueParser#parseDTCs(com.quaterio.diagfw.model.core.Device,
	 * com.jalsazo.otx.interpreter_1_0_0.values.core.WMap, int)
	 */
	@Override
	public void parseDTCs(final Device device, final WMap<String, WMap<String, String>> mapOfDTCs, final int authLevel) {
		for (Map.Entry<String, WMap<String, String>> entry : mapOfDTCs.entrySet()) {
			DTC dtc = findDTCFromModel(device, entry);
			if (dtc != null) {
				parseDTCValues(dtc, entry.getValue());
			}
		}

	}

	/**
	 * Returns the first DTC in the device's error list that matches the map key, or null. Every
	 * error is cast to DTC, so a non-DTC error would throw ClassCastException.
	 */
	protected DTC findDTCFromModel(final Device device, final Map.Entry<String, WMap<String, String>> entry) {
		for (com.quaterio.diagfw.model.core.Error error : device.getErrors()) {
			DTC dtc = (DTC) error;
			long id = dtc.getID();
			// The key is read as "id#record". For "1234#02" the master key is "1234" and the
			// record is "02". The -1 limit keeps the trailing empty part, so "1234#" yields a
			// record of "" instead of an out-of-range index.
			String masterKey = entry.getKey().contains("#") ? entry.getKey().split("#", -1)[0] : entry.getKey();
			String recordNumber = entry.getKey().contains("#") ? entry.getKey().split("#", -1)[1] : null;
			// With no record part ("1234" or "1234#") the first DTC with ID 1234 matches whatever
			// its record number. With a record part, both the ID and the record number must match,
			// ignoring case.
			if ((recordNumber == null || recordNumber.isEmpty()) && masterKey.equals(String.valueOf(id))) {
				return dtc;
			} else if (recordNumber != null && recordNumber.equalsIgnoreCase(dtc.getRecordNumber())
					&& masterKey.equalsIgnoreCase(String.valueOf(id))) {
				return dtc;
			}
		}
		return null;
	}
}
