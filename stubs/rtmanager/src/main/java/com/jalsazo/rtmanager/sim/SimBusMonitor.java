// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.sim;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import com.jalsazo.busmonitor.shared.BusMonitorApi;
import com.jalsazo.busmonitor.shared.ComParameter;
import com.jalsazo.busmonitor.shared.MonitorLink;
import com.jalsazo.busmonitor.shared.data.BusMonitorData;
import com.jalsazo.busmonitor.shared.exceptions.BusMonitorException;
import com.jalsazo.rtmanager.client.srv.RTConnectionService;
import com.jalsazo.rtmanager.shared.exceptions.MCDRMException;

/** Monitor sessions on the simulated vehicle's bus: each started session collects the frames on the CAN bus of its resource, which all the VCI's resources share. */
public class SimBusMonitor implements BusMonitorApi {

	private final RTConnectionService runtime;
	private final Map<Integer, Session> sessions = new ConcurrentHashMap<>();
	private int lastId;

	public SimBusMonitor(RTConnectionService runtime) {
		this.runtime = runtime;
	}

	private class Session implements Consumer<BusMonitorData>, MonitorLink {
		final String vci;
		final String resource;
		final List<BusMonitorData> frames = new ArrayList<>();
		final Map<String, Integer> comParameters = new ConcurrentHashMap<>();

		Session(String vci, String resource) {
			this.vci = vci;
			this.resource = resource;
			comParameters.put("CP_Baudrate", 500000);
		}

		@Override
		public synchronized void accept(BusMonitorData frame) {
			frames.add(frame);
		}

		@Override
		public ComParameter getComParameter(String name) throws BusMonitorException {
			if (!comParameters.containsKey(name)) {
				throw new BusMonitorException("Unknown com parameter " + name);
			}
			return new ComParameter() {
				@Override
				public void setValue(int value) {
					comParameters.put(name, value);
				}

				@Override
				public int getValue() {
					return comParameters.get(name);
				}
			};
		}
	}

	private Session session(int id) throws BusMonitorException {
		Session session = sessions.get(id);
		if (session == null) {
			throw new BusMonitorException("No monitor session " + id);
		}
		return session;
	}

	@Override
	public synchronized int createMonitorSession(String vciName, String resourceShortName) throws BusMonitorException {
		try {
			runtime.getVehicle().checkVci(vciName, resourceShortName);
		} catch (MCDRMException e) {
			throw new BusMonitorException(e.getMessage());
		}
		sessions.put(++lastId, new Session(vciName, resourceShortName));
		return lastId;
	}

	@Override
	public MonitorLink getMonitorLink(int sessionId) throws BusMonitorException {
		return session(sessionId);
	}

	@Override
	public void startMonitoring(int sessionId, String receiver) throws BusMonitorException {
		Session session = session(sessionId);
		try {
			runtime.getVehicle().addBusListener(session.vci, session.resource, session);
		} catch (MCDRMException e) {
			throw new BusMonitorException(e.getMessage());
		}
	}

	@Override
	public List<BusMonitorData> getBusItems(int sessionId, String receiver) throws BusMonitorException {
		Session session = session(sessionId);
		synchronized (session) {
			List<BusMonitorData> items = new ArrayList<>(session.frames);
			session.frames.clear();
			return items;
		}
	}

	@Override
	public void stopMonitoring(int sessionId, String receiver) throws BusMonitorException {
		try {
			runtime.getVehicle().removeBusListener(session(sessionId));
		} catch (MCDRMException e) {
			throw new BusMonitorException(e.getMessage());
		}
	}

	@Override
	public void disposeSession(int sessionId, String receiver) throws BusMonitorException {
		stopMonitoring(sessionId, receiver);
		sessions.remove(sessionId);
	}

	@Override
	public void dispose() {
		for (Integer id : new ArrayList<>(sessions.keySet())) {
			try {
				disposeSession(id, null);
			} catch (BusMonitorException e) {
				// already gone
			}
		}
	}
}
