package com.quaterio.diagfw.remotefilestore.client;

import com.quaterio.diagfw.application.DiagnosticApplication;
import com.quaterio.diagfw.application.handler.IFileStoreAfterScan;
import com.quaterio.diagfw.model.util.ProjectHandler;
import com.quaterio.diagfw.remotefilestore.client.messages.Messages;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Queues file names, copies each file into the archive, then attempts one upload pass unless the
 * application is offline or two upload failures have been recorded.
 */
public class RemoteFileStoreClient implements IFileStoreAfterScan {

	private static final Logger LOGGER = Logger.getLogger(RemoteFileStoreClient.class.getName());

	public static final String archiveName = "filestore.zip";

	//URL of the web service
	String serviceURL = "";
	String authToken = null;

	// files thet are stored in queue
	protected final List<String> filesToWrite = Collections.synchronizedList(new ArrayList<String>());

	// Uploader used to send files to the service
	final Uploader uploader = new Uploader();
	/**
	 * Static, so every instance shares it. Uploads are skipped while it is 2 or more, and in this
	 * class only a runUpload result assigns it.
	 */
	public static int failUploadCounter = 0;

	/**
	 * Handles case when archive does not exist.
	 * @param fnfe FileNotFoundException thrown
	 */
	protected void handleArchiveNotFound(FileNotFoundException fnfe) {
		String errorMessage = Messages.get().ErrorArchiveFileMissing + archiveName;
		errorMessage += "\n" + Messages.get().ApplicationShuttingDown;
		LOGGER.log(Level.FINE, errorMessage, fnfe);
		System.exit(1);
	}

	/**
	 * Sets the URL of web service that will be used and optional security
	 * header for it.
	 * @param URL web-service URL
	 * @param token authentication token
	 */
	public void setServiceURLandAuthToken(String URL, String token) {
		this.serviceURL = URL;
		this.authToken = token;
	}

	/**
	 * Run method of Client.
	 * @param fileName name of file to upload.
	 */
	public void run(String fileName) {
		filesToWrite.add(fileName);
		WriteFile();
	}

	public void WriteFile() {
		// The size is taken once, so names added during the loop wait for the next call. Each pass
		// takes the head of the list.
		int taskSize = filesToWrite.size();
		for (int i = 0; i < taskSize; i++)
		{
			String fileName;
			synchronized (filesToWrite) {
				if (filesToWrite.isEmpty())
					break;
				fileName = filesToWrite.remove(0);
			}
			byte[] content;
			try {
				content = Files.readAllBytes(Paths.get(fileName));
			} catch (IOException e) {
				String errorMessage = Messages.get().ErrorExpectedDataModelFileNotFound + fileName;
				LOGGER.log(Level.FINE, errorMessage, e);
				// The names still in the queue stay there for a later call. The upload below still
				// runs.
				break;
			}

			// Only the part after the last '/' becomes the entry name, e.g. "/data/a/b.xml" gives
			// "b.xml".
			String localFileName = fileName.substring(fileName.lastIndexOf('/') + 1);
			try {
				ZipUtil.addAsFileInZipArchive(archiveName, ProjectHandler.getCurrentkey(), localFileName, content);
			} catch (FileNotFoundException fnfe) {
				handleArchiveNotFound(fnfe);
			}
		}
		// Runs once per call, after archiving, even if nothing new was archived.
		if (!DiagnosticApplication.offlineMode && DiagnosticApplication.checkinternetConnectivity()&&failUploadCounter<2)
			 failUploadCounter=uploader.runUpload(serviceURL, authToken);
		
	}

}
