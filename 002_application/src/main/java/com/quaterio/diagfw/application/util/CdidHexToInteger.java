/*
 * Converts a hex string of at least 32 characters into 18 bytes. Most bytes come from two
 * characters, four come from one character, and byte 7 is derived by a power rule.
 */
package com.quaterio.diagfw.application.util;

/** CdidHex Parser - is produced custom cdid */
public class CdidHexToInteger {

	private static CdidHexToInteger eInstance;

	/**
	 * Instantiates a new cdid hex to integer.
	 */
	private CdidHexToInteger() {
	}

	/**
	 * Gets the instance.
	 * 
	 * @return the instance
	 */
	public static CdidHexToInteger getInstance() {
		if (eInstance == null) {
			return new CdidHexToInteger();
		}

		return eInstance;
	}

	/**
	 * Gets the cdid.
	 * 
	 * @param value
	 *            the value
	 * @return the cdid
	 */
	public byte[] getCdid(String value) {

		StringBuffer buffer = new StringBuffer(value.toUpperCase());

		int length = 2;
		byte[] cdid = new byte[18];

		for (int fromIndex = 0, index = 0; fromIndex < 32; index++) {

			// Offsets 18 to 21 give length 1, so offsets 0-16 fill bytes 0-8, offsets 18-21 fill
			// bytes 9-12, and offsets 22-30 fill bytes 13-17.
			length = fromIndex / 2 == 9 || fromIndex / 2 == 10 ? 1 : 2;
			// This branch is tested first, so a letter chunk at offset 14 skips the byte 7 rule;
			// letters past F make parseInt throw.
			if (buffer.substring(fromIndex, fromIndex + length).matches(
					"^[A-Z].*")
					&& fromIndex >= 9) {

				String firstValue = buffer
						.substring(fromIndex, fromIndex + length);
				cdid[index] = (byte) (Integer.parseInt("0" + firstValue, 16) & 0xFF);
			}

			else if (index == 7) {

				int modelYearId = Integer.parseInt(
						buffer.substring(fromIndex, fromIndex + length), 16) & 0xFF;
				int modelYearVariantId = Integer.parseInt(
						buffer.substring(fromIndex + 3, fromIndex + 4), 16) & 0xFF;
				// The pair at offsets 14-15 is raised to the power of one more than the digit at
				// offset 17. The result is cut to its low byte: 0x12 with digit 1 gives 18^2 =
				// 324, stored as 68.
				cdid[index] = (byte) Math.pow(modelYearId,
						modelYearVariantId + 1);

			} else {

				cdid[index] = (byte) (Integer.parseInt(
						buffer.substring(fromIndex, fromIndex + length), 16) & 0xFF);
			}

			fromIndex += length;
		}

		return cdid;

	}

}
