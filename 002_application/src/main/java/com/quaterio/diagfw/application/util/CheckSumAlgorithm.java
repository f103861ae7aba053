package com.quaterio.diagfw.application.util;

/**
 * This Class is responsible for computing a CRC checksum string for a given
 * String.
 */
public class CheckSumAlgorithm {

	private static CheckSumAlgorithm instanceOfCheckSumAlgorithm;
	private Integer nPower[] = new Integer[8];

	/**
	 * Instantiates a new check sum algorithm.
	 */
	private CheckSumAlgorithm() {

	}

	/**
	 * Gets the single instance of CheckSumAlgorithm.
	 * 
	 * @return single instance of CheckSumAlgorithm
	 */
	public static CheckSumAlgorithm getInstance() {
		if (instanceOfCheckSumAlgorithm == null) {
			return new CheckSumAlgorithm();
		}
		return instanceOfCheckSumAlgorithm;
	}

	/**
	 * Usage of getCheckSumValue.
	 * 
	 * @param strToCheck
	 *            the str to check
	 * @return the check sum value
	 */
	public String getCheckSumValue(String strToCheck) {
		long crc = 0;
		int bytOfChar;
		boolean bTestBit;

		// Powers 1 to 128 are rebuilt on every call. Only the low 8 bits of each char are used.
		for (int i = 0; i <= 7; i++) {
			nPower[i] = (int) Math.pow(2, i);
		}
		for (int i = 0; i < strToCheck.length(); i++) {
			bytOfChar = (int) strToCheck.charAt(i);
			for (int k = 7; k >= 0; k--) {
				// This takes bit 15 of the register XOR the current data bit, going from the most
				// significant bit first.
				bTestBit = (crc & 0x8000) == 32768
						^ (long) (bytOfChar & nPower[k]) == nPower[k];
				// This shifts left and keeps 16 bits, so crc stays within 0 to 65535.
				crc = (crc & 0x7FFF) * 2;
				if (bTestBit) {
					crc ^= 0x1021;
				}
			}

		}
		// The decimal value is padded to five digits. An empty input gives "00000". At most 65535,
		// so nothing is cut off.
		String cs = "0000" + Long.toString(crc).trim();
		cs = cs.substring(cs.length() - 5);
		return cs;
	}
}
