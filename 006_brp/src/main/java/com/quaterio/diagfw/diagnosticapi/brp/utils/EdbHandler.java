package com.quaterio.diagfw.diagnosticapi.brp.utils;

import com.quaterio.brp.edb.api.EdbApi;
import com.quaterio.brp.edb.api.EdbApiFactory;
import com.quaterio.brp.edb.api.utils.DumpException;
import com.quaterio.diagfw.diagnosticapi.messages.Messages;
import com.quaterio.diagfw.diagnosticapi.utils.DateVersion;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Loads EDB from dump. Shared through INSTANCE.
 */
public class EdbHandler {
	private static final Logger LOGGER = Logger.getLogger(EdbHandler.class
			.getName());
	/**
	 * Callers share this one instance and get the EdbApi through INSTANCE.init().
	 */
	public static final EdbHandler INSTANCE = new EdbHandler();
	private EdbApi edbApi;
	private boolean noEdbDumpFound = false;
	private static final File EDB_DUMP_PATH = new File("./");

	/**
	 * Creates and initializes the EdbApi from the EDB dump on first call.
	 * 
	 * @return the EdbApi, or null if no EDB dump could be loaded
	 */
	public EdbApi init() {
		// This serialises the first load, so concurrent callers do not initialise the API twice.
		synchronized (this) {
			if (edbApi == null) {
				LOGGER.log(Level.FINE, "START - ebdHandler ...");
				edbApi = EdbApiFactory.eINSTANCE.createEdbApi();
				String eclipseLocation = System
						.getProperty("osgi.instance.area");
				// Without this property, the created API stays uninitialised but non-null, so
				// later calls return it without loading a dump.
				if (eclipseLocation != null) {
					try {
						// for windows OS file URI is "file:/D:\EDB", while for
						// linux it should be "file:/usr/edb"
						if (System.getProperty("os.name").startsWith("Windows")) {
							// For example, "file:/D:/ws/" becomes "D:/ws/", while on other systems
							// "file:/home/ws/" becomes "/home/ws/".
							eclipseLocation = eclipseLocation.replace(
									"file:/", "");

						} else {
							eclipseLocation = eclipseLocation.replace(
									"file:/", "/");
						}
						// The dump is searched in the working directory, but only its file name is
						// used. It is loaded from the parent of the instance area.
						String edbDumpFileName = getEdbDumpFileName(
								EDB_DUMP_PATH, "edb-dump");
						edbApi.initialize(eclipseLocation + "../"
								+ edbDumpFileName);
						noEdbDumpFound = false;
					} catch (final DumpException exception) {
						LOGGER.log(Level.FINE, "context",
								exception.getMessage());
						// This is cleared so callers get null and the next init() call tries
						// again.
						edbApi = null;
						noEdbDumpFound = true;
					}
				}
				LOGGER.log(Level.FINE, "END - edbHandler.");
			}
		}
		return edbApi;
	}

	/**
	 * Get EDB dump file name from the file EDB_DUMP_PATH.
	 * 
	 * @param edbDumpPath
	 * @param fileName
	 * @return the name of the single EDB dump zip file
	 */
	private String getEdbDumpFileName(final File edbDumpPath,
			final String fileName) throws DumpException {
		File edbFile = null;
		Integer edbFileNumber = 0;
		final List<File> fileNameList = new ArrayList<File>();
		for (final File filePath : edbDumpPath.listFiles()) {
			// This matches names starting with "edb-dump" and paths ending in ".zip",
			// case-sensitively.
			if (filePath.getName().startsWith(fileName)
					&& filePath.getAbsolutePath().endsWith(".zip")) {
				fileNameList.add(filePath);
				edbFile = filePath;
				edbFileNumber++;
			}
		}
		// Older dumps are removed and the folder rescanned, and the recursion repeats while more
		// than one dump is found.
		if (edbFileNumber > 1) {
			DateVersion.removeOldFiles(fileNameList);
			return getEdbDumpFileName(edbDumpPath, fileName);
		} else if (edbFileNumber == 0) {
			throw new DumpException(Messages.get().missingEdbDumpFileInFolder,
					1001);
		}
		return edbFile.getName();
	}
}
