// Stand-in for the OTX interpreter: connects a screen component to an OTX value.
package com.jalsazo.otx.interpreter.adapter.hmi;

public interface ScreenValueConnector {
}
