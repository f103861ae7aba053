/*
 * Stand-in for the v002 licence model of the licence manager (not served by any registry):
 * written from the calls the project makes; the licence server stand-in never issues one.
 */
package com.jalsazo.licensemanager.v002.impl;

import com.jalsazo.licensemanager.v002.*;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * @generated
 */
public class LicenseManagerFactoryImpl extends EFactoryImpl implements LicenseManagerFactory {
	/** @generated */
	public static LicenseManagerFactory init() {
		try {
			LicenseManagerFactory theLicenseManagerFactory = (LicenseManagerFactory)EPackage.Registry.INSTANCE.getEFactory(LicenseManagerPackage.eNS_URI);
			if (theLicenseManagerFactory != null) {
				return theLicenseManagerFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new LicenseManagerFactoryImpl();
	}

	/** @generated */
	public LicenseManagerFactoryImpl() {
		super();
	}

	/** @generated */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case LicenseManagerPackage.GRANTED_LICENSES: return createGrantedLicenses();
			case LicenseManagerPackage.USER: return createUser();
			case LicenseManagerPackage.LICENSE: return createLicense();
			case LicenseManagerPackage.FEATURE_AUTHORIZATION: return createFeatureAuthorization();
			case LicenseManagerPackage.FEATURE: return createFeature();
			case LicenseManagerPackage.AUTHORIZATION_LEVEL: return createAuthorizationLevel();
			case LicenseManagerPackage.PROFILE: return createProfile();
			case LicenseManagerPackage.PROFILE_DEFINITION: return createProfileDefinition();
			case LicenseManagerPackage.KEY_PAIR: return createKeyPair();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/** @generated */
	public GrantedLicenses createGrantedLicenses() {
		GrantedLicensesImpl grantedLicenses = new GrantedLicensesImpl();
		return grantedLicenses;
	}

	/** @generated */
	public User createUser() {
		UserImpl user = new UserImpl();
		return user;
	}

	/** @generated */
	public License createLicense() {
		LicenseImpl license = new LicenseImpl();
		return license;
	}

	/** @generated */
	public FeatureAuthorization createFeatureAuthorization() {
		FeatureAuthorizationImpl featureAuthorization = new FeatureAuthorizationImpl();
		return featureAuthorization;
	}

	/** @generated */
	public Feature createFeature() {
		FeatureImpl feature = new FeatureImpl();
		return feature;
	}

	/** @generated */
	public AuthorizationLevel createAuthorizationLevel() {
		AuthorizationLevelImpl authorizationLevel = new AuthorizationLevelImpl();
		return authorizationLevel;
	}

	/** @generated */
	public Profile createProfile() {
		ProfileImpl profile = new ProfileImpl();
		return profile;
	}

	/** @generated */
	public ProfileDefinition createProfileDefinition() {
		ProfileDefinitionImpl profileDefinition = new ProfileDefinitionImpl();
		return profileDefinition;
	}

	/** @generated */
	public KeyPair createKeyPair() {
		KeyPairImpl keyPair = new KeyPairImpl();
		return keyPair;
	}

	/** @generated */
	public LicenseManagerPackage getLicenseManagerPackage() {
		return (LicenseManagerPackage)getEPackage();
	}

} //LicenseManagerFactoryImpl
