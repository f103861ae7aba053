package com.quaterio.diagfw.application.handler;

import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.FlashView;

import java.util.logging.Logger;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * ValidFlashHandler flashes the device(s) with valid flash file.
 * It uses the ConfirmHandler for a Yes/No selection before flashing.
 *
 */
public class ValidFlashHandler extends ConfirmHandler {
	private static final Logger LOGGER = Logger
			.getLogger(ValidFlashHandler.class.getName());
	private ISelection iSelection;

	public ValidFlashHandler() {
		// Default impl
	}

	/**
	 * A selection passed here takes precedence over the event's current selection.
	 */
	public ValidFlashHandler(ISelection iSelection) {
		this.iSelection = iSelection;
	}

	/**
	 * Check if valid flash file is available and if so
	 * execute the flash job
	 * @param event Execution event
	 * @return null
	 * @throws ExecutionException
	 */
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		FlashJob flashJob = new FlashJob(iSelection == null ?
				HandlerUtil.getCurrentSelection(event):iSelection);
		FlashView flashView = flashJob.getFlashViewObj();

		// When the valid firmware lists no compatible EVs, whether null or empty, the view is
		// taken from getSelectionIfDiagCodeNotPresent instead. If that yields null, execute does
		// nothing and returns null.
		if(flashView.getValidFw() != null && (flashView.getValidFw().getCompatibleEvs() == null
				|| flashView.getValidFw().getCompatibleEvs().isEmpty())){
			flashView = flashJob.getSelectionIfDiagCodeNotPresent();
		}

		if (flashView != null) {
			if (flashView.getValidFw() == null) {
				// If user want to flash device automatically... but there is no valid flash file
				LOGGER.log(LoggerUtils.INTER, " want to flash device without selected flash file!");
				MessageDialog.openError(Display.getDefault().getActiveShell(),
						Messages.get().dialogTitleError,
						Messages.get().dialogTextNoFlashFileSelected);
			} else {
				// Show confirm popup to user, but not if necessary valid fw is null
				// Yes, continue flashing
				// No, cancel flashing
				super.setDialogTitle(Messages.get().dialogTitleWarning);
				// The four message parts are joined, with a CRLF only before the last part.
				super.setDialogMessage(Messages.get().dialogTextFaultMemoryDeleted1
						+ Messages.get().dialogTextFaultMemoryDeleted2
						+ Messages.get().dialogTextFaultMemoryDeleted3
						+ "\r\n"
						+ Messages.get().dialogTextFaultMemoryDeleted4);

				// Flash with valid flashfile
				LOGGER.log(LoggerUtils.START, "START - Try to flash device with valid flash file ...");
				// The parent shows the Yes/No confirmation. A return of 0 means Yes, and any other
				// code skips flashing.
				int retCode = (Integer) super.execute(event);
				if (retCode == 0) { // 0 for yes
					flashJob.flashDevice(flashView.getValidFw());
				}

				// Logged whether or not the user confirmed flashing.
				LOGGER.log(LoggerUtils.END, "END - Flashing device with valid flash.");
			}
		}
		return null;
	}
}
