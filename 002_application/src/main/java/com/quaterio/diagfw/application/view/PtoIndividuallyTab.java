package com.quaterio.diagfw.application.view;

/**
 * Adds nothing to MagAndPtoIndividuallyTab beyond giving this tab its own type.
 */
public class PtoIndividuallyTab extends MagAndPtoIndividuallyTab {

    /**
     * Construct Individually Coefficient Tab
     *
     * @param tableId
     * @param paramName
     * @param deviceName
     * @param otxSequenceName
     * @param mapKeyName
     * @param labelText
     */
    public PtoIndividuallyTab(final String tableId, final String paramName, final String deviceName,
            final String otxSequenceName, final String mapKeyName, final String labelText) {
        // Arguments are passed on unchanged, in the same order.
        super(tableId, paramName, deviceName, otxSequenceName, mapKeyName, labelText);
    }

}
