/*
 * Lists device-information keys, such as ECU identity, status and software versions, and turns a
 * string into one of them, falling back to UNKNOWN.
 */
package com.quaterio.diagfw.diagnosticapi.otx.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

public enum DeviceInfoEnum {

    ERROR, RESOURCE, LL_NAME, COM_CHANNEL, BASE_VARIANT, ECU_VARIANT, ECU_NAME, ECU_ID, STATUS, SERIAL_NUMBER, SOFTWARE_VERSION, APPLICATION, BOOT, UNKNOWN;

    private static final Logger LOGGER = Logger.getLogger(DeviceInfoEnum.class.getName());

    /**
     * Unlike the sibling enums, a failed match is logged at FINE with the exception attached; a
     * null or unknown name returns UNKNOWN.
     */
    public static DeviceInfoEnum lookup(String name) {
        DeviceInfoEnum retVal = DeviceInfoEnum.UNKNOWN;
        try {
            retVal = DeviceInfoEnum.valueOf(name);
        } catch (Exception ex) {
            LOGGER.log(Level.FINE, "Error while parsing value for DeviceInfoEnum:", ex);
        }
        return retVal;
    }
}
