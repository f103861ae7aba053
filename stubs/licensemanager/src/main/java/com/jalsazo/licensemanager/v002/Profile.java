/*
 * Stand-in for the v002 licence model of the licence manager (not served by any registry):
 * written from the calls the project makes; the licence server stand-in never issues one.
 */
package com.jalsazo.licensemanager.v002;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A profile the user belongs to: its definition authorises features; it may carry licences.
 * <!-- end-user-doc -->
 * @model
 * @generated
 */
public interface Profile extends EObject {
	/** @model containment="true" @generated */
	ProfileDefinition getProfileDefinition();

	/** @generated */
	void setProfileDefinition(ProfileDefinition value);

	/** @model containment="true" @generated */
	EList<License> getLicenses();

} // Profile
