/*
 * A base for resizable title-area dialogs whose body is built by a subclass through createControl.
 * The body fills the dialog area, and the only button is Close.
 */
package com.quaterio.diagfw.application.view.graph.presets;

import com.quaterio.diagfw.application.messages.Messages;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Resizable title area dialog with only a Close button.
 *
 */
public abstract class ExtendableDialog extends TitleAreaDialog {

	/**
	 * Constructor
	 * @param parentShell
	 */
	public ExtendableDialog(Shell parentShell) {
		super(parentShell);
		// Set in the constructor because the shell style is read when the shell is created later.
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		
		Control control = super.createDialogArea(parent);

		// The TitleAreaDialog area is a Composite, so this cast holds. The subclass content is
		// stretched in both directions.
		Control content = createControl((Composite) control);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(content);

		return content;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// CANCEL_ID makes Close run the standard cancel handling, which closes the dialog.
		createButton(parent, IDialogConstants.CANCEL_ID, Messages.get().close, true);
	}

	protected abstract Control createControl(Composite parent);

}
