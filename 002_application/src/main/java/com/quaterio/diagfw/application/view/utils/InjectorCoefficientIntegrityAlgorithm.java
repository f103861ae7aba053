/*
 * Reads injector serial-number halves from a device's MAG and PTO coefficient records, turns each
 * pair into one decimal string, and checks the two strings against fixed patterns. Both methods
 * share the same extraction and the same rules, applied in order: a known bad pattern, then a
 * required suffix for certain ECU variants, then equality of the MAG and PTO numbers.
 * checkIntegrityIssue reports which rule fired as an InjectorCoefficientState, or null when none
 * does. checkForIntegrityIssue applies only to devices whose logical link name contains ETEC and
 * reduces the result to a boolean.
 */
package com.quaterio.diagfw.application.view.utils;

import com.quaterio.diagfw.application.commons.HealthStatusObservable;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;

import java.util.List;

public class InjectorCoefficientIntegrityAlgorithm {

	/**
	 * Shared instance; the class has no fields, so one instance serves all callers.
	 */
	public static final InjectorCoefficientIntegrityAlgorithm INSTANCE = new InjectorCoefficientIntegrityAlgorithm();

	/**
	 * Requires a non-null device, since its variant name and records are read without a null
	 * check. Returns Case1, Case2 or Case3 for the first rule that matches, in that order.
	 */
	public HealthStatusObservable.InjectorCoefficientState checkIntegrityIssue(Device device) {
		String magSerialNumber1 = null;
		String magSerialNumber2 = null;
		String ptoSerialNumber1 = null;
		String ptoSerialNumber2 = null;
		String magSerialNumber = null;
		String ptoSerialNumber = null;
		String EV_Name = null;

		EV_Name = device.getEcuVariantName();

		List<DataRecord> availableDataRecords = device.getAvailableDataRecords();
		// Record and value names match ignoring case; if several records or values match, the last
		// one read overwrites earlier ones.
		for (DataRecord dataRecord : availableDataRecords) {
			if (dataRecord != null && dataRecord.getDiagServiceShortName() != null && dataRecord.getDiagServiceShortName().equalsIgnoreCase("Cylinder MAG Coefficients")) {
				List<DataRecordValue<? extends Object>> allDataRecordValues = dataRecord.getAllDataRecordValues();
				for (DataRecordValue<? extends Object> dataRecordValue : allDataRecordValues) {

					if (dataRecordValue != null && dataRecordValue.getName() != null && dataRecordValue.getName().equalsIgnoreCase("PA_InjectorSerialNumber1Raw")) {
						// String.valueOf turns any value into text for the later hex parse; a null
						// value becomes "null", which is not hex.
						magSerialNumber1 = String.valueOf(dataRecordValue.getValue());
					}
					if (dataRecordValue != null && dataRecordValue.getName() != null && dataRecordValue.getName().equalsIgnoreCase("PA_InjectorSerialNumber2Raw")) {
						magSerialNumber2 = String.valueOf(dataRecordValue.getValue());
					}
				}
			}
			if (dataRecord != null && dataRecord.getDiagServiceShortName() != null && dataRecord.getDiagServiceShortName().equalsIgnoreCase("Cylinder PTO Coefficients")) {
				List<DataRecordValue<? extends Object>> allDataRecordValues = dataRecord.getAllDataRecordValues();
				for (DataRecordValue<? extends Object> dataRecordValue : allDataRecordValues) {
					if (dataRecordValue != null && dataRecordValue.getName() != null && dataRecordValue.getName().equalsIgnoreCase("PA_InjectorSerialNumber1Raw")) {
						ptoSerialNumber1 = String.valueOf(dataRecordValue.getValue());
					}
					if (dataRecordValue != null && dataRecordValue.getName() != null && dataRecordValue.getName().equalsIgnoreCase("PA_InjectorSerialNumber2Raw")) {
						ptoSerialNumber2 = String.valueOf(dataRecordValue.getValue());
					}
				}
			}
		}
		// Each half is parsed as hex and printed as at least seven decimal digits, e.g. "1A" gives
		// 26 and then "0000026". Values above 9999999 print more digits, so the joined string can
		// exceed 14 characters. A non-hex half makes parseInt throw NumberFormatException to the
		// caller. When either half is missing, the combined number stays null and the later rules
		// treat it as absent.
		if (magSerialNumber1 != null && magSerialNumber2 != null) {
			magSerialNumber = String.format("%07d", Integer.parseInt(magSerialNumber1, 16));
			magSerialNumber += String.format("%07d", Integer.parseInt(magSerialNumber2, 16));
		}
		if (ptoSerialNumber1 != null && ptoSerialNumber2 != null) {
			ptoSerialNumber = String.format("%07d", Integer.parseInt(ptoSerialNumber1, 16));
			ptoSerialNumber += String.format("%07d", Integer.parseInt(ptoSerialNumber2, 16));
		}
		// This check runs before the variant rules, so a matching pattern yields Case1 whatever
		// the variant; a null serial never equals these literals.
		if ("00000000000000".equalsIgnoreCase(magSerialNumber) || "00000000000000".equalsIgnoreCase(ptoSerialNumber)
		    || "1677721516777215".equalsIgnoreCase(magSerialNumber) || "1677721516777215".equalsIgnoreCase(ptoSerialNumber)) {
			return HealthStatusObservable.InjectorCoefficientState.Case1;
		}
		// For these six variants both serials must end in "720"; a missing serial counts as
		// passing because its flag stays true. Any other variant except EV_01E20000 skips the
		// suffix rule.
		if ("EV_01E10000".equals(EV_Name) || "EV_01E50000".equals(EV_Name) || "EV_01E60000".equals(EV_Name)
		    || "EV_01E70000".equals(EV_Name) || "EV_01E80000".equals(EV_Name) || "EV_01E90000".equals(EV_Name)) {
			boolean endsWithMag = true;
			boolean endsWithPto = true;
			if (magSerialNumber != null) {
				endsWithMag = magSerialNumber.endsWith("720");
			}
			if (ptoSerialNumber != null) {
				endsWithPto = ptoSerialNumber.endsWith("720");
			}
			if (!endsWithMag || !endsWithPto) {
				return HealthStatusObservable.InjectorCoefficientState.Case2;
			}

		} else if ("EV_01E20000".equals(EV_Name)) {
			// For EV_01E20000 the same rule applies with the suffix "760".
			boolean endsWithMag = true;
			boolean endsWithPto = true;
			if (magSerialNumber != null) {
				endsWithMag = magSerialNumber.endsWith("760");
			}
			if (ptoSerialNumber != null) {
				endsWithPto = ptoSerialNumber.endsWith("760");
			}
			if (!endsWithMag || !endsWithPto) {
				return HealthStatusObservable.InjectorCoefficientState.Case2;
			}
		}

		// Case3 applies only when both serials exist and are equal ignoring case, e.g. MAG and PTO
		// both "00000260000027".
		if (magSerialNumber != null && ptoSerialNumber != null && magSerialNumber.equalsIgnoreCase(ptoSerialNumber)) {
			return HealthStatusObservable.InjectorCoefficientState.Case3;
		}

		// Also reached when neither coefficient record was found, since every rule then sees null
		// serials.
		return null;
	}

	/**
	 * This method checks for the Integrity Issue and returns a boolean value.
	 * 
	 * @param device Device.
	 * @return boolean value true if there is an integrity issue, else false.
	 */

	public boolean checkForIntegrityIssue(Device device) {

		// A null device, or a logical link name without "ETEC", returns false without reading any
		// record. A name containing "ETEC2" already contains "ETEC", so the second test never
		// changes the result.
		if (device != null && device.getLogicalLinkName() != null && (device.getLogicalLinkName().contains("ETEC") || device.getLogicalLinkName().contains("ETEC2"))) {

			String magSerialNumber1 = null;

			String magSerialNumber2 = null;

			String ptoSerialNumber1 = null;

			String ptoSerialNumber2 = null;

			String magSerialNumber = null;

			String ptoSerialNumber = null;

			String EV_Name = null;

			EV_Name = device.getEcuVariantName();

			List<DataRecord> availableDataRecords = device.getAvailableDataRecords();

			for (DataRecord dataRecord : availableDataRecords) {
				if (dataRecord != null && dataRecord.getDiagServiceShortName() != null && dataRecord.getDiagServiceShortName().equalsIgnoreCase("Cylinder MAG Coefficients")) {
					List<DataRecordValue<? extends Object>> allDataRecordValues = dataRecord.getAllDataRecordValues();
					for (DataRecordValue<? extends Object> dataRecordValue : allDataRecordValues) {
						if (dataRecordValue != null && dataRecordValue.getName() != null && dataRecordValue.getName().equalsIgnoreCase("PA_InjectorSerialNumber1Raw")) {
							magSerialNumber1 = String.valueOf(dataRecordValue.getValue());
						}
						if (dataRecordValue != null && dataRecordValue.getName() != null && dataRecordValue.getName().equalsIgnoreCase("PA_InjectorSerialNumber2Raw")) {
							magSerialNumber2 = String.valueOf(dataRecordValue.getValue());
						}
					}
				}
				if (dataRecord != null && dataRecord.getDiagServiceShortName() != null && dataRecord.getDiagServiceShortName().equalsIgnoreCase("Cylinder PTO Coefficients")) {
					List<DataRecordValue<? extends Object>> allDataRecordValues = dataRecord.getAllDataRecordValues();
					for (DataRecordValue<? extends Object> dataRecordValue : allDataRecordValues) {
						if (dataRecordValue != null && dataRecordValue.getName() != null && dataRecordValue.getName().equalsIgnoreCase("PA_InjectorSerialNumber1Raw")) {
							ptoSerialNumber1 = String.valueOf(dataRecordValue.getValue());
						}
						if (dataRecordValue != null && dataRecordValue.getName() != null && dataRecordValue.getName().equalsIgnoreCase("PA_InjectorSerialNumber2Raw")) {
							ptoSerialNumber2 = String.valueOf(dataRecordValue.getValue());
						}
					}
				}
			}
			if (magSerialNumber1 != null && magSerialNumber2 != null) {
				magSerialNumber = String.format("%07d", Integer.parseInt(magSerialNumber1, 16));
				magSerialNumber += String.format("%07d", Integer.parseInt(magSerialNumber2, 16));
			}
			if (ptoSerialNumber1 != null && ptoSerialNumber2 != null) {
				// Only the PTO halves drop everything from the first dot on before the hex parse,
				// e.g. "1A.0" becomes "1A"; the MAG halves are parsed as read.
				if (ptoSerialNumber1.contains(".")) {
					ptoSerialNumber1 = ptoSerialNumber1.substring(0, ptoSerialNumber1.indexOf("."));
				}
				if (ptoSerialNumber2.contains(".")) {
					ptoSerialNumber2 = ptoSerialNumber2.substring(0, ptoSerialNumber2.indexOf("."));
				}

				ptoSerialNumber = String.format("%07d", Integer.parseInt(ptoSerialNumber1, 16));
				ptoSerialNumber += String.format("%07d", Integer.parseInt(ptoSerialNumber2, 16));
			}
			// The same three rules as checkIntegrityIssue follow in the same order, but each match
			// returns true instead of a state.
			if ("00000000000000".equalsIgnoreCase(magSerialNumber) || "00000000000000".equalsIgnoreCase(ptoSerialNumber)
			    || "1677721516777215".equalsIgnoreCase(magSerialNumber) || "1677721516777215".equalsIgnoreCase(ptoSerialNumber)) {
				return true;
			}
			if ("EV_01E10000".equals(EV_Name) || "EV_01E50000".equals(EV_Name) || "EV_01E60000".equals(EV_Name)
			    || "EV_01E70000".equals(EV_Name) || "EV_01E80000".equals(EV_Name) || "EV_01E90000".equals(EV_Name)) {
				boolean endsWithMag = true;
				boolean endsWithPto = true;
				if (magSerialNumber != null) {
					endsWithMag = magSerialNumber.endsWith("720");
				}
				if (ptoSerialNumber != null) {
					endsWithPto = ptoSerialNumber.endsWith("720");
				}
				if (!endsWithMag || !endsWithPto) {
					return true;
				}

			} else if ("EV_01E20000".equals(EV_Name)) {
				boolean endsWithMag = true;
				boolean endsWithPto = true;
				if (magSerialNumber != null) {
					endsWithMag = magSerialNumber.endsWith("760");
				}
				if (ptoSerialNumber != null) {
					endsWithPto = ptoSerialNumber.endsWith("760");
				}
				if (!endsWithMag || !endsWithPto) {
					return true;
				}
			}

			if (magSerialNumber != null && ptoSerialNumber != null && magSerialNumber.equalsIgnoreCase(ptoSerialNumber)) {
				return true;
			}
			return false;

		}
		return false;

	}

}
