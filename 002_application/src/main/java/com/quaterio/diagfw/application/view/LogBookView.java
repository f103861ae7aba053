/*
 * Builds a zip "logbook" of diagnostic files from a view that shows a single button. A click
 * resets the counters and prunes old logbooks in ./logs/Logbooks. It then lists several source
 * folders into fields and calls addFilesInZip, which filters, sorts newest-first and caps each
 * group, writes the entries and closes the zip. A dialog then reports the per-group counts. The
 * File[] fields and counters are shared between the click handler and addFilesInZip, so the folder
 * scans must run before addFilesInZip.
 */
package com.quaterio.diagfw.application.view;

import com.quaterio.diagfw.application.handler.LogsInfoMessageDialogImpl;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.util.LogCleanupHelper;
import com.quaterio.diagfw.application.view.graph.ImageUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class LogBookView extends AbstractViewPart {
	private static final Logger LOGGER = Logger.getLogger(LogBookView.class
			.getName());

	/**
	 * Used both as the minimum size and as the size hint, so the button keeps 140x80 pixels.
	 */
	private static final int BUTTON_HEIGHT = 80;
	private static final int BUTTON_WIDTH = 140;

	/**
	 * Filled by the click handler and read by addFilesInZip. Each array is reassigned only when
	 * its folder exists, so a missing folder leaves the listing from an earlier click in place.
	 */
	private File[] logfiles;
	private File[] budsFiles;
	private File[] otxLogs;
	private File[] canTraceFiles;
	/**
	 * Holds every file found recursively under user.home/jalsazo_license. The list is cleared at
	 * the start of each click before it is filled again.
	 */
	private List<File> jalsazo_licenseFiles = new ArrayList<File>();
	private List<File> settingsFiles = new ArrayList<File>();
	/**
	 * Scratch state for deleteOldestFile. It holds the best candidate seen so far in the current
	 * scan.
	 */
	private long oldFileCreationTime;
	private File oldFile;

	String logFileExtension = ".log";
	String zipFileExtension = ".zip";
	String budsFileExtension = ".buds2";
	String otxLogppath = "OTXLogs";
	String licenseFileStartsWith = "LicenseUpdate";
	String cantraceFileExtension = ".asc";
	/**
	 * Reset to zero on every click and incremented once per zip entry, then shown in the dialog.
	 * License and settings entries are not counted, while crash logs are added to logFilesCount.
	 */
	int logFilesCount = 0;
	int canTraceFilesCount = 0;
	int budsFilesCount = 0;
	int otxLogCount = 0;

	public static final String ID = "com.quaterio.diagfw.application.view.logbook";

	@Override
	protected Control createContent(Composite parent) {
		Composite parentComposite = new Composite(parent, SWT.NONE);
		// Two equal-width columns; the only child added is the group built by creatLogBookInfo.
		GridLayout parentCompositeLayout = new GridLayout(2, true);
		parentCompositeLayout.horizontalSpacing = 15;
		parentCompositeLayout.verticalSpacing = 8;
		parentComposite.setLayout(parentCompositeLayout);
		creatLogBookInfo(parentComposite);
		return parentComposite;
	}

	private void creatLogBookInfo(Composite parentComposite) {
		Group compositeInfo = new Group(parentComposite, SWT.NONE);
		compositeInfo.setText(Messages.get().logs);
		compositeInfo.setFont(Constants.FONT_12);
		// Two columns place the button and its label side by side.
		GridLayout gridLayout = new GridLayout(2, false);
		gridLayout.horizontalSpacing = 15;
		gridLayout.verticalSpacing = 8;
		compositeInfo.setLayout(gridLayout);
		GridDataFactory.fillDefaults().grab(true, false)
				.applyTo(compositeInfo);

		/* *************************** Create Log Book for BUDS Feature ****************************/

		/** Details for Generate Log Book Button */
		// Create the "Generate Log Book" Button
		final Button generateLogBookButton = new Button(compositeInfo,
				SWT.PUSH);
		GridDataFactory.fillDefaults().minSize(BUTTON_WIDTH, BUTTON_HEIGHT)
				.hint(BUTTON_WIDTH, BUTTON_HEIGHT)
				.applyTo(generateLogBookButton);
		generateLogBookButton.setImage(ImageUtil
				.getImageFromPath("/icons/48x48/logbook_48x48.png"));
		Label generateLogBookLabel = new Label(compositeInfo, SWT.NONE);
		generateLogBookLabel.setFont(Constants.FONT_12);
		// The trailing spaces widen the label's preferred width.
		generateLogBookLabel.setText(Messages.get().generateLog
				+ "                                     ");
		generateLogBookButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent se) {
				try {
					// The busy flag is cleared again on both the success path and the failure
					// path.
					TableView.imBusy(true);
					logFilesCount = 0;
					canTraceFilesCount = 0;
					budsFilesCount = 0;
					otxLogCount = 0;
					// "hh" is the 12-hour field (01–12) and the pattern has no AM/PM marker. The
					// file name therefore holds only the digits of the local time.
					String zipName = "BUDS_logbook_"
							+ new SimpleDateFormat("yyyyMMddhhmmss")
									.format(new Date()) + ".zip";
					File logbookDirectory = new File("./logs/Logbooks");
					// mkdir creates only the last folder, so ./logs must already exist. If
					// creation fails, listFiles returns null in getLogbookFiles, and the resulting
					// exception reaches the catch below.
					if (!logbookDirectory.exists() && !logbookDirectory
							.isDirectory()) {
						logbookDirectory.mkdir();
					}
					// Pruning runs before the new zip is created, so the new file is never counted
					// or deleted.
					deleteOldestFile(logbookDirectory);
					// The variable now points at the new zip, and its absolute path is handed to
					// the dialog.
					logbookDirectory = new File("./logs/Logbooks/" + zipName);
					final FileOutputStream fos = new FileOutputStream(
							logbookDirectory);
					final ZipOutputStream zout = new ZipOutputStream(fos);

					File logFilesDirectory = new File("./logs/");
					File otxLogFilesDirectory = new File("./logs/OTXLogs/");
					File budsFilesDirectory = new File("./Files/");
					File canTraceDirectory = new File("./logs/CANTraces");
					File settingsDirectory = new File("./configuration/.settings");
					if (logFilesDirectory.exists()
							&& logFilesDirectory.isDirectory()) {
						logfiles = logFilesDirectory.listFiles();
					}
					if (otxLogFilesDirectory.exists()
							&& otxLogFilesDirectory.isDirectory()) {
						otxLogs = otxLogFilesDirectory.listFiles();
					}
					if (canTraceDirectory.exists()
							&& canTraceDirectory.isDirectory()) {
						canTraceFiles = canTraceDirectory.listFiles();
					}
					if (budsFilesDirectory.exists()
							&& budsFilesDirectory.isDirectory()) {
						budsFiles = budsFilesDirectory.listFiles();
					}

					// These lists are fields that are reused across clicks. Without clearing, the
					// previous click's files would be added to the zip a second time.
					jalsazo_licenseFiles.clear();
					settingsFiles.clear();
					
					// A failure while collecting license files is logged at FINE and does not stop
					// the logbook.
					try {
						File jalsazo_licenseDirectory = new File(
								System.getProperty("user.home")
										+ "/jalsazo_license");
						if (jalsazo_licenseDirectory.exists()
								&& jalsazo_licenseDirectory.isDirectory()) {
							listFilesFromDirecAndSubDirec(
									jalsazo_licenseDirectory.getAbsolutePath(),
									jalsazo_licenseFiles);
						}
					} catch (Exception exception) {
						LOGGER.log(Level.FINE,
								"Error while accessing license files for logbook.",
								exception.getMessage());
					}
					
					// Any failure while listing settings files is ignored, and the logbook goes on
					// without them.
					try {
						if (settingsDirectory.exists() && settingsDirectory.isDirectory()) {
							listFilesFromDirecAndSubDirec(
									settingsDirectory.getAbsolutePath(),
									settingsFiles);
						}
					} catch (Exception exception) {

					}
					
					// Writes every entry and closes the streams. The counters hold their final
					// values only after this returns.
					addFilesInZip(zout, fos);

					final String title = zipName + " "
							+ Messages.get().logBookCreation;
					/** Detailed view of logs */
					final String commonMessage = (logFilesCount + " "
							+ (Messages.get().logFiles));
					final String traceMessage = (canTraceFilesCount + " "
							+ (Messages.get().canTracesFiles));
					final String budsMessage = (budsFilesCount + " " + (Messages
							.get().budsFiles));
					final String otxLogMessage = (otxLogCount + " " + (Messages
							.get().otxLogFiles));
					// Cleared before the result dialog opens.
					TableView.imBusy(false);

					final LogsInfoMessageDialogImpl dialog = new LogsInfoMessageDialogImpl(
							null, Messages.get().logBookSuccessMessage, null,
							title, MessageDialog.INFORMATION, new String[] {
									Messages.get().viewLogbookButton,
									Messages.get().close }, 0, commonMessage,
							traceMessage, budsMessage, otxLogMessage, title,
							logbookDirectory.getAbsolutePath());
					dialog.open();
				} catch (Exception exception) {
					// Reached by any exception from pruning, opening the output stream or
					// addFilesInZip. An IOException from a single entry therefore ends the whole
					// logbook with this error dialog.
					TableView.imBusy(false);
					LOGGER.log(Level.SEVERE,
							"Error while creating logbook file.",
							exception.getMessage());
					MessageDialog.openError(null, "Error",
							"Error occurred while generating logbook");
				}
			}
		});

	}

	/**
	 * Each entry is named by file.getName() alone, so folder structure is flattened. Two files
	 * with the same name from different folders give a duplicate entry name, which ZipOutputStream
	 * rejects with a ZipException.
	 */
	private void createEntryForZipFile(ZipOutputStream zout, File file)
			throws IOException {
		final byte[] buffer = new byte[1024];

		FileInputStream fin = new FileInputStream(file);

		zout.putNextEntry(new ZipEntry(file.getName()));

		int length;
		// read returns -1 at end of file, which ends the copy; data is copied in blocks of up to 1
		// KB.
		while ((length = fin.read(buffer)) > 0) {
			zout.write(buffer, 0, length);
		}
		zout.closeEntry();
		fin.close();
	}

	/**
	 * Runs before the new zip is written, so unless a deletion fails at most 9 matching logbooks
	 * remain and the folder holds at most 10 after this click. Each pass removes the file with the
	 * largest LogCleanupHelper.getTimeDiffrence value and rescans, until fewer than 10 remain or a
	 * deletion fails.
	 */
	private void deleteOldestFile(File logbookDirectory) throws IOException {
		boolean deleteFileFlag = true;
		int count = 0;
		while (deleteFileFlag) {
			List<File> logbookFiles = getLogbookFiles(logbookDirectory);
			count = logbookFiles.size();
			// With fewer than 10 matching logbooks nothing is deleted, and the check below ends
			// the loop.
			if (count >= 10) {
				for (int i = 0; i < logbookFiles.size(); i++) {
					// The first file seeds the candidate, and later files replace it only when
					// their value is strictly larger.
					if (i == 0) {
						oldFileCreationTime = LogCleanupHelper
								.getTimeDiffrence(logbookFiles.get(i));
						oldFile = logbookFiles.get(i);
					} else if (oldFileCreationTime < LogCleanupHelper
							.getTimeDiffrence(logbookFiles.get(i))) {
						oldFileCreationTime = LogCleanupHelper
								.getTimeDiffrence(logbookFiles.get(i));
						oldFile = logbookFiles.get(i);
					}
				}
				// Stopping on a failed delete matters because the next scan would pick the same
				// file again and loop forever.
				if (oldFile == null || !oldFile.delete()) {
					deleteFileFlag = false;
				}
			}
			// Rescans after each deletion. For example, 12 matching logbooks lead to three passes
			// that leave 9.
			if (getLogbookFiles(logbookDirectory).size() < 10)
				deleteFileFlag = false;
		}
	}

	/**
	 * Only names that start with "BUDS_logbook_" and end with ".zip" are returned, so other files
	 * in the folder never count toward the limit of 10. The folder is listed again on each access,
	 * and a folder that can't be listed yields null, which makes the loop throw.
	 */
	private List<File> getLogbookFiles(File logbookDirectory) {
		List<File> logbookFiles = new ArrayList<File>();
		for (int i = 0; i < logbookDirectory.listFiles().length; i++) {
			if (logbookDirectory
					.listFiles()[i].getName()
					.startsWith("BUDS_logbook_")
					&& logbookDirectory.listFiles()[i].getName().endsWith(
							zipFileExtension)) {
				logbookFiles.add(logbookDirectory.listFiles()[i]);
			}
		}
		return logbookFiles;
	}

	/**
	 * Helper Class to sort the files by latest modified files.
	 */
	class Pair implements Comparable {
		/**
		 * Captured once at construction, so sorting uses a snapshot of the modification time.
		 */
		public long time;
		public File file;

		public Pair(File f) {
			file = f;
			time = f.lastModified();
		}

		/**
		 * Ordering is reversed so Arrays.sort puts the newest first. For times 100 and 200, the
		 * Pair with 100 returns 1 against the Pair with 200 and so sorts after it; taking the
		 * first 10 then keeps the 10 most recent.
		 */
		public int compareTo(Object o) {
			long u = ((Pair) o).time;
			return time < u ? 1 : time == u ? 0 : -1;
		}
	}

	private void addFilesInZip(ZipOutputStream zout, FileOutputStream fos)
			throws IOException {
		/** Log system details */
		String bootUpTime = LogCleanupHelper.getSystemUptime();
		// These system details only go to the logger and are never written into the zip.
		if (bootUpTime != null) {
			LOGGER.log(Level.FINE, "System Boot Time: " + bootUpTime);
		} else {
			LOGGER.log(Level.FINE, "Error while getting System uptime");
		}

		String freeSpace = LogCleanupHelper.getFreeUsableSpace();
		if (freeSpace != null) {
			LOGGER.log(Level.FINE, "Free disk space: " + freeSpace);
		} else {
			LOGGER.log(Level.FINE, "Error while getting Free disk space");
		}

		/** set maximum last 10 log files and last 10 zip files */
		try {
			/**
			 * Order of File Selection logfiles, zip files, cantraceFiles, otx,
			 * License files, settings files, BUDS files, Artifacts, Env File,
			 * BUDS2Ini file, BUDS2Installer, crash Logs
			 */
			ArrayList<File> budsLogFiles = new ArrayList<File>();
			ArrayList<File> zipLogFiles = new ArrayList<File>();
			// Directories such as OTXLogs and Logbooks are excluded, so only top-level files of
			// ./logs are used. A file passes if its name contains ".log" but neither ".lck" nor
			// equals BUDS2Installer.log, or if it ends with ".zip". The installer log is left out
			// here because getBUDS2InstallerFile adds it later, and adding it twice would
			// duplicate the entry name.
			if (logfiles != null && logfiles.length > 0) {
				for (int i = 0; i < logfiles.length; i++) {
					if ((!logfiles[i].isDirectory())
							&& ((logfiles[i].getName().contains(
									logFileExtension)
									&& !logfiles[i].getName().contains(".lck") && !logfiles[i]
									.getName().equals("BUDS2Installer.log")) || logfiles[i]
									.getName().endsWith(zipFileExtension))) {
						if (logfiles[i].getName().endsWith(zipFileExtension)) {
							zipLogFiles.add(logfiles[i]);
						} else if (logfiles[i].getName().startsWith(licenseFileStartsWith)) {
							createEntryForZipFile(zout, logfiles[i]);
							logFilesCount++;
						} else {
							budsLogFiles.add(logfiles[i]);
						}
					}
				}
			}
			// Each group is sorted newest-first and capped at 10. For example, 15 plain logs and 3
			// zips add 13 entries and raise logFilesCount by 13.
			Pair bmap[] = new Pair[budsLogFiles.size()];
			Pair zmap[] = new Pair[zipLogFiles.size()];
			for (int i = 0; i < budsLogFiles.size(); i++) {
				bmap[i] = new Pair(budsLogFiles.get(i));
			}
			for (int i = 0; i < zipLogFiles.size(); i++) {
				zmap[i] = new Pair(zipLogFiles.get(i));
			}
			Arrays.sort(bmap);
			Arrays.sort(zmap);
			budsLogFiles.clear();
			zipLogFiles.clear();
			for (int i = 0; i < bmap.length; i++) {
				if (i >= 10) {
					break;
				}
				createEntryForZipFile(zout, bmap[i].file);
				logFilesCount++;
			}
			for (int i = 0; i < zmap.length; i++) {
				if (i >= 10) {
					break;
				}
				createEntryForZipFile(zout, zmap[i].file);
				logFilesCount++;
			}
		} catch (NullPointerException ex) {
			LOGGER.log(Level.FINE, "Error while generating logbook file.", ex);
		}

		/** set maximum last 10 can trace files */
		try {
			ArrayList<File> canTraceFilesOrderByDate = new ArrayList<File>();
			// Keeps ".asc" and ".zip" files from the CAN trace folder and writes the 10 newest.
			if (canTraceFiles != null) {
				for (int i = 0; i < canTraceFiles.length; i++) {
					if ((!canTraceFiles[i].isDirectory())
							&& (canTraceFiles[i].getName().endsWith(
									cantraceFileExtension) || canTraceFiles[i]
									.getName().endsWith(zipFileExtension))) {
						canTraceFilesOrderByDate.add(canTraceFiles[i]);
					}
				}
				Pair map[] = new Pair[canTraceFilesOrderByDate.size()];
				for (int i = 0; i < canTraceFilesOrderByDate.size(); i++) {
					map[i] = new Pair(canTraceFilesOrderByDate.get(i));
				}
				Arrays.sort(map);
				canTraceFilesOrderByDate.clear();
				for (int i = 0; i < map.length; i++) {
					if (i >= 10) {
						break;
					}
					createEntryForZipFile(zout, map[i].file);
					canTraceFilesCount++;
				}

			}
		} catch (NullPointerException ex) {
			LOGGER.log(Level.FINE, "Error while generating logbook file.", ex);
		}

		/** set maximum last 1 week OTX logFiles */
		try {
			ArrayList<File> OtxLogsOrderByDate = new ArrayList<File>();
			long timediff = 0;
			if (otxLogs != null) {
				for (int i = 0; i < otxLogs.length; i++) {
					if (otxLogs[i].getAbsolutePath().contains(otxLogppath)) {
						timediff = LogCleanupHelper
								.getTimeDiffrence(otxLogs[i]);
						// The int product 1000*60*60*24*7 is 604,800,000, which is seven days in
						// milliseconds and stays below Integer.MAX_VALUE. Every qualifying file is
						// added with no cap; the sort only fixes the order of the entries.
						if (timediff <= 1000 * 60 * 60 * 24 * 7) {
							if (!otxLogs[i].isDirectory()) {
								OtxLogsOrderByDate.add(otxLogs[i]);
							}
						}
					}
				}
				Pair map[] = new Pair[OtxLogsOrderByDate.size()];
				for (int i = 0; i < OtxLogsOrderByDate.size(); i++) {
					map[i] = new Pair(OtxLogsOrderByDate.get(i));
				}
				Arrays.sort(map);
				OtxLogsOrderByDate.clear();
				for (int i = 0; i < map.length; i++) {
					createEntryForZipFile(zout, map[i].file);
					otxLogCount++;
				}

			}
		} catch (NullPointerException ex) {
			LOGGER.log(Level.FINE, "Error while generating logbook file.", ex);
		}
		
		/* License and setting files added in logBook */
		try {
			// Because the loop sits inside the try, the first failing license file skips every
			// license file after it.
			for (File file : jalsazo_licenseFiles) {
				createEntryForZipFile(zout, file);
			}
		} catch (Exception exception) {
			LOGGER.log(
					Level.FINE,
					"Error while adding license files into logbook file.",
					exception.getMessage());
		}
		try {
			// Settings files are added without a count, and any failure is silently ignored.
			for (File file : settingsFiles) {
				createEntryForZipFile(zout, file);
			}
		} catch (Exception exception) {
			
		}

		/** Add last 10 BUDS files to logbook file (.zip) */
		try {
			// Takes ".buds2" files from ./Files and writes the 10 newest.
			if (budsFiles != null) {
				ArrayList<File> budsFilesFilesOrderByDate = new ArrayList<File>();
				for (int i = 0; i < budsFiles.length; i++) {
					if (budsFiles[i].getName().endsWith(budsFileExtension)) {
						if (!budsFiles[i].isDirectory()) {
							budsFilesFilesOrderByDate.add(budsFiles[i]);
						}
					}
				}
				Pair map[] = new Pair[budsFilesFilesOrderByDate.size()];
				for (int i = 0; i < budsFilesFilesOrderByDate.size(); i++) {
					map[i] = new Pair(budsFilesFilesOrderByDate.get(i));
				}
				Arrays.sort(map);
				budsFilesFilesOrderByDate.clear();
				for (int i = 0; i < map.length; i++) {
					if (i >= 10) {
						break;
					}
					createEntryForZipFile(zout, map[i].file);
					budsFilesCount++;
				}

			}
		} catch (NullPointerException ex) {
			LOGGER.log(Level.FINE, "Error while generating logbook file.", ex);
		}

		// The generator returns its File even after a failure, so the name and isFile checks skip
		// a report that was never created. The report is deleted once zipped so that it does not
		// stay under Constants.path.
		File artifacts = generateBUDS2ArtifactsReport();
		if ((artifacts != null)
				&& (artifacts.getName().equals("BUDS2Artifacts.txt") && artifacts
						.isFile())) {
			createEntryForZipFile(zout, artifacts);
			artifacts.delete();
		}

		File fileEnviromnmentVariable = generateEnvironmentVariableFile();
		if ((fileEnviromnmentVariable != null)
				&& (fileEnviromnmentVariable.getName().equals(
						"EnvironmentVariable.txt") && fileEnviromnmentVariable
						.isFile())) {
			createEntryForZipFile(zout, fileEnviromnmentVariable);
			fileEnviromnmentVariable.delete();
		}
		// getting BUDS2 ini file
		File budsIniFile = getBUDS2IniFile();
		if ((budsIniFile != null)
				&& (budsIniFile.getName().equals("BUDS2.ini") && budsIniFile
						.isFile())) {
			// BUDS2.ini is an existing file, so it is zipped but never deleted.
			createEntryForZipFile(zout, budsIniFile);
		} else {
			LOGGER.log(Level.FINE, "File is not availabe for BUDS2.ini");
		}
		
		File budsInstallerFile = getBUDS2InstallerFile();
		if (budsInstallerFile != null
				&& budsInstallerFile.getName().equals("BUDS2Installer.log")) {
			createEntryForZipFile(zout, budsInstallerFile);
		} else {
			LOGGER.log(Level.FINE,
					"File is not availabe for BUDS2Installer.log");
		}

		// adding crash logs into log book
		addCrashLogFiles(zout);

		// The zip holds a valid central directory only after zout is closed.
		zout.close();
		fos.close();
	}
	
	/**
	 * Collects all files from the given directory and its sub-directories.
	 */
	public void listFilesFromDirecAndSubDirec(String directoryName, List<File> files) {
	    File directory = new File(directoryName);
	    File[] fList = directory.listFiles();								// Get all files from a directory.
		if (fList != null) {
			for (File file : fList) {
				if (file.isFile()) {
					files.add(file);
				} else if (file.isDirectory()) {
					listFilesFromDirecAndSubDirec(file.getAbsolutePath(), files);
				}
			}
		}
	    
	}

	private File getNewestFile(File[] files) throws IOException {
		long newFileCreationTime = 0;
		File newFile = null;
		for (int i = 0; i < files.length; i++) {
			if (files[i].getName().endsWith(budsFileExtension)) {
				if (newFileCreationTime == 0) {
					newFileCreationTime = LogCleanupHelper
							.getTimeDiffrence(files[i]);
					newFile = files[i];
				} else if (newFileCreationTime > LogCleanupHelper
						.getTimeDiffrence(files[i])) {
					newFileCreationTime = LogCleanupHelper
							.getTimeDiffrence(files[i]);
					newFile = files[i];
				}
			}
		}
		return newFile;
	}

	private File generateBUDS2ArtifactsReport() {
		File file = null;
		FileWriter fw = null;
		try {
			// Paths are built by plain concatenation, so Constants.path must end with a separator
			// for the report to land inside that folder.
			file = new File(Constants.path + "BUDS2Artifacts.txt");
			fw = new FileWriter(file);
			// Writes one section for each named subfolder of Constants.path, then a final "BUDS2"
			// section for the root's own files.
			for (String budsFolderName : Constants.buds2FolderLists) {
				File folder = new File(Constants.path + budsFolderName + "/");
				if (folder.exists() && folder.isDirectory()) {
					writeFileDetailsToArtifactsFile(fw, budsFolderName, folder,
							false);
				}
			}
			File folder = new File(Constants.path);
			if (folder.exists() && folder.isDirectory()) {
				writeFileDetailsToArtifactsFile(fw, "BUDS2", folder, true);
			}
		} catch (Exception exception) {
			LOGGER.log(Level.FINE, "Error while creating BUDS2Artifacts.txt file.", exception);
			// Returns the File even on failure, and the caller checks isFile before zipping it.
			return file;
		} finally {
			try {
				if (fw != null) {
					fw.close();
				}
			} catch (IOException ioexception) {
				LOGGER.log(Level.FINE, "Error while closing BUDS2Artifacts.txt Resource.", ioexception);
			}
		}
		return file;
	}

	private void writeFileDetailsToArtifactsFile(FileWriter fw,
			String folderName, File folder, boolean isOnlyFiles)
			throws IOException {
		// Each section is a header line with the folder name, followed by one line per entry:
		// absolute path | modified time | size in KB. The size uses integer division, so 1536
		// bytes prints "1KB" and anything under 1024 bytes prints "0KB".
		File[] listOfFiles = folder.listFiles();
		fw.write("\n*********************************"
				+ folderName
				+ "**********************************\n");
		// An empty folder gets only its header line.
		if (!(listOfFiles.length > 0)) {
			return;
		} else {
			for (int i = 0; i < listOfFiles.length; i++) {
				if (!shouldAddToArtifactory(isOnlyFiles, listOfFiles[i])) {
					continue;
				}
				Date date = new Date(listOfFiles[i].lastModified());
				Format format = new SimpleDateFormat("yyyy MM dd HH:mm:ss");
				fw.write(listOfFiles[i].getAbsolutePath() + "  |  "
						+ format.format(date) + "  |  "
						+ listOfFiles[i].length() / 1024 + "KB" + "\n");
			}
		}
	}

	private boolean shouldAddToArtifactory(boolean isOnlyFiles, File file) {
		// The report file itself sits in Constants.path while it is being written, so it is kept
		// out of its own listing.
		if ("BUDS2Artifacts.txt".equals(file.getName())) {
			return false;
		}
		// Used for the root pass, so directories directly under Constants.path are not listed
		// there.
		if (isOnlyFiles) {
			if (file.isFile()) {
				return true;
			}
			return false;
		}
		return true;
	}

	private File generateEnvironmentVariableFile() {
		File file = null;
		BufferedWriter bw = null;
		FileWriter fw = null;
		Map<String, String> environementVariables = System.getenv();
		try {
			file = new File(Constants.path + "EnvironmentVariable.txt");
			// Opened with append set to false, so each logbook overwrites the previous dump. Each
			// variable is written as NAME=value on its own line, and the variable named "=::" is
			// skipped.
			fw = new FileWriter(file.getAbsoluteFile(), false);
			bw = new BufferedWriter(fw);
			for (String envVarName : environementVariables.keySet()) {
				if (!envVarName.equals("=::")) {
					bw.write(envVarName + "=" + environementVariables.get(envVarName) + "\n");
				}
			}
		} catch (Exception exception) {
			LOGGER.log(Level.FINE, "Error while creating EnvironmentVariable.txt file.", exception);
			return file;
		} finally {
			try {
				if (bw != null) {
					bw.close();
				}
				if (fw != null) {
					fw.close();
				}
			} catch (IOException exception) {
				LOGGER.log(Level.FINE, "Error while closing EnvironmentVariable.txt file Resource.", exception);
			}
		}
		return file;
	}

	private File getBUDS2IniFile() {
		File folder = new File(Constants.path);
		// Only the top level of Constants.path is searched, for an exact name match. This call
		// sits outside any try in addFilesInZip, so a null listing throws into the click handler's
		// catch.
		for (final File fileEntry : folder.listFiles()) {
			if (fileEntry.isFile()) {
				if (fileEntry.getName().equals("BUDS2.ini")) {
					return fileEntry;
				}
			}
		}
		return null;
	}

	private void addCrashLogFiles(ZipOutputStream zout) throws IOException {
		/** set maximum last 10 crash logs */
		File folder = null;
		try {
			folder = new File(Constants.path);
			File[] listOfFiles = folder.listFiles();
			ArrayList<File> crashLogsOrderByDate = new ArrayList<File>();
			// Takes top-level ".log" files in Constants.path and writes the 10 newest, counting
			// them in logFilesCount. A null listing throws NullPointerException, which is caught
			// and logged below.
			for (final File fileEntry : listOfFiles) {
				if (fileEntry.isFile()) {
					if ((fileEntry.getName().endsWith(logFileExtension))) {
						crashLogsOrderByDate.add(fileEntry);
					}
				}
			}
			Pair map[] = new Pair[crashLogsOrderByDate.size()];
			for (int i = 0; i < crashLogsOrderByDate.size(); i++) {
				map[i] = new Pair(crashLogsOrderByDate.get(i));
			}
			Arrays.sort(map);
			crashLogsOrderByDate.clear();
			for (int i = 0; i < map.length; i++) {
				if (i >= 10) {
					break;
				}
				createEntryForZipFile(zout, map[i].file);
				logFilesCount++;
			}
		} catch (NullPointerException ex) {
			LOGGER.log(Level.FINE, "Error while adding CrashLogFiles in logbook file.", ex);
		}
	}

	private File getBUDS2InstallerFile() {
		// Looks in the same ./logs folder whose listing in addFilesInZip leaves this file out.
		File folder = new File("./logs/");
		for (File fileEntry : folder.listFiles()) {
			if (fileEntry.isFile()) {
				if (fileEntry.getName().equals("BUDS2Installer.log")) {
					return fileEntry;
				}
			}
		}
		return null;
	}
}
