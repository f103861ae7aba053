// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb;

import java.math.BigInteger;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>DiagnosticDataItem</b></em>'.
 *
 * @model abstract="true"
 * @generated
 */
public interface DiagnosticDataItem extends EObject {
	/**
	 * @model
	 * @generated
	 */
	DtcVisibility getDtcVisibility();

	/**
	 * @generated
	 */
	void setDtcVisibility(DtcVisibility value);

	/**
	 * @model
	 * @generated
	 */
	BigInteger getHexadecimalValue();

	/**
	 * @generated
	 */
	void setHexadecimalValue(BigInteger value);
}
