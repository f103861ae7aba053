/*
 * Stand-in for the v002 licence model of the licence manager (not served by any registry):
 * written from the calls the project makes; the licence server stand-in never issues one.
 */
package com.jalsazo.licensemanager.v002.impl;

import com.jalsazo.licensemanager.v002.FeatureAuthorization;
import com.jalsazo.licensemanager.v002.LicenseManagerPackage;
import com.jalsazo.licensemanager.v002.ProfileDefinition;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>ProfileDefinition</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class ProfileDefinitionImpl extends MinimalEObjectImpl.Container implements ProfileDefinition {
	/** @generated */
	protected ProfileDefinitionImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return LicenseManagerPackage.Literals.PROFILE_DEFINITION;
	}

	/** @generated */
	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	/** @generated */
	public String getName() {
		return (String)eGet(LicenseManagerPackage.Literals.PROFILE_DEFINITION__NAME, true);
	}

	/** @generated */
	public void setName(String newName) {
		eSet(LicenseManagerPackage.Literals.PROFILE_DEFINITION__NAME, newName);
	}

	/** @generated */
	@SuppressWarnings("unchecked")
	public EList<FeatureAuthorization> getAuthorizedFeatures() {
		return (EList<FeatureAuthorization>)eGet(LicenseManagerPackage.Literals.PROFILE_DEFINITION__AUTHORIZED_FEATURES, true);
	}

} //ProfileDefinitionImpl
