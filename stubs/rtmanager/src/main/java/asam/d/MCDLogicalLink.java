// Stand-in for the ASAM MCD-3D (asam.d) API of the runtime manager: answers from the simulated vehicle.
package asam.d;

import java.util.List;
import java.util.Map;

/**
 * A logical link to one ECU of the vehicle. The diagnostic services are offered as plain calls; each
 * answers from the vehicle's present state, and what a call changes stays changed. A call on a closed
 * link or an ECU that does not answer throws.
 */
public interface MCDLogicalLink extends MCDObject {

	MCDDbLogicalLink getDbObject() throws MCDException;

	/** the base variant, e.g. BV_EngineControlModule */
	String getBaseVariantName();

	/** the ECU variant the ECU identifies itself as */
	String getEcuVariantName() throws MCDException;

	/** false when the ECU is known to the database but does not answer on the bus */
	boolean isOnline();

	/** identification values by key (SERIAL_NUMBER, SOFTWARE_VERSION, APPLICATION, BOOT, ECU_NAME, ECU_ID, ...) */
	Map<String, String> getIdentification() throws MCDException;

	/** short names of the data records the ECU can read */
	List<String> getDataRecordNames() throws MCDException;

	List<MCDParameter> readDataRecord(String recordShortName) throws MCDException;

	/** writes parameter values given as text, by parameter short name; they read back afterwards */
	void writeDataRecord(String recordShortName, Map<String, String> values) throws MCDException;

	List<MCDDiagTroubleCode> readFaultMemory() throws MCDException;

	void clearFaultMemory() throws MCDException;

	/**
	 * programs the ECU with the given flash file, named after the ECU (ECU_NAME) and ending in a software number; its
	 * software version becomes that number (ECM_420000112.bin: 420000112), and its record "Fingerprint", where it has
	 * one, names that number and the day; any other file is refused
	 */
	void flash(String flashSessionName, String flashFilePath) throws MCDException;

	String getKeyStatus() throws MCDException;

	double getBatteryVoltage() throws MCDException;
}
