package com.quaterio.diagfw.application.util;

import java.text.DecimalFormat;

/**
 * Generic Number Formatter class.
 *
 */

public class NumberFormat {

	private static final int MIN_FRACTION_DIGITS = 2;
	private static final int MAX_FRACTION_DIGITS = 2;
	private static final int MIN_INTEGER_DIGITS = 1;
	private static final String SPACE_BETWEEN_SUFFIX = " ";
	private static final NumberFormat INSTANCE = new NumberFormat();
	// Use of non thread safe DecimalFormat is incorrect
	private DecimalFormat decimalFormatter = new DecimalFormat();

	public NumberFormat() {
		decimalFormatter.setMaximumFractionDigits(MAX_FRACTION_DIGITS);
		decimalFormatter.setMinimumFractionDigits(MIN_FRACTION_DIGITS);
		decimalFormatter.setMinimumIntegerDigits(MIN_INTEGER_DIGITS);
		decimalFormatter.setGroupingUsed(false);
	}

	public NumberFormat(Integer maxFractionDigits) {
		decimalFormatter.setMaximumFractionDigits(maxFractionDigits);
		decimalFormatter.setMinimumFractionDigits(1);
		decimalFormatter.setMinimumIntegerDigits(MIN_INTEGER_DIGITS);
		decimalFormatter.setGroupingUsed(false);
	}

	/**
	 * Use this if incoming is of type String. This will account for two digit
	 * decimal with a unit.
	 * 
	 * Phys values can be of following types: 
	 * 1. simple value: 31, 31.58, 
	 * 2. two parts: 31.52 degree(C), 20.50 ohm. 
	 * Integer values are returned as they are, other numeric values are
	 * formatted to the formatter's decimals; for two parts only the numeric part is
	 * returned, formatted the same way.
	 * 
	 * @param input
	 *            , String type to format.
	 * @return -Formatted String value.
	 */
	public String format(String input) {
		// Null, empty, letters-only and any text containing "/" are returned unchanged, e.g. "rpm"
		// or "1/2".
		if (input != null && !input.contains("/") && !input.isEmpty()
				&& !input.matches("[a-zA-Z]+")) {
			// Splits on single whitespace characters, so "20.50 ohm" gives two parts. A double
			// space gives three parts and the input is returned as is.
			String[] splited = input.split("\\s");
			if (splited.length == 1) {
				String value = "";
				try{
					// Integer is tried first so "31" stays "31". "31.58" falls through to Double.
					// Non-numeric text such as "abc1" throws NumberFormatException to the caller.
					value=format(Integer.valueOf(splited[0]));
				}catch(NumberFormatException ex){
					value=format(Double.valueOf(splited[0]));
				}
				return value;
			} else if (splited.length == 2) {
				decimalFormatter.setPositiveSuffix(SPACE_BETWEEN_SUFFIX
						+ splited[1]);
				// Only the numeric part is returned, e.g. "31.52 degree(C)" gives "31.52".
				// Non-numeric first parts throw NumberFormatException.
				return format(Double.valueOf(splited[0]));
			} else {
				// Invalid case.
				return input;

			}
		} else {
			return input;
		}
	}

	/**
	 * Format a given double value to the formatter's decimals (2, or 1 for oneDecimlOnly()).
	 * 
	 * @param number
	 *            , double value.
	 * @return formatted value.
	 */
	public String format(Double number) {
		if (number != null) {
			// Uses the default locale, so the decimal separator may be a comma, e.g. 31.5 gives
			// "31.50" or "31,50". The suffix is not added.
			return String.format("%1$." + decimalFormatter.getMaximumFractionDigits() + "f", number);
		}
		return null;
	}

	/**
	 * Convert a given integer value to String.
	 * 
	 * @param number
	 *            , integer value.
	 * @return formatted value.
	 */
	public String format(Integer number) {
		// A null Integer gives the text "null".
		return String.valueOf(number);
	}

	/**
	 * Get instance of the class
	 * 
	 * @return {@link NumberFormat}
	 */
	public static NumberFormat getInstance() {
		return INSTANCE;
	}

	public String format(Object value) {
		if (value instanceof Double) {
			return format((Double) value);
		} else if (value instanceof Integer) {
			return format((Integer) value);
		} else if (value instanceof String) {
			return format((String) value);
		}
		// Other types use toString(); a null value throws NullPointerException here.
		return value.toString();
	}

	public static NumberFormat oneDecimlOnly() {
		return new NumberFormat(1);
	}
}
