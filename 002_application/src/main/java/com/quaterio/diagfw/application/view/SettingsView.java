/*
 * Table view for the initialization settings, built by TableView from the view and viewer IDs
 * below; when it gets focus, it refreshes and resizes the table and stores the active part's site
 * ID for the settings perspective.
 */
package com.quaterio.diagfw.application.view;

import com.quaterio.diagfw.application.DiagnosticApplication;

import org.eclipse.ui.PlatformUI;

public class SettingsView extends TableView  {

	/**
	 * The ID of the view as specified by plugin.xml.
	 */
	public static final String ID = "com.quaterio.diagfw.application.view.initialization";
	public static final String VIEWER_ID = "com.quaterio.diagfw.application.viewer.initialization";

	public SettingsView() {
		super(ID,VIEWER_ID,true,true);
		
	}
	
	@Override
	public void setFocus() {

		// Skips the refresh when the widget is missing or disposed, but the active ID below is
		// stored either way.
		if (tableViewerWidget != null && !tableViewerWidget.isDisposed() && tableViewerWidget.getViewer() != null) {
			tableViewerWidget.getViewer().refresh();
			tableViewerWidget.sizeColumns();
			columnResize(tableViewerWidget);
		}

		DiagnosticApplication.trackSettingPerspectiveActiveId = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getActivePage().getActivePart().getSite().getId();

	}


}
