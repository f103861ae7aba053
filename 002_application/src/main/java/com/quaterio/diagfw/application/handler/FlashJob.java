/*
 * Flashes a firmware binary onto one ECU of the loaded project and then checks for a security
 * coding mismatch afterwards. Either the firmware's compatible ECU variants or a device set
 * earlier from the topology selection choose the target device, whose base variant name gives the
 * ODX link name. The binary is copied under that name into ./ODXDataBin, and a tester login id and
 * the boot flag are worked out. The flash itself runs inside an IRunnableWithProgress with vehicle
 * info and tester present unbound. The static isFlashing flag is true while it runs, and a VCI
 * rescan is queued when it ends.
 */
package com.quaterio.diagfw.application.handler;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.jalsazo.otx.interpreter_1_0_0.exceptions.otx.OTXException;
import com.quaterio.appfw.basemodel.filter.Filter;
import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.brp.edb.EcuVariant;
import com.quaterio.brp.edb.Firmware;
import com.quaterio.brp.edb.api.EdbApi;
import com.quaterio.brp.navigation.OtxSequence;
import com.quaterio.diagfw.application.ApplicationEditorAdvisor;
import com.quaterio.diagfw.application.contribution.VehicleInfoContribution;
import com.quaterio.diagfw.application.handler.scan.ReadVCIData;
import com.quaterio.diagfw.application.handler.scan.ScanVCIsAction;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.FileUtil;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.FlashView;
import com.quaterio.diagfw.application.view.topology.TopologyView;
import com.quaterio.diagfw.diagnosticapi.IDiagnosticAPI;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.diagnosticapi.brp.utils.EdbHandler;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.Vehicle;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;

/**
 * Holds per-job state: the target device, the selection it came from and the mismatch sequence
 * data that flashDevice gathers for its runnable.
 */
public class FlashJob {

	private static final Logger LOGGER = Logger.getLogger(FlashJob.class
			.getName());

	/**
	 * Set by getSelection, setDeviceForFlash or a matching lookup in getDeviceForFlash(String). It
	 * keeps its last value when a later lookup finds no match.
	 */
	private Device deviceForFlash;

	private ISelection selection;

	public FlashJob(ISelection selection) {
		this.selection = selection;
	}

	NavElement navElement;
	/**
	 * These three are filled in by flashDevice before the runnable starts and are read inside it,
	 * so they must be set before the flash begins.
	 */
	private boolean isFilterValid = false;
	private String detectMismatchSequence;
	private String handleMismatchSequence;

	/**
	 * Static, so every FlashJob instance and other classes see one shared flag. It is true only
	 * between the start of the flash call and the finally block.
	 */
	public static boolean isFlashing = false;

	/**
	 * Initializing the flash job with the selected firmware file. Finding the
	 * associated file and calling another flashDevice method.
	 *
	 * @param firmwareFile
	 *            selected {@link Firmware}
	 */
	public void flashDevice(Firmware firmwareFile) {
		// A null EdbApi means no EDB is loaded, and the user gets a warning instead. The dialog is
		// posted with asyncExec, so the caller is not blocked.
		EdbApi api = EdbHandler.INSTANCE.init();
		if (api != null) {
			File flashFile = EdbHandler.INSTANCE.init().getFirmwareFile(
					firmwareFile);
			flashDevice(flashFile, firmwareFile);
		} else {
			Display.getDefault().asyncExec(new Runnable() {
				@Override
				public void run() {
					MessageDialog.openInformation(Display.getCurrent()
							.getActiveShell(), Messages.get().dialogTitleWarning,
							Messages.get().dialogTextNoEdbLoaded);
				}
			});

		}
	}

	/**
	 * A field rather than a local, so the progress runnable can read the value found by the device
	 * loop below.
	 */
	String diagCode = null;

	/**
	 * Copies the flash file into the ODX data folder and flashes it onto the
	 * target device in a background job.
	 *
	 * @param flashFile
	 *            {@link File}
	 * @param firmwareFile
	 *            {@link Firmware}
	 */
	public void flashDevice(File flashFile, Firmware firmwareFile) {
		// A missing binary stops the method before any flag, file or device state is touched.
		if (flashFile == null) {
			MessageDialog.openError(Display.getDefault().getActiveShell(),
					Messages.get().diaglogErrorTitleFileNotFound,
					Messages.get().dialogErrorMessageFileIsMissingInEDBDatabase);
			return;
		}
		// Cleared here and set to true only inside the runnable, so the flag stays false during
		// the copy and setup steps.
		setFlashing(false);

		LOGGER.log(LoggerUtils.START, "START - flashDevice ...");

		try {
			LOGGER.log(LoggerUtils.INTER,
					"trying to copy flash file to appropriate folder ... ");

			String odxLinkName = null;

			// Find the device whose ECU variant is compatible with the firmware
			if (firmwareFile != null) {
				// The break leaves only the inner variant loop. A later device that also matches a
				// compatible variant therefore overwrites diagCode.
				for (Device device : ProjectHandler.INSTANCE.getProject()
						.getAllDevices()) {
					for (EcuVariant ecuVariant : firmwareFile
							.getCompatibleEvs()) {
						if (device.getEcuVariantName().equals(
								ecuVariant.getShortName())) {
							diagCode = device.getLongName();
							break;
						}
					}
				}
			}

			String logFireName = (firmwareFile != null) ? " "
					+ firmwareFile.getDisplayName() : "NULL ";
			String logDiagCode = (diagCode != null) ? diagCode : "NULL";
			// only For Info and Debug purpose to know is diagCode is available
			// or not. functionality remains same.
			LOGGER.log(Level.FINE, "Firware File: " + logFireName
					+ ", Diag Code : " + logDiagCode);

			// When no firmware or matching device is known, the device stored by getSelection or
			// setDeviceForFlash is used. The "BV_" prefix is removed, so a base variant "BV_Abc"
			// gives the link name "Abc".
			if ((firmwareFile != null && diagCode != null)) {
				odxLinkName = this.getDeviceForFlash(diagCode)
						.getBaseVariantName().replace("BV_", "");
			} else {
				odxLinkName = getDeviceForFlash().getBaseVariantName().replace(
						"BV_", "");
			}

			// The binary is copied under the link name, for example ./ODXDataBin/Abc. An
			// IOException here skips the flash completely and is only logged.
			File tempFlashFile = new File("./ODXDataBin/" + odxLinkName);
			FileUtil.copyFile(flashFile, tempFlashFile);
			LOGGER.log(LoggerUtils.INTER,
					"flash file was successfully copied ...");

			final String binaryPath = flashFile.getPath();
			LOGGER.log(LoggerUtils.INTER,
					"Flash file path where file has to be copied: "+ binaryPath);

			// The diagnostic session name is the link name with a "SESD_" prefix, for example
			// SESD_Abc.
			final String sessionName = "SESD_"	+ odxLinkName;

			// The tester ID is built from the authorization level and the last
			// three characters of the active VCI's hardware number

			VCI currentSelectedVCI = null;
			// Only the first active VCI is used.
			for (VCI vci : ProjectHandler.INSTANCE.getProject().getVcis()) {
				if (vci.isActive()) {
					currentSelectedVCI = vci;
					break;
				}
			}

			String hardwareNum = currentSelectedVCI != null ? currentSelectedVCI.getId() : null;
			// Concatenates the authorization level with the last three characters of the VCI id
			// and parses the result. For example, level 2 and an id ending in "457" give 2457. The
			// id must have at least three characters, and the result must be numeric. With no
			// active VCI the id is 0.
			int loginId = hardwareNum != null ? Integer.parseInt(ApplicationEditorAdvisor.authorizationLevel + hardwareNum
					.substring(hardwareNum.length() - 3, hardwareNum.length()))
					: 0000;

			// Boot flag of the scanned device matching the link name
			boolean isBootFlag = false;
			// Uses the boot flag of the first scanned device whose logical link name contains the
			// link name. It stays false when there is none.
			for (Device device : ReadVCIData.devices) {
				if (device.getLogicalLinkName().contains(
						odxLinkName)) {
					isBootFlag = device.isBootFlag();
					break;
				}
			}

			// Look up the OTX sequences that detect and handle a security
			// coding mismatch after flashing

			NavElement element = NavigationSelectionProvider.INSTANCE
					.findNavElementById("com.quaterio.diagfw.application.viewer.executeHandleSecurityCodingMismatchAfterFlashing");

			// Uses the first child whose text contains "securitycoding" and that is an
			// OtxSequence. Its state OTX id detects a mismatch, its OTX id handles one, and its
			// filter decides whether the check runs at all.
			if (element != null) {
				EList<NavElement> elements = element.getChildren();
				for (NavElement childNavElement : elements) {
					if (childNavElement.toString().toLowerCase().contains(
							"securitycoding")
							&& childNavElement instanceof OtxSequence) {
						Filter filter = childNavElement.getFilter();
						isFilterValid = filter.isValid();
						detectMismatchSequence = (((OtxSequence) childNavElement)
								.getStateOtxId());
						handleMismatchSequence = ((OtxSequence) childNavElement)
								.getOtxId();
						break;
					}
				}
			}

			LOGGER.log(LoggerUtils.INTER, "creating new thread for flashing ...");

			final File fZtempFlashFile = tempFlashFile;
			final boolean fIsBootFlag = isBootFlag;
			final int fLoginId = loginId;

			// Everything from here on runs inside the progress runnable. firmwareFile, diagCode
			// and the fields above are read from there, and the locals are copied into finals for
			// capture.
			ExecuteOTXWithDialogFromOTX.execute(new IRunnableWithProgress() {
				@Override
				public void run(IProgressMonitor monitor)
						throws InvocationTargetException, InterruptedException {
					// A total of -1 gives an indeterminate progress bar.
					monitor.beginTask(Messages.get().progressBarExecutingOtx, -1);

					try {

						// Stop vehicle info reading while flashing
						if(VehicleInfoContribution.eINSTANCE != null)
							VehicleInfoContribution.eINSTANCE.unbind();

						// Stop tester present while flashing
						if(TesterPresentHandler.EINSTANCE != null) {
							// Both tester present handlers are unbound when the handler instance
							// exists. Unlike vehicle info, they are not rebound in the finally
							// block.
							TesterPresentHandler.EINSTANCE.unbind();
							TesterPresent.EINSTANCE.unbind();
						}

						// Set only after background reading has been stopped.
						FlashJob.setFlashing(true);
						String logFileName = (firmwareFile != null) ? " "
								+ firmwareFile.getDisplayName() : "NULL ";
						String logDiagCode = (diagCode != null) ? diagCode
								: "NULL";
						// only For Info and Debug purpose to know is diagCode
						// is available
						// or not. functionality remains same.
						LOGGER.log(Level.FINE, "Firware File: " + logFileName
								+ ", Diag Code : " + logDiagCode);
						// Repeats the same device choice as the link name above.
						// getDeviceForFlash(diagCode) searches the project again and applies the
						// engine control module boot settings.
						if ((firmwareFile != null && diagCode != null)) {
							IDiagnosticAPI_BRP.INSTANCE.flash(
									FlashJob.this
									.getDeviceForFlash(diagCode),
					ProjectHandler.INSTANCE.getProject()
							.getAllDevices(), sessionName, fLoginId,
							fIsBootFlag, binaryPath);
						} else {
							IDiagnosticAPI_BRP.INSTANCE.flash(
									FlashJob.this
									.getDeviceForFlash(), ProjectHandler.INSTANCE
							.getProject().getAllDevices(),
							sessionName, fLoginId, fIsBootFlag,
							binaryPath);
						}

						// Detect a security coding mismatch and let the OTX
						// sequence handle it

						Boolean securityCodingMismatch = false;

						// Errors from the mismatch check are only logged, so a completed flash is
						// not reported as failed because of them.
						try {
							if (isFilterValid
									&& detectMismatchSequence != null
									&& !detectMismatchSequence.isEmpty()
									&& IDiagnosticAPI.INSTANCE != null
									&& VciSourceProvider.INSTANCE
									.isVciMode()) {
								// Only the first active VCI is checked. The handling sequence runs
								// only if the detection result is a Boolean true and a handling id
								// exists. The loop breaks after that VCI whatever the result.
								for (VCI vci : ProjectHandler.INSTANCE
										.getProject().getVcis()) {
									if (vci.isActive()) {

										Object ioResult = IDiagnosticAPI_BRP.INSTANCE
												.readSingleValue(
														detectMismatchSequence,
														vci.getAllDevices(),
														true);

										if (ioResult instanceof Boolean) {
											securityCodingMismatch = (Boolean) ioResult;

											if (securityCodingMismatch
													&& handleMismatchSequence != null
													&& !handleMismatchSequence
													.isEmpty()) {
												IDiagnosticAPI_BRP.INSTANCE
												.readParameterMapFromOTXAndUpdateModel(
														handleMismatchSequence,
														vci.getAllDevices(),
														null);
											}
										}

										break;
									}
								}
							}
						} catch (TaskException e) {
							LOGGER.log(LoggerUtils.ERROR,
									"ERROR - executing OTX sequence for handling security code",
									e);
						} catch (InterpretationFailures e) {
							LOGGER.log(LoggerUtils.ERROR,
									"ERROR - executing OTX sequence for handling security code",
									e);
						}
					}catch (TaskException e) {
						// TaskException, InterpretationFailures and OTXException each show the
						// same flash-failed dialog. syncExec waits until the dialog has been
						// opened on the UI thread.
						Display.getDefault().syncExec(new Runnable() {
							@Override
							public void run() {
								MessageDialog.openError(Display.getDefault()
										.getActiveShell(), Messages.get().dialogTitleError, Messages.get().dialogTextFlashJobFailed);
							}
						});
						LOGGER.log(LoggerUtils.ERROR,
								"Error during flashing.", e);
					} catch (InterpretationFailures e) {
						Display.getDefault().syncExec(new Runnable() {
							@Override
							public void run() {
								MessageDialog.openError(Display.getDefault()
										.getActiveShell(), Messages.get().dialogTitleError, Messages.get().dialogTextFlashJobFailed);
							}
						});
						LOGGER.log(LoggerUtils.ERROR,
								"Error during flashing.", e);
					} catch (OTXException e) {
						LOGGER.log(LoggerUtils.ERROR,
								"Error during flashing.", e);

						Display.getDefault().syncExec(new Runnable() {
							@Override
							public void run() {
								MessageDialog.openError(Display.getDefault()
										.getActiveShell(), Messages.get().dialogTitleError, Messages.get().dialogTextFlashJobFailed);
							}
						});
					} catch (Exception e) {
						// Any other exception is only logged, and the user sees no dialog.
						LOGGER.log(LoggerUtils.ERROR,
								"Error during flashing.", e);
					} finally {
						// Resume vehicle info reading
						if(VehicleInfoContribution.eINSTANCE != null)
							VehicleInfoContribution.eINSTANCE.bind();
						// The temporary copy in ODXDataBin is removed whether the flash succeeded
						// or not.
						fZtempFlashFile.delete();

						// The rescan is only queued on the UI thread, so isFlashing is cleared
						// before the scan actually runs.
						executeScan();

						FlashJob.setFlashing(false);
					}

					// Reached only when nothing propagates out of the finally block.
					monitor.done();
				}

				// Starts the VCI scan action asynchronously on the UI thread. An
				// ExecutionException is logged.
				private void executeScan() {
					Display.getDefault().asyncExec(new Runnable() {

						@Override
						public void run() {
							try {
								ScanVCIsAction.EINSTANCE.execute(null);
							} catch (ExecutionException e) {
								LOGGER.log(LoggerUtils.ERROR,
										"Failed to begin scanning procedure at startup.",
										e);
							}
						}
					});
				}
			});
		} catch (IOException e) {
			LOGGER.log(LoggerUtils.ERROR, "Could not copy file.", e);
		}

		LOGGER.log(LoggerUtils.END, "END - flashDevice ...");
	}

	/**
	 * Getting the FlashView and selected device.
	 *
	 * @return {@link FlashView}
	 */
	public FlashView getSelection() {
		LOGGER.log(LoggerUtils.START, "START - getSelection ...");

		// Falls back to the topology view's selection when the constructor got null, and keeps it
		// for later calls.
		if (selection == null) {
			selection = TopologyView.getTopologySelection();
		}

		// Only the first selected element counts. A Device is stored as the flash target and the
		// open flash view is returned. A VCI or Vehicle shows an error dialog. Every other case,
		// including a closed flash view, returns null.
		if (selection instanceof IStructuredSelection) {
			Object selectedObject = ((IStructuredSelection) selection)
					.getFirstElement();
			if (selectedObject instanceof Device) {
				IViewPart viewPart = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getActivePage()
						.findView("com.quaterio.diagfw.application.view.flash");
				if (viewPart instanceof FlashView) {
					LOGGER.log(LoggerUtils.INTER, "found one selectede item ...");

					FlashView view = (FlashView) viewPart;

					LOGGER.log(LoggerUtils.INTER,
							"parsing selected item to device ...");

					setDeviceForFlash((Device) selectedObject);
					LOGGER.log(LoggerUtils.INTER, "returning flashView.");
					return view;
				}
			} else if ((selectedObject instanceof VCI)
					|| (selectedObject instanceof Vehicle)) {
				LOGGER.log(LoggerUtils.INTER, "User want to flash whole vehicle!");
				MessageDialog.openError(Display.getDefault().getActiveShell(),
						Messages.get().dialogTitleError,
						Messages.get().dialogTextSelectOnlyOneEcuToFlash);
			}
		} else {
			LOGGER.log(Level.FINER, "No flash file selected");
		}

		LOGGER.log(LoggerUtils.END, "END - getSelection.");
		return null;
	}

	/**
	 * Getting the FlashView and selected device.
	 *
	 * @return {@link FlashView}
	 */
	public FlashView getSelectionIfDiagCodeNotPresent() {
		// Does the same as getSelection. The only difference is that the VCI or Vehicle error
		// message is prefixed with the diagCodeNotPresent text.
		LOGGER.log(LoggerUtils.START, "START - getSelection ...");

		if (selection == null) {
			selection = TopologyView.getTopologySelection();
		}

		if (selection instanceof IStructuredSelection) {
			Object selectedObject = ((IStructuredSelection) selection)
					.getFirstElement();
			if (selectedObject instanceof Device) {
				IViewPart viewPart = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getActivePage()
						.findView("com.quaterio.diagfw.application.view.flash");
				if (viewPart instanceof FlashView) {
					LOGGER.log(LoggerUtils.INTER, "found one selectede item ...");

					FlashView view = (FlashView) viewPart;

					LOGGER.log(LoggerUtils.INTER,
							"parsing selected item to device ...");

					setDeviceForFlash((Device) selectedObject);
					LOGGER.log(LoggerUtils.INTER, "returning flashView.");
					return view;
				}
			} else if ((selectedObject instanceof VCI)
					|| (selectedObject instanceof Vehicle)) {
				LOGGER.log(LoggerUtils.INTER, "User want to flash whole vehicle!");
				MessageDialog.openError(Display.getDefault().getActiveShell(),
						Messages.get().dialogTitleError, Messages.get().diagCodeNotPresent+" "+Messages.get().dialogTextSelectOnlyOneEcuToFlash);
			}
		} else {
			LOGGER.log(Level.FINER, "No flash file selected");
		}

		LOGGER.log(LoggerUtils.END, "END - getSelection.");
		return null;
	}

	/**
	 * Getting the Object of {@link FlashView}.
	 *
	 * @return the FlashView, or null if it is not open
	 */
	public FlashView getFlashViewObj() {
		// Any exception from the workbench lookup is swallowed, for example when no window or page
		// is active, and the method returns null.
		try {
			IViewPart viewPart = PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getActivePage()
					.findView("com.quaterio.diagfw.application.view.flash");
			if (viewPart instanceof FlashView) {
				FlashView view = (FlashView) viewPart;
				return view;
			}
		} catch (Exception e) {
			// Intentionally Left blank
		}
		return null;
	}

	/**
	 * Returns the device on which the file has to be flashed. The device will
	 * depend on the flash file selected.
	 *
	 * @param diagCode
	 *            long name of the device
	 * @return {@link Device}
	 */
	public Device getDeviceForFlash(String diagCode) {
		try {
			// Matches on the device's long name. The match is stored in deviceForFlash, so it also
			// becomes the target for getDeviceForFlash() and for later calls.
			for (Device d : ProjectHandler.INSTANCE.getProject().getAllDevices()) {
				if (d.getLongName().equals(diagCode)) {
					deviceForFlash = d;
					// The engine control module is flashed in boot mode
					if(deviceForFlash.getLogicalLinkName().contains("EngineControlModuleKA")){
						deviceForFlash.setBootFlag(true);
						deviceForFlash.setValidApplication(false);
					}
					break;
				}
			}
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "", e);
		}
		// With no match, or after an exception, this returns whatever deviceForFlash held before,
		// which may be null.
		return deviceForFlash;
	}

	/**
	 * Returns the device on which the file has to be flashed. The device will
	 * depend on the flash file selected.
	 *
	 * @return {@link Device}
	 */
	public Device getDeviceForFlash()

	{
		// Applies the same engine control module boot settings to the stored device. If the device
		// is null, the exception is logged and null is returned.
		try {
			// The engine control module is flashed in boot mode
			if(deviceForFlash.getLogicalLinkName().contains("EngineControlModuleKA")){
				deviceForFlash.setBootFlag(true);
				deviceForFlash.setValidApplication(false);
			}
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "", e);
		}
		return deviceForFlash;
	}

	/**
	 * The device will be set as the device on which the file has to be flashed.
	 * The device will depend on the flash file selected.
	 *
	 * @param deviceForFlash
	 *            {@link Device}
	 */
	public void setDeviceForFlash(Device deviceForFlash) {
		this.deviceForFlash = deviceForFlash;
	}

	/**
	 * Static, so it changes the flag for every instance.
	 */
	public static void setFlashing(boolean flash) {
		isFlashing = flash;
	}

	public boolean getFlashing() {
		return isFlashing;
	}
}
