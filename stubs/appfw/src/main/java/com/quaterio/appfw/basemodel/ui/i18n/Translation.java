// Stand-in for the application framework's (com.quaterio.appfw) navigation translations, written from its callers.
package com.quaterio.appfw.basemodel.ui.i18n;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Texts of navigation ids and names: {@code ./workspace/BRP_<language>.properties} first, then
 * {@code ./workspace/BRP.properties}. A file is read again when it changes.
 */
public class Translation {

	public static final Translation INSTANCE = new Translation();

	private static final Logger LOGGER = Logger.getLogger(Translation.class.getName());

	private final Map<File, Properties> properties = new HashMap<>();

	private final Map<File, Long> readAt = new HashMap<>();

	/** The text for the key, or null when no file has it. */
	public synchronized String getString(String key) {
		if (key == null) {
			return null;
		}
		File[] files = { new File("./workspace/BRP_" + Locale.getDefault().getLanguage() + ".properties"),
				new File("./workspace/BRP.properties") };
		for (File file : files) {
			String text = read(file).getProperty(key);
			if (text != null) {
				return text;
			}
		}
		return null;
	}

	private Properties read(File file) {
		Long modified = file.lastModified();
		if (!modified.equals(readAt.get(file))) {
			Properties texts = new Properties();
			if (file.isFile()) {
				try (InputStream in = new FileInputStream(file)) {
					texts.load(in);
				} catch (IOException e) {
					LOGGER.log(Level.WARNING, "Translations " + file + " cannot be read", e);
				}
			}
			properties.put(file, texts);
			readAt.put(file, modified);
		}
		return properties.get(file);
	}
}
