/*
 * Stand-in for the v002 licence model of the licence manager (not served by any registry):
 * written from the calls the project makes; the licence server stand-in never issues one.
 */
package com.jalsazo.licensemanager.v002;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A licensed feature (e.g. "BUDS2") and the ids of the licensable units it covers.
 * <!-- end-user-doc -->
 * @model
 * @generated
 */
public interface Feature extends EObject {
	/** @model @generated */
	String getName();

	/** @generated */
	void setName(String value);

	/** @model @generated */
	EList<String> getLicensableUnits();

} // Feature
