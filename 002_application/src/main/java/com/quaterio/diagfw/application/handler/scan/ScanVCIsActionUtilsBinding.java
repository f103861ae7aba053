package com.quaterio.diagfw.application.handler.scan;

import com.quaterio.diagfw.application.contribution.VehicleInfoContribution;
import com.quaterio.diagfw.application.handler.TesterPresent;
import com.quaterio.diagfw.application.handler.TesterPresentHandler;

/**
 * Helper for unbinding and re-binding vehicle information and tester present.
 * 
 */
public class ScanVCIsActionUtilsBinding {

	public ScanVCIsActionUtilsBinding() {
		super();
	}

	/**
	 * This is the shared instance used by ScanVCIsAction.
	 */
	public static final ScanVCIsActionUtilsBinding eInstance = new ScanVCIsActionUtilsBinding();

	/**
	 * 
	 * This Method unbinds Vehicle Information and tester Present
	 */
	public void unbindVehicleInfoAndTesterPresent() {

		if (VehicleInfoContribution.eINSTANCE != null) {
			VehicleInfoContribution.eINSTANCE.unbind();
		}
		// TesterPresent is unbound only together with TesterPresentHandler, which means only when
		// the handler exists.
		if (TesterPresentHandler.EINSTANCE != null) {
			TesterPresentHandler.EINSTANCE.unbind();
			TesterPresent.EINSTANCE.unbind();
		}
	}

	/**
	 * This method re-activates the tester present
	 */

	public void bindVehicleModelVinAndTesterPresent() {
		// Re-Activate the Tester present
		TesterPresentHandler.EINSTANCE.start();

	}
}
