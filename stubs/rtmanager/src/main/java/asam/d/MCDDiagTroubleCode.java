// Stand-in for the ASAM MCD-3D (asam.d) API of the runtime manager: answers from the simulated vehicle.
package asam.d;

import java.util.List;
import java.util.Map;

/** An entry of an ECU's fault memory. */
public interface MCDDiagTroubleCode {

	long getTroubleCode();

	String getDisplayTroubleCode();

	String getTroubleText();

	/** the DTC status byte (bit 0 test failed, bit 3 confirmed, ...) */
	int getStatus();

	/** the environment data stored with the fault */
	List<MCDParameter> getFreezeFrame();

	/** the database's further texts of the DTC by name (cause, action, detailedDescription, visibility) */
	Map<String, String> getSpecialData();
}
