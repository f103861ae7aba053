/*
 * Flashes the selected device from a file the user picks, after a confirmation step. execute sets
 * a warning title and message on ConfirmHandler and gets the flash view and its selected device
 * through a FlashJob. Only when a device is selected does it run the inherited execute and compare
 * the result with Dialog.OK. It then opens a file dialog and hands the chosen file to the same
 * FlashJob.
 */
package com.quaterio.diagfw.application.handler;

import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.FlashView;
import com.quaterio.diagfw.application.view.utils.KPITFileDialog;
import com.quaterio.diagfw.model.core.Device;

import java.io.File;
import java.util.logging.Logger;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;

/**
 * Open local flash file. 
 */
public class OpenLocalFlashFileHandler extends ConfirmHandler {
    /** The Constant LOGGER. */
    private static final Logger LOGGER = Logger.getLogger(OpenLocalFlashFileHandler.class.getName());

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        super.setDialogTitle(Messages.get().dialogTitleWarning);
        super.setDialogMessage(Messages.get().dialogTextFaultMemoryDeleted1 + Messages.get().dialogTextFaultMemoryDeleted2
            + Messages.get().dialogTextFaultMemoryDeleted3 + "\r\n" + Messages.get().dialogTextFaultMemoryDeleted4);
        FlashJob flashJob = new FlashJob(null);
        FlashView flashView = flashJob.getSelection();
        if (flashView != null) {
            Device device = flashView.getSelectedDevice();
            // The && short-circuits, so when no device is selected super.execute is never called
            // and nothing is shown.
            if (device != null && (int) super.execute(event) == Dialog.OK) {
                LOGGER.log(LoggerUtils.START, "START - flashing ECU from local file ...");
                KPITFileDialog fileDialog = new KPITFileDialog(flashView.getSite().getShell(), SWT.OPEN);
                fileDialog.setFilterExtensions(new String[] { "*.*" });
                String fileName = fileDialog.open();
                // A cancelled file dialog returns null; that case and an empty name end the
                // command without flashing.
                if (fileName != null && !fileName.isEmpty()) {
                    LOGGER.log(LoggerUtils.INTER, "... user selected local flash file, let's flash ...");
                    flashJob.setDeviceForFlash(device);
                    flashJob.flashDevice(new File(fileName), null);
                }
            }
        }
        return null;
    }
}
