/*
 * Shows a title-area dialog where the user picks one name from a read-only combo and confirms with
 * a single login button. The constructor stores the names. createDialogArea sets the title and
 * message and builds the combo through createSelectionPart. A selection listener copies each
 * non-empty combo choice into a field, which getSelection returns once the dialog has closed. The
 * first name is preselected, so callers have to pass at least one name.
 */
package com.quaterio.diagfw.application.login.oauth;

import com.quaterio.diagfw.application.messages.Messages;

import java.util.logging.Logger;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class UserSelectionDialog extends TitleAreaDialog {
	final protected static Logger LOGGER = Logger.getLogger(UserSelectionDialog.class.getName());

	private String selection = null;
	private String[] userNames = new String[0];

	public UserSelectionDialog(Shell parentShell, String[] usernames) {
		super(parentShell);
		// The caller's array is stored by reference and becomes the combo input in
		// createSelectionPart.
		this.userNames = usernames;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.TitleAreaDialog#create()
	 */
	@Override
	public void create() {
		super.create();
		// After super.create has built and laid out the shell, pack resizes it to the preferred
		// size of its contents.
		getShell().pack();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.
	 * Composite)
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		// create a composite with standard margins and spacing
		Composite composite = (Composite) super.createDialogArea(parent);

		// Title and message are set here because the title area already exists when the dialog
		// area is built.
		setTitle(Messages.get().userSelectionDialogTitle);
		setMessage(Messages.get().userSelectionDialogMessage);

		// The inner selection composite, not the margin composite from super, is returned as the
		// dialog area control.
		Control selectionPart = createSelectionPart(composite);
		return selectionPart;
	}

	@Override
	protected Point getInitialSize() {
		// A fixed starting size of 400 by 220 pixels, used while super.create lays out the shell
		// and before create() packs it.
		return new Point(400, 220);
	}

	protected Control createSelectionPart(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		// grab(true, true) lets the selection composite take extra horizontal and vertical space
		// in the dialog area.
		GridDataFactory.fillDefaults().grab(true, true).applyTo(composite);
		GridLayout layout = new GridLayout(1, false);
		layout.marginTop = 10;
		layout.marginBottom = 20;
		layout.marginWidth = 10;
		composite.setLayout(layout);

		Label label = new Label(composite, SWT.NONE);
		label.setText(Messages.get().userSelectionDialogUsernameLabel);

		// READ_ONLY means the user can only pick one of the given names and can't type another.
		ComboViewer comboViewer = new ComboViewer(composite, SWT.READ_ONLY);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(comboViewer.getControl());
		comboViewer.setContentProvider(ArrayContentProvider.getInstance());
		comboViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				ISelection selection = event.getSelection();
				// An empty or non-structured selection leaves the stored name unchanged, so the
				// last real choice is kept.
				if ((selection instanceof IStructuredSelection) && !selection.isEmpty()) {
					Object firstSelection = ((IStructuredSelection) selection).getFirstElement();
					// The elements come from the String array input, so the cast holds.
					UserSelectionDialog.this.selection = (String) firstSelection;
				}
			}
		});

		// The input must be set before setSelection, since the viewer can only select elements it
		// already shows.
		comboViewer.setInput(userNames);
		// The listener is attached first, so this preselection fires it and the field starts as
		// userNames[0]. Without that order, getSelection would return null until the user changed
		// the combo. For input {"admin", "guest"} the field starts as "admin". An empty array has
		// no element 0 and throws here.
		comboViewer.setSelection(new StructuredSelection(userNames[0]));

		return composite;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.dialogs.Dialog#createButtonBar(org.eclipse.swt.widgets.
	 * Composite)
	 */
	@Override
	protected Control createButtonBar(Composite parent) {
		// The separator is added to the parent before super creates the button bar, so it is laid
		// out across the full width between the dialog area and the buttons.
		Label horizontalLine = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(horizontalLine);
		Control buttonBar = super.createButtonBar(parent);		
		return buttonBar;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// Only an OK button with the login label is created, and it is marked as the default
		// button.
		createButton(parent, Dialog.OK, Messages.get().userSelectionDialogLoginLabel, true);
	}

	public String getSelection() {
		// Holds the last name chosen in the combo, or null if no selection event has happened.
		return selection;
	}
}
