/* Stand-in for the measurement widget library (com.jalsazo.measurement), which no registry serves:
 * hands the values of measurements to the widgets registered for them. */
package com.jalsazo.measurement.presentation.manager;

import com.jalsazo.measurement.presentation.MeasurementUpdateListener;

public interface IUpdateManager {

	void addMeasurement(Object id, MeasurementUpdateListener listener);

	void removeMeasurement(Object id, MeasurementUpdateListener listener, boolean stopMeasurements);

	void updateMeasurement(Object id, Number value, Number timestamp);

	Object[] getMeasurementIDs();
}
