package com.quaterio.diagfw.application.handler;

import com.quaterio.diagfw.application.DiagnosticApplication;
import com.quaterio.diagfw.application.contribution.VehicleInfoContribution;
import com.quaterio.diagfw.application.handler.scan.ScanVCIsAction;
import com.quaterio.diagfw.application.messages.Messages;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * The Class EcmVciDisconnectionMessageHandler.
 */
public class EcmVciDisconnectionMessageHandler {

	private static final Logger LOGGER = Logger.getLogger(EcmVciDisconnectionMessageHandler.class.getName());

	/**
	 * Set to true once the VCI disconnection has been handled.
	 */
	public static boolean isNotReset = false;

	/**
	 * Flag marking that the VCI has been disconnected.
	 */
	private static boolean vciDisconnectedFlag = false;

	/** The instance. */
	public static final EcmVciDisconnectionMessageHandler EINSTANCE = new EcmVciDisconnectionMessageHandler();

	/**
	 * When set, no "vehicle not available" dialog is shown while VCIs are still
	 * connected, because the resources were cleared by closing the file.
	 */
	public boolean resourcesClearedByFileClosure = false;

	/**
	 * Method to show error message
	 */
	public synchronized void showErrorMessage() {
		if (VehicleInfoContribution.eINSTANCE != null) {
			VehicleInfoContribution.eINSTANCE.unbind();
		}

		// TesterPresent is unbound only together with an existing TesterPresentHandler instance.
		if (TesterPresentHandler.EINSTANCE != null) {
			TesterPresentHandler.EINSTANCE.unbind();
			TesterPresent.EINSTANCE.unbind();
		}
		// Set before any dialog is shown, so it also holds when no dialog appears.
		EcmVciDisconnectionMessageHandler.isNotReset = true;

		IJobManager manager = Job.getJobManager();
		// Finds jobs of the "OtxScreen" family; only jobs with a live thread are stopped. Failures
		// while stopping are only logged at FINEST.
		Job[] allRunningJobs = manager.find("OtxScreen");
		if (allRunningJobs.length != 0) {
			try {
				for (Job job : allRunningJobs) {
					if (job.getThread() != null && job.getThread().isAlive()) {
						job.getThread().stop();
					}
				}
			} catch (Exception e) {
				LOGGER.log(Level.FINEST, "Exception while closing otx screen", e);
			} catch (ThreadDeath e1) {
				LOGGER.log(Level.FINEST, "Error while killing thread", e1);
			}
		}
		try {
			// Give some time for threads to get closed first
			Thread.sleep(100);
		} catch (InterruptedException e2) {
			// An interruption is only logged; processing continues.
			LOGGER.log(Level.FINEST, "Exception while thread sleep", e2);
		}

		if (DiagnosticApplication.busMonitorStarted) {
			DiagnosticApplication.stopBusMonitorService();
		}

		// With no VCI left, the used VCI is cleared, the flag is set, and a yes/no rescan is
		// offered. With VCIs still connected, a retry/cancel dialog is shown unless the resources
		// were cleared by closing the file, in which case no dialog appears.
		if (VciConnectionHandler.INSTANCE.getConnectedVCIs().isEmpty()) {
			// Set used VCI to null
			DiagnosticApplication.setVci(null);
			// Mark the VCI as disconnected
			EcmVciDisconnectionMessageHandler.setVCIDisconnectedFlag(true);
			showDialog(Messages.get().dialogTextVciDisconnected, new String[] { Messages.get().yes, Messages.get().no },
					true);
		} else if (!resourcesClearedByFileClosure) {
			showDialog(Messages.get().dialogTextVehicleNotAvailable,
					new String[] { Messages.get().dialogTextRetry, Messages.get().cancel }, false);
		}
	}

	/**
	 * this function is used to display Dialog.
	 *
	 * @param dialogMessage
	 *            : the dialog message
	 * @param dialogButtonsLabel
	 *            : the dialogbuttons label
	 * @param reconnectVCI
	 *            : whether a new VCI scan is started on confirmation
	 */
	private void showDialog(final String dialogMessage, final String[] dialogButtonsLabel,
			final boolean reconnectVCI) {
		// syncExec blocks the caller until the dialog is answered on the UI thread, so the lock of
		// showErrorMessage stays held while it is open.
		Display currentDisplay = PlatformUI.getWorkbench().getDisplay();

		if (currentDisplay != null) {
			Runnable runnal = new Runnable() {
				@Override
				public void run() {
					Dialog dialog = new MessageDialog(null, Messages.get().dialogTitleError, null, dialogMessage,
							MessageDialog.QUESTION, dialogButtonsLabel, 0);
					int confirm = dialog.open();

					// Button 0 is "yes" or "retry". True reconnectVCI scans with a fresh
					// ScanVCIsAction, false reuses the shared EINSTANCE. Any other answer unbinds
					// tester present.
					if (confirm == 0) {
						try {
							if (reconnectVCI) {
								ScanVCIsAction scan = new ScanVCIsAction();
								scan.execute(null);
							} else {
								ScanVCIsAction.EINSTANCE.execute(null);
							}
						} catch (ExecutionException Exception) {
							LOGGER.log(Level.FINEST, "Exception while scanning", Exception);
						}
					} else {
						TesterPresentHandler.EINSTANCE.unbind();
					}

				}
			};
			currentDisplay.syncExec(runnal);

		}
	}

	/**
	 * Sets the vci disconnected flag.
	 *
	 * @param vciDisconnectedFlagTemp
	 *            the new vci disconnected flag
	 */
	public static void setVCIDisconnectedFlag(boolean vciDisconnectedFlagTemp) {
		EcmVciDisconnectionMessageHandler.vciDisconnectedFlag = vciDisconnectedFlagTemp;
	}

	/**
	 * Gets the vci disconnected flag.
	 *
	 * @return the vci disconnected flag
	 */
	public static boolean getVCIDisconnectedFlag() {
		return EcmVciDisconnectionMessageHandler.vciDisconnectedFlag;
	}

}
