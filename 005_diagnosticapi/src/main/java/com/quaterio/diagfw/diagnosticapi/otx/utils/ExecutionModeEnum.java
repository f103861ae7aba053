/*
 * Lists execution modes, such as VCI, file or simulation, and turns a string into one of them,
 * falling back to UNKNOWN.
 */
package com.quaterio.diagfw.diagnosticapi.otx.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

public enum ExecutionModeEnum {

    VCI, FILE, SIMULATION, DISCONNECTED, UNKNOWN;

    private static final Logger LOGGER = Logger.getLogger(ExecutionModeEnum.class.getName());

    /**
     * A null, misspelled or wrong-case name is caught and logged at FINEST with the offending
     * name, and UNKNOWN is returned.
     */
    public static ExecutionModeEnum lookup(String name) {
        ExecutionModeEnum retVal = ExecutionModeEnum.UNKNOWN;
        try {
            retVal = ExecutionModeEnum.valueOf(name);
        } catch (Exception ex) {
            LOGGER.log(Level.FINEST, new StringBuilder("Error while parsing value for ExecutionModeEnum:").append(name).toString());
        }
        return retVal;
    }
}
