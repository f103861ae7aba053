// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.sim;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.jalsazo.busmonitor.shared.data.BusMonitorData;
import com.jalsazo.rtmanager.client.srv.RTSettings;
import com.jalsazo.rtmanager.shared.data.VCIData;
import com.jalsazo.rtmanager.shared.data.VCIInterfaceResource;
import com.jalsazo.rtmanager.shared.data.VciType;
import com.jalsazo.rtmanager.shared.data.elements.RtDbLink;
import com.jalsazo.rtmanager.shared.exceptions.MCDRMException;

/**
 * The simulated vehicle: VCIs with their resources, ECUs with identification, data records and fault
 * memory, and the vehicle's key status and battery voltage, all read from the simulation file. What is
 * done to it (a clear, a write, a flash) changes this state, not the file, and stays while the file is unchanged;
 * the key status, battery voltage and ECUs are read again once the file changed (its modification time), at the next
 * call that reaches the vehicle, so turning the key or a draining battery is done by editing the file. VCIs are read
 * again from the file on refresh, so plugging and unplugging is done by editing their plugged attribute (the VCI
 * manager refreshes when the file changes while it has listeners).
 */
public class SimulatedVehicle {

	/** system property naming the simulation file */
	public static final String SIMULATION_FILE = "com.jalsazo.rtmanager.simulation";

	private static final Logger LOGGER = Logger.getLogger(SimulatedVehicle.class.getName());

	private final File file;
	private final Map<String, SimVci> vcis = new LinkedHashMap<>();
	private final Map<String, SimEcu> ecus = new LinkedHashMap<>();
	private final Map<Consumer<BusMonitorData>, List<String>> busListeners = new java.util.concurrent.ConcurrentHashMap<>();
	volatile Map<String, SimUnit> units = new LinkedHashMap<>();
	volatile String keyStatus;
	volatile double batteryVoltage;
	/** the modification time of the file when the key status, battery voltage and ECUs were read */
	private long modified;

	public static File getSimulationFile() {
		return new File(System.getProperty(SIMULATION_FILE, "simulation/vehicle.xml"));
	}

	public static SimulatedVehicle load(File file) throws MCDRMException {
		SimulatedVehicle vehicle = new SimulatedVehicle(file);
		vehicle.modified = file.lastModified();
		vehicle.read(vehicle.parse());
		vehicle.refreshVcis();
		return vehicle;
	}

	private SimulatedVehicle(File file) {
		this.file = file;
	}

	/** takes the key status, battery voltage, units and ECUs from the file; an ECU known already takes its element's data */
	private void read(Element root) {
		keyStatus = root.getAttribute("keyStatus");
		batteryVoltage = Double.parseDouble(root.getAttribute("batteryVoltage"));
		Map<String, SimUnit> read = new LinkedHashMap<>();
		for (Element e : SimXml.children(root, "unit")) {
			read.put(e.getAttribute("id"), new SimUnit(this, e));
		}
		units = read;
		Map<String, SimEcu> inFile = new LinkedHashMap<>();
		for (Element e : SimXml.children(root, "ecu")) {
			SimEcu ecu = ecus.get(e.getAttribute("link"));
			if (ecu == null) {
				ecu = new SimEcu(this, e);
			} else {
				ecu.read(e);
			}
			inFile.put(ecu.linkName, ecu);
		}
		ecus.clear();
		ecus.putAll(inFile);
	}

	/**
	 * reads the key status, battery voltage and ECUs again when the file changed since they were read; a file that
	 * does not read (being written) leaves them as they are until a later call reads it
	 */
	synchronized void follow() {
		long now = file.lastModified();
		if (now != modified) {
			try {
				Element root = parse();
				// read whole into a vehicle of its own first, so that a file that does not read changes nothing here
				new SimulatedVehicle(file).read(root);
				read(root);
				modified = now;
			} catch (MCDRMException | RuntimeException e) {
				LOGGER.log(Level.WARNING, "Cannot read the changed simulation file " + file.getAbsolutePath(), e);
			}
		}
	}

	private Element parse() throws MCDRMException {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
			return doc.getDocumentElement();
		} catch (Exception e) {
			throw new MCDRMException("Cannot read the simulation file " + file.getAbsolutePath(), e);
		}
	}

	/** reads the VCIs from the file again and returns the plugged ones */
	public synchronized Collection<VCIData> refreshVcis() throws MCDRMException {
		vcis.clear();
		for (Element e : SimXml.children(parse(), "vci")) {
			VCIData data = new VCIData(e.getAttribute("name"), VciType.valueOf(e.getAttribute("type")),
					e.getAttribute("serial"), e.getAttribute("firmwareName"), e.getAttribute("firmwareVersion"));
			List<VCIInterfaceResource> resources = new ArrayList<>();
			for (Element r : SimXml.children(e, "resource")) {
				resources.add(new VCIInterfaceResource(r.getAttribute("shortName"), r.getAttribute("protocol")));
			}
			vcis.put(data.getName(), new SimVci(data, resources, !"false".equals(e.getAttribute("plugged"))));
		}
		return getPluggedVcis();
	}

	public synchronized Collection<VCIData> getPluggedVcis() {
		Collection<VCIData> plugged = new LinkedHashSet<>();
		for (SimVci vci : vcis.values()) {
			if (vci.plugged) {
				plugged.add(vci.data);
			}
		}
		return plugged;
	}

	private synchronized SimVci vci(String name) throws MCDRMException {
		SimVci vci = vcis.get(name);
		if (vci == null || !vci.plugged) {
			throw new MCDRMException("VCI not available: " + name);
		}
		return vci;
	}

	public Collection<VCIInterfaceResource> getResources(String vciName) throws MCDRMException {
		return Collections.unmodifiableList(vci(vciName).resources);
	}

	/** checks that the VCI is plugged and offers the resource */
	public void checkVci(String vciName, String resourceName) throws MCDRMException {
		for (VCIInterfaceResource r : vci(vciName).resources) {
			if (r.getShortName().equals(resourceName)) {
				return;
			}
		}
		throw new MCDRMException("Resource " + resourceName + " not offered by VCI " + vciName);
	}

	/** settings for the first plugged VCI and its first resource */
	public synchronized RTSettings defaultSettings() throws MCDRMException {
		for (SimVci vci : vcis.values()) {
			if (vci.plugged && !vci.resources.isEmpty()) {
				RTSettings settings = new RTSettings();
				RTSettings.VciConfig config = new RTSettings.VciConfig();
				config.setName(vci.data.getName());
				settings.setVciList(Collections.singleton(config));
				settings.setDefaultVciName(vci.data.getName());
				settings.setDefaultResource(vci.resources.get(0).getShortName());
				return settings;
			}
		}
		throw new MCDRMException("No VCI plugged");
	}

	public synchronized Collection<RtDbLink> getDbLinks() {
		follow();
		return new ArrayList<RtDbLink>(ecus.values());
	}

	/** opens a link to an ECU reached through the VCI's resource; a given ECU variant must match its base variant's ECU */
	public synchronized SimLogicalLink openLink(String linkName, String ecuVariant, String vciName, String resourceName)
			throws MCDRMException {
		follow();
		checkVci(vciName, resourceName);
		SimEcu ecu = ecus.get(linkName);
		if (ecu == null) {
			throw new MCDRMException("Unknown logical link " + linkName);
		}
		if (!ecu.resources.contains(resourceName)) {
			throw new MCDRMException("Logical link " + linkName + " is not reached through " + resourceName);
		}
		if (ecuVariant != null && !ecuVariant.isEmpty() && !ecuVariant.equals(ecu.ecuVariant)) {
			throw new MCDRMException("ECU variant " + ecuVariant + " not found behind " + linkName);
		}
		return new SimLogicalLink(ecu, resourceName);
	}

	/** tells the listeners on the resource's CAN bus of one CAN frame */
	void frame(String resource, long id, boolean tx, byte[] payload) {
		byte[] data = new byte[8];
		data[0] = (byte) Math.min(payload.length, 7);
		System.arraycopy(payload, 0, data, 1, Math.min(payload.length, 7));
		BusMonitorData frame = new BusMonitorData(id, tx, data, System.currentTimeMillis());
		busListeners.forEach((listener, on) -> {
			if (on.contains(resource)) {
				listener.accept(frame);
			}
		});
	}

	/**
	 * the listener is told of each frame on the CAN bus of the VCI's resource from now on: the VCI's resources
	 * share its bus, so it hears the links of them all
	 */
	public void addBusListener(String vciName, String resourceName, Consumer<BusMonitorData> listener) throws MCDRMException {
		checkVci(vciName, resourceName);
		List<String> bus = new ArrayList<>();
		for (VCIInterfaceResource r : vci(vciName).resources) {
			bus.add(r.getShortName());
		}
		busListeners.put(listener, bus);
	}

	public void removeBusListener(Consumer<BusMonitorData> listener) {
		busListeners.remove(listener);
	}

	private static class SimVci {
		final VCIData data;
		final List<VCIInterfaceResource> resources;
		final boolean plugged;

		SimVci(VCIData data, List<VCIInterfaceResource> resources, boolean plugged) {
			this.data = data;
			this.resources = resources;
			this.plugged = plugged;
		}
	}
}
