/*
 * Stand-in for the licence manager (not served by any registry), written from the project's calls.
 */
package com.quaterio.license;

import com.jalsazo.licensemanager.v002.GrantedLicenses;
import com.jalsazo.licensemanager.v002.License;
import com.quaterio.license.exception.InvalidLoginException;
import com.quaterio.license.hardwareid.HardwareIdService;
import com.quaterio.license.keys.KeysService;
import com.quaterio.license.licenseableunit.LicensableUnitProvider;
import com.quaterio.license.licenseableunit.P2ProfileDecompositor;
import com.quaterio.license.licenseservice.LicenseStorageService;
import com.quaterio.license.licenseservice.LocalLicenseService;
import com.quaterio.license.licenseservice.RemoteLicenseService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import javax.security.auth.Subject;

/**
 * The licence manager. It holds the licences of the logged-in user; they come in only through
 * {@link #login(Subject)}, with the subject a successful JAAS login committed (the login module puts
 * the user as principal and the {@link GrantedLicenses} as private credential). Until then every
 * value about the user throws {@link InvalidLoginException} and no licence is in force.
 */
public class LicenseManager {

	private static final Logger LOGGER = Logger.getLogger(LicenseManager.class.getName());

	public static final LicenseManager INSTANCE = new LicenseManager();

	private final LicenseManagerProperties properties = new LicenseManagerProperties();

	private final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();

	private final LocalLicenseServiceImpl localLicenseService;

	private final RemoteLicenseService remoteLicenseService;

	private volatile GrantedLicenses grantedLicenses;

	private LicenseManager() {
		HardwareIdService hardwareIdService = new MachineHardwareId();
		LicenseStore store = new LicenseStore();
		localLicenseService = new LocalLicenseServiceImpl(this, store, hardwareIdService);
		remoteLicenseService = new LicenseServerClient(this, store, hardwareIdService);
		services.put(HardwareIdService.class, hardwareIdService);
		services.put(KeysService.class, new LicenseKeys(this));
		services.put(LicensableUnitProvider.class, new P2ProfileDecompositor());
		services.put(LicenseStorageService.class, store);
	}

	/**
	 * @return the service of that type (HardwareIdService, KeysService, LicensableUnitProvider,
	 *         LicenseStorageService), or null
	 */
	public <T> T getService(Class<T> type) {
		return type.cast(services.get(type));
	}

	public LocalLicenseService getLocalLicenseService() {
		return localLicenseService;
	}

	public RemoteLicenseService getRemoteLicenseService() {
		return remoteLicenseService;
	}

	public LicenseManagerProperties getProperties() {
		return properties;
	}

	/**
	 * Hands in the licences of a successful login: the {@link GrantedLicenses} the login module put
	 * into the subject's private credentials. Replaces the licences of an earlier login.
	 *
	 * @throws InvalidLoginException when the subject holds no licences
	 */
	public void login(Subject subject) throws InvalidLoginException {
		Set<GrantedLicenses> licenses = subject.getPrivateCredentials(GrantedLicenses.class);
		if (licenses.isEmpty() || licenses.iterator().next().getUser() == null) {
			throw new InvalidLoginException("The login handed in no licences");
		}
		grantedLicenses = licenses.iterator().next();
		LOGGER.info("Licences of " + grantedLicenses.getUser().getUsername() + " handed in");
	}

	/**
	 * Called once the licence check passed.
	 *
	 * @throws IllegalStateException when nobody is logged in
	 */
	public void start() {
		if (grantedLicenses == null) {
			throw new IllegalStateException("No user is logged in");
		}
		LOGGER.info("Licence manager started for " + grantedLicenses.getUser().getUsername());
	}

	/**
	 * @return the licences of the logged-in user
	 * @throws InvalidLoginException when nobody is logged in
	 */
	public GrantedLicenses getGrantedLicenses() throws InvalidLoginException {
		GrantedLicenses licenses = grantedLicenses;
		if (licenses == null) {
			throw new InvalidLoginException("No user is logged in");
		}
		return licenses;
	}

	/**
	 * @return the logged-in user's licences in force on this machine (bound to its hardware id, not expired)
	 * @throws InvalidLoginException when nobody is logged in
	 */
	public List<License> getLicensesInForce() throws InvalidLoginException {
		return localLicenseService.inForce(getGrantedLicenses().getUser().getAllLicenses());
	}

	/** Used when the licence server issues a newer licence for the logged-in user. */
	void replaceGrantedLicenses(GrantedLicenses licenses) {
		grantedLicenses = licenses;
	}
}
