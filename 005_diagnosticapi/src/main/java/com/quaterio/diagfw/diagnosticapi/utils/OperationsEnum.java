/*
 * Lists the operations a listener can be asked to run, and turns a string into one of them,
 * falling back to UNKNOWN.
 */
package com.quaterio.diagfw.diagnosticapi.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

public enum OperationsEnum {
    RESCAN,UNKNOWN;

    private static final Logger LOGGER = Logger.getLogger(OperationsEnum.class.getName());

    /**
     * A null, unmatched or wrong-case name is caught and logged at FINEST with the name, and
     * UNKNOWN is returned.
     */
    public static OperationsEnum lookup(String name) {
        OperationsEnum retVal = OperationsEnum.UNKNOWN;
        try {
            retVal = OperationsEnum.valueOf(name);
        } catch (Exception ex) {
            LOGGER.log(Level.FINEST, new StringBuilder("Error while parsing value for OperationsEnum:").append(name).toString());
        }
        return retVal;
    }
}
