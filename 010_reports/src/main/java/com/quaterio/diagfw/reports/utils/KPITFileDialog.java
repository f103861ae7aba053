/*
 * Wraps an SWT file dialog and, while the dialog is open, keeps an empty marker file in a
 * directory so that another process can check for it. open creates the marker, blocks on the
 * dialog, then deletes the marker. isFileDialogOpen points the shared infoFile field at the given
 * directory and reports whether a marker exists there. The dialog-forwarding methods need the
 * shell constructor, because the no-argument constructor leaves fileDialog null.
 */
package com.quaterio.diagfw.reports.utils;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

public class KPITFileDialog {
	public static final KPITFileDialog eInstance = new KPITFileDialog();
	FileDialog fileDialog;
	private static final Logger LOG = Logger
			.getLogger(KPITFileDialog.class.getName());
	boolean dialogOpen;
	private static final String TEMP_DIR = System.getProperty("java.io.tmpdir");
	File infoFile = new File(TEMP_DIR + File.separator
			+ "buds2_openDialog.info");

	public KPITFileDialog() {
	}

	/**
	 * Creates a KPITFileDialog with the specified shell and style.
	 * 
	 * @param shell
	 * @param i
	 */
	public KPITFileDialog(Shell shell, int i) {
		fileDialog = new FileDialog(shell, i);
	}

	public void setText(String s) {
		fileDialog.setText(s);
	}

	public void setFilterExtensions(String[] s) {
		fileDialog.setFilterExtensions(s);
	}

	public String open() {
		try {
			// If the marker cannot be created, the failure is only logged at FINEST and the dialog
			// still opens without a marker.
			infoFile.createNewFile();
		} catch (IOException e) {
			LOG.log(Level.FINEST,
					"Error while creating file in java temp folder.", e);
		}
		String returnString = fileDialog.open();
		// Runs once the dialog closes, whether a file was chosen or open returned null on cancel,
		// so the marker lasts only while the dialog is shown.
		infoFile.delete();
		return returnString;
	}

	/** Check if the FileDialog is in open status. */
	public boolean isFileDialogOpen(String anotherInstanceImageTempPath) {
		// This reassigns the shared field, so later open calls on this instance create and delete
		// the marker in this directory instead of the temp directory.
		infoFile = new File(anotherInstanceImageTempPath + File.separator
				+ "buds2_openDialog.info");
		return infoFile.exists();
	}

	public void setFileName(String fileName) {
		fileDialog.setFileName(fileName);

	}

	public String getFileName() {
		return fileDialog.getFileName();
	}

	public void setFilterPath(String string) {
		fileDialog.setFilterPath(string);
	}

}
