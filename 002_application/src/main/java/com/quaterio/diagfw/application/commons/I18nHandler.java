/*
 * Turns model elements and strings into display text using ODX properties files in the working
 * directory's ODXDataBin folder, chosen by the default locale's language. translate builds a TI_
 * key from the element and getTranslatValue looks it up. On a miss, the key is rewritten into a
 * normalized seed, with operators spelled out, separators turned into underscores and other
 * symbols dropped, and the lookup is tried again. If the result still starts with TI_, the default
 * file is consulted. Loaded Properties are cached by file path in a map held by the singleton
 * INSTANCE.
 */
package com.quaterio.diagfw.application.commons;

import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class I18nHandler {

    public static final I18nHandler INSTANCE = new I18nHandler();
    private static final Logger LOGGER = Logger.getLogger(I18nHandler.class.getName());

    private Map<String, Properties> cache = new HashMap<>();

    /**
     * Null and the empty string give "" and the literal "null" gives "N/A". A DataRecordValue
     * named "PA_Speed" becomes key "TI_Speed", and a DataRecord uses its service short name. A
     * string "PA_X" has PA_ swapped for TI_, and any other string gets TI_ prepended. Other
     * objects come back through toString untranslated.
     */
    public String translate(Object element) {
        if (element != null && !element.equals("")) {
            if (element.equals("null")) {
                return "N/A";
            }
            Properties props = getProps();
            if (element instanceof DataRecordValue) {
                return getTranslatValue(props, "TI_" + ((DataRecordValue) element).getName().replace("PA_", "").trim());
            } else if (element instanceof DataRecord) {
                return getTranslatValue(props, "TI_" + ((DataRecord) element).getDiagServiceShortName().trim());
            } else if (element instanceof String && element.toString().startsWith("PA_")) {
                return getTranslatValue(props, element.toString().replace("PA_", "TI_").trim());
            } else if (element instanceof String) {
                return getTranslatValue(props, "TI_" + element.toString().trim());
            } else {
                return element.toString();
            }
        }
        return "";
    }

    /**
     * Each element goes through translate(Object), so the result has one entry per input, in the
     * same order.
     */
    public Object[] translate(Object... elements) {
        ArrayList<String> translated = new ArrayList<String>();
        for (Object object : elements) {
            translated.add(translate(object));
        }
        return translated.toArray();
    }

    private String getTranslatValue(Properties props, String string) {
        String translatedValue = null;
        // Lowercase boolean keys map to the capitalized TI_False and TI_True keys, so "false"
        // translates like "False".
        if (string.equals("TI_false")) {
            string = "TI_False";
        } else if (string.equals("TI_true")) {
            string = "TI_True";
        }

        translatedValue = props.getProperty(string);

        if (translatedValue == null) {
            String seed = "";
            try {
                // The key is split on spaces, and each word is normalized and then joined with no
                // separator, e.g. "TI_Pressure x" becomes the seed "TI_Pressurex".
                String[] strArray = string.split(" ");
                for (String str : strArray) {
                    // A word that is a lone "-" becomes "_" instead of being stripped.
                    if (str.contains("-") && str.length() == 1) {
                        str = str.replace("-", "_");
                    }
					// A hyphen directly before a digit becomes "minus", e.g. "a-5" becomes
					// "aminus5"; any remaining hyphens are then removed.
					str = calcEquvVal(str, "-", "minus");

                    while (str.contains("-")) {
                        str = str.replaceAll("-", "");
                    }
                    str = str.replaceAll(",", "_");
                    str = str.replaceAll("=", "is");
                    str = str.replaceAll("\\+", "plus");


					// Division or multiplication before a digit is spelled out ("a/2" becomes
					// "adiv2", "x*3" becomes "xmult3"); any other slash or asterisk becomes an
					// underscore, e.g. "a/b" becomes "a_b".
					str = calcEquvVal(str, "/", "div");
					str = calcEquvVal(str, "\\*", "mult");

                    // Remove everything except alphanumerics and "_"
                    str = str.replaceAll("[^A-Za-z0-9\\_]", "");
                    seed += str;
                }
            } catch (Exception e) {
            }
            // If normalization throws partway, the seed built so far is used. The seed is tried in
            // the locale file, and on a miss the seed itself becomes the candidate text.
            String resolved = props.getProperty(seed) == null ? seed : props.getProperty(seed);
            // A candidate still starting with TI_ counts as untranslated and is looked up in the
            // default file; if that also misses, the raw key is shown.
            if (resolved.startsWith("TI_")) {
                Properties propsDefault = getDefaultProps();
                translatedValue = propsDefault.getProperty(resolved);
                return translatedValue == null ? resolved : translatedValue;
            } else {
                return resolved;
            }
        } else {
            return translatedValue;
        }

    }

	private Properties getProps() {
		// Language "en" uses ODX.properties, and any other language, e.g. "de", uses
		// ODX_de.properties, falling back to ODX.properties when that file does not exist.
		String locale = Locale.getDefault().getLanguage();
		String filePath = "";
		if (locale.equals("en")) {
			filePath = System.getProperty("user.dir") + "/ODXDataBin/ODX" + ".properties";
		} else {

			filePath = System.getProperty("user.dir") + "/ODXDataBin/ODX" + "_" + locale + ".properties";
		}

		Properties props = cache.get(filePath);
		if (props == null) {
			props = new Properties();
			FileInputStream fileInputStream = null;

			try {
				try {
					fileInputStream = new FileInputStream(filePath);
				} catch (FileNotFoundException fnfe) {
					LOGGER.log(Level.FINE ,  "", fnfe.getLocalizedMessage() );
					// Because filePath is overwritten, the default file is cached under its own
					// path and the missing locale file is tried again on every call.
					filePath = System.getProperty("user.dir") + "/ODXDataBin/ODX" + ".properties";
					fileInputStream = new FileInputStream(filePath);
				}
				props.load(fileInputStream);
				cache.put(filePath, props);
			} catch (IOException ioe) {
				LOGGER.log(LoggerUtils.ERROR , "Failed to get open file.." , ioe);
			} finally {
				try {
					if (fileInputStream != null) {
						fileInputStream.close();
					}
				} catch(IOException ioe) {
					LOGGER.log(Level.FINE , "Error while closing fileInputStream." , ioe);
				}


			}
		}

		return props;
	}

	/**
	 * ODX.properties is cached under the same path key that getProps uses for English, so both
	 * share one Properties instance.
	 */
	private Properties getDefaultProps() {
		String filePath = "";
          filePath = System.getProperty("user.dir") + "/ODXDataBin/ODX" + ".properties";
		Properties props = cache.get(filePath);
		if (props == null) {
			props = new Properties();
			FileInputStream fileInputStream = null;
			try {
				try {
					fileInputStream = new FileInputStream(filePath);
				} catch (FileNotFoundException fnfe) {
					LOGGER.log(Level.FINE ,  "", fnfe.getLocalizedMessage() );
					filePath = System.getProperty("user.dir") + "/ODXDataBin/ODX" + ".properties";
					fileInputStream = new FileInputStream(filePath);
				}
				props.load(fileInputStream);
				cache.put(filePath, props);
			} catch (IOException ioe) {
				LOGGER.log(LoggerUtils.ERROR , "Failed to get open file.." , ioe);
			} finally {
				try {
					if (fileInputStream != null) {
						fileInputStream.close();
					}
				} catch(IOException ioe) {
					LOGGER.log(Level.FINE , "Error while closing fileInputStream." , ioe);
				}
			}
		}
		return props;
	}

	/**
	 * When the operator regex is followed by a digit somewhere in target, target is rebuilt one
	 * character at a time. Each operator directly followed by a digit is replaced by
	 * replaceWithVal, and other characters are copied. The final character is appended after the
	 * loop. operator is a regex fragment, so an asterisk must be passed escaped as "\\*".
	 */
	private static String calcEquvVal(String target, String operator, String replaceWithVal) {

		if (target.matches(".*" + operator + "\\d.*")) {

			String tempStr = "";

			int currIndex = 0;
			for (int indexOfHyphen = 0; indexOfHyphen < target.length() - 1; indexOfHyphen++) {
				if (target.substring(indexOfHyphen, indexOfHyphen + 2).matches(operator + "[0-9]")) {
					tempStr += replaceWithVal;
					currIndex = indexOfHyphen + 1;
				} else {
					tempStr += target.substring(currIndex, indexOfHyphen + 1);
					currIndex = indexOfHyphen + 1;
				}
			}

			if (currIndex < target.length()) {
				tempStr += target.substring(currIndex);
			}

			target = tempStr;

		}
		if (operator.contains("*")) {
			target = target.replaceAll(operator, "_");
		} else if (operator.contains("/")) {
			target = target.replaceAll("/", "_");
		}



		return target;
	}
}
