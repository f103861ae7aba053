/* Stand-in for the measurement widget library (com.jalsazo.measurement), which no registry serves:
 * a tank showing the value of its measurement against its range. */
package com.jalsazo.measurement.presentation.component;

import com.jalsazo.measurement.presentation.manager.IUpdateManager;

import org.csstudio.swt.widgets.figures.TankFigure;
import org.eclipse.swt.widgets.Composite;

public class TankComponent extends AbstractMarkedFigureComponent {

	public TankComponent(Composite parent, IUpdateManager updateManager) {
		super(parent, updateManager, new TankFigure(), 140, 200);
	}

	public TankFigure getTank() {
		return (TankFigure) figure;
	}
}
