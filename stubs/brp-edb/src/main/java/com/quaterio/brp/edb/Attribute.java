// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Attribute</b></em>'.
 *
 * @model abstract="true"
 * @generated
 */
public interface Attribute extends EObject {
	/**
	 * @model
	 * @generated
	 */
	Integer getId();

	/**
	 * @generated
	 */
	void setId(Integer value);

	/**
	 * @model
	 * @generated
	 */
	String getName();

	/**
	 * @generated
	 */
	void setName(String value);
}
