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

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * It is used to set a periodic task that runs testerPresent OTX periodically.
 *
 */
public class TesterPresent {

	private static final Logger LOGGER = Logger.getLogger(TesterPresentHandler.class.getName());
	public static final TesterPresent EINSTANCE = new TesterPresent();
	protected static final int REFRESH_TIME_IN = 20000;
	private Job job;
	Integer showRescanDialog = 0;
	EList<Device> deviceList = new BasicEList<Device>();
	private ArrayList<String> deviceNames = new ArrayList<String>();
	private ScheduledExecutorService service;

	/**
	 * Creates an instance
	 */
	public TesterPresent() {
		deviceNames.add("EngineControlModule");
	}

	/**
	 * If there are no ECMs in the active VCIs, returns; otherwise schedules
	 * the testerPresent OTX to run periodically.
	 */
	public void start() {
		// When no ECM is found, no executor is created. Every later tick check then fails on the
		// null service, and unbind does nothing.
		try {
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
			// Single thread at a fixed rate: the first send comes after 2 s, then one every 2 s.
			// Runs never overlap.
			service.scheduleAtFixedRate(runnable, 2, 2, TimeUnit.SECONDS);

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
		// The shared field is cleared and refilled on every call, so a list returned earlier
		// changes on the next call. A device is added once for each name its link name contains.
		deviceList.clear();
		for (Device device : getAllDevicesFromActiveVCIs()) {

			for (String deviceName : deviceNames) {
				// Substring match, so any link name that contains "EngineControlModule" qualifies.
				if (device.getLogicalLinkName().contains(deviceName)) {
					deviceList.add(device);
				}

			}
		}
		return deviceList;
	}

	/**
	 * Devices of virtual VCIs and of inactive VCIs are skipped.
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
			// A send happens only when scheduled, in VCI mode, and with no non-cyclic OTX running.
			// Otherwise the tick is skipped silently. The response is discarded.
			if (service != null && VciSourceProvider.INSTANCE.isVciMode()
					&& OTXExecuter.NoOfOtxRunningOtherThanCyclic.get() <= 0) {
				IDiagnosticAPI_BRP.INSTANCE.readSingleValue(
						"testerPresent", getEcm(), false);
			}
		} catch (TaskException e) {
			// A runtime exception is logged as well, so later scheduled runs continue.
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
		// True if any JVM input argument contains "-Xdebug" or "jdwp" anywhere in it.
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
	 * Shuts down the scheduled service
	 */
	public void unbind() {

		if (service != null) {
			// Interrupts a send in progress and drops pending runs.
			service.shutdownNow();
		}
	}

	/**
	 * Check current project is under file mode or VCI mode
	 * 
	 * @return boolean
	 */
	public boolean isFileMode() {
		// True as soon as any active virtual VCI exists, even if real VCIs are active as well.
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
