// Stand-in for the OTX interpreter: the SWT component builder; the stand-in's screens use no custom components.
package com.jalsazo.otx.interpreter.commonAdapter.hmi.swt.component;

import com.jalsazo.otx.interpreter.adapter.hmi.ComponentAdapter;
import com.jalsazo.otx.interpreter.adapter.hmi.ScreenValueConnector;

public class SwtInterpreterComponent implements ComponentAdapter {

	public SwtInterpreterComponent(SwtJFreeChartComponent chartComponent) {
	}

	@Override
	public boolean buildComponent(Object parent, ScreenValueConnector screenValueConnector) {
		return false;
	}
}
