// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb;


/**
 * A representation of the model object '<em><b>CdidAttribute</b></em>'.
 *
 * @model abstract="true"
 * @generated
 */
public interface CdidAttribute extends Attribute {
	/**
	 * @model
	 * @generated
	 */
	int getBitPos();

	/**
	 * @generated
	 */
	void setBitPos(int value);

	/**
	 * @model
	 * @generated
	 */
	int getBitLength();

	/**
	 * @generated
	 */
	void setBitLength(int value);
}
