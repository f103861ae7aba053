// Stand-in for the OTX interpreter: the realisations of the procedures the shipped OTX package declares. Each one
// works on the vehicle through the runtime (logical links handed in as ComChannels, or opened on the runtime).
package com.jalsazo.otxExecuter.internal;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import asam.d.MCDDiagTroubleCode;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDParameter;

import com.jalsazo.otx.beans_1_0_0.Parameter;
import com.jalsazo.otx.beans_1_0_0Ext.utils.impl.OtxDataType;
import com.jalsazo.otx.interpreter_1_0_0.values.core.WList;
import com.jalsazo.otx.interpreter_1_0_0.values.core.WMap;
import com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.WParameter;
import com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.link.WLink;
import com.jalsazo.otxExecuter.endpoint.executer.manager.helper.WSOtxInterpreterHelperLocal;
import com.jalsazo.rtmanager.client.srv.RTConnectionService;
import com.jalsazo.rtmanager.shared.RuntimeManagerLocal;
import com.jalsazo.rtmanager.shared.data.elements.RtDbLink;
import com.jalsazo.rtmanager.shared.data.elements.RtLink;
import com.jalsazo.rtmanager.shared.exceptions.MCDRMException;
import com.jalsazo.util.RtUtil;

final class Procedures {

	interface Realisation {
		void run(Session s) throws Exception;
	}

	private static final String DIAG = "com.diagnostics.Api#";
	private static final String SPEC = "com.specifics.Api#";
	private static final OtxDataType S = OtxDataType.String;
	/** the ECM's minima and maxima, and its last minute's samples (one structure per signal) */
	private static final String MIN_MAX = "Minimum And Maximum Statistics";
	private static final String LAST_MINUTE = "Last Minute History General";
	private static final Map<String, Realisation> REALISATIONS = new HashMap<String, Realisation>();

	static {
		REALISATIONS.put(DIAG + "executeOTXInit", s -> {
		});
		REALISATIONS.put("com.GlobalConstants#constants", s -> {
		});
		REALISATIONS.put(DIAG + "getAvailableDevices", Procedures::getAvailableDevices);
		REALISATIONS.put(DIAG + "getAvailableDataRecordsRead", s -> {
			WMap<String, WMap<String, String>> records = new WMap<String, WMap<String, String>>(S, S);
			for (String name : link(s.in("comChannel")).getDataRecordNames()) {
				WMap<String, String> service = new WMap<String, String>(S, S);
				service.put("SERVICE", name);
				service.put("IDENTIFIER", name);
				service.put("SHORT-LABEL", "");
				records.put(name, service);
			}
			s.out("availableDataRecords", records);
		});
		REALISATIONS.put(DIAG + "readDtc", s -> s.out("mapDtc", faults(link(s.in("comChannel")), null)));
		REALISATIONS.put(DIAG + "readFreezeFrames", s -> {
			WMap<String, WMap<String, Parameter>> frames = new WMap<String, WMap<String, Parameter>>(S, S);
			faults(link(s.in("comChannel")), frames);
			frames.keySet().retainAll(keys((List<?>) s.in("dtcs")));
			s.out("freezeFramesParams", frames);
			s.out("freezeFramesMetaInfo", new WMap<Integer, Object>(OtxDataType.Integer, S));
		});
		REALISATIONS.put(DIAG + "readDataRecords", s -> {
			WMap<String, Parameter> params = new WMap<String, Parameter>(S, OtxDataType.Parameter);
			WMap<String, WMap<String, String>> errors = new WMap<String, WMap<String, String>>(S, S);
			readRecords(s, link(s.in("comChannel")), ((Map<?, ?>) s.in("dataRecords")).keySet(), params, errors);
			s.out("dataRecordsParams", params);
			s.out("dataRecordsMetaInfo", errors);
		});
		REALISATIONS.put(DIAG + "readDataRecords_newApproach", s -> {
			// parameters by logical link; the errors of all links by record, as readDataRecords gives them
			WMap<String, WMap<String, Parameter>> params = new WMap<String, WMap<String, Parameter>>(S, S);
			WMap<String, WMap<String, String>> errors = new WMap<String, WMap<String, String>>(S, S);
			Map<?, ?> input = (Map<?, ?>) s.in("input");
			for (Object channel : (List<?>) s.in("comChannels")) {
				MCDLogicalLink link = link(channel);
				String name = link.getDbObject().getShortName();
				Map<?, ?> wanted = (Map<?, ?>) input.get(name);
				params.put(name, new WMap<String, Parameter>(S, OtxDataType.Parameter));
				readRecords(s, link, wanted == null ? Collections.emptySet() : wanted.keySet(), params.get(name), errors);
			}
			s.out("dataRecordsParams", params);
			s.out("dataRecordsMetaInfo", errors);
		});
		REALISATIONS.put(DIAG + "getVehicleInformation", s -> {
			WMap<String, WMap<String, String>> infos = new WMap<String, WMap<String, String>>(S, S);
			for (Map.Entry<?, ?> e : ((Map<?, ?>) s.in("allComChannels")).entrySet()) {
				s.checkStopped();
				WMap<String, String> info = new WMap<String, String>(S, S);
				info.putAll(link(e.getValue()).getIdentification());
				infos.put((String) e.getKey(), info);
			}
			s.out("vehicleInfos", infos);
		});
		REALISATIONS.put(DIAG + "getDeviceInformation", s -> {
			WMap<String, Parameter> params = new WMap<String, Parameter>(S, OtxDataType.Parameter);
			readRecords(s, link(s.in("comChannel")), Collections.singleton("DR_Identification"), params,
					new WMap<String, WMap<String, String>>(S, S));
			s.out("deviceInfos", params);
		});
		REALISATIONS.put(DIAG + "flash", s -> link(s.in("comChannel")).flash((String) s.in("flashSessionName"),
				(String) s.in("flashFilePath")));
		REALISATIONS.put(SPEC + "getActionToDoAfterOTXExecution", s -> {
			// a flashed ECU identifies itself anew: the vehicle is scanned again
			WMap<String, String> actions = new WMap<String, String>(S, S);
			actions.put("doScan", String.valueOf("flash".equals(s.in("nameofPreviousOTXsequenceCalled"))));
			s.out("mapOfKeyString", actions);
		});
		REALISATIONS.put(SPEC + "testerPresent", s -> {
			boolean present = false;
			for (Object channel : ((Map<?, ?>) s.in("allComChannels")).values()) {
				link(channel).getEcuVariantName();
				present = true;
			}
			s.out("result", present);
		});
		REALISATIONS.put(SPEC + "getKeyStatus", s -> {
			for (Object channel : ((Map<?, ?>) s.in("allComChannels")).values()) {
				s.out("keyState", link(channel).getKeyStatus());
				return;
			}
			throw new MCDException("No ECU to ask for the key status");
		});
		Realisation voltage = s -> {
			WMap<String, WMap<String, String>> voltages = new WMap<String, WMap<String, String>>(S, S);
			double threshold = Double.parseDouble(s.getContextVariable("LowBatteryVoltage"));
			boolean low = false;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) s.in("allComChannels")).entrySet()) {
				double volts = link(e.getValue()).getBatteryVoltage();
				WMap<String, String> value = new WMap<String, String>(S, S);
				value.put("VehicleVoltage", String.valueOf(volts));
				voltages.put((String) e.getKey(), value);
				low |= volts < threshold;
			}
			s.out("mapOfKeyString", voltages);
			s.out("isVehicleInLowBatteryState", low);
		};
		REALISATIONS.put(SPEC + "getVehicleVoltage", voltage);
		REALISATIONS.put(SPEC + "detectVehicleVoltageLow", voltage);
		REALISATIONS.put(DIAG + "readDTCAndFF", s -> readAllFaults(s, false));
		REALISATIONS.put(DIAG + "getPossibleDTC", s -> {
			// file mode, no vehicle: for each ECU variant of the file (logical link -> variant), the DTCs the database defines for it
			Map<String, RtDbLink> links = dbLinks(s);
			WMap<String, WMap<String, WMap<String, String>>> result = new WMap<String, WMap<String, WMap<String, String>>>(S, S);
			for (Map.Entry<?, ?> e : ((Map<?, ?>) s.in("allComChannelsInString")).entrySet()) {
				WMap<String, WMap<String, String>> dtcs = new WMap<String, WMap<String, String>>(S, S);
				RtDbLink db = links.get(e.getKey());
				if (db != null && db.getEcuVariantName().equals(e.getValue())) {
					for (MCDDiagTroubleCode dtc : db.getDiagTroubleCodes()) {
						dtcs.put(String.valueOf(dtc.getTroubleCode()), texts(dtc));
					}
				}
				result.put((String) e.getValue(), dtcs);
			}
			s.out("mapOfKeyString", result);
		});
		REALISATIONS.put(SPEC + "getECUForKeys", s -> {
			// the keys are kept by the ECU with the immobilizer: its logical link, by ECU variant (file mode: the database's)
			Map<String, RtDbLink> links = dbLinks(s);
			WMap<String, WMap<String, String>> result = new WMap<String, WMap<String, String>>(S, S);
			for (Map.Entry<?, ?> e : ((Map<?, ?>) s.in("allComChannelsInString")).entrySet()) {
				RtDbLink db = links.get(e.getKey());
				if (db != null && db.getDataRecordNames().contains("DR_Immobilizer")) {
					WMap<String, String> link = new WMap<String, String>(S, S);
					link.put("LOGICAL_LINK", db.getShortName());
					result.put((String) e.getValue(), link);
				}
			}
			s.out("mapOfKeyString", result);
		});
		REALISATIONS.put(SPEC + "getAntiTheftStatus", s -> s.out("mapOfKeyParam", strings(readOfAll(s, "DR_Immobilizer", ""), false)));
		REALISATIONS.put(SPEC + "changeAntiTheft", s -> {
			// the state chosen (Activated, Deactivated) goes to the immobilizer of each ECU that has one
			write(s, "DR_Immobilizer", Collections.singletonMap("PA_Valueofimmobilizerstate", (String) s.in("input")));
			s.out("mapOfKeyParam", strings(readOfAll(s, "DR_Immobilizer", ""), false));
		});
		REALISATIONS.put(SPEC + "setVehicleModelNumber", s -> {
			write(s, "DR_Identification", Collections.singletonMap("PA_VehicleModelNumber", (String) s.in("input")));
			s.out("mapOfKeyParam", readOfAll(s, "DR_Identification", "PA_VehicleModelNumber"));
		});
		REALISATIONS.put(SPEC + "manageVehicleModel", s -> {
			// the vehicle model number of each ECU that keeps one (mapUpdated: there is one); result: it is missing,
			// the condition of the health entry that runs this
			WMap<String, WMap<String, Parameter>> model = readOfAll(s, "DR_Identification", "PA_VehicleModelNumber");
			boolean read = false;
			boolean missing = false;
			for (WMap<String, String> values : strings(model, true).values()) {
				read |= !values.isEmpty();
				missing |= values.containsValue("");
			}
			s.out("mapOfKeyParam", model);
			s.out("mapUpdated", read);
			s.out("result", missing);
		});
		REALISATIONS.put(SPEC + "getVehicleAdditionnalInfo", s -> {
			WMap<String, WMap<String, Parameter>> info = readOfAll(s, "DR_AdditionalVehicleInfo", "");
			s.out("mapOfKeyParam", info);
			s.out("mapOfKeyString", strings(info, true));
		});
		REALISATIONS.put(SPEC + "detectHealth", s -> {
			// the health sequences (navigation ids) whose condition the vehicle shows: a battery voltage below
			// LowBatteryVoltage, an engine control module without vehicle model number
			java.util.Set<String> ids = new java.util.LinkedHashSet<String>();
			double threshold = Double.parseDouble(s.getContextVariable("LowBatteryVoltage"));
			for (Object channel : channels(s).values()) {
				if (link(channel).getBatteryVoltage() < threshold) {
					ids.add("com.quaterio.brp.health.voltage");
				}
			}
			for (WMap<String, String> model : strings(readOfAll(s, "DR_Identification", "PA_VehicleModelNumber"), true).values()) {
				if (model.containsValue("")) {
					ids.add("com.quaterio.brp.health.vehicleModel");
				}
			}
			WList<String> list = new WList<String>(S);
			list.addAll(ids);
			s.out("listOfKeyString", list);
		});
		REALISATIONS.put(SPEC + "detectChecklist", s -> {
			// the checklists (navigation ids) the vehicle needs: pre-delivery while no maintenance was ever done on it
			WList<String> list = new WList<String>(S);
			for (WMap<String, String> done : strings(readOfAll(s, "Last Service Date", "PA_MaintenanceDoneBy"), true).values()) {
				if (done.containsValue("")) {
					list.add("com.quaterio.brp.checklist.predelivery");
				}
			}
			s.out("listOfKeyString", list);
		});
		REALISATIONS.put(SPEC + "getMinMaxStats", s -> s.out("mapOfKeyParam", readOfAll(s, MIN_MAX, "")));
		REALISATIONS.put(SPEC + "clearMinMaxStats", s -> {
			// each minimum and maximum starts again from the present value of its signal (PA_Minimum<x> from PA_<x>)
			for (Object channel : channels(s).values()) {
				MCDLogicalLink link = link(channel);
				if (link.getDataRecordNames().contains(MIN_MAX)) {
					Map<String, String> present = new HashMap<String, String>();
					for (String record : link.getDataRecordNames()) {
						for (MCDParameter p : link.readDataRecord(record)) {
							present.put(p.getShortName(), p.getValue().getValueAsString());
						}
					}
					Map<String, String> values = new HashMap<String, String>();
					for (MCDParameter p : link.readDataRecord(MIN_MAX)) {
						values.put(p.getShortName(), present.get(p.getShortName().replaceFirst("^PA_M(ini|axi)mum", "PA_")));
					}
					link.writeDataRecord(MIN_MAX, values);
				}
			}
			s.out("mapOfKeyParam", readOfAll(s, MIN_MAX, ""));
		});
		Realisation lastMinute = s -> s.out("mapOfKeyParam", readOfAll(s, LAST_MINUTE, ""));
		REALISATIONS.put(SPEC + "getLastMinute", lastMinute);
		REALISATIONS.put(SPEC + "clearLastInstants", s -> {
			zero(s, LAST_MINUTE);
			lastMinute.run(s);
		});
		REALISATIONS.put(SPEC + "clearRunTime", s -> {
			zero(s, "Time Spent In Mode");
			s.out("mapOfKeyParam", readOfAll(s, "Time Spent In Mode", ""));
		});
		REALISATIONS.put(SPEC + "clearEngineSpeedProfile", s -> {
			zero(s, "RPM-Profiles");
			s.out("mapOfKeyParam", readOfAll(s, "RPM-Profiles", ""));
		});
		REALISATIONS.put(SPEC + "readCurrentKey", s -> {
			// the key in the post: its serial number and, when learned, its slot and type
			WMap<String, WMap<String, String>> result = new WMap<String, WMap<String, String>>(S, S);
			for (Map.Entry<?, ?> e : channels(s).entrySet()) {
				MCDLogicalLink link = link(e.getValue());
				if (link.getDataRecordNames().contains("Current Key")) {
					String serial = value(link.readDataRecord("Current Key"), "PA_KeySerialNumber");
					WMap<String, String> current = new WMap<String, String>(S, S);
					current.put("Current Key#PA_KeySerialNumber", serial);
					for (String slot : slots(link, serial)) {
						current.put("Current Key#PA_Index", slot);
						current.put("Current Key#PA_KeyTypes", value(link.readDataRecord(slot), "PA_KeyTypes"));
					}
					result.put((String) e.getKey(), current);
				}
			}
			s.out("mapOfKeyParam", result);
		});
		REALISATIONS.put(SPEC + "addKey", s -> {
			// the key in the post is learned into the first free slot, with the type given
			for (Object channel : channels(s).values()) {
				MCDLogicalLink link = link(channel);
				if (link.getDataRecordNames().contains("Current Key")) {
					List<String> free = slots(link, "");
					if (free.isEmpty()) {
						throw new MCDException("No free key slot");
					}
					Map<String, String> key = new HashMap<String, String>();
					key.put("PA_KeySerialNumber", value(link.readDataRecord("Current Key"), "PA_KeySerialNumber"));
					key.put("PA_KeyTypes", (String) s.in("input"));
					link.writeDataRecord(free.get(0), key);
				}
			}
			s.out("mapOfKeyParam", keys(s));
		});
		REALISATIONS.put(SPEC + "eraseInsertedKey", s -> eraseKeys(s, true));
		REALISATIONS.put(SPEC + "eraseAllKeys", s -> eraseKeys(s, false));
		REALISATIONS.put(SPEC + "getPossibleKeyTranslation", s -> {
			// the key types are shown as named, each one offered for adding
			WMap<String, WMap<String, String>> result = new WMap<String, WMap<String, String>>(S, S);
			for (Object type : (List<?>) s.in("listKeyToTranslate")) {
				WMap<String, String> translation = new WMap<String, String>(S, S);
				translation.put("DropDownDisplay", "Yes");
				translation.put("Text", (String) type);
				result.put((String) type, translation);
			}
			s.out("mapOfKeyString", result);
		});
		state("readCoolingFanState", "DR_CoolingFan", "CoolingFanState");
		state("readBeltProtectionStatus", "DR_BeltProtection", "BeltProtectionStatus");
		state("readFuelSender", "DR_FuelSender", "PA_LowFuelLevel");
		state("readTireSize", "DR_TireSize", "PA_Byte0TireSize");
		state("readTireSizeForCluster", "ATV Tire Size", "PA_ATVTireSize");
		REALISATIONS.put(SPEC + "readClusterRealTimeClock", s -> s.out("mapOfKeyParam", readOfAll(s, "Real Time Clock", "")));
		tireSize("changeTireSizeFromModelNumber", "DR_TireSize");
		tireSize("changeATVTireSizeFromModelNumber", "ATV Tire Size");
		REALISATIONS.put(SPEC + "clearOccuredFaultV2", s -> readAllFaults(s, true));
		REALISATIONS.put(SPEC + "clearOccuredFaultAfterFlashing", s -> readAllFaults(s, true));
		REALISATIONS.put(SPEC + "readLastMaintenance", s -> s.out("mapOfKeyParam", readOfAll(s, "Last Service Date", "")));
		REALISATIONS.put(SPEC + "resetLastMaintenance", s -> {
			java.time.LocalDate today = java.time.LocalDate.now();
			Map<String, String> values = new java.util.LinkedHashMap<String, String>();
			values.put("PA_Day", String.valueOf(today.getDayOfMonth()));
			values.put("PA_Month", String.valueOf(today.getMonthValue()));
			values.put("PA_Year", String.valueOf(today.getYear()));
			values.put("PA_MaintenanceDoneBy", (String) s.in("maintenanceDoneBy"));
			write(s, "Last Service Date", values);
			s.out("mapOfKeyParam", readOfAll(s, "Last Service Date", ""));
		});
		REALISATIONS.put(SPEC + "readVin", s -> s.out("mapOfKeyParam", readOfAll(s, "DR_Identification", "PA_VehicleIdentificationNumber")));
		Realisation cdid = s -> {
			WMap<String, WMap<String, String>> result = new WMap<String, WMap<String, String>>(S, S);
			for (Map.Entry<?, ?> e : channels(s).entrySet()) {
				MCDLogicalLink link = link(e.getValue());
				if (link.getDataRecordNames().contains("DR_CDID")) {
					link.writeDataRecord("DR_CDID", Collections.singletonMap("CDID", (String) s.in("input")));
					WMap<String, String> values = new WMap<String, String>(S, S);
					for (MCDParameter p : link.readDataRecord("DR_CDID")) {
						values.put("DR_CDID#" + p.getShortName(), p.getValue().getValueAsString());
					}
					result.put((String) e.getKey(), values);
				}
			}
			s.out("mapOfKeyParam", result);
		};
		REALISATIONS.put(SPEC + "setCDID", cdid);
		REALISATIONS.put(SPEC + "setCDIDRaw", cdid);
		coding("LogisticProgramming", "RAW", "DR_LogisticProgramming3", "Logistic Programming 3#PA_LogisticProgramming3Textual");
		coding("VariantCoding", "RAW", "DR_VariantCoding", "Variant Coding#PA_VariantCodingTextual");
		coding("ClusterVariantCoding", "Raw", "DR_ClusterVariantCoding", "Cluster Variant Coding#PA_ClusterVariantCodingTextual");
		coding("CCKCoding", "RAW", "DR_CCKCoding", "CCK Coding");
		coefficients("setMag", "PA_Mag", "Cylinder MAG Coefficients");
		coefficients("setPto", "PA_Pto", "Cylinder PTO Coefficients");
		REALISATIONS.put(SPEC + "readLogisticProgrammingRAW", s -> {
			WMap<String, WMap<String, String>> result = new WMap<String, WMap<String, String>>(S, S);
			for (Map.Entry<String, WMap<String, Parameter>> e : coded(s, "DR_LogisticProgramming3",
					"Logistic Programming 3#PA_LogisticProgramming3Textual").entrySet()) {
				WMap<String, String> values = new WMap<String, String>(S, S);
				for (Map.Entry<String, Parameter> p : e.getValue().entrySet()) {
					if (p.getKey().endsWith("Raw")) {
						values.put(p.getKey(), ((WParameter) p.getValue()).getMCD().getValue().getValueAsString());
					}
				}
				result.put(e.getKey(), values);
			}
			s.out("mapOfKeyParam", result);
		});
	}

	/** the record of each ECU that has it (mapOfKeyParam), and the value of its state parameter (result) */
	private static void state(String name, String record, String param) {
		REALISATIONS.put(SPEC + name, s -> {
			WMap<String, WMap<String, Parameter>> read = readOfAll(s, record, "");
			s.out("mapOfKeyParam", read);
			for (WMap<String, String> values : strings(read, true).values()) {
				s.out("result", values.get(param));
			}
		});
	}

	/** the tire size given (PA_Byte0TireSize, or PA_ATVTireSize for ATV clusters) goes to the ECU whose record has it */
	private static void tireSize(String name, String record) {
		REALISATIONS.put(SPEC + name, s -> {
			@SuppressWarnings("unchecked")
			Map<String, String> values = (Map<String, String>) s.in("mapOfStrings");
			write(s, record, values);
			s.out("mapOfKeyParam", readOfAll(s, record, ""));
		});
	}

	/**
	 * set<name> writes single values, set<name><raw> the raw value: the given values by parameter short name go to
	 * the record of each selected ECU that has it; the record read back is the result (see coded)
	 */
	private static void coding(String name, String raw, String record, String path) {
		Realisation write = s -> {
			for (Object channel : channels(s).values()) {
				MCDLogicalLink link = link(channel);
				if (link.getDataRecordNames().contains(record)) {
					@SuppressWarnings("unchecked")
					Map<String, String> values = (Map<String, String>) s.in("mapOfStrings");
					link.writeDataRecord(record, values);
				}
			}
			s.out("mapOfKeyParam", coded(s, record, path));
		};
		REALISATIONS.put(SPEC + "set" + name, write);
		REALISATIONS.put(SPEC + "set" + name + raw, write);
	}

	/**
	 * the record of each selected ECU that has it, by ECU variant: the raw value (short name ending in "Raw") as
	 * "<description>#<parameter>", the single values as "<path>#<parameter>" (path: the description and the
	 * composite of the single values)
	 */
	private static WMap<String, WMap<String, Parameter>> coded(Session s, String record, String path) throws Exception {
		String description = path.split("#")[0];
		WMap<String, WMap<String, Parameter>> result = new WMap<String, WMap<String, Parameter>>(S, S);
		for (Map.Entry<?, ?> e : channels(s).entrySet()) {
			MCDLogicalLink link = link(e.getValue());
			if (link.getDataRecordNames().contains(record)) {
				WMap<String, Parameter> params = new WMap<String, Parameter>(S, OtxDataType.Parameter);
				for (MCDParameter p : link.readDataRecord(record)) {
					params.put((p.getShortName().endsWith("Raw") ? description : path) + "#" + p.getShortName(), new WParameter(p));
				}
				result.put((String) e.getKey(), params);
			}
		}
		return result;
	}

	/**
	 * the injector's coefficient line (the input under key) goes to the record of each selected ECU that has it:
	 * "<serial number 1><serial number 2>,<coefficient>,..." with the halves of the serial number as 7 decimal digits
	 * each (kept as raw hexadecimal values), then the record's other parameters in its order; the record read back is
	 * the result
	 */
	private static void coefficients(String name, String key, String record) {
		REALISATIONS.put(SPEC + name, s -> {
			String[] line = String.valueOf(((Map<?, ?>) s.in("mapOfStrings")).get(key)).split(",", -1);
			Map<String, String> values = new java.util.LinkedHashMap<String, String>();
			for (Object channel : channels(s).values()) {
				MCDLogicalLink link = link(channel);
				if (values.isEmpty() && link.getDataRecordNames().contains(record)) {
					List<MCDParameter> params = link.readDataRecord(record);
					if (params.size() != line.length + 1 || !line[0].matches("\\d{14}")) {
						throw new MCDException("String has not the right format.");
					}
					for (int i = 0; i < params.size(); i++) {
						values.put(params.get(i).getShortName(), i > 1 ? line[i - 1].trim()
								: String.format("%08X", Integer.parseInt(line[0].substring(7 * i, 7 * i + 7))).replaceAll("(..)(?!$)", "$1 "));
					}
				}
			}
			write(s, record, values);
			s.out("mapOfKeyParam", readOfAll(s, record, ""));
		});
	}

	/** writes the values to the record of each selected ECU whose record has those parameters */
	private static void write(Session s, String record, Map<String, String> values) throws Exception {
		for (Object channel : channels(s).values()) {
			MCDLogicalLink link = link(channel);
			if (link.getDataRecordNames().contains(record)) {
				java.util.Set<String> names = new java.util.HashSet<String>();
				for (MCDParameter p : link.readDataRecord(record)) {
					names.add(p.getShortName());
				}
				if (names.containsAll(values.keySet())) {
					link.writeDataRecord(record, values);
				}
			}
		}
	}

	private static final String KEY_SLOT = "Dess Key Id Number ";

	/** the key slots of the link holding that serial number ("": the free ones) */
	private static List<String> slots(MCDLogicalLink link, String serial) throws Exception {
		List<String> slots = new java.util.ArrayList<String>();
		for (String record : link.getDataRecordNames()) {
			if (record.startsWith(KEY_SLOT) && serial.equals(value(link.readDataRecord(record), "PA_KeySerialNumber"))) {
				slots.add(record);
			}
		}
		return slots;
	}

	/** the learned keys (slots with a serial number) of each selected ECU that keeps keys, by ECU variant */
	private static WMap<String, WMap<String, Parameter>> keys(Session s) throws Exception {
		WMap<String, WMap<String, Parameter>> result = new WMap<String, WMap<String, Parameter>>(S, S);
		for (Map.Entry<?, ?> e : channels(s).entrySet()) {
			MCDLogicalLink link = link(e.getValue());
			if (link.getDataRecordNames().contains("Current Key")) {
				WMap<String, Parameter> params = new WMap<String, Parameter>(S, OtxDataType.Parameter);
				for (String record : link.getDataRecordNames()) {
					List<MCDParameter> slot = record.startsWith(KEY_SLOT) ? link.readDataRecord(record) : null;
					if (slot != null && !value(slot, "PA_KeySerialNumber").isEmpty()) {
						for (MCDParameter p : slot) {
							params.put(record + "#" + p.getShortName(), new WParameter(p));
						}
					}
				}
				result.put((String) e.getKey(), params);
			}
		}
		return result;
	}

	/** frees the slot of the key in the post, or all slots; the keys left are the result */
	private static void eraseKeys(Session s, boolean inserted) throws Exception {
		for (Object channel : channels(s).values()) {
			MCDLogicalLink link = link(channel);
			if (link.getDataRecordNames().contains("Current Key")) {
				String serial = value(link.readDataRecord("Current Key"), "PA_KeySerialNumber");
				for (String record : link.getDataRecordNames()) {
					if (record.startsWith(KEY_SLOT) && (!inserted || serial.equals(value(link.readDataRecord(record), "PA_KeySerialNumber")))) {
						link.writeDataRecord(record, Collections.singletonMap("PA_KeySerialNumber", ""));
					}
				}
			}
		}
		s.out("mapOfKeyParam", keys(s));
	}

	private static String value(List<MCDParameter> params, String shortName) throws MCDException {
		for (MCDParameter p : params) {
			if (p.getShortName().equals(shortName)) {
				return p.getValue().getValueAsString();
			}
		}
		return null;
	}

	/** sets every parameter of the record to 0 in each selected ECU that has it */
	private static void zero(Session s, String record) throws Exception {
		for (Object channel : channels(s).values()) {
			MCDLogicalLink link = link(channel);
			if (link.getDataRecordNames().contains(record)) {
				Map<String, String> values = new HashMap<String, String>();
				for (MCDParameter p : link.readDataRecord(record)) {
					values.put(p.getShortName(), "0");
				}
				link.writeDataRecord(record, values);
			}
		}
	}

	/** the values of the parameters as text, by ECU variant and the same keys or, with shortNames, parameter short name */
	private static WMap<String, WMap<String, String>> strings(WMap<String, WMap<String, Parameter>> params, boolean shortNames)
			throws MCDException {
		WMap<String, WMap<String, String>> result = new WMap<String, WMap<String, String>>(S, S);
		for (Map.Entry<String, WMap<String, Parameter>> e : params.entrySet()) {
			WMap<String, String> values = new WMap<String, String>(S, S);
			for (Map.Entry<String, Parameter> p : e.getValue().entrySet()) {
				MCDParameter mcd = ((WParameter) p.getValue()).getMCD();
				values.put(shortNames ? mcd.getShortName() : p.getKey(), mcd.getValue().getValueAsString());
			}
			result.put(e.getKey(), values);
		}
		return result;
	}

	/** the database's logical links by short name */
	private static Map<String, RtDbLink> dbLinks(Session s) throws Exception {
		Map<String, RtDbLink> links = new HashMap<String, RtDbLink>();
		for (RtDbLink db : runtime(s).getConnectionService().getRtObjectsManager().getAllLinks()) {
			links.put(db.getShortName(), db);
		}
		return links;
	}

	/** the selected ComChannels, or all when none is selected */
	private static Map<?, ?> channels(Session s) {
		Map<?, ?> selected = (Map<?, ?>) s.in("selectedComChannels");
		return selected == null || selected.isEmpty() ? (Map<?, ?>) s.in("allComChannels") : selected;
	}

	/** the record's parameters (those whose name starts with the prefix) of each ECU offering it, by ECU variant */
	private static WMap<String, WMap<String, Parameter>> readOfAll(Session s, String record, String prefix) throws Exception {
		WMap<String, WMap<String, Parameter>> result = new WMap<String, WMap<String, Parameter>>(S, S);
		for (Map.Entry<?, ?> e : channels(s).entrySet()) {
			s.checkStopped();
			MCDLogicalLink link = link(e.getValue());
			if (link.getDataRecordNames().contains(record)) {
				WMap<String, Parameter> params = new WMap<String, Parameter>(S, OtxDataType.Parameter);
				for (MCDParameter p : link.readDataRecord(record)) {
					if (p.getShortName().startsWith(prefix)) {
						params.put(key(record, p), new WParameter(p));
					}
				}
				result.put((String) e.getKey(), params);
			}
		}
		return result;
	}

	private Procedures() {
	}

	static Realisation get(String qualifiedName) {
		return REALISATIONS.get(qualifiedName);
	}

	/** the logical link behind a ComChannel value */
	private static MCDLogicalLink link(Object comChannel) throws MCDException {
		if (!(comChannel instanceof WLink)) {
			throw new MCDException("Not a ComChannel: " + comChannel);
		}
		return ((WLink) comChannel).getMCD();
	}

	private static RuntimeManagerLocal runtime(Session s) throws MCDException {
		RuntimeManagerLocal runtime = s.adapter.getAdapter(RuntimeManagerLocal.class);
		if (runtime == null) {
			throw new MCDException("No runtime for the session");
		}
		return runtime;
	}

	private static void getAvailableDevices(Session s) throws Exception {
		RTConnectionService rt = runtime(s).getConnectionService();
		String programId = s.adapter instanceof WSOtxInterpreterHelperLocal
				? ((WSOtxInterpreterHelperLocal) s.adapter).getProgramId() : "";
		List<?> wanted = (List<?>) s.in("ecus");
		WMap<String, WMap<String, String>> infos = new WMap<String, WMap<String, String>>(S, S);
		for (RtDbLink db : rt.getRtObjectsManager().getAllLinks()) {
			s.checkStopped();
			if (wanted != null && !wanted.isEmpty() && !wanted.contains(db.getShortName())) {
				continue;
			}
			RtLink rtLink;
			try {
				rtLink = rt.getRtObjectsManager().getLogicalLink(programId, db.getShortName(), null,
						(String) s.in("interface"), (String) s.in("resource"));
			} catch (MCDRMException notOnThisResource) {
				continue;
			}
			WMap<String, String> info = new WMap<String, String>(S, S);
			info.put("LL_NAME", db.getShortName());
			info.put("COM_CHANNEL", db.getShortName());
			info.put("RESOURCE", (String) s.in("resource"));
			info.put("BASE_VARIANT", db.getBaseVariantName());
			try {
				MCDLogicalLink link = mcdLink(rtLink);
				info.put("ECU_VARIANT", link.getEcuVariantName());
				info.putAll(link.getIdentification());
				info.put("STATUS", "ONLINE");
			} catch (MCDException noAnswer) {
				info.put("STATUS", "OFFLINE");
				info.put("ERROR", noAnswer.getMessage());
			} finally {
				rtLink.close(programId, true);
			}
			infos.put(db.getShortName(), info);
		}
		s.out("comChannelInfos", infos);
	}

	/** the MCDLogicalLink a runtime link keeps in a field of its own class */
	private static MCDLogicalLink mcdLink(RtLink rtLink) throws Exception {
		Object mcdObject = RtUtil._getMcdObject(rtLink);
		for (Field field : mcdObject.getClass().getDeclaredFields()) {
			field.setAccessible(true);
			if (field.get(mcdObject) instanceof MCDLogicalLink) {
				return (MCDLogicalLink) field.get(mcdObject);
			}
		}
		throw new MCDException("No logical link behind " + rtLink);
	}

	/** the fault memory by decimal trouble code; with frames given, also the freeze frames by trouble code */
	private static WMap<String, WMap<String, String>> faults(MCDLogicalLink link, WMap<String, WMap<String, Parameter>> frames)
			throws MCDException {
		WMap<String, WMap<String, String>> dtcs = new WMap<String, WMap<String, String>>(S, S);
		for (MCDDiagTroubleCode dtc : link.readFaultMemory()) {
			String key = String.valueOf(dtc.getTroubleCode());
			WMap<String, String> info = texts(dtc);
			info.put("DTC_STATUS", String.valueOf(state(dtc.getStatus())));
			dtcs.put(key, info);
			if (frames != null && !dtc.getFreezeFrame().isEmpty()) {
				WMap<String, Parameter> frame = new WMap<String, Parameter>(S, OtxDataType.Parameter);
				for (MCDParameter p : dtc.getFreezeFrame()) {
					frame.put(p.getShortName(), new WParameter(p));
				}
				frames.put(key, frame);
			}
		}
		return dtcs;
	}

	/**
	 * the state the program reads (FaultsView: 2 active, 9 pending, 1 occurred, 0 inactive) from the ECU's status byte
	 * (ISO 14229: bit 0 test failed, bit 2 pending, bit 3 confirmed): failing now is active; stored but not failing now
	 * is pending until confirmed, then occurred
	 */
	private static int state(int status) {
		return (status & 0x01) != 0 ? 2 : (status & 0x0C) == 0x04 ? 9 : status != 0 ? 1 : 0;
	}

	/** display code, text and the database's further texts (cause: DTC_CAUSE, detailedDescription: DTC_DETAILED_DESCRIPTION) */
	private static WMap<String, String> texts(MCDDiagTroubleCode dtc) {
		WMap<String, String> info = new WMap<String, String>(S, S);
		info.put("DTC_DISPLAY_TROUBLE_CODE", dtc.getDisplayTroubleCode());
		info.put("DTC_DESCRIPTION", dtc.getTroubleText());
		for (Map.Entry<String, String> e : dtc.getSpecialData().entrySet()) {
			info.put("DTC_" + e.getKey().replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase(), e.getValue());
		}
		return info;
	}

	private static java.util.Set<String> keys(List<?> codes) {
		java.util.Set<String> keys = new java.util.HashSet<String>();
		for (Object code : codes) {
			keys.add(String.valueOf(code));
		}
		return keys;
	}

	/**
	 * the key of a record's parameter: "record#parameter"; the last minute's samples are structures, one per signal,
	 * "record#signal#parameter" (the long name is the signal's followed by the row)
	 */
	private static String key(String record, MCDParameter p) throws MCDException {
		return record + "#" + (LAST_MINUTE.equals(record) ? p.getLongName().replaceFirst(" \\d+$", "") + "#" : "") + p.getShortName();
	}

	/** reads the records; their parameters go to params as "record#parameter" (see key), a failed record's error to errors */
	private static void readRecords(Session s, MCDLogicalLink link, java.util.Collection<?> records,
			Map<String, Parameter> params, Map<String, WMap<String, String>> errors) throws Exception {
		for (Object record : records) {
			s.checkStopped();
			try {
				for (MCDParameter p : link.readDataRecord((String) record)) {
					params.put(key((String) record, p), new WParameter(p));
				}
			} catch (MCDException e) {
				WMap<String, String> error = new WMap<String, String>(S, S);
				error.put("ERROR", e.getMessage());
				errors.put((String) record, error);
			}
		}
	}

	/** fault memories (cleared first when asked) and freeze frames of the selected ECUs, by ECU variant */
	private static void readAllFaults(Session s, boolean clear) throws Exception {
		WMap<String, WMap<String, WMap<String, String>>> dtcs = new WMap<String, WMap<String, WMap<String, String>>>(S, S);
		WMap<String, WMap<String, WMap<String, Parameter>>> frames = new WMap<String, WMap<String, WMap<String, Parameter>>>(S, S);
		for (Map.Entry<?, ?> e : channels(s).entrySet()) {
			s.checkStopped();
			MCDLogicalLink link = link(e.getValue());
			if (clear) {
				link.clearFaultMemory();
			}
			WMap<String, WMap<String, Parameter>> ecuFrames = new WMap<String, WMap<String, Parameter>>(S, S);
			dtcs.put((String) e.getKey(), faults(link, ecuFrames));
			frames.put((String) e.getKey(), ecuFrames);
		}
		s.out("mapOfDTCs", dtcs);
		s.out("mapOfFFs", frames);
	}
}
