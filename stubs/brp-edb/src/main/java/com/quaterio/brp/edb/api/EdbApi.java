// Stand-in for the engineering database API (com.quaterio.brp.edb.api): answers from the dump it was initialised with.
package com.quaterio.brp.edb.api;

import com.quaterio.brp.edb.Attribute;
import com.quaterio.brp.edb.DiagnosticDataList;
import com.quaterio.brp.edb.EngineeringDB;
import com.quaterio.brp.edb.Firmware;
import com.quaterio.brp.edb.NumberFilter;
import com.quaterio.brp.edb.api.utils.DumpException;
import com.quaterio.brp.edb.api.utils.InvalidArgumentException;

import java.io.File;
import java.util.List;

import org.eclipse.emf.common.util.EList;

/**
 * Queries on the engineering database loaded from an EDB dump.
 */
public interface EdbApi {

	/**
	 * Opens the dump zip and builds the model from it.
	 */
	void initialize(String dumpPath) throws DumpException;

	EngineeringDB getEngineeringDb();

	/**
	 * Decodes one CDID element: the candidate whose id equals the bits at its bit position and
	 * length (counted from the most significant bit of byte 0), or null.
	 */
	Attribute getCdidElements(byte[] cdid, int element, EList<? extends Attribute> candidates, boolean reserved);

	/**
	 * Firmware compatible with the ECU variant, allowed at the authorisation level, of the
	 * application or boot kind the filter asks for, and matching the hardware numbers it holds.
	 */
	List<Firmware> getValidFirmware(String ecuVariant, byte[] cdid, NumberFilter filter, int authLevel, boolean ecmBoot)
			throws InvalidArgumentException, DumpException;

	/**
	 * Firmware compatible with the ECU variant and allowed at the authorisation level.
	 */
	List<Firmware> getAllCompatibleFirmwareFiles(String ecuVariant, int authLevel)
			throws InvalidArgumentException, DumpException;

	List<Firmware> getALlFirmwareFiles();

	/**
	 * The firmware's flash file, extracted from the dump; null when the dump does not hold it.
	 */
	File getFirmwareFile(Firmware firmware);

	/**
	 * The diagnostic data list of the ECU variant; null when the variant is unknown.
	 */
	DiagnosticDataList getDdl(String ecuVariant) throws InvalidArgumentException;
}
