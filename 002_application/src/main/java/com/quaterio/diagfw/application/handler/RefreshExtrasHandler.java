/*
 * Fetches additional vehicle information for all project devices through the BRP diagnostic API,
 * then refreshes the Extras view. execute applies a VCI-connection gate and a selection gate, each
 * showing an error dialog when it fails. When both pass, it runs refreshExtras in a progress
 * dialog that is not forked and cannot be cancelled, with one unit of work. refreshExtrasView runs
 * after those branches in every case, including when a gate showed an error or the fetch failed.
 */
package com.quaterio.diagfw.application.handler;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.ExtrasView;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.logging.Logger;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * This is to refresh Extras.
 */
public class RefreshExtrasHandler extends AbstractHandler {
	
	private static final Logger LOGGER = Logger.getLogger(RefreshExtrasHandler.class.getName());

    /* (non-Javadoc)
     * @see org.eclipse.core.commands.IHandler#execute(org.eclipse.core.commands.ExecutionEvent)
     */
    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
    final List<Device> deviceList = SelectionHelper.INSTANCE.getSelectedDeviceList();
        if (EcmVciDisconnectionMessageHandler.getVCIDisconnectedFlag()) {
            MessageDialog.openError(null, "Error", Messages.get().healthViewDescriptionNoVciConnected);
        } else {
            if (deviceList.isEmpty()) {
                MessageDialog.openError(null, "Error", Messages.get().dialogTextVehicleNotAvailable);
            } else {
                try {
                    // With fork false the runnable runs on the UI thread, so execute waits for the
                    // API call before refreshing the view.
                    new ProgressMonitorDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell()).run(false,
                            false, new IRunnableWithProgress() {
                                @Override
                                public void run(IProgressMonitor monitor)
                                        throws InvocationTargetException, InterruptedException {
                                	LOGGER.log(LoggerUtils.INTER, "Creating new runnable for refreshing Extras.");
                                    monitor.beginTask(Messages.get().progressBarRefreshingExtrasFor, 1);
                                    refreshExtras(ProjectHandler.INSTANCE.getProject().getAllDevices(),
                                            monitor);
                                }
                            });
                } catch (Exception e) {
                	LOGGER.log(LoggerUtils.ERROR, "Error refreshing DTCs: " + e);
                }
            }
        }
        // This call sits outside both if-branches, so the Extras view is refreshed even when the
        // VCI is disconnected or nothing is selected.
        refreshExtrasView();
        return null;
    }

    /**
     * Refresh the additional vehicle info of all devices.
     * 
     * @param deviceList
     *            the device list
     * @param monitor
     *            the monitor
     */
    private void refreshExtras(final List<Device> deviceList, final IProgressMonitor monitor) {
        try {
            // The device list sent to the API is fetched from ProjectHandler at call time, and
            // null is passed as the third argument.
            IDiagnosticAPI_BRP.INSTANCE.getAdditionalVehicleInfo("getVehicleAdditionnalInfo",ProjectHandler.INSTANCE.getProject().getAllDevices(),null);
        } catch (TaskException | InterpretationFailures e) {
            // TaskException and InterpretationFailures are printed to standard error and not
            // rethrown, so the progress step below is still reported.
            e.printStackTrace();
        }
        monitor.worked(1);
    }

    /**
     * Refresh extras view.
     */
    private void refreshExtrasView() {
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        // Nothing is refreshed when there is no active page, or when the extras view is not open
        // or is of another type.
        if (page != null) {
			IViewPart view = page.findView("com.quaterio.diagfw.application.view.extras");
            if (view instanceof ExtrasView) {
				ExtrasView extrasView = (ExtrasView) view;
                extrasView.refresh();
            }
        }
    }
}
