/*
 * Stand-in for the v002 licence model of the licence manager (not served by any registry):
 * written from the calls the project makes; the licence server stand-in never issues one.
 */
package com.jalsazo.licensemanager.v002;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The Package for the v002 licence model.
 * <!-- end-user-doc -->
 * @see com.jalsazo.licensemanager.v002.LicenseManagerFactory
 * @model kind="package"
 * @generated
 */
public interface LicenseManagerPackage extends EPackage {
	/** @generated */
	String eNAME = "v002";

	/** @generated */
	String eNS_URI = "http://jalsazo.com/licensemanager/v002";

	/** @generated */
	String eNS_PREFIX = "v002";

	/** @generated */
	LicenseManagerPackage eINSTANCE = com.jalsazo.licensemanager.v002.impl.LicenseManagerPackageImpl.init();

	/** @generated */
	int GRANTED_LICENSES = 0;

	/** @generated */
	int GRANTED_LICENSES__USER = 0;

	/** @generated */
	int GRANTED_LICENSES_FEATURE_COUNT = 1;

	/** @generated */
	int USER = 1;

	/** @generated */
	int USER__USERNAME = 0;

	/** @generated */
	int USER__NAME = 1;

	/** @generated */
	int USER__EMAIL = 2;

	/** @generated */
	int USER__PASSWORD = 3;

	/** @generated */
	int USER__COMPANY_NAME = 4;

	/** @generated */
	int USER__LOCALE = 5;

	/** @generated */
	int USER__LICENSES = 6;

	/** @generated */
	int USER__PROFILES = 7;

	/** @generated */
	int USER_FEATURE_COUNT = 8;

	/** @generated */
	int LICENSE = 2;

	/** @generated */
	int LICENSE__NAME = 0;

	/** @generated */
	int LICENSE__HARDWAREID = 1;

	/** @generated */
	int LICENSE__EXPIRATION_DATE = 2;

	/** @generated */
	int LICENSE__FEATURE_AUTHORIZATION = 3;

	/** @generated */
	int LICENSE__KEYS = 4;

	/** @generated */
	int LICENSE_FEATURE_COUNT = 5;

	/** @generated */
	int FEATURE_AUTHORIZATION = 3;

	/** @generated */
	int FEATURE_AUTHORIZATION__FEATURE = 0;

	/** @generated */
	int FEATURE_AUTHORIZATION__AUTHORIZATION_LEVEL = 1;

	/** @generated */
	int FEATURE_AUTHORIZATION_FEATURE_COUNT = 2;

	/** @generated */
	int FEATURE = 4;

	/** @generated */
	int FEATURE__NAME = 0;

	/** @generated */
	int FEATURE__LICENSABLE_UNITS = 1;

	/** @generated */
	int FEATURE_FEATURE_COUNT = 2;

	/** @generated */
	int AUTHORIZATION_LEVEL = 5;

	/** @generated */
	int AUTHORIZATION_LEVEL__ID = 0;

	/** @generated */
	int AUTHORIZATION_LEVEL__NAME = 1;

	/** @generated */
	int AUTHORIZATION_LEVEL_FEATURE_COUNT = 2;

	/** @generated */
	int PROFILE = 6;

	/** @generated */
	int PROFILE__PROFILE_DEFINITION = 0;

	/** @generated */
	int PROFILE__LICENSES = 1;

	/** @generated */
	int PROFILE_FEATURE_COUNT = 2;

	/** @generated */
	int PROFILE_DEFINITION = 7;

	/** @generated */
	int PROFILE_DEFINITION__NAME = 0;

	/** @generated */
	int PROFILE_DEFINITION__AUTHORIZED_FEATURES = 1;

	/** @generated */
	int PROFILE_DEFINITION_FEATURE_COUNT = 2;

	/** @generated */
	int KEY_PAIR = 8;

	/** @generated */
	int KEY_PAIR__ID = 0;

	/** @generated */
	int KEY_PAIR__PUBLIC_KEY = 1;

	/** @generated */
	int KEY_PAIR_FEATURE_COUNT = 2;

	/** @generated */
	EClass getGrantedLicenses();

	/** @generated */
	EReference getGrantedLicenses_User();

	/** @generated */
	EClass getUser();

	/** @generated */
	EAttribute getUser_Username();

	/** @generated */
	EAttribute getUser_Name();

	/** @generated */
	EAttribute getUser_Email();

	/** @generated */
	EAttribute getUser_Password();

	/** @generated */
	EAttribute getUser_CompanyName();

	/** @generated */
	EAttribute getUser_Locale();

	/** @generated */
	EReference getUser_Licenses();

	/** @generated */
	EReference getUser_Profiles();

	/** @generated */
	EClass getLicense();

	/** @generated */
	EAttribute getLicense_Name();

	/** @generated */
	EAttribute getLicense_Hardwareid();

	/** @generated */
	EAttribute getLicense_ExpirationDate();

	/** @generated */
	EReference getLicense_FeatureAuthorization();

	/** @generated */
	EReference getLicense_Keys();

	/** @generated */
	EClass getFeatureAuthorization();

	/** @generated */
	EReference getFeatureAuthorization_Feature();

	/** @generated */
	EReference getFeatureAuthorization_AuthorizationLevel();

	/** @generated */
	EClass getFeature();

	/** @generated */
	EAttribute getFeature_Name();

	/** @generated */
	EAttribute getFeature_LicensableUnits();

	/** @generated */
	EClass getAuthorizationLevel();

	/** @generated */
	EAttribute getAuthorizationLevel_Id();

	/** @generated */
	EAttribute getAuthorizationLevel_Name();

	/** @generated */
	EClass getProfile();

	/** @generated */
	EReference getProfile_ProfileDefinition();

	/** @generated */
	EReference getProfile_Licenses();

	/** @generated */
	EClass getProfileDefinition();

	/** @generated */
	EAttribute getProfileDefinition_Name();

	/** @generated */
	EReference getProfileDefinition_AuthorizedFeatures();

	/** @generated */
	EClass getKeyPair();

	/** @generated */
	EAttribute getKeyPair_Id();

	/** @generated */
	EAttribute getKeyPair_PublicKey();

	/** @generated */
	LicenseManagerFactory getLicenseManagerFactory();

	/**
	 * @generated
	 */
	interface Literals {
		/** @generated */
		EClass GRANTED_LICENSES = eINSTANCE.getGrantedLicenses();

		/** @generated */
		EReference GRANTED_LICENSES__USER = eINSTANCE.getGrantedLicenses_User();

		/** @generated */
		EClass USER = eINSTANCE.getUser();

		/** @generated */
		EAttribute USER__USERNAME = eINSTANCE.getUser_Username();

		/** @generated */
		EAttribute USER__NAME = eINSTANCE.getUser_Name();

		/** @generated */
		EAttribute USER__EMAIL = eINSTANCE.getUser_Email();

		/** @generated */
		EAttribute USER__PASSWORD = eINSTANCE.getUser_Password();

		/** @generated */
		EAttribute USER__COMPANY_NAME = eINSTANCE.getUser_CompanyName();

		/** @generated */
		EAttribute USER__LOCALE = eINSTANCE.getUser_Locale();

		/** @generated */
		EReference USER__LICENSES = eINSTANCE.getUser_Licenses();

		/** @generated */
		EReference USER__PROFILES = eINSTANCE.getUser_Profiles();

		/** @generated */
		EClass LICENSE = eINSTANCE.getLicense();

		/** @generated */
		EAttribute LICENSE__NAME = eINSTANCE.getLicense_Name();

		/** @generated */
		EAttribute LICENSE__HARDWAREID = eINSTANCE.getLicense_Hardwareid();

		/** @generated */
		EAttribute LICENSE__EXPIRATION_DATE = eINSTANCE.getLicense_ExpirationDate();

		/** @generated */
		EReference LICENSE__FEATURE_AUTHORIZATION = eINSTANCE.getLicense_FeatureAuthorization();

		/** @generated */
		EReference LICENSE__KEYS = eINSTANCE.getLicense_Keys();

		/** @generated */
		EClass FEATURE_AUTHORIZATION = eINSTANCE.getFeatureAuthorization();

		/** @generated */
		EReference FEATURE_AUTHORIZATION__FEATURE = eINSTANCE.getFeatureAuthorization_Feature();

		/** @generated */
		EReference FEATURE_AUTHORIZATION__AUTHORIZATION_LEVEL = eINSTANCE.getFeatureAuthorization_AuthorizationLevel();

		/** @generated */
		EClass FEATURE = eINSTANCE.getFeature();

		/** @generated */
		EAttribute FEATURE__NAME = eINSTANCE.getFeature_Name();

		/** @generated */
		EAttribute FEATURE__LICENSABLE_UNITS = eINSTANCE.getFeature_LicensableUnits();

		/** @generated */
		EClass AUTHORIZATION_LEVEL = eINSTANCE.getAuthorizationLevel();

		/** @generated */
		EAttribute AUTHORIZATION_LEVEL__ID = eINSTANCE.getAuthorizationLevel_Id();

		/** @generated */
		EAttribute AUTHORIZATION_LEVEL__NAME = eINSTANCE.getAuthorizationLevel_Name();

		/** @generated */
		EClass PROFILE = eINSTANCE.getProfile();

		/** @generated */
		EReference PROFILE__PROFILE_DEFINITION = eINSTANCE.getProfile_ProfileDefinition();

		/** @generated */
		EReference PROFILE__LICENSES = eINSTANCE.getProfile_Licenses();

		/** @generated */
		EClass PROFILE_DEFINITION = eINSTANCE.getProfileDefinition();

		/** @generated */
		EAttribute PROFILE_DEFINITION__NAME = eINSTANCE.getProfileDefinition_Name();

		/** @generated */
		EReference PROFILE_DEFINITION__AUTHORIZED_FEATURES = eINSTANCE.getProfileDefinition_AuthorizedFeatures();

		/** @generated */
		EClass KEY_PAIR = eINSTANCE.getKeyPair();

		/** @generated */
		EAttribute KEY_PAIR__ID = eINSTANCE.getKeyPair_Id();

		/** @generated */
		EAttribute KEY_PAIR__PUBLIC_KEY = eINSTANCE.getKeyPair_PublicKey();
	}

} // LicenseManagerPackage
