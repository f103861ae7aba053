/*
 * Lays out a two-column screen that lets the user encrypt a parameter and calibration XML file and
 * shows which encrypted file sits in the workspace folder. The encrypt button opens a file dialog
 * and fetches key pairs for "ParamAndCalib" from the license manager. It then passes the chosen
 * file to XmlEncoder with each public key in turn until one succeeds. The right-hand group shows
 * the name returned by getXmlFileName, which scans the PATH folder, and the same lookup refreshes
 * that label after a successful encryption.
 */
package com.quaterio.diagfw.application.view;

import com.jalsazo.licensemanager.v002.KeyPair;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.util.XmlEncoder;
import com.quaterio.diagfw.application.view.graph.ImageUtil;
import com.quaterio.diagfw.application.view.utils.KPITFileDialog;
import com.quaterio.diagfw.application.view.utils.RetrievePasswordFromLicenseManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * The view that allows to encrypt parameter&calibration file
 */
public class ParamAndCalibView extends AbstractViewPart {
	private static final Logger LOGGER = Logger
			.getLogger(ParamAndCalibView.class.getName());

	public static final String ID = "com.quaterio.diagfw.application.view.paramandcalib"; //$NON-NLS-1$

	/**
	 * This is a relative path, so the folder that gets scanned depends on the process working
	 * directory. Because the field is public, static and not final, any code can point it
	 * elsewhere before the next lookup.
	 */
	public static File PATH = new File("./workspace/");

	private static final int BUTTON_HEIGHT = 80;

	private static final int BUTTON_WIDTH = 140;

	/**
	 * Shared between createContent and the button listener: it is set once when the content is
	 * built and updated after each successful encryption.
	 */
	Label fileNameLabel;
	URI fileUri;

	/**
	 * The constructor.
	 */
	public ParamAndCalibView() {
	}

	@Override
	protected Control createContent(Composite parent) {
		LOGGER.log(LoggerUtils.START,
				"START - creating UI for Param and Calib view ..."); //$NON-NLS-1$

		final Composite main = new Composite(parent, SWT.NONE);
		main.setLayout(new GridLayout(2, true));
		GridDataFactory.fillDefaults().grab(true, true).applyTo(main);

		// One GridData instance is applied to both groups, giving each a 350-pixel height hint and
		// full horizontal fill.
		GridData layoutData = new GridData();
		layoutData.grabExcessHorizontalSpace = true;
		layoutData.horizontalAlignment = SWT.FILL;
		layoutData.heightHint = 350;
		layoutData.verticalAlignment = SWT.CENTER;
		
		// Create a group for the button
				Group encryptGroup = createGroup(main, "", //$NON-NLS-1$
						SWT.CENTER, true, false, 2, false);
				
				encryptGroup.setLayoutData(layoutData); 

		// Create a button
		final Button encryptButton = new Button(encryptGroup, SWT.PUSH);
		GridDataFactory.fillDefaults().minSize(BUTTON_WIDTH, BUTTON_HEIGHT)
				.hint(BUTTON_WIDTH, BUTTON_HEIGHT).applyTo(encryptButton);
		encryptButton.setImage(ImageUtil
				.getImageFromPath("/icons/48x48/Lock_48.png")); //$NON-NLS-1$

		encryptButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent se) {
				// ask user to select XML file to encrypt
				String filename;
				KPITFileDialog fileDialog = new KPITFileDialog(
						Display.getCurrent().getActiveShell(), 64);
				fileDialog
						.setText(Messages.get().dialogTitleSelectParamAndCalibFile);
				fileDialog.setFilterExtensions(new String[]{"*.xml"});
				filename = fileDialog.open();

				// Cancelling the dialog yields null, and the listener returns without contacting
				// the license manager.
				if (filename == null || filename.isEmpty()) {
					return;
				}

				fileUri = URI.createFileURI(filename);

				// retrieve the keys for encrypting the file from the license manager
				ArrayList<KeyPair> filePasswords = RetrievePasswordFromLicenseManager
						.getInstance().getPassword("ParamAndCalib");

				// If there are no key pairs at all, the error dialog is shown. If there are key
				// pairs and they all fail, each failure is only logged and no dialog appears.
				if (!filePasswords.isEmpty()) {
					// encrypt the file of Param and Calib
					for (KeyPair keyPair : filePasswords) {

						try {
							boolean isFileEncrypted = XmlEncoder.encodeXml(
									fileUri.toFileString(),
									keyPair.getPublicKey());

							if (isFileEncrypted) {
								MessageDialog.openInformation(Display
										.getDefault().getActiveShell(),
										Messages.get().dialogTitleSuccess,
										Messages.get()
												.fileWasProperlyEncryptedAndSavedInWorkspaceFolder);
								fileNameLabel.setText(getXmlFileName());

								// Stops at the first key that encrypts successfully, so later key
								// pairs are not tried.
								break;
							}
						} catch (Exception exception) {
							LOGGER.log(Level.WARNING,
									"Error opening external file.", exception); //$NON-NLS-1$
						}
					}

				} else {
					MessageDialog.openError(Display.getDefault()
							.getActiveShell(), Messages.get().dialogTitleError,
							Messages.get().cannotEncryptProperlyAnErrorOccurred);
				}

			}

		});

		// Create a label for button
		GridData layoutDataForLabel = new GridData();
		layoutDataForLabel.verticalIndent = 15;
		layoutDataForLabel.grabExcessHorizontalSpace = true;
		layoutDataForLabel.horizontalAlignment = SWT.FILL;
		layoutDataForLabel.heightHint = 125;
		// A zero width hint combined with SWT.WRAP lets the label wrap to the column width instead
		// of requesting the full width of its text.
		layoutDataForLabel.widthHint = 0;
		layoutDataForLabel.verticalAlignment = SWT.CENTER;
		
		Label labelEncrypt = new Label(encryptGroup, SWT.WRAP);
		labelEncrypt.setFont(Constants.FONT_12);
		labelEncrypt
				.setText(Messages.get().encryptParamAndCalibFile);
		labelEncrypt.setLayoutData(layoutDataForLabel);
		
		// create group for displaying encrypt file name
		Group fileSelectGroup = createGroup(main,
				Messages.get().currentlyUsedParamAndCalibFile, SWT.NONE,
				true, false, 2, false);
		fileSelectGroup.setLayoutData(layoutData); 
		Label fileNameTextLabel = new Label(fileSelectGroup, SWT.NONE);
		fileNameTextLabel.setFont(Constants.FONT_12);
		fileNameTextLabel.setText(Messages.get().ecuIdentificationName + ":"); //$NON-NLS-1$
		fileNameTextLabel.setLayoutData(layoutDataForLabel);
		
		fileNameLabel = new Label(fileSelectGroup, SWT.WRAP);
		fileNameLabel.setFont(Constants.FONT_12);
		// If the lookup throws, the label is left without text and the failure is only logged at
		// FINEST.
		try {
			fileNameLabel.setText(getXmlFileName());
		} catch (FileNotFoundException fileNotFoundException) {
			LOGGER.log(Level.FINEST, fileNotFoundException.toString());
		}
		fileNameLabel.setLayoutData(layoutDataForLabel);

		return main;
	}

	/**
	 * Creates a titled group that fills its cell according to the given grab flags and gives it
	 * its own GridLayout, so callers can add children to it directly.
	 */
	private Group createGroup(final Composite parent, final String name,
			final int style, final boolean grabExcessHorizontalSpace,
			final boolean grabExcessVerticalSpace, final int numColumns,
			final boolean makeColumnsEqualWidth) {
		final Group group = new Group(parent, style);
		group.setFont(Constants.FONT_12);
		group.setText(name);
		GridDataFactory.fillDefaults()
				.grab(grabExcessHorizontalSpace, grabExcessVerticalSpace)
				.applyTo(group);
		group.setLayout(new GridLayout(numColumns, makeColumnsEqualWidth));
		return group;
	}

	/**
	 * This method will retrieve the current XML file name used for
	 * parameter & calibration.
	 * 
	 * @return the name of the first encrypted XML file in the workspace
	 *         folder, or a message if none is found
	 * @throws FileNotFoundException
	 */
	public String getXmlFileName() throws FileNotFoundException {

		// listFiles returns null when PATH is not a readable directory, which produces the
		// fallback message rather than an exception.
		File[] files = PATH.listFiles();
		if (files == null) {
			return "Could not read current Param and Calib file name";
		}
		// Returns the first file whose path ends in enc.xml, for example params_enc.xml; a name
		// like myenc.xml also matches. listFiles has no fixed order, so when several such files
		// exist, which one is shown is not defined.
		for (File filePath : files) {
			if (filePath.getAbsolutePath().endsWith("enc.xml")) {
				return filePath.getName();
			}
		}
		return "Could not read current Param and Calib file name";
	}

}
