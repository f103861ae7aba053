// Stand-in for the engineering database API (com.quaterio.brp.edb.api.impl): reads the dump zip
// (edb.xmi = the EngineeringDB as XMI, firmware files, edb_<language>.properties) and answers from it.
package com.quaterio.brp.edb.api.impl;

import com.quaterio.brp.edb.Attribute;
import com.quaterio.brp.edb.CdidAttribute;
import com.quaterio.brp.edb.DiagnosticDataList;
import com.quaterio.brp.edb.EcuVariant;
import com.quaterio.brp.edb.EdbPackage;
import com.quaterio.brp.edb.EngineeringDB;
import com.quaterio.brp.edb.Firmware;
import com.quaterio.brp.edb.NumberFilter;
import com.quaterio.brp.edb.api.EdbApi;
import com.quaterio.brp.edb.api.utils.DbDump;
import com.quaterio.brp.edb.api.utils.DumpException;
import com.quaterio.brp.edb.api.utils.InvalidArgumentException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * Engineering database loaded from an EDB dump zip.
 */
public class EdbApiImpl implements EdbApi {

	private static final Logger LOGGER = Logger.getLogger(EdbApiImpl.class.getName());

	/** the model entry of the dump */
	public static final String MODEL_ENTRY = "edb.xmi";

	private static final int MAX_VARIANT_LENGTH = 11;

	private File dump;

	private EngineeringDB engineeringDb;

	@Override
	public void initialize(String dumpPath) throws DumpException {
		File file = new File(dumpPath);
		if (!file.isFile()) {
			throw new DumpException("EDB dump not found: " + dumpPath, 1001);
		}
		EdbPackage.eINSTANCE.eClass();
		try (ZipFile zip = new ZipFile(file)) {
			ZipEntry entry = zip.getEntry(MODEL_ENTRY);
			if (entry == null) {
				throw new DumpException("EDB dump holds no " + MODEL_ENTRY + ": " + dumpPath, 1002);
			}
			Resource resource = new XMIResourceImpl(URI.createFileURI(file.getAbsolutePath()).appendSegment(MODEL_ENTRY));
			try (InputStream in = zip.getInputStream(entry)) {
				resource.load(in, Collections.emptyMap());
			}
			if (resource.getContents().isEmpty() || !(resource.getContents().get(0) instanceof EngineeringDB)) {
				throw new DumpException("EDB dump holds no engineering database: " + dumpPath, 1002);
			}
			engineeringDb = (EngineeringDB) resource.getContents().get(0);
			dump = file;
			DbDump.setEdbPassword("");
		} catch (IOException | RuntimeException e) {
			throw new DumpException("EDB dump unreadable: " + dumpPath + ": " + e.getMessage(), 1002);
		}
	}

	@Override
	public EngineeringDB getEngineeringDb() {
		return engineeringDb;
	}

	@Override
	public Attribute getCdidElements(byte[] cdid, int element, EList<? extends Attribute> candidates, boolean reserved) {
		if (cdid == null || candidates == null) {
			return null;
		}
		for (Attribute candidate : candidates) {
			if (candidate instanceof CdidAttribute && candidate.getId() != null) {
				CdidAttribute attribute = (CdidAttribute) candidate;
				int end = attribute.getBitPos() + attribute.getBitLength();
				if (attribute.getBitLength() <= 0 || end > cdid.length * 8) {
					continue;
				}
				long value = 0;
				for (int bit = attribute.getBitPos(); bit < end; bit++) {
					value = (value << 1) | ((cdid[bit / 8] >> (7 - bit % 8)) & 1);
				}
				if (value == candidate.getId().longValue()) {
					return candidate;
				}
			}
		}
		return null;
	}

	/**
	 * The firmware the ECU may take: compatible with its variant and hardware, of the filter's kind (boot or
	 * application), and not the software it holds (the filter's BRP software number). The cdid and the ECM boot
	 * state are not used: the dump's firmware entries carry no vehicle restrictions.
	 */
	@Override
	public List<Firmware> getValidFirmware(String ecuVariant, byte[] cdid, NumberFilter filter, int authLevel,
			boolean ecmBoot) throws InvalidArgumentException, DumpException {
		List<Firmware> result = new ArrayList<Firmware>();
		for (Firmware firmware : getAllCompatibleFirmwareFiles(ecuVariant, authLevel)) {
			if (filter == null || (firmware.isBoot() == filter.isBoot()
					&& matches(filter.getBrpHwNumber(), firmware.getBrpHwNumber())
					&& matches(filter.getManufacturerHwNumber(), firmware.getManufacturerHwNumber())
					&& (filter.getBrpSwNumber() == null || !filter.getBrpSwNumber().trim().equalsIgnoreCase(firmware.getBrpSwNumber())))) {
				result.add(firmware);
			}
		}
		return result;
	}

	private static boolean matches(String wanted, String actual) {
		return wanted == null || wanted.trim().isEmpty() || wanted.trim().equalsIgnoreCase(actual);
	}

	@Override
	public List<Firmware> getAllCompatibleFirmwareFiles(String ecuVariant, int authLevel)
			throws InvalidArgumentException, DumpException {
		checkVariant(ecuVariant);
		if (engineeringDb == null) {
			throw new DumpException("No EDB dump loaded", 1001);
		}
		List<Firmware> result = new ArrayList<Firmware>();
		for (Firmware firmware : engineeringDb.getFirmwares()) {
			if (firmware.getAuthorizationLevel() > authLevel) {
				continue;
			}
			for (EcuVariant variant : firmware.getCompatibleEvs()) {
				if (ecuVariant.equalsIgnoreCase(variant.getShortName())) {
					result.add(firmware);
					break;
				}
			}
		}
		return result;
	}

	@Override
	public List<Firmware> getALlFirmwareFiles() {
		return engineeringDb == null ? new ArrayList<Firmware>() : new ArrayList<Firmware>(engineeringDb.getFirmwares());
	}

	@Override
	public File getFirmwareFile(Firmware firmware) {
		if (dump == null || firmware == null || firmware.getFile() == null) {
			return null;
		}
		try (ZipFile zip = new ZipFile(dump)) {
			ZipEntry entry = zip.getEntry(firmware.getFile());
			if (entry == null || entry.isDirectory()) {
				return null;
			}
			File target = new File(Files.createTempDirectory("edb-firmware").toFile(), new File(firmware.getFile()).getName());
			try (InputStream in = zip.getInputStream(entry)) {
				Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			return target;
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "Could not extract firmware file " + firmware.getFile(), e);
			return null;
		}
	}

	@Override
	public DiagnosticDataList getDdl(String ecuVariant) throws InvalidArgumentException {
		checkVariant(ecuVariant);
		if (engineeringDb != null) {
			for (EcuVariant variant : engineeringDb.getEcuVariants()) {
				if (ecuVariant.equalsIgnoreCase(variant.getShortName())) {
					return variant.getDdl();
				}
			}
		}
		return null;
	}

	private static void checkVariant(String ecuVariant) throws InvalidArgumentException {
		if (ecuVariant == null || ecuVariant.isEmpty() || ecuVariant.length() > MAX_VARIANT_LENGTH) {
			throw new InvalidArgumentException("ECU variant must have 1 to " + MAX_VARIANT_LENGTH + " characters: " + ecuVariant);
		}
	}
}
