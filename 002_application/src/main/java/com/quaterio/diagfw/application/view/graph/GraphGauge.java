/*
 * Gauge variant of GraphView: createGraph builds a GaugeComponent fed by the update manager it is
 * handed and returns it as the view's measurement consumer.
 */
package com.quaterio.diagfw.application.view.graph;

import com.jalsazo.measurement.presentation.AbsMeasurementUpdateConsumer;
import com.jalsazo.measurement.presentation.component.GaugeComponent;
import com.quaterio.diagfw.application.commons.UpdateManager;
import com.quaterio.diagfw.application.view.GraphView;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;

public class GraphGauge extends GraphView {

	public static final String ID = "com.quaterio.diagfw.application.view.graph.gauge";

	@Override
	protected AbsMeasurementUpdateConsumer createGraph(Composite parent,
			UpdateManager updateManager) {
		GaugeComponent gaugeGraph = null;
		gaugeGraph = new GaugeComponent(parent, updateManager);
		// An empty flat toolbar is added to the same parent after the gauge; it is neither
		// returned nor kept.
		new ToolBar(parent, SWT.FLAT);
		return gaugeGraph;
	}

}
