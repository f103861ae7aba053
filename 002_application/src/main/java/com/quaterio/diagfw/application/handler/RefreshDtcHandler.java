/*
 * Clears and re-reads the diagnostic trouble codes of the project devices, then refreshes the open
 * fault views. execute shows an error and stops if the VCI disconnected flag is set or no device
 * is selected. Otherwise it runs a progress dialog that is not forked and cannot be cancelled. Its
 * runnable clears the device error lists, reloads DTC data through ActiveDTCFile, and refreshes
 * the active and inactive fault views. The selection only gates the run and sizes the progress,
 * while the refresh covers every device in the project.
 */
package com.quaterio.diagfw.application.handler;

import com.quaterio.diagfw.application.contribution.ActiveDTCFile;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.FaultsActiveOccuredView;
import com.quaterio.diagfw.application.view.FaultsInactiveView;
import com.quaterio.diagfw.application.view.FaultsView;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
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
 * This is to refresh DTCs.
 */
public class RefreshDtcHandler extends AbstractHandler {
	private static final Logger LOGGER = Logger.getLogger(RefreshDtcHandler.class.getName());

    /* (non-Javadoc)
     * @see org.eclipse.core.commands.IHandler#execute(org.eclipse.core.commands.ExecutionEvent)
     */
    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
    final List<Device> deviceList = SelectionHelper.INSTANCE.getSelectedDeviceList();
        // The disconnection check comes first, so with no VCI the user sees only that error,
        // whatever the selection.
        if (EcmVciDisconnectionMessageHandler.getVCIDisconnectedFlag()) {
            MessageDialog.openError(null, "Error", Messages.get().healthViewDescriptionNoVciConnected);
        } else {
            if (deviceList.isEmpty()) {
                MessageDialog.openError(null, "Error", Messages.get().dialogTextVehicleNotAvailable);
            } else {
                try {
                    // Because fork is false, the runnable runs on the UI thread and execute
                    // returns only after it finishes; this lets refreshFaultsView touch the SWT
                    // views directly. Because cancelable is false, no cancel button is offered.
                    new ProgressMonitorDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell()).run(false,
                            false, new IRunnableWithProgress() {
                                @Override
                                public void run(IProgressMonitor monitor)
                                        throws InvocationTargetException, InterruptedException {
                                	LOGGER.log(LoggerUtils.INTER, "Creating new runnable for refreshing DTC.");
                                    // The total is three units per selected device, for example 6
                                    // for two devices, while refreshAndUpdateDTCsAndFF reports two
                                    // units in all.
                                    monitor.beginTask(Messages.get().progressBarRefreshingFaultsFor,
                                            deviceList.size() * 3);
                                    refreshAndUpdateDTCsAndFF(ProjectHandler.INSTANCE.getProject().getAllDevices(),
                                            monitor);
                                    refreshFaultsView();
                                }
                            });
                } catch (InvocationTargetException e) {
                	// Failures are only logged: no dialog is shown and execute still returns null.
                	LOGGER.log(LoggerUtils.ERROR, "Error refreshing DTCs: " + e);
                } catch (InterruptedException e) {
                	LOGGER.log(LoggerUtils.ERROR, "Error refreshing DTCs: " + e);
                }
            }
        }
        return null;
    }

    /**
     * Refresh and update DTCs and FF.
     * 
     * @param deviceList
     *            the device list
     * @param monitor
     *            the monitor
     */
    private void refreshAndUpdateDTCsAndFF(final List<Device> deviceList, final IProgressMonitor monitor) {
        for (final Device device : deviceList) {
            // Every device's error list is emptied before the DTC data is reloaded; the isEmpty
            // test only skips lists that are already empty.
            if (!device.getErrors().isEmpty()) {
                device.getErrors().clear();
            }
        }
        // Progress is reported once after the error lists are cleared and once after
        // readPossibleDTCs.
        monitor.worked(1);
        new ActiveDTCFile();
        ActiveDTCFile.clearAllData();
        ActiveDTCFile.readPossibleDTCs();
        monitor.worked(1);
    }

    /**
     * Refresh faults view.
     */
    private void refreshFaultsView() {
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        if (page != null) {
			IViewPart view = page.findView("com.quaterio.diagfw.application.view.faults.active");
        	IViewPart inactiveView = page.findView("com.quaterio.diagfw.application.view.faults.inactive");
            // findView returns null for a view that is not open, and instanceof rejects null, so
            // closed views are skipped.
            if (view instanceof FaultsActiveOccuredView) {
				FaultsView faultView = (FaultsView) view;
                faultView.refresh();
            }
            if (inactiveView instanceof FaultsInactiveView) {
				FaultsInactiveView faultView = (FaultsInactiveView) inactiveView;
                faultView.refresh();
            }
        }
    }
}
