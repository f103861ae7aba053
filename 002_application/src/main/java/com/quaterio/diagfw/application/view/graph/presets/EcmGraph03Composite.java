/*
 * Builds a diagnostic screen for an engine control module. The screen has a description label, a
 * four-column grid of gauge, thermometer and knob widgets bound to the module's data records, and
 * a table of named values below. The constructor sets a one-column layout and calls createContent.
 * createContent looks the device up through the inherited getDevice with a pattern string and
 * branches on whether a device came back. With a device, each widget is created by the inherited
 * factory, bound to a named parameter through getDataRecord, and given its scale and alarm bands
 * by a RangeSetupBeanBuilder passed to applyChanges. Without a device, the description and a
 * message label are shown instead.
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
public class EcmGraph03Composite extends EcmGraph {

	/**
	 * Labels handed to createTableWithValues for the value table, in the order given here.
	 */
	String[] mvValues = { "Engine Direction Of Rotation", "RAVE Actual Position",
			"Intake Air Pressure", "Low Oil", "Dess Switch", "Engine Stop Switch", "Battery Relay",
			"Accessory Relay", "Brake Switch" };

	/**
	 * Constructor for Graph screen
	 * 
	 * @param parent
	 *            Control parent
	 * @param style
	 *            style desired
	 */
	public EcmGraph03Composite(Composite parent, int style, String description) {
		super(parent, style);
		setLayout(new GridLayout(1, true));

		// This call must stay after super returns, because the mvValues initializer only runs once
		// the superclass constructor has finished; called any earlier, the table would receive a
		// null array.
		createContent(this, description);
	}

	protected Control createContent(Composite parent, String description) {

		// The result is kept in the inherited device field. A null result selects the else branch,
		// so the screen still renders when no module matches.
		device = getDevice(".*EngineControlModuleETEC.*");

		// Created before the device check, so the description shows whether or not the module is
		// found.
		Label lblDiscreption = new Label(parent, SWT.NONE);
		lblDiscreption.setFont(Constants.FONT_10);
		lblDiscreption.setText(description);
		GridDataFactory.fillDefaults().span(1, 1).grab(false, false).applyTo(lblDiscreption);

		Composite controlCompos = new Composite(parent, SWT.NONE);
		// Four equal columns, so the eight widgets below fill two rows of four. They are placed in
		// creation order, so reordering the factory calls moves them on screen.
		controlCompos.setLayout(new GridLayout(4, true));
		GridDataFactory.fillDefaults().span(1, 1).grab(true, false)
				.applyTo(controlCompos);
		
		if (device != null) {

			GaugeComponent engineSpeed = factory.createGauge(controlCompos,
					getDataRecord(device, "PA_EngineSpeed"));
			// The scale is fixed at 0 to 9000. Lo and lolo are off, so with hi at 7500 and hihi at
			// 9000, a reading of 8000 falls in the hi band and the hihi limit sits at the top
			// edge.
			engineSpeed.applyChanges(new RangeSetupBeanBuilder(engineSpeed)
					.setAbsoluteRangeColorEnabled(true) // color optimization
					.setRange(0.0, 9000.0, null)
					.setFixedMinValue(new Double(0.0), null)
					.setFixedMin(true) // minimum value
					.setFixedMax(true) // maximum value
					.setFixedMaxValue(new Double(9000.0), null).setLoloEnabled(false)
					.setLoEnabled(false)// lo
					.setHiEnabled(true) // hi
					.setHihiEnabled(true)
					.setHiValue(new Double(7500.0), null)
					.setHihiValue(new Double(9000), null)
					.build());

			GraphRangeBuilder gaugeBuilder = new GraphRangeBuilder(engineSpeed)

			.setHihiValue(9000.0, null).setHiValue(7500.0, null);

			ThermometerComponent intakeAirTemp = factory.createThermometer(
					controlCompos, getDataRecord(device, "PA_IntakeTemperature"));
			// Thermometer limits carry the inherited unitGroup, while the speed gauge above passes
			// null.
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

			// Follows applyChanges for this thermometer and for engineTemp. exhaustTemp below gets
			// no such call.
			updateFillColorForThermometer(intakeAirTemp);

			ThermometerComponent engineTemp = factory.createThermometer(
					controlCompos, getDataRecord(device, "PA_EngineTemperature"));
			// The scale runs from -4 to 230, with hi at 149 and hihi at 185. A reading of 160
			// falls in the hi band, and one of 200 falls in the hihi band.
			engineTemp
					.applyChanges(new RangeSetupBeanBuilder(engineTemp)
							.setAbsoluteRangeColorEnabled(true).setFixedMin(true)
							.setFixedMax(true)
							.setFixedMinValue(new Double(-4.0), unitGroup)
							.setFixedMaxValue(new Double(230.0), unitGroup)
							.setHiEnabled(true).setHihiEnabled(true)
							.setHihiValue(new Double(185.0), unitGroup)
							.setHiValue(new Double(149.0), unitGroup)
							.setLoloEnabled(false).setLoEnabled(false).build());

			new GraphRangeBuilder(engineTemp)
					.setHiValue(149.0, unitGroup).setHihiValue(185.0, unitGroup).showLoLo(false)
					.showLo(false);

			updateFillColorForThermometer(engineTemp);

			KnobComponent batteryVoltage = factory.createKnob(controlCompos,
					getDataRecord(device, "PA_BatteryVoltage"));
			// The knob's scale is fixed at 8 to 16, with low at 10, hi at 14.5 and hihi at 16, all
			// with a null unit group.
			batteryVoltage
					.applyChanges(new RangeSetupBeanBuilder(batteryVoltage)
							.setLoloEnabled(false).setFixedMin(true)
							.setFixedMax(true).setRange(8.0, 16.0, null)
							.setFixedMinValue(8.0, null)
							.setFixedMaxValue(16.0, null).setLowValue(10.0, null)
							.setHiValue(14.5, null).setHihiValue(16.0, null)
							.build());

			GaugeComponent knockSensorNoise = factory.createGauge(
					controlCompos, getDataRecord(device, "PA_KnockSensorNoiseLevel"));
			// A fixed 0 to 100 scale with range colouring disabled, so no alarm bands are set for
			// this gauge.
			knockSensorNoise
					.applyChanges(new RangeSetupBeanBuilder(knockSensorNoise)
							.setAbsoluteRangeColorEnabled(true).setFixedMin(true)
							.setFixedMax(true).setFixedMinValue(0.0, null)
							.setFixedMaxValue(100.0, null)
							.setRange(0.0, 100.0, null)
							.setDisableRangeColorEnabled(true).build());

			GaugeComponent throttlePosition = factory.createGauge(controlCompos,
					getDataRecord(device, "PA_ThrottleOpening"));
			throttlePosition.applyChanges(new RangeSetupBeanBuilder(throttlePosition)
					.setAbsoluteRangeColorEnabled(true).setFixedMin(true)
					.setFixedMax(true).setRange(0.0, 100.0, null)
					.setFixedMinValue(new Double(0.0), null)
					.setDisableRangeColorEnabled(true).build());

			// The only widget here with lo enabled. Within the fixed 32 to 1472 scale, the limits
			// are 932 for low, 1112 for hi and 1292 for hihi, all in unitGroup.
			ThermometerComponent exhaustTemp = factory.createThermometer(
					controlCompos, getDataRecord(device, "PA_ExhaustTemperature"));
			exhaustTemp.applyChanges(new RangeSetupBeanBuilder(exhaustTemp)
					.setAbsoluteRangeColorEnabled(true).setFixedMin(true)
					.setFixedMax(true)
					.setFixedMinValue(new Double(32.0), unitGroup)
					.setFixedMaxValue(new Double(1472.0), unitGroup)
					.setHiEnabled(true).setHihiEnabled(true)
					.setHihiValue(new Double(1292.0), unitGroup)
					.setHiValue(new Double(1112.0), unitGroup).setLoloEnabled(false)
					.setLoEnabled(true).setLowValue(932.0, unitGroup).build());

			GraphRangeBuilder thermo = new GraphRangeBuilder(exhaustTemp)
					.setHiValue(1112.0, unitGroup).setHihiValue(1292.0, unitGroup)
					.showLoLo(false).setLowValue(932.0, unitGroup);

			// The knob has a fixed 15 to 65 scale and sets no hi or lo limit.
			KnobComponent systemVoltage = factory.createKnob(controlCompos,
					getDataRecord(device, "PA_55Vdiv60VSystemCircuitVoltage"));
			// knob builder
			systemVoltage.applyChanges(new RangeSetupBeanBuilder(systemVoltage)
					.setFixedMax(true).setFixedMaxValue(65.0, null).setFixedMin(true)
					.setFixedMinValue(15.0, null).setRange(15.0, 65.0, null)
					.setLoloEnabled(false).build());

			/**
			 * Show values in log format.
			 */
			Composite logTableComposite = new Composite(parent, SWT.NONE);
			// The table composite is added to parent, not controlCompos, so it sits below the
			// widget grid in the one-column outer layout. It takes the spare vertical space, with
			// a minimum of 100 by 100.
			logTableComposite.setLayout(new GridLayout(1, true));
			GridDataFactory.fillDefaults().span(4, 1).grab(false, true)
					.minSize(100, 100).applyTo(logTableComposite);

			super.createTableWithValues(logTableComposite, mvValues);
		} else {
			// When no module matches, this message replaces the widgets and the table, and
			// controlCompos stays empty.
			Label lbl = new Label(parent, SWT.NONE);
			lbl.setFont(Constants.FONT_10);
			lbl.setText(Messages.get().ecmGraphCompositeNoECM);
			GridDataFactory.fillDefaults().span(4, 1).grab(false, false).applyTo(lbl);
		}

		// Returns the composite passed in, which from the constructor is this screen itself.
		return parent;
	}

	/**
	 * disposes all the object for the class
	 */
	@Override
	public void dispose() {
		// Only delegates to the superclass. The widgets built in createContent are children of
		// this composite, so SWT disposes them along with it.
		super.dispose();
	}

}
