package com.quaterio.diagfw.application.view;

import com.jalsazo.licensemanager.v002.KeyPair;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.XmlEncoder;
import com.quaterio.diagfw.application.view.utils.KPITFileDialog;
import com.quaterio.diagfw.application.view.utils.RetrievePasswordFromLicenseManager;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

/**
 * Handler to store the existing xml file.
 */

public class SaveXmlFile extends AbstractHandler {

	private static final Logger LOGGER = Logger.getLogger(XmlEncoder.class
			.toString());

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {

		final KPITFileDialog fileDialog = new KPITFileDialog(Display
				.getCurrent().getActiveShell(), SWT.SAVE);
		fileDialog.setText(Messages.get().dialogTitleSelectBuds2File);
		fileDialog.setFilterExtensions(new String[] { "*.xml" });

		String selectedFile = fileDialog.open();
		
		// Nothing happens when the dialog returns no path.
		if (selectedFile != null && !selectedFile.isEmpty()) {
			// The path is turned into a file URI and back with toFileString, so the encoder gets a
			// platform file path.
			URI uri = URI.createFileURI(selectedFile);

			// getting the password
			
			ArrayList<KeyPair> passwordPairArray = RetrievePasswordFromLicenseManager
					.getInstance().getPassword("ParamAndCalib");
			
			// The key pairs are tried in order, and the first one that encodes without an
			// exception ends the handler. Each failure is logged, and the next pair is tried.
			if (!passwordPairArray.isEmpty()) {
				// Iterate password array and try passing with all passwords.
				// use first working password to create file
				for (KeyPair pair : passwordPairArray) {
					try {

						XmlEncoder.encodeXml(uri.toFileString(),
								pair.getPublicKey());

						// this return from the loop
						return null;

					} catch (Exception e) {
						LOGGER.log(Level.WARNING,
								"Error opening external file.", e);
					}
				}
			} else {
				// Without a key pair XmlEncoder never runs, so nothing else tells the user (a failed
				// attempt is reported by XmlEncoder's own error dialog).
				MessageDialog.openError(Display.getDefault().getActiveShell(),
						Messages.get().dialogTitleError,
						Messages.get().cannotEncryptProperlyAnErrorOccurred);
			}
		}
		return null;
	}
}
