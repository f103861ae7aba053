package com.quaterio.diagfw.diagnosticapi.otx;

import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 
 * Singleton approach
 * 
 * Properties for DiagnosticAPI is read from the File specified in
 * OTX_API_PROPERTIES
 * 
 *
 */
public class OTXApiProperties {
	private static final String OTX_API_PROPERTIES = "otxApi.properties";
	private static final String FALSE = "false";
	private static final Logger LOGGER = Logger.getLogger(OTXApiProperties.class
			.getName());

	/**
	 * Stays empty when the resource is missing or cannot be read, so every getter falls back to
	 * its default.
	 */
	Properties prop = new Properties();

	private int refreshRate = -1;
	private Boolean record;

	public static final OTXApiProperties INSTANCE = new OTXApiProperties();

	private OTXApiProperties() {
		try {
			// The resource is resolved relative to this class's package. A missing resource yields
			// a null stream, and load then throws the NullPointerException caught below.
			prop.load(this.getClass().getResourceAsStream(
					OTX_API_PROPERTIES));
		} catch (IOException ex) {
			LOGGER.log(Level.FINER, "Error loading properties file:"
					+ OTX_API_PROPERTIES, ex);
		} catch (NullPointerException ex) {
			LOGGER.log(Level.FINER, "Error loading properties file:"
					+ OTX_API_PROPERTIES, ex);
		}

	}

	/**
	 * @return the DTC refresh rate, 3000 if not set or invalid
	 */
	public int getDtcRefreshRate() {
		// -1 marks "not yet read". The parsed value is cached after the first call, so later
		// changes to prop are not seen.
		if (refreshRate != -1) {
			return refreshRate;
		}

		// For example, "1500" gives 1500, while "abc" or a missing key gives 3000.
		String rate = prop.getProperty("DTC_REFRESH_RATE", "3000");
		int result;
		try {
			result = Integer.parseInt(rate);
		} catch (NumberFormatException e) {
			result = 3000;
		}
		this.refreshRate = result;
		return result;
	}

	/**
	 * 
	 * @return true if Simulation Mode is true.
	 */
	public boolean getSimMode() {
		String param = prop.getProperty("SIM_MODE", FALSE);
		boolean result;
		try {
			// parseBoolean gives true only for "true" in any letter case; any other text or a
			// missing key gives false.
			result = Boolean.parseBoolean(param);
		} catch (NumberFormatException e) {
			result = false;
		}
		return result;
	}
	
	/**
	 * 
	 * @return true if we should record timings
	 */
	public boolean getRecordTimings() {
		// Cached after the first read; setRecordTimings overrides the cached value.
		if (record!= null) {
			return record;
		}

		String param = prop.getProperty("RECORD_TIMINGS", FALSE);
		boolean result;
		try {
			result = Boolean.parseBoolean(param);
		} catch (NumberFormatException e) {
			result = false;
		}
		this.record = result;
		return result;
	}

	/**
	 * 
	 * @return true if Model Simulation mode is true
	 */
	public boolean getModelSimMode() {
		String param = prop.getProperty("MODEL_SIM_MODE", FALSE);
		boolean result;
		try {
			result = Boolean.parseBoolean(param);
		} catch (NumberFormatException e) {
			result = false;
		}
		return result;
	}
	
	/**
	 * @return for how many DID(s) do we get drs
	 */
	public int getDidGroupSize() {
		// Not cached, so it is re-parsed on each call. A missing or non-numeric value gives 5.
		String size = prop.getProperty("DID_GROUP_SIZE", "5");
		int result;
		try {
			result = Integer.parseInt(size);
		} catch (NumberFormatException e) {
			result = 5;
		}
		return result;
	}

	public  void setRecordTimings(boolean b) {
		this.record = b;
	}
}
