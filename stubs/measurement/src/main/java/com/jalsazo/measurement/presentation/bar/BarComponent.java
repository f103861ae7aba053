/* Stand-in for the measurement widget library (com.jalsazo.measurement), which no registry serves:
 * a bar graph with one bar per measurement registered with it, each at its last value. */
package com.jalsazo.measurement.presentation.bar;

import com.jalsazo.measurement.presentation.AbsMeasurementUpdateConsumer;
import com.jalsazo.measurement.presentation.manager.IUpdateManager;
import com.jalsazo.measurement.presentation.util.PresentationUtil;

import org.csstudio.swt.xygraph.linearscale.Range;
import org.eclipse.swt.widgets.Composite;

public class BarComponent implements AbsMeasurementUpdateConsumer {

	private final IUpdateManager updateManager;

	private final BarXYGraph barGraph;

	public BarComponent(Composite parent, IUpdateManager updateManager) {
		this.updateManager = updateManager;
		this.barGraph = new BarXYGraph(parent);
	}

	@Override
	public void addMeasurement(Object id, String name, String unit, Double minValue, Double maxValue) {
		Range range = minValue != null && maxValue != null && minValue < maxValue ? new Range(minValue, maxValue) : null;
		barGraph.addBarLine(name, unit, name, range, id, BarLineState.LIVE);
		updateManager.addMeasurement(id, this);
	}

	@Override
	public void removeMeasurement(Object id) {
		BarLine barLine = barGraph.getBarLineByID(id);
		if (barLine != null) {
			updateManager.removeMeasurement(id, this, true);
			barGraph.removeBarLine(barLine);
		}
	}

	@Override
	public void updateMeasurement(final Object id, Number timestamp, final Number value) {
		if (value != null) {
			PresentationUtil.runInDisplay(barGraph.getCanvas(), new Runnable() {
				@Override
				public void run() {
					BarLine barLine = barGraph.getBarLineByID(id);
					if (barLine != null) {
						barLine.addSample(value.doubleValue());
					}
				}
			});
		}
	}
}
