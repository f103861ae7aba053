/*
 * Bar graph view, whose graph hook builds a BarComponent on the parent with the given update
 * manager and returns it as the view's measurement update consumer.
 */
package com.quaterio.diagfw.application.view.graph;

import com.jalsazo.measurement.presentation.AbsMeasurementUpdateConsumer;
import com.jalsazo.measurement.presentation.bar.BarComponent;
import com.quaterio.diagfw.application.commons.UpdateManager;
import com.quaterio.diagfw.application.view.GraphView;

import org.eclipse.swt.widgets.Composite;

/**
 * Bar graph view.
 * 
 */
public class GraphBar extends GraphView {

	/**
	 * View identifier, distinct from the line graph view's ID in this package.
	 */
	public static final String ID="com.quaterio.diagfw.application.view.graph.bar";

	@Override
	protected AbsMeasurementUpdateConsumer createGraph(Composite parent, UpdateManager manager) {
		  BarComponent barGraph = new BarComponent(parent,manager);
	      return barGraph;

	}

}
