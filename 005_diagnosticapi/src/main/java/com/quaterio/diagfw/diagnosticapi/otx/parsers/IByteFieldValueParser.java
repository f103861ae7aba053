package com.quaterio.diagfw.diagnosticapi.otx.parsers;

import asam.d.MCDException;

import com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.WParameter;
import com.quaterio.diagfw.model.datarecord.StringValue;

/**
 *  @brief IByteFieldValueParser provides API to parse byte field of type wParameter
 */
/****************************************************************************/
public interface IByteFieldValueParser {

    /**********************************************************************/
    /*!
     * @brief Parse the received WParameter to StringValue object
     *
     * @param parameter wparameter
     * @return StringValue the data record string value
     * @throws MCDException
     *
     ************************************************************************/
    public StringValue parseValue(final WParameter parameter) throws MCDException;
}
/** @} ***********/

/******************************** E-N-D *************************************/
