/*
 * Stand-in for the v002 licence model of the licence manager (not served by any registry):
 * written from the calls the project makes; the licence server stand-in never issues one.
 */
package com.jalsazo.licensemanager.v002;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The licences granted to one user, as the licence server issues them.
 * <!-- end-user-doc -->
 * @model
 * @generated
 */
public interface GrantedLicenses extends EObject {
	/**
	 * @model containment="true"
	 * @generated
	 */
	User getUser();

	/**
	 * @generated
	 */
	void setUser(User value);

} // GrantedLicenses
