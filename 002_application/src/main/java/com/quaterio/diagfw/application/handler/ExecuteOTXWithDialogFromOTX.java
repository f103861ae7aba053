package com.quaterio.diagfw.application.handler;

import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.ModalNonClosingMessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;

/**
 * The Class ExecuteOTXWithDialogFromOTX.
 */
public class ExecuteOTXWithDialogFromOTX {

	private static final Logger LOGGER = Logger.getLogger(ExecuteOTXWithDialogFromOTX.class.getName());


	/**
	 * Execute.
	 *
	 * @param iRunnableWithProgress
	 *            the i runnable with progress
	 */
	public static void execute(final IRunnableWithProgress iRunnableWithProgress) {
		// By default no progress dialog is opened.
		execute(iRunnableWithProgress, false);
	}

	/**
	 * Execute.
	 * 
	 * @param iRunnableWithProgress
	 *            the runnable to execute
	 * @param showProgress
	 *            the show progress
	 *            
	 */
	public static void execute(final IRunnableWithProgress iRunnableWithProgress, final boolean showProgress) {

		LOGGER.log(LoggerUtils.START, "START - executing execute ...");

		// Runs a runnable while a modal but practically invisible dialog blocks input to the rest
		// of the application.
		final Display display = Display.getDefault();
		final String msg = "none";
		LOGGER.log(LoggerUtils.INTER, "... creating new modal for non-closing message dialog ...");
		// invisible modal dialog (MessageDialog.INFORMATION) kept open while the runnable executes
		final ModalNonClosingMessageDialog dialog = new ModalNonClosingMessageDialog(display.getActiveShell(), "", null, msg, 2, new String[0], -1);
		dialog.setShouldIgnoreContextActivation(true);
		// A non-blocking open lets execution continue to the runnable. A size of 10x10 and alpha 0
		// hide the dialog, but it stays modal.
		dialog.setBlockOnOpen(false);
		dialog.open();
		dialog.getShell().setSize(10, 10);
		dialog.getShell().setAlpha(0);
		LOGGER.log(LoggerUtils.INTER, "... creating new progress monitor dialog ...");
		final ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(Display.getDefault().getActiveShell());
		if (!showProgress) {
			// With showProgress false, the progress dialog is told not to open when it runs.
			progressDialog.setOpenOnRun(false);
		}

		try {
			LOGGER.log(LoggerUtils.START, "START - Executing OTX with dialog from OTX sequence ...");

			// Called with true and false as its first two arguments. Any exception, including one
			// from the runnable, is logged at FINE and not rethrown.
			progressDialog.run(true, false, iRunnableWithProgress);

			LOGGER.log(LoggerUtils.END, "END - Execution OTX with dialog from OTX ended.");
		} catch (Exception ex) {
			LOGGER.log(Level.FINE, "", ex);
		} finally {
			// must be called at the end otherwise this dialog constantly
			// blocks the complete Eclipse application:
			dialog.close();
		}
	}
}
