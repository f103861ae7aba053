// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.shared;

import com.jalsazo.rtmanager.client.srv.RTConnectionService;

/** The runtime manager in this process; the interpreter reaches the vehicle through it. */
public interface RuntimeManagerLocal extends RuntimeManager {

	RTConnectionService getConnectionService();
}
