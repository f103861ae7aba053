// Stand-in for the bus monitor of the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.busmonitor.shared.exceptions;

public class BusMonitorException extends Exception {

	private static final long serialVersionUID = 1L;

	public BusMonitorException(String message) {
		super(message);
	}
}
