// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.sim;

import java.math.BigDecimal;

import asam.d.MCDException;
import asam.d.MCDValue;

/** A value held as its text; each getter converts the text, and throws when it is no number or out of range. */
class SimValue implements MCDValue {

	private final String text;

	SimValue(String text) {
		this.text = text;
	}

	@Override
	public String getUnicode2string() {
		return text;
	}

	@Override
	public String getValueAsString() {
		return text;
	}

	private BigDecimal number() throws MCDException {
		String t = text.trim();
		try {
			if (t.startsWith("0x") || t.startsWith("0X")) {
				return new BigDecimal(Long.parseLong(t.substring(2), 16));
			}
			return new BigDecimal(t);
		} catch (NumberFormatException e) {
			throw new MCDException("Value '" + text + "' is not a number");
		}
	}

	private long integer(long min, long max) throws MCDException {
		BigDecimal n = number();
		try {
			long v = n.longValueExact();
			if (v >= min && v <= max) {
				return v;
			}
		} catch (ArithmeticException e) {
			// not integral or too large: reported below
		}
		throw new MCDException("Value '" + text + "' does not fit in [" + min + ", " + max + "]");
	}

	@Override
	public byte getInt8() throws MCDException {
		return (byte) integer(Byte.MIN_VALUE, Byte.MAX_VALUE);
	}

	@Override
	public short getInt16() throws MCDException {
		return (short) integer(Short.MIN_VALUE, Short.MAX_VALUE);
	}

	@Override
	public int getInt32() throws MCDException {
		return (int) integer(Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	@Override
	public short getUint8() throws MCDException {
		return (short) integer(0, 0xFF);
	}

	@Override
	public int getUint16() throws MCDException {
		return (int) integer(0, 0xFFFF);
	}

	@Override
	public long getUint32() throws MCDException {
		return integer(0, 0xFFFFFFFFL);
	}

	@Override
	public float getFloat32() throws MCDException {
		return number().floatValue();
	}

	@Override
	public double getFloat64() throws MCDException {
		return number().doubleValue();
	}

	@Override
	public String toString() {
		return text;
	}
}
