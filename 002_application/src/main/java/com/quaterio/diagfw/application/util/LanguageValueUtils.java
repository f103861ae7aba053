/*
 * Converts between English language names and two-letter codes for twelve languages, using two
 * maps filled in the constructor that mirror each other.
 */
package com.quaterio.diagfw.application.util;

import java.util.HashMap;

public class LanguageValueUtils {

	private HashMap<String, String> mapOfLanguageAndCode;

	private HashMap<String, String> mapOfCodeAndLanguage;

	/**
	 * Both maps must be kept in step, since adding a language to only one breaks the round trip
	 * between name and code.
	 */
	public LanguageValueUtils() {
		mapOfLanguageAndCode = new HashMap<String, String>();
		mapOfLanguageAndCode.put("English", "en");
		mapOfLanguageAndCode.put("French", "fr");
		mapOfLanguageAndCode.put("German", "de");
		mapOfLanguageAndCode.put("Spanish", "es");
		mapOfLanguageAndCode.put("Chinese", "zh");
		mapOfLanguageAndCode.put("Finnish", "fi");
		mapOfLanguageAndCode.put("Swedish", "sv");
		mapOfLanguageAndCode.put("Italian", "it");
		mapOfLanguageAndCode.put("Japanese", "ja");
		mapOfLanguageAndCode.put("Norwegian", "no");
		mapOfLanguageAndCode.put("Portuguese", "pt");
		mapOfLanguageAndCode.put("Russian", "ru");

		mapOfCodeAndLanguage = new HashMap<String, String>();
		mapOfCodeAndLanguage.put("en", "English");
		mapOfCodeAndLanguage.put("fr", "French");
		mapOfCodeAndLanguage.put("de", "German");
		mapOfCodeAndLanguage.put("es", "Spanish");
		mapOfCodeAndLanguage.put("zh", "Chinese");
		mapOfCodeAndLanguage.put("fi", "Finnish");
		mapOfCodeAndLanguage.put("sv", "Swedish");
		mapOfCodeAndLanguage.put("it", "Italian");
		mapOfCodeAndLanguage.put("ja", "Japanese");
		mapOfCodeAndLanguage.put("no", "Norwegian");
		mapOfCodeAndLanguage.put("pt", "Portuguese");
		mapOfCodeAndLanguage.put("ru", "Russian");
	}

	/**
	 * Unknown or null names fall back to "en", so "Dutch" gives "en" and the caller always gets a
	 * code.
	 */
	public String getCodeFromLanguage(String language) {
		if (mapOfLanguageAndCode.containsKey(language))
			return mapOfLanguageAndCode.get(language);
		else
			return "en";
	}

	/**
	 * Unlike getCodeFromLanguage, an unknown code gives null rather than a default; lookups are
	 * case sensitive, so "nl" and "EN" both give null.
	 */
	public String getLanguageFromCode(String code) {
		return mapOfCodeAndLanguage.get(code);
	}

}
