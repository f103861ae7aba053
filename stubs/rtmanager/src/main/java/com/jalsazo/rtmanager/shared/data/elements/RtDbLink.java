// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.shared.data.elements;

import java.util.List;

import asam.d.MCDDiagTroubleCode;

/** A logical link as the diagnostic database describes it. */
public interface RtDbLink {

	String getShortName();

	String getBaseVariantName();

	/** the ECU variant the database gives the link */
	String getEcuVariantName();

	/** the DTCs the database defines for the link's ECU variant, whether the ECU has them stored or not */
	List<MCDDiagTroubleCode> getDiagTroubleCodes();

	/** the data records the database defines for the link's ECU variant */
	List<String> getDataRecordNames();
}
