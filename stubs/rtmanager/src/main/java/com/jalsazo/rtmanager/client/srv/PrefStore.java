// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.client.srv;

/** Where stored runtime settings come from. */
public enum PrefStore {
	PROGRAMM
}
