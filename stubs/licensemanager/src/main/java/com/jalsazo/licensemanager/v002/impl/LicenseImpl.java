/*
 * Stand-in for the v002 licence model of the licence manager (not served by any registry):
 * written from the calls the project makes; the licence server stand-in never issues one.
 */
package com.jalsazo.licensemanager.v002.impl;

import com.jalsazo.licensemanager.v002.FeatureAuthorization;
import com.jalsazo.licensemanager.v002.KeyPair;
import com.jalsazo.licensemanager.v002.License;
import com.jalsazo.licensemanager.v002.LicenseManagerPackage;

import java.util.Date;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>License</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class LicenseImpl extends MinimalEObjectImpl.Container implements License {
	/** @generated */
	protected LicenseImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return LicenseManagerPackage.Literals.LICENSE;
	}

	/** @generated */
	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	/** @generated */
	public String getName() {
		return (String)eGet(LicenseManagerPackage.Literals.LICENSE__NAME, true);
	}

	/** @generated */
	public void setName(String newName) {
		eSet(LicenseManagerPackage.Literals.LICENSE__NAME, newName);
	}

	/** @generated */
	public String getHardwareid() {
		return (String)eGet(LicenseManagerPackage.Literals.LICENSE__HARDWAREID, true);
	}

	/** @generated */
	public void setHardwareid(String newHardwareid) {
		eSet(LicenseManagerPackage.Literals.LICENSE__HARDWAREID, newHardwareid);
	}

	/** @generated */
	public Date getExpirationDate() {
		return (Date)eGet(LicenseManagerPackage.Literals.LICENSE__EXPIRATION_DATE, true);
	}

	/** @generated */
	public void setExpirationDate(Date newExpirationDate) {
		eSet(LicenseManagerPackage.Literals.LICENSE__EXPIRATION_DATE, newExpirationDate);
	}

	/** @generated */
	public FeatureAuthorization getFeatureAuthorization() {
		return (FeatureAuthorization)eGet(LicenseManagerPackage.Literals.LICENSE__FEATURE_AUTHORIZATION, true);
	}

	/** @generated */
	public void setFeatureAuthorization(FeatureAuthorization newFeatureAuthorization) {
		eSet(LicenseManagerPackage.Literals.LICENSE__FEATURE_AUTHORIZATION, newFeatureAuthorization);
	}

	/** @generated */
	@SuppressWarnings("unchecked")
	public EList<KeyPair> getKeys() {
		return (EList<KeyPair>)eGet(LicenseManagerPackage.Literals.LICENSE__KEYS, true);
	}

} //LicenseImpl
