// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.internal;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

import com.jalsazo.rtmanager.client.srv.BusMonitorService;
import com.jalsazo.rtmanager.client.srv.RTConnectionService;

/** Registers the runtime and bus monitor services under their class names. */
public class Activator implements BundleActivator {

	private static RTConnectionService connectionService;

	public static RTConnectionService getConnectionService() {
		return connectionService;
	}

	@Override
	public void start(BundleContext context) {
		connectionService = new RTConnectionService();
		context.registerService(RTConnectionService.class, connectionService, null);
		context.registerService(BusMonitorService.class, new BusMonitorService(connectionService), null);
	}

	@Override
	public void stop(BundleContext context) {
		connectionService = null;
	}
}
