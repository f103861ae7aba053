// Stand-in for the navigation model (com.quaterio.brp.navigation) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.navigation;

import com.quaterio.appfw.basemodel.filter.Filter;

/**
 * A representation of the model object '<em><b>ParameterFilter</b></em>'.
 *
 * @model
 * @generated
 */
public interface ParameterFilter extends Filter {
	/**
	 * @model
	 * @generated
	 */
	String getBvName();

	/**
	 * @generated
	 */
	void setBvName(String value);

	/**
	 * @model
	 * @generated
	 */
	String getParameterName();

	/**
	 * @generated
	 */
	void setParameterName(String value);

	/**
	 * @model
	 * @generated
	 */
	String getParameterValue();

	/**
	 * @generated
	 */
	void setParameterValue(String value);
}
