// Stand-in for the ASAM MCD-3D (asam.d) API of the runtime manager: answers from the simulated vehicle.
package asam.d;

public class MCDException extends Exception {

	private static final long serialVersionUID = 1L;

	public MCDException(String message) {
		super(message);
	}
}
