/*
 * Gives the fault perspective two right-folder tabs, active faults and inactive faults. Before
 * listing them, it closes any open instances of those two views on the active page.
 */
package com.quaterio.diagfw.application.perspective;

import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class FaultPerspective extends DefaultPerspective {

	public static final String ID = "com.quaterio.diagfw.application.perspective.faults"; //$NON-NLS-1$

	@Override
	protected String[] getRightFolderViewIds() {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IViewPart myView = page.findView("com.quaterio.diagfw.application.view.faults.active");
		page.hideView(myView);

		IViewPart myView1 = page.findView("com.quaterio.diagfw.application.view.faults.inactive");
		page.hideView(myView1);

		// The views are added to the folder in this order, active faults first.
		final String[] ids = {
				"com.quaterio.diagfw.application.view.faults.active", //$NON-NLS-1$
				"com.quaterio.diagfw.application.view.faults.inactive" //$NON-NLS-1$
		};
		return ids;
	}
}
