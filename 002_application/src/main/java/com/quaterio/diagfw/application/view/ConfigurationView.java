package com.quaterio.diagfw.application.view;

import com.quaterio.diagfw.application.DiagnosticApplication;
import com.quaterio.diagfw.application.handler.scan.ScanAction;

import java.util.logging.Logger;

import org.eclipse.ui.PlatformUI;

/**
 * Table view whose contents are refreshed on focus only after a scan has requested it.
 */
public class ConfigurationView extends TableView {

    public static final String ID = "com.quaterio.diagfw.application.view.configuration"; //$NON-NLS-1$
	public static final String VIEWER_ID = "com.quaterio.diagfw.application.viewer.configuration"; //$NON-NLS-1$
	private static final Logger LOGGER = Logger.getLogger(ConfigurationView.class.getName());

	public ConfigurationView() {
		super(ID, VIEWER_ID, true, true);
	}

	/**
	 * Refresh and resize only when the widget is live and ScanAction.isRefreshRequired is set. The
	 * active part id is recorded on every focus regardless.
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
