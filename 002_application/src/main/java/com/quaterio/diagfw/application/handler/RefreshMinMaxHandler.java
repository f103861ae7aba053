/*
 * Runs the OTX procedure "getMinMaxStats" for every device in the current project and leaves it to
 * the diagnostic API to write the results into the model. The call runs inside a progress dialog
 * on a background thread. Failures are only logged, so the command returns null whether or not the
 * refresh succeeded.
 */
package com.quaterio.diagfw.application.handler;

import com.jalsazo.otx.interpreter_1_0_0.values.core.WMap;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.LoggerUtils;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Logger;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.PlatformUI;

/**
 * This class contains logic to read minimum and maximum values from OTX and set
 * them to model elements.
 *
 */
public class RefreshMinMaxHandler extends AbstractHandler {

	private static final Logger LOGGER = Logger.getLogger(RefreshMinMaxHandler.class
			.getName());
	WMap<String, String> minMaxList;

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		LOGGER.log(LoggerUtils.START, "START - refreshing Min/Max Values from OTX...");
		// The first two flags fork the runnable onto a non-UI thread and enable the Cancel button;
		// the dialog blocks this call until the runnable returns.
		try {
			// Show progress dialog
			new ProgressMonitorDialog(PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getShell()).run(true, true,
					new IRunnableWithProgress() {

						@Override
						public void run(IProgressMonitor monitor)
								throws InvocationTargetException,
								InterruptedException {
							// Exceptions from the OTX call are logged here on the worker thread,
							// and the finally block still closes the monitor task.
							try {
								LOGGER.log(LoggerUtils.INTER, "... executing getMinMaxValues OTX ...");
								// The task has one unit, but worked() is never called, so the bar
								// only shows the start and the end.
								monitor.beginTask(
										Messages.get().progressBarRefreshingMinMaxValues, 1);
								IDiagnosticAPI_BRP.INSTANCE.readParameterMapFromOTXAndUpdateModel("getMinMaxStats",
										ProjectHandler.INSTANCE.getProject().getAllDevices(), null);
							} catch (Exception ex){
								LOGGER.log(LoggerUtils.ERROR,
										new StringBuilder(
												"Error at executing refresh min/max values from OTX: ")
												.append(ex).toString());
							} finally {
								monitor.done();
							}
						}
					});

		} catch (InvocationTargetException e) {
			LOGGER.log(
					LoggerUtils.ERROR,
					new StringBuilder("Error refreshing min/max values from OTX: ")
							.append(e).toString());
		} catch (InterruptedException e) {
			LOGGER.log(
					LoggerUtils.ERROR,
					new StringBuilder("Error refreshing min/max values from OTX: ")
							.append(e).toString());
		}
		// Both messages are logged on success and after any logged failure alike.
		LOGGER.log(LoggerUtils.INTER, "... refreshing values in model ...");
		LOGGER.log(LoggerUtils.INTER, "END - done - refreshing values in model ...");
		return null;
	}
}
