// Stand-in for the ASAM MCD-3D (asam.d) API of the runtime manager: answers from the simulated vehicle.
package asam.d;

public interface MCDDbLogicalLink {

	/** "LL_" followed by the name of the base variant, e.g. LL_EngineControlModule */
	String getShortName() throws MCDException;
}
