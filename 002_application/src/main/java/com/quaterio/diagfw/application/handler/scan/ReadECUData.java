/*
 * Runs the post-scan reads for a resource's devices and then prunes them. It first starts one
 * thread that reads possible DTCs. Then, for each device that is not offline, it starts
 * data-record, maintenance and device-information threads, waits for every thread started so far,
 * and runs the three AfterScanECUManager checks on that device. Devices whose reads fail with a
 * communication or no-response error are collected by the worker threads. After the loop they are
 * reported in a warning dialog and removed from the resource. A cancelled monitor clears the
 * project data and aborts with OperationCanceledException.
 */
package com.quaterio.diagfw.application.handler.scan;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.quaterio.diagfw.application.contribution.ActiveDTCFile;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.DeviceStatus;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Reads data records, device information and maintenance data of the scanned
 * devices, each in a separate thread.
 */
public class ReadECUData {

	private static final Logger LOGGER = Logger.getLogger(ReadECUData.class
			.getName());

	/**
	 * Devices with communication errors. Worker threads add to this list, using a contains check
	 * to avoid duplicates.
	 */
	List<Device> deviceList = new ArrayList<Device>();
	/**
	 * Every thread started by readECUData. It is not cleared between calls, so it also holds
	 * threads from earlier runs.
	 */
	List<Thread> threadList = new ArrayList<Thread>();

	public static final ReadECUData INSTANCE = new ReadECUData();

	public void readECUData(final IProgressMonitor monitor,
			final Resource resources, final int totalTasksNum) {

		deviceList.clear();

		// Each online device reports 1 + 1 + 3 = 5 work units. For example, totalTasksNum 5 with 4
		// devices gives a total of 20.
		monitor.beginTask(Messages.get().startScanDevicesMessage,
				totalTasksNum * resources.getDevices().size());

		// START THREAD FOR AVAILABLE DTC
		Thread activeDTCThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					ActiveDTCFile.readPossibleDTCs();
				} catch (Exception ex) {
					LOGGER.log(Level.INFO,
							"ERROR - executing ActiveDTC readPossibleDTCs. device Name",
							ex.getMessage());
				}
			}
		});
		activeDTCThread.start();
		threadList.add(activeDTCThread);

		// Iterates a copy because the pruning steps remove devices from the resource's live list
		// during the loop.
		for (final Device device : new ArrayList<Device>(resources.getDevices())) {
			if (device.getStatus() != DeviceStatus.OFFLINE) {

				wantToCancel(monitor);
				monitor.worked(1);
				monitor.setTaskName(Messages.get().startScanDataRecordsMessage
						+ " " + device.getDeviceName());

				// START THREAD FOR AVAILABLE DATA RECORDS AND DATA RECORDS
				Thread dataRecordThread = new Thread(new Runnable() {
					@Override
					public void run() {

						// Runs first so that getAvailableDataRecords has content. The read then
						// works on a filtered copy of those records.
						IDiagnosticAPI_BRP.INSTANCE
								.readAvailableDataRecords(device);
						try {

							IDiagnosticAPI_BRP.INSTANCE.readDataRecords(
									ScanVCIsActionUtil.eInstance
											.filterBeforeRead(new ArrayList<>(
													device.getAvailableDataRecords())),
									true);

						} catch (TaskException e) {
							LOGGER.log(
									Level.INFO,
									"Error at executing OTX on device "
											+ device.getEcuVariantName(), e);
							// The error type is recognized only by text in toString. Errors of any
							// other kind are logged, and the device is kept.
							if (e.toString().contains(
									"CommuncationErrorException")
									|| e.toString().contains(
											"NoResponseException")) {
								if (!deviceList.contains(device))
								{
									deviceList.add(device);
								}
							}
						} catch (InterpretationFailures e) {
							LOGGER.log(
									Level.INFO,
									"Error at executing OTX on device "
											+ device.getEcuVariantName(), e);
							if ((e.toString()
									.contains("CommuncationErrorException") || e
									.toString().contains("NoResponseException"))
									&& !deviceList.contains(device)) {
								deviceList.add(device);
							}
						}
					}
				});
				dataRecordThread.start();
				threadList.add(dataRecordThread);

				// START THREAD FOR AVAILABLE MAINTAIN INFO

				Thread maintThread = new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// Reads maintenance data for all of the resource's devices, once for
							// each online device.
							IDiagnosticAPI_BRP.INSTANCE
									.readLastMaintenance(resources.getDevices());
						} catch (Exception ex) {
							LOGGER.log(Level.SEVERE, "readLastMaintenance", ex);
						}
					}
				});
				maintThread.start();
				threadList.add(maintThread);

				monitor.worked(1);
				monitor.setTaskName(Messages.get().startScanDeviceInfoMessage
						.trim() + " " + device.getDeviceName());

				// START THREAD TO READ DEVICE INFO
				Thread deviceInfo = new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							IDiagnosticAPI_BRP.INSTANCE
									.readDeviceInformation(device);
						} catch (TaskException e) {
							LOGGER.log(Level.FINEST,
									"Error at executing OTX on device "
											+ device.getEcuVariantName(), e);
							if (e.toString().contains(
									"CommuncationErrorException")
									|| e.toString().contains(
											"NoResponseException")) {
								if (!deviceList.contains(device))
								{
									deviceList.add(device);
								}
							}
						} catch (InterpretationFailures e) {
							LOGGER.log(
									Level.INFO,
									"Error at executing OTX on device "
											+ device.getEcuVariantName(), e);
							if ((e.toString()
									.contains("CommuncationErrorException") || e
									.toString().contains("NoResponseException"))
									&& !deviceList.contains(device)) {
								deviceList.add(device);
							}
						}
					}
				});
				deviceInfo.start();
				threadList.add(deviceInfo);

				wantToCancel(monitor);
				// Polls every 250 ms until all listed threads have ended, including the DTC
				// thread, so the pruning below sees the finished reads.
				checkIfThreadIsAlive();
				monitor.worked(3);

				AfterScanECUManager.eInstance.removeTestAndAppECUs(resources,
						device);
				AfterScanECUManager.eInstance.removeOtherECUsForRacers(
						resources, device);
				AfterScanECUManager.eInstance.keepOnlySSVAndRoadsterForRMI(
						resources, device);
			}
		}

		// Context variables are set once, after every device has been read and pruned.
		if (IDiagnosticAPI_BRP.INSTANCE != null)
			IDiagnosticAPI_BRP.INSTANCE.setContextVariables();

		if (!deviceList.isEmpty()) {
			StringBuffer string = new StringBuffer();
			Iterator<Device> iterator = deviceList.iterator();
			while (iterator.hasNext()) {
				Device d = (Device) iterator.next();
				// Adds a separator before every name except the first. For example, devices A and
				// B give "A, B".
				if (string != null && !string.toString().isEmpty()) {
					string.append(", ");
				}
				string.append(d.getDeviceName());
			}
			final String devices = string.toString();
			string.setLength(0);

			// Queues the warning on the UI thread and returns at once, so the removal below does
			// not wait for the dialog.
			Display.getDefault().asyncExec(new Runnable() {

				@Override
				public void run() {

					MessageDialog.openWarning(Display.getDefault()
							.getActiveShell(), Messages.get().dialogTitleWarning,
							Messages.get().communicationErrorOccurredOn.trim()
									+ " " + devices.toString());
				}
			});
			// A failure stops the loop, leaving the remaining listed devices in the resource.
			try {
				for (Device device : deviceList)
					resources.getDevices().remove(device);
			} catch (Exception ex) {
				LOGGER.log(Level.WARNING,
						"Error during removing of unwanted devices from resource",
						ex);
			}
		}
	}

	private void checkIfThreadIsAlive() {
		for (Thread t : threadList) {
			while (t.isAlive()) {
				try {
					Thread.sleep(250);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void wantToCancel(IProgressMonitor monitor) {
		if (monitor.isCanceled()) {
			// Clears project data only when it has devices, but always throws once the monitor is
			// cancelled.
			if (!ProjectHandler.INSTANCE.getProject().getAllDevices().isEmpty()) {
				ProjectHandler.INSTANCE.clearData();
			}
			throw new OperationCanceledException();
		}
	}

}
