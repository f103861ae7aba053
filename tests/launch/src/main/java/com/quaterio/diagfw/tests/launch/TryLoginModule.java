/*
 * Test tree only, never in the product: a login module that succeeds for the try user and commits
 * the licence it is handed here, the way the OAuth login module commits the licences the server
 * granted, and hands on the access token of the setting try.authToken as it hands on the server's.
 * The licence carries no signature; only this test bundle makes it.
 */
package com.quaterio.diagfw.tests.launch;

import com.jalsazo.licensemanager.v002.AuthorizationLevel;
import com.jalsazo.licensemanager.v002.Feature;
import com.jalsazo.licensemanager.v002.FeatureAuthorization;
import com.jalsazo.licensemanager.v002.GrantedLicenses;
import com.jalsazo.licensemanager.v002.KeyPair;
import com.jalsazo.licensemanager.v002.License;
import com.jalsazo.licensemanager.v002.LicenseManagerFactory;
import com.jalsazo.licensemanager.v002.User;
import com.quaterio.diagfw.application.DiagnosticApplication;
import com.quaterio.diagfw.application.handler.scan.ReportManagerUtils;
import com.quaterio.license.LicenseManager;
import com.quaterio.license.hardwareid.HardwareIdService;
import com.quaterio.license.licenseableunit.ILicensableUnit;

import java.util.Date;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.spi.LoginModule;

public class TryLoginModule implements LoginModule {

	private Subject subject;

	private GrantedLicenses grantedLicenses;

	@Override
	public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState,
			Map<String, ?> options) {
		this.subject = subject;
	}

	@Override
	public boolean login() {
		LicenseManagerFactory factory = LicenseManagerFactory.eINSTANCE;
		License license = factory.createLicense();
		license.setName("try buds ptx"); // "buds" keys open projects, "ptx" keys the OTX package //$NON-NLS-1$
		license.setHardwareid(Integer.toString(LicenseManager.INSTANCE.getService(HardwareIdService.class).getHardwareId()));
		for (String[] key : new String[][] { { "otx", "DiagApi" }, { "currentbuds", "try" }, { "ParamAndCalib", "try-paramcalib" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				{ "reportManagerURL", System.getProperty("try.reportManagerURL", "") } }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			KeyPair keyPair = factory.createKeyPair();
			keyPair.setId(key[0]);
			keyPair.setPublicKey(key[1]);
			license.getKeys().add(keyPair);
		}
		Feature feature = factory.createFeature();
		feature.setName("BUDS2"); // the product's feature, whose level the navigation data and LicenseHandler read //$NON-NLS-1$
		for (ILicensableUnit unit : new DiagnosticApplication().getLicensableUnits()) {
			feature.getLicensableUnits().add(unit.getId());
		}
		AuthorizationLevel level = factory.createAuthorizationLevel();
		level.setId(Integer.getInteger("try.authorizationLevel", 100)); //$NON-NLS-1$
		level.setName("try"); //$NON-NLS-1$
		FeatureAuthorization authorization = factory.createFeatureAuthorization();
		authorization.setFeature(feature);
		authorization.setAuthorizationLevel(level);
		license.setFeatureAuthorization(authorization);
		license.setExpirationDate(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
		User user = factory.createUser();
		user.setUsername("try"); //$NON-NLS-1$
		user.getLicenses().add(license);
		grantedLicenses = factory.createGrantedLicenses();
		grantedLicenses.setUser(user);
		// the access token the uploads after a scan carry, handed on as the OAuth login module hands on the server's
		ReportManagerUtils.eInstance.authToken = System.getProperty("try.authToken", ""); //$NON-NLS-1$ //$NON-NLS-2$
		return true;
	}

	@Override
	public boolean commit() {
		subject.getPrincipals().add(grantedLicenses.getUser());
		subject.getPrivateCredentials().add(grantedLicenses);
		return true;
	}

	@Override
	public boolean abort() {
		grantedLicenses = null;
		return true;
	}

	@Override
	public boolean logout() {
		subject.getPrivateCredentials().remove(grantedLicenses);
		return true;
	}
}
