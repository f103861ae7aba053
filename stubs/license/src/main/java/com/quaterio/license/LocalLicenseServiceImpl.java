/*
 * Stand-in for the licence manager (not served by any registry), written from the project's calls.
 */
package com.quaterio.license;

import com.jalsazo.licensemanager.v002.AuthorizationLevel;
import com.jalsazo.licensemanager.v002.FeatureAuthorization;
import com.jalsazo.licensemanager.v002.GrantedLicenses;
import com.jalsazo.licensemanager.v002.License;
import com.jalsazo.licensemanager.v002.User;
import com.quaterio.license.exception.InvalidLoginException;
import com.quaterio.license.exception.PlatformSetupException;
import com.quaterio.license.hardwareid.HardwareIdService;
import com.quaterio.license.licenseableunit.ILicensableUnit;
import com.quaterio.license.licenseableunit.LicensableUnitProvider;
import com.quaterio.license.licenseservice.LocalLicenseService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.osgi.util.NLS;
import org.osgi.framework.Bundle;

/**
 * Answers from the licences the login handed to the {@link LicenseManager}. A licence is in force when
 * it is bound to this machine's hardware id and has not expired (no date: no expiry); it covers the
 * licensable units its feature names.
 */
class LocalLicenseServiceImpl implements LocalLicenseService {

	private final LicenseManager manager;

	private final LicenseStore store;

	private final HardwareIdService hardwareIdService;

	LocalLicenseServiceImpl(LicenseManager manager, LicenseStore store, HardwareIdService hardwareIdService) {
		this.manager = manager;
		this.store = store;
		this.hardwareIdService = hardwareIdService;
	}

	private User user() throws InvalidLoginException {
		return manager.getGrantedLicenses().getUser();
	}

	@Override
	public String getUsername() throws InvalidLoginException {
		return user().getUsername();
	}

	@Override
	public String getUserName() throws InvalidLoginException {
		return user().getName();
	}

	@Override
	public String getPassword() throws InvalidLoginException {
		return user().getPassword();
	}

	@Override
	public String getCompanyName() throws InvalidLoginException {
		return user().getCompanyName();
	}

	@Override
	public GrantedLicenses getInstalledLicenses() throws InvalidLoginException {
		return manager.getGrantedLicenses();
	}

	@Override
	public GrantedLicenses[] getAllInstalledLicenses() {
		return store.getAll().toArray(new GrantedLicenses[0]);
	}

	@Override
	public GrantedLicenses getGrantedLicensesFromXMLString(String license) {
		return LicenseStore.read(license);
	}

	@Override
	public Validity getValidity(Set<ILicensableUnit> units, EList<License> licenses) {
		if (licenses == null || licenses.isEmpty()) {
			return new Validity(Validity.NO_LICENSE, Messages.validityNoLicense);
		}
		String hardwareId = Integer.toString(hardwareIdService.getHardwareId());
		List<License> forMachine = new ArrayList<License>();
		for (License license : licenses) {
			if (hardwareId.equals(license.getHardwareid())) {
				forMachine.add(license);
			}
		}
		if (forMachine.isEmpty()) {
			return new Validity(Validity.WRONG_HARDWARE, NLS.bind(Messages.validityWrongHardware, hardwareId));
		}
		List<License> inForce = inForce(forMachine);
		if (inForce.isEmpty()) {
			return new Validity(Validity.EXPIRED, Messages.validityExpired);
		}
		if (units == null || units.isEmpty()) {
			return new Validity(Validity.NO_LICENSABLE_UNITS, Messages.validityNoLicensableUnits);
		}
		for (ILicensableUnit unit : units) {
			if (covering(inForce, unit).isEmpty()) {
				return new Validity(Validity.UNIT_NOT_LICENSED, NLS.bind(Messages.validityUnitNotLicensed, unit.getId()));
			}
		}
		return new Validity(Validity.VALID, Messages.validityValid);
	}

	@Override
	public Date getExpirationDate(Bundle bundle) throws InvalidLoginException {
		Date latest = null;
		for (License license : inForceFor(bundle)) {
			if (license.getExpirationDate() == null) {
				return null;
			}
			if (latest == null || license.getExpirationDate().after(latest)) {
				latest = license.getExpirationDate();
			}
		}
		return latest;
	}

	@Override
	public int getAuthorisationLevel(Bundle bundle) throws InvalidLoginException {
		AuthorizationLevel level = highestLevel(bundle);
		return level == null ? 0 : level.getId();
	}

	@Override
	public String getAuthorisationLevelName(Bundle bundle) throws InvalidLoginException {
		AuthorizationLevel level = highestLevel(bundle);
		return level == null ? null : level.getName();
	}

	private AuthorizationLevel highestLevel(Bundle bundle) throws InvalidLoginException {
		AuthorizationLevel highest = null;
		for (License license : inForceFor(bundle)) {
			AuthorizationLevel level = license.getFeatureAuthorization().getAuthorizationLevel();
			if (level != null && (highest == null || level.getId() > highest.getId())) {
				highest = level;
			}
		}
		return highest;
	}

	/** The logged-in user's licences in force on this machine that cover one of the bundle's units. */
	private List<License> inForceFor(Bundle bundle) throws InvalidLoginException {
		LicensableUnitProvider provider = manager.getService(LicensableUnitProvider.class);
		if (provider == null) {
			throw new PlatformSetupException("No licensable unit provider");
		}
		List<License> inForce = inForce(user().getAllLicenses());
		List<License> result = new ArrayList<License>();
		for (ILicensableUnit unit : provider.getLicensableUnits(bundle)) {
			for (License license : covering(inForce, unit)) {
				if (!result.contains(license)) {
					result.add(license);
				}
			}
		}
		return result;
	}

	/** The licences bound to this machine's hardware id that have not expired. */
	List<License> inForce(List<License> licenses) {
		String hardwareId = Integer.toString(hardwareIdService.getHardwareId());
		Date now = new Date();
		List<License> result = new ArrayList<License>();
		for (License license : licenses) {
			if (hardwareId.equals(license.getHardwareid())
					&& (license.getExpirationDate() == null || license.getExpirationDate().after(now))) {
				result.add(license);
			}
		}
		return result;
	}

	private static List<License> covering(List<License> licenses, ILicensableUnit unit) {
		List<License> result = new ArrayList<License>();
		for (License license : licenses) {
			FeatureAuthorization authorization = license.getFeatureAuthorization();
			if (authorization != null && authorization.getFeature() != null
					&& authorization.getFeature().getLicensableUnits().contains(unit.getId())) {
				result.add(license);
			}
		}
		return result;
	}
}
