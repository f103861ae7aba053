/*
 * Translates model elements and strings into display text using property files under ODXDataBin in
 * the working directory. translate picks a lookup key with a TI_ prefix from the element's kind,
 * and getTranslatValue resolves it: first a direct lookup, then a key normalised from free text,
 * then the default English file. getProps and getDefaultProps share one cache of loaded files,
 * keyed by path.
 */
package com.quaterio.diagfw.model.datarecord.impl;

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
	public static final I18nHandler INSTANCE =  new I18nHandler();
	private static final Logger LOGGER = Logger.getLogger(I18nHandler.class.getName());
	/**
	 * Keyed by the full path a file was actually read from, so a fallback load is stored under the
	 * ODX.properties path.
	 */
	private Map<String, Properties> cache = new HashMap<>();
	
	/**
	 * Returns "" for null or "", "N/A" for the string "null", and plain toString for anything that
	 * is not a record, record value or string.
	 */
	public String translate(Object element){
		if(element == null || element.equals("")){
			return "";
		}
		else if(element.equals("null")){
			return "N/A";
		}
		Properties props = getProps();
		if(element instanceof DataRecordValue){
			// A value named "PA_Speed " becomes the key "TI_Speed"; every "PA_" in the name is
			// removed, not only a leading one.
			String name = ((DataRecordValue)element).getName().replace("PA_","").trim();
			return getTranslatValue(props, "TI_"+name);
		}
		else if(element instanceof DataRecord){
			String srvName=((DataRecord)element).getDiagServiceShortName();
			return getTranslatValue(props, "TI_"+srvName.trim());
		}
		else if(element instanceof String && element.toString().startsWith("PA_")){
			String str = element.toString().replace("PA_","TI_").trim();
			return getTranslatValue(props, str);
			
		}
		else if(element instanceof String){
			String str = element.toString().trim();
			return getTranslatValue(props, "TI_" + str);
			
		}
		else{
			return element.toString();
		}
		
	}
	
	public Object[] translate(Object...elements){
		ArrayList<String> translated = new ArrayList<>();
		for(Object object : elements){
			translated.add(translate(object));
		}
		
		return translated.toArray();
	}
	
	/**
	 * The fallback turns free text into a key: each space-separated token has its operators
	 * spelled out and all other symbols stripped, and the tokens are joined with no separator.
	 */
	private String getTranslatValue(Properties props, String string){
			String translatedValue = props.getProperty(string);
			if(translatedValue != null){
				return translatedValue;
			}
			else {
				String seed1 = "";
				try {
					// "MV: " is tried before "MV:" so the space goes with the prefix; only the
					// first occurrence is removed.
					if(string.contains("MV: ")) string = string.replaceFirst("MV: ", ""); 
					if(string.contains("MV:")) string = string.replaceFirst("MV:", ""); 
					String[] split = string.split(" ");
					
					for(String str : split){
						// A token that is just "-" becomes "_" so it survives the final strip.
						if (str.contains("-") && str.length() == 1)
							str = str.replace("-", "_");
						
						//replace 'minus' operator
						str = calcEquvVal(str, "-","minus");
						while(str.contains("-")){
							str = str.replaceAll("-", "");
						}						
						str = str.replaceAll(",", "_");
						str = str.replaceAll("=", "is");
						str = str.replaceAll("\\+", "plus");
						
						//replace 'div' operator.
						str = calcEquvVal(str, "/", "div");
						
						//replace 'mult' operator.
						str = calcEquvVal(str, "\\*", "mult"); //* replaced by mult
						
						// Worked example: "TI_Temp -4" gives tokens "TI_Temp" and "minus4", joined
						// as "TI_Tempminus4".
						str = str.replaceAll("[^A-Za-z0-9\\_]", "");
						seed1 = seed1 + str;
					}
				} catch (Exception e) {
					//Ignore
				}
				// If any step threw, seed1 holds only the tokens joined before the failure.
				String s = props.getProperty(seed1);
				String TI = s != null ? props.getProperty(seed1) : seed1;
				// A result still carrying the TI_ prefix is looked up again in the default file;
				// if that also misses, the key itself is returned.
				if (TI.startsWith("TI_")){
					Properties propsDefault = getDefaultProps();
					translatedValue = propsDefault.getProperty(TI);
					if(translatedValue != null){
						return translatedValue;
						}
					else {
						return TI;
						}
				}
				else{
				return TI;
				}
			}
	
	}
	
	 /**
	  * English uses ODX.properties and other languages use ODX_<language>.properties; a missing
	  * language file falls back to ODX.properties.
	  */
	 private Properties getProps() {
		 String locale = Locale.getDefault().getLanguage();
		 String filePath = "";
		 if(locale.equals("en")){
			 filePath = System.getProperty("user.dir") + "/ODXDataBin/ODX.properties";
		 }
		 else{
			 filePath = System.getProperty("user.dir") + "/ODXDataBin/ODX_"+locale+".properties";
	 	 }
		 Properties props = cache.get(filePath);
		 if (props == null) {
			 props = new Properties();
			 FileInputStream fileInputStream = null;
			 try {
				 try{
					 fileInputStream =new FileInputStream(filePath);
				 }catch (FileNotFoundException fnfe) {
					 LOGGER.log(Level.FINE,"",fnfe.getLocalizedMessage());
					 filePath = System.getProperty("user.dir") + "/ODXDataBin/ODX.properties";
					 fileInputStream =new FileInputStream(filePath);
					 
				 }
				 props.load(fileInputStream);
				 cache.put(filePath, props);
				 fileInputStream.close();
				} catch (IOException ioe) {				 
					 // On a read failure the empty Properties is returned uncached, so every
					 // lookup misses and the next call tries the load again.
					 LOGGER.log(Level.SEVERE,"Failed to get open file..",ioe);
				 }
				 finally {
					 try {
						 if (fileInputStream != null) {
							 fileInputStream.close();
						 }
					} catch (IOException ioe) {				
						 LOGGER.log(Level.FINE,"Error while closing fileInputStream.",ioe);
					}
				}
		 }
		 return props;
		}
		
		/**
		 * Always targets ODX.properties and shares the cache with getProps.
		 */
		private Properties getDefaultProps() {
			 String locale = Locale.getDefault().getLanguage();
			 String filePath = "";
			 filePath = System.getProperty("user.dir") + "/ODXDataBin/ODX.properties";
			 Properties props = cache.get(filePath);
			 if (props == null) {
				 props = new Properties();
				 FileInputStream fileInputStream = null;
				 try {
					 try{
						fileInputStream =new FileInputStream(filePath);
						 }catch (FileNotFoundException fnfe) {
							 LOGGER.log(Level.FINE,"",fnfe.getLocalizedMessage());
							 filePath = System.getProperty("user.dir") + "/ODXDataBin/ODX.properties";
							 fileInputStream =new FileInputStream(filePath);
							 }
					 
					 props.load(fileInputStream);
					 cache.put(filePath, props);
					 fileInputStream.close();
				} catch (IOException e) {				 
					 LOGGER.log(Level.SEVERE,"Failed to get open file..",e);
				 }
				 finally {
					 try {
						 if (fileInputStream != null) {
							 fileInputStream.close();
						 }
					} catch (IOException ioe) {				
						 LOGGER.log(Level.FINE,"Error while closing fileInputStream.",ioe);
					}
				}
			 }
			 return props;
			}
		
		/**
		 * Turns an operator directly before a digit into a word: for "-4", the pair "-4" matches
		 * at index 0, so "minus" is appended and start becomes 1, and the tail then adds "4",
		 * giving "minus4".
		 */
		private static String calcEquvVal(String str, String operator, String replaceWith){
		//replace an operator that is followed by a digit, e.g. -4
				if(str.matches(".*"+operator+"\\d.*" )){
					String newstr = "";
					int start=0;
					for( int i = 0; i < str.length()-1; i++){
						if(str.substring(i, i+2).matches(operator+"[0-9]")){
							newstr = newstr + replaceWith;
							start = i+1;
						}
						else{
							newstr = newstr + str.substring(start, i+1);
							start = i+1;
						}
					}
					//note newstr  does not contain last 
					//char in str
					if(start<str.length()){newstr = newstr + str.substring(start);	}
					str = newstr;
				}
				
				// Any "*" or "/" left over becomes "_"; a leftover "-" is kept here and removed by
				// the caller.
				if(operator.contains("*")){
					str = str.replaceAll(operator, "_");
					}
				else if(operator.contains("/")){
					str = str.replaceAll("/", "_");
					}
				return str;
		}
}
