/*
 * Stand-in for the licence manager's navigation filter model (not served by any registry), written from
 * NavigationToXmlView's calls: a navigation element shown to users of an authorisation level.
 */
package com.licensemanager.model.filter;

import org.eclipse.emf.ecore.EFactory;

/**
 * @generated
 */
public interface FilterFactory extends EFactory {
	/** @generated */
	FilterFactory eINSTANCE = com.licensemanager.model.filter.impl.FilterFactoryImpl.init();

	/** @generated */
	AuthorizationLevelFilter createAuthorizationLevelFilter();

	/** @generated */
	FilterPackage getFilterPackage();

} // FilterFactory
