/*
 * Ends an external process, named by PPL_PROCESS, through the process helpers of
 * WindowActionBarAdvisor. A single shared instance is exposed as eINSTANCE.
 */
package com.quaterio.diagfw.application.util;

import com.quaterio.diagfw.application.WindowActionBarAdvisor;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Ends a running PPL process, which would hold the IXXAT interface this program connects through.
 */
public class PplIxxatProcess {

	private static final Logger LOGGER = Logger.getLogger(PplIxxatProcess.class.getName());

	private static final String PPL_PROCESS = "PPL.exe"; //$NON-NLS-1$

	public static final PplIxxatProcess eINSTANCE = new PplIxxatProcess();

	/**
	 * The process is killed only when it is detected as running. An IOException from either step
	 * is logged at FINE and swallowed, so the caller carries on whether or not the process could
	 * be ended.
	 */
	public void ifPPLisRunning() {
		try {
			// Like the BUDS2.exe check, this uses the Windows tasklist and taskkill commands.
			if (WindowActionBarAdvisor.isProcessRunning(PPL_PROCESS)) {
				WindowActionBarAdvisor.killProcess(PPL_PROCESS);
			}
		} catch (IOException e) {
			LOGGER.log(Level.FINE, "Exception while trying to detect/kill a running " + PPL_PROCESS, e);
		}
	}
}
