/*
 * Strips every space from the text that the inherited byte-field parser produces, so "1A AS AB"
 * becomes "1AASAB".
 */
package com.quaterio.diagfw.diagnosticapi.brp.parsers;

import asam.d.MCDException;

import com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.WParameter;
import com.quaterio.diagfw.model.datarecord.StringValue;

public class ByteFieldValueParser extends com.quaterio.diagfw.diagnosticapi.otx.parsers.ByteFieldValueParser{
	public static  ByteFieldValueParser eINSTANCE = new ByteFieldValueParser();
	/* (non-Javadoc)
	 * @see com.quaterio.diagfw.diagnosticapi.otx.parsers.ByteFieldValueParser#parseValue(com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.WParameter)
	 */
	@Override
	public StringValue parseValue(WParameter wParameter) throws MCDException {
		// Remove blank spaces in BYTE params, e.g. 1A AS AB to 1AASAB
		super.parseValue(wParameter);
		// Reads the value that super.parseValue has just stored in the inherited dataRecordValue
		// field, so this call must follow it.
		String text = dataRecordValue.getValue().toString();
		((StringValue) dataRecordValue).setValue(text.replaceAll(" ", ""));
		return (StringValue) dataRecordValue;
	}

}
