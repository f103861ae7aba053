/*
 * Provides localized message strings for the default locale as public String fields. get first
 * checks a per-locale cache, then builds an instance through AbstractMessages.internalGet for this
 * class. Next it tries a class whose name is this class's name with "Impl" appended. If that
 * lookup or load throws, the base instance is cached and returned.
 */
package com.quaterio.diagfw.diagnosticapi.messages;

import com.quaterio.diagfw.diagnosticapi.utils.AbstractMessages;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Messages extends AbstractMessages {
	private static final Logger LOGGER = Logger.getLogger(Messages.class.getName());

	/**
	 * Private, so instances come only from get.
	 */
	private Messages() {
		super();
	}

	/**
	 * Static map keyed by locale. It gains an entry only when the Impl path fails, so an Impl
	 * result is built anew on each call.
	 */
	protected static Map<Locale, AbstractMessages> cache = new HashMap<Locale, AbstractMessages>();

	public static Messages get() {
		Locale locale;
		AbstractMessages value;
		locale = Locale.getDefault();
		value = cache.get(locale);
		if (value != null) {
			return (Messages) value;
		}
		final Class<Messages> clazz = Messages.class;
		Messages messages = null;
		try {
			messages = (Messages) new Messages().internalGet(clazz, locale);
		} catch (InstantiationException e) {
			LOGGER.log(Level.FINEST, "Instantiation Exception.", e);
		} catch (IllegalAccessException e) {
			LOGGER.log(Level.FINEST, "Illegal Access Exception.", e);
		}
		try {
			@SuppressWarnings("unchecked")
			final Class<Messages> implClazz = (Class<Messages>) Class.forName(Messages.class.getName() + "Impl");
			// The base instance performs the Impl lookup for the same locale.
			return (Messages) messages.internalGet(implClazz, locale);
		} catch (final Exception e) {
			LOGGER.log(Level.FINEST, "Exception during getting class for messages.", e);
			cache.put(locale, messages);
			return messages;
		}

	}
	/**
	 * Each message field starts as an empty string.
	 */
	public String readVehicleInformation = "";
	public String scanningResources = "";
	public String scanningDevice = "";
	public String scanning = "";
	public String scanningNotPossibleButFilesCanBeOpened = "";
	public String warning = "";
	public String onlyOnePtxFileIsAllowedInOTXDataFolder = "";
	public String missingPtxFileInOTXDataFolder = "";
	public String onlyOneEdbDumpFileIsAllowed = "";
	public String missingEdbDumpFileInFolder = "";
	public String noODXFileFoundWhereExpected = "";
	public String scanningError = "";
	public String missingOTXDataFolder = "";
	public String noODXDataBinFolderWhereExpected = "";
	public String wrongPasswordPtxFileInOTXDataFolder = "";
	public String dtcDescription = "";
	public String DistanceCounterForLimpHomeON = "";
	public String TimeRunByTheEngineWhileCheckEngineON = "";
	public String missingOrIncompleteODXPackage = "";
	public String missingOrIncompleteOTXPackage = "";
	public String pleaseReinstallBUDS2 = "";
}
