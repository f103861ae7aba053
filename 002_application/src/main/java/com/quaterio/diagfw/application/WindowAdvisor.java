/*
 * Drives start-up of the main workbench window in three phases. preWindowOpen runs a start batch
 * file, an optional auto-update, preference defaults and the VCI connection. postWindowCreate
 * maximizes the shell, shows the disclaimer and intro, records project metadata and sets the
 * title. postWindowOpen queues postWindowOpened, which initializes the diagnostic stack under a
 * progress dialog and then either scans the first VCI, asks for a project file, or loads the file
 * given on the command line. Phases share state through static fields of DiagnosticApplication and
 * of this class, and the title needs configureProject to have set authLevel and
 * componentVersionsHash first.
 */
package com.quaterio.diagfw.application;

import com.quaterio.appfw.basemodel.MetaData;
import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.NavModelLoader;
import com.quaterio.appfw.basemodel.ui.exception.ModelLoadingException;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.diagfw.application.commons.DisclaimerManager;
import com.quaterio.diagfw.application.handler.LicenseHandler;
import com.quaterio.diagfw.application.handler.LoadProjectHandler;
import com.quaterio.diagfw.application.handler.scan.ReportManagerUtils;
import com.quaterio.diagfw.application.handler.scan.ScanAction;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.preferences.PreferencesManager;
import com.quaterio.diagfw.application.view.utils.KPITFileDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import com.quaterio.diagfw.diagnosticapi.IDiagnosticAPI;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.diagnosticapi.brp.utils.EdbHandler;
import com.quaterio.diagfw.diagnosticapi.otx.DiagnosticApiOtx;
import com.quaterio.diagfw.diagnosticapi.otx.utils.ExecutionModeEnum;
import com.quaterio.diagfw.model.metadataEcore.AppInfo;
import com.quaterio.diagfw.model.metadataEcore.MetadataFactory;
import com.quaterio.diagfw.model.metadataEcore.OdxDataInfo;
import com.quaterio.diagfw.model.metadataEcore.OtxDataInfo;
import com.quaterio.diagfw.model.metadataEcore.SystemInfo;
import com.quaterio.diagfw.model.metadataEcore.VersionInfo;
import com.quaterio.diagfw.model.util.ProjectHandler;
import com.quaterio.license.LicenseManager;
import com.quaterio.license.exception.InvalidLoginException;
import com.quaterio.license.hardwareid.HardwareIdService;
import com.quaterio.update.UpdateManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.e4.ui.model.application.ui.basic.MWindow;
import org.eclipse.e4.ui.workbench.modeling.EModelService;
import org.eclipse.emf.common.util.EList;
import org.eclipse.equinox.p2.metadata.IInstallableUnit;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;
import org.eclipse.ui.internal.WorkbenchIntroManager;
import org.eclipse.ui.internal.WorkbenchWindow;
import org.osgi.service.prefs.BackingStoreException;

/**
 * One advisor per workbench window; the constructor publishes itself through the static instance
 * field.
 */
public class WindowAdvisor extends WorkbenchWindowAdvisor {

	/**
	 * Set by configureProject from the license and read by setTitleBar; null until then or when
	 * reading the license fails.
	 */
	public String authLevel;

	/** RAP - LOGGER */
	private static final Logger LOGGER = Logger.getLogger(WindowAdvisor.class.getName());

	public static boolean isBlsPressure = true;
	public static boolean isLpsPressure = true;
	public static boolean valueFlagLabel = false;
	public static boolean isFrontFirst = true;
	public static boolean isRearFirst = true;
	public static boolean valueFlagLabel2 = false;
	public static boolean brakeLightSwitchValueFlag = false;
	public static boolean blsDetectionPressureValueFlag = true;

	/**
	 * Passed to PreBudsStartTaskExecution.ExecuteBatchFile at the very start of preWindowOpen.
	 */
	public static final String batchFileName = "OnApplicationStart.bat";

	/**
	 * Hex MD5 of the space-joined component versions, 32 characters once configureProject has run
	 * and empty before that or when no version was found.
	 */
	public static String componentVersionsHash = "";

	/**
	 * Last constructed advisor, overwritten by each new instance.
	 */
	public static WindowAdvisor instance;

	/**
	 * Path of the project file named on the command line, set in preWindowOpen; null when no
	 * existing .buds2 file was given.
	 */
	private String fileName;
	/**
	 * Created in configureProject; postWindowOpened later stores the application load time in it.
	 */
	public AppInfo appInfo;

	public WindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		super(configurer);
		instance = this;
		
	}

	/**
	 * @see org.eclipse.ui.application.WorkbenchWindowAdvisor#preWindowOpen()
	 */
	@Override
	public void preWindowOpen() {
		super.preWindowOpen();
		// The batch file runs before the window is configured and before any update check.
		PreBudsStartTaskExecution.ExecuteBatchFile(batchFileName);
		IWorkbenchWindowConfigurer configurer = getWindowConfigurer();
		configurer.setShowCoolBar(true);
		configurer.setShowStatusLine(false);
		configurer.setTitle(Messages.get().applicationTitle);
		configurer.setShowProgressIndicator(false);
		configurer.setShowMenuBar(false);
		configurer.setShowPerspectiveBar(false);
		// On RAP the shell gets only a title bar style.
		if ("rap".equals(SWT.getPlatform())) {
			getWindowConfigurer().setShellStyle(SWT.TITLE);
		}

		// Ini properties are changed before the update group is read, so the group below reflects
		// them.
		ApplicationUpdater.INSTANCE.changeInifilesProperty();

		final String updateGroup = ApplicationUpdater.INSTANCE.getUpdateGroup();
		// Auto-update is skipped when the skipAutoUpdate system property is set to any value, or
		// in offline mode.
		if (System.getProperty("skipAutoUpdate") == null && !DiagnosticApplication.offlineMode) {

			// The group is upper-cased first, so "Once per day" matches ONCE_PER_DAY; any other
			// group value leaves the application un-updated.
			if (updateGroup.toUpperCase().equals(ONCE_PER_DAY_AT_START)
					|| updateGroup.toUpperCase().equals(AT_EVERY_APPLICATION_START)
					|| updateGroup.toUpperCase().equals(ONCE_PER_DAY)) {

				ApplicationUpdater.INSTANCE.update();
			}
		}
		// Defaults are written before anything reads them; loadProjectFile later reads the
		// unitgroup preference.
		addUnitGroupIfNotExist();
		addLanguageGroupIfNotExist();

		// Only centres the shell; its null guard makes it do nothing while the window or its shell
		// does not exist yet.
		configureDiagnosticStack();
		// Resolved here so postWindowOpened can choose between scanning and loading a project.
		fileName = getFileName();
		// After an update, the VCI connection and report upload are skipped; the same flag also
		// drives createActionBarAdvisor and postWindowOpened.
		if (!UpdateManager.INSTANCE.isUpdatePerformed()) {
			// Polls every 250 ms until the diagnostic API thread ends, holding this thread; an
			// interrupt is only logged and polling goes on.
			while (DiagnosticApplication.diagnosticApiThread.isAlive()) {
				try {
					LOGGER.log(Level.FINE, "DiagnosticApiThread is alive.");
					Thread.sleep(250);
				} catch (InterruptedException e) {
					LOGGER.log(Level.FINEST, "Exception while sleeping thread ...", e);
				}
			}
			// The VCI connection is started only after the diagnostic API thread has finished.
			DiagnosticApplication.connectVCI();
			// Reports are uploaded only when not offline and the connectivity check passes.
			if (!DiagnosticApplication.offlineMode && DiagnosticApplication.checkinternetConnectivity()) {
				ReportManagerUtils.eInstance.runUploadThread();
			}
		}
	}

	@Override
	public void postWindowCreate() {
		super.postWindowCreate();
		// The shell is maximized right after creation, so the centring done in preWindowOpen is
		// replaced here.
		getWindowConfigurer().getWindow().getShell().setMaximized(true);
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// The cast to the internal WorkbenchWindow gives access to the e4 application model and
		// its EModelService.
		MWindow model = ((WorkbenchWindow) window).getModel();
		EModelService modelService = (EModelService) model.getContext().get(EModelService.class);
		// The 4.x workbench of this build no longer adds the quick-access "SearchField" to a window; hide any there is.
		modelService.findElements(model, "SearchField", MUIElement.class, null).forEach(e -> e.setToBeRendered(false));

		// The disclaimer is shown before the intro and before project metadata is configured.
		DisclaimerManager disclaimerManager = new DisclaimerManager();
		if (disclaimerManager.shallShowDisclaimer()) {
			disclaimerManager.showDisclaimer(getWindowConfigurer().getWindow().getShell());
		}

		((WorkbenchIntroManager) PlatformUI.getWorkbench().getIntroManager()).showIntro(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow(), false);

		// Any failure is logged at FINE with only its message; appInfo may then stay null, which
		// postWindowOpened checks.
		try {
			configureProject();
		} catch (Exception e) {
			LOGGER.fine(new StringBuilder("WindowAdvisor: Error in configureProject()").append(e.getMessage())
					.toString());
		}
		// Runs after configureProject so the version hash and authorization level can appear in
		// the title.
		setTitleBar(getWindowConfigurer().getWindow().getShell());
	}

	@Override
	public void postWindowOpen() {
		// setBusyCursor queues each cursor change with asyncExec, so the changes here take effect
		// in queue order on the UI thread, not at these call sites.
		super.postWindowOpen();
		busyTrue();
		// postWindowOpened is deferred so the opened window can be painted before the long
		// start-up work.
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				busyTrue();
				postWindowOpened();
				busyFalse();
			}
		});
		busyFalse();
	}

	/**
	 * This method trigger after the UI loading and all filesystem operation are
	 * completed .
	 */
	public void postWindowOpened() {

		// set measurement time value for OTX file
		DiagnosticApplication.setMeasurementTimerValue();

		// The OTX API receives the connectivity mode as the text "Offline" or "Online".
		if (DiagnosticApplication.offlineMode) {
			DiagnosticApiOtx.INSTANCE.setUserLoginStatus("Offline");
		} else {
			DiagnosticApiOtx.INSTANCE.setUserLoginStatus("Online");
		}

		// Records as "Yes" or "No" whether the browser login screen was opened.
		if (DiagnosticApplication.browserOpened) {
			DiagnosticApiOtx.INSTANCE.setUserLoginScreen("Yes");
		} else {
			DiagnosticApiOtx.INSTANCE.setUserLoginScreen("No");
		}
		// The whole diagnostic initialization and scan are skipped after an update; a command-line
		// project is still loaded below.
		if (!UpdateManager.INSTANCE.isUpdatePerformed()) {
			ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(null);
			// Stays disconnected during initialization; loading a project later switches the mode
			// to FILE.
			IDiagnosticAPI_BRP.INSTANCE.setExecutionMode(ExecutionModeEnum.DISCONNECTED);

			try {
				// With fork true and cancelable false, the runnable runs outside the UI thread and
				// the user cannot cancel it.
				progressMonitorDialog.run(true, false, new IRunnableWithProgress() {

					/*
					 * (non-Javadoc)
					 * 
					 * @see
					 * org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core.runtime
					 * .IProgressMonitor)
					 */
					@Override
					public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
						// Three work units: EDB and VCI wait, PTX load, BRP init; the
						// simulated-VCI branch never reports the third one.
						monitor.beginTask(Messages.get().progressMonitorDialogMessage, 3);

						// The EDB API is created here only if an earlier step has not done so
						// already.
						if (DiagnosticApplication.edbApi == null) {
							DiagnosticApplication.edbApi = EdbHandler.INSTANCE.init();
						}

						// Waits for the connection thread started by connectVCI; an interrupt here
						// leaves run and is caught as InterruptedException below.
						while (DiagnosticApplication.vciConnThread.isAlive()) {
							LOGGER.log(Level.FINE, "VCIConnection thread is alive.");
							Thread.sleep(250);
						}
						monitor.worked(1);
						/*
						 * OTX LOADING
						 */
						if (!DiagnosticApiOtx.ptxLoadFlag) {
							// The PTX package is loaded once; ptxLoadFlag guards repeat loads.
							IDiagnosticAPI.INSTANCE.loadPTX();
						}
						monitor.worked(1);
						try {
							// Only the first VCI is used. Its type picks the interface: type
							// "Simulation" gives "SIM_UDS_on_CAN", any other type gives
							// "IXXAT_1_KWP2000_on_CAN".
							if (DiagnosticApplication.getVci() != null && DiagnosticApplication.getVci().size() > 0) {
								IDiagnosticAPI_BRP.INSTANCE.init(null, DiagnosticApplication.getVci().get(0).getName(),
										"Simulation".equals(DiagnosticApplication.getVci().get(0).getType()) ? "SIM_UDS_on_CAN"
												: "IXXAT_1_KWP2000_on_CAN", "VI_BRP");
								monitor.worked(1);
								busyFalse();
							} else {
								// No VCI found: initialize with the simulated VCI
								IDiagnosticAPI_BRP.INSTANCE.init(null, IDiagnosticAPI.INSTANCE.getSimulatedVCI()
										.getName(), "Simulation".equals(IDiagnosticAPI.INSTANCE.getSimulatedVCI()
										.getType()) ? "SIM_UDS_on_CAN" : "IXXAT_1_KWP2000_on_CAN", "VI_BRP");
							}
						} catch (Exception e) {
							// Init failures are logged at FINE only, so the dialog still closes
							// and start-up continues.
							LOGGER.log(Level.FINE, "Error during init DiagnostiAPI_BRP", e);
						}
					}
				});
			} catch (InterruptedException ie) {
				LOGGER.log(Level.FINEST, "Exception while executing thread ...", ie);
			} catch (InvocationTargetException ite) {
				LOGGER.log(Level.FINEST, "Exception while executing thread ...", ite);
			}
			// OTX init runs on the UI thread after the dialog closes, even when the BRP init above
			// failed.
			IDiagnosticAPI_BRP.INSTANCE.executeOTXInit();
			/**
			 * If There is no project file is there in this file.
			 */
			if (fileName == null || fileName == "") {
				// getFileName never yields an empty string, so this block runs only when no
				// project file was given; it first blocks with a progress dialog until the EDB
				// thread ends.
				checkIfThreadAliveAndShowProgress(DiagnosticApplication.edbThread);
				// A scan needs a VCI list, a created EDB API and a loaded PTX package; otherwise
				// the user gets the fallback dialogs.
				if (DiagnosticApplication.getVci() != null && DiagnosticApplication.edbApi != null
						&& DiagnosticApiOtx.ptxLoadFlag) {
					if (!DiagnosticApplication.getVci().isEmpty()) {

						// The EDB version notice is shown before the scan starts.
						checkEDBVersion();

						// Only the first VCI of the list is scanned.
						ScanAction scanning = new ScanAction(Collections.singletonList(DiagnosticApplication.getVci()
								.get(0)));
						scanning.executeScan();

						redirectToSummarypage();
						busyFalse();
					} else {
						// Reached when the VCI list exists but is empty.
						ifEdbIsNotAvailableOrPTXNotLoaded();
					}

				} else {
					ifEdbIsNotAvailableOrPTXNotLoaded();
				}
			}
		}
		/**
		 * If Project file is there .
		 */
		if (fileName != null) {
			// Without a current project key the file cannot be opened, so an error is shown and
			// only the summary page is selected.
			if (ProjectHandler.getCurrentkey() != null) {
				busyTrue();
				loadProjectFile(fileName);
				// Once a project file is loaded, the execution mode moves from DISCONNECTED to
				// FILE.
				IDiagnosticAPI_BRP.INSTANCE.setExecutionMode(ExecutionModeEnum.FILE);
				long end = System.currentTimeMillis();
				LOGGER.log(Level.FINE, new StringBuilder("*****  Performance ***** - Application END: ").append(end)
						.toString());
				// Milliseconds since DiagnosticApplication.start, logged for performance tracking.
				long totalApplicationUpTime = end - DiagnosticApplication.start;
				LOGGER.log(
						Level.FINE,
						new StringBuilder("*****  Performance ***** - Application SUM: ")
								.append(totalApplicationUpTime).append("ms").toString());
				redirectToSummarypage();
				busyFalse();
			} else {
				MessageDialog.openError(null, "Error", Messages.get().canNotOpenBudsFile);
				redirectToSummarypage();
			}
		}
		long endLoadApplication = System.currentTimeMillis();
		LOGGER.fine(new StringBuilder("*****  Performance ***** - Loading Application END: ")
				.append(endLoadApplication).toString());
		long appLoadingTotalTime = endLoadApplication - ApplicationEditorAdvisor.start;
		// appInfo is created in configureProject during postWindowCreate, and stays null when that
		// method failed before creating it. The value runs from
		// ApplicationEditorAdvisor.start to now, in milliseconds.
		if (appInfo != null) {
			appInfo.setAppLoadTime(appLoadingTotalTime);
		}
		LOGGER.fine(new StringBuilder("*****  Performance ***** - Loading Application SUM: ")
				.append(appLoadingTotalTime).append("ms").toString());
	}

	/**
	 * IF the EDB is not available or PTX not loaded
	 */
	public void ifEdbIsNotAvailableOrPTXNotLoaded() {
		boolean openFile = false;
		// Marks the device as empty before any dialog, whichever case follows.
		DiagnosticApiOtx.isEmptyDevice = true;
		Shell shell = getWindowConfigurer().getWindow().getShell();

		checkEDBVersion();
		// A missing PTX package is fatal: an error is shown and shutdown is requested, with no
		// offer to open a file.
		if (!DiagnosticApiOtx.ptxLoadFlag) {
			MessageDialog.openError(null, Messages.get().dialogTitleError,
					com.quaterio.diagfw.diagnosticapi.messages.Messages.get().missingOrIncompleteOTXPackage);
			openFile = false;
			DiagnosticApplication.shutdown(true);
		} else if (DiagnosticApplication.edbApi == null) {
			// Without an EDB API scanning is impossible, so the user may only choose to open a
			// project file; the question text joins four message parts.
			openFile = MessageDialog.openQuestion(Display.getDefault().getActiveShell(), Messages.get().warning,
					Messages.get().missingEdbDumpFileInFolder + Messages.get().wrongPasswordEdb
							+ Messages.get().scanningNotPossibleButFilesCanBeOpened + " "
							+ Messages.get().dialogTextwantToOpenBuds2File);
		} else {
			// Reached with EDB and PTX present, which here means no VCI was found.
			openFile = MessageDialog.openQuestion(shell, Messages.get().dialogTitleNoVciFound,
					Messages.get().dialogTextNoVciFoundWantToOpenBuds2File);
		}
		if (openFile) {
			loadProject(shell);
		}
		// The summary page is selected in every case, also after a shutdown request or a cancelled
		// file choice.
		busyTrue();
		redirectToSummarypage();
		busyFalse();
	}

	/**
	 * Informs the user if the installed EDB major version is older than 10.
	 */
	private void checkEDBVersion() {
		// Only checked when an EDB API exists and the EDB feature is installed.
		if (DiagnosticApplication.edbApi != null) {
			IInstallableUnit edbVersion = UpdateManager.INSTANCE
					.getFeatureByName("com.quaterio.brp.edbdata.feature.group");
			if (edbVersion != null) {

				final String edbVersionString = edbVersion.getVersion().getOriginal();
				// The major part is the text before the first dot: "9.3.1" gives 9, which is below
				// 10 and shows the notice; "10.0.2" gives 10 and shows nothing. A non-numeric
				// major part makes parseInt throw.
				String[] actualVersions = edbVersionString.split("\\.");
				if (actualVersions[0] != null) {
					if (Integer.parseInt(actualVersions[0]) < 10) {
						MessageDialog.openInformation(Display.getDefault().getActiveShell(),
								Messages.get().titleForOlderEDB, Messages.get().thisVersionOfBUDSDoesntContainAnyFCFile);
					}
				}
			}
		}
	}

	/**
	 * Checks for the thread and display Progress Dialog till it gets completed.
	 * 
	 * @param inputThread
	 */
	private void checkIfThreadAliveAndShowProgress(final Thread... inputThread) {
		// With fork false the runnable runs on the UI thread, so this call returns only after
		// every given thread has ended.
		ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(null);

		try {
			progressMonitorDialog.run(false, false, new IRunnableWithProgress() {

				/*
				 * (non-Javadoc)
				 * 
				 * @see
				 * org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core.runtime
				 * .IProgressMonitor)
				 */
				@Override
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					// One work unit per thread, reported before waiting on that thread, so the bar
					// is full while the last thread may still be running.
					monitor.beginTask(Messages.get().progressMonitorDialogMessage, inputThread.length);
					try {
						// Threads are awaited in argument order by polling every 250 ms; an
						// interrupt stops waiting on the rest.
						for (Thread thread : inputThread) {
							monitor.worked(1);
							while (thread.isAlive()) {
								Thread.sleep(250);
							}
						}
					} catch (InterruptedException intexc) {
						LOGGER.log(Level.INFO, "Error during joinning thread.", intexc);
					}
					monitor.done();
				}
			});
		} catch (InterruptedException ie) {
			LOGGER.log(Level.FINEST, "Exception while executing thread ...", ie);
		} catch (InvocationTargetException ite) {
			LOGGER.log(Level.FINEST, "Exception while executing thread ...", ite);
		}
	}

	protected void configureDiagnosticStack() {

		if (getWindowConfigurer() != null && getWindowConfigurer().getWindow() != null
				&& getWindowConfigurer().getWindow().getShell() != null) {
			Shell shell = getWindowConfigurer().getWindow().getShell();

			// Centres the preferred size on the first monitor: a 1920x1080 screen and an 800x600
			// shell give position 560, 240; computeSize(-1, -1) asks for the preferred size.
			Display display = PlatformUI.getWorkbench().getDisplay();
			// Get the size of the shell
			Point size = shell.computeSize(-1, -1);
			// Get screen 0
			Rectangle screen = display.getMonitors()[0].getBounds();
			// Position Shell
			shell.setBounds((screen.width - size.x) / 2, (screen.height - size.y) / 2, size.x, size.y);
		}

	}

	/**
	 * 
	 * Configures the project meta data (system, application, dealer and data
	 * versions) and computes the component versions checksum.
	 * 
	 * @throws NoSuchAlgorithmException
	 */
	protected void configureProject() throws NoSuchAlgorithmException {
		// Collects the found versions separated by spaces in a fixed order (product, ODX, OTX,
		// EDB, navigation data) for the checksum.
		StringBuilder allcomponentVersions = new StringBuilder();
		LOGGER.fine("Configuration of the project");

		// Entries are appended to the current project's metadata, so each call adds another set.
		EList<MetaData> metaData = ProjectHandler.INSTANCE.getProject().getMetaData();

		// System information
		SystemInfo systemInfo = MetadataFactory.eINSTANCE.createSystemInfo();

		HardwareIdService hwIdService = (HardwareIdService) LicenseManager.INSTANCE
				.getService(HardwareIdService.class);
		// Without a hardware id service the system info is still added, but with none of its
		// fields set.
		if (hwIdService != null) {
			systemInfo.setHardwareId(String.valueOf(hwIdService.getHardwareId()));

			// The architecture is inferred from the ProgramFiles(x86) environment variable:
			// present gives "x64", absent gives "x86".
			systemInfo.setArchitecture(System.getenv("ProgramFiles(x86)") != null ? "x64" : "x86");
			systemInfo.setName(getOSName());
			systemInfo.setConnectivity(getConnectivityLevel());
			systemInfo.setNumOfProcessors(Runtime.getRuntime().availableProcessors());
			systemInfo.setTotalMemory(getRamSize());
			systemInfo.setVersion(System.getProperty("os.version"));
			systemInfo.setProcessorType(getProcessorDetail());
			systemInfo.setHardDiskType(getHDType());

			// Display.getCurrent requires the UI thread; the value becomes text such as "1920 x
			// 1080".
			final Rectangle r = Display.getCurrent().getBounds();
			systemInfo.setLoad(new StringBuilder(String.valueOf(r.width)).append(" x ").append(r.height).toString());

			// Runtime version followed by the data model property, for example a version and "64".
			systemInfo.setJavaVersion(new StringBuilder(String.valueOf(getJavaVersion())).append(" ")
					.append(System.getProperty("sun.arch.data.model")).toString());
		}

		metaData.add(systemInfo);

		// Set up the Product your running
		appInfo = MetadataFactory.eINSTANCE.createAppInfo();

		// The product version is the first part of the checksum string and is also stored in
		// appInfo.
		IInstallableUnit product = UpdateManager.INSTANCE.getFeatureByName("com.quaterio.diagfw.brp.product");
		if (product != null) {
			final String productVersion = product.getVersion().getOriginal();
			LOGGER.fine(new StringBuilder("Product version: ").append(productVersion).toString());

			allcomponentVersions.append(productVersion);
			appInfo.setVersion(productVersion);
		}

		metaData.add(appInfo);

		// Dealer information
		if (DiagnosticApplication.dealerInfo == null) {
			// The dealer info is created once and reused, so its values persist across calls.
			DiagnosticApplication.dealerInfo = MetadataFactory.eINSTANCE.createDealerInfo();
		}

		String userName = null;
		try {
			userName = new LicenseHandler().getUserName();
		} catch (InvalidLoginException exception) {
			LOGGER.log(Level.WARNING, "Cannot get License information for project configuration", exception);
		}

		// Splits at the last space: "A B C" gives first name "A B" and last name "C".
		if (userName != null && userName.contains(" ")) {
			final String firstName = userName.substring(0, userName.lastIndexOf(" "));
			final String lastName = userName.substring(userName.lastIndexOf(" ") + 1);
			DiagnosticApplication.dealerInfo.setFirstName(firstName);
			DiagnosticApplication.dealerInfo.setLastName(lastName);
		} else if (userName != null) {
			// A name without a space becomes the first name; the last name keeps its earlier
			// value.
			DiagnosticApplication.dealerInfo.setFirstName(userName);
		}

		// Stored in the field so setTitleBar can show the level later.
		authLevel = getAuthLevelFromLicense();
		if (authLevel != null) {
			String translatedAuthLevel = getTranslatedAuthLevel(authLevel);
			if (translatedAuthLevel != null) {
				DiagnosticApplication.dealerInfo.setAuthLevel(translatedAuthLevel);
			}
		}

		String companyInfo = null;
		try {

			// The company name from the license is stored as the dealer number.
			companyInfo = new LicenseHandler().getCompanyName();
		} catch (InvalidLoginException exception) {
			LOGGER.log(Level.WARNING, "Cannot get License information for project configuration", exception);
		}

		if (companyInfo != null) {
			DiagnosticApplication.dealerInfo.setDealerNumber(companyInfo);
		}

		metaData.add(DiagnosticApplication.dealerInfo);

		// Odx File information
		OdxDataInfo odxDataInfo = MetadataFactory.eINSTANCE.createOdxDataInfo();

		// Missing features leave their info objects without a version and add nothing to the
		// checksum string.
		IInstallableUnit odxVersion = UpdateManager.INSTANCE.getFeatureByName("com.quaterio.brp.odxdata.feature.group");
		if (odxVersion != null) {
			final String odxVersionString = odxVersion.getVersion().getOriginal();
			LOGGER.fine(new StringBuilder("ODX version: ").append(odxVersionString).toString());

			odxDataInfo.setVersion(odxVersionString);
			allcomponentVersions.append(" ");
			allcomponentVersions.append(odxVersionString);
		}

		metaData.add(odxDataInfo);

		// Otx File information
		OtxDataInfo otxDataInfo = MetadataFactory.eINSTANCE.createOtxDataInfo();

		IInstallableUnit otxVersion = UpdateManager.INSTANCE.getFeatureByName("com.quaterio.brp.otxdata.feature.group");
		if (otxVersion != null) {
			final String otxVersionString = otxVersion.getVersion().getOriginal();
			LOGGER.fine(new StringBuilder("ODX version: ").append(otxVersionString).toString());

			otxDataInfo.setVersion(otxVersionString);
			allcomponentVersions.append(" ");
			allcomponentVersions.append(otxVersionString);
		}

		metaData.add(otxDataInfo);

		// EDB version
		VersionInfo edbInfo = MetadataFactory.eINSTANCE.createVersionInfo();
		// The EDB and navigation data entries carry fixed ids, unlike the other version entries.
		edbInfo.setId("com.quaterio.brp.edb");
		IInstallableUnit edbVersion = UpdateManager.INSTANCE.getFeatureByName("com.quaterio.brp.edbdata.feature.group");
		if (edbVersion != null) {

			final String edbVersionString = edbVersion.getVersion().getOriginal();
			LOGGER.fine(new StringBuilder("EDB version: ").append(edbVersionString).toString());

			edbInfo.setVersion(edbVersionString);
			allcomponentVersions.append(" ");
			allcomponentVersions.append(edbVersionString);
		}

		metaData.add(edbInfo);

		// Workspace version
		VersionInfo workspaceInfo = MetadataFactory.eINSTANCE.createVersionInfo();
		workspaceInfo.setId("com.quaterio.brp.navigationdata");
		IInstallableUnit workspaceVersion = UpdateManager.INSTANCE
				.getFeatureByName("com.quaterio.brp.navigationdata.feature.group");
		if (workspaceVersion != null) {
			final String workspaceVersionString = workspaceVersion.getVersion().getOriginal();
			LOGGER.fine(new StringBuilder("Workspace version: ").append(workspaceVersionString).toString());

			workspaceInfo.setVersion(workspaceVersionString);
			allcomponentVersions.append(" ");
			allcomponentVersions.append(workspaceVersionString);
		}

		metaData.add(workspaceInfo);

		// Sent as "number;first;last"; a missing part appears as the text null.
		DiagnosticApiOtx.INSTANCE.setDealerInformation(new StringBuilder(String
				.valueOf(DiagnosticApplication.dealerInfo.getDealerNumber())).append(";")
				.append(DiagnosticApplication.dealerInfo.getFirstName()).append(";")
				.append(DiagnosticApplication.dealerInfo.getLastName()).toString());

		// Any change in a found version, or a feature going missing, changes this hash and thus
		// the title suffix.
		componentVersionsHash = getHashValueforString(allcomponentVersions.toString());
		LOGGER.fine(new StringBuilder("Version CheckSum: ").append(componentVersionsHash).toString());

	}

	/**
	 * Ask the user to load a buds2 project file.
	 */
	protected void loadProject(Shell parentShell) {
		// A project can only be opened with a current project key; otherwise an error dialog is
		// shown.
		if (ProjectHandler.getCurrentkey() != null) {
			KPITFileDialog fileDialog = new KPITFileDialog(parentShell, SWT.OPEN);
			fileDialog.setText(Messages.get().dialogTextSelectBuds2File);
			fileDialog.setFilterExtensions(new String[] { new StringBuilder("*.").append(
					ProjectHandler.INSTANCE.getFileEnding()).toString() });
			// The dialog starts from user.dir/Files, which getInitialDirectoryForFileDialog may
			// replace.
			String path = new StringBuilder(String.valueOf(System.getProperty("user.dir"))).append(File.separator)
					.append("Files").toString();
			path = KPITFileDialog.getInitialDirectoryForFileDialog(path);
			fileDialog.setFilterPath(path);

			String filename = fileDialog.open();
			// A cancelled dialog returns null and nothing is loaded.
			if (filename != null && !filename.isEmpty()) {
				loadProjectFile(filename);
			}
		} else {
			MessageDialog.openError(null, "Error", Messages.get().canNotOpenBudsFile);
		}
	}

	/**
	 * This method performs the logic of loading the passed filename.
	 * 
	 * @param filename
	 *            the name of the file that shall be loaded.
	 */
	protected void loadProjectFile(String filename) {

		try {
			// The stored unit group is passed to the handler along with an empty execution event.
			new LoadProjectHandler(filename).execute(new ExecutionEvent(), PreferencesManager.INSTANCE
					.getPreferenceStore().getString("unitgroup"));
		} catch (InvalidLoginException e) {
			// Login failures are only printed; execution failures are logged and reported in a
			// dialog.
			e.printStackTrace();
		} catch (ExecutionException e) {

			LOGGER.log(Level.FINEST, "Error while loading project.", e);
			MessageDialog.openError(null, Messages.get().error, Messages.get().projectLoadingError);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.application.WorkbenchWindowAdvisor#createActionBarAdvisor(org
	 * .eclipse.ui.application.IActionBarConfigurer)
	 */
	public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer configurer) {
		// The action bar gets true only when no update was performed in this start.
		if (!UpdateManager.INSTANCE.isUpdatePerformed()) {
			return new WindowActionBarAdvisor(configurer, true);
		} else {
			return new WindowActionBarAdvisor(configurer, false);
		}
	}

	/*
	 * Sets the title bar for the applications.
	 */
	public void setTitleBar(Shell shell) {
		// Builds text like "<name> 1.4.0 [9F3C] - <user> (<level>) - <valid until> <date>", each
		// part added only when its value is present.
		final StringBuffer title = new StringBuffer();
		title.append(Messages.get().titleBarProductName);
		IInstallableUnit product = UpdateManager.INSTANCE.getFeatureByName("com.quaterio.diagfw.brp.product");
		if (product != null) {
			final String productVersion = product.getVersion().getOriginal();
			if (productVersion != null) {
				title.append(new StringBuilder(" ").append(productVersion).toString());

				// Only the last four hex characters are shown, upper-cased: a hash ending in
				// "9f3c" gives " [9F3C]".
				if (!componentVersionsHash.isEmpty() && componentVersionsHash.length() > 4) {
					title.append(new StringBuilder(" [").append(
							componentVersionsHash.substring(componentVersionsHash.length() - 4)).append("]")
							.toString().toUpperCase());
				}
			}
		}
		// The separator is always appended, even when the license cannot be read.
		title.append(" - ");
		try {
			final String userName = new LicenseHandler().getUserName();
			if (userName != null) {
				title.append(userName);
			}
			if (authLevel != null) {
				String translatedAuthLevel = getTranslatedAuthLevel(authLevel);
				if (translatedAuthLevel != null) {
					title.append(new StringBuilder(" (").append(translatedAuthLevel).append(") ").toString());
				} else {
					title.append(new StringBuilder(" (").append(authLevel).append(") ").toString());
				}
			}
			final Date date = new LicenseHandler().getExpirationDate();
			if (date != null) {
				// The expiration date uses the default locale's short date format.
				String expirationDate = DateFormat.getDateInstance(DateFormat.SHORT).format(date);
				if (expirationDate != null) {
					title.append(new StringBuilder(" - ").append(Messages.get().titleBarLicenseValidUntil).append(" ")
							.append(expirationDate).toString());
				}
			}
		} catch (InvalidLoginException invalidLoginException) {
			LOGGER.log(Level.WARNING, "Cannot get License information for project configuration",
					invalidLoginException);
		}

		// The title is applied only to a live shell.
		if (shell != null && !shell.isDisposed()) {
			shell.setText(title.toString());
		}
	}

	private String getTranslatedAuthLevel(String authLevel) {
		// The greedy pattern removes everything from the first "(" to the last ")", then all
		// spaces: "Level A (x)" becomes "LevelA".
		String reg = "\\(.*\\)";
		String tempAuthLevel = authLevel.replaceAll(reg, "").replaceAll(" ", "");
		ResourceBundle resourceBundle = null;
		resourceBundle = ResourceBundle.getBundle("com/quaterio/diagfw/application/messages/messages");
		Enumeration<String> bundleKeys = resourceBundle.getKeys();
		while (bundleKeys.hasMoreElements()) {
			String string = bundleKeys.nextElement();
			// Keys of the messages bundle are compared ignoring case; the first match returns its
			// localized text, and no match returns the stripped string.
			if (string.equalsIgnoreCase(tempAuthLevel)) {
				return resourceBundle.getString(string);
			}

		}
		return tempAuthLevel;
	}

	/**
	 * If unit group preference is not present then add it.
	 */
	private void addUnitGroupIfNotExist() {
		String unitValue = null;
		try {
			// When the store has no unit group, "metric" is written to a configuration-scope node
			// named after the license user and flushed at once.
			unitValue = PreferencesManager.INSTANCE.getPreferenceStore().getString("unitgroup");
			if ((unitValue.isEmpty())) {
				IEclipsePreferences localIEclipsePreferences = ConfigurationScope.INSTANCE
						.getNode(LicenseManager.INSTANCE.getLocalLicenseService().getUsername());
				localIEclipsePreferences.put("unitgroup", "metric");

				try {
					localIEclipsePreferences.flush();
				} catch (BackingStoreException e) {
					LOGGER.log(Level.WARNING, "Preferences operation could not completed", e);
				}

			}
		} catch (InvalidLoginException e) {
			// A failed license login skips the default; the preference then stays empty.
			LOGGER.log(Level.WARNING, Messages.get().unitGroupPreferencesNotFound, e);
		}

	}

	/**
	 * If language group preference is not present then add it.
	 */
	private void addLanguageGroupIfNotExist() {
		String languageValue = null;
		try {
			// Same pattern as the unit group, with the language default "Use online language
			// setting".
			languageValue = PreferencesManager.INSTANCE.getPreferenceStore().getString("language");
			if ((languageValue.isEmpty())) {
				IEclipsePreferences localIEclipsePreferences = ConfigurationScope.INSTANCE
						.getNode(LicenseManager.INSTANCE.getLocalLicenseService().getUsername());
				localIEclipsePreferences.put("language", "Use online language setting");

				try {
					localIEclipsePreferences.flush();
				} catch (BackingStoreException e) {
					LOGGER.log(Level.WARNING, "Preferences operation could not completed", e);
				}

			}
		} catch (InvalidLoginException e) {
			LOGGER.log(Level.WARNING, Messages.get().languageGroupPreferencesNotFound, e);
		}

	}

	/**
	 * Compared against the upper-cased update group in preWindowOpen.
	 */
	private static final String ONCE_PER_DAY = "ONCE PER DAY";

	public static final String AT_EVERY_APPLICATION_START = "AT EVERY APPLICATION START";

	public static final String ONCE_PER_DAY_AT_START = "ONCE PER DAY AT START";

	/**
	 * Sets cursor to Busy Cursor.
	 * 
	 * @param curserType
	 */
	private void setBusyCursor(final int curserType) {

		// The change is queued to the UI thread and applies to whichever shell is active when it
		// runs.
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				try {

					final Cursor cursor = Display.getDefault().getSystemCursor(curserType);

					// Without an active shell the cursor request is dropped.
					if (Display.getDefault() != null && Display.getDefault().getActiveShell() != null) {
						Display.getDefault().getActiveShell().setCursor(cursor);
					}

				} catch (Exception exception) {
					LOGGER.log(Level.FINEST, "Error while changing mouse cursor: ", exception);
				}
			}
		});

	}

	private void busyTrue() {
		setBusyCursor(SWT.CURSOR_WAIT);
	}

	private void busyFalse() {
		// an invalid cursor id yields no system cursor, which restores the default cursor
		setBusyCursor(-1);
	}

	public String getConnectivityLevel() {
		// The text mirrors the offline mode flag; it is stored as the connectivity of the system
		// info.
		try {
			if (DiagnosticApplication.offlineMode) {
				return "Offline";
			} else {
				return "Online";
			}
		} catch (Exception exception) {
			return "Offline";
		}
	}

	public String getJavaVersion() {
		// Returns the java.runtime.version property, null if the runtime does not set it.
		String version = System.getProperty("java.runtime.version");
		System.getProperty("java.home");
		return version;
	}

	/**
	 * Reads the total visible memory size of the system.
	 * 
	 * @return the memory size in GB with two decimals, or an empty string
	 */
	private String getRamSize() {
		// wmic prints a header and the size in kilobytes; the last space-separated token is parsed
		// and divided by 1048576 (1024 x 1024) to get GB, so 16777216 gives "16.00".
		final String command = "wmic OS Get TotalVisibleMemorySize";

		String ramSize = "";
		Process process;
		try {
			process = Runtime.getRuntime().exec(command);
			// Output is read only after the process has ended.
			process.waitFor();
			final BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			final StringBuilder sb = new StringBuilder();
			String line = "";
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			final String[] arr = sb.toString().split(" ");
			if (arr.length > 1) {
				double ramSizeInDouble = Double.parseDouble(arr[arr.length - 1]);
				ramSizeInDouble = ramSizeInDouble / 1048576;
				// The default locale formats the number, so the decimal separator may be a comma.
				ramSize = String.format("%.2f", ramSizeInDouble);
			}

			return ramSize;
		} catch (Exception exception) {
			LOGGER.log(Level.FINEST, "Error while retrieving RAM size: ", exception);
		}
		return ramSize;
	}

	/**
	 * Reads the operating system name.
	 * 
	 * @return the OS caption, or an empty string
	 */
	private String getOSName() {
		// With /value wmic prints "Caption=<name>"; lines are joined and the text after the first
		// "=" is taken.
		final String command = "wmic os get Caption /value";

		String osName = "";
		Process process;
		try {
			process = Runtime.getRuntime().exec(command);
			process.waitFor();
			final BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			final StringBuilder sb = new StringBuilder();
			String line = "";
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			final String[] arr = sb.toString().split("=");
			if (arr.length > 1) {
				osName = arr[1];
			}
			return osName;
		} catch (Exception exception) {
			LOGGER.log(Level.FINEST, "Error while retrieving OS name: ", exception);
		}
		return osName;
	}

	/**
	 * Reads the processor name.
	 * 
	 * @return the processor name, or an empty string
	 */
	private String getProcessorDetail() {
		// the output starts with the "Name" header followed by the processor name
		final String command = "wmic cpu get name";

		String processorDetail = "";
		Process process;
		try {
			process = Runtime.getRuntime().exec(command);
			process.waitFor();
			final BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

			final StringBuilder sb = new StringBuilder();
			String line = "";
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			reader.close();
			// The text after the first "Name" is trimmed and kept; if "Name" is absent the index
			// fails, the error is logged and the empty string is returned.
			processorDetail = sb.toString().split("Name")[1].trim();
			return processorDetail;
		} catch (Exception exception) {
			LOGGER.log(Level.FINEST, "Error while retrieving processor detail: ", exception);
		}
		return processorDetail;
	}

	/**
	 * Reads the media type of the physical disk.
	 * 
	 * @return the disk media type, or an empty string
	 */
	private String getHDType() {
		// the media type follows the "-" separator line of the output
		final String command = "powershell.exe  Get-PhysicalDisk | select MediaType";

		String hdType = "";
		Process powerShellProcess;
		try {
			powerShellProcess = Runtime.getRuntime().exec(command);
			// Closing the input stream keeps PowerShell from waiting for input.
			powerShellProcess.getOutputStream().close();
			String line;
			StringBuilder sb = new StringBuilder();

			BufferedReader stdout = new BufferedReader(new InputStreamReader(powerShellProcess.getInputStream()));
			while ((line = stdout.readLine()) != null) {
				sb.append(line);
			}

			// The text after the last "-" of the joined output is kept, so with several disks only
			// the last media type is returned.
			hdType = sb.toString().split("-")[sb.toString().split("-").length - 1].trim();

			stdout.close();
			return hdType;
		} catch (IOException ie) {
			// Only I/O errors are caught here; on other systems the start of the command fails
			// with one.
			LOGGER.log(Level.FINEST, "Error while retrieving HD type: ", ie);
		}
		return hdType;
	}

	public String getAuthLevelFromLicense() {
		String authLevel = null;
		LicenseHandler licenseHandler = new LicenseHandler();
		try {
			// Also copies the static LicenseHandler.authLevel into
			// ApplicationEditorAdvisor.authorizationLevel; any license error is printed and null
			// returned.
			authLevel = licenseHandler.getAuthLevel();
			ApplicationEditorAdvisor.authorizationLevel = LicenseHandler.authLevel;
		} catch (SignatureException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InvalidLoginException e) {
			e.printStackTrace();
		}
		return authLevel;
	}

	/**
	 * Redirects to the summary perspective; opens the health view there if at
	 * least one health entry exists.
	 */
	public void redirectToSummarypage() {
		try {
			
			// The health flag is read as the text "true" for each root element in turn.
			for (NavElement element : NavModelLoader.INSTANCE.getRootElement().getChildren()) {
				if (IDiagnosticAPI_BRP.INSTANCE.getIsAtLeastOneHealth().equals("true")) {
					// With health entries, the summary element is selected and its health view
					// opened; if the view cannot be opened the selection is still set.
					if (element != null && element.getId().equals("com.quaterio.diagfw.application.perspective.summary")) {
						if (element != null) {
							EList<NavElement> children = element.getChildren();
							for (NavElement child : children) {
								if (child != null) {
									if (child.getId().equals("com.quaterio.diagfw.application.view.health")) {
										try {
											NavigationSelectionProvider.INSTANCE.setSelection(element);
											PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
													.showView(child.getId());
										} catch (PartInitException e) {

											LOGGER.fine(new StringBuilder("Not able to open view tab: ").append(
													child.getId()).toString());
											NavigationSelectionProvider.INSTANCE.setSelection(element);
										}
										// Leaves only the child loop; the loop over root elements
										// continues.
										break;
									}
								}
							}
						}
					}
				} else {
					// Without health entries, the first summary element is selected and the search
					// ends.
					if (element != null && element.getId().equals("com.quaterio.diagfw.application.perspective.summary")) {
						if (element != null) {
							NavigationSelectionProvider.INSTANCE.setSelection(element);
							break;
						}
					}
				}

			}

		} catch (ModelLoadingException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fetches the name of the file from the command line that contains the project
	 * 
	 * @return Name of the file to be opened, if a file was passed as command line
	 *         argument, null otherwise.
	 */
	private String getFileName() {
		String filename = "";
		// The first argument containing ".buds2" anywhere is taken, for example a full path ending
		// in "a.buds2".
		for (String string : Platform.getApplicationArgs()) {
			if (string.contains(".buds2")) {
				filename = string;
				break;
			}
		}

		// Only an existing regular file is returned; otherwise null.
		if (filename != "" && new File(filename).isFile()) {
			return filename;
		} else {
			return null;
		}
	}

	public String getHashValueforString(String data) throws NoSuchAlgorithmException {
		String hashtext = "";
		// Null or empty input returns the empty string without hashing.
		if (data != null && !data.isEmpty()) {

			try {
				// Static getInstance method is called with hashing MD5
				MessageDigest md = MessageDigest.getInstance("MD5");

				// digest() method is called to calculate message digest
				// of an input digest() return array of byte
				byte[] dataInBytes = md.digest(data.getBytes());

				// Convert byte array into signum representation
				BigInteger no = new BigInteger(1, dataInBytes);

				// Convert message digest into hex value

				hashtext = no.toString(16);
				// BigInteger drops leading zero digits, so a digest beginning with byte 0x0a gives
				// 31 characters and one "0" is added to reach 32.
				while (hashtext.length() < 32) {
					hashtext = new StringBuilder("0").append(hashtext).toString();
				}
			} catch (Exception e) {

			}
		}
		return hashtext;
	}
}
