/*
 * Lets a table column toggle a DataRecord's visibility flag through a checkbox editor, reading and
 * writing isVisible and refreshing the row after each change.
 */
package com.quaterio.diagfw.application.view;

import com.quaterio.diagfw.model.core.DataRecord;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;

public class IsVisibleEditingSupport extends EditingSupport {

	private final TableViewer viewer;

	public IsVisibleEditingSupport(TableViewer viewer) {
		super(viewer);
		this.viewer = viewer;
	}

	@Override
	protected CellEditor getCellEditor(Object element) {
		// Checkbox editor without a parent control.
		return new CheckboxCellEditor(null, SWT.CHECK | SWT.READ_ONLY);
	}

	/**
	 * Every row is editable.
	 */
	@Override
	protected boolean canEdit(Object element) {
		return true;
	}

	@Override
	protected Object getValue(Object element) {
		// Elements must be DataRecord; any other type fails the cast.
		DataRecord dataRecord = (DataRecord) element;
		return dataRecord.isVisible();
	}

	@Override
	protected void setValue(Object element, Object value) {
		DataRecord dataRecord = (DataRecord) element;
		dataRecord.setVisible((Boolean) value);
		// A null property list asks the viewer to refresh the whole row, so the checkbox shows the
		// new value.
		viewer.update(element, null);
	}

}
