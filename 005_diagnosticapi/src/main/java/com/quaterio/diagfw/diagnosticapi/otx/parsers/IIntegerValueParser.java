package com.quaterio.diagfw.diagnosticapi.otx.parsers;

import asam.d.MCDException;

import com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.WParameter;
import com.quaterio.diagfw.model.datarecord.IntegerValue;

/**
 *  @brief IIntegerValueParser provides API to parse integer value parameter of type wParameter
 */
/****************************************************************************/
public interface IIntegerValueParser {

    /**
     * Parse the received WParameter to IntegerValue object
     *
     * @param parameter wparameter
     * @return IntegerValue the integer value
     * @throws MCDException
     */
    public IntegerValue parseValue(final WParameter parameter) throws MCDException;
}
/** @} ***********/

/******************************** E-N-D *************************************/
