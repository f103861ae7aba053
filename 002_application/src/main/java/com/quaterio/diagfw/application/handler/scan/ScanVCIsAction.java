/*
 * Ends the current diagnostic session and starts a new VCI and ECU scan. It returns to the home
 * perspective, stops background services, clears project data and dialogs, and queues view cleanup
 * on the UI thread. If the diagnostic backend is ready, it reuses an already known VCI or searches
 * for VCIs under a progress dialog, runs a ScanAction, and then either restores the earlier
 * navigation node or opens the summary page. Most of the state it reads and resets is held in
 * static fields of other classes.
 */
package com.quaterio.diagfw.application.handler.scan;

import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.diagfw.application.DiagnosticApplication;
import com.quaterio.diagfw.application.WindowAdvisor;
import com.quaterio.diagfw.application.commons.MeasurementUpdater;
import com.quaterio.diagfw.application.contribution.PossbleDTCs;
import com.quaterio.diagfw.application.contribution.VehicleInfoContribution;
import com.quaterio.diagfw.application.handler.DefaultEditorHandler;
import com.quaterio.diagfw.application.handler.EcmVciDisconnectionMessageHandler;
import com.quaterio.diagfw.application.handler.HomeHandler;
import com.quaterio.diagfw.application.handler.MessageDialogImpl;
import com.quaterio.diagfw.application.handler.PreferencesViewHandler;
import com.quaterio.diagfw.application.handler.VciConnectionHandler;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.TableView;
import com.quaterio.diagfw.application.view.graph.presets.GraphBuilder;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.diagnosticapi.otx.DiagnosticApiOtx;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.VirtualVCI;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * Class for scanning VCI and ECU.<br>
 * 
 */
public class ScanVCIsAction extends AbstractHandler {

	private static final Logger LOGGER = Logger.getLogger(ScanVCIsAction.class
			.getName());

	/**
	 * Shared instance created when the class loads. The handler keeps no per-call state in its own
	 * fields.
	 */
	public static ScanVCIsAction EINSTANCE = new ScanVCIsAction();

	/**
	 * Runs the whole rescan on the calling thread. It blocks on the progress dialog and on the
	 * final syncExec, and it always returns null.
	 */
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// The scan flag is set only if a ScanAction instance already exists; otherwise this step
		// is skipped.
		if(ScanAction.eInstance!=null)
		{
		ScanAction.eInstance.setIsScanning(true);
		}

		long timespanStartSwitch = System.currentTimeMillis();
		LOGGER.log(Level.FINE, "*****  Performance ***** - Switching to HomePerspective START: "
				+ timespanStartSwitch);
		// The last selected navigation node is read before the perspective switch, so it can be
		// restored after a scan that finds devices. An empty selection array would throw on the
		// next line.
		NavElement[] selectionOld = NavigationSelectionProvider.INSTANCE
				.getSelection();
		NavElement oldNavigationNode = selectionOld[selectionOld.length - 1];
		openHomePerspective();

		// stop bus monitor service
		if (DiagnosticApplication.busMonitorStarted) {
			DiagnosticApplication.stopBusMonitorService();
		}
		// Vehicle info and tester present are unbound before the project data they use is cleared.
		ScanVCIsActionUtilsBinding.eInstance
				.unbindVehicleInfoAndTesterPresent();

		clearProjectDataIfProjectNotEmpty();
		PossbleDTCs.clearAllData();
		// Close all BUDS2 files that are opened while reading or writing.
		closeAllBUDS2Files();
		// An empty string marks that no settings perspective is being tracked.
		DiagnosticApplication.trackSettingPerspectiveActiveId = "";
		// The graph dialog is closed only when a builder exists and reports itself open.
		if (GraphBuilder.EINSTANCE != null && GraphBuilder.isOpen) {
			GraphBuilder.EINSTANCE.getDialog().close();
		}
		/*
		 * Preferences dialog should be closed on VCI disconnect
		 */
		if (PreferencesViewHandler.prefDialog != null) {
			PreferencesViewHandler.prefDialog.close();
		}
		/*
		 * Open message dialog should be closed on VCI disconnect
		 */
		if (MessageDialogImpl.ENSTANCE != null) {
			Shell shell = MessageDialogImpl.ENSTANCE.getShell();
			if (shell != null) {
				shell.close();
			}
		}
		if (MeasurementUpdater.eInstance != null) {
			MeasurementUpdater.eInstance.shutdownUpdater();
		}

		// while closing the DefaultEditor This Perspective should get reset
		if (DefaultEditorHandler.customEditorInput != null) {

			// The editor input is cleared before all editors are closed, without saving.
			DefaultEditorHandler.customEditorInput = null;
			PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.getActivePage().closeAllEditors(false);

		}
		// The page is captured as final because the queued runnables below use it after execute
		// has moved on.
		final IWorkbenchPage page = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage();

		// When isNotReset is set, the views are hidden without resetting the
		// perspective; the flag is cleared afterwards in both cases
		if (!EcmVciDisconnectionMessageHandler.isNotReset) {
			// asyncExec only queues this work. isNotReset stays set until the runnable runs and
			// clears it.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					page.resetPerspective();
					page.hideView(page
							.findView("com.quaterio.diagfw.application.view.statistics"));
					page.hideView(page
							.findView("com.quaterio.diagfw.application.view.cdid"));
					page.hideView(page
							.findView("com.quaterio.diagfw.application.view.injectorcoefficient"));
					EcmVciDisconnectionMessageHandler.isNotReset = false;
				}
			});
		}
		else if (EcmVciDisconnectionMessageHandler.isNotReset) {
			// Unlike the reset branch, this one does not reset the layout and also hides the
			// topology view.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					page.hideView(page
							.findView("com.quaterio.diagfw.application.view.statistics"));
					page.hideView(page
							.findView("com.quaterio.diagfw.application.view.topology"));
					page.hideView(page
							.findView("com.quaterio.diagfw.application.view.cdid"));
					page.hideView(page
							.findView("com.quaterio.diagfw.application.view.injectorcoefficient"));
					EcmVciDisconnectionMessageHandler.isNotReset = false;
				}
			});
		}
		// Leftover mismatch entries are cleared only when the contribution and its collection both
		// exist.
		if ((VehicleInfoContribution.eINSTANCE != null && VehicleInfoContribution.eINSTANCE
				.getHandleMismatch() != null)
				&& (!VehicleInfoContribution.eINSTANCE.getHandleMismatch()
						.isEmpty())) {
			VehicleInfoContribution.eINSTANCE.getHandleMismatch().clear();
		}
		if (IDiagnosticAPI_BRP.INSTANCE != null
				&& !IDiagnosticAPI_BRP.mapOfNonTranslatedStrings.isEmpty()) {
			IDiagnosticAPI_BRP.mapOfNonTranslatedStrings.clear();
		}

		long timespanEndSwitch = System.currentTimeMillis();
		LOGGER.log(Level.FINE, "*****  Performance ***** - Switching to HomePerspective END: "
				+ timespanEndSwitch);
		// Elapsed switch time, for example start 1000 and end 1250 give 250ms.
		long sumSwitch = timespanEndSwitch - timespanStartSwitch;
		LOGGER.log(Level.FINE, "*****  Performance ***** - Switching to HomePerspective SUM: "
				+ sumSwitch + "ms");

		// Scanning needs both the EDB API and a loaded PTX. Otherwise the else branch reports that
		// and marks the device list empty.
		if (DiagnosticApplication.edbApi != null
				&& DiagnosticApiOtx.ptxLoadFlag) {

			// If there is already a VCI connected from previous run, no need to
			// connect again
			if ((DiagnosticApplication.getVci() != null && !DiagnosticApplication
					.getVci().isEmpty())) {

				// The first known VCI is reused and marked active. A failure is logged, and the
				// scan below still runs.
				try {
					((VCI) DiagnosticApplication.getVci().get(0))
							.setActive(true);
				} catch (Exception e) {
					LOGGER.log(LoggerUtils.ERROR,
							"ERROR in ScanVCIsAction-execute()");
				}
			}

			else {
				// A null parent shell is passed to the progress dialog.
				ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(
						null);

				try {
					// With fork true the search runs outside the UI thread, and with cancelable
					// false it cannot be cancelled. run returns only when the search finishes.
					progressMonitorDialog.run(true, false,
							new IRunnableWithProgress() {

								@Override
								public void run(IProgressMonitor monitor)
										throws InvocationTargetException,
										InterruptedException {
									// Two work units are declared. One is reported before the
									// search and one after it, so the bar shows half done while
									// VCIs are searched.
									monitor.beginTask(
											Messages.get().startScanVciMessage,
											2);
									monitor.worked(1);
									long timespanStartVciConnection = System
											.currentTimeMillis();
									LOGGER.log(
											Level.FINE,
											"*****  Performance ***** - Connection to VCI START: "
													+ timespanStartVciConnection);
									// The search result replaces the application's VCI list, which
									// the ScanAction below reads.
									List<VCI> vcis = VciConnectionHandler.INSTANCE
											.getAvailableVCIs(null);
									DiagnosticApplication.setVci(vcis);
									long timespanEndVciConnection = System
											.currentTimeMillis();
									LOGGER.log(
											Level.FINE,
											"*****  Performance ***** - Connection to VCI END: "
													+ timespanEndVciConnection);
									long sumVCIconnection = timespanEndVciConnection
											- timespanStartVciConnection;
									LOGGER.log(Level.FINE,
											"*****  Performance ***** -  Connection to VCI SUM: "
													+ sumVCIconnection + "ms");
									monitor.worked(1);
								}
							});
				} catch (Exception e) {
					// A failed search is only logged. The scan still runs with whatever VCI list
					// is set.
					LOGGER.log(LoggerUtils.ERROR,
							"ERROR in ScanVCIsAction-execute() while searching VCIs", e);
				}

			}

			ScanAction scan = new ScanAction(DiagnosticApplication.getVci());
			scan.executeScan();
			// The disconnected flag is cleared only after executeScan returns.
			EcmVciDisconnectionMessageHandler.setVCIDisconnectedFlag(false);
			// syncExec waits until the UI thread has chosen where to navigate.
			Display.getDefault().syncExec(new Runnable() {

				@Override
				public void run() {
					// The old node is restored only when devices were found and the health flag is
					// not the string "true". In every other case the summary page is shown.
					if (!ProjectHandler.INSTANCE.getProject().getAllDevices()
							.isEmpty() && !IDiagnosticAPI_BRP.INSTANCE
							.getIsAtLeastOneHealth().equals("true")) {
						if ((NavigationSelectionProvider.INSTANCE != null)
								&& (oldNavigationNode != null)) {
							NavigationSelectionProvider.INSTANCE
									.setSelection(oldNavigationNode);
						}
					} else {
						WindowAdvisor.instance.redirectToSummarypage();
					}
				}
			});
			TableView.imBusy(false);

		} else {
			if (WindowAdvisor.instance != null) {
				WindowAdvisor.instance.ifEdbIsNotAvailableOrPTXNotLoaded();
			}
			// Flags an empty device list when no scan could run.
			DiagnosticApiOtx.isEmptyDevice = true;
		}
		return null;
	}

	/**
	 * Removes every VirtualVCI from the project, unloads the EMF resource that holds its delegate,
	 * and drops its globalMap entry keyed by the VCI type.
	 */
	private void closeAllBUDS2Files() {

		// Thread.run() executes the runnable on the calling thread, so all virtual VCIs are
		// removed before execute continues.
		new Thread(new Runnable() {

			@Override
			public void run() {

				Project project = ProjectHandler.INSTANCE
						.getProject();
				VCI activeVCI = null;

				if (project != null) {
					// The loop walks a copy, so removing VCIs from project.getVcis() does not
					// affect the iteration.
					CopyOnWriteArrayList<VCI> myListOfVCI = new CopyOnWriteArrayList<VCI>();
					myListOfVCI.addAll(project.getVcis());
					for (Iterator<VCI> iterator = myListOfVCI.iterator(); iterator
							.hasNext();) {
						activeVCI = (VCI) iterator.next();
						if (activeVCI instanceof VirtualVCI && activeVCI != null) {

							project.getVcis().remove(activeVCI);

							Resource eResource = ((VirtualVCI) activeVCI)
									.getDelegate().eResource();
							// A delegate that is not held in a resource is skipped. Otherwise the
							// resource is unloaded and then removed from its resource set.
							if (eResource != null) {
								eResource.unload();
								eResource.getResourceSet().getResources()
										.remove(eResource);
							}

							ProjectHandler.INSTANCE.globalMap
									.remove(activeVCI.getType());
						}
					}
				}
			}
		}).run();

	}

	/**
	 * Method to show Home perspective
	 */

	public void openHomePerspective() {
		try {
			// A null event is passed to HomeHandler. Failures are logged only at FINEST, and the
			// rescan continues.
			HomeHandler.getInstance().execute(null);
		} catch (ExecutionException e) {
			LOGGER.log(Level.FINEST,
					"Error while redirecting to home perspective", e);
		}
	}

	/**
	 * This mehtod is used to clear the Project Data/Model only if data present
	 * in Project
	 */
	void clearProjectDataIfProjectNotEmpty() {
		// Project data is cleared only when at least one device exists.
		if (!ProjectHandler.INSTANCE.getProject().getAllDevices().isEmpty()) {
			ProjectHandler.INSTANCE.clearData();
		}

	}

}
