// Stand-in for the application framework's (com.quaterio.appfw) tree column sorter, written from its callers.
package com.quaterio.appfw.ui.viewerwidget;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * Sorts the viewer by one column: a click on the column sorts up, a second click down, and so on.
 * Subclasses say how two rows compare.
 */
public abstract class TreeColumnSorter extends ViewerComparator {

	private final TreeViewer viewer;
	private final TreeColumn column;
	private int direction = SWT.NONE;

	public TreeColumnSorter(TreeViewer viewer, TreeColumn column) {
		this.viewer = viewer;
		this.column = column;
		column.addSelectionListener(SelectionListener.widgetSelectedAdapter(
				e -> setSorter(this, viewer.getComparator() == this && direction == SWT.UP ? SWT.DOWN : SWT.UP)));
	}

	/**
	 * Sorts the viewer with the sorter: {@link SWT#NONE} (0) unsorts, {@link SWT#DOWN} sorts down,
	 * any other value up.
	 */
	public void setSorter(TreeColumnSorter sorter, int direction) {
		if (direction == SWT.NONE) {
			column.getParent().setSortColumn(null);
			column.getParent().setSortDirection(SWT.NONE);
			viewer.setComparator(null);
			sorter.direction = SWT.NONE;
			return;
		}
		sorter.direction = direction == SWT.DOWN ? SWT.DOWN : SWT.UP;
		column.getParent().setSortColumn(sorter.column);
		column.getParent().setSortDirection(sorter.direction);
		if (viewer.getComparator() == sorter) {
			viewer.refresh();
		} else {
			viewer.setComparator(sorter);
		}
	}

	@Override
	public int compare(Viewer viewer, Object e1, Object e2) {
		int result = doCompare(viewer, e1, e2);
		return direction == SWT.DOWN ? -result : result;
	}

	protected abstract int doCompare(Viewer viewer, Object e1, Object e2);
}
