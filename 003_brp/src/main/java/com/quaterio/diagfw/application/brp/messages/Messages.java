/*
 * Hands out one localized Messages instance per default locale and keeps each in a static cache,
 * so later calls for the same locale skip loading. The static block registers the bundle with NLS
 * once, when the class is loaded. get() reads the current default locale on every call, returns
 * the cached entry when one exists, and otherwise asks the inherited internalGet for a fresh
 * instance and stores it. For example, with the default locale set to de_DE, the first get() loads
 * and caches, and a second get() returns that same object.
 */
package com.quaterio.diagfw.application.brp.messages;

import com.quaterio.diagfw.application.util.AbstractMessages;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.osgi.util.NLS;

public class Messages extends AbstractMessages {

	//-------------------------------------------------------------------------
	// Constants
	//-------------------------------------------------------------------------

	/** LOGGER for this class */
	private static final Logger LOGGER = Logger.getLogger(Messages.class.getName());
	
	/**
	 * Maps each default locale to the instance built for it. Entries are added only in get(), and
	 * nothing removes them.
	 */
	protected static Map<Locale, AbstractMessages> cache = new HashMap<Locale, AbstractMessages>();
	
	/** The name of the bundle. */
	private static final String BUNDLE_NAME = "com.quaterio.diagfw.application.brp.messages"; //$NON-NLS-1$

	//-------------------------------------------------------------------------
	// Variables
	//-------------------------------------------------------------------------
	
	public String buttonWrite;
	public String buttonWriteRawValue;
	public String buttonWriteSingleValues;
	public String cdidGroup;
	public String cdidTableByte;
	public String cdidTableCountryMarket;
	public String cdidTableEngine;
	public String cdidTableHex;
	public String cdidTableModel;
	public String cdidTableModelYear;
	public String cdidTableModelYearVariant;
	public String cdidTableOptionByte;
	public String cdidTablePackage;
	public String cdidTablePlatform;
	public String cdidTableProduct;
	public String cdidTableReservedForFuture;
	public String cdidTableTransmission;
	public String cdidTableVehicleUsage;
	public String cdidTableVehicleVersion;
	public String cdidTableVehicleEcm;
	public String cdidViewButtonWriteCdid;
	
	public String dialogTextCouldNotWriteLogisticProgrammingNoDevice;
	public String dialogTextCouldNotWriteVariantCodingNoDevice;
	public String dialogTextCouldNotWriteClusterVariantCodingNoDevice;
	public String dialogTitleError;
	
	public String labelActualValues;
	public String labelNewValues;
	public String labelRawValue;
	
	public String trueValue;
	public String falseValue;
	
	public String headerTextForClusterFactoryView;
	public String warningTextForClusterFactoryView;
	public String resetButtonText;
	public String errorTextForClusterFactoryView;
	public String successTextForClusterFactoryView;
	public String errorTextHeaderForClusterFactoryView;
	
	// Load the messages
	static {
		// Runs once, when the class is first loaded, so the bundle is registered before any get()
		// call.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private, so callers cannot build instances themselves and must go through get() and its
	 * cache.
	 */
	private Messages() {
	}
	
	//-------------------------------------------------------------------------
	// Public methods
	//-------------------------------------------------------------------------
	
	public static Messages get() {
		// Read on every call, so after the default locale changes the next call looks up, or
		// builds, an entry for the new locale.
		final Locale locale = Locale.getDefault();					// get the currently set locale
		AbstractMessages message = cache.get(locale);			// already in cache?
		if (message != null){
			return (Messages)message;
		}

		final Class<Messages> classType = Messages.class;		// where to load from
		message = null;
		try {
			// The Messages created here only serves as the receiver of internalGet. What that call
			// returns is the object that is cached and returned.
			message = new Messages().internalGet(classType, locale);
		} catch (final InstantiationException ie) {
			// On either exception the error is logged at FINE, message stays null, and that null
			// is what this call returns.
			LOGGER.log(Level.FINE, "Exception while getting translation message.", ie); //$NON-NLS-1$
		} catch (final IllegalAccessException ie) {
			LOGGER.log(Level.FINE, "Exception while getting translation message.", ie); //$NON-NLS-1$
		}
		cache.put(locale, message);

		return (Messages)message;
	}
	
}
