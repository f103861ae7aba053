/*
 * Stand-in for the licence manager (not served by any registry), written from the project's calls.
 */
package com.quaterio.license.licenseservice;

import com.jalsazo.licensemanager.v002.GrantedLicenses;
import com.jalsazo.licensemanager.v002.License;
import com.quaterio.license.Validity;
import com.quaterio.license.exception.InvalidLoginException;
import com.quaterio.license.exception.PlatformSetupException;
import com.quaterio.license.licenseableunit.ILicensableUnit;

import java.io.IOException;
import java.security.SignatureException;
import java.util.Date;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.osgi.framework.Bundle;

/**
 * The licences of the logged-in user and what they allow on this machine. Every value about the user
 * throws {@link InvalidLoginException} while nobody is logged in.
 */
public interface LocalLicenseService {

	/** @return the user's login name */
	String getUsername() throws InvalidLoginException;

	/** @return the user's full name */
	String getUserName() throws InvalidLoginException;

	String getPassword() throws InvalidLoginException;

	String getCompanyName() throws InvalidLoginException;

	/** @return the licences the login handed in */
	GrantedLicenses getInstalledLicenses() throws SignatureException, IOException, InvalidLoginException;

	/** @return every licence kept in the local store, the logged-in one or not */
	GrantedLicenses[] getAllInstalledLicenses();

	/** @return the licences read from their XML, or null when the text is not a licence */
	GrantedLicenses getGrantedLicensesFromXMLString(String license);

	/** @return how far the licences cover the units on this machine today */
	Validity getValidity(Set<ILicensableUnit> units, EList<License> licenses);

	/** @return the latest expiry of the licences in force for the bundle's units, or null */
	Date getExpirationDate(Bundle bundle) throws PlatformSetupException, InvalidLoginException;

	/** @return the highest authorisation level id of the licences in force for the bundle's units, 0 for none */
	int getAuthorisationLevel(Bundle bundle) throws PlatformSetupException, InvalidLoginException;

	/** @return the name of that level, or null for none */
	String getAuthorisationLevelName(Bundle bundle) throws InvalidLoginException;
}
