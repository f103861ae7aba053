/*
 * Clears the occurred DTCs of the selected devices after the user confirms: ClearOccurredDTCJob
 * does the work inside a progress dialog, and then each device edit part of the topology view is
 * refreshed. Errors from the job are logged and shown in an error dialog instead of being thrown
 * to the caller, and execute always returns null.
 */
package com.quaterio.diagfw.application.handler;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.topology.DeviceNodeEditPart;
import com.quaterio.diagfw.application.view.topology.TopologyView;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.model.core.Device;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class ClearOccuredDtcHandler extends ConfirmHandler {

    private static final Logger LOGGER = Logger.getLogger(ClearOccuredDtcHandler.class.getName()); 

    /** 
     * This method asks for confirmation, clears the occurred DTCs of the selected devices
     * and refreshes the topology view.
     */
    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {

        // Set before super.execute, which asks for confirmation, so the dialog shows this text.
        setDialogMessage(Messages.get().dialogTextReallyClearAllValuesFaults);

        // check, if user pressed OK
        Object doExecute = super.execute(event);

        // As in ClearHandler, only 0 from the confirmation proceeds.
        if ( ((Integer)doExecute).intValue() == 0 ) {

            LOGGER.log(LoggerUtils.INTER, "... starting of executing of clear occurred DTCs");
            try {
                // Final because the anonymous runnable captures it. The job keeps only devices
                // whose getErrors() is not empty, and if none remain it does nothing.
                final List<Device> deviceList = SelectionHelper.INSTANCE.getSelectedDeviceList();
                // fork is false, so the runnable runs on the UI thread, which both the job's
                // lookup of the active workbench page and fault views and the edit part refreshes
                // below rely on.
                new ProgressMonitorDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell()).run(false, true, new IRunnableWithProgress() {

                    @Override
                    public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

                        LOGGER.log(LoggerUtils.INTER, "Creating new runnable for clearing DTC.");   //$NON-NLS-1$

                        monitor.setTaskName(Messages.get().progressBarClearingOccurredErrorMemory);
                        try {
                            ClearOccurredDTCJob.eINSTANCE.executeClearOccurredDTC(deviceList);

                            // A null result skips the topology refresh; the job's work still
                            // counts as done.
                            if(((TopologyView.getDeivcesFromViewer()) != null)){
                                for(DeviceNodeEditPart deviceNodeEditPart : TopologyView.getDeivcesFromViewer()){
                                    // Each part gets the generic refresh and visual refresh, then
                                    // its own device refresh.
                                    deviceNodeEditPart.refresh();
                                    deviceNodeEditPart.refreshVisuals();
                                    deviceNodeEditPart.refreshDevicePart();
                                }
                            }

                        } catch (TaskException e) {
                            // The full stack trace goes to FINE, while the ERROR line carries only
                            // a short text.
                            LOGGER.log(Level.FINE,"Error while executing clear occurred DTCs.", e);
                            LOGGER.log(LoggerUtils.ERROR,"Error executing clear occurred DTC.");
                            // asyncExec queues the dialog to open after this runnable returns
                            // instead of blocking inside the progress dialog.
                            Display.getDefault().asyncExec(new Runnable() {
                                public void run() {
                                    MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.get().dialogTitleError, Messages.get().dialogTextErrorExecutingClearOccurredDtc);                                      
                                }
                            });
                        } catch (InterpretationFailures ie) {
                            // Same handling as for TaskException, except the ERROR line logs the
                            // localized dialog text.
                            LOGGER.log(Level.FINE,"Error while executing clear occurred DTCs.", ie);
                            LOGGER.log(LoggerUtils.ERROR,Messages.get().dialogTextErrorExecutingClearOccurredDtc);
                            Display.getDefault().asyncExec(new Runnable() {
                                public void run() {
                                    MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.get().dialogTitleError, Messages.get().dialogTextErrorExecutingClearOccurredDtc);                                      
                                }
                            });
                        } 
                        // Reached after the job succeeds or after either caught exception.
                        monitor.done();
                    }
                });
            } catch (InvocationTargetException e) {
                // Logged only; the user sees no dialog for these.
                LOGGER.log(LoggerUtils.ERROR, "Error clearing occurred DTCs values: " + e); //$NON-NLS-1$
            } catch (InterruptedException e) {
                LOGGER.log(LoggerUtils.ERROR, "Error clearing occurred DTCs values: " + e); //$NON-NLS-1$
            } 
        }

        return null;
    }
}
