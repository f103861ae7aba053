/*
 * Overrides the DefaultPerspective hook for right-folder view ids. It computes the ids afresh from
 * the navigation selection on each call, so the same perspective class lays out different views
 * for different selected elements.
 */
package com.quaterio.diagfw.application.perspective;

import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout of the summary, settings and tabbed perspectives, whose views come from the navigation
 * model: the reference ids of the selected NavElement's children whose filter is valid (a missing
 * filter counts as valid), the views DragAndDropListener opens before it resets the perspective.
 */
public class NavElementPerspective extends DefaultPerspective {

	@Override
	protected String[] getRightFolderViewIds() {
		List<String> ids = new ArrayList<String>();
		NavElement[] selections = NavigationSelectionProvider.INSTANCE.getSelection();
		// Only the last element of the selection counts. A null or empty selection, or a null last
		// element, yields an empty array. Children without a reference id are skipped even when
		// their filter is valid.
		if (selections != null && selections.length > 0 && selections[selections.length - 1] != null) {
			for (NavElement child : selections[selections.length - 1].getChildren()) {
				if (child.getReferenceId() != null && (child.getFilter() == null || child.getFilter().isValid())) {
					ids.add(child.getReferenceId());
				}
			}
		}
		return ids.toArray(new String[ids.size()]);
	}
}
