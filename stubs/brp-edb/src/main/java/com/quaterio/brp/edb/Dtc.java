// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb;

import java.math.BigInteger;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Dtc</b></em>'.
 *
 * @model
 * @generated
 */
public interface Dtc extends EObject {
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
	 * @model
	 * @generated
	 */
	BigInteger getDecValue();

	/**
	 * @generated
	 */
	void setDecValue(BigInteger value);
}
