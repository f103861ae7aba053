/*
 * Stand-in for the v002 licence model of the licence manager (not served by any registry):
 * written from the calls the project makes; the licence server stand-in never issues one.
 */
package com.jalsazo.licensemanager.v002;

import java.util.Date;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * One licence: a feature at an authorisation level for one hardware id, until a date, with its keys.
 * <!-- end-user-doc -->
 * @model
 * @generated
 */
public interface License extends EObject {
	/** @model @generated */
	String getName();

	/** @generated */
	void setName(String value);

	/** @model @generated */
	String getHardwareid();

	/** @generated */
	void setHardwareid(String value);

	/** @model @generated */
	Date getExpirationDate();

	/** @generated */
	void setExpirationDate(Date value);

	/** @model containment="true" @generated */
	FeatureAuthorization getFeatureAuthorization();

	/** @generated */
	void setFeatureAuthorization(FeatureAuthorization value);

	/** @model containment="true" @generated */
	EList<KeyPair> getKeys();

} // License
