/*
 * Checked exception that carries a message and, optionally, the exception that caused it.
 */
package com.quaterio.diagfw.diagnosticapi.otx.utils;

public class ReadMeasurementException extends Exception {

    public ReadMeasurementException(String message, Exception wrapped) {
        super(message, wrapped);
    }

    public ReadMeasurementException(String message) {
        super(message);
    }
}
