package com.quaterio.diagfw.application.commons;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.brp.navigation.OtxSequence;
import com.quaterio.diagfw.application.ApplicationEditorAdvisor;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.HealthView;
import com.quaterio.diagfw.application.view.utils.HealthStatusHelper;
import com.quaterio.diagfw.application.view.utils.InjectorCoefficientIntegrityAlgorithm;
import com.quaterio.diagfw.diagnosticapi.IDiagnosticAPI;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.logging.Logger;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Boolean health flag for one device. It is true when any mismatch sequence under the health
 * navigation element reports a mismatch, or when the injector integrity check finds an issue.
 */
public class HealthStatusObservableForTopology extends DeviceObservableImpl {
	private static final String DETECT_VEHICLE_MODEL_EMPTY = "detectVehicleModelEmpty";
	private static final String CLUSTER = "Cluster";
	private static final String ECM = "ECM";
	private static final Logger LOGGER = Logger.getLogger(HealthStatusObservableForTopology.class.getName());

	public static final String ID = "com.quaterio.diagfw.application.view.health";

	private Device device;

	public HealthStatusObservableForTopology(Device device) {
		super(device);
		this.device = device;
	}

	/**
	 * Matches calculate(), which always returns a Boolean.
	 */
	public Object getValueType() {
		return Boolean.class;
	}

	/**
	 * Recalculates only while a workbench window is active, and only for changes to the ECU
	 * variant name, data record values or identification data values.
	 */
	@Override
	protected boolean isRelevant(Notification notification) {

		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();

		if (window != null) {

			if (CorePackage.Literals.DEVICE__ECU_VARIANT_NAME == notification.getFeature()
					|| CorePackage.Literals.DEVICE__ALL_DATA_RECORD_VALUES == notification.getFeature()
					|| CorePackage.Literals.DEVICE__ALL_DEVICE_IDENTIFICATION_DATA_VALUES == notification.getFeature()) {
				return true;
			}
			return false;
		}
		return false;

	}

	@Override
	protected Object calculate() {

		// File mode evaluates sequences locally through HealthView. VCI mode reads them through
		// the diagnostic API.
		if (!VciSourceProvider.INSTANCE.isVciMode()) {

			// Only ECM and Cluster devices are checked
			if (!this.device.getDeviceName().contains(ECM) && !this.device.getDeviceName().contains(CLUSTER)) {
				// This return also skips the injector integrity check, so devices that are neither
				// ECM nor Cluster are never flagged in file mode.
				return false;
			}

			Boolean[] tempFlags = null;

			NavElement navElement = NavigationSelectionProvider.INSTANCE.findNavElementById(ID);
			if (navElement != null) {
				EList<NavElement> handleMismatchSequences = navElement.getChildren();
				// One slot per child. Slots left null (non-OTX children and skipped sequences)
				// count as no mismatch in the OR below.
				tempFlags = new Boolean[handleMismatchSequences.size()];

				for (int i = 0; i < handleMismatchSequences.size(); i++) {

					NavElement handleMismatchSequence = handleMismatchSequences.get(i);
					if (handleMismatchSequence instanceof OtxSequence) {
						String OTXToRun = ((OtxSequence) handleMismatchSequence).getStateOtxId();

						// "Vehicle model empty" is skipped for the Cluster
						if (OTXToRun.contains(DETECT_VEHICLE_MODEL_EMPTY) && this.device.getDeviceName().contains(CLUSTER)) {
							continue;
						} else {

							tempFlags[i] = HealthView.getInstance().handleMismatchForFileMode(OTXToRun);
							boolean isMismatch = HealthView.getInstance().handleMismatchForFileMode(OTXToRun);
							boolean isFlagTrue = false;
							// Security coding mismatches count only when the user has chosen to
							// see them.
							if (OTXToRun.contains("detectSecurityCoding")) {
								isFlagTrue = HealthStatusHelper.checkIfUserWantToSeeSecurityCodingMismatch();
								tempFlags[i] = isMismatch && isFlagTrue;
							} else {
								tempFlags[i] = isMismatch;
							}
						}
					}

				}

			}
			// OR over the filled slots, e.g. {null, false, true} gives true. A missing navigation
			// element or no children gives false here.
			Boolean res = false;
			if (tempFlags != null) {
				for (Boolean tempFlag : tempFlags) {
					if (tempFlag != null)
						res = res || tempFlag;
				}
			}

			// detecting integrity point mismatch between injector coefficient
			// and injector description
			boolean checkIntegrityIssue = InjectorCoefficientIntegrityAlgorithm.INSTANCE.checkForIntegrityIssue(device);
			// Runs after the sequence results and can turn a false result into true.
			res = res || checkIntegrityIssue;

			return res;

		} else {
			Boolean flag = false;
			Boolean[] tempFlags = null;

			NavElement navElement = NavigationSelectionProvider.INSTANCE.findNavElementById(ID);
			if (navElement != null) {
				EList<NavElement> handleMismatchSequences = navElement.getChildren();

				tempFlags = new Boolean[handleMismatchSequences.size()];

				for (int i = 0; i < handleMismatchSequences.size(); i++) {
					NavElement handleMismatchSequence = handleMismatchSequences.get(i);
					boolean mismatchFound = false;
					EList<Device> newDevice = new BasicEList<>();

					if (handleMismatchSequence instanceof OtxSequence) {

						try {
							String OTXToRun = ((OtxSequence) handleMismatchSequence).getStateOtxId();

							// Devices read per sequence: security coding uses ECM and Cluster
							// devices, vehicle model empty uses ECM devices only, and every other
							// sequence uses all devices.
							if (OTXToRun.contains("detectSecurityCodingMismatch")) {
								for (Device device : ProjectHandler.INSTANCE.getProject().getAllDevices()) {
									if (!device.getDeviceName().contains(ECM)
											&& !device.getDeviceName().contains(CLUSTER)) {
										continue;
									}

									newDevice.add(device);
								}
							} else if (OTXToRun.contains(DETECT_VEHICLE_MODEL_EMPTY)) {
								for (Device device : ProjectHandler.INSTANCE.getProject().getAllDevices()) {
									if (device.getDeviceName().contains(ECM)) {
										newDevice.add(device);
									}
								}
							}

							else {
								newDevice.addAll(ProjectHandler.INSTANCE.getProject().getAllDevices());
							}

							// Skipping here leaves this slot null, so the sequence counts as no
							// mismatch.
							if (OTXToRun == null || IDiagnosticAPI.INSTANCE == null || !VciSourceProvider.INSTANCE.isVciMode()) {
								continue;
							}

							// "Vehicle model empty" is not run for the Cluster
							if ((this.device.getDeviceName().contains(ECM) || this.device.getDeviceName().contains(CLUSTER))
									&& (!OTXToRun.contains(DETECT_VEHICLE_MODEL_EMPTY) || (!this.device.getDeviceName().contains(CLUSTER)
											&& (!this.device.getDeviceName().contains(ECM) || ApplicationEditorAdvisor.authorizationLevel <= 200)))) {

								// For this device (ECM or Cluster), vehicle model empty runs only
								// on an ECM with authorization level at most 200. Only the first
								// active VCI is used, because of the break below.
								for (VCI vci : ProjectHandler.INSTANCE.getProject().getVcis()) {

									if (vci.isActive()) {

										boolean isFlagTrue = false;
										Object result = IDiagnosticAPI_BRP.INSTANCE.readSingleValue(OTXToRun, newDevice, true);
										if (OTXToRun.contains("detectSecurityCodingMismatch")) {
											isFlagTrue = HealthStatusHelper.checkIfUserWantToSeeSecurityCodingMismatch();
										}
										// A result that is not a Boolean leaves the slot null.
										if (result instanceof Boolean) {
											mismatchFound = (Boolean) result;
											flag = mismatchFound;
											if (OTXToRun.contains("detectSecurityCodingMismatch")) {
												tempFlags[i] = flag && (isFlagTrue);
											} else {
												tempFlags[i] = flag;
											}
										}
										break;
									}

								}

							}
						} catch (TaskException e) {
							// A failed sequence is logged and its slot stays null, so it reads as
							// no mismatch and the loop goes on.
							LOGGER.log(LoggerUtils.ERROR,
									"ERROR - executing OTX sequence for reading single value and adding it to table", e);

						} catch (InterpretationFailures e) {
							LOGGER.log(LoggerUtils.ERROR,
									"ERROR - executing OTX sequence for reading single value and adding it to table", e);
						}

					}
				}

			}

			// Same OR as file mode; the integrity check below can still set the result.
			Boolean res = false;
			if (tempFlags != null) {
				for (Boolean tempFlag : tempFlags) {
					if (tempFlag != null)
						res = res || tempFlag;
				}
			}

			// detecting integrity point mismatch between injector coefficient
			// and injector description
			boolean checkIntegrityIssue = InjectorCoefficientIntegrityAlgorithm.INSTANCE.checkForIntegrityIssue(device);
			res = res || checkIntegrityIssue;

			return res;
		}
	}

	@Override
	public Device getDevice() {
		return device;
	}

}
