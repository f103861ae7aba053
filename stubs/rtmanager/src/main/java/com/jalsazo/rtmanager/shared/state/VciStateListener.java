// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.shared.state;

import com.jalsazo.rtmanager.shared.data.VCIData;

public interface VciStateListener {

	void vciRemoved(VCIData vci);

	void newVciAvailable(VCIData vci);
}
