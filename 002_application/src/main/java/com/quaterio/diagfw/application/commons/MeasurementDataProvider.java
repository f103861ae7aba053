/*
 * Feeds live measurement values to charts. queryUpdates collects the data records behind the
 * requested measurements, grouped by owning device, asks the diagnostic API to read them, then
 * starts a thread that runs updateGraphs. updateGraphs walks the same device-to-records map, turns
 * each record value into a number and pushes it, keyed by the value object itself, to every
 * registered IUpdateManager. The map and valueMap are instance fields shared by the calling thread
 * and the graph thread, and each queryUpdates call clears the map first. On the summary
 * perspective the passed ids choose the records; elsewhere the current topology selection does.
 */
package com.quaterio.diagfw.application.commons;

import com.jalsazo.measurement.presentation.MeasurementUpdateProvider;
import com.jalsazo.measurement.presentation.manager.IUpdateManager;
import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.quaterio.diagfw.application.view.StatisticsView;
import com.quaterio.diagfw.application.view.topology.TopologyView;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.Vehicle;
import com.quaterio.diagfw.model.datarecord.DoubleValue;
import com.quaterio.diagfw.model.datarecord.IntegerValue;
import com.quaterio.diagfw.model.datarecord.StringValue;
import com.quaterio.diagfw.model.datarecord.Value;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * 
 * Implementation a measurement provider
 * 
 * 
 */
public class MeasurementDataProvider implements MeasurementUpdateProvider{

	/**
	 * Listeners that receive each converted value; addUpdateManager refuses duplicates.
	 */
	List<IUpdateManager> updateManagerList;

	private final static Logger LOGGER = Logger
			.getLogger(MeasurementDataProvider.class.getName());

	Random rand;
	/**
	 * Scratch map from value object to its numeric form, reset for each data record in
	 * updateGraphs.
	 */
	Map<Object, Number> valueMap;
	/**
	 * Device to the records to read in this pass; rebuilt on every queryUpdates call and read
	 * later by the graph thread.
	 */
	Map<Device, List<DataRecord>> measurementValuesForUpdating;

	/*
	 * Assign objects
	 */
	public MeasurementDataProvider() {
		updateManagerList = new ArrayList<IUpdateManager>();
		rand = new Random();
		valueMap = new HashMap<Object, Number>();
		measurementValuesForUpdating = new HashMap<Device, List<DataRecord>>();
	}

	/**
	 * Last record seen in the summary branch; the loops in the other branch declare their own
	 * local dataRecord.
	 */
	DataRecord dataRecord;

	/**
	 * Based on update data registation, get devices and its data records to
	 * send to an update provider
	 * 
	 */
	@Override
	public void queryUpdates(List<Object> ids) {
		long start = new Date().getTime();
		LOGGER.log(Level.FINEST,
				"*****  Performance ***** - measurement updating START: "
						+ start + "ms");
		try {
			// Starting from an empty map means only this pass's records are read and graphed.
			measurementValuesForUpdating.clear();
			// On the summary perspective the ids are used directly; otherwise they are ignored and
			// the topology selection decides.
			if (StatisticsView.checkIfOnSummaryPerspective()) {
				for (Object param : ids) {
					if (param instanceof Value) {
						// A Value sits two containment levels below its DataRecord; ids of other
						// types, or values not nested that way, are skipped.
						EObject eContainer = ((Value) param).eContainer()
								.eContainer();
						if (eContainer instanceof DataRecord) {
							dataRecord = (DataRecord) (((Value) param)
									.eContainer()).eContainer();
							// Records are grouped under the device that contains them.
							Device device = (Device) dataRecord.eContainer();
							if (!measurementValuesForUpdating
									.containsKey(device)) {
								measurementValuesForUpdating.put(device,
										new ArrayList<DataRecord>());
							}
							// The contains check keeps each record once, even when several of its
							// values are requested.
							if (!measurementValuesForUpdating.get(device)
									.contains(dataRecord)) {
								measurementValuesForUpdating.get(device).add(
										dataRecord);
							}
						}
					}
				}
			} else {
				String dataRecordDescription="";
				boolean isMV = false;
				// Only the first selected element counts; an empty selection leaves the map empty,
				// so nothing is read.
				final Object selection = ((IStructuredSelection) TopologyView
						.getTopologySelection()).getFirstElement();
				if (selection != null) {
					if (selection instanceof Vehicle
							|| selection instanceof VCI) {
						// A VCI contributes all its devices, a vehicle its direct devices.
						final List<Device> devices = selection instanceof VCI ? ((VCI) selection).getAllDevices()
								: ((Vehicle) selection).getDevices();
						if (!devices.isEmpty()) {
							// Only the first device is used to reach the Resource; all data
							// records of that resource are then checked, each grouped under its
							// own container device.
							final Device dev = devices.get(0);
							for (DataRecord dataRecord : ((Resource) dev
									.eContainer()).getAllDataRecords()) {
								dataRecordDescription = dataRecord
										.getDescription();
								// Only descriptions starting with the exact, case-sensitive prefix
								// 'MV: ' count as measurements; a null description throws into the
								// outer catch, so reading is skipped for this pass.
								isMV = dataRecordDescription
										.startsWith("MV: ");
								Device device = (Device) dataRecord
										.eContainer();
								if (isMV) {
									if (!measurementValuesForUpdating
											.containsKey(device)) {
										measurementValuesForUpdating.put(device,
												new ArrayList<DataRecord>());
									}
									if (!measurementValuesForUpdating.get(
											device).contains(dataRecord)) {
										measurementValuesForUpdating.get(device)
												.add(dataRecord);
									}
								}
							}
						}
					} else if (selection instanceof Device) {
						// A selected device contributes its available data records.
						Device device = (Device) selection;

						EList<DataRecord> lstDatarecordsToDevices;
						lstDatarecordsToDevices = device
								.getAvailableDataRecords();

						for (DataRecord dataRecord : lstDatarecordsToDevices) {
							dataRecordDescription = dataRecord
									.getDescription();
							isMV = dataRecordDescription.startsWith("MV: ");
							// The grouping key is re-read from each record's container rather than
							// assumed to be the selected device.
							device = (Device) dataRecord.eContainer();
							if (isMV) {
								if (!measurementValuesForUpdating
										.containsKey(device)) {
									measurementValuesForUpdating.put(device,
											new ArrayList<DataRecord>());
								}
								if (!measurementValuesForUpdating.get(device)
										.contains(dataRecord)) {
									measurementValuesForUpdating.get(device)
											.add(dataRecord);
								}
							}
						}
					}
				}
			}
			// The API is called only with a non-empty map; its failures are logged, and the graphs
			// are still updated from whatever values the records hold.
			if (!measurementValuesForUpdating.isEmpty()) {
				try {
					IDiagnosticAPI_BRP.INSTANCE.readDataRecordsNewApproach(
							measurementValuesForUpdating, true);
				} catch (TaskException taskException) {
					LOGGER.log(Level.INFO, "Error at executing OTX.",
							taskException);
				} catch (InterpretationFailures interpretationFailures) {
					LOGGER.log(Level.INFO, "Error at executing OTX.",
							interpretationFailures);
				} catch (Exception exception) {
					LOGGER.log(Level.WARNING,
							"Exception at table refreshing.", exception);
				}
			}
		} catch (Exception exception) {
			// Any other failure while collecting is logged at FINEST only.
			LOGGER.log(Level.FINEST, "Exception while updating values",
					exception);
		}

		// A new thread is started for each pass that has data; the END and TOTAL logs measure
		// collecting and reading, not the graph update.
		if (!measurementValuesForUpdating.isEmpty()) {
			// The previous graph thread reference is overwritten without waiting for that thread.
			graphUpdateThread = new Thread((new Runnable() {
				public void run() {
					updateGraphs();
				}
			}));

			graphUpdateThread.start();
			long end = new Date().getTime();
			LOGGER.log(Level.FINEST,
					"*****  Performance ***** - measurement updating END: "
							+ end + "ms");
			long totalTime = end - start;
			LOGGER.log(Level.FINEST,
					"*****  Performance ***** - measurement updating TOTAL: "
							+ totalTime + "ms");
		}
	}

	public static Thread graphUpdateThread;

	/**
	 * Update graph object with measurement data record
	 */
	public void updateGraphs() {
		// Clone map value to new one
		Map<Device, List<DataRecord>> copyOfMeasurementValuesForUpdating = cloneMeasurementValuesForUpdatingMap(measurementValuesForUpdating);

		// Iterates a shallow copy, so clearing the shared map in the next pass does not disturb
		// this loop; the record lists themselves are shared.
		for (Map.Entry<Device, List<DataRecord>> measurementValue : copyOfMeasurementValuesForUpdating
				.entrySet()) {
			List<DataRecord> dr = measurementValue.getValue();
			for (DataRecord dataRecord : dr) {
				// valueMap is reset for each record, so each record's values are pushed
				// separately.
				valueMap.clear();
				EList<DataRecordValue<? extends Object>> children = dataRecord
						.getAllDataRecordValues();
				for (Iterator iterator = children.iterator(); iterator
						.hasNext();) {
					DataRecordValue<?> dataRecordValue = (DataRecordValue<?>) iterator
							.next();
					// Integers are pushed as doubles, e.g. 7 becomes 7.0; null values are skipped.
					if (dataRecordValue instanceof IntegerValue) {
						IntegerValue value = ((IntegerValue) dataRecordValue);
						if (value.getValue() != null)
							valueMap.put(value,
									(double) ((Integer) value.getValue()).intValue());
					} else if (dataRecordValue instanceof DoubleValue) {
						DoubleValue value = ((DoubleValue) dataRecordValue);
						if (value.getValue() != null)
							valueMap.put(value,
									((Number) (value).getValue()));
					} else if (dataRecordValue instanceof StringValue) {
						StringValue value = ((StringValue) dataRecordValue);
						if (value.getValue() != null) {
							int intValue = 0;
							// Text becomes 1 for ON, TRUE, ACTIVE or ACTIVATED in any letter case
							// and 0 otherwise, e.g. 'Active' gives 1 and 'off' gives 0; these are
							// stored as Integer, not Double.
							if ("ON".equalsIgnoreCase((String) value.getValue())
									|| "TRUE".equalsIgnoreCase((String) value
											.getValue())
									|| "ACTIVE".equalsIgnoreCase((String) value
											.getValue())
									|| "ACTIVATED"
											.equalsIgnoreCase((String) value
													.getValue())) {
								intValue = 1;
							}
							valueMap.put(value, intValue);
						}
					}
				}
				if (!valueMap.isEmpty()) {
					// Every manager receives every value of the record, each stamped with the
					// current time in milliseconds at the moment of its call.
					for (IUpdateManager updateManager : updateManagerList) {
						for (Object measurementId : valueMap.keySet()) {
							updateManager.updateMeasurement(measurementId,
									valueMap.get(measurementId), new Date()
											.getTime());
						}
					}
				}

			}
		}
	}

	/**
	 * Add update manager
	 * 
	 * @param updateManager
	 */
	public void addUpdateManager(IUpdateManager updateManager) {

		// Duplicates are detected with the manager's equals, and a repeated registration throws.
		if (updateManagerList.contains(updateManager)) {
			throw new IllegalArgumentException("Duplicate Listener!!!!");
		}
		updateManagerList.add(updateManager);
	}

	/**
	 * Remove update manager
	 * 
	 * @param updateManager
	 */
	public void removeUpdateManager(IUpdateManager updateManager) {
		// Removing a manager that was never registered has no effect.
		updateManagerList.remove(updateManager);
	}

	/**
	 * Get the registered update managers
	 * 
	 * @return
	 */
	public List<IUpdateManager> getUpdateManagerList() {
		// Returns the live list, so changes made by callers affect who receives updates.
		return updateManagerList;
	}

	/**
	 * Clone old map to new one
	 * 
	 * @param measurementValuesForUpdating
	 * @return
	 */

	public Map<Device, List<DataRecord>> cloneMeasurementValuesForUpdatingMap(
			Map<Device, List<DataRecord>> measurementValuesForUpdating) {
		// New map with the same keys and the same list objects; the lists are not copied.
		Map<Device, List<DataRecord>> copyOfMeasurementValuesForUpdating = new HashMap<Device, List<DataRecord>>();
		Set<Entry<Device, List<DataRecord>>> entrySet = measurementValuesForUpdating
				.entrySet();
		Iterator<Entry<Device, List<DataRecord>>> iterator = entrySet.iterator();
		while (iterator.hasNext()) {
			Entry<Device, List<DataRecord>> next = iterator.next();
			copyOfMeasurementValuesForUpdating.put(next.getKey(),
					next.getValue());
		}
		return copyOfMeasurementValuesForUpdating;
	}
	
}
