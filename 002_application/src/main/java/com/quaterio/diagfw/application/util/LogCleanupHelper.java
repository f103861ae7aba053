package com.quaterio.diagfw.application.util;

import com.quaterio.diagfw.application.view.LogBookView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LogCleanupHelper {

	/**
	 * Uses the LogBookView logger name, so messages are filed under that view's logger.
	 */
	private static final Logger LOGGER = Logger.getLogger(LogBookView.class
			.getName());

	public static final String ID = "com.quaterio.diagfw.application.util.LogCleanupHelper";

	public LogCleanupHelper() {

	}

	/**
	 * @param file
	 * @return absolute time in milliseconds since the file was last modified
	 * @throws IOException
	 */
	public static long getTimeDiffrence(File file) throws IOException {
		BasicFileAttributes attr = Files.readAttributes(file.toPath(),
				BasicFileAttributes.class);
		FileTime time = attr.lastModifiedTime();
		Date fileDate = new Date(time.toMillis());
		Date currentDate = new Date();
		// The absolute value keeps the age positive even when the file's timestamp is in the
		// future.
		return Math.abs(currentDate.getTime() - fileDate.getTime());
	}

	/**
	 * Get free space from C: drive. TODO: Need to convert to dynamic
	 * path,hence Suppressed Warning
	 */
	@SuppressWarnings("PMD.AvoidFileStream")
	public static String getFreeUsableSpace() {
		String numberAsString = null;
		try {
			// Bytes divided by 1024^3, e.g. 2147483648 bytes gives "2.000 GB".
			double size = new File("C:\\").getUsableSpace()
					/ (double) (1024 * 1024 * 1024);
			// The result ends with a newline. It is null if the lookup failed.
			numberAsString = String.format("%.3f GB\n", size);
		} catch (Exception exception) {
			LOGGER.log(Level.FINE,
					"Error while getting Free disk space.", exception);
		}
		return numberAsString;
	}

	/**
	 * Get the time since which the system is up, as reported by
	 * "net statistics workstation" on Windows.
	 * 
	 * @return uptime start, or null if not available
	 */
	public static String getSystemUptime() {
		String uptime = null;
		BufferedReader bufferedReader = null;

		String os = System.getProperty("os.name").toLowerCase();
		try {
			if (os.contains("win")) {
				Process uptimeProc = Runtime.getRuntime().exec(
						"net statistics workstation");
				bufferedReader = new BufferedReader(new InputStreamReader(
						uptimeProc.getInputStream()));
				String line;
				while ((line = bufferedReader.readLine()) != null) {
					if (line.startsWith("Statistics since")) {
						// 17 is the length of "Statistics since " including the trailing space, so
						// only the date text is kept. This matches English command output only.
						// Returns null on other systems or when no line matches.
						uptime = line.substring(17);
						break;
					}
				}

			}
		} catch (Exception exception) {
			LOGGER.log(Level.FINE, "Error while getting system uptime.",
					exception);
		} finally {
			try {
				if (bufferedReader != null) {
					bufferedReader.close();
				}
			} catch (Exception exception) {
				LOGGER.log(Level.FINE,
						"Error while closing Resources for system uptime.",
						exception);
			}
		}
		return uptime;
	}
}
