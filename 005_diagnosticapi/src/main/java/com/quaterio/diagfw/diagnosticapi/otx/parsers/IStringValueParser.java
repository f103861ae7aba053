package com.quaterio.diagfw.diagnosticapi.otx.parsers;

import asam.d.MCDException;

import com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.WParameter;
import com.quaterio.diagfw.model.datarecord.StringValue;

/**
 *  @brief IStringValueParser provides API to parse string value parameter of type wParameter
 */
/****************************************************************************/
public interface IStringValueParser {

    /**********************************************************************/
    /*!
     * @brief Parse the received WParameter to String object
     *
     * @param parameter wparameter
     * @return StringValue string object
     * @throws MCDException
     *
     ************************************************************************/
    public StringValue parseValue(final WParameter parameter) throws MCDException;
}
/** @} ***********/

/******************************** E-N-D *************************************/
