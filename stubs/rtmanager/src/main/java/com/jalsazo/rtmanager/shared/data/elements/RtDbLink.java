// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.shared.data.elements;

/** A logical link as the diagnostic database describes it. */
public interface RtDbLink {

	String getShortName();

	String getBaseVariantName();
}
