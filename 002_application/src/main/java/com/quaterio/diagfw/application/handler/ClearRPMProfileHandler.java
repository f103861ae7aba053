/*
 * Clear command for the engine speed profile that first checks that a navigation element with the
 * clear-RPM-profile id exists and its filter is valid. If so, it runs the
 * "clearEngineSpeedProfile" OTX through ClearHandler and then refreshes the RPM bar graph of the
 * statistics view; otherwise it shows an information dialog with the authorization-level error
 * text.
 */
package com.quaterio.diagfw.application.handler;

import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.BarComponent;
import com.quaterio.diagfw.application.view.StatisticsRPMGraph;
import com.quaterio.diagfw.application.view.StatisticsView;

import java.util.logging.Logger;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ClearRPMProfileHandler extends ClearHandler {

    private static final Logger LOGGER = Logger.getLogger(ClearRPMProfileHandler.class.getName()); 
    /**
     * Looked up again on each execute, so it holds the element from the last call.
     */
    NavElement navElement;
    public Object execute(ExecutionEvent event) throws ExecutionException {

        navElement = NavigationSelectionProvider.INSTANCE.findNavElementById("com.quaterio.diagfw.application.view.statistics.clearRPMProfile");

        // A missing element and an invalid filter both lead to the dialog branch.
        if (navElement != null && navElement.getFilter().isValid()) {

            LOGGER.log(LoggerUtils.START, "START - clear RPM profile ..."); //$NON-NLS-1$

            super.otxToRun = "clearEngineSpeedProfile";
            super.taskName = Messages.get().progressBarClearingRpmValues;

            // check, if user pressed OK
            Object returnObject = super.execute(event);    
            // ClearHandler's progress dialog returns only after the OTX run ends, so the graph is
            // redrawn from the updated model; this also runs when the confirmation did not return
            // 0.
            updateBarGraph();

            return returnObject;
        } else {
            MessageDialog.openInformation(
                    Display.getDefault().getActiveShell(),
                    Messages.get().dialogTitleError,
                    Messages.get().dialogTextAuthLevelError); 
            return null;
        }
    }

    private void updateBarGraph() {
        IWorkbenchPage activePage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        IViewPart statisticsView = activePage.findView("com.quaterio.diagfw.application.view.statistics");
        // If the statistics view is not open, or has no graph or bar component, nothing is
        // redrawn.
        if (statisticsView != null && statisticsView instanceof StatisticsView) {
            StatisticsView view = (StatisticsView) statisticsView;
            StatisticsRPMGraph rpmGraph = view.getRPMGraph();

            if (rpmGraph != null) {
                BarComponent barComponent = rpmGraph.getBarComponent();
                if(barComponent != null)
                barComponent.updateBarGraph();
            }
        }

    }
}
