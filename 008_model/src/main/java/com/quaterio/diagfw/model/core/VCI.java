package com.quaterio.diagfw.model.core;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A vehicle communication interface and the resources (buses) reached
 * through it. <!-- end-user-doc -->
 * @see com.quaterio.diagfw.model.core.CorePackage#getVCI()
 * @model
 * @generated
 */
public interface VCI extends EObject {
	/** @model @generated */
	boolean isActive();

	/** @generated */
	void setActive(boolean value);

	/** @model @generated */
	String getName();

	/** @generated */
	void setName(String value);

	/** @model containment="true" @generated */
	EList<Resource> getResources();

	/** @model transient="true" volatile="true" derived="true" @generated */
	EList<Error> getAllErrors();

	/** @model transient="true" volatile="true" derived="true" @generated */
	EList<DataRecord> getAllDataRecords();

	/** @model transient="true" changeable="false" volatile="true" derived="true" @generated */
	EList<DataRecordValue<?>> getAllDataRecordValues();

	/** @model transient="true" volatile="true" derived="true" @generated */
	EList<Device> getAllDevices();

	/** @model @generated */
	String getType();

	/** @generated */
	void setType(String value);

	/** @model @generated */
	String getId();

	/** @generated */
	void setId(String value);

	/** @model @generated */
	boolean isVciUsed();

	/** @generated */
	void setVciUsed(boolean value);

	/** @model @generated */
	String getVciCard();

	/** @generated */
	void setVciCard(String value);

	/** @model @generated */
	String getVciDriverVersion();

	/** @generated */
	void setVciDriverVersion(String value);

	/** @model @generated */
	String getFirmwareName();

	/** @generated */
	void setFirmwareName(String value);

	/** @model @generated */
	String getFirmwareVersion();

	/** @generated */
	void setFirmwareVersion(String value);
}
