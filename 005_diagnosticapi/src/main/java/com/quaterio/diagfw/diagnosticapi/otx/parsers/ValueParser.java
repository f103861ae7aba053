package com.quaterio.diagfw.diagnosticapi.otx.parsers;

import asam.d.MCDException;
import asam.d.MCDParameter;

import com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.WParameter;
import com.quaterio.diagfw.diagnosticapi.otx.utils.UnitConverter;
import com.quaterio.diagfw.model.datarecord.Value;

/****************************************************************************/
/*!
 *  @brief ValueParser parses wParameter and builds Value
 *
 *  @addtogroup DavinciESeriesService main parser API
 *
 *  @{
 */
/****************************************************************************/

public class ValueParser {

    /************************ Local Variables ***********************************/

    // The data record value being built by the parser
    protected Value<?> dataRecordValue;

    /**
     * Package-visible so subclass constructors can set it. Null means no unit conversion.
     */
    UnitConverter unitConverter;

    /************************ Methods *******************************************/

    /*************************************************************************/
    /*!
     * @brief Parse the received WParameter to set the dataRecordValue
     *
     * @param parameter
     *        a parameter
     * @throws MCDException
     *
     ***************************************************************************/
    public void parse(WParameter parameter) throws MCDException {
        // dataRecordValue must be set before this call. The short name is used both as the
        // parameter short name and as the name. The record lives in a field, so one parser
        // instance should not parse two parameters at once.
        dataRecordValue.setParameterShortName(((MCDParameter) parameter.getMCD()).getShortName());
        dataRecordValue.setName(((MCDParameter) parameter.getMCD()).getShortName());
        dataRecordValue.setParameterDescription(((MCDParameter) parameter.getMCD()).getDescription());
        dataRecordValue.setParameterLongName(((MCDParameter) parameter.getMCD()).getLongName());
    }
}
/*! @}***********/

/******************************** E-N-D *************************************/
