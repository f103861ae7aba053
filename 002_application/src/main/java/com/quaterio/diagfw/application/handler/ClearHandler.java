/*
 * Shared base for the clear commands: after the inherited confirmation, it runs the OTX named in
 * otxToRun under a progress dialog, reading its parameter map into the model for all project
 * devices while passing the current selection. Subclasses set otxToRun and taskName and then call
 * execute; the empty defaults apply if they don't.
 */
package com.quaterio.diagfw.application.handler;

import com.quaterio.diagfw.application.util.LoggerUtils;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Logger;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.PlatformUI;

/**
 * Handles the clearing of values.
 */
public class ClearHandler extends ConfirmHandler {

    private static final Logger LOGGER = Logger.getLogger(ClearHandler.class.getName());

    /** Name of the OTX that must be executed */
    String otxToRun = ""; //$NON-NLS-1$

    /** Name of the task shown in the progress dialog */
    String taskName = ""; //$NON-NLS-1$

    /**
     * Filled from the selection on each confirmed run and read by the background runnable.
     */
    EList<Device> listOfSelectedDevices = new BasicEList<Device>();


    public Object execute(ExecutionEvent event) throws ExecutionException {

        // check, if user pressed OK
        Object doExecute = super.execute(event);

        // Only a result of 0 from the confirmation counts as OK; any other value skips the work
        // and returns null.
        if ( ((Integer)doExecute).intValue() == 0 ) {

            LOGGER.log(LoggerUtils.INTER, "... starting of executing "  + otxToRun); //$NON-NLS-1$

            try {
                // Cleared first so a second run of the same handler instance does not keep devices
                // from an earlier selection.
                listOfSelectedDevices.clear();
                listOfSelectedDevices.addAll(SelectionHelper.INSTANCE.getSelectedDeviceList());
                // fork is true, so the runnable runs on a non-UI thread, and run blocks the caller
                // until it ends, so code in subclasses after execute sees the finished result.
                new ProgressMonitorDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell()).run(true, true, new IRunnableWithProgress() {

                    public void run(IProgressMonitor monitor)
                            throws InvocationTargetException,
                            InterruptedException {

                        try {
                            LOGGER.log(LoggerUtils.INTER, "... executing "  + otxToRun + " OTX ..."); //$NON-NLS-1$ //$NON-NLS-2$
                            // One unit of work in total, labelled with the name the subclass set.
                            monitor.beginTask(taskName + " ...", 1);
                            IDiagnosticAPI_BRP.INSTANCE.readParameterMapFromOTXAndUpdateModel(otxToRun,
                                    ProjectHandler.INSTANCE.getProject().getAllDevices(), 
                                    listOfSelectedDevices);

                        } catch (Exception e) {
                            // Exceptions are logged and swallowed here, and monitor.done() in
                            // finally runs either way.
                            LOGGER.log(LoggerUtils.ERROR, "Error at executing "  + otxToRun + ": " + e); //$NON-NLS-1$ //$NON-NLS-2$
                            return;
                        } finally {
                            monitor.done();
                        }
                    }
                });
            } catch (InvocationTargetException e) {
                LOGGER.log(LoggerUtils.ERROR, "Error " + otxToRun + ": " + e); //$NON-NLS-1$ //$NON-NLS-2$
            } catch (InterruptedException e) {
                LOGGER.log(LoggerUtils.ERROR, "Error " + otxToRun + ": " + e); //$NON-NLS-1$ //$NON-NLS-2$
            } 

            // Logged for every confirmed run, including runs whose errors were only logged above.
            LOGGER.log(LoggerUtils.END, "END - successfully ended executing " + otxToRun); //$NON-NLS-1$
        } 
        return null;
    }

}
