// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.client.srv;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;

import com.jalsazo.rtmanager.shared.RtObjectsManager;
import com.jalsazo.rtmanager.shared.RuntimeManager;
import com.jalsazo.rtmanager.shared.RuntimeManagerLocal;
import com.jalsazo.rtmanager.shared.VciManager;
import com.jalsazo.rtmanager.shared.data.VCIData;
import com.jalsazo.rtmanager.shared.data.VCIInterfaceResource;
import com.jalsazo.rtmanager.shared.data.elements.RtDbLink;
import com.jalsazo.rtmanager.shared.data.elements.RtLink;
import com.jalsazo.rtmanager.shared.exceptions.MCDRMException;
import com.jalsazo.rtmanager.shared.state.RTState;
import com.jalsazo.rtmanager.shared.state.RtStateListener;
import com.jalsazo.rtmanager.shared.state.VciStateListener;
import com.jalsazo.rtmanager.sim.SimRtLink;
import com.jalsazo.rtmanager.sim.SimulatedVehicle;

/**
 * The runtime manager service (registered in OSGi under this class name). It works on the simulated
 * vehicle whose file {@link SimulatedVehicle#getSimulationFile()} names.
 */
public class RTConnectionService {

	private static final Logger LOGGER = Logger.getLogger(RTConnectionService.class.getName());

	private final List<RtStateListener> stateListeners = new CopyOnWriteArrayList<>();
	private final List<VciStateListener> vciListeners = new CopyOnWriteArrayList<>();
	private final List<SimRtLink> openLinks = new CopyOnWriteArrayList<>();
	private final Runtime runtime = new Runtime();
	private final Vcis vciManager = new Vcis();
	private final Objects objectsManager = new Objects();
	private SimulatedVehicle vehicle;
	private RTSettings currentSettings;
	private RTSettings storedSettings;
	private boolean connected;
	private String extendedMode = "";

	/** creates the runtime on the simulated vehicle, once */
	public synchronized RuntimeManagerLocal createLocalInstance() throws MCDRMException {
		if (vehicle == null) {
			vehicle = SimulatedVehicle.load(SimulatedVehicle.getSimulationFile());
			fire(RTState.Created);
		}
		return runtime;
	}

	public SimulatedVehicle getVehicle() throws MCDRMException {
		createLocalInstance();
		return vehicle;
	}

	public RuntimeManager getDirectAccess() {
		return runtime;
	}

	public RtObjectsManager getRtObjectsManager() {
		return objectsManager;
	}

	public VciManager getVciManager() {
		return vciManager;
	}

	public RTSettings getCurrentSettings() {
		return currentSettings;
	}

	public void addListener(RtStateListener listener) {
		stateListeners.add(listener);
	}

	/** takes the settings; with store they also become the program settings loadConfiguration reads */
	public void setConfiguration(RTSettings settings, boolean store, IProgressMonitor monitor) throws MCDRMException {
		getVehicle();
		currentSettings = settings;
		if (store) {
			storedSettings = settings;
		}
		LOGGER.fine("Runtime configured for VCI " + settings.getDefaultVciName() + ", resource " + settings.getDefaultResource());
	}

	/** takes the stored program settings, or those of the first VCI and resource of the vehicle */
	public void loadConfiguration(PrefStore store, boolean connect, IProgressMonitor monitor) throws MCDRMException {
		RTSettings settings = storedSettings != null ? storedSettings : getVehicle().defaultSettings();
		setConfiguration(settings, false, monitor);
		if (connect) {
			connectToVcis(monitor);
		}
	}

	public boolean isConnected() {
		return connected;
	}

	public void connectToVcis(IProgressMonitor monitor) throws MCDRMException {
		getVehicle();
		connected = true;
		fire(RTState.Connected);
	}

	public void disconnect(IProgressMonitor monitor) {
		objectsManager.clearAllLinks();
		connected = false;
		fire(RTState.Disconnected);
	}

	private void fire(RTState state) {
		for (RtStateListener listener : stateListeners) {
			listener.newState(state);
		}
	}

	@Override
	public String toString() {
		return "RTConnectionService[simulation " + SimulatedVehicle.getSimulationFile() + (connected ? ", connected]" : "]");
	}

	private class Runtime implements RuntimeManagerLocal {

		@Override
		public synchronized String resetExtendedMode() {
			String mode = extendedMode;
			extendedMode = "";
			return mode;
		}

		@Override
		public synchronized void setExtendedMode(String mode) {
			extendedMode = mode;
		}

		@Override
		public RTConnectionService getConnectionService() {
			return RTConnectionService.this;
		}
	}

	private class Vcis implements VciManager {

		private Collection<VCIData> known = Collections.emptySet();
		private boolean prepared;
		private Thread watcher;

		@Override
		public Collection<VCIInterfaceResource> getVCIResources(String vciName) throws MCDRMException {
			return getVehicle().getResources(vciName);
		}

		@Override
		public Collection<VCIData> getAvailableVCIs() throws MCDRMException {
			return getVehicle().getPluggedVcis();
		}

		@Override
		public void refreshVCIs() throws MCDRMException {
			Collection<VCIData> before;
			Collection<VCIData> now;
			synchronized (this) {
				before = known;
				now = getVehicle().refreshVcis();
				known = now;
			}
			// told outside the lock: a listener may use the manager again (a scan)
			for (VCIData vci : before) {
				if (!now.contains(vci)) {
					for (VciStateListener listener : vciListeners) {
						listener.vciRemoved(vci);
					}
				}
			}
			for (VCIData vci : now) {
				if (!before.contains(vci)) {
					for (VciStateListener listener : vciListeners) {
						listener.newVciAvailable(vci);
					}
				}
			}
		}

		/** while listeners are registered, the VCIs are refreshed each time the simulation file changes */
		private void watch() {
			File file = SimulatedVehicle.getSimulationFile();
			long modified = file.lastModified();
			while (true) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					return;
				}
				synchronized (this) {
					if (vciListeners.isEmpty()) {
						watcher = null;
						return;
					}
				}
				if (file.lastModified() != modified) {
					modified = file.lastModified();
					try {
						refreshVCIs();
					} catch (Exception e) {
						LOGGER.log(Level.WARNING, "Cannot refresh the VCIs", e);
					}
				}
			}
		}

		/** the plugged VCIs of those the runtime is configured for */
		@Override
		public Collection<VCIData> getConnectedVCIs() throws MCDRMException {
			List<VCIData> vcis = new ArrayList<>();
			if (prepared && connected && currentSettings != null) {
				for (VCIData vci : getVehicle().getPluggedVcis()) {
					for (RTSettings.VciConfig config : currentSettings.getVciList()) {
						if (vci.getName().equals(config.getName())) {
							vcis.add(vci);
						}
					}
				}
			}
			return vcis;
		}

		/** the manager notices plugging and unplugging by itself while it has listeners */
		@Override
		public synchronized void addListener(VciStateListener listener) {
			vciListeners.add(listener);
			if (watcher == null) {
				watcher = new Thread(this::watch, "Simulated VCI manager");
				watcher.setDaemon(true);
				watcher.start();
			}
		}

		@Override
		public void removeListener(VciStateListener listener) {
			vciListeners.remove(listener);
		}

		@Override
		public synchronized void prepareInterface() throws MCDRMException {
			if (!connected) {
				throw new MCDRMException("Runtime is not connected");
			}
			known = getVehicle().refreshVcis();
			prepared = true;
		}

		@Override
		public void unprepareInterface() throws MCDRMException {
			prepared = false;
		}
	}

	private class Objects implements RtObjectsManager {

		@Override
		public Collection<RtDbLink> getAllLinks() throws MCDRMException {
			return new ArrayList<RtDbLink>(getVehicle().getDbLinks());
		}

		@Override
		public RtLink getLogicalLink(String programId, String llShortName, String ecuVariant, String vciName,
				String resourceName) throws MCDRMException {
			if (!connected) {
				throw new MCDRMException("Runtime is not connected");
			}
			SimRtLink link = new SimRtLink(programId, getVehicle().openLink(llShortName, ecuVariant, vciName, resourceName));
			openLinks.add(link);
			return link;
		}

		@Override
		public void clearAllLinks() {
			for (SimRtLink link : openLinks) {
				link.close(null, true);
			}
			openLinks.clear();
		}
	}
}
