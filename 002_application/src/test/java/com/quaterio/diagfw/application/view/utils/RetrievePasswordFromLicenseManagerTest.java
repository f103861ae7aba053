/*
 * Logs a made-up user into the shared licence manager with one licence carrying two keys, then
 * asks RetrievePasswordFromLicenseManager for keys by id. A licence counts only when its hardware
 * id is this machine's and its expiration lies ahead. Within such a licence the lookup matches key
 * ids without regard to case and gives an empty list for an id no key has.
 */
package com.quaterio.diagfw.application.view.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalsazo.licensemanager.v002.GrantedLicenses;
import com.jalsazo.licensemanager.v002.KeyPair;
import com.jalsazo.licensemanager.v002.License;
import com.jalsazo.licensemanager.v002.LicenseManagerFactory;
import com.jalsazo.licensemanager.v002.User;
import com.quaterio.license.LicenseManager;
import com.quaterio.license.hardwareid.HardwareIdService;

import java.util.ArrayList;
import java.util.Date;

import javax.security.auth.Subject;

import org.junit.jupiter.api.Test;

/**
 * The passwords the program reads from the keys of the logged-in user's licence. The tests begin
 * behind the licence check: they hand a licence to the licence manager the way the login module
 * does after a successful login.
 */
class RetrievePasswordFromLicenseManagerTest {

	/**
	 * The running machine's hardware id written as a decimal string, the form logIn stores as the
	 * licence's hardware id.
	 */
	private static final String THIS_MACHINE = Integer.toString(
			LicenseManager.INSTANCE.getService(HardwareIdService.class).getHardwareId());

	/**
	 * 365L keeps the product a long: 365 × 24 × 3600 × 1000 = 31,536,000,000 ms, which would
	 * overflow an int.
	 */
	private static final Date NEXT_YEAR = new Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000);

	private static void logIn(String hardwareId, Date expires) throws Exception {
		LicenseManagerFactory factory = LicenseManagerFactory.eINSTANCE;
		GrantedLicenses granted = factory.createGrantedLicenses();
		User user = factory.createUser();
		user.setUsername("tester");
		granted.setUser(user);
		License license = factory.createLicense();
		license.setName("BUDS2 dealer");
		license.setHardwareid(hardwareId);
		license.setExpirationDate(expires);
		// Each pair is a key id and the text stored as that key's public key, which is what
		// getPassword hands back.
		for (String[] pair : new String[][] { { "currentbuds", "project-password" }, { "ParamAndCalib", "calib-password" } }) {
			KeyPair key = factory.createKeyPair();
			key.setId(pair[0]);
			key.setPublicKey(pair[1]);
			license.getKeys().add(key);
		}
		user.getLicenses().add(license);
		Subject subject = new Subject();
		// The user goes in as principal and the granted licences as private credential, the shape
		// the login module hands to the licence manager.
		subject.getPrincipals().add(user);
		subject.getPrivateCredentials().add(granted);
		LicenseManager.INSTANCE.login(subject);
	}

	@Test
	void givesTheKeyOfTheLicenceInForceMatchedIgnoringCase() throws Exception {
		logIn(THIS_MACHINE, NEXT_YEAR);

		ArrayList<KeyPair> keys = RetrievePasswordFromLicenseManager.getInstance().getPassword("paramandcalib");

		assertEquals(1, keys.size());
		assertEquals("calib-password", keys.get(0).getPublicKey());
		assertTrue(RetrievePasswordFromLicenseManager.getInstance().getPassword("reportManagerURL").isEmpty());
	}

	@Test
	void givesNoKeyOfALicenceNotInForce() throws Exception {
		logIn("another machine", NEXT_YEAR);
		assertTrue(RetrievePasswordFromLicenseManager.getInstance().getPassword("ParamAndCalib").isEmpty());

		// This machine's id but an expiry one second in the past also yields no key.
		logIn(THIS_MACHINE, new Date(System.currentTimeMillis() - 1000));
		assertTrue(RetrievePasswordFromLicenseManager.getInstance().getPassword("ParamAndCalib").isEmpty());
	}
}
