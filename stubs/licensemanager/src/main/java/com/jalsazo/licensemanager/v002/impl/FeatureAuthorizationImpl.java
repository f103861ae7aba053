/*
 * Stand-in for the v002 licence model of the licence manager (not served by any registry):
 * written from the calls the project makes; the licence server stand-in never issues one.
 */
package com.jalsazo.licensemanager.v002.impl;

import com.jalsazo.licensemanager.v002.AuthorizationLevel;
import com.jalsazo.licensemanager.v002.Feature;
import com.jalsazo.licensemanager.v002.FeatureAuthorization;
import com.jalsazo.licensemanager.v002.LicenseManagerPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>FeatureAuthorization</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class FeatureAuthorizationImpl extends MinimalEObjectImpl.Container implements FeatureAuthorization {
	/** @generated */
	protected FeatureAuthorizationImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return LicenseManagerPackage.Literals.FEATURE_AUTHORIZATION;
	}

	/** @generated */
	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	/** @generated */
	public Feature getFeature() {
		return (Feature)eGet(LicenseManagerPackage.Literals.FEATURE_AUTHORIZATION__FEATURE, true);
	}

	/** @generated */
	public void setFeature(Feature newFeature) {
		eSet(LicenseManagerPackage.Literals.FEATURE_AUTHORIZATION__FEATURE, newFeature);
	}

	/** @generated */
	public AuthorizationLevel getAuthorizationLevel() {
		return (AuthorizationLevel)eGet(LicenseManagerPackage.Literals.FEATURE_AUTHORIZATION__AUTHORIZATION_LEVEL, true);
	}

	/** @generated */
	public void setAuthorizationLevel(AuthorizationLevel newAuthorizationLevel) {
		eSet(LicenseManagerPackage.Literals.FEATURE_AUTHORIZATION__AUTHORIZATION_LEVEL, newAuthorizationLevel);
	}

} //FeatureAuthorizationImpl
