/*
 * Saves the current project after a scan and, when the "reportManager" system property is set,
 * passes work to plug-in clients loaded from the "filestoreafterscan" extension point.
 * runThreadForReportManager waits for the vehicle info job, saves the project and hands the saved
 * file path to the file store client. runUploadThread starts the uploader client with no save
 * step. Both look up the service URL as the public key of the key pair with the id
 * "reportManagerURL" and pass it on with authToken. The clients and authToken are shared state on
 * the single eInstance; the clients are created lazily on the first call.
 */
package com.quaterio.diagfw.application.handler.scan;

import com.jalsazo.licensemanager.v002.KeyPair;
import com.quaterio.diagfw.application.contribution.VehicleInfoContribution;
import com.quaterio.diagfw.application.handler.IFileStoreAfterScan;
import com.quaterio.diagfw.application.handler.IUploader;
import com.quaterio.diagfw.model.util.ProjectHandler;
import com.quaterio.license.LicenseManager;
import com.quaterio.license.exception.InvalidLoginException;
import com.quaterio.license.keys.KeysService;

import java.io.IOException;
import java.security.SignatureException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;

/**
 * Class to manage the report manager.
 * 
 */

public class ReportManagerUtils {

	/**
	 * the object of ReportManagerUtils.
	 */

	public static final ReportManagerUtils eInstance = new ReportManagerUtils();

	/**
	 * Set from outside this class; it is only read here and passed to the clients together with
	 * the URL.
	 */
	public String authToken = "";

	private static final Logger LOGGER = Logger
			.getLogger(ReportManagerUtils.class.getName());

	/**
	 * Both clients are filled at most once by checkIfExtensionExistAndReturnNew and then reused by
	 * both background threads.
	 */
	IFileStoreAfterScan remoteFileStoreClient = null;

	IUploader uploaderClient = null;

	/**
	 * Saves the project in a background thread and, if the report manager is
	 * enabled, hands the saved file to the remote file store client.
	 */
	public synchronized void runThreadForReportManager() {

		// Only the start of the thread is under the method's lock; the save and the upload run
		// after the method has returned.
		Thread reportManagerRunnable = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// Waits for the vehicle info job, so the saved project includes its results;
					// if the wait is interrupted, the error is logged and the save goes ahead.
					VehicleInfoContribution.eINSTANCE.job.join();
				} catch (InterruptedException e) {
					LOGGER.log(Level.SEVERE,
							"Error in joining battery voltage thread");
				}

				long start = System.currentTimeMillis();
				LOGGER.log(Level.FINEST,
						"*****  Performance ***** - Save project START: "
								+ start);
				URI fileName = ProjectHandler.INSTANCE.saveProject();
				long end = System.currentTimeMillis();
				LOGGER.log(Level.FINEST,
						"*****  Performance ***** - Save project END: " + end);
				LOGGER.log(Level.FINE,
						"*****  Performance ***** - Save project SUM: "
								+ (end - start) + "ms");

				// The property only has to exist; its value is never read.
				if (System.getProperty("reportManager") != null) {

					// Loads the clients before the null check below, since the first call finds
					// both fields still null.
					checkIfExtensionExistAndReturnNew();

					// The service URL is stored as the public key of this key pair.
					KeyPair remoteFileStoreServiceURLKey = getKeyPair("reportManagerURL");

					String remoteFileStoreServiceURL = null;

					if (remoteFileStoreServiceURLKey != null) {
						remoteFileStoreServiceURL = remoteFileStoreServiceURLKey
								.getPublicKey();
					}

					LOGGER.log(Level.FINE,
							"ReportManagerURL: " + remoteFileStoreServiceURL);
					LOGGER.log(Level.FINE,
							"AuthToken length:" + authToken.length());

					// Without a URL, a token or a file store client the file is saved but not
					// passed on.
					if (remoteFileStoreServiceURL != null
							&& authToken != null
							&& remoteFileStoreClient != null) {

						remoteFileStoreClient.setServiceURLandAuthToken(
								remoteFileStoreServiceURL, authToken);
						remoteFileStoreClient.run(fileName.devicePath());
					}

				}
			}
		});

		reportManagerRunnable.start();
	}

	/**
	 * This method checks whether extension exist or not return new one.
	 */
	synchronized void checkIfExtensionExistAndReturnNew() {

		// Loading happens only while both clients are null; once either is set, later calls load
		// nothing, even if the other is still null.
		if (remoteFileStoreClient == null && uploaderClient == null) {

			// Each element is instantiated from its "class" attribute and kept according to the
			// interface it implements; a later element of the same kind replaces an earlier one.
			for (IConfigurationElement e : Platform.getExtensionRegistry()
					.getConfigurationElementsFor(
							"com.quaterio.diagfw.application.filestoreafterscan")) {

				try {
					final Object o = e.createExecutableExtension("class");
					// Failures in creating an element are logged at FINE, so that element is
					// skipped and the loop goes on to the next one.
					if (o instanceof IFileStoreAfterScan) {
						remoteFileStoreClient = (IFileStoreAfterScan) o;
					} else if (o instanceof IUploader) {
						uploaderClient = (IUploader) o;
					}

				} catch (CoreException ex) {
					LOGGER.log(Level.FINE,
							"Exception during executing file store after scan.",
							ex);
				} catch (Exception ex) {
					LOGGER.log(Level.FINE,
							"Exception during executing file store after scan.",
							ex);
				}
			}

		}

		return;
	}

	/**
	 * Runs the upload client in a background thread if the report manager is
	 * enabled.
	 */
	public void runUploadThread() {

		if (System.getProperty("reportManager") != null) {

			Thread uploadThread = new Thread(new Runnable() {

				@Override
				public void run() {
					// Runs on the upload thread and is synchronized on the same instance, so it
					// cannot load the clients at the same time as the report manager thread.
					checkIfExtensionExistAndReturnNew();

					KeyPair reportManagerKey = getKeyPair("reportManagerURL");

					String reportManagerURL = null;

					if (reportManagerKey != null) {
						reportManagerURL = reportManagerKey.getPublicKey();
					}

					LOGGER.log(Level.FINE,
							"ReportManagerURL: " + reportManagerURL);
					LOGGER.log(Level.FINE,
							"AuthToken length:" + authToken.length());

					// The upload starts only when the URL, the token and an uploader client are
					// all present.
					if (reportManagerURL != null && authToken != null
							&& uploaderClient != null) {
						uploaderClient.runUpload(reportManagerURL, authToken);
					}
				}
			});
			uploadThread.start();
		}

	}

	/**
	 * This method checks whether keypair exixt or not and return it.
	 * 
	 * @param keyPairId
	 *            the id of the key pair to look up
	 * @return the matching key pair, or null if none is found
	 */
	KeyPair getKeyPair(String keyPairId) {

		// With no keys service registered the method returns null.
		KeysService keysService = (KeysService) LicenseManager.INSTANCE
				.getService(KeysService.class);

		if (keysService != null) {
			try {
				List<KeyPair> keysList = keysService.getKeys();

				if (keysList != null) {

					// Returns the first key pair whose id equals keyPairId.
					for (KeyPair keyPair : keysList) {
						if (keyPairId.equals(keyPair.getId())) {
							return keyPair;
						}
					}
				}
			} catch (SignatureException e) {
				LOGGER.log(
						Level.FINE,
						"Exception while retrieving Northwind signature key",
						e);
			} catch (IOException e) {
				LOGGER.log(
						Level.FINE,
						"Exception while retrieving Northwind signature key",
						e);
			} catch (InvalidLoginException e) {
				LOGGER.log(
						Level.FINE,
						"Exception while retrieving Northwind signature key",
						e);
			}
		}

		// Also reached when the list is null, no id matches, or reading the keys failed; the
		// failures are logged at FINE only.
		return null;
	}
}
