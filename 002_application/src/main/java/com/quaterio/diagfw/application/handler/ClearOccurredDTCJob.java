package com.quaterio.diagfw.application.handler;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.quaterio.diagfw.application.ApplicationEditorAdvisor;
import com.quaterio.diagfw.application.contribution.ActiveDTCFile;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.FaultsActiveOccuredView;
import com.quaterio.diagfw.application.view.FaultsInactiveView;
import com.quaterio.diagfw.application.view.FaultsView;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.core.Device;

import java.util.List;
import java.util.logging.Logger;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/** 
 * Class to handle execution of clear occurred DTCs.
 */
public class ClearOccurredDTCJob  {

    /**
     * Shared instance; the class holds no per-instance state, so all callers use this one.
     */
    public static final ClearOccurredDTCJob eINSTANCE = new ClearOccurredDTCJob(); 

    private static final Logger LOGGER = Logger.getLogger(ClearOccurredDTCJob.class.getName()); 

    /**
     * 
     * This method is used, to execute clearing of dtcs.
     * @param deviceList List of devices on which clearing of faults should happen.
     * @throws TaskException 
     * @throws InterpretationFailures 
     */
    public void executeClearOccurredDTC(List<Device> deviceList) throws TaskException, InterpretationFailures {

        EList<Device> listOfSelectedDevices = new BasicEList<Device>();


        // Only devices that currently report errors are kept. An empty or error-free input leaves
        // the list empty, and nothing further happens.
        for (Device device : deviceList) {
            if (!device.getErrors().isEmpty()) {
                listOfSelectedDevices.add(device);
            }
        }   
        LOGGER.log(LoggerUtils.INTER, "Devices on which dtcs will be cleared: " + listOfSelectedDevices.size()); //$NON-NLS-1$

        if (!listOfSelectedDevices.isEmpty()) {
            // This read comes first; the fault views below are refreshed only after it and only
            // when at least one device had errors.
            ActiveDTCFile.readPossibleDTCs(true);

            //--Refresh Occurred dtcs list
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            // findView returns null when the view is not open in the active page, and the
            // instanceof checks below then skip that refresh.
            IViewPart view = page.findView("com.quaterio.diagfw.application.view.faults.active");
            IViewPart inactiveView = page.findView("com.quaterio.diagfw.application.view.faults.inactive");
            if (view instanceof FaultsActiveOccuredView) {
                ((FaultsView) view).refresh();
            }
            if(inactiveView instanceof FaultsInactiveView) {
                ((FaultsInactiveView)inactiveView).refresh();
            }
        }
    }

    /**
     * 
     * This method is used, to execute clearing of dtcs after flashing.
     * @param deviceList List of devices on which clearing of faults should happen.
     * @throws TaskException 
     * @throws InterpretationFailures 
     */
    public void executeClearOccurredDTCAfterFlashing(List<Device> deviceList) throws TaskException, InterpretationFailures {

        // Unlike executeClearOccurredDTC there is no error filter: every passed device is copied
        // into a new EList handed to clearDTCs.
        EList<Device> listOfSelectedDevices = new BasicEList<Device>();
        listOfSelectedDevices.addAll(deviceList);

        LOGGER.log(LoggerUtils.INTER, "Devices on which dtcs will be cleared: " + listOfSelectedDevices.size()); //$NON-NLS-1$

        if (!listOfSelectedDevices.isEmpty()) {
            // The OTX name and the current authorizationLevel go with the call; an empty device
            // list skips it.
            IDiagnosticAPI_BRP.INSTANCE.clearDTCs(listOfSelectedDevices,"clearOccuredFaultAfterFlashing", ApplicationEditorAdvisor.authorizationLevel);  
        }
    }
}
