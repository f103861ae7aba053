/*
 * Lists day, month and year constants and turns a string into one of them, falling back to
 * UNKNOWN.
 */
package com.quaterio.diagfw.diagnosticapi.otx.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

public enum DayEnum {

    PA_DAY, PA_MONTH, PA_YEAR, UNKNOWN;

    private static final Logger LOGGER = Logger.getLogger(DayEnum.class.getName());

    /**
     * valueOf needs an exact, case-sensitive match; a null or unmatched name is caught and logged
     * at FINEST with the name only, and UNKNOWN is returned.
     */
    public static DayEnum lookup(String name) {
        DayEnum retVal = DayEnum.UNKNOWN;
        try {
            retVal = DayEnum.valueOf(name);
        } catch (Exception ex) {
            LOGGER.log(Level.FINEST, new StringBuilder("Error while parsing value for DayEnum:").append(name).toString());
        }
        return retVal;
    }
}
