/*
 * Builds an IntegerValue data record from a diagnostic parameter. It creates a fresh record, and
 * the inherited parse fills in the names, the description and the target unit. It then reads the
 * raw number as signed or unsigned 32-bit, depending on the parameter type. An optional unit
 * converter may override that number, and the result is stored as the value and as a sample. The
 * unit display name is attached when known.
 */
package com.quaterio.diagfw.diagnosticapi.otx.parsers;

import asam.d.MCDException;
import asam.d.MCDParameter;

import com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.WParameter;
import com.quaterio.diagfw.diagnosticapi.otx.utils.UnitConverter;
import com.quaterio.diagfw.model.datarecord.DataRecordFactory;
import com.quaterio.diagfw.model.datarecord.IntegerValue;
import com.quaterio.diagfw.model.datarecord.Value;

import java.util.logging.Logger;

/****************************************************************************/
/*!
 *  @brief IntegerValueParser parses wParameter and builds IntegerValue
 *
 *  @addtogroup DavinciESeriesService main parser API
 *
 *  @{
 */
/****************************************************************************/

public class IntegerValueParser extends NumericValueParser implements
		IIntegerValueParser {

	/************************ Global Variables **********************************/

	private static final Logger LOGGER = Logger.getLogger(IntegerValueParser.class
			.getName());

	/************************ Methods *******************************************/

	/**************************************************************************/
	/*!
	 * @brief Constructor
	 *
	 * @param unitConverter
	 *            a unitConverter
	 **************************************************************************/
	public IntegerValueParser(UnitConverter unitConverter) {
		this.unitConverter = unitConverter;
	}

	/**********************************************************************/
	/*!
	 * @brief Parse the received WParameter to IntegerValue
	 *
	 * @param parameter
	 *            a wparameter
	 *
	 ************************************************************************/
	@Override
	public IntegerValue parseValue(WParameter parameter) throws MCDException {
		LOGGER.finer("Parsing wParameter"
				+ ((MCDParameter) parameter.getMCD()).getLongName() + " to IntegerValue");
		// This must come before super.parse, which writes the names and sets targetUnit on this
		// record.
		dataRecordValue = (Value<?>) DataRecordFactory.eINSTANCE.createIntegerValue();
		super.parse(parameter);

		// Zero is the fallback kept when the type is neither supported code and no converter is
		// set.
		int value = 0;

		// 7: signed 32 bit value, 11: unsigned 32 bit value
		if (((MCDParameter) parameter.getMCD()).getType() == 7) {
			value = ((MCDParameter) parameter.getMCD()).getValue().getInt32();
		} else if (((MCDParameter) parameter.getMCD()).getType() == 11) {
			// The cast keeps the low 32 bits, so an unsigned 4294967295 becomes -1.
			value = (int) ((MCDParameter) parameter.getMCD()).getValue().getUint32();
		} else {
			// The failure is only logged at fine level, and parsing continues with the value 0.
			LOGGER.fine("Failed to get integer value from wParameter!");
		}

		if (unitConverter != null) {
			// The converter result replaces the raw value even for an unsupported type, and it is
			// narrowed by the int cast.
			value = (int) unitConverter.convertValue(parameter);
		}
		((IntegerValue) dataRecordValue).setValue(value);
		((IntegerValue) dataRecordValue).getSampleList().add(value);
		// targetUnit is null when the database unit lookup failed, and then no unit is set.
		if (targetUnit != null) {
			((IntegerValue) dataRecordValue).setUnit(targetUnit.getDisplayName());
		}
		LOGGER.finer("Parsing wParameter to IntegerValue completed.");
		return (IntegerValue) dataRecordValue;
	}

}
/** @} ***********/

/******************************** E-N-D *************************************/
