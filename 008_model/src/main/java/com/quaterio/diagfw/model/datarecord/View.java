package com.quaterio.diagfw.model.datarecord;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A view that shows a watched value; the view object itself is not saved. <!-- end-user-doc -->
 * @model
 * @generated
 */
public interface View extends EObject {
	/** @model @generated */
	String getId();

	/** @generated */
	void setId(String value);

	/** @model transient="true" @generated */
	Object getInstance();

	/** @generated */
	void setInstance(Object value);
}
