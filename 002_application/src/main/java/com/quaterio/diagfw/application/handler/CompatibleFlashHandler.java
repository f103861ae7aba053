/*
 * Builds a FlashJob from the selection given at construction, or from the event's current
 * selection, and takes its FlashView. If the view's compatible firmware has no compatible EVs, the
 * job's getSelectionIfDiagCodeNotPresent result replaces the view. A null view ends the command
 * quietly. A view without compatible firmware shows an error dialog. Otherwise ConfirmHandler asks
 * a yes/no question and the device is flashed only on the first button; null is returned in every
 * case.
 */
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
 * The Class CompatibleFlashHandler.
 * 
 */
public class CompatibleFlashHandler extends ConfirmHandler {

	private static final Logger LOGGER = Logger.getLogger(CompatibleFlashHandler.class.getName());

	/**
	 * Set only through the second constructor; when set it takes precedence over the workbench
	 * selection in execute, while the instance Eclipse creates leaves it null.
	 */
	private ISelection iSelection;

	/**
	 * Default constructor, used when instance of class is created my eclipse.
	 */
	public CompatibleFlashHandler() {
	}

	/**
	 * Instantiates a new compatible flash handler for the given selection.
	 */
	public CompatibleFlashHandler(ISelection iSelection) {
		this.iSelection = iSelection;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.commands.AbstractHandler#execute(org.eclipse.core.
	 * commands.ExecutionEvent)
	 */
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		FlashJob flashJob = new FlashJob(iSelection == null ? HandlerUtil.getCurrentSelection(event) : iSelection);
		FlashView flashView = flashJob.getFlashViewObj();
		// The fallback is tried only when a compatible firmware exists but its EV list is null or
		// empty; a null firmware skips it and reaches the error branch below.
		if (flashView.getCompatibleFw() != null && (flashView.getCompatibleFw().getCompatibleEvs() == null
				|| flashView.getCompatibleFw().getCompatibleEvs().isEmpty())) {
			flashView = flashJob.getSelectionIfDiagCodeNotPresent();
		}
		// getSelectionIfDiagCodeNotPresent may yield null, in which case neither a dialog nor a
		// flash happens.
		if (flashView == null) {
			return null;
		}
		if (flashView.getCompatibleFw() == null) {
			LOGGER.log(LoggerUtils.INTER, " want to flash device without selected flash file!");
			MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.get().dialogTitleError,
					Messages.get().dialogTextNoFlashFileSelected);
		} else {
			// Title and message must be set before super.execute, otherwise ConfirmHandler's
			// getters fall back to its default question.
			super.setDialogTitle(Messages.get().dialogTitleWarning);
			super.setDialogMessage(
					Messages.get().dialogTextFaultMemoryDeleted1 + Messages.get().dialogTextFaultMemoryDeleted2
							+ Messages.get().dialogTextFaultMemoryDeleted3 + "\r\n" +
							Messages.get().dialogTextFaultMemoryDeleted4);

			LOGGER.log(LoggerUtils.START, "START - Try to flash device with compatible flash file ...");
			// super.execute returns the pressed button index boxed as Integer; 0 is the first
			// label, yes, and any other result skips flashing but still logs the END line.
			if (((Integer) super.execute(event)).intValue() == 0) {				
				flashJob.flashDevice(flashView.getCompatibleFw());
			}
			LOGGER.log(LoggerUtils.END, "END - Flashing device with compatible flash.");
		}

		return null;
	}
}
