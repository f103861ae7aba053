/*
 * Builds a DoubleValue data record from a diagnostic parameter. It creates a fresh record, and the
 * inherited parse fills in the names, the description and the target unit. It then reads the raw
 * 64-bit float, lets an optional unit converter replace it, and rounds the result to two decimals.
 * That number is stored as the value and as a sample. The shared dataRecordValue and targetUnit
 * fields are overwritten on every call.
 */
package com.quaterio.diagfw.diagnosticapi.otx.parsers;

import asam.d.MCDException;
import asam.d.MCDParameter;

import com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.WParameter;
import com.quaterio.diagfw.diagnosticapi.otx.utils.UnitConverter;
import com.quaterio.diagfw.model.datarecord.DataRecordFactory;
import com.quaterio.diagfw.model.datarecord.DoubleValue;
import com.quaterio.diagfw.model.datarecord.Value;

import java.util.logging.Logger;

/****************************************************************************/
/*!
 *  @brief DoubleValueParser parses wParameter and builds DoubleValue
 *
 *  @addtogroup DavinciESeriesService main parser API
 *
 *  @{
 */
/****************************************************************************/
public class DoubleValueParser extends NumericValueParser implements
		IDoubleValueParser {

	/************************ Global Variables **********************************/

	private static final Logger LOGGER = Logger
			.getLogger(DoubleValueParser.class.getName());

	/************************ Methods *******************************************/

	/************************************************************************/
	/*!
	 * @brief Constructor
	 *
	 * @param unitConverter
	 *            a unitConverter
	 *
	 **************************************************************************/
	public DoubleValueParser(UnitConverter unitConverter) {
		this.unitConverter = unitConverter;
	}

	/**********************************************************************/
	/*!
	 * @brief Parse the received WParameter to DoubleValue
	 *
	 * @param parameter
	 *            a DPart wparameter
	 * @return DoubleValue the created and setted data record value
	 * @throws MCDException
	 *             if failed to convert value
	 *
	 ************************************************************************/
	@Override
	public DoubleValue parseValue(WParameter parameter) throws MCDException {
		LOGGER.finer("Parsing wParameter "
				+ ((MCDParameter) parameter.getMCD()).getLongName() + " to DoubleValue");
		// The record must exist before super.parse, because ValueParser.parse writes the names
		// into dataRecordValue.
		dataRecordValue = (Value<?>) DataRecordFactory.eINSTANCE.createDoubleValue();
		// This resolves to NumericValueParser.parse, which also sets targetUnit from the converter
		// or from the database unit.
		super.parse(parameter);

		Double value;
		// The raw read always happens, so it can throw MCDException even when a converter is
		// present.
		value = ((MCDParameter) parameter.getMCD()).getValue().getFloat64();
		if (unitConverter != null) {
			// The converter's result fully replaces the raw float.
			value = Double.valueOf(unitConverter.convertValue(parameter));
		}

		// String.format uses the default locale, so a comma locale gives 12.3456 -> "12,35", which
		// becomes "12.35" before parsing. Otherwise "12.35" is parsed directly.
		if (String.format("%1$.2f", value).contains(",")) {
			value = Double.parseDouble(String.format("%1$.2f", value).replace(
					",", "."));
		} else {
			value = Double.parseDouble(String.format("%1$.2f", value));
		}
		((DoubleValue) dataRecordValue).setValue(value);
		((DoubleValue) dataRecordValue).getSampleList().add(value);
		// targetUnit stays null when the database unit lookup failed and was logged, and then no
		// unit is set.
		if (targetUnit != null) {
			((DoubleValue) dataRecordValue).setUnit(targetUnit.getDisplayName());
		}
		LOGGER.finer("Parsing wParameter to DoubleValue completed.");
		return (DoubleValue) dataRecordValue;
	}
}
/** @} ***********/

/******************************** E-N-D *************************************/
