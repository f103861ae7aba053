// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.shared.state;

public interface RtStateListener {

	void newState(RTState state);
}
