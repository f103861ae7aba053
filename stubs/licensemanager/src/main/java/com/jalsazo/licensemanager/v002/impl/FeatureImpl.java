/*
 * Stand-in for the v002 licence model of the licence manager (not served by any registry):
 * written from the calls the project makes; the licence server stand-in never issues one.
 */
package com.jalsazo.licensemanager.v002.impl;

import com.jalsazo.licensemanager.v002.Feature;
import com.jalsazo.licensemanager.v002.LicenseManagerPackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Feature</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class FeatureImpl extends MinimalEObjectImpl.Container implements Feature {
	/** @generated */
	protected FeatureImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return LicenseManagerPackage.Literals.FEATURE;
	}

	/** @generated */
	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	/** @generated */
	public String getName() {
		return (String)eGet(LicenseManagerPackage.Literals.FEATURE__NAME, true);
	}

	/** @generated */
	public void setName(String newName) {
		eSet(LicenseManagerPackage.Literals.FEATURE__NAME, newName);
	}

	/** @generated */
	@SuppressWarnings("unchecked")
	public EList<String> getLicensableUnits() {
		return (EList<String>)eGet(LicenseManagerPackage.Literals.FEATURE__LICENSABLE_UNITS, true);
	}

} //FeatureImpl
