// Stand-in for the application framework's (com.quaterio.appfw) tree viewer widget, written from its callers.
package com.quaterio.appfw.ui.viewerwidget;

import org.eclipse.jface.layout.AbstractColumnLayout;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/** A tree viewer with a search box over it and columns laid out by a {@code TreeColumnLayout}. */
public class TreeViewerWidget extends AbstractViewerWidget {

	private static final int TREE_STYLE = SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL;

	public TreeViewerWidget(Composite parent, int style, String viewerId) {
		this(parent, style, viewerId, false);
	}

	/** @param withoutSearchbox true leaves the search box out */
	public TreeViewerWidget(Composite parent, int style, String viewerId, boolean withoutSearchbox) {
		super(parent, style, TREE_STYLE, viewerId, withoutSearchbox);
	}

	@Override
	AbstractColumnLayout createLayout() {
		return new DefaultingTreeColumnLayout();
	}

	@Override
	ColumnViewer createViewer(Composite viewerComposite, int viewerStyle) {
		TreeViewer viewer = new TreeViewer(viewerComposite, viewerStyle);
		viewer.getTree().setHeaderVisible(true);
		viewer.getTree().setLinesVisible(true);
		return viewer;
	}

	public TreeViewer getTreeViewer() {
		return (TreeViewer) getViewer();
	}

	public void setCustomLabelProvider(TreeViewerColumn column, ILabelProvider labelProvider) {
		setColumnLabelProvider(column, labelProvider);
	}
}
