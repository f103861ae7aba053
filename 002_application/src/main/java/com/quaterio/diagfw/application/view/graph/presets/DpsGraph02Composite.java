/*
 * Builds a power-steering panel that matches the first one in layout but binds different records:
 * user torque, motor current and PCB temperature. A title sits above a three-column strip, and the
 * strip holds either three configured instruments or a notice label when no matching device
 * exists. Each instrument is first created by the factory and then given its scale through
 * applyChanges. The whole panel is built during construction.
 */
package com.quaterio.diagfw.application.view.graph.presets;

import com.jalsazo.measurement.presentation.component.GaugeComponent;
import com.jalsazo.measurement.presentation.component.KnobComponent;
import com.jalsazo.measurement.presentation.component.ThermometerComponent;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.view.graph.GraphComposite;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class DpsGraph02Composite extends GraphComposite {

	public DpsGraph02Composite(final Composite parent, final int style,
			String description) {
		super(parent, style);
		// One column: the title row first, then the instrument strip below it.
		this.setLayout(new GridLayout(1, true));
		createContent(this, description);
	}

	protected void createContent(final Composite parent, String description) {
		// device is null when nothing matches the steering pattern, and that selects the notice
		// branch.
		device = getDevice(".*DynamicPowerSteering.*");
		/* Title start */
		Label label;
		label = new Label(parent, SWT.NONE);
		label.setFont(Constants.FONT_10);
		label.setText(description);
		GridDataFactory.fillDefaults().span(1, 1).grab(false, false)
				.applyTo(label);
		Composite top = new Composite(parent, SWT.NONE);
		// Three equal-width cells, taken in order by the gauge, the knob and the thermometer.
		top.setLayout(new GridLayout(3, true));
		GridDataFactory.fillDefaults().span(1, 1).grab(true, false)
				.applyTo(top);

		if (device != null) {
			/* graph controls start */
			GaugeComponent torqueUserGauge = factory
					.createGauge(top,
							getDataRecord(device, "PA_TorqueUser"));
			// The gauge is fixed at -70 to 70 with its range colours switched off and no limit
			// thresholds, so it shows the plain reading.
			torqueUserGauge.applyChanges(new RangeSetupBeanBuilder(
					torqueUserGauge).setDisableRangeColorEnabled(true)
					.setRange(-70.0, 70.0, null)
					.setFixedMinValue(new Double(-70), null)
					.setFixedMin(true).setFixedMax(true)
					.setFixedMaxValue(new Double(70), null)
					.setLoloEnabled(false).setLoEnabled(false)
					.setHiEnabled(false).setHihiEnabled(false).build());
			// Current
			KnobComponent dpsCurrentKnob = factory
					.createKnob(top,
							getDataRecord(device, "PA_MotorCurrent"));
			// Both enabled limits sit exactly on the fixed bounds: Lo at -50 and Hi at 50, with
			// HiHi off.
			dpsCurrentKnob.applyChanges(new RangeSetupBeanBuilder(
					dpsCurrentKnob).setAbsoluteRangeColorEnabled(true)
					.setDisableRangeColorEnabled(false).setFixedMin(true)
					.setFixedMax(true).setRange(-50.0, 50.0, null)
					.setFixedMaxValue(50.0, null)
					.setFixedMinValue(new Double(-50), null)
					.setHiEnabled(true).setHihiEnabled(false)
					.setHiValue(50.0, null).setLoEnabled(true)
					.setLowValue(-50.0, null).build());
			ThermometerComponent dspThermometer = factory
					.createThermometer(top,
							getDataRecord(device, "PA_PCBTemperature"));
			// A fixed scale of -40 to 85, passed with unitGroup, with Hi and HiHi on and both low
			// thresholds off.
			dspThermometer.applyChanges(new RangeSetupBeanBuilder(dspThermometer)
							.setAbsoluteRangeColorEnabled(true)
							.setFixedMin(true).setFixedMax(true)
							.setFixedMinValue(new Double(-40), unitGroup)
							.setFixedMaxValue(new Double(85), unitGroup)
							.setHiEnabled(true).setHihiEnabled(true)
							.setLoloEnabled(false).setLoEnabled(false).build());
			new GraphRangeBuilder(dspThermometer).showLoLo(false)
					.showLo(false).showHi(false).showHiHi(false);
			// Runs after the range is applied, so the colour update sees the final configuration.
			updateFillColorForThermometer(dspThermometer);
		} else {
			// The fallback label goes into top, next to where the instruments would have been.
			label = new Label(top, SWT.NONE);
			label.setFont(Constants.FONT_10);
			label.setText(Messages.get().dpsGraphCompositeNoDPS);
			GridDataFactory.fillDefaults().span(4, 1).grab(true, false)
					.applyTo(label);
		}
	}

	/**
	 * Only calls the superclass cleanup.
	 */
	@Override
	public void dispose() {
		super.dispose();
	}
}
