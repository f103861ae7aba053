/*
 * Turns a data record value into display text, choosing the format by the value's concrete type:
 * locale numbers, translated or raw strings, or default dates. Callers share the single instance
 * from getInstance.
 */
package com.quaterio.diagfw.application.util;

import com.quaterio.diagfw.application.commons.I18nHandler;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.datarecord.DateValue;
import com.quaterio.diagfw.model.datarecord.DoubleValue;
import com.quaterio.diagfw.model.datarecord.IntegerValue;
import com.quaterio.diagfw.model.datarecord.StringValue;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DataRecordValueFormatter {
	private static final Logger LOGGER = Logger
			.getLogger(DataRecordValueFormatter.class.getName());
	private static final DataRecordValueFormatter INSTANCE = new DataRecordValueFormatter();
	/**
	 * Uses the default pattern for the default locale, shared by every call.
	 */
	private static final SimpleDateFormat DateFormatter = new SimpleDateFormat();

	public String format(Object element, boolean translate) {
		String value = null;
		// A record whose wrapped value is null yields null before any type check, so no
		// type-specific formatting or exception occurs.
		if (element instanceof DataRecordValue) {
			Object objectValue = ((DataRecordValue) element).getValue();
			if (objectValue == null) {
				return null;
			}
		}
		if (element instanceof IntegerValue) {
			value = formateValue(((IntegerValue) element).getValue());
		} else {
			if (element instanceof DoubleValue) {
				Double doubleValue = (Double) ((DoubleValue) element)
						.getValue();
				// NaN becomes an empty string instead of a locale NaN symbol.
				value = !doubleValue.isNaN() ? formateValue(doubleValue) : "";
			} else {
				if (element instanceof StringValue) {
					// The + "" turns the value into text, so a non-String value still formats.
					value = translate ? I18nHandler.INSTANCE
							.translate(((StringValue) element).getValue() + "")
							: ((StringValue) element).getValue() + "";
				} else {
					if (element instanceof DateValue) {
						Date dateValue = (Date) ((DateValue) element)
								.getValue();
						value = DateFormatter.format(dateValue);
					} else {
						// Unsupported types fail loudly; a null element also reaches here, and
						// element.getClass() then throws NullPointerException.
						throw new RuntimeException(element.getClass()
								+ " not supported");
					}
				}
			}
		}
		return value;
	}

	public static DataRecordValueFormatter getInstance() {
		return INSTANCE;
	}

	/**
	 * Formats the given number with the default locale number format.
	 * 
	 * @param inputValue the number to format
	 * @return the formatted value, or an empty string on failure
	 */
	private String formateValue(Object inputValue) {
		try {
			// Default locale grouping and up to three fraction digits: in an English locale 1234.5
			// gives 1,234.5 and 3.14159 gives 3.142.
			return NumberFormat.getInstance().format(inputValue);
		} catch (NumberFormatException e) {
			LOGGER.log(Level.WARNING, "Exception", e);
		}
		return "";
	}
}
