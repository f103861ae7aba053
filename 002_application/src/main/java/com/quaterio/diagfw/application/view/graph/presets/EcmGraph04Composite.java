/*
 * Builds a diagnostic screen for an engine control module. It has a description label, a
 * three-column grid of six gauge, thermometer and knob widgets bound to the module's data records,
 * and a value table below. The constructor sets a one-column layout and then runs createContent.
 * createContent looks the device up with a pattern string, configures each widget's scale and
 * alarm bands through a RangeSetupBeanBuilder, and falls back to a message label when no device is
 * returned.
 */
package com.quaterio.diagfw.application.view.graph.presets;

import com.jalsazo.measurement.presentation.component.GaugeComponent;
import com.jalsazo.measurement.presentation.component.KnobComponent;
import com.jalsazo.measurement.presentation.component.ThermometerComponent;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * This class displays the graph for base Ecm.
 * 
 *
 */
public class EcmGraph04Composite extends EcmGraph {

	/**
	 * Labels handed to createTableWithValues, in table order.
	 */
	String[] mvValues = { "Ambient Pressure", "Brake Switch", "Check Engine Lamp",
			"Clutch Switch", "Cruise Control", "Cruise Control Vehicle Speed Set Point",
			"Idle Speed Control Active", "Limp Home Lamp", "Start Switch", "Stop Switch", "TAS",
			"Transmission Position" };

	/**
	 * Constructor for Graph screen
	 * 
	 * @param parent
	 *            Control parent
	 * @param style
	 *            style desired
	 */
	public EcmGraph04Composite(Composite parent, int style, String description) {
		super(parent, style);
		setLayout(new GridLayout(1, true));

		// Must run after super returns, since mvValues is only assigned once the superclass
		// constructor has completed.
		createContent(this, description);
	}

	protected Control createContent(Composite parent, String description) {

		// A null result sends the method to the message branch; otherwise the inherited device
		// field feeds every getDataRecord call below.
		device = getDevice(".*EngineControlModule.*");

		Label lblDiscreption = new Label(parent, SWT.NONE);
		lblDiscreption.setFont(Constants.FONT_10);
		lblDiscreption.setText(description);
		GridDataFactory.fillDefaults().span(1, 1).grab(false, false).applyTo(lblDiscreption);

		Composite controlCompos = new Composite(parent, SWT.NONE);
		// Three equal columns, so the six widgets below form two rows of three, in creation order.
		controlCompos.setLayout(new GridLayout(3, true));
		GridDataFactory.fillDefaults().span(1, 1).grab(true, false)
				.applyTo(controlCompos);
		if (device != null) {

			GaugeComponent engineSpeed = factory.createGauge(controlCompos,
					getDataRecord(device, "PA_EngineSpeed"));
			// The scale is fixed at 0 to 12000, and all four alarm bands are disabled, so the
			// gauge shows a plain scale.
			engineSpeed.applyChanges(new RangeSetupBeanBuilder(engineSpeed)
					.setAbsoluteRangeColorEnabled(true) // color optimization
					.setRange(0.0, 12000.0, null)
					.setFixedMinValue(new Double(0.0), null)
					.setFixedMin(true) // minimum value
					.setFixedMax(true) // maximum value
					.setFixedMaxValue(new Double(12000.0), null)
					.setLoloEnabled(false).setLoEnabled(false)// lo
					.setHiEnabled(false) // hi
					.setHihiEnabled(false).build());

			ThermometerComponent intakeAirTemp = factory.createThermometer(
					controlCompos, getDataRecord(device, "PA_IntakeTemperature"));
			// The scale is fixed at -4 to 140 in unitGroup, with hi at 104 and lo and lolo off.
			intakeAirTemp
					.applyChanges(new RangeSetupBeanBuilder(intakeAirTemp)
							.setAbsoluteRangeColorEnabled(true)
							.setFixedMin(true)
							.setFixedMax(true)
							.setFixedMinValue(new Double(-4.0), unitGroup)
							.setFixedMaxValue(new Double(140.0), unitGroup)
							.setHiValue(new Double(104.0), unitGroup)
							.setLoloEnabled(false).setLoEnabled(false)// lo
							.setHiEnabled(true) // hi
							.setHihiEnabled(true).build());

			GraphRangeBuilder thermometerBuilder = new GraphRangeBuilder(
					intakeAirTemp).setHiValue(104.0, unitGroup).showLoLo(false)
					.showHi(true).showHiHi(false).showLo(false);

			updateFillColorForThermometer(intakeAirTemp);

			ThermometerComponent engineTemp = factory.createThermometer(
					controlCompos, getDataRecord(device, "PA_EngineTemperature"));
			// The scale runs from -4 to 266, with hi at 194 and hihi at 230. A reading of 210
			// lands in the hi band, and 240 lands in the hihi band.
			engineTemp
					.applyChanges(new RangeSetupBeanBuilder(engineTemp)
							.setAbsoluteRangeColorEnabled(true).setFixedMin(true)
							.setFixedMax(true)
							.setFixedMinValue(new Double(-4.0), unitGroup)
							.setFixedMaxValue(new Double(266.0), unitGroup)
							.setHiEnabled(true).setHihiEnabled(true)
							.setHihiValue(new Double(230.0), unitGroup)
							.setHiValue(new Double(194.0), unitGroup)
							.setLoloEnabled(false).setLoEnabled(false).build());

			new GraphRangeBuilder(engineTemp)
					.setHiValue(194.0, unitGroup).setHihiValue(230.0, unitGroup)
					.showLoLo(false).showLo(false);

			updateFillColorForThermometer(engineTemp);

			KnobComponent batteryVoltage = factory.createKnob(controlCompos,
					getDataRecord(device, "PA_BatteryVoltage"));
			// The scale is fixed at 8 to 18, with low at 11, hi at 15 and hihi at 16, so the hihi
			// band starts two units below the top of the scale.
			batteryVoltage
					.applyChanges(new RangeSetupBeanBuilder(batteryVoltage)
							.setLoloEnabled(false).setFixedMin(true)
							.setFixedMax(true).setRange(8.0, 18.0, null)
							.setFixedMinValue(8.0, null)
							.setFixedMaxValue(18.0, null).setLowValue(11.0, null)
							.setHiValue(15.0, null).setHihiValue(16.0, null).build());

			// Bound to the PA_ManifoldPressureWithAltitudeCorrection record. The scale is fixed at
			// 200 to 1200, and the only limit set is hi at 1100.
			KnobComponent systemVoltage = factory
					.createKnob(controlCompos,
							getDataRecord(device, "PA_ManifoldPressureWithAltitudeCorrection"));
			// knob builder
			systemVoltage
					.applyChanges(new RangeSetupBeanBuilder(systemVoltage)
							.setFixedMax(true).setFixedMaxValue(1200.0, null).setFixedMin(true)
							.setFixedMinValue(200.0, null).setRange(200.0, 1200.0, null)
							.setLoloEnabled(false).setHiEnabled(true).setHiValue(1100.0, null)
							.build());

			GaugeComponent throttlePosition = factory.createGauge(controlCompos,
					getDataRecord(device, "PA_ThrottleOpening"));
			// A fixed 0 to 100 scale with range colouring disabled.
			throttlePosition.applyChanges(new RangeSetupBeanBuilder(throttlePosition)
					.setAbsoluteRangeColorEnabled(true).setFixedMin(true)
					.setFixedMax(true).setRange(0.0, 100.0, null)
					.setFixedMinValue(new Double(0.0), null).setDisableRangeColorEnabled(true)
					.build());

			/**
			 * Show values in log format.
			 */
			Composite logTableComposite = new Composite(parent, SWT.NONE);
			logTableComposite.setLayout(new GridLayout(1, true));
			// Placed in parent below the widget grid. It takes the spare vertical space, with a
			// minimum of 100 by 100.
			GridDataFactory.fillDefaults().span(4, 1).grab(false, true)
					.minSize(100, 100).applyTo(logTableComposite);

			super.createTableWithValues(logTableComposite, mvValues);
		} else {
			// Shown in place of the widgets and the table when no module matches.
			Label lbl = new Label(parent, SWT.NONE);
			lbl.setFont(Constants.FONT_10);
			lbl.setText(Messages.get().ecmGraphCompositeNoECM);
			GridDataFactory.fillDefaults().span(4, 1).grab(false, false).applyTo(lbl);
		}

		// Returns the composite passed in, which is this screen when called from the constructor.
		return parent;
	}

	/**
	 * disposes all the object for the class
	 */
	@Override
	public void dispose() {
		// Delegates to the superclass; SWT disposes the child widgets along with this composite.
		super.dispose();
	}

}
