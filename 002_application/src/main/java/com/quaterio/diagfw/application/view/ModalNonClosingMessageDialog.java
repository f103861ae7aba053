/*
 * Message dialog whose shell never gets a close button, because every style passed to
 * setShellStyle has the SWT.CLOSE bit cleared. When the flag is set, configureShell also marks the
 * new shell with the e4 ignore-dialog key.
 */
package com.quaterio.diagfw.application.view;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

/**
 * A MessageDialog whose shell has no close button. Optionally marks the shell
 * so that e4 ignores it for context activation.
 */
public class ModalNonClosingMessageDialog extends MessageDialog {

	private boolean shouldIgnoreContextActivation;

	public ModalNonClosingMessageDialog(Shell parentShell,
			String dialogTitle,
			Image dialogTitleImage,
			String dialogMessage,
			int dialogImageType,
			String[] dialogButtonLabels,
			int defaultIndex) {
		super(parentShell, dialogTitle, dialogTitleImage, dialogMessage,
				dialogImageType, dialogButtonLabels, defaultIndex);
	}

	@Override
	protected void setShellStyle(int newShellStyle) {
		super.setShellStyle(newShellStyle & ~SWT.CLOSE);
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// configureShell runs while the shell is being created, so the flag must be set before the
		// dialog is created or opened to have any effect.
		if (shouldIgnoreContextActivation) {
			newShell.setData("org.eclipse.e4.ui.ignoreDialog", Boolean.TRUE); //$NON-NLS-1$
		}
	}

	public boolean isShouldIgnoreContextActivation() {
		return shouldIgnoreContextActivation;
	}

	public void setShouldIgnoreContextActivation(
			boolean shouldIgnoreContextActivation) {
		this.shouldIgnoreContextActivation = shouldIgnoreContextActivation;
	}

}
