/*
 * Builds a string data-record value from one diagnostic parameter, storing the parameter's raw
 * value read as a string both as the value and as its one sample.
 */
package com.quaterio.diagfw.diagnosticapi.otx.parsers;

import asam.d.MCDException;
import asam.d.MCDParameter;

import com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.WParameter;
import com.quaterio.diagfw.model.datarecord.DataRecordFactory;
import com.quaterio.diagfw.model.datarecord.StringValue;

import java.util.logging.Logger;

/**
 * @brief Parser of values from OTX to VCI object.
 */
public class ByteFieldValueParser extends ValueParser implements IByteFieldValueParser {

	/** logger */
	private static final Logger LOGGER = Logger.getLogger(ByteFieldValueParser.class.getName());

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.quaterio.diagfw.diagnosticapi.otx.parsers.IByteFieldValueParser#parseValue(com.jalsazo.otx.
	 * interpreter_1_0_0.values.diagCom.mcd.WParameter)
	 */
	@Override
	public StringValue parseValue(final WParameter wParameter) throws MCDException {
		// The StringValue is created before super.parse, so dataRecordValue already holds this new
		// object when the base parsing runs on it.
		this.dataRecordValue = DataRecordFactory.eINSTANCE.createStringValue();
		super.parse(wParameter);
		// The parameter value is read through getValueAsString, set as the record's value and then
		// appended to the sample list, so the list gains exactly one entry per call.
		LOGGER.finer("Parsing wParameter " + ((MCDParameter) wParameter.getMCD()).getLongName() + " to ByteField ...");
		((StringValue) this.dataRecordValue).setValue(((MCDParameter) wParameter.getMCD()).getValue().getValueAsString());
		((StringValue) this.dataRecordValue).getSampleList().add(((StringValue) this.dataRecordValue).getValue());
		LOGGER.finer("Parsing wParameter to StringValue completed.");
		return (StringValue) this.dataRecordValue;
	}

}
