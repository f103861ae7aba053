/*
 * Builds a reg query command line from a root, a key path and an optional value name, collects the
 * command's output lines, and filters them either for sub key paths or for a value line. Only the
 * HKEY_LOCAL_MACHINE root is supported. The wow64 argument picks between the 32-bit and 64-bit
 * registry views.
 */
package com.quaterio.diagfw.application.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the Windows registry through the {@code reg query} command. Where there is no such command,
 * the calls throw an {@link IOException}.
 */
public class WinRegistry {

	public static final int HKEY_LOCAL_MACHINE = 0x80000002;
	public static final int KEY_WOW64_32KEY = 0x0200;

	private WinRegistry() {
	}

	/**
	 * @return the names of the sub keys of the key
	 */
	public static List<String> readStringSubKeys(int hkey, String key, int wow64) throws IOException {
		// The sub key names are the listed lines that extend the queried path by one segment. For
		// example, key "SOFTWARE\\A\\" becomes "HKEY_LOCAL_MACHINE\\SOFTWARE\\A", and the line
		// "HKEY_LOCAL_MACHINE\\SOFTWARE\\A\\B" yields "B".
		String path = root(hkey) + "\\" + trim(key); //$NON-NLS-1$
		List<String> subKeys = new ArrayList<String>();
		for (String line : query(wow64, path)) {
			if (line.startsWith(path + "\\")) { //$NON-NLS-1$
				subKeys.add(line.substring(path.length() + 1));
			}
		}
		return subKeys;
	}

	/**
	 * @return the value's data, or null where the key has no such value
	 */
	public static String readString(int hkey, String key, String valueName, int wow64) throws IOException {
		for (String line : query(wow64, root(hkey) + "\\" + trim(key), "/v", valueName)) { //$NON-NLS-1$ //$NON-NLS-2$
			// The line is split at runs of two or more spaces, or at a tab, into at most three
			// parts, so data containing single spaces stays whole. For example, "    Name
			// REG_SZ    two words" gives Name, REG_SZ and "two words". The value name is compared
			// ignoring case.
			String[] parts = line.trim().split("\\s{2,}|\\t", 3); //$NON-NLS-1$
			if (parts.length == 3 && parts[0].equalsIgnoreCase(valueName) && parts[1].startsWith("REG_")) { //$NON-NLS-1$
				return parts[2];
			}
		}
		return null;
	}

	/**
	 * Any root other than HKEY_LOCAL_MACHINE is rejected before a command is run.
	 */
	private static String root(int hkey) {
		if (hkey == HKEY_LOCAL_MACHINE) {
			return "HKEY_LOCAL_MACHINE"; //$NON-NLS-1$
		}
		throw new IllegalArgumentException("hkey=" + hkey); //$NON-NLS-1$
	}

	private static String trim(String key) {
		// Drops one trailing backslash so that joining with "\\" does not produce a doubled
		// separator, which would keep the sub key prefix test from matching.
		return key.endsWith("\\") ? key.substring(0, key.length() - 1) : key; //$NON-NLS-1$
	}

	private static List<String> query(int wow64, String... args) throws IOException {
		List<String> command = new ArrayList<String>();
		command.add("reg"); //$NON-NLS-1$
		command.add("query"); //$NON-NLS-1$
		for (String arg : args) {
			command.add(arg);
		}
		// Every wow64 value other than KEY_WOW64_32KEY, 0 included, selects the 64-bit view.
		command.add(wow64 == KEY_WOW64_32KEY ? "/reg:32" : "/reg:64"); //$NON-NLS-1$ //$NON-NLS-2$
		// Error output is merged into the lines, and the exit status is not read. A query that
		// fails returns its message as ordinary lines for the callers' filters to sift.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		List<String> lines = new ArrayList<String>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
			String line;
			while ((line = reader.readLine()) != null) {
				lines.add(line);
			}
		}
		return lines;
	}
}
