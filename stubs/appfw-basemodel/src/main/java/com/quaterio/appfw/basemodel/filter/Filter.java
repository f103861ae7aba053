// Stand-in for the application framework's base model (com.quaterio.appfw.basemodel): written from the project's callers.
package com.quaterio.appfw.basemodel.filter;

import com.quaterio.appfw.basemodel.Identifiable;

/**
 * <!-- begin-user-doc --> A condition, evaluated each time {@link #isValid()} is called. <!-- end-user-doc -->
 * @model abstract="true"
 * @generated
 */
public interface Filter extends Identifiable {
	/**
	 * @model
	 * @generated
	 */
	String getName();

	/**
	 * @generated
	 */
	void setName(String value);

	/**
	 * @model
	 * @generated
	 */
	String getDescription();

	/**
	 * @generated
	 */
	void setDescription(String value);

	/**
	 * <!-- begin-user-doc --> Whether the condition holds now. <!-- end-user-doc -->
	 * @model
	 * @generated
	 */
	boolean isValid();
}
