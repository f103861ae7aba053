/*
 * Declares a data record's accessors: text and boolean attributes come with setters, while
 * getAllDataRecordValues and getDeviceContainer are read only. The record's value is reachable
 * singly through getDataRecordValue, with two setters, setDataRecordValue and
 * setDataRecordValueforScanning, and as a typed list through getAllDataRecordValues.
 */
package com.quaterio.diagfw.model.core;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface DataRecord extends EObject {
	String getDescription();

	void setDescription(String value);

	boolean isVisible();

	void setVisible(boolean value);

	String getReadSecurityLevel();

	void setReadSecurityLevel(String value);

	String getWriteSecurityLevel();

	void setWriteSecurityLevel(String value);

	boolean isLastReadingCausedException();

	void setLastReadingCausedException(boolean value);

	String getLastReadingException();

	void setLastReadingException(String value);

	String getDiagServiceShortName();

	void setDiagServiceShortName(String value);

	String getDiagServiceLongName();

	void setDiagServiceLongName(String value);

	String getDiagServiceDescription();

	void setDiagServiceDescription(String value);

	DataRecordValue getDataRecordValue();

	void setDataRecordValue(DataRecordValue value);

	EList<DataRecordValue<? extends Object>> getAllDataRecordValues();

	Device getDeviceContainer();

	void setDataRecordValueforScanning(DataRecordValue dataRecordFW);

}
