// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb;


/**
 * A representation of the model object '<em><b>BitAttribute</b></em>'.
 *
 * @model
 * @generated
 */
public interface BitAttribute extends DynamicAttribute {
	/**
	 * @model
	 * @generated
	 */
	int getBytePos();

	/**
	 * @generated
	 */
	void setBytePos(int value);

	/**
	 * @model
	 * @generated
	 */
	int getBitPos();

	/**
	 * @generated
	 */
	void setBitPos(int value);
}
