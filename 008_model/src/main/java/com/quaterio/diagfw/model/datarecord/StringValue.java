package com.quaterio.diagfw.model.datarecord;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc --> A text value. <!-- end-user-doc -->
 * @model superTypes="com.quaterio.diagfw.model.datarecord.Value<org.eclipse.emf.ecore.EString>"
 * @generated
 */
public interface StringValue extends Value<String> {
	/** @model @generated */
	EList<String> getSampleList();

	/** @model @generated */
	EList<String> getPossibleValuesList();
}
