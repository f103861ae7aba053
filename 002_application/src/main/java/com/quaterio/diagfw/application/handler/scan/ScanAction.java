/*
 * Runs a vehicle scan inside a cancellable JFace progress dialog and then pushes the results into
 * the workbench UI. executeScan writes a marker file to the temp directory, registers a diagnostic
 * listener and starts a runnable on a worker thread. That runnable either removes stale VCIs or
 * closes the communication channels, reads VCI data, starts background reader threads and waits on
 * them through finalizeThreads, then binds the results. Its finally block runs the post-scan chain
 * whether or not reading failed. Cancellation reaches the chain as an OperationCanceledException
 * thrown by checkIfOperationIsCanceled, and the isScanning flag keeps a second executeScan call
 * from starting while one is running.
 */
package com.quaterio.diagfw.application.handler.scan;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.brp.navigation.OtxSequence;
import com.quaterio.diagfw.application.ApplicationEditorAdvisor;
import com.quaterio.diagfw.application.DiagnosticApplication;
import com.quaterio.diagfw.application.WindowAdvisor;
import com.quaterio.diagfw.application.commons.FlashFileManager;
import com.quaterio.diagfw.application.contribution.VciStatusContribution;
import com.quaterio.diagfw.application.contribution.VehicleInfoContribution;
import com.quaterio.diagfw.application.handler.EcmVciDisconnectionMessageHandler;
import com.quaterio.diagfw.application.handler.TesterPresent;
import com.quaterio.diagfw.application.handler.TesterPresentHandler;
import com.quaterio.diagfw.application.handler.VciConnectionHandler;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.DiagnosticResponder;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.KeysView;
import com.quaterio.diagfw.application.view.ProjectManagementView;
import com.quaterio.diagfw.application.view.VCIConnectionView;
import org.eclipse.ui.databinding.typed.WorkbenchProperties;
import com.quaterio.diagfw.application.view.topology.DeviceNodeEditPart;
import com.quaterio.diagfw.application.view.topology.TopologyView;
import com.quaterio.diagfw.application.view.utils.NavigationElement;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import com.quaterio.diagfw.diagnosticapi.IDiagnosticAPI;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ScanAction {

	static final Logger LOGGER = Logger.getLogger(ScanAction.class.getName());

	/**
	 * Holds the most recently constructed instance, because both constructors assign it.
	 */
	public static ScanAction eInstance = null;

	/**
	 * Stores the VCIs to scan */
	List<VCI> vcis = null;

	/**
	 * Set to true when a TaskException reports that the VCI is used by another application, and
	 * reset to false once the UI binding step completes.
	 */
	public static boolean isMessageShown = false;

	/**
	 * Threads started during the scan */
	List<Thread> threadList = new ArrayList<Thread>();

	/**
	 * Combined with tempBuds2File into the path of the scan marker file, which exists only while a
	 * scan runs.
	 */
	private static final String tempdir = System.getProperty("java.io.tmpdir");

	private static final String tempBuds2File = "buds2_scan.info";

	private Map<NavigationElement, Boolean> mapHandleMismatch = null;

	/**
	 * Reset to false in the outer finally block at the end of every scan that actually ran.
	 */
	public static boolean isRefreshRequired = false;

	/**
	 * Set to true only when the try block of the runnable reaches the end of the UI binding step.
	 */
	public static boolean isVehicleTabActivationRequired = false;

	/**
	 * @param inputVcis
	 * 		 the list of VCIs to scan
	 */
	public ScanAction(List<VCI> inputVcis) {
		// The list is stored by reference through setVcis, so later changes by the caller are
		// visible to the scan.
		eInstance = this;
		setVcis(inputVcis);
	}

	/**
	 * Lets the total application uptime be logged once, by the first scan whose finally chain
	 * reaches the end.
	 */
	public static boolean isFirstTime = true;

	/**
	 * Boolean which indicates if scan operation is currently running
	 */
	private boolean isScanning = false;


	String vciConnectMessage = "";
	

	public ScanAction() {
		eInstance = this;
	}

	/**
	 * Drives the whole scan and must be called on the SWT UI thread, because the dialog below is
	 * parented on Display.getCurrent(), which is null on other threads.
	 */
	public void executeScan() {

		// Start time used both for loading statistics and for the total scan time stored in
		// appInfo.
		long startScan = System.currentTimeMillis();
		DiagnosticApplication.calculateLoadingApplication(0, startScan);
		LOGGER.log(Level.FINE,
				"*****  Performance ***** - Scanning START: " + startScan);

		// Re-entrancy guard: while a scan runs, a second call skips straight to the final log
		// line.
		if (!isScanInProgress()) {
			File file = new File(tempdir + File.separator + tempBuds2File);

			//register the com listener here
			//in diagnostic API
			IDiagnosticAPI_BRP.INSTANCE.clearDiagnosticListener();
			IDiagnosticAPI_BRP.INSTANCE
			.addDiagnosticListener(new DiagnosticResponder());
			// The numeric authorization level is turned into a String by concatenating it with an
			// empty string.
			IDiagnosticAPI.INSTANCE.setAuthLevel(ApplicationEditorAdvisor.authorizationLevel+"");

			// Write a file marking that a scan is in progress

			PrintWriter pw = null;
			FileWriter fw = null;
			try {
				// Only the file's existence matters as the in-progress marker; the outer finally
				// block deletes it however the scan ends.
				fw = new FileWriter(file);
				pw = new PrintWriter(fw);
				pw.write("true");
			} catch (IOException io) {
				LOGGER.log(LoggerUtils.ERROR, "Error while writing file...", io);
			} finally {
				if (fw != null) {
					try {
						fw.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (pw != null) {
					pw.close();
				}

			}

			// Set before the dialog opens, so a call that arrives while the dialog runs is
			// rejected by the guard above.
			setIsScanning(true);
			//Close all the reports that are opened
			ProjectManagementView.closeReport();
            // The dialog runs the runnable with fork set to true, so the UI event loop keeps
            // running, and the syncExec calls inside the runnable can complete while the worker
            // thread waits.
            ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(
							Display.getCurrent().getActiveShell());
			IRunnableWithProgress runnable = new IRunnableWithProgress() {

				public void run(IProgressMonitor progressMonitor)
						throws InvocationTargetException, InterruptedException {
					// With no VCIs given, the project's VCIs are removed (4 task units); otherwise
					// all communication channels are closed first (3 task units).
					if (vcis == null || vcis.isEmpty()) {
						progressMonitor.beginTask("", 4);
						checkIfOperationIsCanceled(progressMonitor);
						checkIfVCIDisconnectedAndRemove(vcis);
						checkIfOperationIsCanceled(progressMonitor);
					} else {
						// close all communication channels
						progressMonitor.beginTask("", 3);
						VciConnectionHandler.INSTANCE.closeAllComChannels();
						checkIfOperationIsCanceled(progressMonitor);
					}
					try {
						checkIfOperationIsCanceled(progressMonitor);

						//reading vci data
						ReadVCIData.eInstance.readVCI(progressMonitor, vcis);

						checkIfOperationIsCanceled(progressMonitor);

						// Each reader thread is appended and then started through the last index,
						// so the list order matches the start order.
						threadList.add(ScanVCIsActionUtil.eInstance
								.readImmobilizerStatus());
						threadList.get(threadList.size() - 1).start();

						threadList.add(ScanVCIsActionUtil.eInstance
								.readLP3Raw());
						threadList.get(threadList.size() - 1).start();
						
						threadList.add(ScanVCIsActionUtil.eInstance
								.readLimpHomeRecord());
						threadList.get(threadList.size() - 1).start();
						
						threadList.add(ScanVCIsActionUtil.eInstance
								.readPossibleDTCRecord());
						threadList.get(threadList.size() - 1).start();
						
						//Thread for reading CDID
						threadList.add(ReadVCIData.eInstance.cdidThread);
						checkIfOperationIsCanceled(progressMonitor);

						// Blocks until every listed thread has ended, polling every 250 ms, and
						// throws as soon as the user cancels.
						finalizeThreads(progressMonitor);
						checkIfOperationIsCanceled(progressMonitor);

						checkIfOperationIsCanceled(progressMonitor);

						// Bind the information obtained from VCI to the UI
						// elements on the Workbench


						long bindToolbarStart = System.currentTimeMillis();
						LOGGER.log(Level.FINE,
								"*****  Performance ***** - bind toolbar START: "
										+ bindToolbarStart);

						ScanVCIsActionUtilsBinding.eInstance
						.bindVehicleModelVinAndTesterPresent();

						long bindToolbar = System.currentTimeMillis();
						LOGGER.log(Level.FINE,
								"*****  Performance ***** - bind toolbar END: "
										+ bindToolbar);

						LOGGER.log(Level.FINE,
								"*****  Performance ***** - bind toolbar SUM: "
										+ (bindToolbar - bindToolbarStart)
										+ "ms");


						isMessageShown=false;
						isVehicleTabActivationRequired=true;
						// A successful read clears the in-use flag of every VCI that was passed
						// in.
						if (vcis != null) {
							for (VCI vci : vcis) {
								vci.setVciUsed(false);
							}
						}
						vciConnectMessage = "";
						EcmVciDisconnectionMessageHandler.EINSTANCE.resourcesClearedByFileClosure=false;
					} catch (TaskException e) {
						// The exception message picks the case:
						// "LLAlreadyUsedInAnotherApplication" marks every VCI as used and sets the
						// message shown after the dialog closes, while "Variable not initialized"
						// empties the project's VCIs and resets the topology model and VCI status
						// text.
						if (e.getMessage().contains(
						"LLAlreadyUsedInAnotherApplication")) {
							isMessageShown = true;
							
							for (VCI vci : vcis) {
								vci.setVciUsed(true);
							}
							vciConnectMessage = Messages.get().NoCommunicationWithVCI;
						}
						if (e.getMessage().contains
								("Variable not initialized")) {
							ProjectHandler.INSTANCE.getProject().getVcis().clear();
							TopologyView
							.getGraphicalViewer()
							.getContents()
							.setModel(ProjectHandler.INSTANCE.getProject());
							VciStatusContribution.INSTANCE.updateVCIText(null);
						}
						LOGGER.log(Level.FINEST,
								Messages.get().diagApiInitializationFailed, e);
					} catch(RuntimeException re){
						LOGGER.log(Level.SEVERE, re.getMessage());
					} finally {
						// Runs on the worker thread, which is why shownErrorMessageForRMI opens
						// its dialog through syncExec.
						shownErrorMessageForRMI();
						threadList.add(ReadVCIData.eInstance.cdidThread);
						// Throws OperationCanceledException if the monitor was cancelled, which
						// skips the rest of this finally block and ends run with that exception.
						finalizeThreads(progressMonitor);

						long createCurrentKeyStart = System.currentTimeMillis();
						try {
							// Custom records are created before the current key is built; an
							// exception from either one is logged at FINE level and the chain
							// continues.
							handleVCMCustomRecords();
							LOGGER.log(Level.FINE,"*****  Performance ***** - create current key START: "+createCurrentKeyStart);
							ScanVCIsActionUtil.eInstance.createCurrentKey();
							long createCurrentKeyStop = System.currentTimeMillis();
							LOGGER.log(Level.FINE, "*****  Performance ***** - create current key END: " + createCurrentKeyStop);
							LOGGER.log(Level.FINE, "*****  Performance ***** - create current key SUM: "+(createCurrentKeyStop - createCurrentKeyStart) + "ms");
						} catch (Exception e) {
							LOGGER.log(Level.FINE, "Exception : "+e.getMessage());
						}
						long enableDisableAntiTheftButtonStart = System.currentTimeMillis();
						LOGGER.log(Level.FINE, "*****  Performance ***** - Enable Anti-Theft button START: " + enableDisableAntiTheftButtonStart);
						// The view update is posted asynchronously because this code runs off the
						// UI thread, and KeysView.instance is checked for null first.
						if (KeysView.instance != null) {
							Display.getDefault().asyncExec(new Runnable() {
								@Override
								public void run() {
									KeysView.instance.enableDisableAntiThefButton();
								}
							});
						}
						//Enabling AntiTheft button end
						long enableDisableAntiTheftButtonStop = System.currentTimeMillis();
						LOGGER.log(Level.FINE,"*****  Performance ***** - Enable Anti-Theft button END: " + enableDisableAntiTheftButtonStop);
						// This SUM is measured from createCurrentKeyStart, so it also includes the
						// time spent creating the key.
						LOGGER.log(Level.FINE,"*****  Performance ***** - Enable Anti-Theft button SUM: "+(enableDisableAntiTheftButtonStop - (createCurrentKeyStart)) + "ms");

						long endScan = System.currentTimeMillis();
						LOGGER.log(Level.FINE,"*****  Performance ***** - Scanning END: " + endScan);
						long totalTime = endScan - startScan;
						LOGGER.log(Level.FINE,"*****  Performance ***** - Scanning SUM: " + totalTime + "ms");
						if (WindowAdvisor.instance.appInfo != null) {
							WindowAdvisor.instance.appInfo.setScanTime(totalTime);
						}

						// The whole body runs inside syncExec, so the OTX sequences execute on the
						// UI thread while this background thread only waits and logs the timing.
						Thread otxSeqReadThread = new Thread(new Runnable(){
							@Override
							public void run() {
								long startRead = System.currentTimeMillis();
								LOGGER.log(Level.FINE,"*****  Performance ***** - Reading OTX sequneces for Settings page (background process) START: " + startRead);
								Display.getDefault().syncExec( new Runnable() {
									public void run() {
										NavElement navElement = NavigationSelectionProvider.INSTANCE.findNavElementById(
												"com.quaterio.diagfw.application.view.initialization");
										if(navElement != null) {
											EList<NavElement> settingsPageSequences = navElement.getChildren();
											for (NavElement settingsPageSequence : settingsPageSequences) {
												// A child is run only if it is an OtxSequence whose
												// filter is non-null and valid and whose state OTX
												// id is non-empty; its single return value is
												// written to all project devices.
												if (settingsPageSequence instanceof OtxSequence
														&& settingsPageSequence.getFilter() != null          
														&& settingsPageSequence.getFilter().isValid()) {
													String OTXToRun = ((OtxSequence)settingsPageSequence).getStateOtxId();
													if(OTXToRun != null && !OTXToRun.equals("")) {
														if (IDiagnosticAPI.INSTANCE != null) {
															try {
																IDiagnosticAPI_BRP.INSTANCE.readParameterMapFromOTXAndUpdateModelWithSingleReturnValue(
																		OTXToRun,ProjectHandler.INSTANCE.getProject().getAllDevices(), null);
															} catch (InterpretationFailures interExe) {
																LOGGER .log(LoggerUtils.ERROR, "ERROR - executing OTX sequence for reading single value", interExe);
															} catch (TaskException taskExe) {
																LOGGER.log(LoggerUtils.ERROR, "ERROR - executing OTX sequence for reading single value", taskExe);
															}
														}
													}
												}
											}
										}
									}
								});
								long endRead = System.currentTimeMillis();
								LOGGER.log(Level.FINE,"*****  Performance ***** - Reading OTX sequneces for Settings page (background process) END: " + endRead);
								long totalTime = endRead - startRead;
								LOGGER.log(Level.FINE,"*****  Performance ***** - Reading OTX sequneces for Settings page (background process) SUM: " + totalTime + "ms");
							}
						});
						otxSeqReadThread.start();
						// Mismatch handling, the health flag and binding run directly on the
						// worker thread, before the helper thread below joins the contribution's
						// job.
						if (VehicleInfoContribution.eINSTANCE != null) {
							VehicleInfoContribution.eINSTANCE.handleMismatch();
							VehicleInfoContribution.eINSTANCE.SetIsAtLeastOneHealth();
							VehicleInfoContribution.eINSTANCE.bind();
						}

						Thread handleMismatchThread = new Thread(new Runnable() {

							@Override
							public void run() {
								try {
									VehicleInfoContribution.eINSTANCE.job.join();
								} catch (InterruptedException e) {
									LOGGER.log(Level.SEVERE,
											"Error in joining battery voltage thread");
								}
							}
						});
						handleMismatchThread.start();

						handleMismatchThread.join();

						// Waits at most 250 ms here; the polling loop below waits for the OTX
						// thread to finish completely.
						otxSeqReadThread.join(250);

						// The checklist thread is started but is not part of the wait loop below,
						// so it may still run while the remaining steps and the report thread
						// proceed.
						Thread handleChecklist = new Thread(new Runnable() {
							@Override
							public void run() {
								IDiagnosticAPI_BRP.INSTANCE.readDetectChecklist(ProjectHandler.INSTANCE.getProject().getAllDevices());
								IDiagnosticAPI_BRP.INSTANCE.setIsAtLeastOneChecklist();
							}
						});

						handleChecklist.start();
						
						FlashFileManager.INSTANCE.setMandatoryFWStateForECUS();
						
						// Refreshes every device edit part in the topology view on the UI thread,
						// with a null check on the viewer's device list.
						Thread refreshUIThread = new Thread(new Runnable() {
							@Override
							public void run() {
								long startEDB = System.currentTimeMillis();
								LOGGER.log(Level.FINE,"*****  Performance ***** - Refresh Topology UI (background process) START: " + startEDB);
								Display.getDefault().syncExec(new Runnable() {
									@Override
									public void run() {
										if (TopologyView.getDeivcesFromViewer() != null) {
											for (DeviceNodeEditPart deviceNodeEditPart : TopologyView.getDeivcesFromViewer()) {
												deviceNodeEditPart.refresh();
												deviceNodeEditPart.refreshVisuals();
												deviceNodeEditPart.refreshDevicePart();
											}
										}

									}

								});
								long endEDB = System.currentTimeMillis();
								LOGGER.log(Level.FINE,"*****  Performance ***** - Refresh Topology UI (background process) END: " + endEDB);
								long totalTime = endEDB - startEDB;
								LOGGER.log(Level.FINE,"*****  Performance ***** - Refresh Topology UI (background process) SUM: " + totalTime + "ms");
							}

						});
						refreshUIThread.start();

						// Polls every 250 ms until the refresh, OTX and mismatch threads have all
						// ended; an interruption is logged and polling continues.
						while (refreshUIThread.isAlive() || otxSeqReadThread.isAlive() || handleMismatchThread.isAlive()) {
							try {
								Thread.sleep(250);
							} catch (InterruptedException e) {
								LOGGER.log(Level.WARNING,"*****  Error while refreshing topology UI: " + e);
							}
						}

						try {
							// Runs only after the topology refresh has finished; an OTX or task
							// failure is printed and does not stop the scan.
							IDiagnosticAPI_BRP.INSTANCE.readEcuForKeystring("getECUForKeys",ProjectHandler.INSTANCE.getProject().getAllDevices(), null);
						} catch (InterpretationFailures | TaskException e) {
							e.printStackTrace();
						}						

						//Calculate total Application UP TIME
						if (isFirstTime) {
							long end = System.currentTimeMillis();
							LOGGER.log(Level.FINE,"*****  Performance ***** - Application END: " + end);
							long totalApplicationUpTime = (end - DiagnosticApplication.start);
							LOGGER.log(Level.FINE,"*****  Performance ***** - Application SUM: " + totalApplicationUpTime + "ms");
							isFirstTime = false;
						}
					} 
					// The report thread starts only when the project has devices and a current key
					// exists.
					progressMonitor.done();
					// Run for reporting

					if (!ProjectHandler.INSTANCE.getProject().getAllDevices().isEmpty() && ProjectHandler.getCurrentkey()!=null) {
						ReportManagerUtils.eInstance.runThreadForReportManager();
					}
				}  
			};

			try {
				Cursor busyCursor = Display.getDefault().getSystemCursor(SWT.CURSOR_WAIT);
				// Blocks the UI thread until the runnable returns; both fork and cancelable are
				// true.
				progressMonitorDialog.run(true, true, runnable);
				if(Display.getDefault().getActiveShell() != null) {
					Display.getDefault().getActiveShell().setCursor(busyCursor);
				}
                // These steps run on the UI thread after the dialog has closed, which is why the
                // Racer and BRPPL dialogs can be opened directly.
                VCIConnectionView.setSuccessMessage(vciConnectMessage);
                refreshProjectManagementView();
                shownErrorMsgForBRPPL();
				shownErrorMessageForRacer();
			} catch (InvocationTargetException e) {
				LOGGER.log(LoggerUtils.ERROR, "Error scanning VCIs", e);
			} catch (InterruptedException e) {
				LOGGER.log(Level.FINEST, "Scanning interrupted", e);
				// An interrupted scan discards all loaded project data.
				ProjectHandler.INSTANCE.clearData();
			} catch(Exception e){
				LOGGER.log(Level.FINEST, "Exception: ", e.getMessage());
			} finally {
				// Runs for every scan that started, including failed and cancelled ones, and
				// clears isScanning as its last step.
				if (file.exists()) {
					file.delete();
				}

				IDiagnosticAPI_BRP.INSTANCE.setCDIDRawVariable();
				isRefreshRequired = false;
				
				// The health flag is a String compared with "true"; the redirect also needs at
				// least one device in the project.
				if (IDiagnosticAPI_BRP.INSTANCE.getIsAtLeastOneHealth().equals("true")
						&& !ProjectHandler.INSTANCE.getProject().getAllDevices().isEmpty()) {
					WindowAdvisor.instance.redirectToSummarypage();
				}
				
				setIsScanning(false);
			}
		}
		// Logged on every call, including calls rejected by the in-progress guard.
		LOGGER.log(
				Level.FINEST,
				"*****  Performance ***** - Real Loading Application TOTAL: "
						+ DiagnosticApplication.loadingApplicationDuration
						+ "ms");
	}

	/**
	 * Looks up the project management view by its id on the active page and refreshes it only if
	 * it has the expected type.
	 */
	private void refreshProjectManagementView() {
		IWorkbenchPage page = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage();
		if (page != null) {
			IViewPart view = page
					.findView("com.quaterio.diagfw.application.view.projectmanagement"); //$NON-NLS-1$
			if (view instanceof ProjectManagementView) {
				((ProjectManagementView) view).refresh();
			}
		}

	}

	/**
	 * Builds a comma-separated list of "productLine deviceName" entries from the Racer device list
	 * and shows it in an error dialog. Device "DPS" maps to "ATV"; for any other device,
	 * characters 3 to 4 of the ECU variant name are the key into brpProductLine, so "ABC12XYZ"
	 * looks up "12". A missing mapping leaves evName null, and concatenation renders it as "null".
	 * Afterwards the list is replaced with an empty one.
	 */
	private void shownErrorMessageForRacer() {
		if (!AfterScanECUManager.eInstance.deviceListRacer.isEmpty()) {
			String productName = null;
			String evName = null;
			StringBuffer sb = new StringBuffer();
			for (Device device : AfterScanECUManager.eInstance.deviceListRacer) {

				if(sb!=null && !sb.toString().isEmpty()){
					sb.append(", ");
				}
				if(device!=null && device.getDeviceName().equals("DPS")){
					evName = "ATV";
				}else{
					evName = ReadVCIData.eInstance.brpProductLine.get(device.getEcuVariantName().substring(3, 5));
				}

				productName = evName + " " + device.getDeviceName();

				sb.append(productName);
			}
			String devices = sb.toString();
			sb.setLength(0);
			MessageDialog.openError(
					Display.getCurrent().getActiveShell(),
					Messages.get().dialogTitleError,
					Messages.get().brpProductLinePrivilegesErrorMessage + " "
							+ devices);
			AfterScanECUManager.eInstance.deviceListRacer = new ArrayList<Device>();
		}
	}
	
	/**
	 * Same list format as the Racer message, but when brpProductLine has no entry the full ECU
	 * variant name is used as the prefix. It is called from the worker thread, so the dialog and
	 * the reset of the RMI list both run inside syncExec.
	 */
	private void shownErrorMessageForRMI() {
		if (!AfterScanECUManager.eInstance.deviceListRMI.isEmpty()) {
			String productName = null;
			String evName = null;
			StringBuffer sb = new StringBuffer();
			for (Device device : AfterScanECUManager.eInstance.deviceListRMI) {

				if(sb!=null && !sb.toString().isEmpty()){
					sb.append(", ");
				}
				if(device!=null && device.getDeviceName().equals("DPS")){
					evName = "ATV";
				}else{
					evName = ReadVCIData.eInstance.brpProductLine.get(device.getEcuVariantName().substring(3, 5));
				}

				if(evName == null){
					productName = device.getEcuVariantName()+" "+device.getDeviceName();
				}else{
					productName = evName + " " + device.getDeviceName();
				}


				sb.append(productName);
			}
			final String devices = sb.toString();
			sb.setLength(0);
			Display.getDefault().syncExec( new Runnable() {
				public void run() {

					MessageDialog.openError(
							Display.getCurrent().getActiveShell(),
							Messages.get().dialogTitleError,
							Messages.get().brpProductLinePrivilegesErrorMessage + " "
									+ devices);
					AfterScanECUManager.eInstance.deviceListRMI = new ArrayList<Device>();
				}
			});
			
		}
	}
	
	/**
	 * Reports the static unauthorizedDevice list from ReadVCIData in the same "productLine
	 * deviceName" format. Here the device list is appended to the message text without a
	 * separating space. The static list is then replaced with an empty one.
	 */
	private void shownErrorMsgForBRPPL() {
		if (!ReadVCIData.unauthorizedDevice.isEmpty()) {
			String productName = null;
			String evName = null;
			StringBuffer sb = new StringBuffer();
			for (Device device : ReadVCIData.unauthorizedDevice) {

				if(sb!=null && !sb.toString().isEmpty()){
					sb.append(", ");
				}
				if(device!=null && device.getDeviceName().equals("DPS")){
					evName = "ATV";
				}else{
					evName = ReadVCIData.eInstance.brpProductLine.get(device.getEcuVariantName().substring(3, 5));
				}
				
				productName = evName + " " + device.getDeviceName();

				sb.append(productName);
			}
			String devices = sb.toString();
			sb.setLength(0);
			MessageDialog.openError(
					Display.getDefault().getActiveShell(),
					Messages.get().dialogTitleError,
					Messages.get().brpProductLinePrivilegesErrorMessage + devices);
			ReadVCIData.unauthorizedDevice = new ArrayList<Device>();
		}

	}
	/**
	 * Waits for every thread in threadList to finish. Checks the cancel
	 * monitor signal every 250ms.
	 *
	 * @param progressMonitor
	 */
	void finalizeThreads(final IProgressMonitor progressMonitor) {
		// Threads are awaited one after another, so the total wait is set by the slowest thread;
		// null entries and already finished threads pass immediately.
		for (Thread thread : threadList) {
			if (thread != null) {
				// An interrupted sleep is only logged, and polling continues until the thread has
				// ended.
				while (thread.isAlive()) {
					try {
						checkIfOperationIsCanceled(progressMonitor);
						Thread.sleep(250);
					} catch (InterruptedException e) {
						LOGGER.log(Level.FINER,
								"Interuption while sleeping thread.", e);
					}
				}
			}
		}
	}

	/**
	 * Test monitor cancel state and throw OperationCanceledException if cancel was
	 * requested.
	 *
	 * @param monitor
	 *            of the running process.
	 */
	void checkIfOperationIsCanceled(final IProgressMonitor monitor) {
		// Loaded project data is cleared before the unchecked exception is thrown, so a cancelled
		// scan leaves no partial device data.
		if (monitor.isCanceled()) {
			if(!ProjectHandler.INSTANCE.getProject().getAllDevices().isEmpty()){
				ProjectHandler.INSTANCE.clearData();
			}
			throw new OperationCanceledException();
		}
	}

	/**
	 * @return true -if a scan is in progress
	 */
	public boolean isScanInProgress() {
		return isScanning;
	}

	void setIsScanning(boolean input) {
		this.isScanning = input;
	}

	public List<VCI> getVcis() {
		return vcis;
	}

	public void setVcis(List<VCI> vcis) {
		this.vcis = vcis;
	}

	/**
	 * Acts only when the given list is null or empty: it unbinds tester present, clears device
	 * data if any is loaded, and deactivates and removes every VCI of the project.
	 */
	void checkIfVCIDisconnectedAndRemove(final List<VCI> availableVCIs) {
		if (availableVCIs == null || availableVCIs.isEmpty()) {
			//unbind the observer for tester present
			TesterPresentHandler.EINSTANCE.unbind();
			//unbind tester present
			TesterPresent.EINSTANCE.unbind();
			// The project's VCIs are copied into a CopyOnWriteArrayList so that removing them from
			// the project list does not disturb this iterator.
			final List<VCI> myListOfVCI = new CopyOnWriteArrayList<VCI>();
			Project project = ProjectHandler.INSTANCE.getProject();
			if(project!=null){
				EList<VCI> vcis = project.getVcis();
				if (vcis == null || vcis.isEmpty()) {
					return;
				} else {
					myListOfVCI.addAll(vcis);

					for (Iterator<VCI> iterator = myListOfVCI.iterator(); iterator
							.hasNext();) {
						VCI activeVCI = iterator.next();
						if (activeVCI instanceof VCI && activeVCI != null) {
							//clear the data in data base - if a device is loaded
							if(!project.getAllDevices().isEmpty()){
								ProjectHandler.INSTANCE.clearData();
							}
							activeVCI.setActive(false);
							project.getVcis().remove(activeVCI);
						}
					}
				}
			}
		}

	}

	/**
	 * monitors the selection of the topology view
	 *
	 * @return
	 */
	public IObservableValue getMasterObservable() {
		// Because masterObs is a local variable that starts as null, every call builds a new
		// observable on the single post-selection of the topology view in the active window.
		IObservableValue masterObs = null;
		if (masterObs == null) {
			masterObs = WorkbenchProperties.singleSelection("com.quaterio.diagfw.application.view.topology",
					true).observe(
							PlatformUI.getWorkbench().getActiveWorkbenchWindow()
							.getSelectionService());
		}
		return masterObs;
	}
	
	/**
	 * Creates the custom records first, then re-initializes the static VCM variables, so the
	 * records are built from the values read in this scan.
	 */
	public void handleVCMCustomRecords() {
		// To Create operation customized records
		ScanVCIsActionUtil.eInstance.createVCMCustomRecords();
		ScanVCIsActionUtil.eInstance.reInitializeVCMStaticVariables();
	}

}
