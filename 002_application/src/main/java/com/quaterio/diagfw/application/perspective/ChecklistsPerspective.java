/*
 * Supplies the right-folder views of the checklist perspective from the navigation model. It
 * closes an open checklist view on the active page. It then returns the reference ids of the
 * children of the last selected navigation element, keeping those whose filter is absent or valid.
 */
package com.quaterio.diagfw.application.perspective;

import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ChecklistsPerspective extends DefaultPerspective {

	public static final String ID = "com.quaterio.diagfw.application.perspective.checklistperspective"; //$NON-NLS-1$

	@Override
	protected String[] getRightFolderViewIds() {
		// closing default checklistview by checking from eclipse view
		IWorkbenchPage p = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IViewPart myView = p.findView("com.quaterio.diagfw.application.view.checklist"); //$NON-NLS-1$
		// The checklist view found on the active page is closed before its id can come back
		// through the navigation children below.
		p.hideView(myView);

		NavElement[] selection = NavigationSelectionProvider.INSTANCE.getSelection();
		// The last entry of the navigation selection is the parent, so the selection must hold at
		// least one element.
		NavElement elm = selection[selection.length - 1];
		List<String> perspectiveIds = new ArrayList<>();
		for (NavElement child : elm.getChildren()) {
			// Only children with a filter that isn't valid are skipped, and a null filter counts
			// as visible. For example, children A (no filter), B (invalid) and C (valid) give the
			// ids of A and C, in that order.
			if ((child.getFilter() != null) && (!child.getFilter().isValid())) {
				continue;
			}
			String referenceId = child.getReferenceId();
			perspectiveIds.add(referenceId);
		}

		return perspectiveIds.toArray(new String[0]);
	}

}
