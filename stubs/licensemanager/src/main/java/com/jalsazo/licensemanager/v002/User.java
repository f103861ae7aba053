/*
 * Stand-in for the v002 licence model of the licence manager (not served by any registry):
 * written from the calls the project makes; the licence server stand-in never issues one.
 */
package com.jalsazo.licensemanager.v002;

import java.security.Principal;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The licensed user; the login puts it into the JAAS subject as its principal.
 * <!-- end-user-doc -->
 * @model superTypes="java.security.Principal"
 * @generated
 */
public interface User extends EObject, Principal {
	/** @model @generated */
	String getUsername();

	/** @generated */
	void setUsername(String value);

	/** @model @generated */
	String getName();

	/** @generated */
	void setName(String value);

	/** @model @generated */
	String getEmail();

	/** @generated */
	void setEmail(String value);

	/** @model @generated */
	String getPassword();

	/** @generated */
	void setPassword(String value);

	/** @model @generated */
	String getCompanyName();

	/** @generated */
	void setCompanyName(String value);

	/** @model @generated */
	String getLocale();

	/** @generated */
	void setLocale(String value);

	/** @model containment="true" @generated */
	EList<License> getLicenses();

	/** @model containment="true" @generated */
	EList<Profile> getProfiles();

	/**
	 * <!-- begin-user-doc -->
	 * The user's own licences followed by the licences of the user's profiles.
	 * <!-- end-user-doc -->
	 * @model kind="operation"
	 * @generated NOT
	 */
	EList<License> getAllLicenses();

} // User
