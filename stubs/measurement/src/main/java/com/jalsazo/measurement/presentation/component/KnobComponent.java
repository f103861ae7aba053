/* Stand-in for the measurement widget library (com.jalsazo.measurement), which no registry serves:
 * a knob showing the value of its measurement against its range. */
package com.jalsazo.measurement.presentation.component;

import com.jalsazo.measurement.presentation.manager.IUpdateManager;

import org.eclipse.swt.widgets.Composite;

public class KnobComponent extends AbstractMarkedFigureComponent {

	public KnobComponent(Composite parent, IUpdateManager updateManager) {
		super(parent, updateManager, new KnobFigure(), 160, 160);
	}

	public KnobFigure getKnob() {
		return (KnobFigure) figure;
	}
}
