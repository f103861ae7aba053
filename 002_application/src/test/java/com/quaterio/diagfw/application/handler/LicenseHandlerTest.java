/*
 * Checks the licence gate with licences handed straight to the licence manager. logIn builds
 * granted licences for one user, wraps them in a JAAS Subject and logs in. Each test then asks a
 * LicenseHandler for validity, level or dialog. startPlatform runs first, so the plugin
 * implementation exists and the two data units are licensable. Dialogs are closed or answered from
 * display timers, because checkValidity blocks while a dialog is open.
 */
package com.quaterio.diagfw.application.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalsazo.licensemanager.v002.AuthorizationLevel;
import com.jalsazo.licensemanager.v002.Feature;
import com.jalsazo.licensemanager.v002.FeatureAuthorization;
import com.jalsazo.licensemanager.v002.GrantedLicenses;
import com.jalsazo.licensemanager.v002.License;
import com.jalsazo.licensemanager.v002.LicenseManagerFactory;
import com.jalsazo.licensemanager.v002.User;
import com.quaterio.diagfw.application.ApplicationPlugin;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.license.LicenseManager;
import com.quaterio.license.Validity;
import com.quaterio.license.hardwareid.HardwareIdService;
import com.quaterio.license.licenseableunit.ILicensableUnit;
import com.quaterio.license.licenseableunit.LicensableUnit;
import com.quaterio.license.licenseableunit.LicensableUnitProvider;
import com.quaterio.license.licenseableunit.P2ProfileDecompositor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.security.auth.Subject;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The licence gate. The tests begin behind the licence check: they hand a licence to the licence
 * manager the way the login module does after a successful login.
 */
class LicenseHandlerTest {

	/**
	 * This machine's hardware id as a decimal string; a licence is in force here only with this
	 * id.
	 */
	private static final String THIS_MACHINE = Integer.toString(
			LicenseManager.INSTANCE.getService(HardwareIdService.class).getHardwareId());

	/**
	 * Milliseconds per day, as a long: 90 * DAY is 7,776,000,000, which would overflow int
	 * arithmetic.
	 */
	private static final long DAY = 24L * 3600 * 1000;

	/**
	 * Runs once before all tests, since the licences in logIn name the two units registered here.
	 */
	@BeforeAll
	static void startPlatform() {
		// what the framework does when the application bundle starts, and what the application does
		// before its login (DiagnosticApplication.start)
		new ApplicationPlugin.Implementation();
		((P2ProfileDecompositor) LicenseManager.INSTANCE.getService(LicensableUnitProvider.class))
				.addAdditionalLicensableUnits(new ILicensableUnit[] {
						new LicensableUnit("com.quaterio.brp.odxdata", "0.0.0"),
						new LicensableUnit("com.quaterio.brp.otxdata", "0.0.0") });
	}

	/**
	 * Builds two licences, levels 2 and 3, with the same hardware id and expiry. Each grants one
	 * feature over both units that startPlatform registered.
	 */
	private static void logIn(String hardwareId, Date expires) throws Exception {
		LicenseManagerFactory factory = LicenseManagerFactory.eINSTANCE;
		GrantedLicenses granted = factory.createGrantedLicenses();
		User user = factory.createUser();
		user.setUsername("tester");
		granted.setUser(user);
		for (int level = 2; level <= 3; level++) {
			License license = factory.createLicense();
			license.setName("BUDS2 level " + level);
			license.setHardwareid(hardwareId);
			license.setExpirationDate(expires);
			FeatureAuthorization authorization = factory.createFeatureAuthorization();
			Feature feature = factory.createFeature();
			feature.setName("BUDS2");
			feature.getLicensableUnits().add("com.quaterio.brp.odxdata");
			feature.getLicensableUnits().add("com.quaterio.brp.otxdata");
			authorization.setFeature(feature);
			AuthorizationLevel authorizationLevel = factory.createAuthorizationLevel();
			authorizationLevel.setId(level);
			// The level names the tests assert: id 3 is "Dealer", id 2 "Technician".
			authorizationLevel.setName(level == 3 ? "Dealer" : "Technician");
			authorization.setAuthorizationLevel(authorizationLevel);
			license.setFeatureAuthorization(authorization);
			user.getLicenses().add(license);
		}
		// The user goes in as the principal and the granted licences as a private credential, as
		// the login module hands them over.
		Subject subject = new Subject();
		subject.getPrincipals().add(user);
		subject.getPrivateCredentials().add(granted);
		LicenseManager.INSTANCE.login(subject);
	}

	@Test
	void licenceInForcePassesTheCheckWithoutADialogAndGivesTheHighestLevel() throws Exception {
		logIn(THIS_MACHINE, new Date(System.currentTimeMillis() + 90 * DAY));
		Display display = Display.getDefault();
		List<Shell> opened = new ArrayList<Shell>();
		Runnable closeDialogs = () -> {
			for (Shell shell : display.getShells()) {
				opened.add(shell);
				shell.close();
			}
		};
		// If any dialog opens, this timer records and closes it after one second; the test expects
		// none.
		display.timerExec(1000, closeDialogs);

		LicenseHandler handler = new LicenseHandler();
		handler.checkValidity();
		// A negative delay cancels the timer if it has not fired yet, so it cannot close shells of
		// a later test.
		display.timerExec(-1, closeDialogs);

		assertTrue(opened.isEmpty(), "no licence dialog");
		// The higher of the two granted levels, 3, is reported.
		assertEquals("Dealer", handler.getAuthLevel());
		assertEquals(3, handler.getAuthLevelId());
	}

	@Test
	void licenceExpiringWithinAWeekShowsTheDialogWithTheWarningAndOkGoesOn() throws Exception {
		// Three days left is within the week that triggers the warning.
		logIn(THIS_MACHINE, new Date(System.currentTimeMillis() + 3 * DAY));
		Display display = Display.getDefault();
		List<String> texts = new ArrayList<String>();
		boolean[] okEnabled = new boolean[1];
		// After 500 ms the first shell is taken as the dialog: its texts are gathered, OK's
		// enabled state is recorded, and OK is pressed, which lets checkValidity return.
		display.timerExec(500, () -> {
			Shell dialog = display.getShells()[0];
			collectTexts(dialog, texts);
			Button ok = dialog.getDefaultButton();
			okEnabled[0] = ok.isEnabled();
			ok.notifyListeners(SWT.Selection, new Event());
		});

		new LicenseHandler().checkValidity();

		assertTrue(okEnabled[0]);
		assertTrue(texts.contains(Messages.get().dialogTextLicenseWillSoonExpire), texts.toString());
	}

	@Test
	void licenceOfAnotherMachineOrExpiredIsNotInForce() throws Exception {
		// One handler serves both logins, so getValidity reflects the latest login rather than a
		// value cached from the first.
		LicenseHandler handler = new LicenseHandler();

		logIn("another machine", new Date(System.currentTimeMillis() + 90 * DAY));
		Validity validity = handler.getValidity();
		assertNotNull(validity);
		// A licence for another hardware id is not in force, so the level id is 0.
		assertEquals(Validity.WRONG_HARDWARE, validity.getCode());
		assertEquals(0, handler.getAuthLevelId());

		// Expired by one day, with this machine's hardware id.
		logIn(THIS_MACHINE, new Date(System.currentTimeMillis() - DAY));
		assertEquals(Validity.EXPIRED, handler.getValidity().getCode());
		assertEquals(0, handler.getAuthLevelId());
	}

	/**
	 * Walks the control tree depth-first and gathers the text of every Text control, including
	 * nested composites.
	 */
	private static void collectTexts(Control control, List<String> texts) {
		if (control instanceof Text) {
			texts.add(((Text) control).getText());
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				collectTexts(child, texts);
			}
		}
	}
}
