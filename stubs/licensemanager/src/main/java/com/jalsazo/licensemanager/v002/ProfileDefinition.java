/*
 * Stand-in for the v002 licence model of the licence manager (not served by any registry):
 * written from the calls the project makes; the licence server stand-in never issues one.
 */
package com.jalsazo.licensemanager.v002;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * @model
 * @generated
 */
public interface ProfileDefinition extends EObject {
	/** @model @generated */
	String getName();

	/** @generated */
	void setName(String value);

	/** @model containment="true" @generated */
	EList<FeatureAuthorization> getAuthorizedFeatures();

} // ProfileDefinition
