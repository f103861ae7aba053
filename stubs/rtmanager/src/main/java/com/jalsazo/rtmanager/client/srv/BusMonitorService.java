// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.client.srv;

import com.jalsazo.busmonitor.shared.BusMonitorApi;
import com.jalsazo.rtmanager.sim.SimBusMonitor;

/** The bus monitor service (registered in OSGi under this class name), on the runtime's simulated vehicle. */
public class BusMonitorService {

	private final RTConnectionService runtime;

	public BusMonitorService(RTConnectionService runtime) {
		this.runtime = runtime;
	}

	public BusMonitorApi createLocalInstance() {
		return new SimBusMonitor(runtime);
	}
}
