/*
 * Stand-in for the v002 licence model of the licence manager (not served by any registry):
 * written from the calls the project makes; the licence server stand-in never issues one.
 */
package com.jalsazo.licensemanager.v002.impl;

import com.jalsazo.licensemanager.v002.KeyPair;
import com.jalsazo.licensemanager.v002.LicenseManagerPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>KeyPair</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class KeyPairImpl extends MinimalEObjectImpl.Container implements KeyPair {
	/** @generated */
	protected KeyPairImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return LicenseManagerPackage.Literals.KEY_PAIR;
	}

	/** @generated */
	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	/** @generated */
	public String getId() {
		return (String)eGet(LicenseManagerPackage.Literals.KEY_PAIR__ID, true);
	}

	/** @generated */
	public void setId(String newId) {
		eSet(LicenseManagerPackage.Literals.KEY_PAIR__ID, newId);
	}

	/** @generated */
	public String getPublicKey() {
		return (String)eGet(LicenseManagerPackage.Literals.KEY_PAIR__PUBLIC_KEY, true);
	}

	/** @generated */
	public void setPublicKey(String newPublicKey) {
		eSet(LicenseManagerPackage.Literals.KEY_PAIR__PUBLIC_KEY, newPublicKey);
	}

} //KeyPairImpl
