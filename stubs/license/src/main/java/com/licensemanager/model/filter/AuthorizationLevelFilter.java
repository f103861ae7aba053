/*
 * Stand-in for the licence manager's navigation filter model (not served by any registry), written from
 * NavigationToXmlView's calls: a navigation element shown to users of an authorisation level.
 */
package com.licensemanager.model.filter;

import com.jalsazo.licensemanager.v002.AuthorizationLevel;
import com.jalsazo.licensemanager.v002.Feature;
import com.quaterio.appfw.basemodel.filter.Filter;

/**
 * <!-- begin-user-doc -->
 * Valid when the logged-in user holds, for the feature, the authorisation level (or a higher one when
 * higher levels are granted too, or a lower one when lower levels are).
 * <!-- end-user-doc -->
 * @model
 * @generated
 */
public interface AuthorizationLevelFilter extends Filter {
	/** @model containment="true" @generated */
	AuthorizationLevel getAuthorizationLevel();

	/** @generated */
	void setAuthorizationLevel(AuthorizationLevel value);

	/** @model containment="true" @generated */
	Feature getFeature();

	/** @generated */
	void setFeature(Feature value);

	/** @model @generated */
	boolean isAutoGrantHigherLevels();

	/** @generated */
	void setAutoGrantHigherLevels(boolean value);

	/** @model @generated */
	boolean isAutoGrantLowerLevels();

	/** @generated */
	void setAutoGrantLowerLevels(boolean value);

} // AuthorizationLevelFilter
