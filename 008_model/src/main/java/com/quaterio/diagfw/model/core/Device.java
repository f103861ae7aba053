/*
 * Declares a device's accessors: its name, variant, CAN ID and link strings, boolean flags, error
 * text and DeviceStatus all have setters, while error, data record and value lists are only
 * returned as ELists. The CAN IDs are held as String, not as numbers. getDataRecordValue(String)
 * corresponds to the operation ID DEVICE___GET_DATA_RECORD_VALUE__STRING in CorePackage.
 */
package com.quaterio.diagfw.model.core;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Device extends EObject {
	String getDeviceName();

	void setDeviceName(String value);

	String getEcuVariantName();

	void setEcuVariantName(String value);

	String getRequestCANID();

	void setRequestCANID(String value);

	String getResponseCANID();

	void setResponseCANID(String value);

	String getBaseVariantName();

	void setBaseVariantName(String value);

	String getLogicalLinkName();

	void setLogicalLinkName(String value);

	EList<Error> getErrors();

	EList<DataRecord> getAvailableDataRecords();

	EList<DataRecord> getDeviceIdentificationData();

	boolean isBootFlag();

	void setBootFlag(boolean value);

	boolean isValidApplication();

	void setValidApplication(boolean value);

	EList<DataRecordValue<?>> getAllDataRecordValues();

	boolean isExpected();

	void setExpected(boolean value);

	String getError();

	void setError(String value);

	DeviceStatus getStatus();

	void setStatus(DeviceStatus value);

	EList<DataRecordValue<?>> getAllDeviceIdentificationDataValues();

	String getLongName();

	void setLongName(String value);

	DataRecordValue<?> getDataRecordValue(String name);
}
