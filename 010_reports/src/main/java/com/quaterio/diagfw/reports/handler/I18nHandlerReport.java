package com.quaterio.diagfw.reports.handler;

import com.quaterio.license.exception.InvalidLoginException;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class I18nHandlerReport {
	private Integer[] powers = new Integer[8];
	
	public static final I18nHandlerReport INSTANCE = new I18nHandlerReport();
	private Map<String, Properties> propertiesCache = new HashMap<String, Properties>();


	private static final Logger LOGGER = Logger.getLogger(I18nHandlerReport.class.getName());

	
	public Properties getProps() {
		String propertyFile = System.getProperty("user.dir") + "/ODXDataBin/" + "ODX_" + Locale.getDefault().getLanguage() + ".properties";
		Properties properties = propertiesCache.get(propertyFile);
		if (properties == null) {
			try {
				properties = new Properties();
				FileInputStream fi = new FileInputStream(propertyFile);
				properties.load(fi);
			} catch (Exception e) {
				propertyFile = System.getProperty("user.dir") + "/ODXDataBin/" + "ODX.properties";
				properties = propertiesCache.get(propertyFile);
				if (properties == null) {
					properties = new Properties();
					try {
						FileInputStream fi = new FileInputStream(propertyFile);
						properties.load(fi);
					} catch (IOException ioe) {
						LOGGER.log(Level.WARNING, "File read error", ioe);
					}
				}
			}
		}
		propertiesCache.put(propertyFile, properties);

		return properties;
	}

	/**
	 * Translates the given name into its text from the properties.
	 */
	public String translateNameValue(String name) {
	
		// No internal id for a null value
		if(name == null)
			return "";

	if(name.contains("Diagn")){
	System.out.println("dd");}

		StringBuilder internalId;

		if (name.startsWith("PA_")) {
			internalId = new StringBuilder(name.replace("PA_", "TI_"));
		} else {
			internalId = new StringBuilder("TI_" + name.replace(" ", ""));
		}

		// The parameters DiagnosticCodeRaw and DiagnCodeRaw are both
		//    mapped to the same internalId TI_DiagnosticCode
		if (internalId.toString().equals("TI_DiagnosticCodeRaw")
			|| internalId.toString().equals("TI_DiagnCodeRaw")) {
			internalId = new StringBuilder("TI_DiagnosticCode");
		}

		return getProps().getProperty(internalId.toString());
	}
	
	/**
	 * Translate the unit name depending on the unit group e.g KGM_UG3.
	 *
	 * @param unitName
	 *            the name of the unit e.g. PA_KGM
	 *
	 * @return the translated unit e.g. TI_KGM_UG3
	 * @throws InvalidLoginException
	 */
	public String getUnit(String unitName) throws InvalidLoginException {
		
		String unitGroup = PreferencesManager.INSTANCE.getPreferenceStore().getString("unitgroup");	
		
		StringBuilder internalId;

		internalId = new StringBuilder(unitName.replace("PA_", "TI_"));

		internalId.append("_").append(unitGroup);

		return internalId.toString();

	}

	
	public String getSystemArch (){
		Object propertyName = null;
		return System.getProperty("os.arch");
	}
	
	public String getOperationSystem(){
		Object propertyName = null;
		return System.getProperty("os.name");
	}
	
	
	public String getSerialNumber(String val1,String val2){
		
		String firstPart = String.format("%07d", Integer.parseInt(val1,16));
		String secondPart = String.format("%07d", Integer.parseInt(val2,16));
		String SerialNumber = firstPart + secondPart;
		return SerialNumber;
	}
	
	/**
	 * Function to calculate checksum.
	 *
	 * @param checkSumStr String.
	 * @return String
	 */
	public String getCheckSumValue(String checkSumStr) {
		long crc = 0x00000000;
		long polynomial = Long.parseLong("1021", 16);
		long current = 0L;
		char crcdata = '\u0000';
		for (int i = 0; i <= 7; i++) {
			powers[i] = (int) (Math.pow(2, i));
		}
		for (int i = 0; i < checkSumStr.length(); i++) {
			crcdata = checkSumStr.charAt(i);
			for (int n = 7; n >= 0; n--) {
				current = ((crc & Long.parseLong("8000", 16))
						== (Long.parseLong("8000", 16))) ? 1 : 0;
				if ((crcdata & powers[n]) == powers[n]) {
					current = current ^ (long) (1);
				}
				crc = (crc & Long.parseLong("7fff", 16)) * 2;
				if (current == 1) {
					crc = crc ^ polynomial;
				}
			}    
		}
		String crcvalue = "0000" + Long.toString(crc).trim();
		int lengthcrc = crcvalue.length();
		crcvalue = crcvalue.substring(lengthcrc - 5);
		return crcvalue;
	}

	
}
