/*
 * Runs OTX sequences against the project's devices from the UI and reports problems in SWT error
 * dialogs. The entry points that take an OtxSequence or a NavigationElement check that the OTX id
 * is non-empty, show an error dialog otherwise, and delegate to one of three String-id methods.
 * Each String-id method appends the current device selection to the shared listOfSelectedDevices.
 * It then passes a progress runnable to ExecuteOTXWithDialogFromOTX, which calls an
 * IDiagnosticAPI_BRP update method with all project devices and that list. The Boolean variant
 * passes its result back through the mapUpdated field.
 */
package com.quaterio.diagfw.application.handler;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.quaterio.brp.navigation.OtxSequence;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.utils.NavigationElement;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;

public class ExecuteOtxSequence {
	private static final Logger LOGGER = Logger.getLogger(ExecuteOtxSequence.class.getName());
	
	/**
	 * Shared by all three String-id methods: each call appends the current selection from
	 * SelectionHelper and passes the whole list to the diagnostic API, so the list holds the
	 * selections of every call made on this instance.
	 */
	EList<Device> listOfSelectedDevices = new BasicEList<Device>();
	/**
	 * Written from inside the anonymous runnable of
	 * executeOtxSequenceForTwoValuesAndReturnBooleanValue, because an anonymous class cannot
	 * assign a local of the enclosing method; it keeps its last value when a later run fails
	 * before assigning.
	 */
	Boolean mapUpdated = false;
	/**
	 * This method is used to execute Otx sequence
	 * 
	 * @param otxSequence - Otx element (This object might not be null)
	 */
	public void executeOtxSequence(OtxSequence otxSequence) {
		LOGGER.log(LoggerUtils.START, "START - Executing the given OTX sequence ...");
		// Routes to the single-return-value variant, not to the plain executeOtxSequence(String).
		if (!otxSequence.getOtxId().isEmpty())
			executeOtxSequenceForTwoValues(otxSequence.getOtxId());
		else {
			// Opened directly rather than through Display.asyncExec, so this branch has to run on
			// the SWT UI thread.
			MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.get().dialogTitleError, Messages
					.get().dialogTextOtxSelectedNoId);
			LOGGER.log(LoggerUtils.INTER, "OTX sequence must not be null!");
		}
		LOGGER.log(LoggerUtils.END, "END - Executing given OTX sequence.");
	}

	
	/**
	 * This method is used to execute Otx sequence and returning boolean value whether map updated or not
	 * 
	 * @param otxSequence - Otx element (This object might not be null)
	 *    
	 * @return - it will return boolean based on exeute otx test passed or failed
	 * 
	 */
	public Boolean executeOtxSequenceAndReturnBooleanValue(OtxSequence otxSequence) {
		LOGGER.log(LoggerUtils.START, "START - Executing the given OTX sequence ...");
		// Local that shadows the mapUpdated field; it stays false when the id is empty, so the
		// caller sees the same result for an empty id as for a run that reported no update.
		Boolean mapUpdated = false;
		if (!otxSequence.getOtxId().isEmpty())
			mapUpdated = executeOtxSequenceForTwoValuesAndReturnBooleanValue(otxSequence.getOtxId());
		else {
			MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.get().dialogTitleError, Messages
					.get().dialogTextOtxSelectedNoId);
			LOGGER.log(LoggerUtils.INTER, "OTX sequence must not be null!");
		}
		LOGGER.log(LoggerUtils.END, "END - Executing given OTX sequence.");
		
		return mapUpdated;
	}
	
	
	
	/**
	 * This method is used to execute otx sequence in to device configuration
	 * 
	 * @param navElement - Navigation Element contains otx ID of respective node (This object might not be null)
	 * 
	 */
	public Object executeOtxSequence(NavigationElement navElement) {
		Object result = null;
		LOGGER.log(LoggerUtils.START, "START - Executing the given OTX sequence ...");
		if (!navElement.getOtxID().isEmpty()) {
			// Runs the main sequence through the plain model-update variant; the state sequence
			// below is handled whether or not this branch ran.
			executeOtxSequence(navElement.getOtxID());
		} else {
			MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.get().dialogTitleError, Messages
					.get().dialogTextOtxSelectedNoId);
			LOGGER.log(LoggerUtils.INTER, "OTX sequence must not be null!");
		}
		// The state id is optional: null or empty skips both the read and the second execution,
		// and result stays null.
		if (navElement.getStateOtxID() != null && !navElement.getStateOtxID().isEmpty()) {
			try {
				// Reads one value for the state id across all project devices; on either failure
				// only a log entry is written, result stays null, and the state sequence still
				// runs below.
				result = IDiagnosticAPI_BRP.INSTANCE.readSingleValue(navElement.getStateOtxID(),
						ProjectHandler.INSTANCE.getProject().getAllDevices(), true);
			} catch (InterpretationFailures e) {
				LOGGER.log(LoggerUtils.ERROR, "Error executing OTX: " + e);
			} catch (TaskException e) {
				LOGGER.log(LoggerUtils.ERROR, "Error executing OTX: " + e);
			}
			// After the read, the same state id is also executed as a full model update using the
			// shared device list.
			executeOtxSequence(navElement.getStateOtxID());
		}
		
		LOGGER.log(LoggerUtils.END, "END - Executing given OTX sequence.");
		return result;
	  }
   
	
	/**
	 * This method is used to execute otx sequence
	 * 
	 * @param otxSequenceId - Otx Id of respective node (This object might not be null) 
	 * 
	 */
	public void executeOtxSequence(final String otxSequenceId) {
		LOGGER.log(LoggerUtils.START, "Executing the given OTX sequence with the following ID: " + otxSequenceId);
		// Appends rather than replaces the current selection, and must happen before execute so
		// the runnable sees it.
		listOfSelectedDevices.addAll(SelectionHelper.INSTANCE.getSelectedDeviceList());
		ExecuteOTXWithDialogFromOTX.execute(new IRunnableWithProgress() {
			
			@Override
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				try {
					// Updates the model from the parameter map the OTX returns, given all project
					// devices plus the accumulated selection.
					IDiagnosticAPI_BRP.INSTANCE.readParameterMapFromOTXAndUpdateModel(otxSequenceId,
							ProjectHandler.INSTANCE.getProject().getAllDevices(), listOfSelectedDevices);
				} catch (TaskException e) {
					LOGGER.log(LoggerUtils.ERROR, "Error executing OTX: " + e);
					// Posted with asyncExec so the dialog opens on the SWT UI thread whichever
					// thread runs the runnable; the exception is not rethrown after logging, so
					// execute sees normal completion.
					Display.getDefault().asyncExec(new Runnable() {
						@Override
						public void run() {
							MessageDialog.openError(Display.getDefault().getActiveShell(),
									Messages.get().dialogTitleError, Messages.get().dialogTextExecutionFailed);
						}
					});
				} catch (InterpretationFailures e) {

					LOGGER.log(LoggerUtils.ERROR, "Error executing OTX: " + e);
					Display.getDefault().asyncExec(new Runnable() {
						@Override
						public void run() {
							MessageDialog.openError(Display.getDefault().getActiveShell(),
									Messages.get().dialogTitleError, Messages.get().dialogTextExecutionFailed);
						}
					});
				}
			}
		}, false);

		LOGGER.log(LoggerUtils.END, "END - Executing the given OTX sequence.");
	}

	
	public void executeOtxSequenceForTwoValues(final String otxSequenceId) {
		LOGGER.log(LoggerUtils.START, "Executing the given OTX sequence with the following ID: " + otxSequenceId);
		listOfSelectedDevices.addAll(SelectionHelper.INSTANCE.getSelectedDeviceList());
		ExecuteOTXWithDialogFromOTX.execute(new IRunnableWithProgress() {
			
			@Override
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				try {
					// Same flow as executeOtxSequence(String), but calls the API variant with a
					// single return value, which is not used here.
					IDiagnosticAPI_BRP.INSTANCE.readParameterMapFromOTXAndUpdateModelWithSingleReturnValue(otxSequenceId,
							ProjectHandler.INSTANCE.getProject().getAllDevices(), listOfSelectedDevices);
				} catch (TaskException e) {
					LOGGER.log(LoggerUtils.ERROR, "Error executing OTX: " + e);
					Display.getDefault().asyncExec(new Runnable() {
						@Override
						public void run() {
							MessageDialog.openError(Display.getDefault().getActiveShell(),
									Messages.get().dialogTitleError, Messages.get().dialogTextExecutionFailed);
						}
					});
				} catch (InterpretationFailures e) {

					LOGGER.log(LoggerUtils.ERROR, "Error executing OTX: " + e);
					Display.getDefault().asyncExec(new Runnable() {
						@Override
						public void run() {
							MessageDialog.openError(Display.getDefault().getActiveShell(),
									Messages.get().dialogTitleError, Messages.get().dialogTextExecutionFailed);
						}
					});
				}
			}
		}, false);

		LOGGER.log(LoggerUtils.END, "END - Executing the given OTX sequence.");
	}

	public Boolean executeOtxSequenceForTwoValuesAndReturnBooleanValue(final String otxSequenceId) {
		LOGGER.log(LoggerUtils.START, "Executing the given OTX sequence with the following ID: " + otxSequenceId);
		listOfSelectedDevices.addAll(SelectionHelper.INSTANCE.getSelectedDeviceList());
		ExecuteOTXWithDialogFromOTX.execute(new IRunnableWithProgress() {
			
			@Override
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				try {
					// Stores the API's result in the field; a TaskException or
					// InterpretationFailures leaves the field at its previous value.
					mapUpdated = IDiagnosticAPI_BRP.INSTANCE.readParameterMapFromOTXAndUpdateModelWithBooleanReturnValue(otxSequenceId,
							ProjectHandler.INSTANCE.getProject().getAllDevices(), listOfSelectedDevices);
				} catch (TaskException e) {
					LOGGER.log(LoggerUtils.ERROR, "Error executing OTX: " + e);
					Display.getDefault().asyncExec(new Runnable() {
						@Override
						public void run() {
							MessageDialog.openError(Display.getDefault().getActiveShell(),
									Messages.get().dialogTitleError, Messages.get().dialogTextExecutionFailed);
						}
					});
				} catch (InterpretationFailures e) {

					LOGGER.log(LoggerUtils.ERROR, "Error executing OTX: " + e);
					Display.getDefault().asyncExec(new Runnable() {
						@Override
						public void run() {
							MessageDialog.openError(Display.getDefault().getActiveShell(),
									Messages.get().dialogTitleError, Messages.get().dialogTextExecutionFailed);
						}
					});
				}
			}
		}, false);

		LOGGER.log(LoggerUtils.END, "END - Executing the given OTX sequence.");
		// Returns whatever the runnable has stored in the field by the time execute returns; after
		// a failure that is the value from an earlier call, or false on a fresh instance.
		return mapUpdated;
	}
}
