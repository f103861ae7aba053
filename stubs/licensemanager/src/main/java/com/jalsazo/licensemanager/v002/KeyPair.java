/*
 * Stand-in for the v002 licence model of the licence manager (not served by any registry):
 * written from the calls the project makes; the licence server stand-in never issues one.
 */
package com.jalsazo.licensemanager.v002;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A key a licence carries: its id (e.g. "currentbuds") and its public part.
 * <!-- end-user-doc -->
 * @model
 * @generated
 */
public interface KeyPair extends EObject {
	/** @model @generated */
	String getId();

	/** @generated */
	void setId(String value);

	/** @model @generated */
	String getPublicKey();

	/** @generated */
	void setPublicKey(String value);

} // KeyPair
