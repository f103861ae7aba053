// Stand-in for the OTX interpreter: the HMI (screens) of a session.
package com.jalsazo.otx.interpreter.adapter.hmi;

public interface HMIAdapter {
}
