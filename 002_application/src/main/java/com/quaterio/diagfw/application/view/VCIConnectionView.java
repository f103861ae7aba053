/*
 * Shows a single wrapping label. Its text is the message of the last scan, or, when that message
 * is empty, the name of the active VCI of the current project. The label and the message are
 * static, so setSuccessMessage can update the view from anywhere, and the text is applied on the
 * UI thread.
 */
package com.quaterio.diagfw.application.view;

import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.util.ProjectHandler;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.part.ViewPart;

/**
 * Shows which VCI the program is connected with, or why the last scan could not connect.
 */
public class VCIConnectionView extends ViewPart {

	/**
	 * The ID of the view as specified by plugin.xml.
	 */
	public static final String ID = "com.quaterio.diagfw.application.view.vciConnection";

	/** Set when this view is selected; the topology view reopens itself once it sees it. */
	public static boolean isSelected = false;

	/** The message of the last scan: empty after a successful one. */
	private static String successMessage = "";

	/**
	 * The field is shared by every instance, so the most recently created view's label is the one
	 * updated.
	 */
	private static Label label;

	@Override
	public void createPartControl(Composite parent) {
		parent.setLayout(new FillLayout());
		label = new Label(parent, SWT.WRAP);
		showMessage();
	}

	/**
	 * Each focus sets isSelected and re-reads the project, so the text catches up with VCI changes
	 * made while the view was hidden.
	 */
	@Override
	public void setFocus() {
		isSelected = true;
		showMessage();
		label.setFocus();
	}

	/**
	 * Sets the message of the last scan and shows it.
	 */
	public static void setSuccessMessage(String message) {
		successMessage = message;
		// The message is stored at once but shown through asyncExec, because SWT widgets may only
		// be touched on the display thread and callers may run elsewhere.
		Display.getDefault().asyncExec(VCIConnectionView::showMessage);
	}

	private static void showMessage() {
		// Before createPartControl, or after the label is disposed, nothing is shown; the stored
		// message is applied the next time the view is created or focused.
		if (label == null || label.isDisposed()) {
			return;
		}
		String text = successMessage;
		// With no scan message, the text names an active VCI. If several are active, the last one
		// in the project's list wins; if none is active, the label is left empty.
		if (text.isEmpty()) {
			for (VCI vci : ProjectHandler.INSTANCE.getProject().getVcis()) {
				if (vci.isActive()) {
					text = Messages.get().vciConnectedWith + " " + vci.getName(); //$NON-NLS-1$
				}
			}
		}
		label.setText(text);
	}
}
