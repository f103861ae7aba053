// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.shared.data;

public class VCIInterfaceResource {

	private final String shortName;
	private final String protocolType;

	public VCIInterfaceResource(String shortName, String protocolType) {
		this.shortName = shortName;
		this.protocolType = protocolType;
	}

	public String getShortName() {
		return shortName;
	}

	public String getProtocolType() {
		return protocolType;
	}
}
