// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.shared.data.elements;

/** A logical link opened for a program; the runtime closes it when the program is done with it. */
public interface RtLink {

	void close(String programId, boolean force);
}
