// Stand-in for the ASAM MCD-3D (asam.d) API of the runtime manager: answers from the simulated vehicle.
package asam.d;

public interface MCDDbUnitGroups {

	int getCount() throws MCDException;

	MCDDbUnitGroup getItemByIndex(int index) throws MCDException;
}
