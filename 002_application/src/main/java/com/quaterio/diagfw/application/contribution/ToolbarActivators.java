/*
 * Toolbar control contribution that stores its latest instance in a static field and returns the
 * parent composite instead of creating a widget.
 */
package com.quaterio.diagfw.application.contribution;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.menus.WorkbenchWindowControlContribution;

public class ToolbarActivators extends WorkbenchWindowControlContribution {
	private static final int LABEL_WIDTH = 910;
	Label label;
	public static ToolbarActivators eInstance;

	public ToolbarActivators() {
		eInstance=this;		
	}

	@Override
	protected Control createControl(Composite parent) {

		return parent;
	}


}
