/*
 * Builds the right folder of the flash perspective after closing an open flash view on the active
 * page. The flash and fingerprint views are always listed. The registered flash view is added
 * last, and only when NavElementHelper reports its navigation filter as valid.
 */
package com.quaterio.diagfw.application.perspective;

import com.quaterio.diagfw.application.commons.NavElementHelper;

import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class FlashPerspective extends DefaultPerspective {
	public static final String ID = "com.quaterio.diagfw.application.perspective.flash"; //$NON-NLS-1$

	@Override
	protected String[] getRightFolderViewIds() {

		// closing default flash view by checking from eclipse view
		IWorkbenchPage p = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IViewPart myView = p.findView("com.quaterio.diagfw.application.view.flash"); //$NON-NLS-1$
		p.hideView(myView);

		// A false result leaves only the flash and fingerprint views.
		if(NavElementHelper.eINSTANCE.checkIfNavFilterIsValid("com.quaterio.diagfw.application.view.registeredflashview")) {
			final String[] ids = {
					"com.quaterio.diagfw.application.view.flash", //$NON-NLS-1$
					"com.quaterio.diagfw.application.view.fingerprint", //$NON-NLS-1$
					"com.quaterio.diagfw.application.view.registeredflashview"
			};
			return ids;
		}
		else {
			final String[] ids ={
					"com.quaterio.diagfw.application.view.flash", //$NON-NLS-1$
					"com.quaterio.diagfw.application.view.fingerprint" //$NON-NLS-1$

			};
			return ids;
		}
	}
}
