/*
 * Reads diagnostic data for each active VCI in the topology: it initialises the diagnostic API for
 * that VCI, reads the available devices, and adds the devices the user may see to the VCI's active
 * resource. Filtering compares each device's ECU variant name with the feature names of the
 * installed licenses, which the constructor loads once for the shared eInstance. Devices held back
 * by the filter are collected in unauthorizedDevice. When devices are found, vehicle information
 * is read on a separate thread while ECU data is read on the caller's thread. If no active VCI
 * exists, the UI's VCI state is reset.
 */
package com.quaterio.diagfw.application.handler.scan;

import com.jalsazo.licensemanager.v002.License;
import com.quaterio.diagfw.application.ApplicationEditorAdvisor;
import com.quaterio.diagfw.application.DiagnosticApplication;
import com.quaterio.diagfw.application.WindowAdvisor;
import com.quaterio.diagfw.application.contribution.VciStatusContribution;
import com.quaterio.diagfw.application.handler.TesterPresent;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.preferences.PreferencesManager;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.diagnosticapi.otx.utils.ExecutionModeEnum;
import com.quaterio.diagfw.diagnosticapi.otx.utils.UnitConverter;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.util.ProjectHandler;
import com.quaterio.license.exception.InvalidLoginException;

import java.io.IOException;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.widgets.Display;

/**
 * This class executes thread for reading VCI Data created in Topology
 * 
 */
public class ReadVCIData {

	/**
	 * the object of ReadVCIData.
	 */
	public static final ReadVCIData eInstance = new ReadVCIData();

	/**
	 * Feature names taken from the licenses. Entries are added on every filtering pass and are
	 * never removed, so the set grows across calls on the shared instance.
	 */
	HashSet<String> features = new HashSet<String>();
	/**
	 * Maps the two characters after "EV_" in an ECU variant name to a product line name that is
	 * matched against license feature names.
	 */
	HashMap<String, String> brpProductLine = new HashMap<String, String>();
	/**
	 * Stays null if loading the licenses failed; the license-based filtering in
	 * getAllDevicesUserCanRead is then skipped and every device is returned.
	 */
	EList<License> listOfLicenses = null;

	private static final Logger LOGGER = Logger.getLogger(ReadVCIData.class
			.getName());

	/**
	 * Assigned on each readVCI pass with devices; nothing here joins it.
	 */
	Thread cdidThread;
	Thread checklistInfo;

	/**
	 * Replaced with a fresh list on each filtering pass, so it only holds the devices rejected by
	 * the latest call.
	 */
	public static List<Device> unauthorizedDevice = new ArrayList<Device>();

	/**
	 * Holds the devices read from the VCI.
	 */
	public static Collection<Device> devices;

	/**
	 * This method is default constructor. It gets installed licenses.
	 */
	private ReadVCIData() {

		// Runs while eInstance is created at class load, so ApplicationEditorAdvisor.service must
		// already be available by then. Any of the three failures is logged at FINE and leaves
		// listOfLicenses null.
		try {
			listOfLicenses = ApplicationEditorAdvisor.service
					.getInstalledLicenses().getUser().getAllLicenses();

		} catch (SignatureException sige) {
			// Print the error
			LOGGER.log(Level.FINE, "SignatureException", sige);
		} catch (IOException ioe) {
			// Print the error
			LOGGER.log(Level.FINE, "IOException", ioe);
		} catch (InvalidLoginException ile) {
			// Print the error
			LOGGER.log(Level.FINE, "InvalidLoginException", ile);
		}

		// Keys are two-character codes read by isEvFromBrpProductLine at index 3 to 5 of the
		// variant name.
		brpProductLine.put("00", "Watercraft");
		brpProductLine.put("01", "Snowmobile");
		brpProductLine.put("02", "Roadster");
		brpProductLine.put("03", "ATV");
		brpProductLine.put("07", "SSV");
	}

	/**
	 * This method reads data from VCI.
	 * 
	 * @param monitor
	 *            : {@link IProgressMonitor}
	 * @param vcis
	 *            - list {@link VCI}
	 * @throws TaskException
	 */
	public void readVCI(IProgressMonitor monitor, final List<VCI> vcis)
			throws TaskException {
		// Set as soon as one active VCI is handled, so the not-found reset at the end runs only
		// when none was active.
		boolean vciFound = false;

		// A null list is treated as empty, which leaves vciFound false and triggers the not-found
		// reset.
		for (VCI vci : vcis != null ? vcis : Collections.<VCI>emptyList()) {
			// execute the job for each selected VCI in the Topology
			if (vci.isActive()) {
				vciFound = true;
				// readAvailableDevices takes a list, so the current VCI is wrapped so that only
				// this one is queried.
				List<VCI> selectedVcis = Collections.singletonList(vci);
				final Resource resource;
				// initialise DLL for selected VCI in the Topology
				IDiagnosticAPI_BRP.INSTANCE.init(monitor, vci.getName(),
						"Simulation".equals(vci.getType()) ? "SIM_UDS_on_CAN"
								: "IXXAT_1_KWP2000_on_CAN", "VI_BRP");

				ProjectHandler.INSTANCE.getProject().getAllDevices();

				// Clears the shared flags left by an earlier scan before the INIT step and the
				// device reads set them again.
				IDiagnosticAPI_BRP.INSTANCE.setBUDS2MainComponentsVersions();
				IDiagnosticAPI_BRP.INSTANCE.clearAtLeastOneMandatoryFW();
				IDiagnosticAPI_BRP.INSTANCE.clearVehicleModelNumberVariable();
				IDiagnosticAPI_BRP.INSTANCE.clearIsAtLeastOneHealth();
				IDiagnosticAPI_BRP.INSTANCE.clearIsAtLeastOneChecklist();
				IDiagnosticAPI_BRP.INSTANCE.clearIsVehicleInLowBatteryState();

				// set execution mode simulation or vci.
				if ("Simulation".equals(vci.getType())) {
					IDiagnosticAPI_BRP.INSTANCE
							.setExecutionMode(ExecutionModeEnum.SIMULATION);
				} else {
					IDiagnosticAPI_BRP.INSTANCE
							.setExecutionMode(ExecutionModeEnum.VCI);
				}

				// Must run before executeOTXInit and the reads so that values come back in the
				// preferred units.
				setUnitGroup();

				// check if operation is cancelled
				checkIfOperationIsCanceled(monitor);
				monitor.worked(1);
				// execute INIT TC
				IDiagnosticAPI_BRP.INSTANCE.executeOTXInit();

				// read available devices from VCI. throw exception if error
				// happen
				devices = IDiagnosticAPI_BRP.INSTANCE.readAvailableDevices(
						selectedVcis, monitor, true);
				// devices is static and overwritten for each active VCI, so after the loop it
				// holds the result from the last one.
				monitor.worked(1);

				// check if operation is cancelled
				checkIfOperationIsCanceled(monitor);

				// The first active resource is used; with none, the devices are read but not
				// stored.
				resource = getActiveResource(vci);
				// insert devices into resource
				if ((resource != null) && (devices != null)) {
					// Only the filtered devices are added to the resource; the rejected ones are
					// left in unauthorizedDevice.
					Collection<Device> allDevicesUserCanRead = getAllDevicesUserCanRead(devices);

					resource.getDevices().addAll(allDevicesUserCanRead);
				}

				// check if operation is cancelled
				checkIfOperationIsCanceled(monitor);
				// Start bus monitor service thread.
				if (!DiagnosticApplication.busMonitorStarted
						&& DiagnosticApplication.canTraceValue
								.equalsIgnoreCase("True")) {
					// Starts only once per application run and only when the CAN trace setting is
					// "True", ignoring case.
					DiagnosticApplication.startBusMonitorService();
				}

				// start tester present thread
				TesterPresent.EINSTANCE.start();

				// if retrieved devices are not empty execute ECU bootflag
				if ((devices != null) && (!devices.isEmpty())) {
					// execute ECU bootflag
					cdidThread = new Thread(new Runnable() {

						@Override
						public void run() {
							// Works on the resource's devices, which already hold the filtered
							// list added above.
							IDiagnosticAPI_BRP.INSTANCE
									.readVehicleInformation(resource,
											resource.getDevices());
							IDiagnosticAPI_BRP.INSTANCE
									.setBootContextVariable();

						}
					});
					// readECUData below runs on this thread while cdidThread may still be running;
					// nothing waits for it to finish.
					cdidThread.start();
					// check if operation is cancelled
					checkIfOperationIsCanceled(monitor);

					// initiate the Reading ECU data operations. throwing
					// exception while error comes
					ReadECUData.INSTANCE.readECUData(new SubProgressMonitor(
							monitor, 1), resource, 5);

					// Runs after readECUData returns, when its data has been read.
					IDiagnosticAPI_BRP.INSTANCE.setVehicleModelNumberVariable();
					// check if operation is cancelled
					checkIfOperationIsCanceled(monitor);
				}

			}
		}
		// A cancellation ends the method with OperationCanceledException before this point, so
		// neither the log nor the reset runs then.
		LOGGER.log(Level.FINE, "VCI mode: " + vciFound);
		//if no vci found then report VCI not found error
		reportVCINotFoundError(vciFound);
	}

	/**
	 * This method checks if operation is cancelled or not.
	 * 
	 * @param monitor
	 *            : {@link IProgressMonitor}
	 */
	private void checkIfOperationIsCanceled(final IProgressMonitor monitor) {
		// Called between the main steps so that a cancel request stops the scan at the next step.
		if (monitor.isCanceled()) {
			// Project data is cleared only if devices were already stored, so a cancel before any
			// device is read leaves the project untouched.
			if (!ProjectHandler.INSTANCE.getProject().getAllDevices().isEmpty())
				ProjectHandler.INSTANCE.clearData();
			// Unchecked, so it leaves readVCI and the VCI loop without being declared, and the
			// remaining VCIs are skipped.
			throw new OperationCanceledException();
		}
	}

	/**
	 * This method retrieves current active resource from topology.
	 * 
	 * @param vci
	 *            : {@link VCI}
	 * @return the current active {@link Resource}
	 */
	private Resource getActiveResource(final VCI vci) {
		// Returns the first resource flagged active, or null if there is none.
		for (Resource r : vci.getResources()) {
			if (r.isActive()) {
				return r;
			}
		}
		return null;
	}

	/**
	 * This method filters Devices as per user authorisation features and
	 * returns list of devices.
	 * 
	 * @param availableDevices
	 *            the devices read from the VCI
	 * @return the devices the user is allowed to see
	 */
	private Collection<Device> getAllDevicesUserCanRead(
			Collection<Device> availableDevices) {
		List<Device> visibleDevices = new ArrayList<Device>();
		// Reset here, so a caller sees only the devices rejected by this call.
		unauthorizedDevice = new ArrayList<Device>();

		// Gathers the feature names once per call before the device loop, which reads them through
		// checkFeatures, featuresSontainsDealer and the product line loop.
		if (listOfLicenses != null) {
			for (ListIterator<License> iterator = listOfLicenses.listIterator(); iterator
					.hasNext();) {
				features.add(iterator.next().getFeatureAuthorization().getFeature()
						.getName());
			}
		}

		// A device is treated in one of three ways: boot-flagged devices whose variant lacks
		// "100B0000" are shown; devices matching the dealer gate are checked against the license
		// features; all others are shown.
		for (Device device : availableDevices) {

			// This test comes before the license checks, so these devices are shown whatever
			// licenses the user has.
			if (device.isBootFlag()
					&& !device.getEcuVariantName().contains("100B0000")) {
				visibleDevices.add(device);
			}

			else if ((listOfLicenses != null)
					&& ApplicationEditorAdvisor.authorizationLevel <= 120
					&& (!(device.getEcuVariantName().isEmpty())
							|| !(device.getEcuVariantName() == null))
					&& featuresSontainsDealer()
					&& (isEvFromBrpProductLine(device.getEcuVariantName()) || device
							.getDeviceName().equals("DPS"))) {

				// Inside the dealer gate, these variants are shown whatever product line features
				// the user has.
				if (device.getEcuVariantName().contains("03B00000")
						|| device.getEcuVariantName().contains("00000000")) {

					visibleDevices.add(device);
					continue;
				}

				// If none of the features contains "SSV" or "ATV", control falls through to the
				// checks below instead of rejecting the device at once.
				if (device.getEcuVariantName().contains("03680100")
						|| device.getEcuVariantName().contains("07610000")
						|| device.getEcuVariantName().contains("03680200")
						|| device.getEcuVariantName().contains("07620000")) {

					if (checkFeatures(features, "SSV", "ATV")) {
						visibleDevices.add(device);
						continue;
					}

				}

				else if ((device.getEcuVariantName().contains("10020000")
						|| device.getEcuVariantName().contains("100B0000"))
						&& checkFeatures(features, "SSV", "ATV", "Roadster")) {
					visibleDevices.add(device);
					continue;
				}

				// The else branch below runs for every variant that matches neither of these
				// substrings, including variants that fell through the checks above.
				if (device.getEcuVariantName().contains("07610100")
						|| device.getEcuVariantName().contains("7610200")) {
					if (checkFeatures(features, "SSV", "ATV")) {
						visibleDevices.add(device);
						continue;
					}
				}

				else {

					// Shows the device when one feature contains a product line name and the
					// variant starts with "EV_" plus that line's code; for example, the feature
					// name "Roadster Dealer" and the variant name "EV_02..." match through the
					// "02" entry.
					for (String feature : features) {
						for (Map.Entry<String, String> entry : brpProductLine
								.entrySet()) {
							if (feature.contains(entry.getValue())
									&& device.getEcuVariantName().startsWith(
											"EV_" + entry.getKey())) {

								visibleDevices.add(device);
							}
						}
					}
				}

				// Any device that reached the dealer gate and was not added by one of the checks
				// is recorded as unauthorized.
				if (!visibleDevices.contains(device))
					unauthorizedDevice.add(device);

			} else
				visibleDevices.add(device);
		}
		// Keeps the order in which the devices came in.
		return visibleDevices;
	}

	/**
	 * Checks whether any feature name contains one of the given values.
	 * 
	 * @param featureNames
	 *            the authorised feature names
	 * @param valueFeatures
	 *            the values to look for
	 * @return true if at least one feature name contains one of the values
	 */

	private boolean checkFeatures(HashSet<String> featureNames,
			String... valueFeatures) {

		// Plain substring matching, so a value matches anywhere inside a feature name and an empty
		// feature set always gives false.
		for (String featureName : featureNames) {
			for (String valueFeature : valueFeatures) {
				if (featureName.contains(valueFeature)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Checks whether the ECU variant name belongs to a known product line.
	 * 
	 * @param ecuVariantName
	 *            the ECU variant name
	 * @return true if the product line code of the name is known
	 */

	private boolean isEvFromBrpProductLine(String ecuVariantName) {

		// substring(3, 5) expects a name of at least five characters; "EV_03..." yields "03",
		// which is a key in brpProductLine.
		if (!(ecuVariantName.isEmpty()) && !(ecuVariantName.isEmpty())
				&& brpProductLine.containsKey(ecuVariantName.substring(3, 5))) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Checks whether any authorised feature is a dealer feature.
	 * 
	 * @return true if a feature name contains "Dealer"
	 */
	private boolean featuresSontainsDealer() {
		// With no licenses loaded the set is empty, so this returns false.
		for (String feature : features) {
			if (feature.contains("Dealer")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Resets the VCI state in the UI if no active VCI was found.
	 * 
	 * @param vciFound
	 *            whether an active VCI was found
	 */
	private void reportVCINotFoundError(boolean vciFound) {
		if (!vciFound) {// if no vci found
			// asyncExec queues the reset to run on the SWT UI thread and returns at once, because
			// readVCI is not running on that thread.
			Display.getDefault().asyncExec(new Runnable() {
				@Override
				public void run() {
					VciStatusContribution.resetText();

					DiagnosticApplication.isFirstTime = true;
					DiagnosticApplication.trackSummaryPerspectiveActiveId = "";
					DiagnosticApplication.trackSettingPerspectiveActiveId = "";

					DiagnosticApplication.setVci(null);
					WindowAdvisor.instance
							.ifEdbIsNotAvailableOrPTXNotLoaded();
				}
			});
		}
	}

	private void setUnitGroup() {
		// Stays null if reading the preference fails, which leads to METRIC below.
		String unitGroup = null;
		try {
			unitGroup = PreferencesManager.INSTANCE.getPreferenceStore()
					.getString("unitgroup");
		} catch (InvalidLoginException e) {
			LOGGER.log(Level.WARNING, Messages.get().unitGroupPreferencesNotFound, e);
		}
		// Only the exact value "imperial" selects imperial units; any other value, including null,
		// gives METRIC.
		if ("imperial".equals(unitGroup)) {
			IDiagnosticAPI_BRP.INSTANCE.setUnitGroup(UnitConverter.UnitGroup.IMPERIAL);

		} else {
			IDiagnosticAPI_BRP.INSTANCE.setUnitGroup(UnitConverter.UnitGroup.METRIC);

		}
	}
}
