/*
 * Deletes the given files one at a time, reports one unit of work per file to the progress
 * monitor, and stops once the monitor reports cancellation.
 */
package com.quaterio.diagfw.application.view.utils;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;

public class FileCleanupTask implements Runnable {

	private static final Logger LOGGER = Logger.getLogger(FileCleanupTask.class.getName());
	private String[] buds2files;
	private IProgressMonitor monitor;

	FileCleanupTask(String[] buds2files, IProgressMonitor monitor) {
		this.buds2files = buds2files;
		this.monitor = monitor;
	}

	@Override
	public void run() {
		// A failed delete is only logged at FINEST. A cancel throws OperationCanceledException out
		// of run after the current file has been deleted, so the remaining files stay on disk.
		for (String pathforFileToDelete : buds2files) {
			File fileForDelete = new File(pathforFileToDelete);

			boolean deleted = fileForDelete.delete();
			LOGGER.log(Level.FINEST, "Removing file " + fileForDelete.getAbsolutePath() + " deleted: " + deleted);

			try {
				checkIfCancel();
				monitor.worked(1);
				// An interrupt during the 3 ms pause is logged and the loop continues.
				Thread.sleep(3);
			} catch (InterruptedException e) {
				LOGGER.log(Level.FINEST, e.getLocalizedMessage());
			}
		}
	}

	void checkIfCancel() {
		if (monitor.isCanceled())
			throw new OperationCanceledException();
	}

}
