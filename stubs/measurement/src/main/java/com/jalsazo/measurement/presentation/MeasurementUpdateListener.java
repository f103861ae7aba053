/* Stand-in for the measurement widget library (com.jalsazo.measurement), which no registry serves:
 * receives the new values of the measurements it registered. */
package com.jalsazo.measurement.presentation;

public interface MeasurementUpdateListener {

	/** Called on the thread that delivers the value; widgets move to the UI thread themselves. */
	void updateMeasurement(Object id, Number timestamp, Number value);
}
