// Stand-in for the OTX interpreter: an extension value the interpreter converts to OTX simple types.
package com.jalsazo.otx.interpreter;

public interface ValueWrapper {

	boolean toBoolean();

	byte[] toByteField();

	double toFloat();

	long toInteger();
}
