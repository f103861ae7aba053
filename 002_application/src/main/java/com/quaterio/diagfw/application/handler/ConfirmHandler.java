package com.quaterio.diagfw.application.handler;

import com.quaterio.diagfw.application.messages.Messages;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * The Class ConfirmHandler.
 * 
 */
public class ConfirmHandler extends AbstractHandler {

	/**
	 * Asks a yes/no question and returns the index of the pressed button, boxed as Integer, as the
	 * command result. Subclasses set title and message before calling execute.
	 */
	private String dialogTitle;

	private String dialogMessage;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.commands.AbstractHandler#execute(org.eclipse.core.
	 * commands.ExecutionEvent)
	 */
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// No parent shell is given, and button 0 is the default. Callers treat a result of 0 as
		// confirmation.
		Dialog dialog = new MessageDialog(null, getDialogTitle(), null, getDialogMessage(), MessageDialog.QUESTION,
				getButtonLabels(), 0);

		int result = dialog.open();

		return result;
	}

	/**
	 * Method to return dialog title
	 * 
	 * @return String
	 */
	public String getDialogTitle() {
		// A null or empty title falls back to the generic confirmation title.
		if (dialogTitle == null || dialogTitle.isEmpty()) {
			return Messages.get().dialogTitleAreYouSure;
		}
		return dialogTitle;
	}

	/**
	 * Method to set dialog title
	 * 
	 * @param dialogTitle
	 *            : the dialog title to set
	 */
	public void setDialogTitle(String dialogTitle) {
		this.dialogTitle = dialogTitle;
	}

	/**
	 * Method to return dialog message
	 * 
	 * @return String
	 */
	public String getDialogMessage() {
		// A null or empty message falls back to the generic clear-values question.
		if (dialogMessage == null || dialogMessage.isEmpty()) {
			return Messages.get().dialogTextReallyClearAllValues;
		}
		return dialogMessage;
	}

	/**
	 * Method to set dialog message
	 * 
	 * @param dialogMessage
	 *            : the dialogMessage to set
	 */
	public void setDialogMessage(String dialogMessage) {
		this.dialogMessage = dialogMessage;
	}

	/**
	 * Method to return button labels
	 *
	 * @return String[]
	 */
	String[] getButtonLabels() {
		// The order is significant: callers read index 0 as "yes".
		return new String[] { Messages.get().yes, Messages.get().no };
	}
}
