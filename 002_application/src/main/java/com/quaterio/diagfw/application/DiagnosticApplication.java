/*
 * Acts as the Eclipse application entry point, run once per process launch. A second launch does
 * not start the workbench: it writes its file arguments to a hand-off file in the temp directory
 * and exits. The running instance's listener reads that file on the UI thread and either loads the
 * named project or rescans the hardware. The first launch registers licensable units and stops
 * with an error dialog if required data files are missing. It then starts background
 * initialisation threads, prunes old logs and delegates to the base application. Static fields
 * hold state shared with the rest of the application, such as the EDB handle, the VCI list and
 * monitor flags.
 */
package com.quaterio.diagfw.application;

import com.quaterio.appfw.Application;
import com.quaterio.brp.edb.api.EdbApi;
import com.quaterio.diagfw.application.handler.LoadProjectHandler;
import com.quaterio.diagfw.application.handler.VciConnectionHandler;
import com.quaterio.diagfw.application.handler.scan.ScanAction;
import com.quaterio.diagfw.application.handler.scan.ScanVCIsAction;
import com.quaterio.diagfw.application.handler.trace.CANTracesHandler;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.preferences.PreferencesManager;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.Presets3View;
import com.quaterio.diagfw.application.view.ProjectManagementView;
import com.quaterio.diagfw.application.view.utils.DragAndDropListener;
import com.quaterio.diagfw.application.view.utils.KPITFileDialog;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.diagnosticapi.brp.utils.EdbHandler;
import com.quaterio.diagfw.diagnosticapi.otx.utils.ExecutionModeEnum;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.VirtualVCI;
import com.quaterio.diagfw.model.metadataEcore.DealerInfo;
import com.quaterio.diagfw.model.util.ProjectHandler;
import com.quaterio.license.LicenseManager;
import com.quaterio.license.exception.InvalidLoginException;
import com.quaterio.license.licenseableunit.ILicensableUnit;
import com.quaterio.license.licenseableunit.LicensableUnit;
import com.quaterio.license.licenseableunit.LicensableUnitProvider;
import com.quaterio.license.licenseableunit.P2ProfileDecompositor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class DiagnosticApplication extends Application {

	final private static Logger LOGGER = Logger.getLogger(DiagnosticApplication.class.getName());
	/**
	 * System property name that restart and shutdown set to "true" when forced, and clear again
	 * once the workbench call returns.
	 */
	public static final String FORCE_SHUTDOWN = "forceRestart"; //$NON-NLS-1$
	/**
	 * Chooses between the two login configurations below; nothing in this class changes it from
	 * true.
	 */
	private boolean online = true;
	/**
	 * Filled when the class is initialised, from the command-line arguments, through
	 * getCanTraceValue.
	 */
	public static String canTraceValue = getCanTraceValue();
	public static long loadingApplicationDuration = 0;
	public static long loadingApplicationStart = 0;
	public static long loadingApplicationEnd = 0;
	public static long start = 0;
	/**
	 * Written by the EDB background thread started in connectEDB and null until that
	 * initialisation returns, which is why the new-instance listener checks it before rescanning.
	 */
	public static EdbApi edbApi = null;
	static Thread vciConnThread;
	static Thread diagnosticApiThread;
	static Thread edbThread;
	public static boolean offlineMode = false;
	public static DealerInfo dealerInfo = null;
	public static boolean busMonitorStarted = false;
	public static boolean browserOpened = false;
	public static String trackSettingPerspectiveActiveId = "";
	public static String trackSummaryPerspectiveActiveId = "";
	public static String trackFaultsViewActiveId = "";
	public static boolean isFirstTime = false;
	static ScheduledExecutorService scheduler;
	static Runnable runnable;

	/**
	 * The "ih" system property, with any value, overrides the online flag. getJaasLoginModule
	 * applies the same two tests, so the configuration id and the login module are always chosen
	 * as a matching pair.
	 */
	protected String getJaasConfigurationId() {
		if (System.getProperty("ih") != null) { //$NON-NLS-1$
			return "EXTENDED"; //$NON-NLS-1$
		}
		return (online) ? "OAUTH-LOGIN" : "TOKEN-LOGIN"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	protected String getJaasLoginModule() {
		if (System.getProperty("ih") != null) { //$NON-NLS-1$
			return "com.quaterio.license.auth.loginmodule"; //$NON-NLS-1$
		}
		return (online) ? "com.quaterio.diagfw.application.oauthloginmodule" : "com.quaterio.diagfw.application.tokenloginmodule"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Null until connectVCI's thread or setVci assigns it; the new-instance listener treats null
	 * or empty as no hardware to scan.
	 */
	private static List<VCI> vci = null;
	private static final String tempdir = System.getProperty("java.io.tmpdir");
	/**
	 * Name of the hand-off file between a second launch and the running instance; start also
	 * hard-codes the same name when writing it.
	 */
	private static final String tempBuds2File = "buds2_temp.info"; //$NON-NLS-1$

	@Override
	public Object start(IApplicationContext context) {

		// A false result means another instance already holds the registration. This process only
		// forwards its arguments through the temp file and then exits.
		if (!SingleInstanceManager.registerInstance()) {
			// A marker whose first line is "true" means the running instance is scanning. In that
			// case the hand-off file is removed and nothing is forwarded.
			File scannningFile = new File(tempdir + File.separator + "buds2_scan.info");
			File buds2File = new File(tempdir + File.separator + "buds2_temp.info");

			if (scannningFile.exists()) {

				BufferedReader br = null;
				FileReader fr = null;
				try {
					fr = new FileReader(scannningFile);
					br = new BufferedReader(fr);

					// checks for scanning
					String isScanning;
					isScanning = br.readLine();

					if (isScanning.equals("true")) {
						if (buds2File.exists()) {
							buds2File.delete();
						}
						return IApplication.EXIT_OK;
					}
				} catch (IOException io) {
					LOGGER.log(LoggerUtils.ERROR, "Error while reading file...", io);
				} finally {
					try {
						if (br != null) {
							br.close();
							if (fr != null) {
								fr.close();
							}
						}
					} catch (IOException io) {
						LOGGER.log(LoggerUtils.ERROR, "Error while closing resources..." + scannningFile.getName());
					}

					// The marker is deleted in the finally block whatever its content, so each
					// marker is consumed once.
					scannningFile.delete();
				}
			}

			String[] appArgs = Platform.getApplicationArgs();

			PrintWriter pw = null;
			FileWriter fw = null;

			try {
				fw = new FileWriter(buds2File);
				pw = new PrintWriter(fw);
				// Matching arguments are written back to back with no separator or newline, and
				// the listener reads them with a single readLine. With no matching argument the
				// file is created empty.
				for (String arg : appArgs) {
					if (arg.contains(".buds2"))
						pw.write(arg);
				}
			} catch (IOException io) {
				LOGGER.log(LoggerUtils.ERROR, "Error while writing file...", io);
			} finally {
				if (pw != null) {
					pw.close();
				}

				if (fw != null) {
					try {
						fw.close();
					} catch (IOException e) {
						LOGGER.log(LoggerUtils.ERROR, "Error while closing resources..." + buds2File.getName());
					}
				}
			}
			return IApplication.EXIT_OK;
		}

		// Runs in the first instance when another launch registers. The work is posted to the UI
		// thread because it opens dialogs and touches workbench views.
		SingleInstanceManager.setApplicationInstanceListener(new SingleInstanceListener() {
			public void newInstanceCreated() {
				Display.getDefault().asyncExec(new Runnable() {

					public void run() {
						LOGGER.log(Level.FINE, "New BUDS2 instance detected..."); //$NON-NLS-1$
						File file = new File(tempdir + File.separator + tempBuds2File);

						boolean isScanning;
						// With no ScanAction instance yet, no scan is considered to be in
						// progress.
						if (ScanAction.eInstance != null) {
							isScanning = ScanAction.eInstance.isScanInProgress();

						} else {
							isScanning = false;
						}

						// Workbench pages
						Shell modalDialog = PlatformUI.getWorkbench().getModalDialogShellProvider().getShell();
						Shell applicationDialog = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart().getSite().getShell();

						// Acts only when the active part's shell is the current modal-dialog
						// shell, meaning no other dialog is on top, and no file dialog is open.
						// Otherwise the hand-off file is discarded so it is not picked up later.
						if (modalDialog.equals(applicationDialog) && !KPITFileDialog.eInstance.isFileDialogOpen(tempdir)) {
							try {
								// Blocks the UI thread for half a second before the hand-off file
								// is read.
								Thread.sleep(500);
							} catch (InterruptedException ex) {
								LOGGER.log(LoggerUtils.ERROR, "Sleeping thread got interrupted", ex);
							}
							BufferedReader br = null;
							try {
								if (file.exists()) {
									// This check runs only when no scan is running. A running job
									// of the "OtxScreen" family then drops the request and deletes
									// the file.
									if (!isScanning) {
										// Skip while an OtxScreen job is running.
										IJobManager manager = Job.getJobManager();
										Job[] allRunningJobs = manager.find("OtxScreen"); //$NON-NLS-1$
										if (allRunningJobs.length != 0) {
											file.delete();
											return;
										}
									}
									// Virtual VCIs from a previously loaded file are removed and
									// the report is closed before anything new is loaded or
									// scanned.
									removeLocalFiles();
									ProjectManagementView.closeReport();

									br = new BufferedReader(new FileReader(file));
									String fileName = br.readLine();
									LOGGER.fine(fileName);
									// A first line naming an existing regular file loads that
									// project. Anything else, including the null that an empty
									// hand-off file yields, falls through to a hardware rescan.
									if (fileName != null && new File(fileName).isFile()) {

										// Without a current key, an error dialog is shown and
										// nothing is loaded.
										if (ProjectHandler.getCurrentkey() != null) {
											// After loading with the stored unit group, the
											// summary, settings, functions and faults views are
											// rebuilt, preset tabs are destroyed and the
											// diagnostic API is switched to file execution mode.
											new LoadProjectHandler(fileName).execute(new ExecutionEvent(), PreferencesManager.INSTANCE.getPreferenceStore().getString("unitgroup"));
											DragAndDropListener.INSTANCE.addSummaryViews();
											DragAndDropListener.INSTANCE.addSettingsViews();
											DragAndDropListener.INSTANCE.addFunctionsView();
											DragAndDropListener.INSTANCE.addFaultsView();
											Presets3View.destroyTabsForPreset();
											IDiagnosticAPI_BRP.INSTANCE.setExecutionMode(ExecutionModeEnum.FILE);
											LOGGER.log(Level.FINE, "Loaded the " + fileName + " file");
										} else {
											MessageDialog.openError(null, "Error", Messages.get().canNotOpenBudsFile);
										}
									} else {
										// If getVci is empty or edbApi is not initialized, then
										// do not execute Scan.
										if (getVci() != null && !getVci().isEmpty() && edbApi != null) {
											ScanVCIsAction.EINSTANCE.execute(new ExecutionEvent());
											LOGGER.log(Level.FINE, "Re-scan the hardware");
										}
									}
								} else {
									LOGGER.log(Level.FINE, "File does not exists...");
								}
							} catch (IOException io) {
								LOGGER.log(LoggerUtils.ERROR, "Error while reading file...", io);
							} catch (ExecutionException ex) {
								// A load failure shows an error dialog, while an invalid login is
								// only logged.
								LOGGER.log(Level.FINEST, "Error while loading project...", ex);
								MessageDialog.openError(null, Messages.get().error, Messages.get().projectLoadingError);
							} catch (InvalidLoginException ex) {
								LOGGER.log(Level.FINEST, "Error while loading project...", ex);
							} finally {
								try {
									if (br != null) {
										br.close();
									}
								} catch (IOException io) {
									LOGGER.log(LoggerUtils.ERROR, "Error while closing resources...", io);
								}

								// Deleted in the finally block after every outcome, so each
								// hand-off request is processed at most once.
								file.delete();
							}

						} else {
							if (file.exists()) {
								file.delete();
							}
						}
					}

				});
			};
		});

		start = System.currentTimeMillis();
		loadingApplicationStart = start;
		LOGGER.log(Level.FINE, "*****  Performance ***** - Application START: " + start);

		// Registers the four licensable units before any file check runs; the cast requires the
		// provider service to be a P2ProfileDecompositor.
		final ILicensableUnit[] lus = getLicensableUnits();
		final P2ProfileDecompositor service = (P2ProfileDecompositor) LicenseManager.INSTANCE.getService(LicensableUnitProvider.class);
		service.addAdditionalLicensableUnits(lus);
		try {

			// The checks run in this order: ini, navigation, parameter/calibration, OTX and ODX.
			// The first one that fails shows a blocking error dialog through syncExec and ends the
			// application with EXIT_OK.
			if (!checkIfINIFileExists()) {
				Display.getDefault().syncExec(new Runnable() {

					public void run() {
						MessageDialog.openError(null, Messages.get().dialogTitleError, Messages.get().iniFileNotFound);
					}
				});

				return IApplication.EXIT_OK;
			}

			if (!checkIfNavigationFileExists()) {
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						MessageDialog.openError(null, Messages.get().dialogTitleError, Messages.get().dialogTextNavigationCannotBeLoaded);
					}
				});

				return IApplication.EXIT_OK;
			}
			if (!checkIfParamNCalibFileExists()) {
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						MessageDialog.openError(null, Messages.get().dialogTitleError, Messages.get().dialogTextParamNCalibCannotBeLoaded);
					}
				});

				return IApplication.EXIT_OK;
			}

			if (!checkIfOTXFileExists()) {

				Display.getDefault().syncExec(new Runnable() {

					public void run() {
						MessageDialog.openError(null, Messages.get().dialogTitleError, com.quaterio.diagfw.diagnosticapi.messages.Messages.get().missingOrIncompleteOTXPackage);
					}
				});
				return IApplication.EXIT_OK;
			}

			if (!checkIfODXFileExists()) {

				Display.getDefault().syncExec(new Runnable() {

					public void run() {
						MessageDialog.openError(null, Messages.get().dialogTitleError, com.quaterio.diagfw.diagnosticapi.messages.Messages.get().missingOrIncompleteODXPackage + " " + com.quaterio.diagfw.diagnosticapi.messages.Messages.get().pleaseReinstallBUDS2);
					}
				});
				return IApplication.EXIT_OK;

			}

			// The diagnostic API and EDB start on their own threads, while lib file removal runs
			// on this thread between them. Neither thread is joined, so super.start can run while
			// edbApi is still null.
			connectDiagnosticApi();
			removeLibFiles();
			connectEDB();

			deleteOlderLogFiles();

			return super.start(context);
		} catch (Exception e) {
			LOGGER.log(Level.FINEST, "Exception while starting up login window.", e); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Collects the project's virtual VCIs into a separate list, so removeLocalFiles can remove
	 * them from the project's own VCI list without modifying the list it is iterating.
	 */
	private List<VCI> getFiles() {
		List<VCI> list = new ArrayList<VCI>();
		for (VCI vci : ProjectHandler.INSTANCE.getProject().getVcis()) {
			if (vci instanceof VirtualVCI)
				list.add(vci);
		}
		return list;
	}

	/**
	 * For each virtual VCI, removes it from the project, unloads its delegate's resource and drops
	 * that resource from its resource set. It also removes the global map entry keyed by the VCI's
	 * type.
	 */
	private void removeLocalFiles() {
		Project project = ProjectHandler.INSTANCE.getProject();
		List<VCI> vics = getFiles();
		if (project != null) {
			for (VCI vci : vics) {
				if (vci != null) {
					project.getVcis().remove(vci);
					Resource eResource = ((VirtualVCI) vci).getDelegate().eResource();
					if (eResource != null) {
						eResource.unload();
						eResource.getResourceSet().getResources().remove(eResource);
					}
					ProjectHandler.INSTANCE.globalMap.remove(vci.getType());
				}
			}
		}
	}

	public void stop() {

	}

	public ILicensableUnit[] getLicensableUnits() {

		// Four data units, each registered with version "0.0.0".
		ILicensableUnit[] lus = new ILicensableUnit[] { new LicensableUnit("com.quaterio.brp.odxdata", "0.0.0"), new LicensableUnit("com.quaterio.brp.otxdata", "0.0.0"),
				new LicensableUnit("com.quaterio.brp.edbdata", "0.0.0"), new LicensableUnit("com.quaterio.brp.navigationdata", "0.0.0") };

		return lus;
	}

	/**
	 * The force property exists only for the duration of the workbench restart call and is cleared
	 * as soon as that call returns. The isrestart flag is set in every case.
	 */
	public static void restart(boolean force) {

		if (force) {
			System.setProperty(FORCE_SHUTDOWN, Boolean.TRUE.toString());
		}
		ApplicationEditorAdvisor.isrestart = true;
		PlatformUI.getWorkbench().restart();
		System.clearProperty(FORCE_SHUTDOWN);

	}

	/**
	 * The same force-property bracketing as restart, but it closes the workbench without setting
	 * the restart flag.
	 */
	public static void shutdown(boolean force) {
		if (force) {
			System.setProperty(FORCE_SHUTDOWN, Boolean.TRUE.toString());
		}
		PlatformUI.getWorkbench().close();
		System.clearProperty(FORCE_SHUTDOWN);
	}

	/**
	 * Each call replaces vciConnThread with a new thread, which overwrites the shared VCI list
	 * when the query returns; start does not call this method.
	 */
	public static void connectVCI() {
		vciConnThread = new Thread(new Runnable() {

			@Override
			public void run() {
				long startVCI = System.currentTimeMillis();
				LOGGER.log(Level.FINE, "*****  Performance ***** - Connection VCI (background process) START: " + startVCI);
				// Passes null to the query and stores whatever list it returns, which getVci then
				// exposes.
				vci = VciConnectionHandler.INSTANCE.getAvailableVCIs(null);
				long endVCI = System.currentTimeMillis();
				LOGGER.log(Level.FINE, "*****  Performance ***** - Connection VCI (background process) END: " + endVCI);

				long totalTimeVCI = endVCI - startVCI;
				LOGGER.log(Level.FINE, "*****  Performance ***** - Connection VCI (background process) SUM: " + totalTimeVCI + "ms");
			}
		});
		vciConnThread.start();
	}

	public static void connectEDB() {
		edbThread = new Thread(new Runnable() {

			@Override
			public void run() {
				long startEDB = System.currentTimeMillis();
				LOGGER.log(Level.FINE, "*****  Performance ***** - Connection EDB (background process) START: " + startEDB);
				edbApi = EdbHandler.INSTANCE.init();
				long endEDB = System.currentTimeMillis();
				LOGGER.log(Level.FINE, "*****  Performance ***** - Connection EDB (background process) END: " + endEDB);
				long totalTime = endEDB - startEDB;
				LOGGER.log(Level.FINE, "*****  Performance ***** - Connection EDB (background process) SUM: " + totalTime + "ms");
			}
		});
		edbThread.start();
	}

	/**
	 * Referencing IDiagnosticAPI_BRP.INSTANCE triggers its interface initialisation on this
	 * background thread; the toString result is discarded.
	 */
	static void connectDiagnosticApi() {
		diagnosticApiThread = new Thread(new Runnable() {

			@Override
			public void run() {
				long startDiagAPI_BRP = System.currentTimeMillis();
				LOGGER.log(Level.FINE, "*****  Performance ***** - Init startDiagAPI_BRP (background process) START: " + startDiagAPI_BRP);
				IDiagnosticAPI_BRP.INSTANCE.toString();
				long endDiagAPI_BRP = System.currentTimeMillis();
				LOGGER.log(Level.FINE, "*****  Performance ***** - Init startDiagAPI_BRP (background process) END: " + endDiagAPI_BRP);
				long totalTime = endDiagAPI_BRP - startDiagAPI_BRP;
				LOGGER.log(Level.FINE, "*****  Performance ***** - Init startDiagAPI_BRP (background process) SUM: " + totalTime + "ms");
			}
		});
		diagnosticApiThread.start();
	}

	/**
	 * The flag is set before the service starts. If no handler instance exists yet, a new one is
	 * constructed and started.
	 */
	public static void startBusMonitorService() {
		busMonitorStarted = true;
		if (CANTracesHandler.INSTANCE == null) {
			new CANTracesHandler().startBusMonitorService();
		} else
			CANTracesHandler.INSTANCE.startBusMonitorService();

	}

	/**
	 * Dereferences CANTracesHandler.INSTANCE without a null check, so it expects a handler to
	 * exist from an earlier start.
	 */
	public static void stopBusMonitorService() {
		CANTracesHandler.INSTANCE.stopMonitor();
		busMonitorStarted = false;
	}

	/**
	 * Uses the first argument containing "canTraceEnabled" and returns the part after the first
	 * "=". For example, "-canTraceEnabled=on" gives "on", "canTraceEnabled=a=b" gives "a", and an
	 * argument with no "=" gives "".
	 */
	public static String getCanTraceValue() {
		String canTraceValue = "";
		for (String value : Platform.getCommandLineArgs()) {
			if (value.contains("canTraceEnabled") && value.length() > 1) {
				String[] parts = value.split("=");
				canTraceValue = parts.length > 1 ? parts[1] : "";
				break;
			}
		}
		return canTraceValue;
	}

	public static void calculateLoadingApplication(long loadingApplicationStart, long loadingApplicationEnd) {

	}

	/**
	 * An empty preference becomes 0. A non-numeric value throws NumberFormatException, which is
	 * not caught here and reaches the caller.
	 */
	public static void setMeasurementTimerValue() {
		String strTimerValue;
		try {
			strTimerValue = PreferencesManager.INSTANCE.getPreferenceStore().getString("MeasurementRate");
			if (strTimerValue.equals(""))
				strTimerValue = "0";
			measurementTimerValue = Integer.parseInt(strTimerValue);
		} catch (InvalidLoginException ex) {
			LOGGER.log(Level.WARNING, "Invalid login.", ex);
		}
	}

	private static long measurementTimerValue = 0;

	public static long getMeasurementTimerValue() {
		return measurementTimerValue;
	}

	/**
	 * Returns true as soon as a connection to a fixed public web URL succeeds and false on any
	 * IOException. No connect timeout is set, so the call waits for the default.
	 */
	public static boolean checkinternetConnectivity() {

		try {
			URL url = new URL("http://www.google.com");
			URLConnection connection = url.openConnection();
			connection.connect();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Each name from Constants.libFilesToBeRemoved is resolved under the working directory's lib
	 * folder. Absent files are skipped, and the result of delete is ignored.
	 */
	private void removeLibFiles() {
		for (String fileName : Constants.libFilesToBeRemoved) {
			final String filePath = System.getProperty("user.dir") + File.separator + "lib" + File.separator + fileName;

			File file = new File(filePath);
			if (file.exists()) {
				file.delete();
			}
		}
	}

	public static List<VCI> getVci() {
		return vci;
	}

	public static void setVci(List<VCI> vci) {
		DiagnosticApplication.vci = vci;
	}

	/**
	 * Looks only for the fixed .ini file name directly in the working directory.
	 */
	public boolean checkIfINIFileExists() {
		final String filePath = System.getProperty("user.dir") + File.separator + "BUDS2.ini";

		File file = new File(filePath);
		if (file.exists()) {
			return true;
		}

		return false;
	}

	/**
	 * True on the first regular file in ./workspace/ whose name ends with ".navigation", compared
	 * case-sensitively, and whose upper-cased name starts with the fixed prefix. A missing, empty
	 * or unreadable directory gives false.
	 */
	public boolean checkIfNavigationFileExists() {
		final File workspaceDirectory = new File("./workspace/");

		if (workspaceDirectory.exists() && workspaceDirectory.isDirectory()) {
			final File[] workspaceFiles = workspaceDirectory.listFiles();

			if (workspaceFiles != null && workspaceFiles.length > 0) {
				for (int i = 0; i < workspaceFiles.length; i++) {
					if (!workspaceFiles[i].isDirectory() && workspaceFiles[i].getName().endsWith(".navigation")) {

						if (workspaceFiles[i].getName().toUpperCase().startsWith("BRP")) {
							return true;
						}

					}
				}

				return false;
			}
		}
		return false;
	}

	/**
	 * Both tests use the upper-cased name, so "pc_data_enc.xml" matches while "data_enc.xml" does
	 * not.
	 */
	public boolean checkIfParamNCalibFileExists() {
		final File workspaceDirectory = new File("./workspace/");

		if (workspaceDirectory.exists() && workspaceDirectory.isDirectory()) {
			final File[] workspaceFiles = workspaceDirectory.listFiles();

			if (workspaceFiles != null && workspaceFiles.length > 0) {
				for (int i = 0; i < workspaceFiles.length; i++) {
					if (!workspaceFiles[i].isDirectory()) {

						if (workspaceFiles[i].getName().toUpperCase().endsWith("_ENC.XML")) {

							if (workspaceFiles[i].getName().toUpperCase().startsWith("PC")) {
								return true;
							}

						}
					}
				}

				return false;
			}
		}
		return false;
	}

	/**
	 * Requires a regular file in ./OTXData/ whose name starts with "DiagApi" and ends with ".ptx";
	 * both tests are case-sensitive.
	 */
	public boolean checkIfOTXFileExists() {

		final File otxDirectory = new File("./OTXData/");

		if (otxDirectory.exists() && otxDirectory.isDirectory()) {
			final File[] otxFiles = otxDirectory.listFiles();

			if (otxFiles != null && otxFiles.length > 0) {
				for (int i = 0; i < otxFiles.length; i++) {
					if (!otxFiles[i].isDirectory() && otxFiles[i].getName().endsWith(".ptx")) {

						if (otxFiles[i].getName().startsWith("DiagApi")) {
							return true;
						}

					}
				}

				return false;
			}
		}
		return false;
	}

	/**
	 * Any regular file ending with ".i2s" in ./ODXDataBin counts, whatever its name.
	 */
	public boolean checkIfODXFileExists() {

		// TODO need to check for specific naming convention for ODX
		final File oDxDirectory = new File("./ODXDataBin");

		if (oDxDirectory.exists() && oDxDirectory.isDirectory()) {
			final File[] odxFiles = oDxDirectory.listFiles();

			if (odxFiles != null && odxFiles.length > 0) {
				for (int i = 0; i < odxFiles.length; i++) {
					if (!odxFiles[i].isDirectory() && odxFiles[i].getName().endsWith(".i2s")) {

						return true;

					}
				}

				return false;
			}
		}
		return false;

	}

	/**
	 * Captures the file's modification time once, when constructed. compareTo is reversed so that
	 * Arrays.sort puts the newest file first: with t=200 and u=100 it returns -1, placing the 200
	 * entry before the 100 entry.
	 */
	class Pair implements Comparable {
		public long t;
		public File f;

		public Pair(File file) {
			f = file;
			t = file.lastModified();
		}

		public int compareTo(Object o) {
			long u = ((Pair) o).t;
			return t < u ? 1 : t == u ? 0 : -1;
		}
	}

	/**
	 * Keeps the ten newest log files and, separately, the ten newest lock files in ./logs/,
	 * deleting the rest. A missing directory returns at once.
	 */
	private void deleteOlderLogFiles() {
		String logFileExtension = ".log";
		String zipFileExtension = ".zip";
		String lckFileExtension = ".lck";
		String licenseFileStartsWith = "LicenseUpdate";
		File logFilesDirectory = new File("./logs/");
		File[] files = logFilesDirectory.listFiles();
		if (files == null) {
			return;
		}
		File[] logFileCandidates = new File[files.length];
		Integer logFileCount = 0;
		ArrayList<File> lckFiles = new ArrayList<File>();

		try {
			for (int i = 0; i < files.length; i++) {
				if (!files[i].isDirectory()) {

					if (!files[i].isDirectory()) {
						// ".log" may appear anywhere in the name, so "app.log.1" is a candidate.
						// Names containing ".lck", names ending with ".zip", the installer log and
						// license-update files are excluded.
						if (files[i].getName().contains(logFileExtension) && !files[i].getName().contains(lckFileExtension) && !files[i].getName().equals("BUDS2Installer.log")
								&& !files[i].getName().endsWith(zipFileExtension) && !files[i].getName().startsWith(licenseFileStartsWith)) {
							logFileCandidates[logFileCount] = files[i];
							logFileCount++;
						}
						// Lock files are collected independently of log candidates, so
						// "app.log.lck" joins only this list.
						if (files[i].getName().endsWith(lckFileExtension) && !files[i].getName().equals("BUDS2Installer.log") && !files[i].getName().endsWith(zipFileExtension)
								&& !files[i].getName().startsWith(licenseFileStartsWith)) {
							lckFiles.add(files[i]);
						}
					}

				}
			}

			// Pruning runs only above ten candidates. With 13 candidates, the sorted indices 10 to
			// 12, the three oldest files, are deleted.
			if (10 < logFileCount) {
				Pair pairs[] = new Pair[logFileCount];

				for (int i = 0; i < logFileCount; i++) {
					pairs[i] = new Pair(logFileCandidates[i]);
				}

				// Newest first, so everything after the first ten gets deleted
				Arrays.sort(pairs);
				for (int i = 0; i < files.length; i++) {
					files[i] = null;
				}

				File[] sortedLogFiles = new File[logFileCount];
				for (int i = 0; i < logFileCount; i++) {
					sortedLogFiles[i] = pairs[i].f;
				}

				for (int i = 0; i < pairs.length; i++) {
					pairs[i] = null;
				}

				for (int i = 10; i < logFileCount; i++) {
					sortedLogFiles[i].delete();
				}
			}

			// Applies the same rule to lock files: only the entries after the ten newest are
			// deleted.
			if (10 < lckFiles.size()) {
				Pair pairs[] = new Pair[lckFiles.size()];

				for (int i = 0; i < lckFiles.size(); i++) {
					pairs[i] = new Pair(lckFiles.get(i));
				}

				// Newest first, so everything after the first ten gets deleted
				Arrays.sort(pairs);

				File[] sortedLckFiles = new File[lckFiles.size()];
				for (int i = 0; i < lckFiles.size(); i++) {
					sortedLckFiles[i] = pairs[i].f;
				}

				for (int i = 10; i < lckFiles.size(); i++) {
					sortedLckFiles[i].delete();
				}
			}
		} catch (Exception exception) {

			LOGGER.log(Level.SEVERE, "Error while deleting log files.", exception.getMessage());
		}
	}

}
