// Stand-in for the bus monitor of the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.busmonitor.shared.data;

/** One CAN frame seen on the bus. */
public class BusMonitorData {

	private final long fromId;
	private final boolean tx;
	private final byte[] rawData;
	private final long timestamp;

	public BusMonitorData(long fromId, boolean tx, byte[] rawData, long timestamp) {
		this.fromId = fromId;
		this.tx = tx;
		this.rawData = rawData;
		this.timestamp = timestamp;
	}

	public long getFromId() {
		return fromId;
	}

	/** true for a frame the tester sent */
	public boolean isTx() {
		return tx;
	}

	public byte[] getRawData() {
		return rawData;
	}

	public long getTimestamp() {
		return timestamp;
	}
}
