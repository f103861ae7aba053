// Stand-in for the ASAM MCD-3D (asam.d) API of the runtime manager: answers from the simulated vehicle.
package asam.d;

public interface MCDDbParameter {

	/** @throws MCDException with a message containing "DbUnit" when the parameter has no unit */
	MCDDbUnit getDbUnit() throws MCDException;

	MCDTextTableElements getTextTableElements() throws MCDException;
}
