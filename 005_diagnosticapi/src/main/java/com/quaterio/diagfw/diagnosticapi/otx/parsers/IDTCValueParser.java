package com.quaterio.diagfw.diagnosticapi.otx.parsers;

import asam.d.MCDException;

import com.jalsazo.otx.interpreter_1_0_0.values.core.WMap;
import com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.WParameter;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.datarecord.IntegerValue;
import com.quaterio.diagfw.model.dtc.DTC;

/****************************************************************************/
/*!
 *  @brief IDTCValueParser provides API to parse the DTC related information from WParameter/ value map
 *
 *  @addtogroup DavinciESeriesService main parser API
 *
 *  @{
 */
/****************************************************************************/
public interface IDTCValueParser {

    /**********************************************************************/
    /*!
     * @brief Parse the DTC entries of the map for the given device
     *
     * @param device the selected device/ECU
     * @param dtcMap a Map dtc entries
     * @param noOfResponse total response count for the execution of the method
     *
     ************************************************************************/
    public void parseDTCs(final Device device, final WMap<String, WMap<String, String>> dtcMap, final int noOfResponse);

    /**********************************************************************/
    /*!
     * @brief   Parse the dtc values in the map for the record status result
     *
     * @param dtc
     *        DTC entry
     * @param dtcDataMap
     *        data map for the selected dtc
     *
     ************************************************************************/
    void parseDTCValues(DTC dtc, WMap<String, String> dtcDataMap);

    /**********************************************************************/
    /*!
     * @brief Parse the received WParameter to IntegerValue object
     *
     * @param parameter wparameter
     * @return IntegerValue the integer value
     * @throws MCDException
     *
     ************************************************************************/
    public IntegerValue parseValue(final WParameter parameter) throws MCDException;
}
/** @} ***********/

/******************************** E-N-D *************************************/
