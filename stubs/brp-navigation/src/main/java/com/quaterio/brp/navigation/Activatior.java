// Stand-in for the navigation model (com.quaterio.brp.navigation) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.navigation;

import com.quaterio.appfw.basemodel.navigation.StaticNavElement;

/**
 * A representation of the model object '<em><b>Activatior</b></em>'.
 *
 * @model
 * @generated
 */
public interface Activatior extends StaticNavElement {
	/**
	 * @model
	 * @generated
	 */
	String getImage();

	/**
	 * @generated
	 */
	void setImage(String value);
}
