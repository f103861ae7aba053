// Stand-in for the navigation model (com.quaterio.brp.navigation) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.navigation;

import com.quaterio.appfw.basemodel.filter.Filter;

/**
 * A representation of the model object '<em><b>EvSelectedFilter</b></em>'.
 *
 * @model
 * @generated
 */
public interface EvSelectedFilter extends Filter {
	/**
	 * @model
	 * @generated
	 */
	String getEvName();

	/**
	 * @generated
	 */
	void setEvName(String value);
}
