// Stand-in for the navigation model (com.quaterio.brp.navigation) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.navigation;

import com.quaterio.appfw.basemodel.navigation.StaticNavElement;

/**
 * A representation of the model object '<em><b>OtxSequence</b></em>'.
 *
 * @model
 * @generated
 */
public interface OtxSequence extends StaticNavElement {
	/**
	 * @model
	 * @generated
	 */
	String getOtxId();

	/**
	 * @generated
	 */
	void setOtxId(String value);

	/**
	 * @model
	 * @generated
	 */
	String getStateOtxId();

	/**
	 * @generated
	 */
	void setStateOtxId(String value);

	/**
	 * @model
	 * @generated
	 */
	String getStateParamName();

	/**
	 * @generated
	 */
	void setStateParamName(String value);
}
