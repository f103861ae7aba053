package com.quaterio.diagfw.diagnosticapi.otx.parsers;

import com.jalsazo.otx.interpreter_1_0_0.values.core.WMap;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.VCI;

/**
 *  @brief IDeviceParser provides API to parse the device information of the ECU and VCI
 */
/****************************************************************************/
public interface IDeviceParser {

    /**********************************************************************/
    /*!
     * @brief Parse the ECU Info
     *
     * @param vci the selected VCI
     * @param device the selected device
     * @param dtcDataMap the data map
     *
     ************************************************************************/
    public void parseDeviceInfo(final VCI vci, final Device device,
            final WMap<String, String> dtcDataMap);
}
/** @} ***********/

/******************************** E-N-D *************************************/
