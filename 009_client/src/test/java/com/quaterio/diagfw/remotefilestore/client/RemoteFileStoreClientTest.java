package com.quaterio.diagfw.remotefilestore.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalsazo.licensemanager.v002.GrantedLicenses;
import com.jalsazo.licensemanager.v002.KeyPair;
import com.jalsazo.licensemanager.v002.License;
import com.jalsazo.licensemanager.v002.LicenseManagerFactory;
import com.jalsazo.licensemanager.v002.User;
import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.dtc.DTC;
import com.quaterio.diagfw.model.dtc.DtcFactory;
import com.quaterio.diagfw.model.util.ProjectHandler;
import com.quaterio.filestore.server.FileStoreServer;
import com.quaterio.license.LicenseManager;
import com.quaterio.license.hardwareid.HardwareIdService;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.security.auth.Subject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * After a scan the saved project goes through {@link RemoteFileStoreClient} into the encrypted
 * archive and through {@link Uploader} to the file store (the stand-in on this machine).
 */
class RemoteFileStoreClientTest {

	private static final String TOKEN = "oauth-token-4711";

	@TempDir
	Path dir;

	private FileStoreServer server;

	private String serviceUrl;

	@BeforeEach
	void startFileStoreAndLogIn() throws Exception {
		server = new FileStoreServer(0, dir.resolve("store"), TOKEN);
		server.start();
		// the licence of the logged-in user carries the project key and the file store's address
		LicenseManagerFactory factory = LicenseManagerFactory.eINSTANCE;
		License license = factory.createLicense();
		license.setName("BUDS2 dealer");
		license.setHardwareid(Integer.toString(LicenseManager.INSTANCE.getService(HardwareIdService.class).getHardwareId()));
		for (String[] pair : new String[][] { { "currentbuds", "7Zq2pX9vLm4Rt8Wc" }, { "reportManagerURL", server.getUrl() } }) {
			KeyPair keyPair = factory.createKeyPair();
			keyPair.setId(pair[0]);
			keyPair.setPublicKey(pair[1]);
			license.getKeys().add(keyPair);
		}
		User user = factory.createUser();
		user.setUsername("dealer");
		user.getLicenses().add(license);
		GrantedLicenses granted = factory.createGrantedLicenses();
		granted.setUser(user);
		Subject subject = new Subject();
		subject.getPrivateCredentials().add(granted);
		LicenseManager.INSTANCE.login(subject);
		serviceUrl = license.getKeys().get(1).getPublicKey();
		// the program's connectivity check goes through Java's proxy setting: here, this machine
		URI address = URI.create(serviceUrl);
		System.setProperty("http.proxyHost", address.getHost());
		System.setProperty("http.proxyPort", Integer.toString(address.getPort()));
		RemoteFileStoreClient.failUploadCounter = 0;
	}

	@AfterEach
	void stop() {
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		new File(RemoteFileStoreClient.archiveName).delete();
	}

	/** Saves what a scan leaves in the current project, as the report manager thread does. */
	private Path saveScannedProject(String fileName) {
		VCI vci = CoreFactory.eINSTANCE.createVCI();
		Resource bus = CoreFactory.eINSTANCE.createResource();
		vci.getResources().add(bus);
		Device device = CoreFactory.eINSTANCE.createDevice();
		device.setDeviceName("ECM");
		DTC dtc = DtcFactory.eINSTANCE.createDTC();
		dtc.setName("P0122");
		device.getErrors().add(dtc);
		bus.getDevices().add(device);
		ProjectHandler.INSTANCE.getProject().getVcis().add(vci);
		Path file = dir.resolve(fileName);
		ProjectHandler.INSTANCE.saveProject(org.eclipse.emf.common.util.URI.createFileURI(file.toString()));
		ProjectHandler.INSTANCE.getProject().getVcis().remove(vci);
		return file;
	}

	private List<Path> stored() throws Exception {
		try (Stream<Path> files = Files.list(dir.resolve("store"))) {
			return files.collect(Collectors.toList());
		}
	}

	@Test
	void uploadsTheSavedProjectAndEmptiesTheArchive() throws Exception {
		Path saved = saveScannedProject("3JBLGAT12MJ000123_20261214203000.buds2");
		RemoteFileStoreClient client = new RemoteFileStoreClient();
		client.setServiceURLandAuthToken(serviceUrl, TOKEN);
		client.run(saved.toString());

		List<Path> stored = stored();
		assertEquals(1, stored.size());
		assertTrue(stored.get(0).getFileName().toString().startsWith(saved.getFileName().toString()));
		assertArrayEquals(Files.readAllBytes(saved), Files.readAllBytes(stored.get(0)));
		assertEquals(0, RemoteFileStoreClient.failUploadCounter);
		assertTrue(ZipUtil.readZipEntries(RemoteFileStoreClient.archiveName, ProjectHandler.getCurrentkey()).isEmpty());
	}

	@Test
	void keepsRefusedUploadsEncryptedInTheArchiveAndStopsTryingAfterTwoFailures() throws Exception {
		RemoteFileStoreClient client = new RemoteFileStoreClient();
		client.setServiceURLandAuthToken(serviceUrl, "expired-token");
		client.run(saveScannedProject("scan1.buds2").toString());
		assertEquals(1, RemoteFileStoreClient.failUploadCounter);
		client.run(saveScannedProject("scan2.buds2").toString());
		assertEquals(2, RemoteFileStoreClient.failUploadCounter);
		// the next scan is only archived, even with a valid token
		client.setServiceURLandAuthToken(serviceUrl, TOKEN);
		client.run(saveScannedProject("scan3.buds2").toString());

		assertTrue(stored().isEmpty());
		assertEquals(3, ZipUtil.readZipEntries(RemoteFileStoreClient.archiveName, ProjectHandler.getCurrentkey()).size());
		String archive = new String(Files.readAllBytes(new File(RemoteFileStoreClient.archiveName).toPath()), "ISO-8859-1");
		assertFalse(archive.contains("scan1.buds2"), "the archive is encrypted");
	}

	@Test
	void aScanArchivedAfterTheArchiveWasDamagedLeavesItAsItIs() throws Exception {
		RemoteFileStoreClient client = new RemoteFileStoreClient();
		client.setServiceURLandAuthToken(serviceUrl, "expired-token");
		client.run(saveScannedProject("scan1.buds2").toString());
		client.run(saveScannedProject("scan2.buds2").toString());
		Path archive = new File(RemoteFileStoreClient.archiveName).toPath();
		byte[] whole = Files.readAllBytes(archive);
		// cut within the second entry
		byte[] damaged = Arrays.copyOf(whole, whole.length / 2);
		Files.write(archive, damaged);

		client.run(saveScannedProject("scan3.buds2").toString());
		assertArrayEquals(damaged, Files.readAllBytes(archive), "the entries after the damage are not dropped");
	}
}
