// Stand-in for the application framework's (com.quaterio.appfw) table viewer widget, written from its callers.
package com.quaterio.appfw.ui.viewerwidget;

import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.emf.databinding.EMFProperties;
import org.eclipse.emf.databinding.FeaturePath;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.core.databinding.property.value.IValueProperty;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.layout.AbstractColumnLayout;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import com.quaterio.appfw.ui.provider.ObservableMapTableLabelProvider;

/** A table viewer with a search box over it and columns laid out by a {@code TableColumnLayout}. */
public class TableViewerWidget extends AbstractViewerWidget {

	private static final int DEFAULT_TABLE_STYLE = SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION | SWT.H_SCROLL
			| SWT.V_SCROLL;

	public TableViewerWidget(Composite parent, int style, String viewerId) {
		this(parent, style, DEFAULT_TABLE_STYLE, viewerId, false);
	}

	public TableViewerWidget(Composite parent, int style, int tableStyle, String viewerId) {
		this(parent, style, tableStyle, viewerId, false);
	}

	/** @param withoutSearchbox true leaves the search box out */
	public TableViewerWidget(Composite parent, int style, String viewerId, boolean withoutSearchbox) {
		this(parent, style, DEFAULT_TABLE_STYLE, viewerId, withoutSearchbox);
	}

	private TableViewerWidget(Composite parent, int style, int tableStyle, String viewerId, boolean withoutSearchbox) {
		super(parent, style, tableStyle, viewerId, withoutSearchbox);
	}

	@Override
	AbstractColumnLayout createLayout() {
		return new DefaultingTableColumnLayout();
	}

	@Override
	ColumnViewer createViewer(Composite viewerComposite, int viewerStyle) {
		TableViewer viewer = new TableViewer(viewerComposite, viewerStyle);
		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().setLinesVisible(true);
		return viewer;
	}

	public TableViewer getTableViewer() {
		return (TableViewer) getViewer();
	}

	public void setCustomLabelProvider(TableViewerColumn column, ILabelProvider labelProvider) {
		setColumnLabelProvider(column, labelProvider);
	}

	/** A column headed by the title, showing cells through the label provider, sorted by its text on a click. */
	public TableViewerColumn createViewerColumn(String title, final CellLabelProvider labelProvider) {
		TableViewerColumn column = newColumn(title);
		column.setLabelProvider(labelProvider);
		new TableColumnSorter(getTableViewer(), column.getColumn()) {
			@Override
			protected int doCompare(Viewer viewer, Object e1, Object e2) {
				if (labelProvider instanceof ILabelProvider) {
					return compareTexts(((ILabelProvider) labelProvider).getText(e1),
							((ILabelProvider) labelProvider).getText(e2));
				}
				return 0;
			}
		};
		return column;
	}

	/**
	 * A column showing the feature's value of each row, sorted by it on a click; a column not
	 * visible starts 0 pixels wide (the user can drag it open).
	 */
	public TableViewerColumn createViewerColumn(String title, boolean visible, EStructuralFeature feature) {
		return createFeatureColumn(title, visible, EMFProperties.value(feature));
	}

	/** As {@link #createViewerColumn(String, boolean, EStructuralFeature)}, along a feature path. */
	public TableViewerColumn createViewerColumn(String title, boolean visible, FeaturePath featurePath) {
		return createFeatureColumn(title, visible, EMFProperties.value(featurePath));
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private TableViewerColumn createFeatureColumn(String title, boolean visible, final IValueProperty property) {
		TableViewerColumn column = newColumn(title);
		if (getContentProvider() instanceof ObservableListContentProvider) {
			IObservableMap map = property.observeDetail(
					((ObservableListContentProvider) getContentProvider()).getKnownElements());
			column.setLabelProvider(new ObservableMapTableLabelProvider(map, null));
		} else {
			column.setLabelProvider(new ColumnLabelProvider() {
				@Override
				public String getText(Object element) {
					Object value = property.getValue(element);
					return value == null ? "" : String.valueOf(value);
				}
			});
		}
		if (!visible) {
			getViewerLayout().setColumnData(column.getColumn(), new ColumnPixelData(0, true));
		}
		addPropertySorter(property, column, getTableViewer());
		return column;
	}

	/** Sorts the viewer by the feature's values when the column is clicked. */
	public void addColumnSorter(EStructuralFeature feature, TableViewerColumn column, TableViewer viewer) {
		addPropertySorter(EMFProperties.value(feature), column, viewer);
	}

	/** Sorts the viewer by the values along the feature path when the column is clicked. */
	public void addColumnSorter(FeaturePath featurePath, TableViewerColumn column, TableViewer viewer) {
		addPropertySorter(EMFProperties.value(featurePath), column, viewer);
	}

	@SuppressWarnings("rawtypes")
	private void addPropertySorter(final IValueProperty property, TableViewerColumn column, TableViewer viewer) {
		new TableColumnSorter(viewer, column.getColumn()) {
			@Override
			protected int doCompare(Viewer viewer, Object e1, Object e2) {
				return compareValues(property.getValue(e1), property.getValue(e2));
			}
		};
	}

	private TableViewerColumn newColumn(String title) {
		TableViewerColumn column = new TableViewerColumn(getTableViewer(), SWT.LEFT);
		column.getColumn().setText(title);
		return column;
	}
}
