// Stand-in for part of the application framework (com.quaterio.appfw): the viewer widgets' search-box filter.
package com.quaterio.appfw.ui.viewerwidget;

import java.util.Locale;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Keeps the rows where some column's text contains the search text (ignoring case); a tree row
 * also stays when one of its descendants does.
 */
class SearchFilter extends ViewerFilter {

	private String searchText = "";

	void setSearchText(String searchText) {
		this.searchText = searchText == null ? "" : searchText.toLowerCase(Locale.ROOT);
	}

	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		return searchText.isEmpty() || matches((ColumnViewer) viewer, element);
	}

	private boolean matches(ColumnViewer viewer, Object element) {
		int columns = Math.max(1, columnCount(viewer));
		for (int i = 0; i < columns; i++) {
			IBaseLabelProvider labelProvider = columnCount(viewer) == 0 ? viewer.getLabelProvider()
					: viewer.getLabelProvider(i);
			if (labelProvider instanceof ILabelProvider) {
				String text = ((ILabelProvider) labelProvider).getText(element);
				if (text != null && text.toLowerCase(Locale.ROOT).contains(searchText)) {
					return true;
				}
			}
		}
		if (viewer.getContentProvider() instanceof ITreeContentProvider) {
			for (Object child : ((ITreeContentProvider) viewer.getContentProvider()).getChildren(element)) {
				if (matches(viewer, child)) {
					return true;
				}
			}
		}
		return false;
	}

	private static int columnCount(ColumnViewer viewer) {
		return AbstractViewerWidget.columns(viewer).length;
	}
}
