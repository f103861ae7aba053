package com.quaterio.diagfw.application.view;

/**
 * Adds nothing to MagAndPtoCoefficientsFromFileTab beyond giving this tab its own type.
 */
public class PtoCoefficientsFromFileTab extends MagAndPtoCoefficientsFromFileTab {

    /**
     * Construct File Tab
     *
     * In this tab download coefficients from file
     *
     * @param deviceName
     * @param labelText
     * @param paramName
     * @param injector1SubParamName
     * @param injector2SubParamName
     * @param otxSequenceName
     * @param mapKey
     * @param dataRecordValue
     */
    public PtoCoefficientsFromFileTab(final String deviceName, final String labelText,
            final String paramName, final String injector1SubParamName, final String injector2SubParamName,
            final String otxSequenceName, final String mapKey, final String dataRecordValue) {
        // All eight arguments are passed on unchanged and in the same order.
        super(deviceName, labelText, paramName, injector1SubParamName, injector2SubParamName, otxSequenceName,
                mapKey, dataRecordValue);
    }

}
