/*
 * Translates diagnostic descriptions, firmware texts and update-state names into the default
 * locale's language, using a properties file inside a password-protected edb-dump zip in the
 * working directory. Each public translate method loads the shared static props through getProps
 * on first use. It then builds a lookup key from the element's data and passes it to
 * getTranslatValue, which returns the untranslated text when there is no key or no entry. getProps
 * finds the zip through getEdbDumpPath, opens the locale entry with zip4j and caches the loaded
 * Properties by full path.
 */
package com.quaterio.diagfw.application.commons;

import com.quaterio.brp.edb.UpdateState;
import com.quaterio.brp.edb.api.utils.DbDump;
import com.quaterio.brp.edb.impl.FirmwareImpl;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.DTCData;
import com.quaterio.diagfw.model.dtc.DTC;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.FileHeader;

/**
 * This class helps to translate BRP diagnostic value
 * 
 * 
 */
public class I18nHandlerForEdb {

	/**
	 * Shared instance for callers; props below is static, so every instance shares one loaded
	 * translation set, while cache and the path fields belong to each instance.
	 */
	public final static I18nHandlerForEdb INSTANCE = new I18nHandlerForEdb();
	private final static Logger LOGGER = Logger
			.getLogger(I18nHandlerForEdb.class.getName());

	/**
	 * Fetch BRP property for getting proper property before translation
	 */
	private Map<String, Properties> cache = new HashMap<String, Properties>();
	/**
	 * Splits readable text from the code used for the key, e.g. 'Engine misfire####P0300' gives
	 * the fallback text 'Engine misfire' and the code 'P0300'.
	 */
	private static final String DELIMITER = "####";
	private static final String EMPTY_STRING = "";

	/**
	 * Absolute path of the located zip; stays null until a zip is found, so the working directory
	 * is scanned again on each load attempt until one exists.
	 */
	private String edbDumpZipPath = null;

	/**
	 * Zip entry name, set from the default locale's language on the first load and kept afterwards
	 * even if the locale changes.
	 */
	private String edbFileName = EMPTY_STRING;

	/**
	 * Translate diagnostic value
	 * 
	 * @param element
	 * @param lastSegement
	 * @return
	 */
	public String translate(final Object element, String lastSegement) {
		// Null and the empty string both give an empty result before any loading is attempted.
		if (null == element || element.equals(EMPTY_STRING)) {
			return EMPTY_STRING;
		}

		// Loads only while props is still null; after one successful load every later call reuses
		// it, so a new locale or zip is not picked up.
		if (props == null) {
			props = getProps();
		}

		if (null == props) {
			// Without translations the element's own text is shown.
			return element.toString();
		} else if (element instanceof DTC) {
			if (((DTC) element).getDescription() == null) {
				return EMPTY_STRING;
			}
			// Example: 'Engine misfire####P0300' with lastSegement '_DESC' looks up
			// 'TI_P0300_DESC' and falls back to 'Engine misfire'; lastSegement is appended as
			// given, and without the delimiter the whole description is returned unchanged.
			String[] values = ((DTC) element).getDescription().split(DELIMITER);

			if (values.length > 1) {
				return getTranslatValue(props, values[0], "TI_" + values[1]
						+ lastSegement);
			} else {
				return getTranslatValue(props, values[0], null);
			}
		} else if (element instanceof DTCData) {
			if (((DTCData) element).getDescription() == null) {
				return EMPTY_STRING;
			}
			String[] values = ((DTCData) element).getDescription()
					.split(DELIMITER);

			if (values.length > 1) {
				return getTranslatValue(props, values[0], "TI_" + values[1]
						+ lastSegement);
			} else {
				return getTranslatValue(props, values[0], null);
			}
		}

		// Any other type is shown through toString, with no lookup.
		return element.toString();
	}

	private static Properties props = null;

	/**
	 * Translation of firmware or update state value
	 * 
	 * @param element
	 * @param lastSegement
	 * @return
	 */
	public String translateFirmware(final Object element, String lastSegement) {
		if (null == element || element.equals(EMPTY_STRING)) {
			return EMPTY_STRING;
		}

		if (props == null) {
			props = getProps();
		}

		if (null == props) {
			// Here missing translations or unsupported types give a fixed placeholder instead of
			// the element text.
			return "Not Available";
		} else if (element instanceof FirmwareImpl) {
			return firwareTranslatedString(element, lastSegement, props);
		}

		else if (element instanceof UpdateState) {
			return handleUpdateState(element, lastSegement, props);
		}

		return "Not Available";
	}

	/*
	 * Translate updates state name
	 * 
	 * @param element
	 * 
	 * @param lastSegement
	 * 
	 * @param props
	 * 
	 * @return
	 */
	private String handleUpdateState(Object element, String lastSegement,
			Properties props) {
		// A null or empty name gives empty text; the uuid must be non-null for the key to be
		// built.
		if (((UpdateState) element).getName() == null
				|| ((UpdateState) element).getName().isEmpty()) {
			return EMPTY_STRING;
		}

		// Example: uuid 'ab-12' with segment 'DISPLAYNAME' gives key
		// 'TI_UPDATESTATE_AB12_DISPLAYNAME'; the untranslated name is the fallback.
		return getTranslatValue(props, ((UpdateState) element).getName(),
				"TI_UPDATESTATE_"
						+ ((UpdateState) element).getUuid().replace("-", "")
								.toUpperCase() + "_" + lastSegement);
	}

	/*
	 * Translate firware value
	 * 
	 * @param element
	 * 
	 * @param lastSegment
	 * 
	 * @param props
	 * 
	 * @return
	 */
	public String firwareTranslatedString(final Object element,
			String lastSegment, Properties props) {
		// The caller must pass a FirmwareImpl and a non-null lastSegment; the segment chooses
		// which field is translated and also ends the key, which is TI_FIRMWARE_, then the uuid
		// without dashes in upper case, then an underscore and the segment.
		FirmwareImpl f = ((FirmwareImpl) element);
		if (lastSegment.equals("DISPLAYCOMMENT")) {

			if (f.getDisplayComment() == null || f.getDisplayComment().isEmpty()) {
				return EMPTY_STRING;
			}
			return getTranslatValue(props, f.getDisplayComment(), "TI_FIRMWARE_"
					+ f.getUuid().replaceAll("-", "").toUpperCase() + "_"
					+ lastSegment);
		} else if (lastSegment.equals("DISPLAYNAME")) {

			if (f.getDisplayName() == null || f.getDisplayName().isEmpty()) {
				return EMPTY_STRING;
			}
			return getTranslatValue(props, f.getDisplayName(), "TI_FIRMWARE_"
					+ f.getUuid().replaceAll("-", "").toUpperCase() + "_"
					+ lastSegment);
		} else if (lastSegment.equals("DETAILEDDESCRIPTION")) {

			if (f.getDescription() == null || f.getDescription().isEmpty()) {
				return EMPTY_STRING;
			}
			return getTranslatValue(props, f.getDescription(), "TI_FIRMWARE_"
					+ f.getUuid().replaceAll("-", "").toUpperCase() + "_"
					+ lastSegment);
		} else {
			// Unrecognised segments return the element text untranslated.
			return element.toString();
		}
	}

	/**
	 * Translation of detailed description string
	 * 
	 * @param element
	 * @param lastSegement
	 * @return
	 */
	public String translateDetailedDescription(final Object element,
			String lastSegement) {
		if (null == element || element.equals(EMPTY_STRING)) {
			return EMPTY_STRING;
		}

		if (props == null) {
			props = getProps();
		}

		if (null == props) {
			return element.toString();
		} else if (element instanceof DTC) {
			if (((DTC) element).getDetailedDescription() == null) {
				return EMPTY_STRING;
			}
			// Same delimiter and key scheme as translate, applied to the detailed description;
			// only DTC is handled, and other types fall through to toString.
			String[] values = ((DTC) element).getDetailedDescription().split(
					DELIMITER);

			if (values.length > 1) {
				return getTranslatValue(props, values[0], "TI_" + values[1]
						+ lastSegement);
			} else {
				return getTranslatValue(props, values[0], null);
			}
		}

		return element.toString();
	}

	/**
	 * Translate diagnostic vlaues
	 * 
	 * @param lastSegement
	 * @param elements
	 * @return
	 */
	public Object[] translate(String lastSegement, final Object... elements) {
		// One string per element, in argument order; the returned array's runtime type is
		// Object[].
		ArrayList<String> translated = new ArrayList<String>();
		for (Object element : elements) {
			translated.add(translate(element, lastSegement));
		}

		return translated.toArray();
	}

	/**
	 * Get translated BRP value
	 * 
	 * @param props
	 * @param originalDesc
	 * @param modifyDesc
	 * @return
	 */
	private String getTranslatValue(Properties props, String originalDesc,
			String modifyDesc) {
		// Each early exit returns the original text, so the result is never null while
		// originalDesc is non-null.
		if (props == null) {
			return originalDesc;
		}

		if (modifyDesc == null) {
			return originalDesc;
		}

		String translatedValue = props.getProperty(modifyDesc);

		if (null == translatedValue) {
			return originalDesc;
		}

		return translatedValue;
	}

	/**
	 * Get BRP property
	 * 
	 * @return
	 */
	private Properties getProps() {
		// The working directory is the search root; getEdbDumpPath returns the earlier path if one
		// was already found.
		edbDumpZipPath = getEdbDumpPath(System.getProperty("user.dir")
				+ File.separator);
		if (null == edbDumpZipPath || edbDumpZipPath.equals("")) {
			return null;
		}

		// Example: a default locale with language 'de' selects the entry 'edb_de.properties'.
		if (edbFileName.equals("")) {
			edbFileName = "edb_" + Locale.getDefault().getLanguage()
					+ ".properties";
		}
		String fullPath = edbDumpZipPath + File.separator + edbFileName;
		// Cache key is zip path plus entry name, so a file that loaded successfully is read from
		// the zip only once per instance.
		Properties props = cache.get(fullPath);
		InputStream inputStream = null;
		try {
			// Check for the edb Password before unziping because edb has
			// password protected
			if (props == null && DbDump.getEdbPassword() != null) {
				// Reached only when nothing is cached and a password is available; otherwise the
				// cached value or null is returned.
				ZipFile zip = new ZipFile(edbDumpZipPath);
				if (zip.isEncrypted()) {
					// Set the edb Password for the encrypted zip
					zip.setPassword(DbDump.getEdbPassword());

				}
				FileHeader fileHeader = zip.getFileHeader(edbFileName);
				// A zip4j failure while opening the archive or the entry is caught by the outer
				// handler and leaves props null.
				inputStream = zip.getInputStream(fileHeader);
				props = new Properties();
				try {
					props.load(inputStream);
					// Only a fully loaded file is cached; on a read error the new, possibly partly
					// filled Properties is still returned but not cached.
					cache.put(fullPath, props);
					inputStream.close();// close file input stream

				} catch (IOException e1) {
					LOGGER.log(LoggerUtils.ERROR,
							"Failed to get open file..", e1);
				} finally {
					try {
						if (inputStream != null) {
							// Covers the path where load threw before the close above ran.
							inputStream.close();// close file input stream
						}
					} catch (IOException e) {
						LOGGER.log(Level.FINE,
								"Error while closing fileInputStream.",
								e.getMessage());
					}
				}
			}
		} catch (Exception ze) {
			// Failures that happen before props is assigned leave it null, which the callers treat
			// as no translations.
			LOGGER.log(LoggerUtils.ERROR, "Failed to extract zip..", ze);
		} 

		return props;
	}

	/**
	 * Get BRP path
	 * 
	 * @param path
	 * @return
	 */
	private String getEdbDumpPath(String path) {
		// if already found the path
		if (edbDumpZipPath != null) {
			return edbDumpZipPath;
		}

		File dir = new File(path);

		// A root that is not a directory gives null.
		if (dir.isDirectory()) {
			// get all the files from a directory
			File[] fList = dir.listFiles();
			// listFiles has no defined order, so if several files match, any one of them may be
			// chosen; the first name starting with edb-dump and ending in .zip is used.
			for (File file : fList) {
				String fileName = file.getName();
				if (file.isFile() && fileName.startsWith("edb-dump")
						&& fileName.endsWith(".zip")) {
					return file.getAbsolutePath();
				}
			}
			return null;
		}
		return null;
	}
}
