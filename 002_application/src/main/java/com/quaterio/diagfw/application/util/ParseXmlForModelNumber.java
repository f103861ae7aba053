/*
 * Looks up one vehicle model in the encrypted model XML of the workspace folder and keeps its
 * coding values as hex strings. On the first lookup, nodeListFromXml finds the single enc.xml file
 * through getXmlFileName. It decrypts that file with the first license password via
 * XmlEncoder.decodeXml into a temporary file, parses it and caches every model element.
 * readValuesFromXML then scans the cached list for the wanted model number and fills the cdid,
 * tire size and byte arrays through the private readers, and the getters join these into strings.
 * The decoded file stays on disk until deleteXMLFile is called.
 */
package com.quaterio.diagfw.application.util;

import com.jalsazo.licensemanager.v002.KeyPair;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.view.TableView;
import com.quaterio.diagfw.application.view.utils.RetrievePasswordFromLicenseManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Parse Model XML to get values
 */
public final class ParseXmlForModelNumber {

	/**
	 * Slots 0 to 7, filled by readVariantCodeAndModel from the last digit of each ID516_byte
	 * element name; slots left null are skipped by getSingleStringValue.
	 */
	private String[] logisticsProgramming = new String[8];
	public static ParseXmlForModelNumber INSTANCE = new ParseXmlForModelNumber();
	/**
	 * Slots for variant_code1 to variant_code4, stored at the name's last digit minus one.
	 */
	private String[] variantCoding = new String[4];
	private String cdid = "";
	/**
	 * Slots for configuration_byte1 to configuration_byte3, indexed the same way as variantCoding.
	 */
	private String[] clusterVariantCode = new String[3];
	private String tireSize = "";
	/**
	 * Static cache of every model element of the parsed document; readValuesFromXML decrypts and
	 * parses the file only while this is null.
	 */
	private static NodeList nList ;
	/**
	 * Scratch list shared by the private readers; each reader reassigns it before use, so it
	 * carries nothing between calls.
	 */
	private NodeList nodeList; 
	/**
	 * Decrypted temporary copy written by nodeListFromXml and removed by deleteXMLFile.
	 */
	private static File xmlFile =null;
	/**
	 * Folder scanned by getXmlFileName; it must name the same folder as XmlEncoder.folderPath,
	 * because only the bare file name is passed on to decodeXml.
	 */
	public static File PATH = new File("./workspace/");
	private static ParseXmlForModelNumber instanceOfParseXml;

	private static final Logger LOGGER = Logger
			.getLogger(ParseXmlForModelNumber.class.getName());

	private ParseXmlForModelNumber() {
	}

	/**
	 * Double-checked lazy creation under the class lock; the object returned here is a separate
	 * instance from INSTANCE.
	 */
	public static ParseXmlForModelNumber getInstance() {
		if (instanceOfParseXml == null) {
			synchronized (ParseXmlForModelNumber.class) {
				if (instanceOfParseXml == null) {
					instanceOfParseXml = new ParseXmlForModelNumber();
				}
			}
		}
		return instanceOfParseXml;
	}

	/**
	 * Getter for Cluster variant code present in XML
	 * 
	 * @return Cluster Variant Code value in string form
	 */
	public String getClusterVariantCode() {
		return getSingleStringValue(clusterVariantCode);
	}

	/**
	 * Getter for logistics programming present in XML
	 * 
	 * @return logistics programming value in string form
	 */
	public String getLogisticsProgramming() {
		return getSingleStringValue(logisticsProgramming);
	}

	/**
	 * Getter for variant code present in XML
	 * 
	 * @return Variant Coding value in string form
	 */
	public String getVariantCoding() {
		return getSingleStringValue(variantCoding);
	}

	/**
	 * Getter for tire size from the XML
	 * 
	 * @return tire size in a string format
	 */
	public String getTireSize() {
		// tireSize is passed as a one-element array, so a one-character value gains a leading 0
		// and a four-digit value from readTireSize passes through unchanged.
		return getSingleStringValue(tireSize);
	}

	/**
	 * Getter for CDID from the XML
	 * 
	 * @return CDID in a string format
	 */
	public String getCdid() {
		return cdid;
	}

	/**
	 * Method returns the elements of an array into a single String variable
	 * (single character elements are prefixed with "0", null elements are skipped)
	 * 
	 * @param arr
	 * @return a string value
	 */
	public String getSingleStringValue(String... arr) {
		// Each non-null element of one character is padded to two and longer ones are appended as
		// they are; e.g. {"a", "1f", null} gives "0a1f", and a null or empty array gives an empty
		// string.
		StringBuffer buffer = new StringBuffer();
		if (arr == null || arr.length == 0)
			return buffer.toString();
		for (String s : arr) {
			if (s != null) {
				if (s.length() < 2) {
					s = "0" + s;
				}
			}
			if (s != null) {
				buffer.append(s);
			}
		}
		return buffer.toString();
	}

	/**
	 * Read Values from the XML of Cluster Variant Code and Logistics Programming
	 */
	public boolean readValuesFromXML(String model) {
		boolean isFound = false;
		try {
			// The busy indicator is set here and cleared in the finally block, even when parsing
			// fails.
			TableView.imBusy(true);
			// The XML is decrypted and parsed only on the first call; if that fails, nList stays
			// null, nList.getLength throws, and the catch below makes the method return false.
			if (nList == null){
				nodeListFromXml();
			}
			for (int temp = 0; temp < nList.getLength(); temp++) {
				Node nNode = nList.item(temp);
				if (nNode.getNodeType() == Node.ELEMENT_NODE) {
					Element eElement = (Element) nNode;
					// A model matches when the text of its first model_number equals the argument
					// wrapped in 000 and 00; e.g. model 1234 matches 000123400.
					if (eElement
							.getElementsByTagName("model_number")
							.item(0)
							.getTextContent()
							.equals("000" + model + "00")) {
						isFound = true;
						// Every value is reset before reading, so nothing from a previously found
						// model survives; when no model matches, the values of the last match stay
						// in place.
						cdid = "";
						tireSize = "";
						logisticsProgramming = new String[8];
						variantCoding = new String[4];
						clusterVariantCode = new String[3];
						readCDID(eElement);
						readVariantCodeAndModel(eElement);
						readTireSize(eElement);
						// Only the first matching model is read, then the scan stops.
						break;
					}
				}
			}
		} catch (Exception exception) {
			// Any exception from the scan or the readers is logged at FINEST and not rethrown;
			// isFound keeps the value it had reached.
			LOGGER.log(Level.FINEST, "Error while trying to parse XML file",
					exception);
		} finally {
			TableView.imBusy(false);
		}
		return isFound;
	}

	/**
	 * Prepares a node list from xml file
	 * 
	 */
	public void nodeListFromXml(){
		try {
			// Throws FileNotFoundException unless exactly one enc.xml file exists; the catch below
			// logs it and leaves nList unchanged.
			String fileName = getXmlFileName();
	     ArrayList<KeyPair> filePasswords = RetrievePasswordFromLicenseManager.getInstance().getPassword("ParamAndCalib");
	         	if (!filePasswords.isEmpty()) {
	         		Iterator<KeyPair> iterator = filePasswords.iterator();
	         		// only the first password from the license is used
	         		if (iterator.hasNext()) {
	         			KeyPair keyPair = iterator.next();
					    // The public key of the first key pair for ParamAndCalib is used as the
					    // decryption password, so it must be the password the file was encrypted
					    // with.
					    xmlFile= XmlEncoder.decodeXml(fileName ,keyPair.getPublicKey());
					    DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
					    // External general and parameter entities, external DTD loading and entity
					    // expansion are turned off before the builder is created, so the parser
					    // does not load external entities or DTDs.
					    dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					    dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					    dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					    dbFactory.setExpandEntityReferences(false);
						DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
						Document doc = dBuilder.parse(xmlFile);
						doc.getDocumentElement().normalize();
						doc.getDocumentElement().getChildNodes();
						// All model elements at any depth are cached; the DOM stays in memory, so
						// lookups keep working after deleteXMLFile removes the decoded file.
						nList = doc.getElementsByTagName("model");
	         		}
	         		
	         	}
	     		else
	     			{
	     			// Shown when the license holds no password for ParamAndCalib; nList then stays
	     			// null.
	     			MessageDialog.openError(Display.getDefault()
							.getActiveShell(), Messages.get().dialogTitleError,
							Messages.get().encryptionPassIsNotPresentInLicense);
	     			}
		}
	catch (Exception exception) {
		LOGGER.log(Level.FINEST, "Error while trying to parse XML file",
				exception);
	 	}
}
	
	/**
	 * Delete the decoded xml file from the workspace
	 */
	public void deleteXMLFile(){
		if(xmlFile != null){
		// The field is not cleared, so a second call simply retries the delete.
		xmlFile.delete();
		}
	}
	/**
	 * CDID value is read from the Xml
	 * 
	 * @param eElement
	 */
	private void readCDID(Element eElement) {
		 // Uses the first vehicle_info element; if the model has none, item(0) is null and the
		 // resulting exception reaches the catch in readValuesFromXML.
		 nodeList = eElement.getElementsByTagName("vehicle_info").item(0).getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node textNode = nodeList.item(i);
			if (nodeList.item(i).getNodeName().equals("cdid")) {
				try {
					// An empty cdid element has no first child, so this throws; the exception is
					// logged and the loop moves on to any later cdid sibling, leaving cdid empty
					// if none has text.
					cdid = nodeList.item(i).getFirstChild().getNodeValue();
					return;
				} catch (Exception exception) {
					LOGGER.log(Level.FINEST, "CDID value is empty!", exception);
				}
			}
		}
	}

	/**
	 * Logistics programming and Variant code values are read from the Xml
	 * 
	 * @param eElement
	 */
	private void readVariantCodeAndModel(Element eElement) {
		if (eElement.getElementsByTagName("ecm").getLength() != 0) {
			nodeList = eElement.getElementsByTagName("ecm").item(0)
					.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node textNode = nodeList.item(i);
				if (nodeList.item(i).getNodeName().contains("ID516_byte")) {
					try {
						Integer nodeNameLength = nodeList.item(i).getNodeName().length();
						// The last character of the element name is the array index, e.g.
						// ID516_byte3 fills logisticsProgramming[3]; a non-digit ending or a digit
						// above 7 throws and is only logged.
						Integer index = Integer.valueOf(nodeList.item(i)
								.getNodeName()
								.substring(nodeNameLength - 1, nodeNameLength));
						// The decimal text is stored as lowercase hex without padding, e.g. 10
						// becomes a and 255 becomes ff; getSingleStringValue adds the leading 0
						// later.
						logisticsProgramming[index] = Integer
								.toHexString(Integer.parseInt(nodeList.item(i)
										.getFirstChild().getNodeValue()));
					} catch (Exception exception) {
						LOGGER.log(Level.FINEST, "LP3 value is empty!",
								exception);
					}
				}
				if (nodeList.item(i).getNodeName().contains("variant_code")) {
					try {
						Integer nodeNameLength = nodeList.item(i).getNodeName().length();
						Integer index = Integer.valueOf(nodeList.item(i)
								.getNodeName()
								.substring(nodeNameLength - 1, nodeNameLength));
						// Names end in 1 to 4 and are shifted to slots 0 to 3, so variant_code1
						// fills variantCoding[0]; an ending of 0 throws and is logged.
						variantCoding[index - 1] = Integer.toHexString(Integer
								.parseInt(nodeList.item(i).getFirstChild()
										.getNodeValue()));
					} catch (Exception exception) {
						LOGGER.log(Level.FINEST,
								"Variant code value is empty!", exception);
					}
				}

			}
		}
		if (eElement.getElementsByTagName("cluster").getLength() != 0) {
			nodeList = eElement.getElementsByTagName("cluster").item(0)
					.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node textNode = nodeList.item(i);
				if (nodeList.item(i).getNodeName()
						.contains("configuration_byte")) {
					try {
						Integer nodeNameLength = nodeList.item(i).getNodeName().length();
						Integer index = Integer.valueOf(nodeList.item(i)
								.getNodeName()
								.substring(nodeNameLength - 1, nodeNameLength));
						// configuration_byte1 to configuration_byte3 fill slots 0 to 2 and are
						// converted to hex like the ECM values.
						clusterVariantCode[index - 1] = Integer
								.toHexString(Integer.parseInt(nodeList.item(i)
										.getFirstChild().getNodeValue()));
					} catch (Exception exception) {
						LOGGER.log(Level.FINEST,
								"Cluster variant code value is empty!",
								exception);
					}
				}

			}
		}
	}

	/**
	 * Read Tire size from the XML
	 * 
	 * @param eElement
	 */
	private void readTireSize(Element eElement) {
		if (eElement.getElementsByTagName("vehicle_info").getLength() != 0) {
			nodeList = eElement.getElementsByTagName("vehicle_info")
					.item(0).getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++) {
				// Only the first tire_size child that has text is used; the method returns right
				// after storing it.
				if (nodeList.item(i).getNodeName().contains("tire_size")) {
					try {
						// Converts decimal text to hex and pads a three-digit result to four, e.g.
						// 500 becomes 1f4 and then 01f4; results of one or two digits stay as they
						// are.
						tireSize = Integer.toHexString(Integer.parseInt(nodeList.item(i)
								.getFirstChild().getNodeValue()));
						if(tireSize.length() == 3){
							tireSize = "0"+tireSize;
						}
						return;
					} catch (Exception exception) {
						LOGGER.log(Level.FINEST,
								"Tire size value is empty!",
								exception);
					}
				}
			}
		}
	}
	
	/**
	 * Finds the single encrypted xml file in the workspace folder
	 * 
	 * @return name of the encrypted xml file
	 * @throws FileNotFoundException if there is none or more than one
	 */
	public String getXmlFileName() throws FileNotFoundException{
		File file = null;
		Integer countOfXmlFiles = 0;
		// Matches on the absolute path suffix enc.xml, which covers the _enc.xml names that
		// encodeXml writes; listFiles returns null when the folder is missing, which makes this
		// loop throw.
		for (File filePath : PATH.listFiles()) {
			if(filePath.getAbsolutePath().endsWith("enc.xml")){
				file = filePath;
				countOfXmlFiles++;
			}
		}
		// Zero matches and several matches raise the same exception without a message, so callers
		// cannot tell the two cases apart.
		if(countOfXmlFiles > 1){
			throw new FileNotFoundException();
		}
		else if(countOfXmlFiles == 0){
			throw new FileNotFoundException();
		}
		// Only the bare name is returned; decodeXml adds the workspace folder itself.
		return file.getName();
	}
}
