package com.quaterio.diagfw.model.core;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A resource of a VCI (a bus with its protocol) and the devices on it. <!-- end-user-doc -->
 * @see com.quaterio.diagfw.model.core.CorePackage#getResource()
 * @model
 * @generated
 */
public interface Resource extends EObject {
	/** @model @generated */
	boolean isActive();

	/** @generated */
	void setActive(boolean value);

	/** @model @generated */
	String getName();

	/** @generated */
	void setName(String value);

	/** @model @generated */
	String getProtocol();

	/** @generated */
	void setProtocol(String value);

	/** @model containment="true" @generated */
	EList<Device> getDevices();

	/** @model transient="true" volatile="true" derived="true" @generated */
	EList<Error> getAllErrors();

	/** @model transient="true" volatile="true" derived="true" @generated */
	EList<DataRecord> getAllDataRecords();

	/** @model transient="true" changeable="false" volatile="true" derived="true" @generated */
	EList<DataRecordValue<?>> getAllDataRecordValues();
}
