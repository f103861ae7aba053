// Stand-in for the bus monitor of the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.busmonitor.shared;

import java.util.List;

import com.jalsazo.busmonitor.shared.data.BusMonitorData;
import com.jalsazo.busmonitor.shared.exceptions.BusMonitorException;

/** Records the CAN traffic on a resource of a VCI in sessions (numbered from 1). */
public interface BusMonitorApi {

	int createMonitorSession(String vciName, String resourceShortName) throws BusMonitorException;

	MonitorLink getMonitorLink(int sessionId) throws BusMonitorException;

	void startMonitoring(int sessionId, String receiver) throws BusMonitorException;

	/** the frames recorded since the last call */
	List<BusMonitorData> getBusItems(int sessionId, String receiver) throws BusMonitorException;

	void stopMonitoring(int sessionId, String receiver) throws BusMonitorException;

	void disposeSession(int sessionId, String receiver) throws BusMonitorException;

	void dispose();
}
