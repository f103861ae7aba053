/*
 * Callback interface that receives a list of operation names to carry out.
 */
package com.quaterio.diagfw.diagnosticapi.utils;

import java.util.List;

public interface DiagnosticListener {

    void executeOperations(List<String> operations);
}
