// Stand-in for the application framework's (com.quaterio.appfw) boolean cell editor, written from its callers.
package com.quaterio.appfw.ui.provider.editor;

import org.eclipse.jface.viewers.CheckboxCellEditor;

/** A cell editor without a control: activating it flips the cell's Boolean and applies it. */
public class DummyBooleanCellEditor extends CheckboxCellEditor {

	public DummyBooleanCellEditor() {
		super();
	}
}
