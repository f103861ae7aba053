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
public interface AuthorizationLevel extends EObject {
	/** @model @generated */
	int getId();

	/** @generated */
	void setId(int value);

	/** @model @generated */
	String getName();

	/** @generated */
	void setName(String value);

} // AuthorizationLevel
