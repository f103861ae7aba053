// Stand-in for the ASAM MCD-3D (asam.d) API of the runtime manager: answers from the simulated vehicle.
package asam.d;

public interface MCDDbUnit {

	MCDDbUnitGroups getDbUnitGroups() throws MCDException;

	double getFactorSItoUnit() throws MCDException;

	double getOffsetSItoUnit() throws MCDException;

	String getDisplayName() throws MCDException;
}
