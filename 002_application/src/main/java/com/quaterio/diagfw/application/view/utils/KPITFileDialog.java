package com.quaterio.diagfw.application.view.utils;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * 
 * This class is the wrapper of the SWT FileDialog used for Open and Save operation for the File. It also handles long paths
 * on Windows.
 * 
 */

public class KPITFileDialog {

	/**
	 * This is the object instance of the KPITFileDialog class.
	 */
	public static final KPITFileDialog eInstance = new KPITFileDialog();

	private final static Logger LOGGER = Logger.getLogger(KPITFileDialog.class.getName());

	/**
	 * This is the declaration of the FileDialog class.
	 */
	FileDialog fileDialog;

	boolean isFileDialogOpen;

	private static final String tempdir = System.getProperty("java.io.tmpdir");

	/**
	 * This flag is shared by every caller in the JVM and never reset, so only the first dialog
	 * ever gets the prefix.
	 */
	private static boolean FIRST_FILE_OPEN_DIALOG = true;

	/**
	 * Prefixes the directory with the Windows long path marker on the first call only, on Windows.
	 * 
	 * @param parentDirectory The old directory path.
	 * @return The new Directory.
	 */
	public static String getInitialDirectoryForFileDialog(String parentDirectory) {
		if (FIRST_FILE_OPEN_DIALOG && System.getProperty("os.name").startsWith("Windows")) {
			// The Java literal puts \\?\ in front of the path.
			parentDirectory = "\\\\?\\" + parentDirectory;
			FIRST_FILE_OPEN_DIALOG = false;
		}
		return parentDirectory;
	}

	/**
	 * The presence of this marker tells other callers that a dialog is open. isFileDialogOpen
	 * replaces it with a path under the folder it is given.
	 */
	File openDialogFile = new File(tempdir + File.separator + "buds2_openDialog.info");

	/**
	 * Initializes the KPITFileDialog.
	 */
	public KPITFileDialog() {
	}

	/**
	 * Initializes the KPITFileDialog object instance.
	 * 
	 * @param parent The parent shell.
	 * @param style The style of the file dialog.
	 */
	public KPITFileDialog(Shell parent, int style) {
		// Only this constructor creates fileDialog. On an instance from the no-arg constructor,
		// such as eInstance, the setters and open throw NullPointerException.
		fileDialog = new FileDialog(parent, style);
	}

	/**
	 * Sets the text of the dialog.
	 * 
	 * @param text The text of the dialog.
	 */
	public void setText(String text) {
		fileDialog.setText(text);
	}

	/**
	 * Sets the filter extensions.
	 * 
	 * @param extensions Filter extensions.
	 */
	public void setFilterExtensions(String[] extensions) {
		fileDialog.setFilterExtensions(extensions);
	}

	/**
	 * Opens the file dialog. A marker file exists in the temp folder while the dialog is open.
	 * 
	 * @return The path.
	 */
	public String open() {
		try {
			// The marker is created before the blocking open so it exists for the whole time the
			// dialog is shown. A failure is only logged, and the dialog still opens.
			openDialogFile.createNewFile();
		} catch (IOException e) {
			LOGGER.log(Level.FINEST, "Error while creating file in java temp folder.", e);
		}
		String path = null;
		// This blocks until the dialog closes and returns null when it is cancelled.
		path = fileDialog.open();
		openDialogFile.delete();
		return path;
	}

	/**
	 * Checks if the file dialog is open or not.
	 * 
	 * @param athTemp The temp folder path.
	 * @return True if the marker file of an open file dialog exists else false.
	 */
	public boolean isFileDialogOpen(String athTemp) {
		// This also changes which marker later calls to open create and delete on this instance.
		openDialogFile = new File(athTemp + File.separator + "buds2_openDialog.info");
		return openDialogFile.exists();
	}

	/**
	 * Sets the file name.
	 * 
	 * @param fileName The file name.
	 */
	public void setFileName(String fileName) {
		fileDialog.setFileName(fileName);
	}

	/**
	 * Gets the file name.
	 * 
	 * @return The file name.
	 */
	public String getFileName() {
		return fileDialog.getFileName();
	}

	/**
	 * Sets the file path.
	 * 
	 * @param filterPath The file path.
	 */
	public void setFilterPath(String filterPath) {
		fileDialog.setFilterPath(filterPath);
	}

}
