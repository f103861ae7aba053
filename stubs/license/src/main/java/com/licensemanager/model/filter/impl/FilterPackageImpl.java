/*
 * Stand-in for the licence manager's navigation filter model (not served by any registry), written from
 * NavigationToXmlView's calls: a navigation element shown to users of an authorisation level.
 */
package com.licensemanager.model.filter.impl;

import com.jalsazo.licensemanager.v002.LicenseManagerPackage;
import com.licensemanager.model.filter.AuthorizationLevelFilter;
import com.licensemanager.model.filter.FilterFactory;
import com.licensemanager.model.filter.FilterPackage;
import com.quaterio.appfw.basemodel.BasemodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * @generated
 */
public class FilterPackageImpl extends EPackageImpl implements FilterPackage {
	/** @generated */
	private EClass authorizationLevelFilterEClass = null;

	/** @generated */
	private FilterPackageImpl() {
		super(eNS_URI, FilterFactory.eINSTANCE);
	}

	/** @generated */
	private static boolean isInited = false;

	/** @generated */
	public static FilterPackage init() {
		if (isInited) return (FilterPackage)EPackage.Registry.INSTANCE.getEPackage(FilterPackage.eNS_URI);

		// Obtain or create and register package
		Object registeredFilterPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		FilterPackageImpl theFilterPackage = registeredFilterPackage instanceof FilterPackageImpl ? (FilterPackageImpl)registeredFilterPackage : new FilterPackageImpl();

		isInited = true;

		// Initialize simple dependencies
		BasemodelPackage.eINSTANCE.eClass();
		LicenseManagerPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theFilterPackage.createPackageContents();

		// Initialize created meta-data
		theFilterPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theFilterPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(FilterPackage.eNS_URI, theFilterPackage);
		return theFilterPackage;
	}

	/** @generated */
	public EClass getAuthorizationLevelFilter() {
		return authorizationLevelFilterEClass;
	}

	/** @generated */
	public EReference getAuthorizationLevelFilter_AuthorizationLevel() {
		return (EReference)authorizationLevelFilterEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	public EReference getAuthorizationLevelFilter_Feature() {
		return (EReference)authorizationLevelFilterEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	public EAttribute getAuthorizationLevelFilter_AutoGrantHigherLevels() {
		return (EAttribute)authorizationLevelFilterEClass.getEStructuralFeatures().get(2);
	}

	/** @generated */
	public EAttribute getAuthorizationLevelFilter_AutoGrantLowerLevels() {
		return (EAttribute)authorizationLevelFilterEClass.getEStructuralFeatures().get(3);
	}

	/** @generated */
	public FilterFactory getFilterFactory() {
		return (FilterFactory)getEFactoryInstance();
	}

	/** @generated */
	private boolean isCreated = false;

	/** @generated */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		authorizationLevelFilterEClass = createEClass(AUTHORIZATION_LEVEL_FILTER);
		createEReference(authorizationLevelFilterEClass, AUTHORIZATION_LEVEL_FILTER__AUTHORIZATION_LEVEL);
		createEReference(authorizationLevelFilterEClass, AUTHORIZATION_LEVEL_FILTER__FEATURE);
		createEAttribute(authorizationLevelFilterEClass, AUTHORIZATION_LEVEL_FILTER__AUTO_GRANT_HIGHER_LEVELS);
		createEAttribute(authorizationLevelFilterEClass, AUTHORIZATION_LEVEL_FILTER__AUTO_GRANT_LOWER_LEVELS);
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

		// Obtain other dependent packages
		BasemodelPackage theBasemodelPackage = (BasemodelPackage)EPackage.Registry.INSTANCE.getEPackage(BasemodelPackage.eNS_URI);
		LicenseManagerPackage theLicenseManagerPackage = (LicenseManagerPackage)EPackage.Registry.INSTANCE.getEPackage(LicenseManagerPackage.eNS_URI);

		// Add supertypes to classes
		authorizationLevelFilterEClass.getESuperTypes().add(theBasemodelPackage.getFilter());

		// Initialize classes, features, and operations; add parameters
		initEClass(authorizationLevelFilterEClass, AuthorizationLevelFilter.class, "AuthorizationLevelFilter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getAuthorizationLevelFilter_AuthorizationLevel(), theLicenseManagerPackage.getAuthorizationLevel(), null, "authorizationLevel", null, 0, 1, AuthorizationLevelFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAuthorizationLevelFilter_Feature(), theLicenseManagerPackage.getFeature(), null, "feature", null, 0, 1, AuthorizationLevelFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAuthorizationLevelFilter_AutoGrantHigherLevels(), ecorePackage.getEBoolean(), "autoGrantHigherLevels", null, 0, 1, AuthorizationLevelFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAuthorizationLevelFilter_AutoGrantLowerLevels(), ecorePackage.getEBoolean(), "autoGrantLowerLevels", null, 0, 1, AuthorizationLevelFilter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource(eNS_URI);
	}

} //FilterPackageImpl
