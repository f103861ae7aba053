// Stand-in for the application framework's base model (com.quaterio.appfw.basemodel): written from the project's callers.
package com.quaterio.appfw.basemodel;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A model object with an id. <!-- end-user-doc -->
 * @model abstract="true"
 * @generated
 */
public interface Identifiable extends EObject {
	/**
	 * @model
	 * @generated
	 */
	String getId();

	/**
	 * @generated
	 */
	void setId(String value);
}
