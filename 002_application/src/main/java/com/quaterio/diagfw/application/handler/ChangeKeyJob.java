/*
 * Runs the change-key-type diagnostic call for a data record chosen in the keys view, and looks up
 * that view for callers. changeKey wraps the call in a progress runnable that
 * ExecuteOTXWithDialogFromOTX executes. The call writes to all project devices and updates the
 * model from the response; task and interpreter failures are logged and an error dialog is posted
 * to the UI thread. getSelection returns the open keys view, but only when the stored selection is
 * structured.
 */
package com.quaterio.diagfw.application.handler;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.KeysView;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;

/**
 * ChangeKeyJob changes the key type of the devices.
 */
public class ChangeKeyJob {
	/**
	 * logging and tracing
	 */
	private static final Logger LOGGER = Logger
			.getLogger(ChangeKeyJob.class.getName());

	/**
	 * 
	 * selection the job has been invoked on
	 * 
	 */
	private ISelection selection;

	/**
	 * the constructor
	 * 
	 * @param iSelection
	 *            the position where the change sequence has been invoked
	 */
	public ChangeKeyJob(ISelection iSelection) {
		LOGGER.log(LoggerUtils.INTER, "... creating new change key job");
		this.selection = iSelection;
	}

	/**
	 * changeKey is executing the OTX and the function changeKeyType from the
	 * Diag API
	 * 
	 * @param object
	 *            data record selected in the key list in order to get the
	 *            short name for the diag service to be called.
	 */
	public void changeKey(final Object object) {
		// A non-null object that is not a DataRecord is silently ignored; only null produces the
		// no-selection error.
		if (object instanceof DataRecord) {
			// The diagnostic call is deferred into a runnable so that it executes under the
			// progress handling of ExecuteOTXWithDialogFromOTX rather than directly in this
			// method.
			IRunnableWithProgress operation = new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor)
				        throws InvocationTargetException, InterruptedException {
					LOGGER.log(LoggerUtils.INTER,
					        "... retrieving data record value ...");
					DataRecord keyValue = (DataRecord) object;

					LOGGER.log(LoggerUtils.INTER,
					        "... executing function change key type from diagnostic api ...");
					try {
						// The selected record's diag service short name chooses the service, and
						// every device in the current project is passed as a target.
						IDiagnosticAPI_BRP.INSTANCE
						        .writeValueToDeviceAndUpdateModelFromResponseAsMapStringParam(
						                "changeKeyType",
						                keyValue.getDiagServiceShortName(),
						                ProjectHandler.INSTANCE.getProject().getAllDevices());

					} catch (TaskException e) {
						LOGGER.log(LoggerUtils.ERROR,
						        "Error executing OTX: " + e);
						// asyncExec hands the dialog to the UI thread, which SWT requires for
						// widget access, whatever thread the runnable runs on.
						Display.getDefault().asyncExec(new Runnable() {
							@Override
							public void run() {
								MessageDialog.openError(Display.getDefault()
								        .getActiveShell(),
								        Messages.get().dialogTitleError,
								        Messages.get().dialogTextExecutionFailed);
							}
						});
					} catch (InterpretationFailures e) {
						LOGGER.log(LoggerUtils.ERROR,
						        "Error executing OTX: " + e);
						// Interpreter failures receive the same log entry and error dialog as task
						// failures.
						Display.getDefault().asyncExec(new Runnable() {
							@Override
							public void run() {
								MessageDialog.openError(Display.getDefault()
								        .getActiveShell(),
								        Messages.get().dialogTitleError,
								        Messages.get().dialogTextExecutionFailed);
							}
						});
					}
				}
			};

			ExecuteOTXWithDialogFromOTX.execute(operation);

		} else if (object == null) {
			// Opened directly, without asyncExec, unlike the error dialogs inside the runnable.
			MessageDialog.openError(Display.getDefault().getActiveShell(),
			        Messages.get().dialogTitleError,
			        Messages.get().dialogTextNoElementSelected);
			LOGGER.log(LoggerUtils.END, "No OTX sequence selected: ");
		}
	}

	/**
	 * returns the KeyView class
	 * 
	 * @return the keyView in order to get the selection
	 */
	public KeysView getSelection() {
		LOGGER.log(LoggerUtils.START, "START - getting selection ...");
		KeysView keysView;
		// A null or non-structured selection skips the lookup and falls through to return null.
		if (this.selection instanceof IStructuredSelection) {
			final IViewPart keyViewPart = PlatformUI.getWorkbench()
			        .getActiveWorkbenchWindow().getActivePage()
			        .findView("com.quaterio.diagfw.application.view.keys");
			// findView gives null when the keys view is not open; the instanceof check then fails,
			// and null is returned.
			if (keyViewPart instanceof KeysView) {
				keysView = (KeysView) keyViewPart;
				LOGGER.log(LoggerUtils.END,
				        "END - getting selection - selection obtained.");
				return keysView;
			}
		}
		LOGGER.log(LoggerUtils.END, "END - getting selection - no selection");
		return null;
	}
}
