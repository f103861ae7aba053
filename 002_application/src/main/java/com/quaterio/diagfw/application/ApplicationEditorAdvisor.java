/*
 * Drives the application's workbench lifecycle. Before startup it validates the license inside a
 * progress dialog, checks bundle signatures, reads the authorization level into static fields and
 * hides some preference pages. On shutdown it may ask the user to confirm closing, then cleans up
 * files once the close is allowed, and after the workbench is gone it launches an external cleanup
 * jar. The close prompt can be turned off through a "showClose" boolean in the Eclipse
 * preferences; saveState writes it and getShowCloseValue reads it. preShutdown stores its final
 * decision in a static flag that isApplicationClosed exposes, and postShutdown passes the public
 * static isrestart flag on to the cleanup jar.
 */
package com.quaterio.diagfw.application;

import com.quaterio.diagfw.application.handler.LicenseHandler;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.preferences.PreferencesManager;
import com.quaterio.diagfw.application.util.ParseXmlForModelNumber;
import com.quaterio.diagfw.application.util.PplIxxatProcess;
import com.quaterio.diagfw.application.view.utils.Buds2FileChecker;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.license.Activator;
import com.quaterio.license.LicenseManager;
import com.quaterio.license.exception.InvalidLoginException;
import com.quaterio.license.exception.PlatformSetupException;
import com.quaterio.license.keys.KeysService;
import com.quaterio.license.licenseservice.LocalLicenseService;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.osgi.signedcontent.InvalidContentException;
import org.eclipse.osgi.signedcontent.SignedContent;
import org.eclipse.osgi.signedcontent.SignedContentEntry;
import org.eclipse.osgi.signedcontent.SignedContentFactory;
import org.eclipse.swt.SWT;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.service.prefs.BackingStoreException;

public class ApplicationEditorAdvisor extends WorkbenchAdvisor {

	Project project;

	private final static Logger LOGGER = Logger.getLogger(ApplicationEditorAdvisor.class.getName());

	/**
	 * Wall-clock milliseconds taken at the very beginning of preStartup; stays 0 until preStartup
	 * runs.
	 */
	public static long start = 0L;

	/**
	 * Filled in preStartup from the local license service for this plugin's bundle; keeps its
	 * default of 0 if that lookup throws.
	 */
	public static int authorizationLevel;

	/**
	 * Local license service fetched in preStartup; null until then, or if getLocalLicenseService
	 * throws.
	 */
	public static LocalLicenseService service;

	/**
	 * The last decision made by preShutdown, read through isApplicationClosed; it is true only
	 * after a close has been allowed.
	 */
	private static boolean isClosed = false;

	/**
	 * Passed as the first argument to the cleanup jar in postShutdown.
	 */
	public static boolean isrestart = false;

	public static final String AT_EVERY_APPLICATION_CLOSE = "AT EVERY APPLICATION CLOSE";

	public static final String ONCE_PER_DAY_AT_CLOSE = "ONCE PER DAY AT CLOSE";

	String PATH = System.getProperty("user.dir") + File.separator + "workspace";

	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {

		return new WindowAdvisor(configurer);

	}

	@Override
	public String getInitialWindowPerspectiveId() {

		return "com.quaterio.diagfw.application.perspective.startup"; //$NON-NLS-1$

	}

	/**
	 * Starts from the superclass's answer and asks the user only when closing is still allowed,
	 * the platform is not RAP and no forceRestart system property is set, so a forced restart
	 * closes without the prompt. If the prompt is switched off in preferences, the superclass
	 * answer stands. File cleanup runs only when the close goes ahead.
	 */
	@Override
	public boolean preShutdown() {
		boolean canClose = super.preShutdown();

		if (canClose && !"rap".equals(SWT.getPlatform()) && System.getProperty("forceRestart") == null) {
			if (getShowCloseValue()) {
				final MessageDialogWithToggle dialog = showCloseDialog();
				final int returnCode = dialog.open();
				// first custom button (Yes) is mapped to IDialogConstants.INTERNAL_ID
				if (returnCode == 256) {
					canClose = true;
					// The toggle is saved only on Yes, so ticking "don't show" and then answering
					// No leaves the stored preference unchanged.
					saveState(dialog);
				} else {
					canClose = false;
				}
			}
		}

		if (canClose) {
			appCleanupJob();
		}
		// Written even when false, so a cancelled close clears the flag again.
		isClosed = canClose;

		return canClose;

	}

	/**
	 * Builds a Yes/No question with a "don't show again" toggle that starts unchecked; default
	 * button index 1 makes No the default.
	 */
	private MessageDialogWithToggle showCloseDialog() {

		final String[] dialogButtonLabels = { Messages.get().yes, Messages.get().no };

		return new MessageDialogWithToggle(null, Messages.get().closeTitle, null, Messages.get().closeText,
				MessageDialog.QUESTION, dialogButtonLabels, 1,
				Messages.get().disclaimerDontShow, false) {
			@Override
			protected void setShellStyle(int newShellStyle) {

				// Ignores the style it is asked for and always uses an application-modal,
				// bordered, titled shell with a close box, with no resize or minimise trims.
				super.setShellStyle(SWT.APPLICATION_MODAL | SWT.BORDER | SWT.CLOSE | SWT.TITLE);

			}

			@Override
			public void create() {

				super.create();

				// Packing must follow super.create(), because the shell and its widgets only exist
				// afterwards; it shrinks the dialog to its preferred size.
				getShell().pack();

			}

		};

	}

	/**
	 * A checked toggle means "don't show", so the stored value is its negation. Example: checked
	 * gives showClose=false, and the next preShutdown skips the dialog.
	 */
	private void saveState(MessageDialogWithToggle dialog) {

		boolean showClose = !dialog.getToggleState();

		try {

			PreferencesManager.INSTANCE.getEclipsePreferences().putBoolean("showClose", showClose);

			// flush writes the change to the backing store at once instead of waiting for a later
			// save.
			PreferencesManager.INSTANCE.getEclipsePreferences().flush();

		} catch (final InvalidLoginException e) {

			LOGGER.log(Level.WARNING, "Exception while storing close settings", e);

		} catch (final BackingStoreException e) {

			LOGGER.log(Level.WARNING, "Exception while flushing close settings", e);

		}

	}

	/**
	 * Defaults to true when nothing is stored. Returns false when the preferences node cannot be
	 * obtained because of InvalidLoginException, which also suppresses the close dialog.
	 */
	private boolean getShowCloseValue() {

		boolean showClose = false;

		try {

			IEclipsePreferences node = PreferencesManager.INSTANCE.getEclipsePreferences();

			showClose = node.getBoolean("showClose", true);

		} catch (InvalidLoginException e) {

			LOGGER.log(Level.WARNING, "Exception while getting close settings", e);

		}

		return showClose;

	}

	@Override
	public void postShutdown() {

		// Runs after the workbench has closed and hands the restart flag to the external cleanup
		// process.
		runCleanupJar(isrestart);

	}

	@Override
	public void preStartup() {

		start = System.currentTimeMillis();

		LOGGER.log(Level.FINE, "***** " + " Performance ***** " + "- Loading Application START: " + start);

		super.preStartup();

		PplIxxatProcess.eINSTANCE.ifPPLisRunning();

		final LicenseHandler licenseHandler = new LicenseHandler();

		long startVal, endVal, totalTimeVal;

		try {

			// fork=true runs the license check off the UI thread while the dialog shows progress,
			// and cancelable=false hides the cancel button. Failures reach this method wrapped in
			// InvocationTargetException and are only logged, so startup continues.
			new ProgressMonitorDialog(null).run(true, false, new IRunnableWithProgress() {
				@Override
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

					monitor.beginTask(Messages.get().licenseValidation, 3);

					long startVal = System.currentTimeMillis();

					LOGGER.log(Level.FINE, "***** " + " Performance ***** " + "- Validating license START: " + startVal);

					monitor.worked(1);
					licenseHandler.checkValidity();

					long endVal = System.currentTimeMillis();

					LOGGER.log(Level.FINE, "***** " + " Performance ***** " + "- Validating license END: " + endVal);

					long totalTimeVal = endVal - startVal;

					LOGGER.log(Level.FINE, "***** " + " Performance ***** " + "- Validating license SUM: " + totalTimeVal + "ms");

					monitor.done();

				}
			});

		} catch (InvocationTargetException e) {
			LOGGER.log(Level.FINE, "Exception while updating and validating license", e);
		} catch (InterruptedException e) {
			LOGGER.log(Level.FINE, "Exception while updating and validating license", e);
		}

		LOGGER.fine("Before checking application structure ...");

		startVal = System.currentTimeMillis();

		LOGGER.log(Level.FINE, "***** " + " Performance ***** " + "- Verifying bundles START: " + startVal);

		// A false result shows an error dialog and ends the JVM right away, before any workbench
		// window opens.
		if (!verifyBundleCerts()) {

			MessageDialog.openError(null, Messages.get().dialogTitleError, Messages.get().dialogTextCouldNotStartApplication);

			LOGGER.fine("Application not valid, shuting down!");

			System.exit(0);

		}

		LOGGER.fine("After checking application structure ...");

		endVal = System.currentTimeMillis();

		LOGGER.log(Level.FINE, "***** " + " Performance ***** " + "- Verifying bundles END: " + endVal);

		totalTimeVal = endVal - startVal;

		LOGGER.log(Level.FINE, "***** " + " Performance ***** " + "- Verifying bundles SUM: " + totalTimeVal + "ms");

		try {

			startVal = System.currentTimeMillis();

			LOGGER.log(Level.FINE, "***** " + " Performance ***** " + "- Read authorization levels START: " + startVal);

			// Both lookups share one try block, so if the service lookup throws,
			// authorizationLevel keeps its previous value.
			service = LicenseManager.INSTANCE.getLocalLicenseService();

			authorizationLevel = service.getAuthorisationLevel(ApplicationPlugin.getPlugin().getBundle());

			endVal = System.currentTimeMillis();

			LOGGER.log(Level.FINE, "***** " + " Performance ***** " + "- Read authorization levels END: " + endVal);

			totalTimeVal = endVal - startVal;

			LOGGER.log(Level.FINE, "***** " + " Performance ***** " + "- Read authorization levels SUM: " + totalTimeVal + "ms");

		} catch (PlatformSetupException e) {
			LOGGER.log(Level.FINE, "Exception while showing authorization level selection dialog", e);
		} catch (InvalidLoginException e) {
			LOGGER.log(Level.FINE, "Exception while showing authorization level selection dialog", e);
		}

		// hide unneeded preference pages
		PreferenceManager pm = PlatformUI.getWorkbench().getPreferenceManager();

		pm.remove("com.jalsazo.rtmanager.client.ui.page.OtxWorkspaceProperties");

		pm.remove("org.eclipse.ui.preferencePages.Workbench");

		pm.remove("org.eclipse.equinox.security.ui.category");

		pm.remove("org.eclipse.birt.report.designer.ui.preferences");

		pm.remove("org.eclipse.datatools.connectivity.ui.preferences.dataNode");

		pm.remove("org.eclipse.equinox.internal.p2.ui.sdk.ProvisioningPreferencePage");

	}

	/**
	 * Fetches a reference public key and ends the check with true when there is no key or the key
	 * is not RSA. Otherwise it walks every installed bundle from the license Activator's context,
	 * obtains each bundle's signed content and verifies every signed entry. A bundle with no
	 * signed content, or an entry that fails, is logged as a warning and the loop moves on.
	 */
	public boolean verifyBundleCerts() {

		LOGGER.fine("Verifying installed bundles");

		PublicKey key = getReferencePublicKey();

		if (key == null) {

			return true;

		}

		// check that the key is an RSA key

		String algorithm = key.getAlgorithm();

		if (!algorithm.equals("RSA")) {

			LOGGER.warning("Bundle not started up correctly");

			return true;

		}

		BundleContext context = Activator.getContext();

		if (context != null) {

			LOGGER.finest(new StringBuilder("Verifying ").append(context.getBundles().length).append(" bundles")
					.toString());

			for (Bundle bundle : context.getBundles()) {

				LOGGER.finest(new StringBuilder("Verifying bundle '").append(bundle.getSymbolicName())
						.append("'").toString());

				SignedContent signedContent = calculateCertificate(bundle);

				if (signedContent == null) {

					LOGGER.log(Level.WARNING,
							new StringBuilder("Bundle '").append(bundle.getSymbolicName())
									.append("' does not have a valid certificate.").toString());

					continue;

				}

				for (SignedContentEntry entry : signedContent.getSignedEntries()) {

					try {

						entry.verify();

					} catch (InvalidContentException e) {

						LOGGER.log(Level.WARNING,
								new StringBuilder("Bundle '").append(bundle.getSymbolicName())
										.append("' does not have a valid certificate.").toString(), e);

					} catch (OutOfMemoryError e) {

						LOGGER.log(Level.WARNING,
								new StringBuilder("Bundle '").append(bundle.getSymbolicName())
										.append("' does not have a valid certificate.").toString(), e);

					} catch (IOException e) {

						LOGGER.log(Level.WARNING,
								new StringBuilder("Bundle '").append(bundle.getSymbolicName())
										.append("' does not have a valid certificate.").toString(), e);

					}

				}

			}

			return true;

		} else {

			LOGGER.warning("No reference key found.");

			return true;

		}

	}

	/**
	 * Looks up the key pair stored under a fixed id and returns its public half, or null when no
	 * pair is found.
	 */
	private PublicKey getReferencePublicKey() {

		KeyPair keyPair = getKeyPair("KPIT");

		if (keyPair != null) {
			return keyPair.getPublic();
		} else {
			return null;
		}

	}

	/**
	 * Searches only when a KeysService is registered, and returns the first matching pair in the
	 * scanned list, otherwise null. A NoSuchAlgorithmException from requesting the RSA generator
	 * is logged and also yields null.
	 */
	private KeyPair getKeyPair(String keyPairId) {

		KeysService keysService = LicenseManager.INSTANCE.getService(KeysService.class);

		if (keysService != null) {

			try {

				List<KeyPair> keys = new ArrayList<KeyPair>();

				KeyPairGenerator.getInstance("RSA");

				if (keys != null) {

					for (KeyPair keyPair : keys) {
						if (keyPairId.equals(keyPair)) {
							return keyPair;
						}
					}

				}

			} catch (NoSuchAlgorithmException e) {
				LOGGER.log(Level.WARNING, "Exception while retrieving KPIT signature key", e);
			}

		}

		return null;

	}

	/**
	 * Asks the SignedContentFactory service from the license bundle's context for the bundle's
	 * signed content. A missing factory, or any GeneralSecurityException, ZipException or
	 * IOException, yields null, which verifyBundleCerts treats as a bundle without a valid
	 * certificate.
	 */
	protected SignedContent calculateCertificate(Bundle bundle) {

		BundleContext context = Activator.getContext();

		final ServiceReference<SignedContentFactory> serviceReference = context
				.getServiceReference(SignedContentFactory.class);

		if (serviceReference != null) {

			SignedContentFactory verifierFactory = context.getService(serviceReference);

			try {

				SignedContent signedContent = verifierFactory.getSignedContent(bundle);

				return signedContent;

			} catch (GeneralSecurityException e) {
				LOGGER.log(Level.WARNING,
						new StringBuilder("Exception while verifying signature for ").append(bundle.getSymbolicName())
								.toString(), e);
				return null;
			} catch (ZipException e) {
				LOGGER.log(Level.WARNING,
						new StringBuilder("Exception while verifying signature for ").append(bundle.getSymbolicName())
								.toString(), e);
				return null;
			} catch (IOException e) {
				LOGGER.log(Level.WARNING,
						new StringBuilder("Exception while verifying signature for ").append(bundle.getSymbolicName())
								.toString(), e);
				return null;
			}

		} else {

			LOGGER.warning("No SignedContentFactory. Cannot calculate signatures.");

		}

		return null;

	}

	/**
	 * setSaveAndRestore(true) makes the workbench save window and layout state on exit and restore
	 * it at the next start.
	 */
	@Override
	public void initialize(IWorkbenchConfigurer configurer) {

		LOGGER.info("START ...");

		super.initialize(configurer);

		configurer.setSaveAndRestore(true);

	}

	/**
	 * Called only from preShutdown after the close is allowed, while the workbench is still
	 * running, so a vetoed close leaves these files in place.
	 */
	protected void appCleanupJob() {

		// Clean the Buds2 Files

		Buds2FileChecker.eInstance.checkIfFilesPresentInTemp();

		Buds2FileChecker.eInstance.cleanupBuds2Files();

		ParseXmlForModelNumber.INSTANCE.deleteXMLFile();

	}

	public static boolean isApplicationClosed() {

		return isClosed;

	}

	/**
	 * Starts the cleanup jar from a path relative to the working directory, with isRestart and the
	 * quoted executable path under user.dir as its arguments. The child process is not waited for,
	 * so postShutdown returns at once, and a launch failure is only logged.
	 */
	private void runCleanupJar(boolean isRestart) {

		String executeJar = "java -jar lib\\clean_0.0.2.jar " + isRestart + " " + "\"" + System.getProperty("user.dir")
				+ File.separator + "BUDS2.exe\"";

		try {

			Runtime.getRuntime().exec(executeJar);

		} catch (IOException e) {

			LOGGER.severe(new StringBuilder("Error in jar file").append(e).toString());

		}

	}

}
