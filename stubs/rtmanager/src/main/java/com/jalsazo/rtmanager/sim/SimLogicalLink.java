// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.sim;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import asam.d.MCDDbLogicalLink;
import asam.d.MCDDiagTroubleCode;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDParameter;

/** A logical link to one simulated ECU; each service works on the ECU's state and shows on the bus. */
public class SimLogicalLink implements MCDLogicalLink {

	/** the record a flash writes its fingerprint to */
	private static final String FINGERPRINT = "Fingerprint";

	private final SimEcu ecu;
	private final String resource;
	private volatile boolean open = true;

	SimLogicalLink(SimEcu ecu, String resource) {
		this.ecu = ecu;
		this.resource = resource;
	}

	void close() {
		open = false;
	}

	private SimEcu answering(byte[] request) throws MCDException {
		ecu.vehicle.follow();
		if (!open) {
			throw new MCDException("Logical link " + ecu.linkName + " is closed");
		}
		if (!ecu.online) {
			ecu.vehicle.frame(resource, ecu.requestId, true, request);
			throw new MCDException("No response from " + ecu.linkName);
		}
		return ecu;
	}

	private SimEcu.Record record(String name) throws MCDException {
		ecu.vehicle.follow();
		SimEcu.Record record = ecu.records.get(name);
		if (record == null) {
			throw new MCDException("Unknown data record " + name + " of " + ecu.linkName);
		}
		return record;
	}

	private static byte[] bytes(int... values) {
		byte[] b = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			b[i] = (byte) values[i];
		}
		return b;
	}

	@Override
	public MCDDbLogicalLink getDbObject() {
		return () -> ecu.linkName;
	}

	@Override
	public String getBaseVariantName() {
		return ecu.baseVariant;
	}

	@Override
	public String getEcuVariantName() throws MCDException {
		answering(bytes(0x22, 0xF1, 0x00)).exchange(resource, bytes(0x22, 0xF1, 0x00), bytes(0x62, 0xF1, 0x00));
		return ecu.ecuVariant;
	}

	@Override
	public boolean isOnline() {
		return ecu.online;
	}

	@Override
	public Map<String, String> getIdentification() throws MCDException {
		answering(bytes(0x22, 0xF1, 0x8C)).exchange(resource, bytes(0x22, 0xF1, 0x8C), bytes(0x62, 0xF1, 0x8C));
		synchronized (ecu) {
			return new LinkedHashMap<>(ecu.identification);
		}
	}

	@Override
	public List<String> getDataRecordNames() {
		ecu.vehicle.follow();
		return new ArrayList<>(ecu.records.keySet());
	}

	@Override
	public List<MCDParameter> readDataRecord(String recordShortName) throws MCDException {
		SimEcu.Record record = record(recordShortName);
		byte[] request = bytes(0x22, record.id >> 8, record.id);
		answering(request);
		List<MCDParameter> parameters = new ArrayList<>();
		StringBuilder text = new StringBuilder();
		for (SimParameter p : record.parameters) {
			SimParameter read = p.read();
			parameters.add(read);
			text.append(read.getValue().getValueAsString());
		}
		byte[] data = text.toString().getBytes(StandardCharsets.UTF_8);
		byte[] response = bytes(0x62, record.id >> 8, record.id, 0, 0, 0, 0);
		System.arraycopy(data, 0, response, 3, Math.min(4, data.length));
		ecu.exchange(resource, request, response);
		return parameters;
	}

	@Override
	public void writeDataRecord(String recordShortName, Map<String, String> values) throws MCDException {
		SimEcu.Record record = record(recordShortName);
		byte[] request = bytes(0x2E, record.id >> 8, record.id);
		answering(request);
		Map<SimParameter, String> checked = new LinkedHashMap<>();
		for (Map.Entry<String, String> e : values.entrySet()) {
			SimParameter target = null;
			for (SimParameter p : record.parameters) {
				if (p.getShortName().equals(e.getKey())) {
					target = p;
				}
			}
			if (target == null) {
				throw new MCDException("Unknown parameter " + e.getKey() + " in " + recordShortName);
			}
			checked.put(target, e.getValue());
		}
		synchronized (ecu) {
			for (Map.Entry<SimParameter, String> e : checked.entrySet()) {
				e.getKey().write(e.getValue());
			}
		}
		ecu.exchange(resource, request, bytes(0x6E, record.id >> 8, record.id));
	}

	@Override
	public List<MCDDiagTroubleCode> readFaultMemory() throws MCDException {
		answering(bytes(0x19, 0x02, 0xFF));
		synchronized (ecu) {
			ecu.exchange(resource, bytes(0x19, 0x02, 0xFF), bytes(0x59, 0x02, 0xFF, ecu.faults.size()));
			return new ArrayList<>(ecu.faults);
		}
	}

	@Override
	public void clearFaultMemory() throws MCDException {
		answering(bytes(0x14, 0xFF, 0xFF, 0xFF));
		clearFaults();
		ecu.exchange(resource, bytes(0x14, 0xFF, 0xFF, 0xFF), bytes(0x54));
	}

	@Override
	public void flash(String flashSessionName, String flashFilePath) throws MCDException {
		answering(bytes(0x10, 0x02));
		File file = new File(flashFilePath);
		if (!file.isFile()) {
			throw new MCDException("Flash file not found: " + flashFilePath);
		}
		ecu.exchange(resource, bytes(0x10, 0x02), bytes(0x50, 0x02));
		String name = file.getName().replaceFirst("\\.[^.]*$", "");
		if (!name.toUpperCase().matches(java.util.regex.Pattern.quote(ecu.identification.get("ECU_NAME").toUpperCase()) + "_(.*_)?\\d+")) {
			ecu.exchange(resource, bytes(0x34, 0x00, 0x44), bytes(0x7F, 0x34, 0x31));
			throw new MCDException(file.getName() + " is no firmware of " + ecu.linkName);
		}
		String softwareNumber = name.substring(name.lastIndexOf('_') + 1);
		// the tester writes the ECU's fingerprint before the download: what it flashes, and when
		if (ecu.records.containsKey(FINGERPRINT)) {
			Map<String, String> fingerprint = new LinkedHashMap<>();
			fingerprint.put("PA_ProgrammedSoftwareNumber", softwareNumber);
			fingerprint.put("PA_ProgrammingDate", java.time.LocalDate.now().toString());
			writeDataRecord(FINGERPRINT, fingerprint);
		}
		ecu.exchange(resource, bytes(0x34, 0x00, 0x44), bytes(0x74, 0x20));
		ecu.exchange(resource, bytes(0x37), bytes(0x77));
		synchronized (ecu) {
			ecu.identification.put("SOFTWARE_VERSION", softwareNumber);
		}
		// the new software starts with an empty fault memory
		clearFaults();
	}

	/** a fault failing now (status bit 0, test failed) is detected again at once and stays; the others are gone */
	private void clearFaults() {
		synchronized (ecu) {
			ecu.faults.removeIf(dtc -> (dtc.getStatus() & 0x01) == 0);
		}
	}

	@Override
	public String getKeyStatus() throws MCDException {
		answering(bytes(0x22, 0xF1, 0x0A)).exchange(resource, bytes(0x22, 0xF1, 0x0A), bytes(0x62, 0xF1, 0x0A));
		return ecu.vehicle.keyStatus;
	}

	@Override
	public double getBatteryVoltage() throws MCDException {
		answering(bytes(0x22, 0xF1, 0x0B)).exchange(resource, bytes(0x22, 0xF1, 0x0B), bytes(0x62, 0xF1, 0x0B));
		return ecu.vehicle.batteryVoltage;
	}

	@Override
	public String toString() {
		return ecu.linkName;
	}
}
