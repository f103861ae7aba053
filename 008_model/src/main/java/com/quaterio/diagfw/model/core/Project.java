package com.quaterio.diagfw.model.core;

import com.quaterio.appfw.basemodel.MetaData;

import java.util.Date;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A diagnostic project: the VCIs used, with everything read through
 * them, and the project's meta data. <!-- end-user-doc -->
 * @see com.quaterio.diagfw.model.core.CorePackage#getProject()
 * @model
 * @generated
 */
public interface Project extends EObject {
	/** @model containment="true" @generated */
	EList<VCI> getVcis();

	/** @model transient="true" volatile="true" derived="true" @generated */
	EList<Error> getAllErrors();

	/** @model transient="true" volatile="true" derived="true" @generated */
	EList<DataRecord> getAllDataRecords();

	/** @model transient="true" volatile="true" derived="true" @generated */
	EList<Device> getAllDevices();

	/** @model transient="true" changeable="false" volatile="true" derived="true" @generated */
	EList<DataRecordValue<?>> getAllDataRecordValues();

	/** @model @generated */
	Date getCreatedOn();

	/** @generated */
	void setCreatedOn(Date value);

	/** @model @generated */
	String getCreatedBy();

	/** @generated */
	void setCreatedBy(String value);

	/** @model containment="true" @generated */
	EList<MetaData> getMetaData();

	/** @model @generated */
	DataRecordValue<?> getDataRecordValue(String name);
}
