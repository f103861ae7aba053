package com.quaterio.diagfw.diagnosticapi.otx.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import asam.d.MCDLogicalLink;
import asam.d.MCDParameter;

import com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.WParameter;
import com.jalsazo.rtmanager.client.srv.PrefStore;
import com.jalsazo.rtmanager.client.srv.RTConnectionService;
import com.jalsazo.rtmanager.shared.VciManager;
import com.jalsazo.rtmanager.shared.data.VCIData;
import com.jalsazo.rtmanager.shared.data.VCIInterfaceResource;
import com.jalsazo.rtmanager.sim.SimRtLink;
import com.jalsazo.rtmanager.sim.SimulatedVehicle;

/** Converts parameters read from the simulated vehicle, reached through the runtime as DiagnosticApiOtx does. */
class OdxUnitConverterTest {

	private RTConnectionService runtime;
	private final OdxUnitConverter converter = new OdxUnitConverter();

	@BeforeEach
	void connect() throws Exception {
		System.setProperty(SimulatedVehicle.SIMULATION_FILE, "../stubs/rtmanager/simulation/vehicle.xml");
		runtime = new RTConnectionService();
		runtime.createLocalInstance();
		runtime.loadConfiguration(PrefStore.PROGRAMM, true, new NullProgressMonitor());
		runtime.getVciManager().prepareInterface();
	}

	private MCDLogicalLink openEcm() throws Exception {
		VciManager vciManager = runtime.getVciManager();
		VCIData vci = vciManager.getAvailableVCIs().iterator().next();
		assertEquals("Simulation", vci.getVciType().toString());
		String resource = runtime.getCurrentSettings().getDefaultResource();
		assertTrue(vciManager.getVCIResources(vci.getName()).stream().map(VCIInterfaceResource::getShortName)
				.anyMatch(resource::equals));
		SimRtLink link = (SimRtLink) runtime.getRtObjectsManager().getLogicalLink("diagfw", "LL_EngineControlModule",
				"EV_01E10000", vci.getName(), resource);
		return link.getLogicalLink();
	}

	private WParameter read(MCDLogicalLink link, String record, int index) throws Exception {
		return new WParameter(link.readDataRecord(record).get(index));
	}

	@Test
	void writtenTemperatureReadsBackThroughANewLinkInImperialUnits() throws Exception {
		openEcm().writeDataRecord("DR_CoolantTemperature", Map.of("PA_CoolantTemperature", "100"));
		runtime.getRtObjectsManager().clearAllLinks();

		WParameter temperature = read(openEcm(), "DR_CoolantTemperature", 0);
		assertEquals(100.0, converter.convertValue(temperature), 1e-9);
		converter.setTargetUnitGroup(UnitConverter.UnitGroup.IMPERIAL);
		assertEquals(212.0, converter.convertValue(temperature), 1e-4);
		assertEquals("°F", converter.getTargetUnit(temperature).getDisplayName());
	}

	@Test
	void valuesWithoutUnitOrOfOtherTypesAreNotConverted() throws Exception {
		converter.setTargetUnitGroup(UnitConverter.UnitGroup.IMPERIAL);
		MCDLogicalLink ecm = openEcm();
		assertEquals(14.0, converter.convertValue(read(ecm, "DR_LastMaintenance", 0)));
		assertEquals(1234.0, converter.convertValue(read(ecm, "DR_OperatingHours", 0)));
		assertTrue(Double.isNaN(converter.convertValue(read(ecm, "DR_Identification", 0))));
		MCDParameter engineMode = ecm.readDataRecord("DR_EngineMode").get(0);
		assertTrue(Double.isNaN(converter.convertValue(new WParameter(engineMode))));
	}
}
