// Stand-in for the ASAM MCD-3D (asam.d) API of the runtime manager: answers from the simulated vehicle.
package asam.d;

/**
 * A response parameter. {@link #getType()} gives the data type code: 3 bytefield, 4 float32, 5 float64,
 * 6 int16, 7 int32, 9 int8, 10 uint16, 11 uint32, 13 uint8, 14 unicode string, 18 text table, 20 DTC.
 */
public interface MCDParameter extends MCDObject {

	int getType() throws MCDException;

	MCDValue getValue() throws MCDException;

	MCDDbParameter getDbObject() throws MCDException;

	String getShortName() throws MCDException;

	String getLongName() throws MCDException;

	String getDescription() throws MCDException;
}
