/*
 * Switch variant of GraphView: createGraph returns a SimpleSwitchComponent, so the switch shows
 * the shared On/Off icons, bound to the given update manager.
 */
package com.quaterio.diagfw.application.view.graph;

import com.jalsazo.measurement.presentation.AbsMeasurementUpdateConsumer;
import com.jalsazo.measurement.presentation.component.SwitchComponent;
import com.quaterio.diagfw.application.commons.UpdateManager;
import com.quaterio.diagfw.application.view.GraphView;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.widgets.Composite;

public class GraphSwitch extends GraphView {

	public final static String ID = "com.quaterio.diagfw.application.view.graph.switch";

	@Override
	protected AbsMeasurementUpdateConsumer createGraph(Composite parent,
			UpdateManager updateManager) {
		SwitchComponent swtComp = new SimpleSwitchComponent(parent,
				updateManager);
		// Only the switch object, not the wrapping component, gets grab-all layout data, so it
		// stretches in both directions.
		GridDataFactory.fillDefaults().grab(true, true)
				.applyTo(swtComp.getSwitchObj());
		return swtComp;
	}

}
