package com.quaterio.diagfw.application.view;

import com.quaterio.diagfw.application.DiagnosticApplication;

import org.eclipse.ui.PlatformUI;

/**
 * Table view that refreshes on every focus.
 */
public class IoControlsView extends TableView {

    /**
     * Both ids use "functions", not the class name, so anything opening this view must use these
     * strings.
     */
    public static final String ID = "com.quaterio.diagfw.application.view.functions"; //$NON-NLS-1$
    public static final String VIEWER_ID = "com.quaterio.diagfw.application.viewer.functions"; //$NON-NLS-1$

    public IoControlsView() {
        super(ID, VIEWER_ID,false, true);
    }

    /**
     * Refreshes and resizes whenever the widget is live, then records the active part id.
     */
    @Override
    public void setFocus() {

        if (tableViewerWidget != null && !tableViewerWidget.isDisposed() && tableViewerWidget.getViewer() != null) {
            tableViewerWidget.getViewer().refresh();
            tableViewerWidget.sizeColumns();
            columnResize(tableViewerWidget);
        }

        /**
         * Stores the id of the currently active part.
         */
        DiagnosticApplication.trackSettingPerspectiveActiveId = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                .getActivePage().getActivePart().getSite().getId();

    }

}
