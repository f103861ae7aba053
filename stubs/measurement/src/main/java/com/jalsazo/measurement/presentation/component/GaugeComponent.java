/* Stand-in for the measurement widget library (com.jalsazo.measurement), which no registry serves:
 * a gauge showing the value of its measurement against its range. */
package com.jalsazo.measurement.presentation.component;

import com.jalsazo.measurement.presentation.manager.IUpdateManager;

import org.eclipse.swt.widgets.Composite;

public class GaugeComponent extends AbstractMarkedFigureComponent {

	public GaugeComponent(Composite parent, IUpdateManager updateManager) {
		super(parent, updateManager, new GaugeFigure(), 200, 200);
	}

	public GaugeFigure getGauge() {
		return (GaugeFigure) figure;
	}
}
