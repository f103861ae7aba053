package com.quaterio.diagfw.application.handler;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.diagnosticapi.otx.OTXExecuter;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.VirtualVCI;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * It is used to set a periodic task that runs testerPresent OTX periodically
 * and reports an ECM disconnection.
 *
 */
public class TesterPresentHandler {

	private static final Logger LOGGER = Logger.getLogger(TesterPresentHandler.class.getName());
	public static final TesterPresentHandler EINSTANCE = new TesterPresentHandler();
	protected static final int REFRESH_TIME_IN = 20000;

	/**
	 * Counts consecutive false tester-present responses, from 0 to 2.
	 */
	Integer showRescanDialog = 0;
	EList<Device> deviceList = new BasicEList<Device>();
	private ArrayList<String> deviceNames = new ArrayList<String>();
	private ScheduledExecutorService service;

	/**
	 * Creates an instance
	 */
	public TesterPresentHandler() {
		deviceNames.add("EngineControlModule");
	}

	/**
	 * If there are no ECMs in the active VCIs, returns; otherwise schedules
	 * the testerPresent OTX to run periodically.
	 */
	public void start() {
		try {
			// getEcm never returns null. Each call rebuilds the shared list. With no ECM the
			// method returns without scheduling anything.
			if (getEcm() == null || getEcm().isEmpty())
			{
				return;
			}
			Runnable runnable = new Runnable() {
				public void run() {
					executeTesterPresentOnDevice();
				}
			};
			service = Executors.newSingleThreadScheduledExecutor();
			// The first send comes after 10 s, then one every 10 s on a single thread.
			service.scheduleAtFixedRate(runnable, 10, 10, TimeUnit.SECONDS);

		} catch (Exception exception) {
			LOGGER.log(Level.FINEST, "Error while running Thread", exception);
		}
	}

	/**
	 * This method returns the ECM device List The method traverses all devices
	 * and returns those devices whose Logical link name matches the list of
	 * device names to which tester present will be sent
	 * 
	 * @return deviceList
	 */
	public EList<Device> getEcm() {
		// Returns the shared field, refilled on each call. A device matching several names appears
		// once per match.
		deviceList.clear();
		for (Device device : getAllDevicesFromActiveVCIs()) {

			for (String deviceName : deviceNames) {
				if (device.getLogicalLinkName().contains(deviceName)) {
					deviceList.add(device);
				}

			}
		}
		return deviceList;
	}

	/**
	 * Devices of virtual VCIs and of inactive VCIs are excluded.
	 */
	private List<Device> getAllDevicesFromActiveVCIs() {
		List<Device> devices = new ArrayList<Device>();
		EList<VCI> vcis = ProjectHandler.INSTANCE.getProject().getVcis();
		for (VCI vci : vcis) {
			if (!(vci instanceof VirtualVCI)) {
				if (vci.isActive()) {
					for (Device d : vci.getAllDevices()) {
						devices.add(d);
					}
				}
			}

		}
		return devices;

	}

	void executeTesterPresentOnDevice() {
		try {
			// Skipped unless scheduled, in VCI mode, and with no non-cyclic OTX running. Skipped
			// ticks leave the counter unchanged.
			if (service != null && VciSourceProvider.INSTANCE.isVciMode()
					&& OTXExecuter.NoOfOtxRunningOtherThanCyclic.get() <= 0) {
				// The result must be a Boolean. A null result leaves the counter untouched. A
				// ClassCastException or other runtime exception is logged, so later scheduled runs
				// continue.
				Boolean value = (Boolean) IDiagnosticAPI_BRP.INSTANCE
						.readSingleValue("testerPresent", getEcm(), false);
				if (value != null) {
					checkECMDisconnection(value);
				}
			}
		} catch (TaskException e) {
			LOGGER.log(Level.WARNING,
					"Exception while executing tester present OTX", e);
		} catch (InterpretationFailures e) {
			LOGGER.log(Level.WARNING,
					"Exception while executing tester present OTX", e);
		} catch (RuntimeException e) {
			LOGGER.log(Level.WARNING,
					"Exception while executing tester present OTX", e);
		}
	}

	/**
	 * traverse each arguments and find any arguments related to debugging
	 * process.i.e "-Xdebug|jdwp" and return true if get like this otherwise
	 * return false.
	 * 
	 * @return boolean
	 */
	boolean inDebugMode() {
		Pattern p = Pattern.compile("-Xdebug|jdwp");
		List<String> arguments = ManagementFactory.getRuntimeMXBean()
				.getInputArguments();
		Iterator<String> iterator = arguments.iterator();
		while (iterator.hasNext()) {
			String arg = iterator.next();
			Matcher m = p.matcher(arg);
			if (m.find()) {
				// we're in debug mode
				return true;

			}

		}
		return false;
	}

	/**
	 * if tester present response is false this method increments the value of
	 * showRescanDialog and once the value has reached 2 an error message is
	 * displayed.
	 *
	 * @param value
	 *            the tester present response
	 */
	private void checkECMDisconnection(Boolean value) {

		// The message appears on the third consecutive false: false, false, false goes 0→1→2,
		// shows the message and resets to 0. Any true resets the counter, so false, true, false
		// shows nothing.
		if ((!value) && (showRescanDialog == 2)) 
		{
			EcmVciDisconnectionMessageHandler.EINSTANCE.showErrorMessage();
			showRescanDialog = 0;
		} else if ((!value) && (showRescanDialog < 2))
		{
			showRescanDialog++;
		} else if (value) 										//Make show rescan dialog value to initial position
		{
			showRescanDialog = 0;
		}
	}

	/**
	 * Shuts down the scheduled service
	 */
	public void unbind() {

		// Interrupts a running send and cancels future ones.
		if (service != null) {
			service.shutdownNow();
		}
	}

	/**
	 * Check current project is under file mode or VCI mode
	 * 
	 * @return boolean
	 */
	public boolean isFileMode() {
		// An active virtual VCI means file mode, even when real VCIs are also active.
		EList<VCI> vcis = ProjectHandler.INSTANCE.getProject().getVcis();
		for (VCI vci : vcis) {
			if (vci instanceof VirtualVCI) {
				if (vci.isActive()) {
					return true;

				}
			}
		}
		return false;

	}
}
