/*
 * Clear command for runtime statistics that runs the "clearRunTime" OTX through ClearHandler and
 * then redraws the runtime bar graph of the statistics view, when that view is open. Unlike the
 * RPM profile handler, it has no authorization check.
 */
package com.quaterio.diagfw.application.handler;

import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.BarComponent;
import com.quaterio.diagfw.application.view.StatisticsRuntimeGraph;
import com.quaterio.diagfw.application.view.StatisticsView;

import java.util.logging.Logger;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ClearRuntimeHandler extends ClearHandler {

    private static final Logger LOGGER = Logger.getLogger(ClearRuntimeHandler.class.getName()); 

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {

        LOGGER.log(LoggerUtils.START, "START - clear runtime ..."); //$NON-NLS-1$

        super.otxToRun = "clearRunTime";
        super.taskName = Messages.get().progressBarClearingRuntimeValues;

        // check, if user pressed OK
        Object returnObject = super.execute(event);
        // Called whatever the confirmation returned; because ClearHandler's forked progress run
        // blocks until done, the graph sees the cleared values.
        updateBarGraph();

        return returnObject;
    }

    private void updateBarGraph() {
        IWorkbenchPage activePage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        IViewPart statisticsView = activePage.findView("com.quaterio.diagfw.application.view.statistics");
        // findView returns null when the view is not open in the active page; a missing view,
        // graph or bar component ends the update without any message.
        if (statisticsView != null && statisticsView instanceof StatisticsView) {
            StatisticsView view = (StatisticsView) statisticsView;
            StatisticsRuntimeGraph runtimeGraph = view.getRuntimeGraph();
            if (runtimeGraph != null) {
                BarComponent barComponent = runtimeGraph.getBarComponent();
                if(barComponent != null)
                barComponent.updateBarGraph();
            }
        }
    }
}
