// Stand-in for the ASAM MCD-3D (asam.d) API of the runtime manager: answers from the simulated vehicle.
package asam.d;

/** A typed value; every getter converts the held value to the asked type, or throws when it cannot. */
public interface MCDValue {

	String getUnicode2string() throws MCDException;

	String getValueAsString() throws MCDException;

	byte getInt8() throws MCDException;

	short getInt16() throws MCDException;

	int getInt32() throws MCDException;

	short getUint8() throws MCDException;

	int getUint16() throws MCDException;

	long getUint32() throws MCDException;

	float getFloat32() throws MCDException;

	double getFloat64() throws MCDException;
}
