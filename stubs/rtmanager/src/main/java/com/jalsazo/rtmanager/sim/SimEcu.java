// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.sim;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

import asam.d.MCDDiagTroubleCode;
import asam.d.MCDParameter;

import com.jalsazo.rtmanager.shared.data.elements.RtDbLink;

/** One ECU of the simulated vehicle and its present state. */
class SimEcu implements RtDbLink {

	final SimulatedVehicle vehicle;
	final String linkName;
	volatile String baseVariant;
	volatile String ecuVariant;
	volatile List<String> resources;
	volatile long requestId;
	volatile long responseId;
	volatile boolean online;
	volatile Map<String, String> identification;
	volatile Map<String, Record> records;
	volatile List<MCDDiagTroubleCode> faults;
	/** the DTCs the ECU variant defines, stored or not */
	volatile List<MCDDiagTroubleCode> dtcs;

	static class Record {
		final int id;
		final List<SimParameter> parameters = new ArrayList<>();

		Record(int id) {
			this.id = id;
		}
	}

	SimEcu(SimulatedVehicle vehicle, Element e) {
		this.vehicle = vehicle;
		linkName = e.getAttribute("link");
		read(e);
	}

	/** takes the ECU's data from its element of the simulation file, in place of what was done to it */
	synchronized void read(Element e) {
		baseVariant = e.getAttribute("baseVariant");
		ecuVariant = e.getAttribute("ecuVariant");
		resources = List.of(e.getAttribute("resources").split(" "));
		requestId = Long.decode(e.getAttribute("requestId"));
		responseId = Long.decode(e.getAttribute("responseId"));
		online = !"false".equals(e.getAttribute("online"));
		Map<String, String> identification = new LinkedHashMap<>();
		for (Element i : SimXml.children(e, "ident")) {
			identification.put(i.getAttribute("key"), i.getAttribute("value"));
		}
		Map<String, Record> records = new LinkedHashMap<>();
		for (Element r : SimXml.children(e, "record")) {
			int id = Integer.decode(r.getAttribute("id"));
			Record record = null;
			// a record on the identifier of one before it is another service of that identifier: it reads and
			// writes the same values
			for (Record before : records.values()) {
				if (before.id == id) {
					record = before;
				}
			}
			if (record == null) {
				record = new Record(id);
				for (Element p : SimXml.children(r, "param")) {
					record.parameters.add(new SimParameter(vehicle, identification, p));
				}
			}
			records.put(r.getAttribute("name"), record);
		}
		List<MCDDiagTroubleCode> faults = new ArrayList<>();
		List<MCDDiagTroubleCode> dtcs = new ArrayList<>();
		for (Element d : SimXml.children(e, "dtc")) {
			List<MCDParameter> freezeFrame = new ArrayList<>();
			for (Element p : SimXml.children(d, "param")) {
				freezeFrame.add(new SimParameter(vehicle, identification, p));
			}
			Map<String, String> specialData = new LinkedHashMap<>();
			for (String name : List.of("cause", "action", "detailedDescription", "visibility")) {
				if (d.hasAttribute(name)) {
					specialData.put(name, d.getAttribute(name));
				}
			}
			SimDtc dtc = new SimDtc(Long.decode(d.getAttribute("code")), d.getAttribute("display"),
					d.getAttribute("text"), Integer.decode(d.getAttribute("status")), freezeFrame, specialData);
			dtcs.add(dtc);
			// a DTC whose status has no bit set is defined but not stored
			if (dtc.getStatus() != 0) {
				faults.add(dtc);
			}
		}
		this.identification = identification;
		this.records = records;
		this.faults = faults;
		this.dtcs = dtcs;
	}

	/** one request and its response on the bus of the resource */
	void exchange(String resource, byte[] request, byte[] response) {
		vehicle.frame(resource, requestId, true, request);
		vehicle.frame(resource, responseId, false, response);
	}

	@Override
	public String getShortName() {
		return linkName;
	}

	@Override
	public String getBaseVariantName() {
		return baseVariant;
	}

	@Override
	public String getEcuVariantName() {
		return ecuVariant;
	}

	@Override
	public List<MCDDiagTroubleCode> getDiagTroubleCodes() {
		return dtcs;
	}

	@Override
	public List<String> getDataRecordNames() {
		return new ArrayList<>(records.keySet());
	}
}
