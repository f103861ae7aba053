package com.quaterio.diagfw.model.datarecord;

import com.quaterio.diagfw.model.core.DataRecordValue;

/**
 * <!-- begin-user-doc --> A value read from a device parameter, named after that parameter. <!-- end-user-doc -->
 * @model abstract="true" TBounds="com.quaterio.diagfw.model.core.ValueType"
 * @generated
 */
public interface Value<T> extends DataRecordValue<T> {
	/** @model @generated */
	String getParameterShortName();

	/** @generated */
	void setParameterShortName(String value);

	/** @model @generated */
	String getParameterLongName();

	/** @generated */
	void setParameterLongName(String value);

	/** @model @generated */
	String getParameterDescription();

	/** @generated */
	void setParameterDescription(String value);
}
