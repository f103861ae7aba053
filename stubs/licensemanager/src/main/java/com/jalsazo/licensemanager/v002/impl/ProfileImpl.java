/*
 * Stand-in for the v002 licence model of the licence manager (not served by any registry):
 * written from the calls the project makes; the licence server stand-in never issues one.
 */
package com.jalsazo.licensemanager.v002.impl;

import com.jalsazo.licensemanager.v002.License;
import com.jalsazo.licensemanager.v002.LicenseManagerPackage;
import com.jalsazo.licensemanager.v002.Profile;
import com.jalsazo.licensemanager.v002.ProfileDefinition;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Profile</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class ProfileImpl extends MinimalEObjectImpl.Container implements Profile {
	/** @generated */
	protected ProfileImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return LicenseManagerPackage.Literals.PROFILE;
	}

	/** @generated */
	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	/** @generated */
	public ProfileDefinition getProfileDefinition() {
		return (ProfileDefinition)eGet(LicenseManagerPackage.Literals.PROFILE__PROFILE_DEFINITION, true);
	}

	/** @generated */
	public void setProfileDefinition(ProfileDefinition newProfileDefinition) {
		eSet(LicenseManagerPackage.Literals.PROFILE__PROFILE_DEFINITION, newProfileDefinition);
	}

	/** @generated */
	@SuppressWarnings("unchecked")
	public EList<License> getLicenses() {
		return (EList<License>)eGet(LicenseManagerPackage.Literals.PROFILE__LICENSES, true);
	}

} //ProfileImpl
