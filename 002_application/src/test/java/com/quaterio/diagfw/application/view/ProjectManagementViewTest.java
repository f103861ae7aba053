/*
 * Runs Save as of ProjectManagementView against its real dialog by posting key events through the
 * display. The test sets the working directory to a temporary folder with a Files subfolder, logs
 * in a licence for this machine and adds a named VCI to the project. A timer then types Ctrl+A,
 * the file name and Return, and repeats every two seconds while the dialog stays open. After five
 * rounds it presses Escape. saveAs returns when the dialog closes, and the Files folder must then
 * hold only the chosen file, with content.
 */
package com.quaterio.diagfw.application.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalsazo.licensemanager.v002.GrantedLicenses;
import com.jalsazo.licensemanager.v002.KeyPair;
import com.jalsazo.licensemanager.v002.License;
import com.jalsazo.licensemanager.v002.LicenseManagerFactory;
import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.util.ProjectHandler;
import com.quaterio.license.LicenseManager;
import com.quaterio.license.hardwareid.HardwareIdService;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.security.auth.Subject;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Files -> Save as a user does it: the save dialog is answered by typing a name and Return. */
class ProjectManagementViewTest {

	@TempDir
	Path dir;

	/**
	 * Counts typing rounds; it is a field because the anonymous Runnable increments it, and JUnit
	 * makes a new instance for each test.
	 */
	private int tries;

	@Test
	void theFirstSaveOfASessionWritesTheChosenFile() throws Exception {
		// the program's working directory, with the folder Files the dialog starts in
		System.setProperty("user.dir", dir.toString());
		// The dialog starts in this folder, and the final check lists it.
		Path files = Files.createDirectory(dir.resolve("Files"));
		// the login module hands on the licence with the key of the project files
		LicenseManagerFactory factory = LicenseManagerFactory.eINSTANCE;
		KeyPair key = factory.createKeyPair();
		key.setId("currentbuds");
		key.setPublicKey("7Zq2pX9vLm4Rt8Wc");
		License license = factory.createLicense();
		license.setName("BUDS2 dealer");
		// The hardware id comes from the licence manager's own service, so the licence names the
		// machine the test runs on.
		license.setHardwareid(Integer.toString(LicenseManager.INSTANCE.getService(HardwareIdService.class).getHardwareId()));
		license.getKeys().add(key);
		GrantedLicenses granted = factory.createGrantedLicenses();
		granted.setUser(factory.createUser());
		granted.getUser().getLicenses().add(license);
		Subject subject = new Subject();
		// The granted licences go in as a private credential of the subject handed to login.
		subject.getPrivateCredentials().add(granted);
		LicenseManager.INSTANCE.login(subject);
		VCI vci = CoreFactory.eINSTANCE.createVCI();
		vci.setName("Simulation");
		ProjectHandler.INSTANCE.getProject().getVcis().add(vci);
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		// the user types a name in the dialog and presses Return (again while it stays open; Escape at last)
		Runnable answer = new Runnable() {
			@Override
			public void run() {
				// Calls with tries 0 to 4 type the name, at 1.5, 3.5, 5.5, 7.5 and 9.5 seconds;
				// the sixth call, at 11.5 seconds, presses Escape instead.
				if (tries++ < 5) {
					// Selecting all first makes the typed name replace whatever the name field
					// already holds.
					key(display, SWT.CTRL, 'a');
					for (char c : "chosen.buds2".toCharArray()) {
						key(display, 0, c);
					}
					key(display, 0, SWT.CR);
					display.timerExec(2000, this);
				} else {
					key(display, 0, SWT.ESC);
				}
			}
		};
		display.timerExec(1500, answer);

		// The timers fire inside the dialog's event loop on this thread while saveAs waits for the
		// dialog.
		Realm.runWithDefault(DisplayRealm.getRealm(display), () -> new ProjectManagementView().saveAs(shell));
		// A time of -1 cancels the pending timer, so no keys are posted after saveAs has returned.
		display.timerExec(-1, answer);
		shell.dispose();

		// Any other file left in the folder, such as a temporary one, makes the list differ.
		assertEquals(List.of(files.resolve("chosen.buds2")), Files.list(files).toList(), "the chosen file, no temporary one");
		assertTrue(Files.size(files.resolve("chosen.buds2")) > 0);
	}

	/** Presses a key (with a modifier held, if not 0) through the X server, as a user's keyboard does. */
	private static void key(Display display, int modifier, int key) {
		if (modifier != 0) {
			post(display, SWT.KeyDown, modifier, (char) 0);
		}
		// Keys below a space, such as Return or Escape, go as a key code with no character;
		// printable ones go as the character with key code 0. For example 'c' posts character 'c',
		// and Return posts key code 13.
		post(display, SWT.KeyDown, key < ' ' ? key : 0, key < ' ' ? 0 : (char) key);
		post(display, SWT.KeyUp, key < ' ' ? key : 0, key < ' ' ? 0 : (char) key);
		// A held modifier is released after the key, in the reverse order of pressing.
		if (modifier != 0) {
			post(display, SWT.KeyUp, modifier, (char) 0);
		}
	}

	private static void post(Display display, int type, int keyCode, char character) {
		// Only type, key code and character are set; display.post sends the event on as keyboard
		// input.
		Event event = new Event();
		event.type = type;
		event.keyCode = keyCode;
		event.character = character;
		display.post(event);
	}
}
