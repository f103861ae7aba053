/*
 * Saves a scan of the simulated vehicle and reopens it through LoadProjectHandler, then checks
 * that the reopened project holds the same faults and the same fault texts. The shared start-up
 * runs once for the class. The test scans the vehicle, adds the VCI to the project, reads the
 * fault codes, takes a snapshot, saves to a temporary file, empties the project and loads the file
 * back. The faults helper turns a device list into a sorted map, so the scanned and the reloaded
 * project compare as plain values. The texts are then looked up in ActiveDTCFile and PossbleDTCs
 * by device name plus DTC name or numeric code.
 */
package com.quaterio.diagfw.application.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.quaterio.diagfw.diagnosticapi.brp.SimulatedStart;
import com.quaterio.diagfw.application.contribution.ActiveDTCFile;
import com.quaterio.diagfw.application.contribution.PossbleDTCs;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.diagnosticapi.otx.utils.ExecutionModeEnum;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.dtc.DTC;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;


import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Opens a saved scan of the simulated vehicle through {@link LoadProjectHandler}, after the start-up the program
 * runs (bundles started, a licence handed in by the login, the diagnostic API on the simulated VCI). The working
 * directory is the product's data folder (surefire execution "product-data").
 */
class LoadProjectHandlerTest {

	@BeforeAll
	static void startUp() throws Exception {
		// the login module hands on the licences with the keys of the OTX package and of the project files
		SimulatedStart.start(null, new String[] { "DiagApi ptx", "otx", "DiagApi" },
				new String[] { "BUDS2 dealer", "currentbuds", "7Zq2pX9vLm4Rt8Wc" });
		// the workbench creates the VCI source provider from the plug-in's services
		Realm.runWithDefault(DisplayRealm.getRealm(Display.getDefault()), VciSourceProvider::new);
	}

	/** device name -> its DTCs' display codes */
	private static Map<String, List<String>> faults(List<Device> devices) {
		// The TreeMap orders keys by device name and each list is sorted, so two projects with the
		// same faults compare equal whatever order devices or errors come in; for example errors
		// [P0335, P0117] become [P0117, P0335]. Two devices with the same name would keep only the
		// last one's list.
		Map<String, List<String>> faults = new TreeMap<String, List<String>>();
		for (Device device : devices) {
			// Every entry of getErrors is cast to DTC, so any other kind of error would throw
			// ClassCastException here.
			faults.put(device.getDeviceName(), device.getErrors().stream().map(e -> ((DTC) e).getName()).sorted().toList());
		}
		return faults;
	}

	@Test
	void opensASavedScanWithItsDevicesFaultsAndTheFaultTextsOfTheDatabase(@TempDir Path dir) throws Exception {
		IDiagnosticAPI_BRP api = IDiagnosticAPI_BRP.INSTANCE;
		// The first scanned device's container is its resource, and that resource's container is
		// the VCI.
		VCI vci = (VCI) SimulatedStart.scan(api).get(0).eContainer().eContainer();
		Project project = ProjectHandler.INSTANCE.getProject();
		// Only VCIs in the project are reached by getAllDevices, so the fault read and the save
		// both depend on this add.
		project.getVcis().add(vci);
		// The fault read is made in VCI mode, as with a plugged-in interface.
		api.setExecutionMode(ExecutionModeEnum.VCI);
		api.ReadDTCAndFF(project.getAllDevices(), "readDTCAndFF", 0);
		// Snapshot taken before the save, so it is the reference the reload is checked against.
		Map<String, List<String>> scanned = faults(project.getAllDevices());
		File file = dir.resolve("scan.buds2").toFile();
		ProjectHandler.INSTANCE.saveProject(URI.createFileURI(file.getPath()));
		// Emptying the project means the later comparison can only pass on devices the load
		// restored, not on those still held from the scan.
		project.getVcis().clear();

		// An empty event is enough here because the handler gets the file from its constructor.
		new LoadProjectHandler(file.getPath()).execute(new ExecutionEvent());

		// The project is fetched again, so the check holds whether the load fills the old project
		// or installs a new one.
		assertEquals(scanned, faults(ProjectHandler.INSTANCE.getProject().getAllDevices()));
		// get() throws NoSuchElementException if the reloaded project has no device of that ECU
		// variant.
		Device ecm = ProjectHandler.INSTANCE.getProject().getAllDevices().stream()
				.filter(d -> "EV_01E10000".equals(d.getEcuVariantName())).findFirst().get();
		// This lookup uses the reloaded device's name against the map made before saving, so it
		// also shows that device names survive the round trip.
		assertEquals(List.of("P0117", "P0335"), scanned.get(ecm.getDeviceName()));
		// a stored fault, with the texts the database gives it (code 0x0117 = 279)
		assertEquals("Engine coolant temperature sensor circuit low", ActiveDTCFile.getDtc(ecm.getDeviceName() + "_P0117").getDescription());
		// Cause texts are keyed by device name, an underscore and the decimal code, not the
		// display code.
		assertEquals("Coolant temperature sensor shorted to ground", ActiveDTCFile.getPossibleCause(ecm.getDeviceName() + "_279"));
		// defined for the ECU variant, not stored
		assertNotNull(PossbleDTCs.getDtc(ecm.getDeviceName() + "_P0118"));
		// Service actions in PossbleDTCs use the same device-name-and-decimal-code key.
		assertEquals("Replace the engine control module", PossbleDTCs.getServiceAction(ecm.getDeviceName() + "_1544"));
	}
}
