// Stand-in for the navigation model (com.quaterio.brp.navigation) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.navigation;

import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.navigation.StaticNavElement;

/**
 * A representation of the model object '<em><b>Zone</b></em>'.
 *
 * @model
 * @generated
 */
public interface Zone extends StaticNavElement {
	/**
	 * @model
	 * @generated
	 */
	String getImage();

	/**
	 * @generated
	 */
	void setImage(String value);

	/**
	 * @model
	 * @generated
	 */
	String getOnClickOTX();

	/**
	 * @generated
	 */
	void setOnClickOTX(String value);

	/**
	 * @model
	 * @generated
	 */
	String getOnClickParams();

	/**
	 * @generated
	 */
	void setOnClickParams(String value);

	/**
	 * @model
	 * @generated
	 */
	String getOnOverOTX();

	/**
	 * @generated
	 */
	void setOnOverOTX(String value);

	/**
	 * @model
	 * @generated
	 */
	String getOnOverParams();

	/**
	 * @generated
	 */
	void setOnOverParams(String value);

	/**
	 * @model
	 * @generated
	 */
	NavElement getOnOverTarget();

	/**
	 * @generated
	 */
	void setOnOverTarget(NavElement value);
}
