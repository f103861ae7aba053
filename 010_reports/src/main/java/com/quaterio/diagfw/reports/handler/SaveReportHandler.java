/*
 * Lets the user save a copy of the report PDF given at construction. It makes sure a Report folder
 * exists under the working directory, opens a save dialog pointed there with a suggested file
 * name, copies the report to the chosen path, and then opens the copy with the desktop's default
 * application. Every failure is logged rather than thrown, and execute always returns null.
 */
package com.quaterio.diagfw.reports.handler;

import com.quaterio.diagfw.model.util.ProjectHandler;
import com.quaterio.diagfw.reports.utils.KPITFileDialog;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

/**
 * Handler to support saving the report .pdf file.
 */
public class SaveReportHandler extends AbstractHandler {
	
	/** the report to save */
	private File reportFile;
	
	/** Logger variable */
	private static final Logger LOGGER = Logger.getLogger(SaveReportHandler.class.getName());
	
	/**
	 * Constructor
	 * 
	 * @param toSave - the reportView .pdf file to save
	 */
	public SaveReportHandler( final File toSave ) {
		reportFile = toSave;
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.commands.AbstractHandler#execute(org.eclipse.core.commands.ExecutionEvent)
	 */
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		try {
			final File reportDir = new File(new File(".").getCanonicalPath() + File.separator + "Report");
			// mkdir is only tried when the folder is missing; if it fails, the failure is logged
			// at FINER and the dialog still opens.
			if ((!reportDir.exists()) && (!reportDir.mkdir())) {
				LOGGER.log(Level.FINER, "Exception while trying to create Report Folder");
			}
		} catch (final IOException ioe) {
			LOGGER.log(Level.FINER, "Exception while trying to create Report Folder", ioe);
		}
		final KPITFileDialog dialog = new KPITFileDialog(Display.getDefault().getActiveShell(), SWT.SAVE);
		dialog.setText("Save");
		try {
			dialog.setFilterPath(new File(".").getCanonicalPath() + File.separator + "Report");
		} catch (final IOException ioe) {
			LOGGER.log(Level.FINER, "Exception while trying to get canonical path of working directory.", ioe);
		}
		// The suggested name is the VIN plus an underscore, then today's date as yyyyMMdd, then
		// .pdf; with no VIN it is just the date and the extension.
		String vinPrefix = "";
		final String vin = ProjectHandler.INSTANCE.getVin();
		if (vin != null) {
			vinPrefix = vin + "_";
		}
		final String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
		dialog.setFileName(vinPrefix + date + ".pdf");
		dialog.setFilterExtensions(new String[]{"*.pdf"});
		final String path = dialog.open();
		// A null path from the dialog skips both the copy and the open.
		if (path != null) {
			final Path source = Paths.get(reportFile.toURI());
			final Path target = Paths.get(path);
			// REPLACE_EXISTING lets a save overwrite an earlier report at the same path, and
			// COPY_ATTRIBUTES carries over the source file's attributes such as its last-modified
			// time.
			final CopyOption[] options = new CopyOption[] {
				StandardCopyOption.REPLACE_EXISTING,
				StandardCopyOption.COPY_ATTRIBUTES
			};
			try {
				Files.copy(source, target, options);
			} catch (final IOException ioe) {
				LOGGER.log(Level.WARNING, "File copy error", ioe);
				// Returning here keeps the code from trying to open a target that the copy may not
				// have written.
				return null;
			}
			// Open the saved report if desktop is supported
			if (Desktop.isDesktopSupported()) {
				try {
					File myFile = new File(path);
					Desktop.getDesktop().open(myFile);
				} catch (final IOException ioe) {
					LOGGER.log(Level.WARNING, "File open error", ioe);
				}
			}
		}
		return null;
	}

}
