// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.shared.data;

import java.util.Objects;

public class VCIData {

	private final String name;
	private final VciType vciType;
	private final String hardwareSerialNumber;
	private final String firmwareName;
	private final String firmwareVersion;

	public VCIData(String name, VciType vciType, String hardwareSerialNumber, String firmwareName, String firmwareVersion) {
		this.name = name;
		this.vciType = vciType;
		this.hardwareSerialNumber = hardwareSerialNumber;
		this.firmwareName = firmwareName;
		this.firmwareVersion = firmwareVersion;
	}

	public String getName() {
		return name;
	}

	public VciType getVciType() {
		return vciType;
	}

	public String getHardwareSerialNumber() {
		return hardwareSerialNumber;
	}

	public String getFirmwareName() {
		return firmwareName;
	}

	public String getFirmwareVersion() {
		return firmwareVersion;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof VCIData && name.equals(((VCIData) o).name)
				&& Objects.equals(hardwareSerialNumber, ((VCIData) o).hardwareSerialNumber);
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, hardwareSerialNumber);
	}

	@Override
	public String toString() {
		return name + " (" + vciType + ")";
	}
}
