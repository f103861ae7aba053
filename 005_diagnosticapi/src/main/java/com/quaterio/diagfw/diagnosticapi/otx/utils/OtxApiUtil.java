/*
 * Converts diagnostic runtime data into the EMF data-record model and manages logical links
 * through an RT connection service. A parameter read during a diagnostic run becomes a typed
 * Value: parseDataRecordValue picks one of six injected parsers by the MCD parameter type. The
 * Value is then placed into a tree of CompositeDataRecordValue nodes addressed by '#'-separated
 * paths, and missing intermediate nodes are created on the way. After each insertion the tree is
 * scanned for day, month and year children, which are merged into a DateValue. Other helpers build
 * records from key/value maps, split lists into chunks, compute a hex checksum of a string and
 * reach the MCD logical link behind an RT link by reflection.
 */
package com.quaterio.diagfw.diagnosticapi.otx.utils;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDObject;
import asam.d.MCDParameter;

import com.jalsazo.otx.interpreter_1_0_0.values.core.WMap;
import com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.WParameter;
import com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.link.WLink;
import com.jalsazo.rtmanager.client.srv.RTConnectionService;
import com.jalsazo.rtmanager.shared.RtObjectsManager;
import com.jalsazo.rtmanager.shared.data.elements.RtLink;
import com.jalsazo.util.RtUtil;
import com.quaterio.diagfw.diagnosticapi.otx.parsers.ByteFieldValueParser;
import com.quaterio.diagfw.diagnosticapi.otx.parsers.DTCValueParser;
import com.quaterio.diagfw.diagnosticapi.otx.parsers.DoubleValueParser;
import com.quaterio.diagfw.diagnosticapi.otx.parsers.IntegerValueParser;
import com.quaterio.diagfw.diagnosticapi.otx.parsers.StringValueParser;
import com.quaterio.diagfw.diagnosticapi.otx.parsers.TextTableValueParser;
import com.quaterio.diagfw.model.core.CompositeDataRecordValue;
import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.datarecord.DataRecordFactory;
import com.quaterio.diagfw.model.datarecord.DateValue;
import com.quaterio.diagfw.model.datarecord.IntegerValue;
import com.quaterio.diagfw.model.datarecord.StringValue;
import com.quaterio.diagfw.model.datarecord.Value;
import com.quaterio.diagfw.model.dtc.FreezeFrame;

import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.common.util.EList;

public class OtxApiUtil {
	
	private static final Logger LOGGER = Logger.getLogger(OtxApiUtil.class.getName());

	/**
	 * Three progressively finer java.util.logging levels; the methods here log their START and END
	 * markers at INTER, which is FINEST.
	 */
	static final Level START = Level.FINE;
	static final Level END = Level.FINER;
	static final Level INTER = Level.FINEST;
	
	/**
	 * Shared instance built with the no-argument constructor, so its six parser fields stay null;
	 * the parsers are reached only through parseDataRecordValue.
	 */
	public static final OtxApiUtil INSTANCE = new OtxApiUtil();

	/**
	 * One parser per group of MCD parameter type codes, selected in parseDataRecordValue; these
	 * fields are null when the protected constructor is used.
	 */
	private DoubleValueParser doubleValueParser;
	private IntegerValueParser integerValueParser;
	private DTCValueParser dtcValueParser;
	private StringValueParser stringValueParser;
	private TextTableValueParser textTableValueParser;
	private ByteFieldValueParser byteFieldValueParser;


	/**
	 * Leaves every parser field null; used for INSTANCE.
	 */
	protected OtxApiUtil() {
		super();
	}

	/**
	 * Stores the six parsers as given, with no null checks.
	 */
	public OtxApiUtil(DoubleValueParser doubleValueParser,
			IntegerValueParser integerValueParser,
			DTCValueParser dtcValueParser, StringValueParser stringValueParser,
			TextTableValueParser textTableValueParser,
			ByteFieldValueParser byteFieldValueParser) {
		super();
		this.doubleValueParser = doubleValueParser;
		this.integerValueParser = integerValueParser;
		this.dtcValueParser = dtcValueParser;
		this.stringValueParser = stringValueParser;
		this.textTableValueParser = textTableValueParser;
		this.byteFieldValueParser = byteFieldValueParser;
	}

	/**
	 * Asks the RtObjectsManager for a link keyed by the plugin id, the device's logical link name
	 * and ECU variant, the VCI name and a resource name chosen below. Returns null when the
	 * service is null or when the lookup throws; the elapsed time is logged either way.
	 */
	public RtLink createLogicalLink(Device device, Resource res, VCI vci, RTConnectionService rtConnectionService) {
		LOGGER.log(INTER, "START - createLogicalLink");
		long startLL=System.currentTimeMillis();
		String resourceName = null;
		if(rtConnectionService != null){
			RtObjectsManager rtObjectManager = rtConnectionService
					.getRtObjectsManager();

			// Declared outside the try so that the catch block can reach it.
			RtLink link = null;

			try {
				String linkName = device.getLogicalLinkName();
				String evName = device.getEcuVariantName();

				String PLUGIN_ID = "diagfw";
				LOGGER.log(INTER, "getLogicalLink(PLUGIN_ID:[" + PLUGIN_ID
						+ "], linkName:[" + linkName + "], evName:[" + evName
						+ "] vciName:[" + vci.getName() + "] resourceName:["+res.getName()+"]");

				// The order decides the resource: a VCI of type "Simulation" wins even when the
				// link name contains "ClassUDS"; only if neither test matches is the resource's
				// own name used. A null link name throws here, and the catch below turns that into
				// a null result.
				if("Simulation".equals(vci.getType()))
					resourceName = "SIM_UDS_on_CAN";
				else if(linkName.contains("ClassUDS"))
					resourceName = "IXXAT_1_UDS_on_CAN";
				else
					resourceName = res.getName();

				link = rtObjectManager.getLogicalLink("diagfw", linkName,
						evName, vci.getName(), resourceName);
			} catch (Exception ex) {
				// Any exception from the lookup is logged and swallowed, so the method still
				// reaches the timing log and returns the link variable.
				LOGGER.log(Level.SEVERE, "Failed to createLogicalLink " + " "
						+ ex);
				try {
					if (link != null) {
						link.close("diagfw", true);
					}
				} catch (Exception e) {
					LOGGER.log(Level.SEVERE, "Illegal argument at closing link: ");
				}
			}
			LOGGER.log(INTER, "END - createLogicalLink");
			long endLL=System.currentTimeMillis();
			LOGGER.log(Level.FINEST,"*****  Performance ***** - Creating LL  Time: "+(endLL -startLL)+"ms for device "+device.getDeviceName()+" "+device.getEcuVariantName());
			return link;
		}else{
			LOGGER.warning("RT Connection service not available");
			return null;
		}

	}

	/**
	 * Clears every link held by the manager, not one particular link; does nothing when the
	 * service is null.
	 */
	public void closeLogicalLink(RTConnectionService rtConnectionService) {
		LOGGER.log(INTER, "START - closeLogicalLink");

		if(rtConnectionService != null){
			RtObjectsManager rtObjectManager = rtConnectionService
					.getRtObjectsManager();
			rtObjectManager.clearAllLinks();
		}

	}


	/**
	 * A null parse result comes from an unlisted type code or an MCDException, and it leaves the
	 * record untouched. For records whose service short name starts with "MV: ", the value's
	 * description becomes "MV: " plus its parameter short name before insertion.
	 */
	public void parseDataRecords(DataRecord dataRecord, WParameter wParameter, String parameterPath, boolean deleteExistingRecords) {
		LOGGER.log(INTER, "START - parseDataRecords from wParameter ...");
		Value<?> dataRecordValue = parseDataRecordValue(wParameter);
		if(dataRecordValue == null) {
			return;
		} else if (dataRecord.getDiagServiceShortName().startsWith("MV: ")) {
			dataRecordValue.setParameterDescription("MV: " + dataRecordValue.getParameterShortName());
		}

		parseDataRecords(dataRecord, dataRecordValue, parameterPath, deleteExistingRecords);
		LOGGER.log(INTER, "END - parseDataRecords from wParameter.");

	}

	/**
	 * Same as the four-argument form with deleteExistingRecords set to false.
	 */
	public void parseDataRecords(DataRecord dataRecord, WParameter wParameter, String parameterPath) {
		parseDataRecords(dataRecord, wParameter, parameterPath, false);
	}

	/**
	 * If the record has no root yet, a root named after the first path segment is created first.
	 * The value then goes under the remaining segments, followed by the date merge. Every
	 * exception is logged at FINEST and swallowed, so callers get no failure signal.
	 */
	private void parseDataRecords(DataRecord dataRecord, Value<?> dataRecordValue, String parameterPath, boolean deleteExistingRecords) {
		try {
			LOGGER.log(INTER, "START - parseDataRecords from Value ...");
			if(dataRecord.getDataRecordValue() == null){
				createNewCompositeDRVAndAddItAsDRV(dataRecord,
						parameterPath);

				// Example: "Root#STR_a#Group#PA_Day" splits to [Root, STR_a, Group, PA_Day], and
				// getSubStrings drops the first and the STR_ segment, giving [Group, PA_Day].
				String[] subKeys = getSubStrings(parameterPath.split("#"));
				addValueToApropriateCDRV(dataRecord.getDataRecordValue(), dataRecordValue, subKeys);
			}else{
				addValueToApropriateCDRV(dataRecord.getDataRecordValue(), dataRecordValue, getSubStrings(parameterPath.split("#")));
			}

			checkIfPossibleDate(dataRecord.getDataRecordValue());

			LOGGER.log(INTER, "END - parseDataRecords from Value.");
		} catch (Exception e) {
			LOGGER.log(Level.FINEST, "Error in parse data records" , e);
		}
	}

	/**
	 * Descends through composite children whose names match the keys, ignoring case. With two or
	 * more keys left and no match, it creates the missing composite and recurses. With one key
	 * left, it overwrites the value of a Value child whose short name equals that key, or else
	 * appends the new value. A target that is not composite is left alone.
	 */
	private void addValueToApropriateCDRV(DataRecordValue<?> dataRecordValue,
			Value<?> value, String[] subKeys) {
		try {
			if (dataRecordValue instanceof CompositeDataRecordValue){
				for (DataRecordValue<?> childOfCompositeDRV : ((CompositeDataRecordValue) dataRecordValue).getChildren()) {
					// The first composite child whose name matches wins, and the walk ends after
					// that recursion.
					if (childOfCompositeDRV instanceof CompositeDataRecordValue && childOfCompositeDRV.getName().equalsIgnoreCase(subKeys[0]) ) {
						addValueToApropriateCDRV(childOfCompositeDRV, value, getSubStrings(subKeys));
						return;
					}
				}
				// Example: keys [Group, PA_Day] and no "Group" child: a composite "Group" is added
				// and the recursion continues with [PA_Day].
				if (subKeys.length>=2){
					CompositeDataRecordValue compositeValue = createComposite(subKeys[0]);
					((CompositeDataRecordValue) dataRecordValue).getChildren().add(compositeValue);
					addValueToApropriateCDRV(compositeValue, value, getSubStrings(subKeys)); 
				}else{
					// Leaf level: an empty composite takes the value directly.
					if (((CompositeDataRecordValue) dataRecordValue).getChildren().isEmpty()){
						((CompositeDataRecordValue) dataRecordValue).getChildren().add(value);
					}else{
						for (DataRecordValue<?> childrenOfDataRecordValue : ((CompositeDataRecordValue) dataRecordValue).getChildren()) {
							// Reusing the existing node and copying only the value means a
							// repeated read of the same parameter updates in place instead of
							// adding a duplicate. Composite siblings are skipped here.
							if(childrenOfDataRecordValue instanceof Value<?>){
								if (((Value<?>) childrenOfDataRecordValue).getParameterShortName().equalsIgnoreCase(subKeys[0])) {
									((Value) childrenOfDataRecordValue).setValue(value.getValue());
									return;
								}
							}
						}
						((CompositeDataRecordValue) dataRecordValue).getChildren().add(value);
					}
				}
			}
		} catch (Exception e) {
			LOGGER.log(Level.FINEST, "Error in addValueToApropriateCDRV" , e);
		}
	}

	/**
	 * Creates the root composite from the text before the first '#'. A path containing any listed
	 * marker is stored through setDataRecordValue, and every other path through
	 * setDataRecordValueforScanning. The markers are case-sensitive substring tests, so "MAG"
	 * matches anywhere in the path, as in "IMAGE#x".
	 */
	private void createNewCompositeDRVAndAddItAsDRV(DataRecord dataRecord,
			String parameterPath) throws Exception {
		try {
			CompositeDataRecordValue compositeDRV = createComposite(parameterPath);
			if(parameterPath.contains("PA_VehicleModelNumber") ||
					parameterPath.contains("PA_VehicleIdentificationNumber") ||
					parameterPath.contains("Standard ECU Identification")||
					parameterPath.contains("PA_BRPAssemblyNumber")||
					parameterPath.contains("PA_BRPHwNumber")||
					parameterPath.contains("PA_BRPSwNumber")||
					parameterPath.contains("PA_BRPCalibrationNumber")||
					parameterPath.contains("PA_ManufacturerCalibrationNumber")||
					parameterPath.contains("PA_ManufacturerHwNumber")||
					parameterPath.contains("PA_ManufacturerSwNumber")||
					parameterPath.contains("PA_SwFileName")||
					parameterPath.contains("PA_SwReleaseDate")||
					parameterPath.contains("MAG")||
					parameterPath.contains("PTO")){
				dataRecord.setDataRecordValue(compositeDRV);
			}else{
				dataRecord.setDataRecordValueforScanning(compositeDRV);
			}
		} catch (Exception e) {
			LOGGER.log(Level.FINEST, "Error in createNewCompositeDRVAndAddItAsDRV" , e);
		}
	}

	/**
	 * Names the node after the text before the first '#', or after the whole string if there is
	 * none. Example: "Root#A#B" gives "Root".
	 */
	private CompositeDataRecordValue createComposite(String parameterPath) {
		CompositeDataRecordValue compositeValue = CoreFactory.eINSTANCE
				.createCompositeDataRecordValue();
		compositeValue.setName(parameterPath.contains("#") ? parameterPath.split("#")[0] : parameterPath);
		return compositeValue;
	}

	// synchronized: each parser builds its value in a field of its own, and the scan's threads share the parsers
	public synchronized Value<?> parseDataRecordValue(WParameter wParameter){
		LOGGER.log(INTER, "Parsing " + wParameter);
		Value<?> dataRecordValue = null;
		// Only MCDException is caught; other runtime exceptions, from the cast below or from a
		// parser, reach the caller.
		try {
			LOGGER.log(INTER, "Getting wParameter type ...");

			// dispatch on the MCD parameter type code
			int parameterType = ((MCDParameter) wParameter.getMCD()).getType();
			// Codes 7 and 11 share the integer parser; any code not listed leaves the result null.
			if (parameterType == 4) {
				dataRecordValue = doubleValueParser.parseValue(wParameter);
			} else if (parameterType == 7 || parameterType == 11) {
				dataRecordValue = integerValueParser.parseValue(wParameter);
			} else if (parameterType == 20) {
				dataRecordValue = dtcValueParser.parseValue(wParameter);
			} else if (parameterType == 3) {
				dataRecordValue = byteFieldValueParser.parseValue(wParameter);
			} else if (parameterType == 18) {
				dataRecordValue =  textTableValueParser.parseValue(wParameter);
			} else if (parameterType == 14) {
				dataRecordValue =  stringValueParser.parseValue(wParameter);
			}
		} catch (MCDException e) {
			LOGGER.log(INTER, "Unable to parse data record value for: "
					+ wParameter.toString() ,e);
		}
		return dataRecordValue;
	}

	/**
	 * Recurses into composite children first, then looks up each direct Value child's upper-cased
	 * short name in DayEnum; only PA_DAY, PA_MONTH and PA_YEAR act. The matching parts are copied
	 * into fresh IntegerValues and handed to checkIfWeHaveFullDate, so each composite level merges
	 * only its own direct children. Any exception aborts the scan of that level and is logged at
	 * FINEST.
	 */
	private void checkIfPossibleDate(DataRecordValue<?> dataRecordValue) {
		try {
			if(dataRecordValue instanceof CompositeDataRecordValue){
				EList<DataRecordValue> dataRecordChildrens = ((CompositeDataRecordValue)dataRecordValue).getChildren();
				IntegerValue day = DataRecordFactory.eINSTANCE.createIntegerValue();
				IntegerValue month = DataRecordFactory.eINSTANCE.createIntegerValue();
				IntegerValue year = DataRecordFactory.eINSTANCE.createIntegerValue();
				// Stays empty until a day part is seen, and contains("") is true. Children ordered
				// Month, Day, Year are therefore all accepted: month passes before the day sets
				// the name, and year passes after.
				String newParamName = "";

				for (DataRecordValue dataRecordDate : dataRecordChildrens) {
					if(dataRecordDate instanceof CompositeDataRecordValue){
						checkIfPossibleDate(dataRecordDate);
					}else{
						Value<?> intValue = ((Value<?>) dataRecordDate);
						switch(DayEnum.lookup(intValue.getParameterShortName().toUpperCase())){
						case PA_DAY:
							setParamValues(day , intValue); 
							// The container of a direct child is the composite being scanned, so
							// the date is named after its parent node.
							newParamName = ((CompositeDataRecordValue) intValue.eContainer()).getName();
							break;
						case PA_MONTH:
							if(((CompositeDataRecordValue) intValue.eContainer()).getName().contains(newParamName)){
								setParamValues(month , intValue);
							}
							break;
						case PA_YEAR:
							if(((CompositeDataRecordValue) intValue.eContainer()).getName().contains(newParamName)){
								setParamValues(year , intValue);
							}
							break;
						}
					}
				}
				// Called for every composite, including those without date parts; nothing happens
				// unless all three parts were set.
				checkIfWeHaveFullDate((CompositeDataRecordValue)dataRecordValue, day, month , year , newParamName);  
			}

		} catch (Exception e) {
			LOGGER.log(Level.FINEST, "Error in checkIfPossibleDate" , e);
		}
	}

	/**
	 * Acts only when day, month and year all hold values. The stored month is one less than the
	 * value read: 3 becomes 2. A DateValue child already named newParamName (ignoring case) gets
	 * the new parts, so re-running the scan updates one node instead of appending another.
	 */
	@SuppressWarnings("unused")
	private static void checkIfWeHaveFullDate(CompositeDataRecordValue compositeDataRecord , IntegerValue day , IntegerValue month , IntegerValue year , String newParamName) {
		if (day.getValue() != null && month.getValue() != null && year.getValue() != null) {
			month.setValue(((Integer) month.getValue()) - 1); 

			for (DataRecordValue<?> dataRecordValue : compositeDataRecord.getChildren()) {
				if(dataRecordValue instanceof DateValue){
					if(dataRecordValue.getName().equalsIgnoreCase(newParamName)){
						((DateValue) dataRecordValue).setDay(day);
						((DateValue) dataRecordValue).setMonth(month);
						((DateValue) dataRecordValue).setYear(year);
						return;
					}
				}
			}

			DateValue dateDRV = DataRecordFactory.eINSTANCE.createDateValue();
			dateDRV.setParameterShortName(newParamName);
			dateDRV.setName(newParamName);
			dateDRV.setDay(day);
			dateDRV.setMonth(month);
			dateDRV.setYear(year);
			compositeDataRecord.getChildren().add(dateDRV);
		}
	}

	/**
	 * Integer values are copied directly. String values are parsed as decimal text, so "07" gives
	 * 7, while "7a" is logged and leaves the target empty, which keeps the date from being
	 * completed. Other value types copy only the metadata below.
	 */
	private static void setParamValues(IntegerValue paramToSetValues , Value<?> paramToGetValues ) {
		if (paramToGetValues instanceof IntegerValue) {
			paramToSetValues.setValue((Integer) ((IntegerValue) paramToGetValues).getValue());
		}else if(paramToGetValues instanceof StringValue){
			if (paramToGetValues.getValue() != null) {
				try {
					paramToSetValues.setValue(Integer.parseInt(paramToGetValues.getValue().toString()));
				} catch (NumberFormatException e) {
					LOGGER.log(Level.FINEST,"Unable to set data record value for: "+paramToGetValues.getValue(),e);
				}
			}
		}
		// Name and short name both take the source's short name, so later checks against
		// newParamName and DayEnum see a consistent name.
		paramToSetValues.setParameterShortName(paramToGetValues.getParameterShortName());
		paramToSetValues.setName(paramToGetValues.getParameterShortName());
		paramToSetValues.setParameterLongName(paramToGetValues.getParameterLongName());
		paramToSetValues.setParameterDescription(paramToGetValues.getParameterDescription());

	}

	/**
	 * 
	 * @param link is valid RT link
	 * @return null or WLink
	 */
	@Deprecated
	public WLink _GET_OTX_LINK(RtLink link) {
		// Returns null for a null link, for an MCD object with no MCDLogicalLink field, or on any
		// reflection failure. The scan covers only fields declared on the object's runtime class,
		// not inherited ones, and the first match is wrapped in a new WLink on each call.
		if (link != null) {
			WLink otxLink = null;
			try {
				MCDObject mcdObject = RtUtil._getMcdObject(link);
				// look for the wrapped MCDLogicalLink among the object's fields
				for (Field field : mcdObject.getClass().getDeclaredFields()) {
					// Needed because the wrapped link may sit in a private field; a refused access
					// throws and ends in the catch below.
					field.setAccessible(true);
					Object value = field.get(mcdObject);
					if (value instanceof MCDLogicalLink) {
						otxLink = new WLink((MCDLogicalLink) value);
						return otxLink;
					}
				}
			} catch (Exception ex) {
				LOGGER.log(Level.SEVERE, "Failed to get link", ex);
			}
			return otxLink;
		} else {
			return null;
		}
	}

	/**
	 * Runs a bitwise CRC-style loop over the UTF-8 bytes of data and returns Integer.toHexString
	 * of the register. The result is lowercase without leading zeros, so its length varies. An
	 * empty string skips the loop and returns "faffef2f", and a null string throws.
	 */
	public String getMode(String data) {
		//Frame variables initiation  
		byte pmod[] = data.getBytes(Charset.forName("UTF-8"));	  
		//Checksum initial value of FAFFEF2Fh     
		int crc = 0xFAFFEF2F;  
		//Number of input bytes to clock into the CRC generator  
		for (int index = 0; index < pmod.length; index++)  
		{  
			//Step input short value for 8 bit  
			char character = (char) pmod[index];

			//For each of the input short bits  x number of times  
			for (int count = 0; count < 8; count++){  
				//Check status of the MSB and data inout bit  
				boolean crcBit = ((crc >>> 31 & 1) == 1);  
				boolean inputBit = ((character >>> (7 - count) & 1) == 1);  

				//Shift the CRC register   
				crc = crc << 3;    

				//On MSB and Data bit equality, LSB = 0 if both bits are true/false.  
				if(crcBit ^ inputBit){
					//XOR of 4C11DB7h  
					crc = crc ^ 0x4C11DB7;  
				}  
			}  
		}  

		return Integer.toHexString(crc);
	} 


	/**
	 * Builds a new DataRecord whose description and service short name are both masterKey, then
	 * copies the recognised entries from the map.
	 */
	public DataRecord parseAvailableDataRecords(String masterKey, WMap<String, String> iter) {
		LOGGER.log(Level.FINEST, "START - parseAvailableDataRecords");
		Iterator<Map.Entry<String, String>> entrySet = iter.entrySet().iterator();
		DataRecord dataRecord = CoreFactory.eINSTANCE.createDataRecord();
		dataRecord.setDescription(masterKey);
		setDataRecordValues(entrySet, dataRecord);
		dataRecord.setDiagServiceShortName(masterKey);
		LOGGER.log(Level.FINEST, "END - parseAvailableDataRecords");
		return dataRecord;
	}

	/**
	 * Keys are compared ignoring case: SERVICE sets the long name, SHORT-LABEL the read security
	 * level, IDENTIFIER the service description, and other keys are ignored. If keys differing
	 * only in case both appear, the later entry overwrites the earlier. The iterator is consumed.
	 */
	private void setDataRecordValues(Iterator<Map.Entry<String, String>> entrySet, DataRecord dataRecord) {
		while (entrySet.hasNext()) {
			Map.Entry<String, String> entry = entrySet.next();
			String key = entry.getKey();
			String value = entry.getValue();


			if ("SERVICE".equalsIgnoreCase(key)) {
				dataRecord.setDiagServiceLongName(value);
			}else if ("SHORT-LABEL".equalsIgnoreCase(key)) {
				dataRecord.setReadSecurityLevel(value);
			}else if ("IDENTIFIER".equalsIgnoreCase(key)) {
				dataRecord.setDiagServiceDescription(value);
			}
		}

	}
	
	/**
	 * Example:
	 * Break a list of [1,2,3,4,5,6,7,8,9,10] into chunk of 3.
	 * Result: [[1,2,3], [4,5,6], [7,8,9], [10]]
	 *
	 * @param list
	 *            List to break into chunk
	 * @param size
	 *            no of entries per chunk
	 * @return list of list.
	 */
 	public <T> List<List<T>> fragment(List<T> list, int size) {
		// size must be positive. Each chunk is copied into its own ArrayList, so chunks do not
		// share the source list's subList view. Example: 10 elements with size 3 give i = 0, 3, 6,
		// 9, and the last chunk ends at min(10, 12) = 10. An empty list gives an empty result.
		List<List<T>> parts = new ArrayList<List<T>>();
		final int orgSize = list.size();
		for (int i = 0; i < orgSize; i += size) {
			parts.add(new ArrayList<T>(
					list.subList(i, Math.min(orgSize, i + size))));
		}
		return parts;
	}

	/**
	 * If the record already has a root, the value is added only when the root's name equals the
	 * first key segment (ignoring case); otherwise it is dropped silently. Without a root, a
	 * composite named after the first segment is created. When every later segment starts with
	 * "STR_", the full split array is used as the path. The date merge runs afterwards in both
	 * cases.
	 */
	public void parseDeviceIdentificationData(DataRecord dataRecord, String masterKey, String value) {
		LOGGER.log(INTER,"START - parseDeviceIdentificationData");
		String[] subKeys = masterKey.split("#");
		CompositeDataRecordValue compositeDRV = (CompositeDataRecordValue) dataRecord.getDataRecordValue();
		if(compositeDRV != null){
			if(compositeDRV.getName().equalsIgnoreCase(subKeys[0])){
				setSomething(compositeDRV, getSubStrings(subKeys), value);
			}
		}else{
			CompositeDataRecordValue compositeValue = CoreFactory.eINSTANCE.createCompositeDataRecordValue();
			compositeValue.setName(subKeys[0]);

			String[] subStrings = getSubStrings(subKeys);
			setSomething(compositeValue, subStrings.length == 0 ? subKeys : subStrings, value);

			dataRecord.setDataRecordValue(compositeValue);
		}

		checkIfPossibleDate(dataRecord.getDataRecordValue());

		LOGGER.log(INTER,"END - parseDeviceIdentificationData");
	}

	/**
	 * Wraps a plain string in a StringValue. Its short name is the second '#' segment, or the
	 * whole path if there is no '#'; "Root#PA_Vin#x" gives "PA_Vin". Its long name is the record's
	 * service short name. The value then goes through the same insertion and date merge as a
	 * parsed parameter.
	 */
	public void parseDataRecords(DataRecord dataRecord , String value , String parameterPath) {
		LOGGER.log(INTER,"Try to parse value in stringValue type ...");
		StringValue stringDRV = DataRecordFactory.eINSTANCE.createStringValue();
		stringDRV.setValue(value);
		stringDRV.setName(dataRecord.getDescription());
		stringDRV.setParameterLongName(dataRecord.getDiagServiceShortName());
		stringDRV.setParameterShortName(parameterPath.contains("#") ? parameterPath.split("#")[1] : parameterPath);
		// Overwrites the name set from the description above, so the final name equals the short
		// name.
		stringDRV.setName(stringDRV.getParameterShortName());
		parseDataRecords(dataRecord, stringDRV, parameterPath, false);
	}

	/**
	 * A single-segment key swaps the given node for the parsed value inside its FreezeFrame
	 * parent's properties: the value is added and then the node is removed. Under any other
	 * container this throws IllegalArgumentException. With more segments, the value is placed only
	 * when the node's name matches the first segment; otherwise nothing happens.
	 */
	public void parseWParameterToCompositeDRV(DataRecordValue<?> compositeDRV, String masterKey, WParameter value){
		LOGGER.log(INTER,"START - parsing wParameter data ...");
		String[] subKeys = masterKey.split("#");
		Value<?> dataRecordValue = null;
		if(subKeys.length == 1){
			LOGGER.log(INTER,"... parsing wParameter to Value type ...");
			dataRecordValue = parseDataRecordValue(value);
			if (compositeDRV.eContainer() instanceof FreezeFrame) {
				LOGGER.log(INTER,"... adding value as it is to it's parent ...");
				((FreezeFrame)compositeDRV.eContainer()).getProperties().add(dataRecordValue);
				((FreezeFrame)compositeDRV.eContainer()).getProperties().remove(compositeDRV);
			} else {
				throw new IllegalArgumentException("TODO: implement this, damm it !!!");
			}
		}else if(compositeDRV.getName().equalsIgnoreCase(subKeys[0])){
			LOGGER.log(INTER,"... parsing wParameter to Value type ...");
			dataRecordValue = parseDataRecordValue(value);

			LOGGER.log(INTER,"... setting Value to appropriate CompositeDRV ...");
			setValueToComposite((CompositeDataRecordValue) compositeDRV, getSubStrings(subKeys), dataRecordValue);
		}

		LOGGER.log(INTER,"END - parsing wParameter data.");
	}

	/**
	 * A one-element array is returned as it is, without the STR_ filter. Longer arrays lose their
	 * first element and every segment starting with "STR_": [A, STR_b, C] gives [C], and [A,
	 * STR_b] gives an empty array.
	 */
	private String[] getSubStrings(String[] subKeys) {
		if(subKeys.length == 1){
			return subKeys;
		}
		List<String> subStrings = new ArrayList<String>();
		for(int i = 1; i < subKeys.length; i++){
			if(!subKeys[i].startsWith("STR_"))
				subStrings.add(subKeys[i]);
		}
		return subStrings.toArray(new String[subStrings.size()]);
	}

	/**
	 * Walks and creates composites like addValueToApropriateCDRV but always appends the value at
	 * the leaf and catches nothing. Calling it twice with the same path therefore adds two
	 * children, and errors reach the caller.
	 */
	private void setValueToComposite(
			CompositeDataRecordValue compositeDRV, String[] path,
			Value<?> value) {
		LOGGER.log(INTER,"START - iterating over all childrens ...");
		for (DataRecordValue<?> dataRecordValue : compositeDRV.getChildren()) {
			LOGGER.log(INTER,"... checking if children is CompositeDRV and its name equals to first item in path ...");
			if (dataRecordValue instanceof CompositeDataRecordValue && dataRecordValue.getName().equalsIgnoreCase(path[0]) ) {
				LOGGER.log(INTER,"... calling setValueToComposite in recursion ...");
				setValueToComposite((CompositeDataRecordValue) dataRecordValue, getSubStrings(path), value);
				return;
			}
		}
		if (path.length>=2){
			LOGGER.log(INTER,"... creating intermediate Composite Data Record Value ... ");
			CompositeDataRecordValue compositeValue = CoreFactory.eINSTANCE.createCompositeDataRecordValue();
			compositeValue.setName(path[0]);
			compositeDRV.getChildren().add(compositeValue);
			String[] subStrings = getSubStrings(path);
			setValueToComposite(compositeValue, subStrings, value); 
		}else{
			LOGGER.log(INTER,"... adding value as children to compositeDRV ...");
			compositeDRV.getChildren().add(value);
		}
	}

	/** for device identification DR */
	private void setSomething(CompositeDataRecordValue compositeDataRecordValue, String[] strings, String value){
		// Builds the path like setValueToComposite but ends in a new StringValue leaf. The long
		// name has every "PA_" removed: "PA_SwFileName" becomes "SwFileName", and "PA_X_PA_Y"
		// becomes "X_Y".
		for (DataRecordValue<?> dataRecordValue : compositeDataRecordValue.getChildren()) {
			if (dataRecordValue instanceof CompositeDataRecordValue && dataRecordValue.getName().equalsIgnoreCase(strings[0]) ) {
				setSomething((CompositeDataRecordValue) dataRecordValue, getSubStrings(strings), value);
				return;
			}
		}
		if (strings.length>=2){
			CompositeDataRecordValue compositeValue = CoreFactory.eINSTANCE.createCompositeDataRecordValue();
			compositeValue.setName(strings[0]);
			compositeDataRecordValue.getChildren().add(compositeValue);
			String[] subStrings = getSubStrings(strings);
			setSomething(compositeValue, subStrings, value); 
		}else{
			StringValue property = DataRecordFactory.eINSTANCE.createStringValue();
			property.setName(strings[0]);
			property.setParameterShortName(strings[0]);
			property.setName(strings[0]);
			property.setParameterLongName(strings[0].contains("PA_") ? strings[0].replace("PA_", "") : strings[0]);
			property.setValue(value);
			compositeDataRecordValue.getChildren().add(property);
		}
	}

}
