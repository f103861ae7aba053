/* Stand-in for the measurement widget library (com.jalsazo.measurement), which no registry serves:
 * reads the current values of the measurements an update manager asks for. */
package com.jalsazo.measurement.presentation;

import java.util.List;

public interface MeasurementUpdateProvider {

	void queryUpdates(List<Object> ids);
}
