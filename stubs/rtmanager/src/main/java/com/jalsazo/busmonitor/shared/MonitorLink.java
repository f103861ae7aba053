// Stand-in for the bus monitor of the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.busmonitor.shared;

import com.jalsazo.busmonitor.shared.exceptions.BusMonitorException;

/** The link a monitor session listens on. */
public interface MonitorLink {

	ComParameter getComParameter(String name) throws BusMonitorException;
}
