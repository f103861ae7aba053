/*
 * Stand-in for the v002 licence model of the licence manager (not served by any registry):
 * written from the calls the project makes; the licence server stand-in never issues one.
 */
package com.jalsazo.licensemanager.v002.impl;

import com.jalsazo.licensemanager.v002.*;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * @generated
 */
public class LicenseManagerPackageImpl extends EPackageImpl implements LicenseManagerPackage {
	/** @generated */
	private EClass grantedLicensesEClass = null;

	/** @generated */
	private EClass userEClass = null;

	/** @generated */
	private EClass licenseEClass = null;

	/** @generated */
	private EClass featureAuthorizationEClass = null;

	/** @generated */
	private EClass featureEClass = null;

	/** @generated */
	private EClass authorizationLevelEClass = null;

	/** @generated */
	private EClass profileEClass = null;

	/** @generated */
	private EClass profileDefinitionEClass = null;

	/** @generated */
	private EClass keyPairEClass = null;

	/** @generated */
	private LicenseManagerPackageImpl() {
		super(eNS_URI, LicenseManagerFactory.eINSTANCE);
	}

	/** @generated */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * @generated
	 */
	public static LicenseManagerPackage init() {
		if (isInited) return (LicenseManagerPackage)EPackage.Registry.INSTANCE.getEPackage(LicenseManagerPackage.eNS_URI);

		// Obtain or create and register package
		Object registeredLicenseManagerPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		LicenseManagerPackageImpl theLicenseManagerPackage = registeredLicenseManagerPackage instanceof LicenseManagerPackageImpl ? (LicenseManagerPackageImpl)registeredLicenseManagerPackage : new LicenseManagerPackageImpl();

		isInited = true;

		// Create package meta-data objects
		theLicenseManagerPackage.createPackageContents();

		// Initialize created meta-data
		theLicenseManagerPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theLicenseManagerPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(LicenseManagerPackage.eNS_URI, theLicenseManagerPackage);
		return theLicenseManagerPackage;
	}

	/** @generated */
	public EClass getGrantedLicenses() {
		return grantedLicensesEClass;
	}

	/** @generated */
	public EReference getGrantedLicenses_User() {
		return (EReference)grantedLicensesEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EClass getUser() {
		return userEClass;
	}

	/** @generated */
	public EAttribute getUser_Username() {
		return (EAttribute)userEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EAttribute getUser_Name() {
		return (EAttribute)userEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	public EAttribute getUser_Email() {
		return (EAttribute)userEClass.getEStructuralFeatures().get(2);
	}

	/** @generated */
	public EAttribute getUser_Password() {
		return (EAttribute)userEClass.getEStructuralFeatures().get(3);
	}

	/** @generated */
	public EAttribute getUser_CompanyName() {
		return (EAttribute)userEClass.getEStructuralFeatures().get(4);
	}

	/** @generated */
	public EAttribute getUser_Locale() {
		return (EAttribute)userEClass.getEStructuralFeatures().get(5);
	}

	/** @generated */
	public EReference getUser_Licenses() {
		return (EReference)userEClass.getEStructuralFeatures().get(6);
	}

	/** @generated */
	public EReference getUser_Profiles() {
		return (EReference)userEClass.getEStructuralFeatures().get(7);
	}

	/** @generated */
	public EClass getLicense() {
		return licenseEClass;
	}

	/** @generated */
	public EAttribute getLicense_Name() {
		return (EAttribute)licenseEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EAttribute getLicense_Hardwareid() {
		return (EAttribute)licenseEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	public EAttribute getLicense_ExpirationDate() {
		return (EAttribute)licenseEClass.getEStructuralFeatures().get(2);
	}

	/** @generated */
	public EReference getLicense_FeatureAuthorization() {
		return (EReference)licenseEClass.getEStructuralFeatures().get(3);
	}

	/** @generated */
	public EReference getLicense_Keys() {
		return (EReference)licenseEClass.getEStructuralFeatures().get(4);
	}

	/** @generated */
	public EClass getFeatureAuthorization() {
		return featureAuthorizationEClass;
	}

	/** @generated */
	public EReference getFeatureAuthorization_Feature() {
		return (EReference)featureAuthorizationEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EReference getFeatureAuthorization_AuthorizationLevel() {
		return (EReference)featureAuthorizationEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	public EClass getFeature() {
		return featureEClass;
	}

	/** @generated */
	public EAttribute getFeature_Name() {
		return (EAttribute)featureEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EAttribute getFeature_LicensableUnits() {
		return (EAttribute)featureEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	public EClass getAuthorizationLevel() {
		return authorizationLevelEClass;
	}

	/** @generated */
	public EAttribute getAuthorizationLevel_Id() {
		return (EAttribute)authorizationLevelEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EAttribute getAuthorizationLevel_Name() {
		return (EAttribute)authorizationLevelEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	public EClass getProfile() {
		return profileEClass;
	}

	/** @generated */
	public EReference getProfile_ProfileDefinition() {
		return (EReference)profileEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EReference getProfile_Licenses() {
		return (EReference)profileEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	public EClass getProfileDefinition() {
		return profileDefinitionEClass;
	}

	/** @generated */
	public EAttribute getProfileDefinition_Name() {
		return (EAttribute)profileDefinitionEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EReference getProfileDefinition_AuthorizedFeatures() {
		return (EReference)profileDefinitionEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	public EClass getKeyPair() {
		return keyPairEClass;
	}

	/** @generated */
	public EAttribute getKeyPair_Id() {
		return (EAttribute)keyPairEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EAttribute getKeyPair_PublicKey() {
		return (EAttribute)keyPairEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	public LicenseManagerFactory getLicenseManagerFactory() {
		return (LicenseManagerFactory)getEFactoryInstance();
	}

	/** @generated */
	private boolean isCreated = false;

	/** @generated */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		grantedLicensesEClass = createEClass(GRANTED_LICENSES);
		createEReference(grantedLicensesEClass, GRANTED_LICENSES__USER);

		userEClass = createEClass(USER);
		createEAttribute(userEClass, USER__USERNAME);
		createEAttribute(userEClass, USER__NAME);
		createEAttribute(userEClass, USER__EMAIL);
		createEAttribute(userEClass, USER__PASSWORD);
		createEAttribute(userEClass, USER__COMPANY_NAME);
		createEAttribute(userEClass, USER__LOCALE);
		createEReference(userEClass, USER__LICENSES);
		createEReference(userEClass, USER__PROFILES);

		licenseEClass = createEClass(LICENSE);
		createEAttribute(licenseEClass, LICENSE__NAME);
		createEAttribute(licenseEClass, LICENSE__HARDWAREID);
		createEAttribute(licenseEClass, LICENSE__EXPIRATION_DATE);
		createEReference(licenseEClass, LICENSE__FEATURE_AUTHORIZATION);
		createEReference(licenseEClass, LICENSE__KEYS);

		featureAuthorizationEClass = createEClass(FEATURE_AUTHORIZATION);
		createEReference(featureAuthorizationEClass, FEATURE_AUTHORIZATION__FEATURE);
		createEReference(featureAuthorizationEClass, FEATURE_AUTHORIZATION__AUTHORIZATION_LEVEL);

		featureEClass = createEClass(FEATURE);
		createEAttribute(featureEClass, FEATURE__NAME);
		createEAttribute(featureEClass, FEATURE__LICENSABLE_UNITS);

		authorizationLevelEClass = createEClass(AUTHORIZATION_LEVEL);
		createEAttribute(authorizationLevelEClass, AUTHORIZATION_LEVEL__ID);
		createEAttribute(authorizationLevelEClass, AUTHORIZATION_LEVEL__NAME);

		profileEClass = createEClass(PROFILE);
		createEReference(profileEClass, PROFILE__PROFILE_DEFINITION);
		createEReference(profileEClass, PROFILE__LICENSES);

		profileDefinitionEClass = createEClass(PROFILE_DEFINITION);
		createEAttribute(profileDefinitionEClass, PROFILE_DEFINITION__NAME);
		createEReference(profileDefinitionEClass, PROFILE_DEFINITION__AUTHORIZED_FEATURES);

		keyPairEClass = createEClass(KEY_PAIR);
		createEAttribute(keyPairEClass, KEY_PAIR__ID);
		createEAttribute(keyPairEClass, KEY_PAIR__PUBLIC_KEY);

	}

	/** @generated */
	private boolean isInitialized = false;

	/** @generated */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Initialize classes, features, and operations; add parameters
		initEClass(grantedLicensesEClass, GrantedLicenses.class, "GrantedLicenses", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getGrantedLicenses_User(), this.getUser(), null, "user", null, 0, 1, GrantedLicenses.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(userEClass, User.class, "User", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getUser_Username(), ecorePackage.getEString(), "username", null, 0, 1, User.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getUser_Name(), ecorePackage.getEString(), "name", null, 0, 1, User.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getUser_Email(), ecorePackage.getEString(), "email", null, 0, 1, User.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getUser_Password(), ecorePackage.getEString(), "password", null, 0, 1, User.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getUser_CompanyName(), ecorePackage.getEString(), "companyName", null, 0, 1, User.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getUser_Locale(), ecorePackage.getEString(), "locale", null, 0, 1, User.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getUser_Licenses(), this.getLicense(), null, "licenses", null, 0, -1, User.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getUser_Profiles(), this.getProfile(), null, "profiles", null, 0, -1, User.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		addEOperation(userEClass, this.getLicense(), "getAllLicenses", 0, -1, IS_UNIQUE, IS_ORDERED);

		initEClass(licenseEClass, License.class, "License", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getLicense_Name(), ecorePackage.getEString(), "name", null, 0, 1, License.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLicense_Hardwareid(), ecorePackage.getEString(), "hardwareid", null, 0, 1, License.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLicense_ExpirationDate(), ecorePackage.getEDate(), "expirationDate", null, 0, 1, License.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getLicense_FeatureAuthorization(), this.getFeatureAuthorization(), null, "featureAuthorization", null, 0, 1, License.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getLicense_Keys(), this.getKeyPair(), null, "keys", null, 0, -1, License.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(featureAuthorizationEClass, FeatureAuthorization.class, "FeatureAuthorization", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getFeatureAuthorization_Feature(), this.getFeature(), null, "feature", null, 0, 1, FeatureAuthorization.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFeatureAuthorization_AuthorizationLevel(), this.getAuthorizationLevel(), null, "authorizationLevel", null, 0, 1, FeatureAuthorization.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(featureEClass, Feature.class, "Feature", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFeature_Name(), ecorePackage.getEString(), "name", null, 0, 1, Feature.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFeature_LicensableUnits(), ecorePackage.getEString(), "licensableUnits", null, 0, -1, Feature.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(authorizationLevelEClass, AuthorizationLevel.class, "AuthorizationLevel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAuthorizationLevel_Id(), ecorePackage.getEInt(), "id", null, 0, 1, AuthorizationLevel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAuthorizationLevel_Name(), ecorePackage.getEString(), "name", null, 0, 1, AuthorizationLevel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(profileEClass, Profile.class, "Profile", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getProfile_ProfileDefinition(), this.getProfileDefinition(), null, "profileDefinition", null, 0, 1, Profile.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProfile_Licenses(), this.getLicense(), null, "licenses", null, 0, -1, Profile.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(profileDefinitionEClass, ProfileDefinition.class, "ProfileDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getProfileDefinition_Name(), ecorePackage.getEString(), "name", null, 0, 1, ProfileDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getProfileDefinition_AuthorizedFeatures(), this.getFeatureAuthorization(), null, "authorizedFeatures", null, 0, -1, ProfileDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(keyPairEClass, KeyPair.class, "KeyPair", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getKeyPair_Id(), ecorePackage.getEString(), "id", null, 0, 1, KeyPair.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKeyPair_PublicKey(), ecorePackage.getEString(), "publicKey", null, 0, 1, KeyPair.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource(eNS_URI);
	}

} //LicenseManagerPackageImpl
