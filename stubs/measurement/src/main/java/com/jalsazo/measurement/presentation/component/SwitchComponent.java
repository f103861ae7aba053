/* Stand-in for the measurement widget library (com.jalsazo.measurement), which no registry serves:
 * an on/off switch showing its measurement as on for any value but 0. */
package com.jalsazo.measurement.presentation.component;

import com.jalsazo.measurement.presentation.AbsMeasurementUpdateConsumer;
import com.jalsazo.measurement.presentation.manager.IUpdateManager;
import com.jalsazo.measurement.presentation.util.PresentationUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.swt.widgets.Composite;

public class SwitchComponent implements AbsMeasurementUpdateConsumer {

	private final IUpdateManager updateManager;

	private final OnOffSwitch switchObj;

	private final List<Object> ids = new CopyOnWriteArrayList<Object>();

	public SwitchComponent(Composite parent, IUpdateManager updateManager) {
		this.updateManager = updateManager;
		this.switchObj = new OnOffSwitch(parent);
	}

	public OnOffSwitch getSwitchObj() {
		return switchObj;
	}

	@Override
	public void addMeasurement(Object id, String name, String unit, Double minValue, Double maxValue) {
		if (ids.contains(id)) {
			throw new IllegalArgumentException("Measurement already shown: " + id);
		}
		ids.add(id);
		switchObj.getOnoffCanvas().setToolTipText(name);
		updateManager.addMeasurement(id, this);
	}

	@Override
	public void removeMeasurement(Object id) {
		if (ids.remove(id)) {
			updateManager.removeMeasurement(id, this, true);
		}
	}

	@Override
	public void updateMeasurement(Object id, Number timestamp, final Number value) {
		if (value != null && ids.contains(id)) {
			PresentationUtil.runInDisplay(switchObj, new Runnable() {
				@Override
				public void run() {
					switchObj.setValue(value.doubleValue() != 0 ? 1 : 0);
				}
			});
		}
	}
}
