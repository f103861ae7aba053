/*
 * Fills the right folder of the project management perspective. The project management view always
 * comes first. It is followed by the reference ids of the children of the last selected navigation
 * element whose filter is absent or valid. If the project management view is already open on the
 * active page, it is refreshed while the list is built.
 */
package com.quaterio.diagfw.application.perspective;

import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.diagfw.application.view.ProjectManagementView;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ProjectManagementPerspective extends DefaultPerspective {

	public static final String ID = "com.quaterio.diagfw.application.perspective.projectmanagement"; //$NON-NLS-1$

	@Override
	protected String[] getRightFolderViewIds() {
		NavElement[] selection = NavigationSelectionProvider.INSTANCE.getSelection();
		// The navigation selection must hold at least one element, since the last one is the
		// parent whose children add views.
		NavElement elm = selection[selection.length - 1];
		List<String> perspectiveIds = new ArrayList<>();
		perspectiveIds.add("com.quaterio.diagfw.application.view.projectmanagement"); //$NON-NLS-1$
		IWorkbenchPage activePage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		// A null active page only skips the refresh; the id list is built either way.
		if (activePage != null) {
			IViewPart findView = activePage
					.findView("com.quaterio.diagfw.application.view.projectmanagement"); //$NON-NLS-1$
			// instanceof is also false for null, so refresh runs only on an open
			// ProjectManagementView.
			if (findView instanceof ProjectManagementView) {
				((ProjectManagementView) findView).refresh();
			}
		}

		for (NavElement child : elm.getChildren()) {
			// A null filter counts as visible; only children whose filter is set and not valid are
			// left out.
			if ((child.getFilter() != null) && (!child.getFilter().isValid())) {
				continue;
			}
			String referenceId = child.getReferenceId();
			perspectiveIds.add(referenceId);
		}

		return perspectiveIds.toArray(new String[0]);
	}

}
