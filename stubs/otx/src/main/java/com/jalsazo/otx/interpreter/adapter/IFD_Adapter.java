// Stand-in for the OTX interpreter: gives a session the adapters (HMI, environment, ...) of its host.
package com.jalsazo.otx.interpreter.adapter;

public interface IFD_Adapter {

	<T> T getAdapter(Class<T> adapter);
}
