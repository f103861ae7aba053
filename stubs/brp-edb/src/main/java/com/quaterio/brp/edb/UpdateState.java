// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>UpdateState</b></em>'.
 *
 * @model
 * @generated
 */
public interface UpdateState extends EObject {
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
	String getUuid();

	/**
	 * @generated
	 */
	void setUuid(String value);
}
