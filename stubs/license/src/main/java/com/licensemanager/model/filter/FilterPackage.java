/*
 * Stand-in for the licence manager's navigation filter model (not served by any registry), written from
 * NavigationToXmlView's calls: a navigation element shown to users of an authorisation level.
 */
package com.licensemanager.model.filter;

import com.quaterio.appfw.basemodel.BasemodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * @model kind="package"
 * @generated
 */
public interface FilterPackage extends EPackage {
	/** @generated */
	String eNAME = "filter";

	/** @generated */
	String eNS_URI = "http://licensemanager.com/model/filter";

	/** @generated */
	String eNS_PREFIX = "filter";

	/** @generated */
	FilterPackage eINSTANCE = com.licensemanager.model.filter.impl.FilterPackageImpl.init();

	/** @generated */
	int AUTHORIZATION_LEVEL_FILTER = 0;

	/** @generated */
	int AUTHORIZATION_LEVEL_FILTER__ID = BasemodelPackage.FILTER__ID;

	/** @generated */
	int AUTHORIZATION_LEVEL_FILTER__NAME = BasemodelPackage.FILTER__NAME;

	/** @generated */
	int AUTHORIZATION_LEVEL_FILTER__DESCRIPTION = BasemodelPackage.FILTER__DESCRIPTION;

	/** @generated */
	int AUTHORIZATION_LEVEL_FILTER__AUTHORIZATION_LEVEL = BasemodelPackage.FILTER_FEATURE_COUNT + 0;

	/** @generated */
	int AUTHORIZATION_LEVEL_FILTER__FEATURE = BasemodelPackage.FILTER_FEATURE_COUNT + 1;

	/** @generated */
	int AUTHORIZATION_LEVEL_FILTER__AUTO_GRANT_HIGHER_LEVELS = BasemodelPackage.FILTER_FEATURE_COUNT + 2;

	/** @generated */
	int AUTHORIZATION_LEVEL_FILTER__AUTO_GRANT_LOWER_LEVELS = BasemodelPackage.FILTER_FEATURE_COUNT + 3;

	/** @generated */
	int AUTHORIZATION_LEVEL_FILTER_FEATURE_COUNT = BasemodelPackage.FILTER_FEATURE_COUNT + 4;

	/** @generated */
	EClass getAuthorizationLevelFilter();

	/** @generated */
	EReference getAuthorizationLevelFilter_AuthorizationLevel();

	/** @generated */
	EReference getAuthorizationLevelFilter_Feature();

	/** @generated */
	EAttribute getAuthorizationLevelFilter_AutoGrantHigherLevels();

	/** @generated */
	EAttribute getAuthorizationLevelFilter_AutoGrantLowerLevels();

	/** @generated */
	FilterFactory getFilterFactory();

	/**
	 * @generated
	 */
	interface Literals {
		/** @generated */
		EClass AUTHORIZATION_LEVEL_FILTER = eINSTANCE.getAuthorizationLevelFilter();

		/** @generated */
		EReference AUTHORIZATION_LEVEL_FILTER__AUTHORIZATION_LEVEL = eINSTANCE.getAuthorizationLevelFilter_AuthorizationLevel();

		/** @generated */
		EReference AUTHORIZATION_LEVEL_FILTER__FEATURE = eINSTANCE.getAuthorizationLevelFilter_Feature();

		/** @generated */
		EAttribute AUTHORIZATION_LEVEL_FILTER__AUTO_GRANT_HIGHER_LEVELS = eINSTANCE.getAuthorizationLevelFilter_AutoGrantHigherLevels();

		/** @generated */
		EAttribute AUTHORIZATION_LEVEL_FILTER__AUTO_GRANT_LOWER_LEVELS = eINSTANCE.getAuthorizationLevelFilter_AutoGrantLowerLevels();
	}

} // FilterPackage
