// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.sim;

import java.util.List;
import java.util.Map;

import asam.d.MCDDiagTroubleCode;
import asam.d.MCDParameter;

class SimDtc implements MCDDiagTroubleCode {

	private final long code;
	private final String display;
	private final String text;
	private final int status;
	private final List<MCDParameter> freezeFrame;
	private final Map<String, String> specialData;

	SimDtc(long code, String display, String text, int status, List<MCDParameter> freezeFrame, Map<String, String> specialData) {
		this.code = code;
		this.display = display;
		this.text = text;
		this.status = status;
		this.freezeFrame = freezeFrame;
		this.specialData = specialData;
	}

	@Override
	public long getTroubleCode() {
		return code;
	}

	@Override
	public String getDisplayTroubleCode() {
		return display;
	}

	@Override
	public String getTroubleText() {
		return text;
	}

	@Override
	public int getStatus() {
		return status;
	}

	@Override
	public List<MCDParameter> getFreezeFrame() {
		return freezeFrame;
	}

	@Override
	public Map<String, String> getSpecialData() {
		return specialData;
	}
}
