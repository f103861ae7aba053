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
	private static final String KEY_SLOT = "Dess Key Id Number ";
	/** the ECM's record of the key in the post; an ECU that has it keeps the keys */
	private static final String KEY_IN_POST = "DR_KeyInPost";
	/** the type of an extra key slot that takes no key until extraKeys unlocks it */
	private static final String LOCKED = "Locked";
	private static final String LEARNING_LEVEL = "Seadoo Learning And Rental Key Level";
	/** the ECM's minima and maxima, and its last minute's samples (one structure per signal; the vehicle speed's in a second record) */
	private static final String MIN_MAX = "Minimum And Maximum Statistics";
	private static final String LAST_MINUTE = "Last Minute History General";
	private static final String LAST_MINUTE_2 = LAST_MINUTE + " 2";
	private static final Map<String, Realisation> REALISATIONS = new HashMap<String, Realisation>();
	/** the path of a coding record's single values, by record (see coded): the scan reads them in that shape too */
	private static final Map<String, String> CODINGS = new HashMap<String, String>();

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
			// each ECU's identification and the CDID it keeps (as setCDID answers it): the scan's CDID thread reads it
			WMap<String, WMap<String, String>> infos = new WMap<String, WMap<String, String>>(S, S);
			for (Map.Entry<?, ?> e : ((Map<?, ?>) s.in("allComChannels")).entrySet()) {
				s.checkStopped();
				WMap<String, String> info = new WMap<String, String>(S, S);
				info.putAll(link(e.getValue()).getIdentification());
				info.putAll(cdid(link(e.getValue())));
				infos.put((String) e.getKey(), info);
			}
			s.out("vehicleInfos", infos);
		});
		REALISATIONS.put(DIAG + "getDeviceInformation", s -> {
			WMap<String, Parameter> params = new WMap<String, Parameter>(S, OtxDataType.Parameter);
			MCDLogicalLink link = link(s.in("comChannel"));
			// the identification and the fingerprints of the ECU (what its last flash wrote)
			List<String> records = new java.util.ArrayList<String>(Collections.singleton("DR_Identification"));
			for (String record : link.getDataRecordNames()) {
				if (record.contains("Fingerprint")) {
					records.add(record);
				}
			}
			readRecords(s, link, records, params, new WMap<String, WMap<String, String>>(S, S));
			s.out("deviceInfos", params);
		});
		REALISATIONS.put(DIAG + "flash", s -> link(s.in("comChannel")).flash((String) s.in("flashSessionName"),
				(String) s.in("flashFilePath")));
		// no job run here changes how an ECU identifies itself but a flash, after which the flash job scans again on its
		// own: no action is asked for (a second scan at the same time would mix its devices with the first one's)
		REALISATIONS.put(SPEC + "getActionToDoAfterOTXExecution", s -> s.out("mapOfKeyString", new WMap<String, String>(S, S)));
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
			// the state the health poll reads (readSingleValue's result)
			s.out("result", low);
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
			// the ECM keeps the model number in its identification and as its local identifier "Vehicle Model"
			write(s, "DR_Identification", Collections.singletonMap("PA_VehicleModelNumber", (String) s.in("input")));
			write(s, "Vehicle Model", Collections.singletonMap("PA_VehicleModel", (String) s.in("input")));
			WMap<String, WMap<String, Parameter>> model = readOfAll(s, "DR_Identification", "PA_VehicleModelNumber");
			readOfAll(s, "Vehicle Model", "").forEach((ecu, params) -> model.merge(ecu, params, (all, more) -> {
				all.putAll(more);
				return all;
			}));
			s.out("mapOfKeyParam", model);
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
					ids.add("HandleLowBatteryVoltage");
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
		REALISATIONS.put(SPEC + "preDeliveryChecklist", s -> {
			// the checks before delivery: battery voltage, empty fault memories, a vehicle model number. When all pass, the
			// inspection is recorded as the vehicle's first service (Last Service Date: today, by the user), so it is no longer due
			Map<String, String> rows = new java.util.LinkedHashMap<String, String>();
			double threshold = Double.parseDouble(s.getContextVariable("LowBatteryVoltage"));
			boolean passed = true;
			for (Object channel : channels(s).values()) {
				MCDLogicalLink link = link(channel);
				double volts = link.getBatteryVoltage();
				int faults = link.readFaultMemory().size();
				String ecu = link.getIdentification().get("ECU_NAME");
				rows.put(ecu + ": battery voltage", volts + " V" + (volts < threshold ? ", too low" : ""));
				rows.put(ecu + ": fault memory", faults == 0 ? "empty" : faults + " fault(s)");
				passed &= volts >= threshold && faults == 0;
			}
			for (WMap<String, String> model : strings(readOfAll(s, "DR_Identification", "PA_VehicleModelNumber"), true).values()) {
				if (!model.isEmpty()) {
					rows.put("Vehicle model number", model.get("PA_VehicleModelNumber"));
					passed &= !model.containsValue("");
				}
			}
			if (passed) {
				recordService(s);
			}
			rows.put("Pre-delivery checklist", passed ? "done, recorded as the first service" : "not done");
			s.out("mapOfKeyParam", readOfAll(s, "Last Service Date", ""));
			s.screen(rows);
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
		Realisation lastMinute = s -> {
			WMap<String, WMap<String, Parameter>> samples = readOfAll(s, LAST_MINUTE, "");
			readOfAll(s, LAST_MINUTE_2, "").forEach((ecu, speeds) -> samples.merge(ecu, speeds, (all, more) -> {
				all.putAll(more);
				return all;
			}));
			s.out("mapOfKeyParam", samples);
		};
		REALISATIONS.put(SPEC + "getLastMinute", lastMinute);
		REALISATIONS.put(SPEC + "clearLastInstants", s -> {
			zero(s, LAST_MINUTE);
			zero(s, LAST_MINUTE_2);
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
			// the key in the post: its serial number and its slot and type, empty for a key the ECU has not learned, under the
			// parameter short names of the record the scan makes for it (ScanVCIsActionUtil.createCurrentKey), whose values
			// they replace; with no key in the post there is none to read
			WMap<String, WMap<String, String>> result = new WMap<String, WMap<String, String>>(S, S);
			for (Map.Entry<?, ?> e : channels(s).entrySet()) {
				MCDLogicalLink link = link(e.getValue());
				if (link.getDataRecordNames().contains(KEY_IN_POST)) {
					String serial = keyInPost(link);
					WMap<String, String> current = new WMap<String, String>(S, S);
					current.put("Current Key#PA_CurrentKeySerialNumber", serial);
					current.put("Current Key#PA_CurrentKeyIndex", "");
					current.put("Current Key#PA_CurrentKeyTypes", "");
					for (String slot : slots(link, serial)) {
						current.put("Current Key#PA_CurrentKeyIndex", slot);
						current.put("Current Key#PA_CurrentKeyTypes", value(link.readDataRecord(slot), "PA_KeyTypes"));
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
				if (link.getDataRecordNames().contains(KEY_IN_POST)) {
					List<String> free = slots(link, "");
					if (free.isEmpty()) {
						throw new MCDException("No free key slot");
					}
					Map<String, String> key = new HashMap<String, String>();
					key.put("PA_KeySerialNumber", keyInPost(link));
					key.put("PA_KeyTypes", (String) s.in("input"));
					link.writeDataRecord(free.get(0), key);
				}
			}
			s.out("mapOfKeyParam", keys(s, false));
		});
		REALISATIONS.put(SPEC + "changeKeyType", s -> {
			// the slot given (its record name) takes the next of the key types its parameter offers; a locked slot has none
			String slot = (String) s.in("input");
			for (Object channel : channels(s).values()) {
				MCDLogicalLink link = link(channel);
				if (link.getDataRecordNames().contains(KEY_IN_POST)) {
					List<String> types = types(link, slot);
					String type = value(link.readDataRecord(slot), "PA_KeyTypes");
					if (LOCKED.equals(type)) {
						throw new MCDException("Key slot " + slot + " is locked");
					}
					link.writeDataRecord(slot, Collections.singletonMap("PA_KeyTypes", types.get((types.indexOf(type) + 1) % types.size())));
				}
			}
			s.out("mapOfKeyParam", keys(s, false));
		});
		REALISATIONS.put(SPEC + "extraKeys", s -> {
			// the ECM's extra key slots are unlocked: each locked slot takes the first key type it offers; all slots are the result
			for (Object channel : channels(s).values()) {
				MCDLogicalLink link = link(channel);
				if (link.getDataRecordNames().contains(KEY_IN_POST)) {
					for (String record : link.getDataRecordNames()) {
						if (record.startsWith(KEY_SLOT) && LOCKED.equals(value(link.readDataRecord(record), "PA_KeyTypes"))) {
							link.writeDataRecord(record, Collections.singletonMap("PA_KeyTypes", types(link, record).get(0)));
						}
					}
				}
			}
			s.out("mapOfKeyParam", keys(s, true));
		});
		REALISATIONS.put(SPEC + "setSeaDooLearningKeyLevel", s -> {
			// the cluster's learning key level becomes the number of learning keys the ECM has learned; the cluster's record
			// read back is the result
			int learning = 0;
			for (WMap<String, String> keys : strings(keys(s, false), false).values()) {
				for (Map.Entry<String, String> key : keys.entrySet()) {
					if (key.getKey().endsWith("#PA_KeyTypes") && "Learning".equals(key.getValue())) {
						learning++;
					}
				}
			}
			write(s, LEARNING_LEVEL, Collections.singletonMap("PA_LearningKeyLevel", String.valueOf(learning)));
			s.out("mapOfKeyParam", readOfAll(s, LEARNING_LEVEL, ""));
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
		onScreen("readCoolingFanState", "DR_CoolingFan");
		onScreen("readBeltProtectionStatus", "DR_BeltProtection");
		REALISATIONS.put(SPEC + "readVoltageAndShot", s -> {
			// "<SHOT offset> <system circuit voltage> V", the two values AlignShotManually shows, split at the first space
			WMap<String, WMap<String, Parameter>> read = readOfAll(s, "SHOT Offset", "");
			s.out("mapOfKeyParam", read);
			for (WMap<String, String> values : strings(read, true).values()) {
				s.out("result", String.format(java.util.Locale.ROOT, "%.2f %.2f V", Double.valueOf(values.get("PA_SHOTOffset")),
						Double.valueOf(values.get("PA_SystemCircuitVoltage"))));
			}
		});
		REALISATIONS.put(SPEC + "readCurrentStep", s -> {
			for (WMap<String, String> values : strings(readOfAll(s, "SHOT Offset", ""), true).values()) {
				s.out("result", Math.round(Double.parseDouble(values.get("PA_SHOTOffset")) * 1000) / 1000.0);
			}
		});
		REALISATIONS.put(SPEC + "writeAlignShotManuallyValue", s -> {
			// the mean offset the user computed (key ManuallValue) becomes the SHOT's manual offset
			Map<String, String> values = new java.util.LinkedHashMap<String, String>();
			values.put("PA_SHOTManualOffset", String.valueOf(((Map<?, ?>) s.in("mapOfStrings")).get("ManuallValue")));
			values.put("PA_SHOTAlignState", "Aligned manually");
			write(s, "SHOT Align State", values);
			s.out("mapOfKeyParam", readOfAll(s, "SHOT Align State", ""));
		});
		breakIn("endBreakIn", "0");
		breakIn("restartBreakIn", "100");
		state("readFuelSender", "DR_FuelSender", "PA_LowFuelLevel");
		state("readTireSize", "DR_TireSize", "PA_Byte0TireSize");
		state("readTireSizeForCluster", "ATV Tire Size", "PA_ATVTireSize");
		REALISATIONS.put(SPEC + "toggleHorn", s -> {
			// the ECM's horn output switches to the next of its states (Off, On); the record read back is the result
			for (Object channel : channels(s).values()) {
				MCDLogicalLink link = link(channel);
				if (link.getDataRecordNames().contains("DR_Horn")) {
					MCDParameter horn = link.readDataRecord("DR_Horn").get(0);
					List<String> states = texts(horn);
					link.writeDataRecord("DR_Horn", Collections.singletonMap(horn.getShortName(),
							states.get((states.indexOf(horn.getValue().getValueAsString()) + 1) % states.size())));
				}
			}
			s.out("mapOfKeyParam", readOfAll(s, "DR_Horn", ""));
		});
		REALISATIONS.put(SPEC + "readClusterRealTimeClock", s -> s.out("mapOfKeyParam", readOfAll(s, "Real Time Clock", "")));
		tireSize("changeTireSizeFromModelNumber", "DR_TireSize");
		tireSize("changeATVTireSizeFromModelNumber", "ATV Tire Size");
		REALISATIONS.put(SPEC + "clearOccuredFaultV2", s -> readAllFaults(s, true));
		REALISATIONS.put(SPEC + "clearOccuredFaultAfterFlashing", s -> readAllFaults(s, true));
		REALISATIONS.put(SPEC + "readLastMaintenance", s -> s.out("mapOfKeyParam", readOfAll(s, "Last Service Date", "")));
		REALISATIONS.put(SPEC + "resetLastMaintenance", s -> {
			recordService(s);
			s.out("mapOfKeyParam", readOfAll(s, "Last Service Date", ""));
		});
		REALISATIONS.put(SPEC + "readVin", s -> s.out("mapOfKeyParam", readOfAll(s, "DR_Identification", "PA_VehicleIdentificationNumber")));
		Realisation cdid = s -> {
			WMap<String, WMap<String, String>> result = new WMap<String, WMap<String, String>>(S, S);
			for (Map.Entry<?, ?> e : channels(s).entrySet()) {
				MCDLogicalLink link = link(e.getValue());
				if (link.getDataRecordNames().contains("DR_CDID")) {
					link.writeDataRecord("DR_CDID", Collections.singletonMap("CDID", (String) s.in("input")));
					result.put((String) e.getKey(), cdid(link));
				}
			}
			s.out("mapOfKeyParam", result);
		};
		REALISATIONS.put(SPEC + "setCDID", cdid);
		REALISATIONS.put(SPEC + "setCDIDRaw", cdid);
		coding("LogisticProgramming", "RAW", "Logistic Programming 3", "Logistic Programming 3#PA_LogisticProgramming3Textual");
		coding("VariantCoding", "RAW", "Variant Coding", "Variant Coding#PA_VariantCodingTextual");
		coding("ClusterVariantCoding", "Raw", "Cluster Variant Coding", "Cluster Variant Coding#PA_ClusterVariantCodingTextual");
		// the cluster's read-write service on the identifier of its coding (the record the cluster variant coding view
		// with 1A service reads): the scan reads its single values in the same shape; the answer of a write, under
		// "Cluster Variant Coding", reaches it too (the program takes a record's name after its last ": ")
		CODINGS.put("RW: Cluster Variant Coding", "RW: Cluster Variant Coding#PA_ClusterVariantCodingTextual");
		Realisation cck = s -> {
			// the CAN configuration key keeps its coding in several records: each value goes to the record with its
			// parameter; those records read back are the result
			@SuppressWarnings("unchecked")
			Map<String, String> values = (Map<String, String>) s.in("mapOfStrings");
			WMap<String, WMap<String, Parameter>> result = new WMap<String, WMap<String, Parameter>>(S, S);
			for (Map.Entry<?, ?> e : channels(s).entrySet()) {
				MCDLogicalLink link = link(e.getValue());
				WMap<String, Parameter> params = new WMap<String, Parameter>(S, OtxDataType.Parameter);
				for (String record : link.getDataRecordNames()) {
					Map<String, String> own = new HashMap<String, String>();
					for (MCDParameter p : link.readDataRecord(record)) {
						if (values.containsKey(p.getShortName())) {
							own.put(p.getShortName(), values.get(p.getShortName()));
						}
					}
					if (!own.isEmpty()) {
						link.writeDataRecord(record, own);
						readRecords(s, link, Collections.singleton(record), params, new WMap<String, WMap<String, String>>(S, S));
					}
				}
				if (!params.isEmpty()) {
					result.put((String) e.getKey(), params);
				}
			}
			s.out("mapOfKeyParam", result);
		};
		REALISATIONS.put(SPEC + "setCCKCoding", cck);
		REALISATIONS.put(SPEC + "setCCKCodingRAW", cck);
		coefficients("setMag", "PA_Mag", "Cylinder MAG Coefficients");
		coefficients("setPto", "PA_Pto", "Cylinder PTO Coefficients");
		REALISATIONS.put(SPEC + "readLogisticProgrammingRAW", s -> {
			WMap<String, WMap<String, String>> result = new WMap<String, WMap<String, String>>(S, S);
			for (Map.Entry<String, WMap<String, Parameter>> e : coded(s, "Logistic Programming 3",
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

	/** a service done today by the user (maintenanceDoneBy) goes to the Last Service Date record */
	private static void recordService(Session s) throws Exception {
		java.time.LocalDate today = java.time.LocalDate.now();
		Map<String, String> values = new java.util.LinkedHashMap<String, String>();
		values.put("PA_Day", String.valueOf(today.getDayOfMonth()));
		values.put("PA_Month", String.valueOf(today.getMonthValue()));
		values.put("PA_Year", String.valueOf(today.getYear()));
		values.put("PA_MaintenanceDoneBy", (String) s.in("maintenanceDoneBy"));
		write(s, "Last Service Date", values);
	}

	/** the procedure shows the record it read or wrote on its screen: each parameter's long name and value */
	private static void onScreen(String name, String record) {
		Realisation realisation = REALISATIONS.get(SPEC + name);
		REALISATIONS.put(SPEC + name, s -> {
			realisation.run(s);
			Map<String, String> rows = new java.util.LinkedHashMap<String, String>();
			for (WMap<String, Parameter> params : readOfAll(s, record, "").values()) {
				for (Parameter p : params.values()) {
					MCDParameter mcd = ((WParameter) p).getMCD();
					rows.put(mcd.getLongName(), mcd.getValue().getValueAsString());
				}
			}
			s.screen(rows);
		});
	}

	/** the break-in's percent remaining is set (0: ended, 100: from the start again) and read back, on the screen too */
	private static void breakIn(String name, String percent) {
		REALISATIONS.put(SPEC + name, s -> {
			write(s, "Break-in Percent Remaining", Collections.singletonMap("PA_BreakInPercentRemaining", percent));
			s.out("mapOfKeyParam", readOfAll(s, "Break-in Percent Remaining", ""));
		});
		onScreen(name, "Break-in Percent Remaining");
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
	 * the record of each selected ECU that has it, a raw value given as input (the cluster factory reset's) to its
	 * parameter ending in "Raw"; the record read back is the result (see coded)
	 */
	private static void coding(String name, String raw, String record, String path) {
		CODINGS.put(record, path);
		Realisation write = s -> {
			for (Object channel : channels(s).values()) {
				MCDLogicalLink link = link(channel);
				if (link.getDataRecordNames().contains(record)) {
					@SuppressWarnings("unchecked")
					Map<String, String> values = new HashMap<String, String>((Map<String, String>) s.in("mapOfStrings"));
					String input = (String) s.in("input");
					for (MCDParameter p : link.readDataRecord(record)) {
						if (p.getShortName().endsWith("Raw") && input != null && !input.isEmpty()) {
							values.put(p.getShortName(), input);
						}
					}
					link.writeDataRecord(record, values);
				}
			}
			s.out("mapOfKeyParam", coded(s, record, path));
		};
		REALISATIONS.put(SPEC + "set" + name, write);
		REALISATIONS.put(SPEC + "set" + name + raw, write);
	}

	/** the CDID the ECU keeps (record DR_CDID) as "DR_CDID#<parameter>"; none when it keeps none */
	private static WMap<String, String> cdid(MCDLogicalLink link) throws Exception {
		WMap<String, String> values = new WMap<String, String>(S, S);
		if (link.getDataRecordNames().contains("DR_CDID")) {
			for (MCDParameter p : link.readDataRecord("DR_CDID")) {
				values.put("DR_CDID#" + p.getShortName(), p.getValue().getValueAsString());
			}
		}
		return values;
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
								: String.format("%08X", Integer.parseInt(line[0].substring(7 * i, 7 * i + 7))));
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

	/** the serial number of the key in the post; with none in the post the ECU answers no key */
	private static String keyInPost(MCDLogicalLink link) throws Exception {
		String serial = value(link.readDataRecord(KEY_IN_POST), "PA_KeySerialNumber");
		if (serial.isEmpty()) {
			throw new MCDException("No key in the post");
		}
		return serial;
	}

	/** the key slots of the link holding that serial number ("": the free ones), locked slots left out */
	private static List<String> slots(MCDLogicalLink link, String serial) throws Exception {
		List<String> slots = new java.util.ArrayList<String>();
		for (String record : link.getDataRecordNames()) {
			List<MCDParameter> slot = record.startsWith(KEY_SLOT) ? link.readDataRecord(record) : null;
			if (slot != null && serial.equals(value(slot, "PA_KeySerialNumber")) && !LOCKED.equals(value(slot, "PA_KeyTypes"))) {
				slots.add(record);
			}
		}
		return slots;
	}

	/** the key types the slot's type parameter offers, Locked left out */
	private static List<String> types(MCDLogicalLink link, String slot) throws Exception {
		List<String> types = new java.util.ArrayList<String>();
		for (MCDParameter p : link.readDataRecord(slot)) {
			if (p.getShortName().equals("PA_KeyTypes")) {
				types.addAll(texts(p));
			}
		}
		types.remove(LOCKED);
		return types;
	}

	/** the texts of a text table parameter */
	private static List<String> texts(MCDParameter p) throws MCDException {
		List<String> texts = new java.util.ArrayList<String>();
		for (int i = 0; i < p.getDbObject().getTextTableElements().getCount(); i++) {
			texts.add(p.getDbObject().getTextTableElements().getItemByIndex(i).getLongName());
		}
		return texts;
	}

	/** the learned keys (slots with a serial number) or, with free, all key slots of each selected ECU that keeps keys, by ECU variant */
	private static WMap<String, WMap<String, Parameter>> keys(Session s, boolean free) throws Exception {
		WMap<String, WMap<String, Parameter>> result = new WMap<String, WMap<String, Parameter>>(S, S);
		for (Map.Entry<?, ?> e : channels(s).entrySet()) {
			MCDLogicalLink link = link(e.getValue());
			if (link.getDataRecordNames().contains(KEY_IN_POST)) {
				WMap<String, Parameter> params = new WMap<String, Parameter>(S, OtxDataType.Parameter);
				for (String record : link.getDataRecordNames()) {
					List<MCDParameter> slot = record.startsWith(KEY_SLOT) ? link.readDataRecord(record) : null;
					if (slot != null && (free || !value(slot, "PA_KeySerialNumber").isEmpty())) {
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
			if (link.getDataRecordNames().contains(KEY_IN_POST)) {
				String serial = value(link.readDataRecord(KEY_IN_POST), "PA_KeySerialNumber");
				for (String record : link.getDataRecordNames()) {
					if (record.startsWith(KEY_SLOT) && (!inserted || serial.equals(value(link.readDataRecord(record), "PA_KeySerialNumber")))) {
						link.writeDataRecord(record, Collections.singletonMap("PA_KeySerialNumber", ""));
					}
				}
			}
		}
		s.out("mapOfKeyParam", keys(s, false));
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
			// last: DeviceParser adds the device to this resource when it reads the entry, so the topology shows it (and
			// from then on redraws its name on the thread that sets it) only once its name and variant are known
			info.put("RESOURCE", (String) s.in("resource"));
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
		String path = p.getShortName().endsWith("Raw") ? null : CODINGS.get(record);
		return (path == null ? record : path) + "#" + (record.startsWith(LAST_MINUTE) ? p.getLongName().replaceFirst(" \\d+$", "") + "#" : "")
				+ p.getShortName();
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
