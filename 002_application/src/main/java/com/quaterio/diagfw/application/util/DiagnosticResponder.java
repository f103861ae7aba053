/*
 * Listens for diagnostic operation requests and, when a rescan is requested, schedules the VCI
 * scan action on the UI thread.
 */
package com.quaterio.diagfw.application.util;

import com.quaterio.diagfw.application.handler.scan.ScanVCIsAction;
import com.quaterio.diagfw.diagnosticapi.utils.DiagnosticListener;
import com.quaterio.diagfw.diagnosticapi.utils.OperationsEnum;

import java.util.List;
import java.util.logging.Logger;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.widgets.Display;

/**
 * @see DiagnosticListener
 */
public class DiagnosticResponder implements DiagnosticListener {
	private static final Logger LOGGER = Logger.getLogger(DiagnosticResponder.class.getName());

	@Override
	public void executeOperations(List<String> operations) {
		// Matching is by the enum's string form; any other operations in the list are ignored.
		if (operations.contains(OperationsEnum.RESCAN.toString())) {
			executeScan();
		}
	}
	
	private void executeScan() {
		// asyncExec queues the scan on the display thread and returns at once, so this caller
		// never waits for the scan or sees its failure.
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				try {
					// Runs with a null event, so the action must not depend on one.
					ScanVCIsAction.EINSTANCE.execute(null);
				} catch (ExecutionException e) {
					LOGGER.log(LoggerUtils.ERROR, "Failed to begin scanning procedure at startup.", e);
				}
			}
		});
	}
	
}
