package com.quaterio.diagfw.diagnosticapi.brp;

/**
 * Convert CDID from hex Strings to integer for mandatory keys like CDID, Logical function, market region and month year
 *
 */
public class CdidHexToInteger {

	private static CdidHexToInteger eInstance;

	private CdidHexToInteger() {
		
	}

	/**
	 * Returns instance of {@link CdidHexToInteger}
	 * 
	 * @return {@link CdidHexToInteger}
	 */
	public static CdidHexToInteger getInstance() {
		if (null == eInstance) {
			return new CdidHexToInteger();
		}
		return eInstance;
	}

	/**
	 * Converts hex Strings into byte array
	 * 
	 * @param value
	 * @return byte array
	 */
	public byte[] getCdid(String value) {
		StringBuffer buffer = new StringBuffer(value.toUpperCase());
		byte[] cdid = new byte[18];
		int parseValue = 2;
		int jIndex = 0;
		int index=0;

		// Reads 32 characters into 18 bytes. Each byte takes two characters, except positions 18
		// to 21, which take one character each. Shorter input throws
		// StringIndexOutOfBoundsException.
		do {
			if (jIndex / 2 == 9 || jIndex / 2 == 10) {
				parseValue = 1;
			} else {
				parseValue = 2;
			}
			// A leading letter at position 9 or later is parsed as hex. Letters beyond F, like any
			// non-hex character, throw NumberFormatException.
			if (buffer.substring(jIndex, jIndex + parseValue).matches("^[A-Z].*") && jIndex >= 9) {
				String firstValue=buffer.substring(jIndex, jIndex + parseValue);
				cdid[index] = (byte) (Integer.parseInt("0"+firstValue, 16) & 0xff); 
			} else if (index == 7) {
				int modelYearId = Integer.parseInt(buffer.substring(jIndex, jIndex + parseValue), 16) & 0xff;
				int modelYearVariantId = Integer.parseInt(buffer.substring(jIndex + 3, jIndex + 4), 16) & 0xff;
				cdid[index] =(byte) ( (int) (Math.pow(modelYearId, modelYearVariantId + 1)));
			} else {
				cdid[index] = (byte) (Integer.parseInt(buffer.substring(jIndex, jIndex + parseValue), 16) & 0xff);
			}

			jIndex = jIndex + parseValue;
			index++;
		} while (jIndex < 32);
		
		return cdid;
	}

}
