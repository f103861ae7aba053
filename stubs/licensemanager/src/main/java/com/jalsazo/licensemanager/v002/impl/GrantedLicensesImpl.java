/*
 * Stand-in for the v002 licence model of the licence manager (not served by any registry):
 * written from the calls the project makes; the licence server stand-in never issues one.
 */
package com.jalsazo.licensemanager.v002.impl;

import com.jalsazo.licensemanager.v002.GrantedLicenses;
import com.jalsazo.licensemanager.v002.LicenseManagerPackage;
import com.jalsazo.licensemanager.v002.User;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>GrantedLicenses</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class GrantedLicensesImpl extends MinimalEObjectImpl.Container implements GrantedLicenses {
	/** @generated */
	protected GrantedLicensesImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return LicenseManagerPackage.Literals.GRANTED_LICENSES;
	}

	/** @generated */
	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	/** @generated */
	public User getUser() {
		return (User)eGet(LicenseManagerPackage.Literals.GRANTED_LICENSES__USER, true);
	}

	/** @generated */
	public void setUser(User newUser) {
		eSet(LicenseManagerPackage.Literals.GRANTED_LICENSES__USER, newUser);
	}

} //GrantedLicensesImpl
