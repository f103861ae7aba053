/*
 * Stand-in for the v002 licence model of the licence manager (not served by any registry):
 * written from the calls the project makes; the licence server stand-in never issues one.
 */
package com.jalsazo.licensemanager.v002.impl;

import com.jalsazo.licensemanager.v002.AuthorizationLevel;
import com.jalsazo.licensemanager.v002.LicenseManagerPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>AuthorizationLevel</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class AuthorizationLevelImpl extends MinimalEObjectImpl.Container implements AuthorizationLevel {
	/** @generated */
	protected AuthorizationLevelImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return LicenseManagerPackage.Literals.AUTHORIZATION_LEVEL;
	}

	/** @generated */
	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	/** @generated */
	public int getId() {
		return (Integer)eGet(LicenseManagerPackage.Literals.AUTHORIZATION_LEVEL__ID, true);
	}

	/** @generated */
	public void setId(int newId) {
		eSet(LicenseManagerPackage.Literals.AUTHORIZATION_LEVEL__ID, newId);
	}

	/** @generated */
	public String getName() {
		return (String)eGet(LicenseManagerPackage.Literals.AUTHORIZATION_LEVEL__NAME, true);
	}

	/** @generated */
	public void setName(String newName) {
		eSet(LicenseManagerPackage.Literals.AUTHORIZATION_LEVEL__NAME, newName);
	}

} //AuthorizationLevelImpl
