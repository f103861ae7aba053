package com.quaterio.diagfw.application.handler;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.core.Device;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The Class DiagnosticAPIActions contains diagnostic actions with diagnostic
 * api for devices.
 */
public class DiagnosticAPIActions {

	/**
	 * Static helpers only; the private constructor prevents instances.
	 */
	private static final Logger LOGGER = Logger.getLogger(DiagnosticAPIActions.class.getName());

	/**
	 * Instantiates a new diagnostic API actions.
	 */
	private DiagnosticAPIActions() {

	}

	/**
	 * Read DTCs.
	 * 
	 * @param device
	 *            : Device for which DTCs to be read
	 * @param authLevel
	 *            : authorization level
	 * @throws TaskException
	 *             : task exception heper class for handling exceptions
	 * @throws InterpretationFailures
	 *             : exception in OTX interpretation
	 */
	public static void readDTCs(Device device, int authLevel) throws TaskException, InterpretationFailures {

		// Wall-clock start time. If readDtc throws, nothing is timed or logged and the exception
		// goes to the caller.
		long temp = System.currentTimeMillis();
		IDiagnosticAPI_BRP.INSTANCE.readDtc(device, authLevel);
		// The elapsed time is logged at FINE; for example, start 1000 and end 1250 give "…:
		// 250ms".
		LOGGER.log(Level.FINE, "*****  Performance ***** - Read DTC on " + device.getBaseVariantName() + ": "
				+ (System.currentTimeMillis() - temp) + "ms");
	}

	/**
	 * Read freeze frames.
	 * 
	 * @param device
	 *            : Device for which freeze frames to be read
	 * @throws TaskException
	 *             : task exception heper class for handling exceptions
	 * @throws InterpretationFailures
	 *             : exception in OTX interpretation
	 */
	public static void readFFs(Device device) throws TaskException, InterpretationFailures {

		// Same timing pattern as readDTCs; a failing read logs nothing here.
		long temp = System.currentTimeMillis();
		IDiagnosticAPI_BRP.INSTANCE.readFreezeFrames(device);
		LOGGER.log(Level.FINE, "*****  Performance ***** - Read FF on " + device.getBaseVariantName() + ": "
				+ (System.currentTimeMillis() - temp) + "ms");
	}

}
