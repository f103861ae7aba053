/*
 * Checks that CdidHexToInteger decodes a 32-character hex text into 18 bytes, and that it fails on
 * short or non-hex text.
 */
package com.quaterio.diagfw.diagnosticapi.brp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class CdidHexToIntegerTest {

	@Test
	void decodesCdidStringIntoEighteenBytes() {
		// 7 two-digit bytes, model year 03 with variant 1, then the four one-letter fields, then 5 bytes
		byte[] cdid = CdidHexToInteger.getInstance().getCdid("01020304050607" + "0301" + "abcd" + "1112131415");
		// 14 + 4 + 4 + 10 characters give 7 + 2 + 4 + 5 bytes, and each of the letters a to d
		// becomes one byte, 10 to 13.
		assertArrayEquals(new byte[] { 1, 2, 3, 4, 5, 6, 7, 9, 1, 10, 11, 12, 13, 0x11, 0x12, 0x13, 0x14, 0x15 }, cdid);
	}

	@Test
	void rejectsShortOrNonHexInput() {
		// Four characters run past the end of the text. The second text has the full length, but
		// X, Y, Z and W are not hex digits.
		assertThrows(StringIndexOutOfBoundsException.class, () -> CdidHexToInteger.getInstance().getCdid("0102"));
		assertThrows(NumberFormatException.class,
				() -> CdidHexToInteger.getInstance().getCdid("0102030405060703" + "01" + "XYZW" + "1112131415"));
	}
}
