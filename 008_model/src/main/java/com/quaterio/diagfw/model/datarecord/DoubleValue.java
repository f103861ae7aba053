package com.quaterio.diagfw.model.datarecord;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc --> A floating point value. <!-- end-user-doc -->
 * @model superTypes="com.quaterio.diagfw.model.datarecord.NumberValue<org.eclipse.emf.ecore.EDoubleObject>"
 * @generated
 */
public interface DoubleValue extends NumberValue<Double> {
	/** @model @generated */
	int getRadix();

	/** @generated */
	void setRadix(int value);

	/** @model @generated */
	int getDecimalPlaces();

	/** @generated */
	void setDecimalPlaces(int value);

	/** @model @generated */
	Double getMinimumValue();

	/** @generated */
	void setMinimumValue(Double value);

	/** @model @generated */
	Double getMaximumValue();

	/** @generated */
	void setMaximumValue(Double value);

	/** @model @generated */
	EList<Double> getSampleList();

	/** @model @generated */
	EList<Double> getPossibleValuesList();
}
