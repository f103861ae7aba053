/* Stand-in for the graph library (com.jalsazo.graph), which no registry serves:
 * the composite that holds a line graph's canvas and, once made, its toolbar above it. */
package com.jalsazo.graph.ui.component;

import com.jalsazo.graph.XYGraphExt;
import com.jalsazo.measurement.presentation.bar.AxisLegend;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class GraphComposite extends Composite {

	private final XYGraphExt xyGraph;

	GraphComposite(Composite parent) {
		super(parent, SWT.NONE);
		setLayout(new GridLayout(1, false));
		GridDataFactory.fillDefaults().grab(true, true).applyTo(this);
		xyGraph = new XYGraphExt(this, "");
	}

	public XYGraphExt getXyGraph() {
		return xyGraph;
	}

	/** Puts the names of the traces in their colours on the y axis, in place of the legend below the plot. */
	public void createAxisLegend() {
		xyGraph.setShowLegend(false);
		xyGraph.primaryYAxis.add(new AxisLegend(xyGraph));
	}
}
