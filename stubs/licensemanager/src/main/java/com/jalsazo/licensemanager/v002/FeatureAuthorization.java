/*
 * Stand-in for the v002 licence model of the licence manager (not served by any registry):
 * written from the calls the project makes; the licence server stand-in never issues one.
 */
package com.jalsazo.licensemanager.v002;

import org.eclipse.emf.ecore.EObject;

/**
 * @model
 * @generated
 */
public interface FeatureAuthorization extends EObject {
	/** @model containment="true" @generated */
	Feature getFeature();

	/** @generated */
	void setFeature(Feature value);

	/** @model containment="true" @generated */
	AuthorizationLevel getAuthorizationLevel();

	/** @generated */
	void setAuthorizationLevel(AuthorizationLevel value);

} // FeatureAuthorization
