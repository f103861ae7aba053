/*
 * Loads the EDB once for the whole class through EdbHandler's singleton, then checks the loaded
 * EdbApi two ways: decoding of CDID elements and firmware selection by ECU variant, filter and
 * authorisation level. All tests share the static api and the CDID array.
 */
package com.quaterio.diagfw.diagnosticapi.brp.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quaterio.brp.edb.EdbFactory;
import com.quaterio.brp.edb.EdbPackage;
import com.quaterio.brp.edb.Firmware;
import com.quaterio.brp.edb.NumberFilter;
import com.quaterio.brp.edb.Product;
import com.quaterio.brp.edb.api.EdbApi;
import com.quaterio.brp.edb.api.utils.InvalidArgumentException;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Loads the shipped EDB dump the way the program does (working directory = the product's data
 * folder, see the surefire configuration; instance area = its workspace/).
 */
class EdbHandlerTest {

	/** product 1, platform 2, model 3, package 2, engine 4, transmission 1, market 2, MY 25, version 1 / usage 2, ECM 1 */
	private static final byte[] CDID = { 1, 2, 3, 2, 4, 1, 2, 25, 0, 0x12, 0x01, 0, 0, 0, 0, 0 };

	/**
	 * Set once in load and read by every test, so no test may change shared state in it.
	 */
	private static EdbApi api;

	@BeforeAll
	static void load() {
		// Must be set before init, as a file URI of workspace under the working directory.
		System.setProperty("osgi.instance.area", new File("workspace").getAbsoluteFile().toURI().toString());
		api = EdbHandler.INSTANCE.init();
		// Checking here makes a missing dump fail once, in setup, rather than as a
		// NullPointerException in each test.
		assertNotNull(api, "the shipped edb-dump*.zip should load");
	}

	private static Product product() {
		// Picks the first product whose id equals CDID's first byte. get() throws if the dump has
		// no such product.
		return api.getEngineeringDb().getProducts().stream().filter(p -> p.getId() == CDID[0]).findFirst().get();
	}

	@Test
	void decodesCdidElementsByBitPositionAndLength() {
		Product product = product();
		// The second argument is the CDID index of the element, and the list holds the candidates
		// to match against.
		assertEquals("Platform B", api.getCdidElements(CDID, 1, product.getPlatforms(), false).getName());
		assertEquals("Sport", api.getCdidElements(CDID, 2, product.getModels(), false).getName());
		assertEquals("2025", api.getCdidElements(CDID, 7, product.getModelYears(), false).getName());
		// byte 9 holds two nibbles, byte 10 the reserved and ECM nibbles
		assertEquals("Version 1", api.getCdidElements(CDID, 9, product.getVehicleVersions(), false).getName());
		assertEquals("Rental", api.getCdidElements(CDID, 10, product.getVehicleUsages(), false).getName());
		assertEquals("ECM Standard", api.getCdidElements(CDID, 12, product.getVehicleEcm(), false).getName());
		// The clone leaves the shared CDID untouched. A value with no match yields null rather
		// than an exception.
		byte[] unknownEngine = CDID.clone();
		unknownEngine[4] = 9;
		assertNull(api.getCdidElements(unknownEngine, 4, product.getEngines(), false));
	}

	private static List<String> names(List<Firmware> firmwares) {
		// Sorting makes the comparison independent of the order the EDB returns firmware in.
		return firmwares.stream().map(Firmware::getDisplayName).sorted().collect(Collectors.toList());
	}

	@Test
	void listsValidFirmwareForAnEcuVariant() throws Exception {
		NumberFilter filter = EdbFactory.eINSTANCE.createNumberFilter();
		filter.setApplication(true);
		// The hardware number is set reflectively through its feature literal.
		filter.eSet(EdbPackage.Literals.NUMBER_FILTER__BRP_HW_NUMBER, "420000100");
		assertEquals(List.of("ECM software 1.1", "ECM software 1.2"),
				names(api.getValidFirmware("EV_01E10000", CDID, filter, 0, false)));
		// a higher authorisation level also sees the engineering build
		assertEquals(3, api.getValidFirmware("EV_01E10000", CDID, filter, 2, false).size());
		// a device in boot gets the boot loader only
		filter.setApplication(false);
		// The filter object is reused, so application is switched off before boot is switched on.
		filter.setBoot(true);
		List<Firmware> boot = api.getValidFirmware("EV_01E10000", CDID, filter, 0, false);
		assertEquals(List.of("ECM boot loader 1.0"), names(boot));
		// The first boot firmware must map to a non-empty file on disk.
		File file = api.getFirmwareFile(boot.get(0));
		assertTrue(file.isFile() && file.length() > 0);
		// An unknown variant name throws InvalidArgumentException instead of returning an empty
		// list.
		assertThrows(InvalidArgumentException.class, () -> api.getValidFirmware("EV_01E10000XX", CDID, filter, 0, false));
	}
}
