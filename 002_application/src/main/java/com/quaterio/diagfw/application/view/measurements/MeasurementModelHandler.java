/*
 * Converts a watched data record value into a MeasurementModel for graph views. The model carries
 * the value, its parameter long name, the unit and bounds of integer and double values, and a
 * numeric reading derived from the value type. GraphSettings calls this on every graph change, so
 * each call yields a fresh model.
 */
package com.quaterio.diagfw.application.view.measurements;

import com.jalsazo.measurement.presentation.component.MeasurementModel;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.datarecord.DoubleValue;
import com.quaterio.diagfw.model.datarecord.IntegerValue;
import com.quaterio.diagfw.model.datarecord.StringValue;
import com.quaterio.diagfw.model.datarecord.Value;

import java.util.logging.Logger;

/**
 * Supports the creation of MeasurementModel
 */
public class MeasurementModelHandler {

	private static final Logger LOGGER = Logger
			.getLogger(MeasurementModelHandler.class.getName());

	/**
	 * eInstance is a singleton object to prevent multiple object creation
	 */
	private static volatile MeasurementModelHandler eInstance = null;

	/**
	 * @return this function returns the single instance of this class
	 * 
	 */
	public static MeasurementModelHandler getInstance() {
		if (eInstance == null) {
			synchronized (MeasurementModelHandler.class) {
				if (eInstance == null) {
					eInstance = new MeasurementModelHandler();
				}
			}
		}
		return eInstance;
	}

	/**
	 * Every input must also be a Value, because the cast for the long name happens before any type
	 * check and throws ClassCastException otherwise. Values of other types get a model with only
	 * the value, name and empty third argument.
	 */
	MeasurementModel createMeasurementModel(DataRecordValue<?> dataRecordValue) {
		LOGGER.log(LoggerUtils.START, "START - createMeasurementModel ...");

		MeasurementModel model = new MeasurementModel(dataRecordValue,
				((Value) dataRecordValue).getParameterLongName(), "");

		if (dataRecordValue instanceof IntegerValue) {

			LOGGER.log(LoggerUtils.INTER,
					"DataRecordValue is integer value...");

			IntegerValue dataRecordInteger = (IntegerValue) dataRecordValue;

			model.setUnit(dataRecordInteger.getUnit());
			// Null bounds are left unset; integer bounds go through intValue() and then widen to
			// double, e.g. 255 becomes 255.0.
			if (dataRecordInteger.getMinimumValue() != null)
				model.setMinValue((double) dataRecordInteger.getMinimumValue().intValue());
			if (dataRecordInteger.getMaximumValue() != null)
				model.setMaxValue((double) dataRecordInteger.getMaximumValue().intValue());
			// The stored content is cast to Number, so an integer value holding anything else
			// throws here.
			model.setValue((Number) dataRecordInteger.getValue());

		} else if (dataRecordValue instanceof DoubleValue) {

			LOGGER.log(LoggerUtils.INTER, "DataRecordValue is double value...");

			DoubleValue dataRecordDouble = (DoubleValue) dataRecordValue;

			model.setUnit(dataRecordDouble.getUnit());
			model.setMinValue(dataRecordDouble.getMinimumValue());
			model.setMaxValue(dataRecordDouble.getMaximumValue());

			model.setValue((Number) dataRecordDouble.getValue());

		} else if (dataRecordValue instanceof StringValue) {

			LOGGER.log(LoggerUtils.INTER, "DataRecordValue is string value...");

			StringValue dataRecordString = (StringValue) dataRecordValue;

			// Strings map case-insensitively to 1 for ON, True, Enabled or Active and to 0 for
			// OFF, False, Disabled or Inactive, e.g. "enabled" gives 1; any other text such as
			// "Standby", or a null value, leaves the model value unset.
			if (dataRecordString != null && dataRecordString.getValue() != null) {

				if (dataRecordString.getValue().equalsIgnoreCase("ON")
						|| dataRecordString.getValue()
								.equalsIgnoreCase("True")
						|| dataRecordString.getValue().equalsIgnoreCase(
								"Enabled")
						|| dataRecordString.getValue()
								.equalsIgnoreCase("Active")) {
					model.setValue(1);
				} else if (dataRecordString.getValue()
						.equalsIgnoreCase("OFF")
						|| dataRecordString.getValue().equalsIgnoreCase(
								"False")
						|| dataRecordString.getValue().equalsIgnoreCase(
								"Disabled")
						|| dataRecordString.getValue().equalsIgnoreCase(
								"Inactive")) {
					model.setValue(0);
				}

			}

		}
		LOGGER.log(LoggerUtils.END, "END - createMeasurementMode.");
		return model;
	}
}
