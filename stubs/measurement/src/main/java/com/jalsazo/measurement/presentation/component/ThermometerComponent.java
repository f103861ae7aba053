/* Stand-in for the measurement widget library (com.jalsazo.measurement), which no registry serves:
 * a thermometer showing the value of its measurement against its range. */
package com.jalsazo.measurement.presentation.component;

import com.jalsazo.measurement.presentation.manager.IUpdateManager;

import org.eclipse.swt.widgets.Composite;

public class ThermometerComponent extends AbstractMarkedFigureComponent {

	public ThermometerComponent(Composite parent, IUpdateManager updateManager) {
		super(parent, updateManager, new ThermometerFigureChanged(), 140, 200);
	}

	public ThermometerFigureChanged getThermometer() {
		return (ThermometerFigureChanged) figure;
	}
}
