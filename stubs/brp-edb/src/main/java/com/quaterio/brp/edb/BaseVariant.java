// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>BaseVariant</b></em>'.
 *
 * @model
 * @generated
 */
public interface BaseVariant extends EObject {
	/**
	 * @model
	 * @generated
	 */
	String getShortName();

	/**
	 * @generated
	 */
	void setShortName(String value);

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
	String getLongNameTi();

	/**
	 * @generated
	 */
	void setLongNameTi(String value);
}
