// Stand-in for the OTX interpreter: builds custom screen components.
package com.jalsazo.otx.interpreter.adapter.hmi;

public interface ComponentAdapter {

	boolean buildComponent(Object parent, ScreenValueConnector screenValueConnector);
}
