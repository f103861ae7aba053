package com.quaterio.diagfw.application.view;

import com.quaterio.diagfw.application.DiagnosticApplication;

import org.eclipse.ui.PlatformUI;

/**
 * Table view that refreshes its contents each time it gains focus.
 */
public class InitializationView extends TableView {

	public static final String ID = "com.quaterio.diagfw.application.view.initialization"; //$NON-NLS-1$
	public static final String VIEWER_ID = "com.quaterio.diagfw.application.viewer.initialization"; //$NON-NLS-1$

	public InitializationView() {
		super(ID, VIEWER_ID, true, true);
	}

	/**
	 * Refreshes and resizes on every focus while the widget is live; no scan flag gates it. The
	 * active part id is then recorded.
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
