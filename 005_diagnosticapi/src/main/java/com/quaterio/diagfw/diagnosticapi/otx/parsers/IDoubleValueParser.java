package com.quaterio.diagfw.diagnosticapi.otx.parsers;

import asam.d.MCDException;

import com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.WParameter;
import com.quaterio.diagfw.model.datarecord.DoubleValue;

/**
 *  Interface provides API to parse double value parameter of type wParameter
 */
/****************************************************************************/
public interface IDoubleValueParser {

    /**********************************************************************/
    /*!
     * @brief Parse the received WParameter to DoubleValue object
     *
     * @param parameter wparameter
     * @return DoubleValue the double value
     * @throws MCDException
     *
     ************************************************************************/
    public DoubleValue parseValue(final WParameter parameter) throws MCDException;
}
/** @} ***********/

/******************************** E-N-D *************************************/
