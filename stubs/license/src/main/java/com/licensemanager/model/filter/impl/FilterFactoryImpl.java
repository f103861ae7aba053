/*
 * Stand-in for the licence manager's navigation filter model (not served by any registry), written from
 * NavigationToXmlView's calls: a navigation element shown to users of an authorisation level.
 */
package com.licensemanager.model.filter.impl;

import com.licensemanager.model.filter.AuthorizationLevelFilter;
import com.licensemanager.model.filter.FilterFactory;
import com.licensemanager.model.filter.FilterPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * @generated
 */
public class FilterFactoryImpl extends EFactoryImpl implements FilterFactory {
	/** @generated */
	public static FilterFactory init() {
		try {
			FilterFactory theFilterFactory = (FilterFactory)EPackage.Registry.INSTANCE.getEFactory(FilterPackage.eNS_URI);
			if (theFilterFactory != null) {
				return theFilterFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new FilterFactoryImpl();
	}

	/** @generated */
	public FilterFactoryImpl() {
		super();
	}

	/** @generated */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case FilterPackage.AUTHORIZATION_LEVEL_FILTER: return createAuthorizationLevelFilter();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/** @generated */
	public AuthorizationLevelFilter createAuthorizationLevelFilter() {
		AuthorizationLevelFilterImpl authorizationLevelFilter = new AuthorizationLevelFilterImpl();
		return authorizationLevelFilter;
	}

	/** @generated */
	public FilterPackage getFilterPackage() {
		return (FilterPackage)getEPackage();
	}

} //FilterFactoryImpl
