/*
 * Routes measurement updates from a producer to registered listeners through two mirrored indexes:
 * measurement id to its listeners, and listener to its ids. addMeasurement and removeMeasurement
 * maintain both indexes and start or stop the shared MeasurementUpdater, which is built with a
 * reference back to this manager. updateMeasurement then sends each value to every listener of
 * that id. A single shared instance is reached through getUpdateManager, and the offline flag
 * decides whether adding measurements may start the updater.
 */
package com.quaterio.diagfw.application.commons;

import com.jalsazo.measurement.presentation.MeasurementUpdateListener;
import com.jalsazo.measurement.presentation.MeasurementUpdateProvider;
import com.jalsazo.measurement.presentation.manager.IUpdateManager;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.datarecord.Value;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class UpdateManager implements IUpdateManager {

	private MeasurementUpdateProvider measurementUpdateProvider;

	private MeasurementUpdater measurementUpdater;

	/**
	 * Keys whose listener list becomes empty are removed, so an empty map means nothing is being
	 * measured and the updater gets stopped.
	 */
	private Map<Object, List<MeasurementUpdateListener>> measurementIDMap;

	private Map<MeasurementUpdateListener, List<Object>> componentIDMap;

	private static final Logger LOGGER = Logger.getLogger(UpdateManager.class.getName());

	private static UpdateManager updateManager = null;

	/** When true, the updater is never started on adding measurements */
	private boolean offline = true;

	DataRecord dataRecord;

	public UpdateManager(boolean offLine) {
		this.measurementUpdater = new MeasurementUpdater(this);
		this.measurementIDMap = new HashMap<Object, List<MeasurementUpdateListener>>();
		this.componentIDMap = new HashMap<MeasurementUpdateListener, List<Object>>();
		this.offline = offLine;
	}

	/**
	 * Singleton. Gives access to currently active update manager.
	 * 
	 * @return update manager
	 */
	public static UpdateManager getUpdateManager(boolean offLine) {

		// The flag only matters on the first call; once the instance exists, later calls return it
		// whatever offLine value is passed.
		if (updateManager == null) {
			updateManager = new UpdateManager(offLine);
		}

		return updateManager;

	}

	public MeasurementUpdater getMeasurementUpdater() {
		return this.measurementUpdater;
	}

	@Override
	public void updateMeasurement(Object id, Number value, Number timestamp) {
		// The listener receives the arguments as (id, timestamp, value), the reverse of this
		// method's order. A listener that throws is logged at FINEST and the remaining listeners
		// still get the update; unknown ids are ignored.
		if (measurementIDMap.containsKey(id)) {
			List<MeasurementUpdateListener> componentList = this.measurementIDMap.get(id);
			for (MeasurementUpdateListener measurementUpdateListener : componentList) {
				if (measurementUpdateListener != null) {
					try {
						measurementUpdateListener.updateMeasurement(id, timestamp, value);
					} catch (Exception e) {
						LOGGER.finest(e.getMessage());
					}
				}
			}

		}

	}

	public void addMeasurement(Object id, MeasurementUpdateListener currentListener) {
		LOGGER.fine("Adding Measurement:" + id);

		// adding measurementID to the measurementIDMap
		if (this.measurementIDMap.containsKey(id)) {
			List<MeasurementUpdateListener> measurementListenerList = this.measurementIDMap.get(id);
			// Registering the same listener twice for one id has no effect, so each listener is
			// notified once per update.
			if (!measurementListenerList.contains(currentListener)) {
				measurementListenerList.add(currentListener);
			}
		} else {
			List<MeasurementUpdateListener> measurementListenerList = new ArrayList<MeasurementUpdateListener>();
			measurementListenerList.add(currentListener);
			this.measurementIDMap.put(id, measurementListenerList);
		}

		// adding measurementID to the componentIDMap
		if (this.componentIDMap.containsKey(currentListener)) {
			List<Object> measurementList = this.componentIDMap.get(currentListener);
			if (!measurementList.contains(id)) {
				measurementList.add(id);
			}
		} else {
			List<Object> measurementList = new ArrayList<Object>();
			measurementList.add(id);
			this.componentIDMap.put(currentListener, measurementList);
		}

		try {
			if (!offline) {
				// The check runs after registration on every call, so it holds whenever exactly
				// one id is registered, e.g. right after the first id is added to an empty
				// manager.
				if (measurementIDMap.size() == 1) {

					// Expects id to be a Value nested two containers below a DataRecord; any other
					// object raises ClassCastException or NullPointerException, which are logged
					// below and leave the updater unstarted.
					dataRecord = (DataRecord) ((Value) id).eContainer().eContainer();
					// histogram data records use their own updater
					if (dataRecord.getDescription().contains("RPM")| dataRecord.getDescription().contains("Time Spent In")||dataRecord.getDescription().contains("Vehicle Speed Statistics")) {
						measurementUpdater.startUpdaterForHistogram();
					} else {

						measurementUpdater.startUpdater();
					}
				}

			}
		} catch (ClassCastException e) {
			LOGGER.fine("Exception while running updater. " + e);
		}catch(NullPointerException ne){
			LOGGER.fine("Exception while running updater. " + ne);
		}

	}

	@Override
	public void removeMeasurement(Object id, MeasurementUpdateListener currentListener, boolean stopMeasurements) {
		// stopMeasurements is not used; removal always follows the two-argument path.
		removeMeasurement(id, currentListener);

	}

	public void removeMeasurement(Object id, MeasurementUpdateListener currentListener) {

		LOGGER.fine("Removing Measurement:" + id);

		// removing measurementID from the measurementIDMap
		if (this.measurementIDMap.containsKey(id)) {
			List<MeasurementUpdateListener> measurementCaretakerList = this.measurementIDMap.get(id);
			if (measurementCaretakerList.contains(currentListener)) {
				measurementCaretakerList.remove(currentListener);
				if (measurementCaretakerList.isEmpty()) {
					this.measurementIDMap.remove(id);
				}
			}
		}

		// removing measurementID from the componentIDMap
		if (this.componentIDMap.containsKey(currentListener)) {
			List<Object> measurementList = this.componentIDMap.get(currentListener);
			if (measurementList.contains(id)) {
				measurementList.remove(id);
			}
		}

		// Runs after every removal, even when the id or listener was not registered, so the
		// updater is stopped whenever no ids remain.
		if (this.measurementIDMap.isEmpty()) {
			measurementUpdater.stopUpdater();
		}

	}

	public void stopUpdater() {
	}

	public MeasurementUpdateProvider getMeasurementUpdateProvider() {
		return measurementUpdateProvider;
	}

	public void setMeasurementUpdateProvider(MeasurementUpdateProvider measurementUpdateProvider) {
		this.measurementUpdateProvider = measurementUpdateProvider;
	}

	public List<Object> queryUpdateList() {
		// Copies the keys into a new array, so the returned list is a snapshot that later add or
		// remove calls do not change.
		List<Object> measurementList = Arrays.asList(this.measurementIDMap.keySet().toArray(new Object[0]));
		return Collections.unmodifiableList(measurementList);
	}

	@Deprecated
	public void updateMeasurement(Object id, Number value) {
		// Unlike the three-argument version, listener exceptions are not caught here, so one
		// failing listener stops delivery to the listeners after it.
		Number timestamp = System.currentTimeMillis();

		if (measurementIDMap.containsKey(id)) {
			List<MeasurementUpdateListener> componentList = this.measurementIDMap.get(id);
			for (MeasurementUpdateListener measurementUpdateListener : componentList) {
				if (measurementUpdateListener != null) {
					measurementUpdateListener.updateMeasurement(id, timestamp, value);
				}
			}
		}

	}

	@Override
	public Object[] getMeasurementIDs() {
		// Tests the static singleton field, so this returns null until getUpdateManager has
		// created an instance, even on an instance built through the public constructor.
		if (updateManager != null) {
			return measurementIDMap.keySet().toArray();
		} else {
			return null;
		}
	}
}
