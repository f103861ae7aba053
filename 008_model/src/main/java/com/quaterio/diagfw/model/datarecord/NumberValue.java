package com.quaterio.diagfw.model.datarecord;

/**
 * <!-- begin-user-doc --> A numeric value with a unit. <!-- end-user-doc -->
 * @model abstract="true" TBounds="com.quaterio.diagfw.model.datarecord.NumberType"
 * @generated
 */
public interface NumberValue<T extends Number> extends Value<T> {
	/** @model @generated */
	String getUnit();

	/** @generated */
	void setUnit(String value);
}
