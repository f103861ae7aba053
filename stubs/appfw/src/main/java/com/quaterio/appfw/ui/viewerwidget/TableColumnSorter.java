// Stand-in for the application framework's (com.quaterio.appfw) table column sorter, written from its callers.
package com.quaterio.appfw.ui.viewerwidget;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Sorts the viewer by one column: a click on the column sorts up, a second click down, and so on.
 * Subclasses say how two rows compare.
 */
public abstract class TableColumnSorter extends ViewerComparator {

	private final TableViewer viewer;
	private final TableColumn column;
	private int direction = SWT.NONE;

	public TableColumnSorter(TableViewer viewer, TableColumn column) {
		this.viewer = viewer;
		this.column = column;
		column.addSelectionListener(SelectionListener.widgetSelectedAdapter(
				e -> setSorter(this, viewer.getComparator() == this && direction == SWT.UP ? SWT.DOWN : SWT.UP)));
	}

	/**
	 * Sorts the viewer with the sorter: {@link SWT#NONE} (0) unsorts, {@link SWT#DOWN} sorts down,
	 * any other value up.
	 */
	public void setSorter(TableColumnSorter sorter, int direction) {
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
