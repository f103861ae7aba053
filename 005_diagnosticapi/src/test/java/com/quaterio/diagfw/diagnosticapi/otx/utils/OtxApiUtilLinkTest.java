/*
 * Builds a simulated runtime, VCI and resource from the program settings before each test. It then
 * opens logical links for ECM devices through OtxApiUtil and checks three things: a value written
 * on one link reads back on the next, an unknown link or variant gives no link, and
 * OdxUnitConverter converts the parameters it reads.
 */
package com.quaterio.diagfw.diagnosticapi.otx.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import asam.d.MCDLogicalLink;

import com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.WParameter;
import com.jalsazo.rtmanager.client.srv.PrefStore;
import com.jalsazo.rtmanager.client.srv.RTConnectionService;
import com.jalsazo.rtmanager.shared.data.VCIData;
import com.jalsazo.rtmanager.shared.data.VCIInterfaceResource;
import com.quaterio.diagfw.diagnosticapi.otx.parsers.ByteFieldValueParser;
import com.quaterio.diagfw.diagnosticapi.otx.parsers.DTCValueParser;
import com.quaterio.diagfw.diagnosticapi.otx.parsers.DoubleValueParser;
import com.quaterio.diagfw.diagnosticapi.otx.parsers.IntegerValueParser;
import com.quaterio.diagfw.diagnosticapi.otx.parsers.StringValueParser;
import com.quaterio.diagfw.diagnosticapi.otx.parsers.TextTableValueParser;
import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.core.VCI;

/**
 * Opens logical links on the simulated vehicle as DiagnosticApiOtx does: the runtime configured from the
 * program settings, the VCI found, its resources listed, a device's link opened by OtxApiUtil.
 */
class OtxApiUtilLinkTest {

	/** the simulated vehicle's (E-TEC) engine control module */
	private static final String ECM = "LL_EngineControlModuleETEC_ClassA_0x710";

	/**
	 * JUnit makes a new test instance for each test method, so the IMPERIAL unit group set in one
	 * test never reaches another.
	 */
	private final OdxUnitConverter converter = new OdxUnitConverter();
	private final OtxApiUtil util = new OtxApiUtil(new DoubleValueParser(null), new IntegerValueParser(null),
			new DTCValueParser(), new StringValueParser(), new TextTableValueParser(), new ByteFieldValueParser());
	private RTConnectionService runtime;
	private Resource resource;
	private VCI vci;

	@BeforeEach
	void connect() throws Exception {
		System.setProperty("com.jalsazo.rtmanager.simulation", "../stubs/rtmanager/simulation/vehicle.xml");
		runtime = new RTConnectionService();
		runtime.createLocalInstance();
		runtime.loadConfiguration(PrefStore.PROGRAMM, true, new NullProgressMonitor());
		runtime.getVciManager().prepareInterface();

		// Takes the first VCI found; with none, next() throws NoSuchElementException and the test
		// fails in setup.
		VCIData found = runtime.getVciManager().getAvailableVCIs().iterator().next();
		vci = CoreFactory.eINSTANCE.createVCI();
		vci.setName(found.getName());
		vci.setType(found.getVciType().toString());
		// Only the resource whose short name equals the settings' default resource is modelled. If
		// none matches, resource stays null and open() throws NullPointerException.
		for (VCIInterfaceResource r : runtime.getVciManager().getVCIResources(vci.getName())) {
			if (r.getShortName().equals(runtime.getCurrentSettings().getDefaultResource())) {
				resource = CoreFactory.eINSTANCE.createResource();
				resource.setName(r.getShortName());
				resource.setProtocol(r.getProtocolType());
				vci.getResources().add(resource);
			}
		}
	}

	/**
	 * Each call adds a new Device to the resource, so repeated opens add more devices. It returns
	 * null when OtxApiUtil yields no link for the device.
	 */
	private MCDLogicalLink open(String linkName, String ecuVariant) {
		Device device = CoreFactory.eINSTANCE.createDevice();
		device.setLogicalLinkName(linkName);
		device.setEcuVariantName(ecuVariant);
		resource.getDevices().add(device);
		var link = util._GET_OTX_LINK(util.createLogicalLink(device, resource, vci, runtime));
		return link == null ? null : link.getMCD();
	}

	@Test
	void aWrittenRecordReadsBackThroughTheNextLink() throws Exception {
		assertEquals("Simulation", vci.getType());
		MCDLogicalLink ecm = open(ECM, "EV_01E10000");
		assertEquals(ECM, ecm.getDbObject().getShortName());
		// The written value must survive closeLogicalLink: the next open builds a new device and
		// link and still reads 2.
		ecm.writeDataRecord("Last Service Date", Map.of("PA_Day", "2"));
		util.closeLogicalLink(runtime);

		WParameter day = new WParameter(open(ECM, "EV_01E10000").readDataRecord("Last Service Date").get(0));
		assertEquals(2, util.parseDataRecordValue(day).getValue());
	}

	@Test
	void noLinkForAnUnknownDeviceOrVariant() {
		assertNull(open("LL_Unknown", "EV_01E10000"));
		// Opening the ECM's link with a variant it does not have also gives no link, so both the
		// link name and the variant must match.
		assertNull(open(ECM, "EV_01050100"));
	}

	@Test
	void aWrittenTemperatureConvertsToImperialUnits() throws Exception {
		open(ECM, "EV_01E10000").writeDataRecord("MV: Coolant Temperature",
				Map.of("PA_CoolantTemperature", "100"));
		WParameter temperature = new WParameter(
				open(ECM, "EV_01E10000").readDataRecord("MV: Coolant Temperature").get(0));
		assertEquals(100.0, converter.convertValue(temperature), 1e-9);
		converter.setTargetUnitGroup(UnitConverter.UnitGroup.IMPERIAL);
		// 212 is 100 × 9/5 + 32; the looser delta allows for rounding in the conversion.
		assertEquals(212.0, converter.convertValue(temperature), 1e-4);
		assertEquals("°F", converter.getTargetUnit(temperature).getDisplayName());
	}

	@Test
	void valuesWithoutUnitOrOfOtherTypesAreNotConverted() throws Exception {
		converter.setTargetUnitGroup(UnitConverter.UnitGroup.IMPERIAL);
		MCDLogicalLink ecm = open(ECM, "EV_01E10000");
		// Numbers without a unit come back unchanged. The identification and engine mode records'
		// first parameters are not numbers, so they give NaN.
		assertEquals(14.0, converter.convertValue(new WParameter(ecm.readDataRecord("Last Service Date").get(0))));
		assertEquals(1234.0, converter.convertValue(new WParameter(ecm.readDataRecord("DR_OperatingHours").get(0))), 1e-9);
		assertTrue(Double.isNaN(converter.convertValue(new WParameter(ecm.readDataRecord("DR_Identification").get(0)))));
		assertTrue(Double.isNaN(converter.convertValue(new WParameter(ecm.readDataRecord("DR_EngineMode").get(0)))));
	}
}
