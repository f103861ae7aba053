package com.quaterio.diagfw.application.view;

import com.quaterio.diagfw.application.DiagnosticApplication;
import com.quaterio.diagfw.application.handler.scan.ScanAction;

import org.eclipse.ui.PlatformUI;

/**
 * Table view refreshed on focus only after a scan has requested it.
 */
public class OptionsView extends TableView {

	public static final String ID = "com.quaterio.diagfw.application.view.options"; //$NON-NLS-1$
	public static final String VIEWER_ID = "com.quaterio.diagfw.application.viewer.options"; //$NON-NLS-1$

	public OptionsView() {
		super(ID, VIEWER_ID, true, true);

	}

	/**
	 * The refresh is gated on ScanAction.isRefreshRequired. The active part id is stored on every
	 * focus.
	 */
	@Override
	public void setFocus() {

		if (tableViewerWidget != null && !tableViewerWidget.isDisposed() && tableViewerWidget.getViewer() != null
				&& ScanAction.isRefreshRequired) {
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
