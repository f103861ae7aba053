// Stand-in for the OTX interpreter: the HMI (screens) of a session.
package com.jalsazo.otx.interpreter.adapter.hmi;

import java.util.Map;

public interface HMIAdapter {

	/** shows a procedure's screen, its rows of name and value under the title, until its user closes it */
	void openScreen(String title, Map<String, String> rows);
}
