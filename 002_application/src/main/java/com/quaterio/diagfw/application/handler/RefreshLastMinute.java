/*
 * Reloads last-minute statistics for the selected devices from an OTX procedure, then copies them
 * into the last-minute statistics tab. execute fills the listOfSelectedDevices field from the
 * current selection. It then runs the read in a forked, cancelable progress dialog, and once run
 * returns it calls StatisticsLastMinuteTab.INSTANCE on the UI thread.
 */
package com.quaterio.diagfw.application.handler;

import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.StatisticsLastMinuteTab;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Logger;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.PlatformUI;

/**
 * RefreshLastMinute.
 */
public class RefreshLastMinute extends AbstractHandler {
    private static final Logger LOGGER = Logger.getLogger(RefreshLastMinute.class.getName());

    /**
     * list Of SelectedDevices.
     */
    EList<Device> listOfSelectedDevices = new BasicEList<Device>();

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        // The instance field is cleared first, so it holds only the current selection.
        listOfSelectedDevices.clear();
        listOfSelectedDevices.addAll(SelectionHelper.INSTANCE.getSelectedDeviceList());

        try {
            // Because fork is true, the runnable runs on a separate thread while the dialog keeps
            // the UI responsive. run still returns only after the runnable ends, so the copy below
            // sees the finished read. The runnable reads listOfSelectedDevices, so the field must
            // be filled before this call.
            new ProgressMonitorDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell()).run(true, true,
                new IRunnableWithProgress() {
                    @Override
                    public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                        try {
                            LOGGER.log(LoggerUtils.INTER, "... executing refreshing Last instants OTX ...");
                            // The task has one unit of work, and monitor.done in the finally block
                            // ends it.
                            monitor.beginTask(Messages.get().progressBarRefreshingLastMinute, 1);
                            // All project devices are passed together with the current
                            // selected list.
                            IDiagnosticAPI_BRP.INSTANCE.readParameterMapFromOTXAndUpdateModel("getLastMinute",
                                ProjectHandler.INSTANCE.getProject().getAllDevices(), listOfSelectedDevices);

                        } catch (Exception ex) {
                            // Every exception from the read is logged here and not rethrown, so it
                            // does not reach the InvocationTargetException handler below.
                            LOGGER.log(LoggerUtils.ERROR, "Error at executing Refresh last minute: " + ex);
                        } finally {
                            // This is in finally, so monitor.done() runs even when the OTX read
                            // fails.
                            monitor.done();
                        }

                    }
                });
            // the tab's observables are read on the UI thread, also when the OTX read failed
            StatisticsLastMinuteTab.INSTANCE.copyValuesFromLMG2ToLMG2();

        } catch (InvocationTargetException e) {
            // These handlers only log, and the tab copy above is skipped whenever run itself
            // throws.
            LOGGER.log(LoggerUtils.ERROR, "Error at executing refresh last minute: " + e);
        } catch (InterruptedException e) {
            LOGGER.log(LoggerUtils.ERROR, "Error at executing refresh last minute: " + e);
        }

        return null;
    }

}
