/*
 * Specializes the from-file coefficient tab without adding behaviour; its constructor forwards all
 * eight arguments unchanged, in the same order, to the parent constructor.
 */
package com.quaterio.diagfw.application.view;

public class MagCoefficientsFromFileTab extends MagAndPtoCoefficientsFromFileTab{

	public MagCoefficientsFromFileTab(String deviceName, String labelText, String paramName,
			String injector1SubParamName, String injector2SubParamName, String otxSequenceName, String mapKey,
			String dataRecordValue) {
		super(deviceName, labelText, paramName, injector1SubParamName,
				injector2SubParamName, otxSequenceName, mapKey, dataRecordValue);
		
	}

}
