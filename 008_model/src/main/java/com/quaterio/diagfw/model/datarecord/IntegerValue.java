package com.quaterio.diagfw.model.datarecord;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc --> An integer value. <!-- end-user-doc -->
 * @model superTypes="com.quaterio.diagfw.model.datarecord.NumberValue<org.eclipse.emf.ecore.EIntegerObject>"
 * @generated
 */
public interface IntegerValue extends NumberValue<Integer> {
	/** @model @generated */
	Integer getMinimumValue();

	/** @generated */
	void setMinimumValue(Integer value);

	/** @model @generated */
	Integer getMaximumValue();

	/** @generated */
	void setMaximumValue(Integer value);

	/** @model @generated */
	EList<Integer> getSampleList();

	/** @model @generated */
	EList<Integer> getPossibleValuesList();
}
