// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.shared.state;

public enum RTState {
	Disconnected(0), Created(1), Connected(2);

	private final int level;

	RTState(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}
}
