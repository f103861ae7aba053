/*
 * Stand-in for the v002 licence model of the licence manager (not served by any registry):
 * written from the calls the project makes; the licence server stand-in never issues one.
 */
package com.jalsazo.licensemanager.v002.impl;

import com.jalsazo.licensemanager.v002.License;
import com.jalsazo.licensemanager.v002.LicenseManagerPackage;
import com.jalsazo.licensemanager.v002.Profile;
import com.jalsazo.licensemanager.v002.User;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>User</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class UserImpl extends MinimalEObjectImpl.Container implements User {
	/** @generated */
	protected UserImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return LicenseManagerPackage.Literals.USER;
	}

	/** @generated */
	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	/** @generated */
	public String getUsername() {
		return (String)eGet(LicenseManagerPackage.Literals.USER__USERNAME, true);
	}

	/** @generated */
	public void setUsername(String newUsername) {
		eSet(LicenseManagerPackage.Literals.USER__USERNAME, newUsername);
	}

	/** @generated */
	public String getName() {
		return (String)eGet(LicenseManagerPackage.Literals.USER__NAME, true);
	}

	/** @generated */
	public void setName(String newName) {
		eSet(LicenseManagerPackage.Literals.USER__NAME, newName);
	}

	/** @generated */
	public String getEmail() {
		return (String)eGet(LicenseManagerPackage.Literals.USER__EMAIL, true);
	}

	/** @generated */
	public void setEmail(String newEmail) {
		eSet(LicenseManagerPackage.Literals.USER__EMAIL, newEmail);
	}

	/** @generated */
	public String getPassword() {
		return (String)eGet(LicenseManagerPackage.Literals.USER__PASSWORD, true);
	}

	/** @generated */
	public void setPassword(String newPassword) {
		eSet(LicenseManagerPackage.Literals.USER__PASSWORD, newPassword);
	}

	/** @generated */
	public String getCompanyName() {
		return (String)eGet(LicenseManagerPackage.Literals.USER__COMPANY_NAME, true);
	}

	/** @generated */
	public void setCompanyName(String newCompanyName) {
		eSet(LicenseManagerPackage.Literals.USER__COMPANY_NAME, newCompanyName);
	}

	/** @generated */
	public String getLocale() {
		return (String)eGet(LicenseManagerPackage.Literals.USER__LOCALE, true);
	}

	/** @generated */
	public void setLocale(String newLocale) {
		eSet(LicenseManagerPackage.Literals.USER__LOCALE, newLocale);
	}

	/** @generated */
	@SuppressWarnings("unchecked")
	public EList<License> getLicenses() {
		return (EList<License>)eGet(LicenseManagerPackage.Literals.USER__LICENSES, true);
	}

	/** @generated */
	@SuppressWarnings("unchecked")
	public EList<Profile> getProfiles() {
		return (EList<Profile>)eGet(LicenseManagerPackage.Literals.USER__PROFILES, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * The user's own licences followed by those of the user's profiles, read-only.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public EList<License> getAllLicenses() {
		EList<License> all = new BasicEList<License>(getLicenses());
		for (Profile profile : getProfiles()) {
			all.addAll(profile.getLicenses());
		}
		return ECollections.unmodifiableEList(all);
	}

} //UserImpl
