/* Stand-in for the measurement widget library (com.jalsazo.measurement), which no registry serves:
 * a widget that shows measurements registered with it. */
package com.jalsazo.measurement.presentation;

public interface AbsMeasurementUpdateConsumer extends MeasurementUpdateListener {

	/** Shows the measurement against the range min..max (when both are given) and registers for its updates. */
	void addMeasurement(Object id, String name, String unit, Double minValue, Double maxValue);

	void removeMeasurement(Object id);
}
