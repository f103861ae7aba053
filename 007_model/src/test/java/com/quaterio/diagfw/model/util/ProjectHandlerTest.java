/*
 * Round-trips a scanned project through the ProjectHandler singleton, after logging in licences
 * the way a login does. login binds licences to this machine and hands them to LicenseManager.
 * saveScannedProject fills the shared project, saves it and removes the tree again. loadProject
 * brings the file back, and openedDevice finds it behind a VirtualVCI. closeOpenedProjects empties
 * the shared project's VCIs after each test.
 */
package com.quaterio.diagfw.model.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalsazo.licensemanager.v002.GrantedLicenses;
import com.jalsazo.licensemanager.v002.KeyPair;
import com.jalsazo.licensemanager.v002.License;
import com.jalsazo.licensemanager.v002.LicenseManagerFactory;
import com.jalsazo.licensemanager.v002.User;
import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.VirtualVCI;
import com.quaterio.diagfw.model.datarecord.DataRecordFactory;
import com.quaterio.diagfw.model.datarecord.DoubleValue;
import com.quaterio.diagfw.model.datarecord.IntegerValue;
import com.quaterio.diagfw.model.datarecord.StringValue;
import com.quaterio.diagfw.model.dtc.DTC;
import com.quaterio.diagfw.model.dtc.DtcFactory;
import com.quaterio.diagfw.model.dtc.FreezeFrame;
import com.quaterio.license.LicenseManager;
import com.quaterio.license.hardwareid.HardwareIdService;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.security.auth.Subject;

import org.eclipse.emf.common.util.URI;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Saves a project through {@link ProjectHandler} as the program does, encrypted with the key of the
 * logged-in user's licence, and opens it again.
 */
class ProjectHandlerTest {

	/**
	 * JUnit creates a fresh directory per test, so a file name reused across tests never collides.
	 */
	@TempDir
	Path dir;

	/**
	 * The handler is a singleton, so VCIs left by a load would otherwise reach the next test and
	 * break its counts, such as the single VCI the last test expects.
	 */
	@AfterEach
	void closeOpenedProjects() {
		ProjectHandler.INSTANCE.getProject().getVcis().clear();
	}

	/**
	 * Hands in licences as the login module does after a successful login: one licence per
	 * {name, key id, key} triple, bound to this machine.
	 */
	private static void login(String... licences) throws Exception {
		LicenseManagerFactory factory = LicenseManagerFactory.eINSTANCE;
		User user = factory.createUser();
		user.setUsername("dealer");
		// Arguments come in triples, so the count must be a multiple of three or index i + 2 runs
		// past the end; nine arguments give i = 0, 3, 6 and three licences.
		for (int i = 0; i < licences.length; i += 3) {
			KeyPair keyPair = factory.createKeyPair();
			keyPair.setId(licences[i + 1]);
			keyPair.setPublicKey(licences[i + 2]);
			License license = factory.createLicense();
			license.setName(licences[i]);
			// The decimal string of this machine's hardware id, so the licence matches the machine
			// the test runs on.
			license.setHardwareid(Integer.toString(LicenseManager.INSTANCE.getService(HardwareIdService.class).getHardwareId()));
			license.getKeys().add(keyPair);
			user.getLicenses().add(license);
		}
		GrantedLicenses granted = factory.createGrantedLicenses();
		granted.setUser(user);
		// The granted licences travel as a private credential of the subject, which is what
		// LicenseManager.login receives.
		Subject subject = new Subject();
		subject.getPrivateCredentials().add(granted);
		LicenseManager.INSTANCE.login(subject);
	}

	/** Builds what a scan leaves in the current project and saves it under the given name. */
	private Path saveScannedProject(String fileName) {
		Project project = ProjectHandler.INSTANCE.getProject();
		VCI vci = CoreFactory.eINSTANCE.createVCI();
		vci.setName("Simulation");
		vci.setActive(true);
		Resource bus = CoreFactory.eINSTANCE.createResource();
		bus.setName("CAN");
		vci.getResources().add(bus);
		Device device = CoreFactory.eINSTANCE.createDevice();
		device.setDeviceName("ECM");
		device.setBaseVariantName("EngineControlModule");
		bus.getDevices().add(device);

		DataRecord rpm = CoreFactory.eINSTANCE.createDataRecord();
		rpm.setDiagServiceShortName("Engine Speed");
		DoubleValue rpmValue = DataRecordFactory.eINSTANCE.createDoubleValue();
		rpmValue.setName("PA_EngineSpeed");
		rpmValue.setUnit("rpm");
		rpmValue.setValue(812.5);
		rpm.setDataRecordValue(rpmValue);
		device.getAvailableDataRecords().add(rpm);

		DataRecord vin = CoreFactory.eINSTANCE.createDataRecord();
		vin.setDiagServiceShortName("Vehicle Identification Number");
		StringValue vinValue = DataRecordFactory.eINSTANCE.createStringValue();
		vinValue.setName("PA_VehicleIdentificationNumber");
		vinValue.setValue("3JBLGAT12MJ000123");
		vin.setDataRecordValue(vinValue);
		device.getAvailableDataRecords().add(vin);

		DTC dtc = DtcFactory.eINSTANCE.createDTC();
		dtc.setName("P0122");
		dtc.setStatus(1);
		FreezeFrame freezeFrame = DtcFactory.eINSTANCE.createFreezeFrame();
		freezeFrame.setTime(4711L);
		IntegerValue coolant = DataRecordFactory.eINSTANCE.createIntegerValue();
		coolant.setName("PA_CoolantTemperature");
		coolant.setUnit("°C");
		coolant.setValue(87);
		freezeFrame.getProperties().add(coolant);
		dtc.getFreezeFrames().add(freezeFrame);
		device.getErrors().add(dtc);
		// The VCI joins the project only once its tree is complete, and must be there before
		// saveProject writes the project.
		project.getVcis().add(vci);

		Path file = dir.resolve(fileName);
		ProjectHandler.INSTANCE.saveProject(URI.createFileURI(file.toString()));
		// Taking the VCI out again leaves the shared project as it was, so a later load is the
		// only source of the device.
		project.getVcis().remove(vci);
		return file;
	}

	private static Device openedDevice(Project project, String fileName) {
		// The VCI is named after the text behind the last backslash: the whole path on this system
		for (VCI vci : project.getVcis()) {
			// Only a VirtualVCI whose type equals the full file path counts; get(0) throws if its
			// delegate has no devices.
			if (vci instanceof VirtualVCI && fileName.equals(vci.getType())) {
				return ((VirtualVCI) vci).getDelegate().getAllDevices().get(0);
			}
		}
		return null;
	}

	@Test
	void savesEncryptedAndOpensWithTheSameContent() throws Exception {
		login("BUDS2 dealer", "currentbuds", "7Zq2pX9vLm4Rt8Wc");
		Path file = saveScannedProject("scan.buds2");

		// ISO-8859-1 maps every byte to one character, so any encrypted content becomes a string
		// that contains can search without decoding errors.
		String saved = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
		assertFalse(saved.isEmpty());
		// A device name found in plain text would mean the project was written unencrypted.
		assertFalse(saved.contains("ECM"), "the project file is encrypted");

		Project project = ProjectHandler.INSTANCE.loadProject(file.toString(), null);
		Device device = openedDevice(project, file.toString());
		assertNotNull(device, "the opened VCI is offered through a virtual VCI named after the file");
		assertEquals("ECM", device.getDeviceName());
		assertEquals("EngineControlModule", device.getBaseVariantName());
		assertEquals(2, device.getAvailableDataRecords().size());
		DoubleValue rpm = (DoubleValue) device.getDataRecordValue("PA_EngineSpeed");
		assertEquals(812.5, rpm.getValue());
		assertEquals("rpm", rpm.getUnit());
		assertEquals("3JBLGAT12MJ000123", device.getDataRecordValue("PA_VehicleIdentificationNumber").getValue());
		DTC dtc = (DTC) device.getErrors().get(0);
		assertEquals("P0122", dtc.getName());
		// Checks that the link from the error back to its device is rebuilt on load, not only the
		// field values.
		assertEquals(device, dtc.getParent());
		FreezeFrame freezeFrame = dtc.getFreezeFrames().get(0);
		assertEquals(4711L, freezeFrame.getTime());
		IntegerValue coolant = (IntegerValue) freezeFrame.getProperties().get(0);
		assertEquals("PA_CoolantTemperature", coolant.getName());
		assertEquals(Integer.valueOf(87), coolant.getValue());
		assertEquals("°C", coolant.getUnit());
		assertTrue(project.getAllDevices().contains(device));
	}

	@Test
	void opensAFileOfAnEarlierKeyThroughTheUsersOtherBudsLicences() throws Exception {
		login("BUDS2 dealer", "currentbuds", "first-key-2025");
		Path file = saveScannedProject("earlier.buds2");

		// The current licence now has a new key, and the key the file was saved with sits only in
		// another licence, beside one with the same key id but a different key; the load must
		// still succeed.
		login("BUDS2 dealer", "currentbuds", "second-key-2026", "BUDS2 archive", "archived", "first-key-2025",
				"Reports", "archived", "unrelated-key");
		Project project = ProjectHandler.INSTANCE.loadProject(file.toString(), null);
		Device device = openedDevice(project, file.toString());
		assertNotNull(device);
		assertEquals("ECM", device.getDeviceName());
		assertEquals("P0122", ((DTC) device.getErrors().get(0)).getName());
	}

	@Test
	void reopensASavedProjectThatHoldsAnOpenedOne() throws Exception {
		login("BUDS2 dealer", "currentbuds", "7Zq2pX9vLm4Rt8Wc");
		Path scan = saveScannedProject("scan.buds2");
		// Loading the scan brings it in as an opened project, so the session saved next holds that
		// opened project.
		ProjectHandler.INSTANCE.loadProject(scan.toString(), null);
		Path session = dir.resolve("session.buds2");
		ProjectHandler.INSTANCE.saveProject(URI.createFileURI(session.toString()));
		// Emptying the VCIs first makes the size check below count only what the session file
		// brings back.
		closeOpenedProjects();

		Project project = ProjectHandler.INSTANCE.loadProject(session.toString(), null);
		assertEquals(1, project.getVcis().size());
		Device device = project.getVcis().get(0).getAllDevices().get(0);
		assertEquals("ECM", device.getDeviceName());
		assertEquals(87, ((IntegerValue) ((DTC) device.getErrors().get(0)).getFreezeFrames().get(0).getProperties().get(0)).getValue());
	}
}
