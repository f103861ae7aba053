package com.quaterio.diagfw.diagnosticapi.otx.parsers;

import asam.d.MCDDbUnit;
import asam.d.MCDException;
import asam.d.MCDParameter;

import com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.WParameter;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *  @brief NumericValueParser provides the API to parse both integer and double type of numeric value parameters of type wParameter
 *
 * @addtogroup Davinci_Eeries_DiagnosticsAPI main parser API
 *
 * @{
 */
/***************************************************************************/

public class NumericValueParser extends ValueParser implements INumericValueParser {

    /************************ Global Variables **********************************/

    private static final Logger LOGGER = Logger.getLogger(NumericValueParser.class.getName());

    /************************ Local Variables ***********************************/

    MCDDbUnit targetUnit;

    /************************ Methods *******************************************/

    /*************************************************************************/
    /*!
     * @brief Parse the received WParameter to specific dataRecordValue node
     *
     * @param parameter
     *        a parameter
     *
     ***************************************************************************/
    @Override
    public void parse(WParameter parameter) throws MCDException {
        // Names are filled first, so a subclass must have created dataRecordValue before calling
        // this.
        super.parse(parameter);
        if (unitConverter != null) {
            // With a converter, its target unit is used as is, with no fallback to the database
            // unit.
            targetUnit = unitConverter.getTargetUnit(parameter);
        } else {
            // A missing database unit is logged and not thrown, so the value is still parsed.
            try {
                targetUnit = ((MCDParameter) parameter.getMCD()).getDbObject().getDbUnit();
            } catch (MCDException ex) {
                LOGGER.log(Level.WARNING, "Failed to get DbUnit from wParameter!", ex);
            }
        }
    }
}
/* @}***********/

/******************************** E-N-D *************************************/
