/*
 * Functions view: a TableView bound to the functions viewer ID whose setFocus refreshes the table,
 * resizes its columns and records the focused part's ID.
 */
package com.quaterio.diagfw.application.view;

import com.quaterio.diagfw.application.DiagnosticApplication;

import org.eclipse.ui.PlatformUI;

/**
 * This is functions UI view part.
 *
 */
public class FunctionsView extends TableView {

	/** ID of the view */
	public static final String ID = "com.quaterio.diagfw.application.view.functions";
	public static final String VIEWER_ID = "com.quaterio.diagfw.application.viewer.functions";

	/**
	 * Creates new instance of view.
	 */
	public FunctionsView() {
		super(ID, VIEWER_ID, false, true);
	}

	@Override
	public void setFocus() {
		// The refresh and column resizing run only while the table widget and its viewer exist.
		if(tableViewerWidget != null && !tableViewerWidget.isDisposed() && tableViewerWidget.getViewer()!=null) {
			tableViewerWidget.getViewer().refresh();
			tableViewerWidget.sizeColumns();
			columnResize(tableViewerWidget);
		}

		// Runs on every focus, even when the table is gone, storing the active part's site ID in a
		// static field of DiagnosticApplication.
		DiagnosticApplication.trackSettingPerspectiveActiveId =  PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart().getSite().getId();
	}
}
