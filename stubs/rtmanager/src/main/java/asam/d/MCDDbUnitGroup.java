// Stand-in for the ASAM MCD-3D (asam.d) API of the runtime manager: answers from the simulated vehicle.
package asam.d;

/** Category 3840 is a country unit group ("Metric", "Imperial"), 3841 a group of equivalent units. */
public interface MCDDbUnitGroup {

	int getCategory() throws MCDException;

	String getLongName() throws MCDException;

	MCDDbUnits getUnits() throws MCDException;
}
