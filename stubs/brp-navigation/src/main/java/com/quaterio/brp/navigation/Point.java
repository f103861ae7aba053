// Stand-in for the navigation model (com.quaterio.brp.navigation) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.navigation;

import com.quaterio.appfw.basemodel.navigation.StaticNavElement;
import java.math.BigInteger;

/**
 * A representation of the model object '<em><b>Point</b></em>'.
 *
 * @model
 * @generated
 */
public interface Point extends StaticNavElement {
	/**
	 * @model
	 * @generated
	 */
	BigInteger getX();

	/**
	 * @generated
	 */
	void setX(BigInteger value);

	/**
	 * @model
	 * @generated
	 */
	BigInteger getY();

	/**
	 * @generated
	 */
	void setY(BigInteger value);
}
