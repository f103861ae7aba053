/*
 * Lists DTC attribute constants and turns a string into one of them, with UNKNOWN as the fallback.
 */
package com.quaterio.diagfw.diagnosticapi.otx.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

public enum DTCEnum {

    STORED, WARNING, READYNESS_FLAG, ACTIVE, DURATION, NAME, UNKNOWN, PENDING, CONFIRMED, OCCURED;

    private static final Logger LOGGER = Logger.getLogger(DTCEnum.class.getName());

    /**
     * Matching is exact and case-sensitive through valueOf; a null or unmatched name is caught,
     * logged at FINEST with its exception, and yields UNKNOWN.
     */
    public static DTCEnum lookup(String name) {
        DTCEnum retVal = DTCEnum.UNKNOWN;
        try {
            retVal = DTCEnum.valueOf(name);
        } catch (Exception ex) {
            LOGGER.log(Level.FINEST, "Error while parsing value for DTCEnum:", ex);
        }
        return retVal;
    }
}
