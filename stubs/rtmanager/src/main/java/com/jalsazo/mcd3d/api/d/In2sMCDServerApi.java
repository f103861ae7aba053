// Stand-in for the runtime manager utilities (simulated vehicle): written from the callers in the project.
package com.jalsazo.mcd3d.api.d;

import asam.d.MCDException;

import com.jalsazo.rtmanager.client.srv.RTConnectionService;
import com.jalsazo.rtmanager.internal.Activator;
import com.jalsazo.rtmanager.shared.exceptions.MCDRMException;

/** Static access to the MCD server. */
public final class In2sMCDServerApi {

	private In2sMCDServerApi() {
	}

	/** looks for plugged and unplugged VCIs; the runtime's VCI listeners hear of the changes */
	public static void scanDevices() throws MCDException {
		RTConnectionService service = Activator.getConnectionService();
		if (service == null) {
			throw new MCDException("MCD server not started");
		}
		try {
			service.getVciManager().refreshVCIs();
		} catch (MCDRMException e) {
			throw new MCDException(e.getMessage());
		}
	}
}
