/*
 * Stand-in for the v002 licence model of the licence manager (not served by any registry):
 * written from the calls the project makes; the licence server stand-in never issues one.
 */
package com.jalsazo.licensemanager.v002;

import org.eclipse.emf.ecore.EFactory;

/**
 * @see com.jalsazo.licensemanager.v002.LicenseManagerPackage
 * @generated
 */
public interface LicenseManagerFactory extends EFactory {
	/** @generated */
	LicenseManagerFactory eINSTANCE = com.jalsazo.licensemanager.v002.impl.LicenseManagerFactoryImpl.init();

	/** @generated */
	GrantedLicenses createGrantedLicenses();

	/** @generated */
	User createUser();

	/** @generated */
	License createLicense();

	/** @generated */
	FeatureAuthorization createFeatureAuthorization();

	/** @generated */
	Feature createFeature();

	/** @generated */
	AuthorizationLevel createAuthorizationLevel();

	/** @generated */
	Profile createProfile();

	/** @generated */
	ProfileDefinition createProfileDefinition();

	/** @generated */
	KeyPair createKeyPair();

	/** @generated */
	LicenseManagerPackage getLicenseManagerPackage();

} // LicenseManagerFactory
