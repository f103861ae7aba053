// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.sim;

import asam.d.MCDLogicalLink;
import asam.d.MCDObject;

import com.jalsazo.rtmanager.shared.data.elements.RtLink;

/** A link opened for a program; it keeps its MCDLogicalLink in a field of its own class. */
public class SimRtLink implements RtLink, MCDObject {

	private final String programId;
	private final SimLogicalLink logicalLink;

	public SimRtLink(String programId, SimLogicalLink logicalLink) {
		this.programId = programId;
		this.logicalLink = logicalLink;
	}

	public MCDLogicalLink getLogicalLink() {
		return logicalLink;
	}

	@Override
	public void close(String programId, boolean force) {
		if (force || this.programId.equals(programId)) {
			logicalLink.close();
		}
	}

	@Override
	public String toString() {
		return logicalLink.toString();
	}
}
