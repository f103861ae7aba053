/*
 * Individual coefficient tab with nothing added; its constructor passes its six arguments straight
 * to the parent.
 */
package com.quaterio.diagfw.application.view;

public class MagIndividuallyTab extends MagAndPtoIndividuallyTab{

	public MagIndividuallyTab(String tableId, String paramName, String deviceName, String otxSequenceName,
			String mapKeyName, String labelText) {
		super(tableId, paramName, deviceName, otxSequenceName, mapKeyName, labelText);
	}


}
