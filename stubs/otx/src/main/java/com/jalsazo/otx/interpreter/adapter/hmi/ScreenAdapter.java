// Stand-in for the OTX interpreter: places a procedure's screens in the host.
package com.jalsazo.otx.interpreter.adapter.hmi;

import org.eclipse.swt.widgets.Composite;

public interface ScreenAdapter {

	Composite getParentContainer(String screenName);

	abstract class Stub implements ScreenAdapter {
	}
}
