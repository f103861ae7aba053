/*
 * Starts the diagnostic framework once for the whole class on the simulated vehicle, then drives
 * IDiagnosticAPI_BRP.INSTANCE through scans, fault reading and clearing, flashing, record writes
 * and reads, keys, statistics, settings and an encrypted package. Expected values come from
 * parsing the simulation file, so the tests follow whatever the file holds. All tests share the
 * one started instance and its vehicle. A test that changes the vehicle therefore either writes
 * the file's value back or touches the file at its end, so later tests start from the file again.
 */
package com.quaterio.diagfw.diagnosticapi.brp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.jalsazo.licensemanager.v002.KeyPair;
import com.jalsazo.licensemanager.v002.LicenseManagerFactory;
import com.jalsazo.otx.interpreter_1_0_0.values.core.WMap;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.otx.utils.ExecutionModeEnum;
import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.datarecord.Value;

/**
 * Runs the BRP diagnostic API as the program does after start-up (bundles started, a licence handed in by
 * the login) on the simulated vehicle, through the OTX interpreter stand-in, and checks the answers against
 * the simulation file. The working directory is the product's data folder (OTXData, ODXDataBin,
 * context.properties).
 */
class DiagnosticApiBrpTest {

	/**
	 * Parsed afresh by simulatedFaults and simulatedValue on every call, so expected values always
	 * reflect the file as it stands.
	 */
	private static final File SIMULATION = SimulatedStart.SIMULATION;

	@BeforeAll
	static void startUp() throws Exception {
		// Set before the start, so the instance area is an absolute file URI for the workspace
		// folder under the working directory.
		System.setProperty("osgi.instance.area", new File("workspace").getAbsoluteFile().toURI().toString());
		// As a @BeforeAll method, this start runs once, before any test, for all tests of the
		// class.
		SimulatedStart.start(null, new String[] { "DiagApi ptx", "otx", "DiagApi" });
	}

	/**
	 * ECU variant -> decimal codes of the faults whose status has a bit of the mask set (0xFF: stored, 0x01: failing now) of
	 * the ECUs that answer, from the simulation file
	 */
	private static Map<String, TreeSet<String>> simulatedFaults(int mask) throws Exception {
		// An ECU counts as answering unless its online attribute is exactly "false", so an ECU
		// without the attribute counts too. Status and code go through Integer.decode and
		// Long.decode, so hex and decimal both work. With mask 0x01, a status of 0x09 is kept and
		// 0x08 dropped, and a code "0x1234" becomes "4660". An answering ECU with no matching
		// fault still gets an empty set.
		Map<String, TreeSet<String>> faults = new HashMap<String, TreeSet<String>>();
		NodeList ecus = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(SIMULATION).getElementsByTagName("ecu");
		for (int i = 0; i < ecus.getLength(); i++) {
			Element ecu = (Element) ecus.item(i);
			if (!"false".equals(ecu.getAttribute("online"))) {
				TreeSet<String> codes = new TreeSet<String>();
				NodeList dtcs = ecu.getElementsByTagName("dtc");
				for (int j = 0; j < dtcs.getLength(); j++) {
					if ((Integer.decode(((Element) dtcs.item(j)).getAttribute("status")) & mask) != 0) {
						codes.add(String.valueOf(Long.decode(((Element) dtcs.item(j)).getAttribute("code"))));
					}
				}
				faults.put(ecu.getAttribute("ecuVariant"), codes);
			}
		}
		return faults;
	}

	/** the value the simulation file gives the first parameter of that name */
	private static String simulatedValue(String parameter) throws Exception {
		// Searches every param element of the file in document order and returns the first match,
		// so a name used by two ECUs gives the first one's value; returns null when the name is
		// absent.
		NodeList params = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(SIMULATION).getElementsByTagName("param");
		for (int i = 0; i < params.getLength(); i++) {
			if (parameter.equals(((Element) params.item(i)).getAttribute("name"))) {
				return ((Element) params.item(i)).getAttribute("value");
			}
		}
		return null;
	}

	/**
	 * Flattens the API's nested WMap result, variant to a map keyed by fault code, into variant to
	 * sorted codes. The result then compares equal to simulatedFaults whatever order the result
	 * had. A result of another shape throws ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	private static Map<String, TreeSet<String>> codes(Object result) {
		Map<String, TreeSet<String>> codes = new HashMap<String, TreeSet<String>>();
		for (Map.Entry<String, WMap<String, ?>> ecu : ((WMap<String, WMap<String, ?>>) result).entrySet()) {
			codes.put(ecu.getKey(), new TreeSet<String>(ecu.getValue().keySet()));
		}
		return codes;
	}

	@Test
	void scanReadFaultsClearThemAndReadRecords() throws Exception {
		IDiagnosticAPI_BRP api = IDiagnosticAPI_BRP.INSTANCE;
		// The scan returns the devices it found; the first one's container is taken as the
		// resource of all of them.
		List<Device> devices = SimulatedStart.scan(api);
		Map<String, TreeSet<String>> expected = simulatedFaults(0xFF);
		Resource resource = (Resource) devices.get(0).eContainer();
		TreeSet<String> online = new TreeSet<String>();
		for (Device device : devices) {
			if (device.getStatus() == com.quaterio.diagfw.model.core.DeviceStatus.ONLINE) {
				online.add(device.getEcuVariantName());
				// the topology flags an ECU whose application is not valid or that runs its boot loader
				assertTrue(device.isValidApplication() && !device.isBootFlag(), device.getEcuVariantName());
			}
		}
		// The variants of the ONLINE devices must equal the answering ECUs of the file. Those ECUs
		// are keys of expected even when they have no faults.
		assertEquals(new TreeSet<String>(expected.keySet()), online);

		api.setExecutionMode(ExecutionModeEnum.VCI);
		// Mask 0xFF keeps every fault with any status bit set, so before clearing, the read must
		// give all stored faults.
		assertEquals(expected, codes(api.ReadDTCAndFF(resource.getDevices(), "readDTCAndFF", 0).getValue()));

		// a fault failing now is detected again after the clear
		Map<String, TreeSet<String>> present = simulatedFaults(0x01);
		// Both the clear's own result and a fresh read must equal the faults with bit 0x01 set; a
		// fault with status 0x08 alone is gone after the clear.
		assertEquals(present, codes(api.clearDTCs(resource.getDevices(), "clearOccuredFaultV2", 0).getValue()));
		assertEquals(present, codes(api.ReadDTCAndFF(resource.getDevices(), "readDTCAndFF", 0).getValue()));

		// get() throws NoSuchElementException when the scan found no ECM variant.
		Device ecm = devices.stream().filter(d -> "EV_01E10000".equals(d.getEcuVariantName())).findFirst().get();
		DataRecord identification = CoreFactory.eINSTANCE.createDataRecord();
		identification.setDiagServiceShortName("DR_Identification");
		identification.setDiagServiceLongName("Read identification");
		identification.setDiagServiceDescription("0xF18C");
		identification.setDescription("DR_Identification");
		// Adding the hand-built record to the ECM gives it its device in the model; the read below
		// is handed only the record.
		ecm.getAvailableDataRecords().add(identification);
		api.readDataRecords(List.of(identification), false);
		Map<String, Object> values = new HashMap<String, Object>();
		for (DataRecordValue<?> value : identification.getAllDataRecordValues()) {
			values.put(value.getName(), value.getValue());
		}
		assertEquals(simulatedValue("PA_VehicleIdentificationNumber"), values.get("PA_VehicleIdentificationNumber"));
		assertFalse(identification.isLastReadingCausedException());
		// Only the software number's presence is checked; the flash test sets it to another value
		// on the same simulated vehicle.
		assertTrue(values.containsKey("PA_BRPSwNumber"));

		// the measured values, as the scan reads them: labelled "MV: " as the measurements view filters
		Map<String, String> measured = new HashMap<String, String>();
		List<DataRecord> mv = new ArrayList<DataRecord>();
		for (DataRecord record : api.readAvailableDataRecords(ecm)) {
			if (record.getDescription().startsWith("MV: ")) {
				mv.add(record);
			}
		}
		api.readDataRecords(mv, true);
		for (DataRecord record : mv) {
			for (DataRecordValue<?> value : record.getAllDataRecordValues()) {
				// Only Value instances carry a parameter description; other DataRecordValue kinds
				// are left out of the map.
				if (value instanceof Value) {
					measured.put(value.getName(), ((Value<?>) value).getParameterDescription());
				}
			}
		}
		// Each measured parameter's description is its name prefixed with "MV: ", so
		// PA_EngineSpeed reads "MV: PA_EngineSpeed".
		assertEquals("MV: PA_EngineSpeed", measured.get("PA_EngineSpeed"));
		assertEquals("MV: PA_CoolantTemperature", measured.get("PA_CoolantTemperature"));
		assertEquals("MV: PA_BatteryVoltage", measured.get("PA_BatteryVoltage"));
	}

	@Test
	void aScannedDeviceJoinsItsResourceWithItsName() throws Exception {
		// the topology shows a device once it is in a resource, and redraws its name on the thread that sets it
		List<String> names = new ArrayList<String>();
		// EContentAdapter follows the whole content tree below the simulated VCI. Calling
		// super.notifyChanged keeps it attached to objects added later, such as new resources and
		// devices.
		IDiagnosticAPI_BRP.INSTANCE.getSimulatedVCI().eAdapters().add(new EContentAdapter() {
			@Override
			public void notifyChanged(Notification notification) {
				super.notifyChanged(notification);
				// Only additions to a resource's devices count, and the name is read at the moment
				// of the add, so a name set only after the add would be missing from the list.
				if (notification.getEventType() == Notification.ADD && notification.getFeature() == CorePackage.Literals.RESOURCE__DEVICES) {
					names.add(((Device) notification.getNewValue()).getDeviceName());
				}
			}
		});
		SimulatedStart.scan(IDiagnosticAPI_BRP.INSTANCE);
		assertEquals(List.of("ECM", "Cluster", "CCK"), names);
	}

	@Test
	void flashingChangesTheSoftwareNumberClearsTheFaultsAndAsksForNoSecondScan(@TempDir Path dir) throws Exception {
		IDiagnosticAPI_BRP api = IDiagnosticAPI_BRP.INSTANCE;
		List<Device> devices = SimulatedStart.scan(api);
		Device ecm = devices.stream().filter(d -> "EV_01E10000".equals(d.getEcuVariantName())).findFirst().get();
		List<String> operations = new ArrayList<String>();
		// Removes any listener registered earlier on the shared instance, so only the operations
		// the flash asks for are collected.
		api.clearDiagnosticListener();
		// The listener is handed a collection of operation names, which addAll appends in order.
		api.addDiagnosticListener(operations::addAll);
		// The two files hold the same three bytes and differ only in name. The ECM file's name
		// holds the software number 420000999, which the device reports later.
		File flashFile = Files.write(dir.resolve("ECM_420000999.bin"), new byte[] { 1, 2, 3 }).toFile();
		File notes = Files.write(dir.resolve("notes.txt"), new byte[] { 1, 2, 3 }).toFile();

		// FlashJob scans again after every flash: a scan asked for besides would run at the same time
		api.flash(ecm, devices, "FlashSession", 1, false, flashFile.getPath());
		assertEquals(List.of(), operations);
		// a file that is no firmware of the ECM is refused; the ECM keeps its software
		assertThrows(TaskException.class, () -> api.flash(ecm, devices, "FlashSession", 1, false, notes.getPath()));
		// the flash emptied the ECM's fault memory but for the faults failing now
		api.setExecutionMode(ExecutionModeEnum.VCI);
		// Compares only the ECM's entry in the read over all devices of its resource.
		assertEquals(simulatedFaults(0x01).get(ecm.getEcuVariantName()),
				codes(api.ReadDTCAndFF(((Resource) ecm.eContainer()).getDevices(), "readDTCAndFF", 0).getValue()).get(ecm.getEcuVariantName()));

		// readDeviceInformation refreshes the ECM's identification records, which are then
		// flattened by name; if two records share a name, the later value is kept.
		api.readDeviceInformation(ecm);
		Map<String, Object> values = new HashMap<String, Object>();
		for (DataRecord record : ecm.getDeviceIdentificationData()) {
			for (DataRecordValue<?> value : record.getAllDataRecordValues()) {
				values.put(value.getName(), value.getValue());
			}
		}
		assertEquals("420000999", values.get("PA_BRPSwNumber"));
		// the tests after this one find the ECUs as the file gives them: the simulation reads a changed file again
		SIMULATION.setLastModified(System.currentTimeMillis());
	}

	/** the values of the device's records in the model (composites included) by name */
	private static Map<String, Object> values(Device device) {
		// Walks every object below the device with eAllContents, depth first, so values nested in
		// composites are found. When two values share a name, the one met last wins.
		Map<String, Object> values = new HashMap<String, Object>();
		device.eAllContents().forEachRemaining(o -> {
			if (o instanceof DataRecordValue<?>) {
				values.put(((DataRecordValue<?>) o).getName(), ((DataRecordValue<?>) o).getValue());
			}
		});
		return values;
	}

	@Test
	void aWrittenCdidAndLogisticProgrammingReadBackFromTheVehicle() throws Exception {
		IDiagnosticAPI_BRP api = IDiagnosticAPI_BRP.INSTANCE;
		EList<Device> devices = (EList<Device>) ((Resource) SimulatedStart.scan(api).get(0).eContainer()).getDevices();
		Device ecm = devices.stream().filter(d -> "EV_01E10000".equals(d.getEcuVariantName())).findFirst().get();

		// The model is updated from the job's answer, so the CDID, all 32 characters, reads back
		// from the model as written.
		api.writeStringValueAndUpdateModelFromOTXResponseAsMapStringString("setCDID", "0502030405060708091000A0B0C0D0E1", devices);
		assertEquals("0502030405060708091000A0B0C0D0E1", values(ecm).get("CDID"));

		api.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString("setLogisticProgrammingRAW",
				Map.of("PA_LogisticProgramming3Raw", "0A0B0C0D"), devices);
		api.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString("setLogisticProgramming",
				Map.of("PA_MarketRegion", "Asia", "PA_ModelYear", "2027"), devices);
		// Clearing the ECM's available records drops the values the writes left there, so the
		// values checked next come from reads of the vehicle.
		ecm.getAvailableDataRecords().clear();
		api.readStringMapFromOTXAndUpdateModel("readLogisticProgrammingRAW", devices, null);
		assertEquals("0A0B0C0D", values(ecm).get("PA_LogisticProgramming3Raw"));
		// With an empty map, the job's answer alone brings region and year back into the model,
		// taken from what the vehicle kept.
		api.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString("setLogisticProgramming", Map.of(), devices);
		assertEquals("Asia", values(ecm).get("PA_MarketRegion"));
		// The model year comes back as a number, not the text "2027", hence the Number cast.
		assertEquals(2027L, ((Number) values(ecm).get("PA_ModelYear")).longValue());

		// A year of 1999 is refused with a TaskException whose message contains "out of".
		TaskException e = assertThrows(TaskException.class, () -> api.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString(
				"setLogisticProgramming", Map.of("PA_ModelYear", "1999"), devices));
		assertTrue(e.getMessage().contains("out of"), e.getMessage());
	}

	@Test
	void theScansJobsReadImmobilizerExtrasKeysEcuAndHealthFromTheVehicle() throws Exception {
		IDiagnosticAPI_BRP api = IDiagnosticAPI_BRP.INSTANCE;
		EList<Device> devices = (EList<Device>) ((Resource) SimulatedStart.scan(api).get(0).eContainer()).getDevices();
		Device ecm = devices.stream().filter(d -> "EV_01E10000".equals(d.getEcuVariantName())).findFirst().get();

		// Reads the immobilizer state, switches it to "Deactivated", then writes the file's value
		// back, so the vehicle ends as the file gives it.
		api.readStringMapFromOTXAndUpdateModel("getAntiTheftStatus", devices, null);
		assertEquals(simulatedValue("PA_Valueofimmobilizerstate"), values(ecm).get("PA_Valueofimmobilizerstate"));
		api.writeStringValueAndUpdateModelFromOTXResponseAsMapStringString("changeAntiTheft", "Deactivated", devices);
		assertEquals("Deactivated", values(ecm).get("PA_Valueofimmobilizerstate"));
		api.writeStringValueAndUpdateModelFromOTXResponseAsMapStringString("changeAntiTheft", simulatedValue("PA_Valueofimmobilizerstate"), devices);

		// The extra information lands in the ECM's values; the counter is compared as a long,
		// whatever number type the model holds.
		api.getAdditionalVehicleInfo("getVehicleAdditionnalInfo", devices, null);
		assertEquals(Long.valueOf(simulatedValue("DistanceCounterForLimpHomeON")),
				((Number) values(ecm).get("DistanceCounterForLimpHomeON")).longValue());

		api.readEcuForKeystring("getECUForKeys", devices, null);
		// readEcuForKeystring keeps the link name of the ECU that holds the keys, which here is
		// the ECM.
		assertEquals(ecm.getLogicalLinkName(), api.getEcuLogicallinkForKeys());

		// The health list is empty for the file's vehicle. A blank model number adds one health
		// key, and writing the file's number back empties the list again.
		assertEquals(List.of(), api.readHealthStatus(devices));
		api.writeValueToDeviceAndUpdateModelFromResponseAsMapStringParam("setVehicleModelNumber", "", devices);
		assertEquals(List.of("com.quaterio.brp.health.vehicleModel"), api.readHealthStatus(devices));
		api.writeValueToDeviceAndUpdateModelFromResponseAsMapStringParam("setVehicleModelNumber", simulatedValue("PA_VehicleModelNumber"), devices);
		assertEquals(List.of(), api.readHealthStatus(devices));
	}

	@Test
	void statisticsReadFromTheVehicleAndClearedThere() throws Exception {
		IDiagnosticAPI_BRP api = IDiagnosticAPI_BRP.INSTANCE;
		EList<Device> devices = (EList<Device>) ((Resource) SimulatedStart.scan(api).get(0).eContainer()).getDevices();
		Device ecm = devices.stream().filter(d -> "EV_01E10000".equals(d.getEcuVariantName())).findFirst().get();

		// Each statistics job, whether it reads or clears, updates the ECM's values in the model
		// from its answer, so the clears are checked without a further read.
		api.readParameterMapFromOTXAndUpdateModel("getMinMaxStats", devices, null);
		assertEquals(Long.valueOf(simulatedValue("PA_MaximumEngineSpeed")), ((Number) values(ecm).get("PA_MaximumEngineSpeed")).longValue());
		api.readParameterMapFromOTXAndUpdateModel("clearMinMaxStats", devices, null);
		// After clearMinMaxStats, the minimum and maximum engine speed hold the same value,
		// whatever that value is.
		assertEquals(values(ecm).get("PA_MinimumEngineSpeed"), values(ecm).get("PA_MaximumEngineSpeed"));

		api.readParameterMapFromOTXAndUpdateModel("getLastMinute", devices, null);
		assertEquals(Long.valueOf(simulatedValue("PA_EngineSpeed2")), ((Number) values(ecm).get("PA_EngineSpeed2")).longValue());
		api.readParameterMapFromOTXAndUpdateModel("clearLastInstants", devices, null);
		assertEquals(0L, ((Number) values(ecm).get("PA_EngineSpeed2")).longValue());
		api.readParameterMapFromOTXAndUpdateModel("clearEngineSpeedProfile", devices, null);
		assertEquals(0.0, ((Number) values(ecm).get("PA_TimeInRpm3000To6000")).doubleValue());
		api.readParameterMapFromOTXAndUpdateModel("clearRunTime", devices, null);
		assertEquals(0.0, ((Number) values(ecm).get("PA_TimeSpentInSport")).doubleValue());
	}

	/** the descriptions of the device's key records, and the values of its "Current Key" record by name */
	private static List<Object> keys(Device device) {
		// Returns two things in a list. At index 0 are the sorted descriptions of the records
		// whose description starts with "Dess Key Id Number". At index 1 are the values, by name,
		// of the record described "Current Key". Only the available records are searched, and with
		// no current key record the map is empty.
		Map<String, Object> current = new HashMap<String, Object>();
		TreeSet<String> slots = new TreeSet<String>();
		for (DataRecord record : device.getAvailableDataRecords()) {
			if (record.getDescription().startsWith("Dess Key Id Number")) {
				slots.add(record.getDescription());
			} else if ("Current Key".equals(record.getDescription())) {
				record.getAllDataRecordValues().forEach(v -> current.put(v.getName(), v.getValue()));
			}
		}
		return List.of(slots, current);
	}

	@Test
	void keysAreLearnedAndErasedOnTheVehicle() throws Exception {
		IDiagnosticAPI_BRP api = IDiagnosticAPI_BRP.INSTANCE;
		EList<Device> devices = (EList<Device>) ((Resource) SimulatedStart.scan(api).get(0).eContainer()).getDevices();
		Device ecm = devices.stream().filter(d -> "EV_01E10000".equals(d.getEcuVariantName())).findFirst().get();

		api.readStringMapFromOTXAndUpdateModel("readCurrentKey", devices, null);
		Map<?, ?> current = (Map<?, ?>) keys(ecm).get(1);
		assertEquals("Dess Key Id Number 2", current.get("PA_CurrentKeyIndex"));
		assertEquals("Learning", current.get("PA_CurrentKeyTypes"));

		// Erasing the inserted key in slot 2 leaves slot 1. Adding a "Rental" key fills slot 2
		// again and makes Rental the current key's type.
		api.readParameterMapFromOTXAndUpdateModel("eraseInsertedKey", devices, null, true);
		assertEquals(new TreeSet<String>(List.of("Dess Key Id Number 1")), keys(ecm).get(0));
		api.writeValueToDeviceAndUpdateModelFromResponseAsMapStringParam("addKey", "Rental", devices, true);
		assertEquals(new TreeSet<String>(List.of("Dess Key Id Number 1", "Dess Key Id Number 2")), keys(ecm).get(0));
		api.readStringMapFromOTXAndUpdateModel("readCurrentKey", devices, null);
		assertEquals("Rental", ((Map<?, ?>) keys(ecm).get(1)).get("PA_CurrentKeyTypes"));

		// Erases the rental key and adds a learning key back, so the vehicle ends with the keys it
		// started with.
		api.readParameterMapFromOTXAndUpdateModel("eraseInsertedKey", devices, null, true);
		api.writeValueToDeviceAndUpdateModelFromResponseAsMapStringParam("addKey", "Learning", devices, true);
	}

	/** the type of the ECM's key slot in the model */
	private static Object keyType(Device ecm, String slot) {
		// Finds the first record described as the slot, then its first value named PA_KeyTypes;
		// get() throws NoSuchElementException when either is missing.
		return ecm.getAvailableDataRecords().stream().filter(r -> slot.equals(r.getDescription())).findFirst().get()
				.getAllDataRecordValues().stream().filter(v -> "PA_KeyTypes".equals(v.getName())).findFirst().get().getValue();
	}

	@Test
	void keyTypesExtraKeysAndTheLearningKeyLevelChangeOnTheVehicle() throws Exception {
		IDiagnosticAPI_BRP api = IDiagnosticAPI_BRP.INSTANCE;
		EList<Device> devices = (EList<Device>) ((Resource) SimulatedStart.scan(api).get(0).eContainer()).getDevices();
		Device ecm = devices.stream().filter(d -> "EV_01E10000".equals(d.getEcuVariantName())).findFirst().get();
		Device cluster = devices.stream().filter(d -> "EV_01050100".equals(d.getEcuVariantName())).findFirst().get();

		// KeysView's double click on a slot: its type becomes the next one the slot offers
		api.writeValueToDeviceAndUpdateModelFromResponseAsMapStringParam("changeKeyType", "Dess Key Id Number 1", devices, true);
		assertEquals("Learning", keyType(ecm, "Dess Key Id Number 1"));
		// the keys view's buttons (ExecuteOtxSequence): the cluster counts the learning keys, the extra slots are unlocked
		api.readParameterMapFromOTXAndUpdateModel("setSeaDooLearningKeyLevel", devices, null);
		assertEquals(2L, ((Number) values(cluster).get("PA_LearningKeyLevel")).longValue());
		// Before extraKeys runs, changing slot 5 fails with a TaskException; after it, the slot
		// exists with type Normal.
		assertThrows(TaskException.class, () -> api.writeValueToDeviceAndUpdateModelFromResponseAsMapStringParam("changeKeyType",
				"Dess Key Id Number 5", devices, true));
		api.readParameterMapFromOTXAndUpdateModel("extraKeys", devices, null);
		assertEquals("Normal", keyType(ecm, "Dess Key Id Number 5"));
		// One change made slot 1 Learning; three more with false as the last argument bring it to
		// Normal.
		for (int i = 0; i < 3; i++) {
			api.writeValueToDeviceAndUpdateModelFromResponseAsMapStringParam("changeKeyType", "Dess Key Id Number 1", devices, false);
		}
		assertEquals("Normal", keyType(ecm, "Dess Key Id Number 1"));
	}

	@Test
	void settingsAndFunctionsReadTheirStateFromTheVehicle() throws Exception {
		IDiagnosticAPI_BRP api = IDiagnosticAPI_BRP.INSTANCE;
		EList<Device> devices = (EList<Device>) ((Resource) SimulatedStart.scan(api).get(0).eContainer()).getDevices();
		Device cluster = devices.stream().filter(d -> "EV_01050100".equals(d.getEcuVariantName())).findFirst().get();
		Device ecm = devices.stream().filter(d -> "EV_01E10000".equals(d.getEcuVariantName())).findFirst().get();

		// the ECM dashboard's horn zone (PolygonShapeMouseListenerImpl: ExecuteOtxSequence): a click switches the horn
		api.readParameterMapFromOTXAndUpdateModel("com.specifics.Api#toggleHorn", devices, null);
		assertEquals("On", values(ecm).get("PA_Horn"));
		api.readParameterMapFromOTXAndUpdateModel("com.specifics.Api#toggleHorn", devices, null);
		assertEquals("Off", values(ecm).get("PA_Horn"));

		// the function shows its state on its screen (the OTX package's), until its user closes it
		Map<String, String> screen = SimulatedStart.answerScreen("Cooling fan");
		// The screen map was set up before this job runs and is filled, title to value, while the
		// job shows its state.
		assertEquals(simulatedValue("CoolingFanState"), api.readSingleValue("com.specifics.Api#readCoolingFanState", devices, true));
		assertEquals(Map.of("Cooling fan", simulatedValue("CoolingFanState")), screen);
		assertEquals(simulatedValue("PA_LowFuelLevel"), api.readSingleValue("com.specifics.Api#readFuelSender", devices, true));
		api.readParameterMapFromOTXAndUpdateModel("com.specifics.Api#readTireSize", devices, null);
		assertEquals(simulatedValue("PA_Byte0TireSize"), values(cluster).get("PA_Byte0TireSize"));
		api.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString("changeTireSizeFromModelNumber",
				Map.of("PA_Byte0TireSize", "25x8-12"), devices);
		assertEquals("25x8-12", values(cluster).get("PA_Byte0TireSize"));
		// Writes the file's tire size back, so the vehicle ends as the file gives it.
		api.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString("changeTireSizeFromModelNumber",
				Map.of("PA_Byte0TireSize", simulatedValue("PA_Byte0TireSize")), devices);
		// the settings rows whose state TableView reads from the model after a double-click ran their job (on the active VCI)
		VCI vci = (VCI) cluster.eContainer().eContainer();
		vci.setActive(true);
		com.quaterio.diagfw.model.util.ProjectHandler.INSTANCE.getProject().getVcis().add(vci);
		api.readParameterMapFromOTXAndUpdateModelWithSingleReturnValue("com.specifics.Api#readTireSizeForCluster", devices, null);
		assertEquals(simulatedValue("PA_ATVTireSize"), values(cluster).get("PA_ATVTireSize"));
		api.readParameterMapFromOTXAndUpdateModelWithSingleReturnValue("com.specifics.Api#readClusterRealTimeClock", devices, null);
		// Hours compare as an Integer and minutes as text, matching the type the model holds for
		// each.
		assertEquals(List.of(Integer.valueOf(simulatedValue("PA_Hours")), simulatedValue("PA_Minutes")),
				List.of(values(cluster).get("PA_Hours"), values(cluster).get("PA_Minutes")));
	}

	@Test
	void injectorCoefficientsAreWrittenFromTheirLineAndReadBack() throws Exception {
		IDiagnosticAPI_BRP api = IDiagnosticAPI_BRP.INSTANCE;
		EList<Device> devices = (EList<Device>) ((Resource) SimulatedStart.scan(api).get(0).eContainer()).getDevices();
		Device ecm = devices.stream().filter(d -> "EV_01E10000".equals(d.getEcuVariantName())).findFirst().get();

		// the line the injector coefficients view sends: the serial number's two halves in 7 digits, then the coefficients
		api.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringStringWithUpdateModelFinally("setMag",
				Map.of("PA_Mag", "01234580008720," + "600,".repeat(20) + "1.5,".repeat(11) + "2.5"), devices);
		// The 14 digits split into 0123458 and 0008720. As 8 hex digits, 123458 is 0001E242 and
		// 8720 is 00002210. Twenty 600s and twelve decimal numbers follow.
		assertEquals("0001E242", values(ecm).get("PA_InjectorSerialNumber1Raw"));
		assertEquals("00002210", values(ecm).get("PA_InjectorSerialNumber2Raw"));
		// A B constant gets 600, and the line's last number, 2.5, is found in
		// PA_InjectorStabilityAxisPoint4.
		assertEquals(600L, ((Number) values(ecm).get("PA_InjectorStabilityBConstant3")).longValue());
		assertEquals(2.5, ((Number) values(ecm).get("PA_InjectorStabilityAxisPoint4")).doubleValue());

		// A line with just one 7-digit number and one value is refused with the format message.
		TaskException e = assertThrows(TaskException.class, () -> api.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringStringWithUpdateModelFinally(
				"setPto", Map.of("PA_Pto", "0123457,600"), devices));
		assertTrue(e.getMessage().contains("String has not the right format."), e.getMessage());
	}

	@Test
	void aJobThePackageDoesNotDeclareFails() throws Exception {
		IDiagnosticAPI_BRP api = IDiagnosticAPI_BRP.INSTANCE;
		List<Device> devices = SimulatedStart.scan(api);
		// A bare job name is looked up as com.specifics.Api#name, so the message names the
		// qualified procedure.
		TaskException e = assertThrows(TaskException.class,
				() -> api.readSingleValue("noSuchJob", (EList<Device>) ((Resource) devices.get(0).eContainer()).getDevices(), false));
		assertTrue(e.getMessage().contains("No procedure with name 'com.specifics.Api#noSuchJob'"), e.getMessage());
	}

	@Test
	void anEncryptedPackageOpensWithTheFirstLicenceKeyThatFits(@TempDir Path dir) throws Exception {
		// Builds a package named as a 2.0.0 ptx. It holds only DiagnosticsApi.otx, copied from the
		// shipped 1.0.0 package and stored AES-256 encrypted under the password "fits".
		File ptx = dir.resolve("DiagApi_2.0.0.ptx").toFile();
		net.lingala.zip4j.model.ZipParameters parameters = new net.lingala.zip4j.model.ZipParameters();
		parameters.setEncryptFiles(true);
		parameters.setEncryptionMethod(net.lingala.zip4j.util.Zip4jConstants.ENC_METHOD_AES);
		parameters.setAesKeyStrength(net.lingala.zip4j.util.Zip4jConstants.AES_STRENGTH_256);
		parameters.setPassword("fits");
		java.util.zip.ZipFile shipped = new java.util.zip.ZipFile("OTXData/DiagApi_1.0.0.ptx");
		File otx = dir.resolve("DiagnosticsApi.otx").toFile();
		// Files.copy fails if the target exists; the temp directory is new for each run.
		Files.copy(shipped.getInputStream(shipped.getEntry("DiagnosticsApi.otx")), otx.toPath());
		shipped.close();
		new net.lingala.zip4j.core.ZipFile(ptx).addFile(otx, parameters);

		// Each key pair carries a candidate password as its public key, "other" first and "fits"
		// second.
		List<KeyPair> keys = new ArrayList<KeyPair>();
		for (String key : new String[] { "other", "fits" }) {
			KeyPair keyPair = LicenseManagerFactory.eINSTANCE.createKeyPair();
			keyPair.setPublicKey(key);
			keys.add(keyPair);
		}
		// An anonymous subclass whose initializer block runs right after the constructor, from
		// where it can reach otxProject and initOtxApi.
		com.quaterio.diagfw.diagnosticapi.otx.DiagnosticApiOtx api = new com.quaterio.diagfw.diagnosticapi.otx.DiagnosticApiOtx(null, null) {
			{
				// otxProject is cleared before each initOtxApi call, so the check after the call
				// sees only what that call opened.
				otxProject = null;
				// Each call gets its own copied list. The first holds only "other", which opens no
				// documents; the second holds both keys, and "fits", second in order, opens the
				// package.
				initOtxApi(new ArrayList<KeyPair>(keys.subList(0, 1)), ptx);
				assertTrue(otxProject.getDocuments().isEmpty(), "a key that does not fit opens nothing");
				otxProject = null;
				initOtxApi(new ArrayList<KeyPair>(keys), ptx);
			}
		};
		// The package's first document has the target namespace that the copied OTX file declares.
		assertEquals("com.diagnostics.Api", api.otxProject.getDocuments().get(0).getTargetNameSpace());
	}
}
