package com.quaterio.diagfw.diagnosticapi.otx.parsers;

import asam.d.MCDException;

import com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.WParameter;

/**
 *  @brief INumericValueParser provides API to parse numeric value parameter of type wParameter
 */
/****************************************************************************/
public interface INumericValueParser {

    /**********************************************************************/
    /*!
     * @brief Parse the received WParameter into the numeric data record value
     *
     * @param parameter wparameter
     * @throws MCDException
     *
     ************************************************************************/
    public void parse(final WParameter parameter) throws MCDException;
}
/** @} ***********/

/******************************** E-N-D *************************************/
