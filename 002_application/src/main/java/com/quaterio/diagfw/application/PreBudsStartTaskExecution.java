/*
 * Finds a named batch file in the first listed folder that contains it and runs it through cmd
 * with that folder as the working directory, blocking until it ends. A missing file is logged at
 * INFO, and I/O or interrupt failures are logged rather than thrown.
 */
package com.quaterio.diagfw.application;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PreBudsStartTaskExecution {

	/** Logger instance. */
	private static final Logger LOGGER = Logger.getLogger(ApplicationUpdater.class.getName());

	/**
	 * Searched in this order, and the first folder holding the file wins; the paths are relative
	 * to the working directory.
	 */
	public static final String batchFileFolders[] = { ".\\ODXDataBin", ".\\lib" };

	public static void ExecuteBatchFile(String batfileName) {
		try {
			// Finds the folder that contains the batch file
			File batchFile = null;
			Boolean fileFound = false;
			String batchFileFolder = new String();
			for (String folder : batchFileFolders) {

				batchFile = new File(folder, batfileName);

				if (batchFile.exists()) {

					// If the path exist store folder name
					batchFileFolder = folder;
					fileFound = true;
					break;
				}

			}

			if (fileFound) {
				LOGGER.log(Level.SEVERE, "batchFilepath** " + batchFile.getPath());
				// Generates command to execute
				String cmdCommand = "cmd /c start /min /wait " + batfileName;
				File folderOpen = new File(batchFileFolder);
				Process p = Runtime.getRuntime().exec(cmdCommand, null, folderOpen);
				p.waitFor();
			} else {
				LOGGER.log(Level.INFO, "MPI flash utility not found");
			}
		} catch (IOException ex) {
			LOGGER.log(Level.SEVERE, "Exception while executing MPI flash", ex);
		} catch (InterruptedException ex) {
			LOGGER.log(Level.SEVERE, "Exception while executing MPI flash", ex);
		}
	}
}
