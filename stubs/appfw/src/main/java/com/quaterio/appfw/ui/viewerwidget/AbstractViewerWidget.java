// Stand-in for part of the application framework (com.quaterio.appfw): what the table and tree viewer widgets share.
package com.quaterio.appfw.ui.viewerwidget;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.layout.AbstractColumnLayout;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.layout.TreeColumnLayout;
import org.eclipse.jface.util.Util;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.ViewerColumn;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Scrollable;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.Widget;

/**
 * A search box (unless left out) over a column viewer that fills the rest; the viewer sits alone
 * in a composite whose column layout spreads the column widths. In a parent with a grid layout the
 * widget fills its cell unless the caller gives it other layout data. The viewer id only names the
 * viewer for the callers.
 */
abstract class AbstractViewerWidget extends Composite {

	/** Column data of a column nobody gave any. */
	static final ColumnWeightData DEFAULT_COLUMN_DATA = new ColumnWeightData(10, 50, true);

	private final AbstractColumnLayout viewerLayout;
	private final ColumnViewer viewer;
	private final SearchFilter searchFilter = new SearchFilter();
	private final List<FilterListener> filterListeners = new ArrayList<>();

	AbstractViewerWidget(Composite parent, int style, int viewerStyle, String viewerId, boolean withoutSearchbox) {
		super(parent, style);
		if (parent.getLayout() instanceof GridLayout) {
			GridDataFactory.fillDefaults().grab(true, true).applyTo(this);
		}
		GridLayoutFactory.fillDefaults().applyTo(this);
		if (!withoutSearchbox) {
			final Text search = new Text(this, SWT.SEARCH | SWT.ICON_SEARCH | SWT.ICON_CANCEL | SWT.BORDER);
			GridDataFactory.fillDefaults().grab(true, false).applyTo(search);
			search.addModifyListener(e -> {
				searchFilter.setSearchText(search.getText());
				getViewer().refresh();
				for (FilterListener listener : new ArrayList<>(filterListeners)) {
					listener.filterChanged(search.getText());
				}
			});
		}
		Composite viewerComposite = new Composite(this, SWT.NONE);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(viewerComposite);
		viewerLayout = createLayout();
		viewerComposite.setLayout(viewerLayout);
		viewer = createViewer(viewerComposite, viewerStyle);
		viewer.addFilter(searchFilter);
	}

	abstract AbstractColumnLayout createLayout();

	abstract ColumnViewer createViewer(Composite viewerComposite, int viewerStyle);

	public StructuredViewer getViewer() {
		return viewer;
	}

	public AbstractColumnLayout getViewerLayout() {
		return viewerLayout;
	}

	public void setContentProvider(IContentProvider contentProvider) {
		viewer.setContentProvider(contentProvider);
	}

	public IContentProvider getContentProvider() {
		return viewer.getContentProvider();
	}

	public void setLabelProvider(IBaseLabelProvider labelProvider) {
		viewer.setLabelProvider(labelProvider);
	}

	public void setInput(Object input) {
		viewer.setInput(input);
	}

	public void addFilter(ViewerFilter filter) {
		viewer.addFilter(filter);
		if (filter instanceof AbstractViewerFilter) {
			AbstractViewerFilter.appliedBy(this);
		}
	}

	public void addSearchboxFilterListener(FilterListener listener) {
		filterListeners.add(listener);
	}

	/** Shows the column's cells through the label provider. */
	void setColumnLabelProvider(ViewerColumn column, final ILabelProvider labelProvider) {
		if (labelProvider instanceof ColumnLabelProvider) {
			column.setLabelProvider((ColumnLabelProvider) labelProvider);
			return;
		}
		column.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				return labelProvider.getText(element);
			}

			@Override
			public Image getImage(Object element) {
				return labelProvider.getImage(element);
			}
		});
	}

	/**
	 * Widens every shown column to at least its content; the layout still shares out the rest.
	 * A column of width 0 (hidden) stays hidden. The widget's size follows its columns and rows,
	 * so its parents are laid out again too (they had kept the size it had, e.g. while empty).
	 */
	public void sizeColumns() {
		for (Item column : columns(viewer)) {
			ColumnLayoutData data = (ColumnLayoutData) column.getData(DefaultingTableColumnLayout.KEY);
			if (data == null) {
				data = DEFAULT_COLUMN_DATA;
			}
			if (data instanceof ColumnPixelData && ((ColumnPixelData) data).width == 0) {
				continue;
			}
			int packed = pack(column);
			if (data instanceof ColumnWeightData) {
				ColumnWeightData weightData = (ColumnWeightData) data;
				viewerLayout.setColumnData(column, new ColumnWeightData(weightData.weight,
						Math.max(weightData.minimumWidth, packed), weightData.resizable));
			} else {
				ColumnPixelData pixelData = (ColumnPixelData) data;
				viewerLayout.setColumnData(column, new ColumnPixelData(Math.max(pixelData.width, packed),
						pixelData.resizable, pixelData.addTrim));
			}
		}
		viewer.getControl().getParent().layout(true);
		viewer.getControl().requestLayout();
		growScrolledContents();
	}

	/**
	 * A scrolled composite around the widget whose content was sized once (its size, and its minimum
	 * size if it has one, e.g. while the widget was empty) gets them again from the content's size now,
	 * when that is larger: the widget and what follows it are seen whole, with scroll bars if needed.
	 */
	private void growScrolledContents() {
		for (Composite child = this, parent = getParent(); parent != null; child = parent, parent = parent.getParent()) {
			if (parent instanceof ScrolledComposite && ((ScrolledComposite) parent).getContent() == child) {
				ScrolledComposite scrolled = (ScrolledComposite) parent;
				Point size = child.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
				Point current = child.getSize();
				if (scrolled.getMinWidth() > 0 || scrolled.getMinHeight() > 0) {
					scrolled.setMinSize(Math.max(scrolled.getMinWidth(), size.x), Math.max(scrolled.getMinHeight(), size.y));
				}
				child.setSize(Math.max(current.x, size.x), Math.max(current.y, size.y));
				scrolled.layout(true);
			}
		}
	}

	private static int pack(Item column) {
		if (column instanceof TableColumn) {
			((TableColumn) column).pack();
			return ((TableColumn) column).getWidth();
		}
		((TreeColumn) column).pack();
		return ((TreeColumn) column).getWidth();
	}

	static Item[] columns(ColumnViewer viewer) {
		if (viewer.getControl() instanceof Table) {
			return ((Table) viewer.getControl()).getColumns();
		}
		return ((Tree) viewer.getControl()).getColumns();
	}

	/** Comparable values of one class in their own order, others by their text. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	static int compareValues(Object first, Object second) {
		if (first instanceof Comparable && second != null && first.getClass() == second.getClass()) {
			return ((Comparable) first).compareTo(second);
		}
		return compareTexts(first == null ? "" : String.valueOf(first), second == null ? "" : String.valueOf(second));
	}

	/** Text order that puts numbers in numeric order. */
	static int compareTexts(String first, String second) {
		first = first == null ? "" : first;
		second = second == null ? "" : second;
		try {
			return Double.compare(Double.parseDouble(first), Double.parseDouble(second));
		} catch (NumberFormatException e) {
			return Collator.getInstance().compare(first, second);
		}
	}

	/**
	 * A table column layout that gives a column without data the default data. On GTK the table
	 * gives its last shown column the width the others leave, which is no width a user chose: as
	 * JFace does for the table's last column, that column keeps its data when it is resized (taken
	 * as pixels, the wider column would lay the table out again, and GTK widen it again, until the
	 * stack overflows, the other columns squeezed to their minimum widths).
	 */
	static class DefaultingTableColumnLayout extends TableColumnLayout {
		static final String KEY = LAYOUT_DATA;

		@Override
		protected ColumnLayoutData getLayoutData(Scrollable tableTree, int columnIndex) {
			ColumnLayoutData data = super.getLayoutData(tableTree, columnIndex);
			return data != null ? data : DEFAULT_COLUMN_DATA;
		}

		@Override
		protected void updateColumnData(Widget column) {
			if (!Util.isGtk() || column != lastShownColumn(((TableColumn) column).getParent())) {
				super.updateColumnData(column);
			}
		}

		/** The last column in display order that is not hidden (pixel data of width 0). */
		private static TableColumn lastShownColumn(Table table) {
			int[] order = table.getColumnOrder();
			for (int i = order.length - 1; i >= 0; i--) {
				Object data = table.getColumn(order[i]).getData(KEY);
				if (!(data instanceof ColumnPixelData && ((ColumnPixelData) data).width == 0)) {
					return table.getColumn(order[i]);
				}
			}
			return null;
		}
	}

	/** A tree column layout that gives a column without data the default data. */
	static class DefaultingTreeColumnLayout extends TreeColumnLayout {
		@Override
		protected ColumnLayoutData getLayoutData(Scrollable tableTree, int columnIndex) {
			ColumnLayoutData data = super.getLayoutData(tableTree, columnIndex);
			return data != null ? data : DEFAULT_COLUMN_DATA;
		}
	}
}
