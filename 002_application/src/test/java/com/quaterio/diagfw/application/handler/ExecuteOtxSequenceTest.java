/*
 * Runs rows of the functions, routines and checklists views on the simulated vehicle after one
 * shared start-up. startUp starts the runtime, copies the vehicle file, scans, registers the found
 * VCI with the project and reads the routine records kept for the ECM. The tests share the api,
 * devices, ecm and vehicle fields. run answers a named screen and executes a row, value reads an
 * ECM record value, and healthAfterPoll edits the battery voltage before polling. The health and
 * checklist tests edit the shared vehicle file and the ECM's stored values, and leave them changed
 * for the tests that follow.
 */
package com.quaterio.diagfw.application.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalsazo.rtmanager.sim.SimulatedVehicle;
import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.NavModelLoader;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.brp.navigation.NavigationPackage;
import com.quaterio.brp.navigation.OtxSequence;
import com.quaterio.diagfw.application.contribution.VehicleInfoContribution;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.view.AlignShotManually;
import com.quaterio.diagfw.application.view.utils.NavigationElement;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.diagnosticapi.brp.SimulatedStart;
import com.quaterio.diagfw.diagnosticapi.otx.utils.ExecutionModeEnum;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rows of the functions, routines and checklists views run as a double-click or the Execute button runs them
 * (ExecuteOtxSequence, "with dialog from OTX"), on the simulated vehicle after a scan: each job shows its result on the
 * screen of the OTX package, which the test closes as its user does. The working directory is the product's data
 * folder (surefire execution "product-data").
 */
class ExecuteOtxSequenceTest {

	/**
	 * Set once in startUp and used by every test.
	 */
	private static IDiagnosticAPI_BRP api;
	/**
	 * All devices of the project after the scan; the health poll and the clears act on these.
	 */
	private static EList<Device> devices;
	/**
	 * The scanned device with the variant name startUp looks for; value reads its record values.
	 */
	private static Device ecm;
	@TempDir
	static Path dir;
	/** the simulation file of the vehicle, a copy the checklist's test repairs a fault in */
	private static Path vehicle;

	@BeforeAll
	static void startUp() throws Exception {
		// The instance area points at a "workspace" folder under the working directory, and must
		// be set before the runtime starts.
		System.setProperty("osgi.instance.area", new File("workspace").getAbsoluteFile().toURI().toString());
		SimulatedStart.start(null, new String[] { "DiagApi ptx", "otx", "DiagApi" });
		// the runtime reads its simulated vehicle at the scan
		vehicle = Files.copy(SimulatedStart.SIMULATION.toPath(), dir.resolve("vehicle.xml"));
		System.setProperty(SimulatedVehicle.SIMULATION_FILE, vehicle.toString());
		api = IDiagnosticAPI_BRP.INSTANCE;
		// VciSourceProvider is created in the display realm; the instance is not kept.
		Realm.runWithDefault(DisplayRealm.getRealm(Display.getDefault()), VciSourceProvider::new);
		// as WindowActionBarAdvisor does; the navigation bundle's plugin.xml registers the package
		NavigationPackage.eINSTANCE.eClass();
		// The navigation model loader gets its key before any row is looked up.
		NavModelLoader.INSTANCE.setEncryptionKey("BRP");
		// Two containers up from a scanned device is its VCI: device, then its resource, then the
		// VCI.
		VCI vci = (VCI) SimulatedStart.scan(api).get(0).eContainer().eContainer();
		vci.setActive(true);
		ProjectHandler.INSTANCE.getProject().getVcis().add(vci);
		SimulatedStart.workbench(new StructuredSelection(vci));
		devices = ProjectHandler.INSTANCE.getProject().getAllDevices();
		// get throws if the scan found no device with that variant, so every test depends on this
		// one device.
		ecm = devices.stream().filter(d -> "EV_01E10000".equals(d.getEcuVariantName())).findFirst().get();
		// the records of the routines the scan keeps (ScanVCIsActionUtil.filterBeforeRead)
		List<DataRecord> kept = new ArrayList<DataRecord>();
		for (DataRecord record : api.readAvailableDataRecords(ecm)) {
			// Keeps records whose short name starts with "SHOT " or equals the break-in record's
			// name. The shot and break-in tests read these values.
			if (record.getDiagServiceShortName().matches("SHOT .*|Break-in Percent Remaining")) {
				kept.add(record);
			}
		}
		ecm.getAvailableDataRecords().addAll(kept);
		api.readDataRecords(kept, false);
	}

	private static OtxSequence row(String id) {
		// The cast requires every id to name an OtxSequence row.
		return (OtxSequence) NavigationSelectionProvider.INSTANCE.findNavElementById(id);
	}

	/** runs the row as its double-click does; the rows its screen showed */
	private static Map<String, String> run(String id, String screen) {
		// The screen is answered before the run because the row's screen appears while
		// executeOtxSequence runs. The returned map holds the label and value of each row the
		// screen showed.
		Map<String, String> shown = SimulatedStart.answerScreen(screen);
		Realm.runWithDefault(DisplayRealm.getRealm(Display.getDefault()), () -> new ExecuteOtxSequence().executeOtxSequence(row(id)));
		return shown;
	}

	private static Object value(String name) {
		// Throws a NullPointerException if no record value of that name was read for the ECM.
		return ecm.getDataRecordValue(name).getValue();
	}

	/** the health entries VehicleInfoContribution's poll (runJob, every 2 s) leaves shown after the vehicle's file says battery */
	private static List<String> healthAfterPoll(VehicleInfoContribution poll, String battery) throws Exception {
		// The regex replaces the first batteryVoltage attribute whatever its old value; with
		// "11.4" the file then reads batteryVoltage="11.4".
		Files.writeString(vehicle, Files.readString(vehicle).replaceFirst("batteryVoltage=\"[^\"]*\"", "batteryVoltage=\"" + battery + "\""));
		poll.checkIfHealthStatusChange();
		return shownHealth(poll);
	}

	private static List<String> shownHealth(VehicleInfoContribution poll) {
		// The ids of the health elements left shown after filtering.
		return poll.getFilterdHealthMimatches().stream().map(NavigationElement::getID).collect(Collectors.toList());
	}

	@Test
	void theHealthPollShowsALowBatteryWhileItLastsAndAFileThatDoesNotReadChangesNothing() throws Exception {
		VehicleInfoContribution poll = new VehicleInfoContribution();
		Shell shell = new Shell();
		// The proxy answers only getShell, with the test shell; every other call returns null.
		poll.setWorkbenchWindow((IWorkbenchWindow) SimulatedStart.proxy(IWorkbenchWindow.class, (p, m, a) -> "getShell".equals(m.getName()) ? shell : null));
		// Builds the health list once at the file's starting voltage, where low battery is not
		// shown.
		poll.handleMismatch();
		assertFalse(shownHealth(poll).contains("HandleLowBatteryVoltage"));
		assertTrue(healthAfterPoll(poll, "11.4").contains("HandleLowBatteryVoltage"));
		// a voltage that does not read: key and battery stay as they were
		Files.writeString(vehicle, Files.readString(vehicle).replace("keyStatus=\"ON\"", "keyStatus=\"OFF\""));
		// "12,9" uses a comma and does not read as a voltage. The low-battery entry stays, and the
		// key status read below stays ON although the file now says OFF.
		assertTrue(healthAfterPoll(poll, "12,9").contains("HandleLowBatteryVoltage"));
		assertEquals("ON", api.readSingleValue("getKeyStatus", devices, false));
		Files.writeString(vehicle, Files.readString(vehicle).replace("keyStatus=\"OFF\"", "keyStatus=\"ON\""));
		// With the key back ON, 12.8 reads and the low-battery entry goes away.
		assertFalse(healthAfterPoll(poll, "12.8").contains("HandleLowBatteryVoltage"));
	}

	@Test
	void aFunctionShowsTheStateItReadOnItsScreen() {
		Map<String, String> shown = run("com.quaterio.brp.functions.coolingFan", "Cooling fan");
		// Each screen shows one row, its label with the ECM value the function read.
		assertEquals(Map.of("Cooling fan", value("CoolingFanState")), shown);
		shown = run("com.quaterio.brp.functions.beltProtection", "Belt protection");
		assertEquals(Map.of("Belt protection", value("BeltProtectionStatus")), shown);
	}

	@Test
	void theBreakInRoutinesEndAndRestartItAndOfferTheOther() {
		NavElement end = row("com.quaterio.brp.routines.EndBreakIn");
		NavElement restart = row("com.quaterio.brp.routines.RestartBreakIn");
		// Only one of the two break-in rows is offered at a time, and their filters swap after
		// each run.
		assertTrue(restart.getFilter().isValid());
		assertFalse(end.getFilter().isValid());

		assertEquals(Map.of("Break-in percent remaining", "100"), run(restart.getId(), "Restart break-in"));
		// The screen showed the string "100"; the record holds a number, compared through
		// intValue.
		assertEquals(100, ((Number) value("PA_BreakInPercentRemaining")).intValue());
		assertTrue(end.getFilter().isValid());
		assertFalse(restart.getFilter().isValid());
		assertEquals(Map.of("Break-in percent remaining", "0"), run(end.getId(), "End break-in"));
		assertTrue(restart.getFilter().isValid());
	}

	@Test
	void theShotIsAlignedWithTheMeanOfTheOffsetsReadAtItsPositions() throws Exception {
		// what the dialog polls: "<offset> <voltage> V"
		assertTrue(String.valueOf(api.readSingleValue("readVoltageAndShot", devices, false)).matches("-?0\\.\\d\\d 12\\.\\d\\d V"));

		// create builds the dialog's controls without opening it, so its buttons can be pressed
		// directly.
		AlignShotManually dialog = new AlignShotManually(new Shell(Display.getDefault()));
		dialog.create();
		List<Button> reads = new ArrayList<Button>();
		List<Label> labels = new ArrayList<Label>();
		// Buttons are matched by their message text. Controls come in tree order, so reads.get(0)
		// and reads.get(1) are the first two positions.
		for (Control control : SimulatedStart.controls(dialog.getShell())) {
			if (control instanceof Button && Messages.get().read.equals(((Button) control).getText())) {
				reads.add((Button) control);
			}
			if (control instanceof Label) {
				labels.add((Label) control);
			}
		}
		reads.get(0).notifyListeners(SWT.Selection, null);
		reads.get(1).notifyListeners(SWT.Selection, null);
		// the labels of positions 1 and 2 show the offsets read, in units of pi within the SHOT's range
		for (Label label : labels) {
			// Only number-like labels are offsets, and each must lie within 0.4 of 0.1, that is
			// between -0.3 and 0.5.
			if (label.getText().matches("-?\\d\\.\\d+")) {
				assertTrue(Math.abs(Double.parseDouble(label.getText()) - 0.1) <= 0.4, label.getText());
			}
		}
		SimulatedStart.controls(dialog.getShell()).stream().filter(c -> c instanceof Button && Messages.get().calculate.equals(((Button) c).getText()))
				.findFirst().get().notifyListeners(SWT.Selection, null);
		SimulatedStart.controls(dialog.getShell()).stream().filter(c -> c instanceof Button && Messages.get().storeAverage.equals(((Button) c).getText()))
				.findFirst().get().notifyListeners(SWT.Selection, null);
		assertTrue(labels.stream().anyMatch(l -> Messages.get().changesHasBeenWrittenSuccessfully.equals(l.getText())));
		// The average's value is the label right after the one showing the average caption.
		// Because the comparison below uses a delta of 0, a shown "-0.00" still equals a stored
		// 0.0: the difference is 0.
		String average = labels.get(labels.indexOf(labels.stream().filter(l -> Messages.get().average.equals(l.getText())).findFirst().get()) + 1).getText();
		// a mean rounded to zero shows as "-0.00" where it is negative
		assertEquals(Double.parseDouble(average), ((Number) value("PA_SHOTManualOffset")).doubleValue(), 0);
		assertEquals("Aligned manually", value("PA_SHOTAlignState"));
		// Unbound before closing, so no binding works on disposed controls.
		dialog.unbind();
		dialog.close();
	}

	@Test
	void aDueChecklistRunsAndIsRecordedOnceTheVehiclePassesIt() throws Exception {
		// never serviced: the pre-delivery checklist is due
		api.resetLastMaintenance("", devices);
		// Each run of this id needs the screen title answered again.
		String checklist = "com.quaterio.brp.checklist.predelivery";

		// the faults in the memories fail it, its screen tells which; nothing is recorded
		Map<String, String> shown = run(checklist, "Pre-delivery checklist");
		assertEquals("not done", shown.get("Pre-delivery checklist"));
		assertEquals("2 fault(s)", shown.get("ECM: fault memory"));
		// A failed run leaves the done-by value empty, so no service was recorded.
		assertEquals("", value("PA_MaintenanceDoneBy"));

		// the cluster's lost communication is failing now: the clear leaves it, and it fails the checklist
		api.setExecutionMode(ExecutionModeEnum.VCI);
		// In VCI execution mode the clear goes to the simulated vehicle. The cluster's fault is
		// still failing, so it comes back, and the ECM memory clears.
		api.clearDTCs(devices, "clearOccuredFaultV2", 0);
		shown = run(checklist, "Pre-delivery checklist");
		assertEquals("not done", shown.get("Pre-delivery checklist"));
		assertEquals("empty", shown.get("ECM: fault memory"));
		assertEquals("1 fault(s)", shown.get("Cluster: fault memory"));

		// repaired (the vehicle's file: the cluster's fault no longer failing), the clear empties the memories
		Files.writeString(vehicle, Files.readString(vehicle).replace("status=\"0x09\"", "status=\"0x08\""));
		// After the file edit, the cluster's fault is no longer failing, so this clear empties
		// both memories.
		api.clearDTCs(devices, "clearOccuredFaultV2", 0);
		shown = run(checklist, "Pre-delivery checklist");
		assertEquals("done, recorded as the first service", shown.get("Pre-delivery checklist"));
		assertEquals("empty", shown.get("Cluster: fault memory"));
		// the vehicle's last service, read anew: today, by the dealer's VCI
		DataRecord service = api.readAvailableDataRecords(ecm).stream().filter(r -> "Last Service Date".equals(r.getDiagServiceShortName()))
				.findFirst().get();
		// The service record is not among the records startUp kept, so it is added to the ECM and
		// read before its values are checked.
		ecm.getAvailableDataRecords().add(service);
		api.readDataRecords(List.of(service), false);
		Map<String, Object> read = new HashMap<String, Object>();
		service.getAllDataRecordValues().forEach(v -> read.put(v.getName(), v.getValue()));
		String vciId = ((VCI) ecm.eContainer().eContainer()).getId();
		// Done-by holds the last five characters of the VCI id, or the whole id if it is shorter.
		// An 8-character id gives characters 3 to 7.
		assertEquals(vciId.substring(Math.max(0, vciId.length() - 5)), read.get("PA_MaintenanceDoneBy"));
		assertEquals(LocalDate.now().getDayOfMonth(), ((Number) read.get("PA_Day")).intValue());
	}
}
