/*
 * Builds a TCM overview panel from three parts: a description label, a four-column grid of eight
 * knobs bound to named data records of the device matching the TransmissionControlModule pattern,
 * and a value table built below it by EcmGraph.createTableWithValues from the mvValues names. Each
 * knob gets a fixed display range with its lolo level disabled: 0 to 30 for the pressure and shift
 * outputs, and 5 to 15 for the supply and battery voltages. When no such device exists, only a
 * message label is added.
 */
package com.quaterio.diagfw.application.view.graph.presets;

import com.jalsazo.measurement.presentation.component.KnobComponent;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class TcmGraph01Composite extends EcmGraph {

	/**
	 * Names handed to createTableWithValues to choose the rows of the table under the knobs.
	 */
	String[] mvValues = new String[] { "Clutch Open", "Clutch Pressure Sensor 1", "Clutch Pressure Setpoint", "Clutch Synchronized",
			"Check Transmission", "Limp Home", "TCM Shifting" };

	/**
	 * Create a new Composite to display graphs
	 * 
	 * @param parent
	 *            The parent composite
	 * @param style
	 *            The style for this composite
	 * @param description
	 *            The description text
	 */
	public TcmGraph01Composite(Composite parent, int style, final String description) {
		super(parent, style);
		// A single-column layout stacks the description, the knob grid and the table.
		setLayout(new org.eclipse.swt.layout.GridLayout(1, true));
		createContent(this, description);
	}

	/**
	 * Create the graph with all the necessary data types from the tcm
	 * 
	 * @param parent
	 *            the parent composite
	 * @param description
	 *            The description text
	 */
	protected Control createContent(Composite parent, final String description) {
		// retrieve the device here, needed later for the knobs and the table
		device = getDevice(".*TransmissionControlModule.*");
		// add description
		final Label descriptionLabel = new Label(parent, SWT.NONE);
		descriptionLabel.setFont(Constants.FONT_10);
		descriptionLabel.setText(description);
		GridDataFactory.fillDefaults().span(1, 1).grab(false, false).applyTo(descriptionLabel);
		// add the knobs
		final Composite top = new Composite(parent, SWT.NONE);
		// Four equal columns, so the eight knobs fill two rows of four.
		top.setLayout(new GridLayout(4, true));
		GridDataFactory.fillDefaults().span(1, 1).grab(true, false).applyTo(top);
		// device is the inherited field set just above; factory and getDataRecord also come from
		// EcmGraph.
		if (device != null) {
			KnobComponent pressSensorKnob = factory.createKnob(top, getDataRecord(device, "PA_ClutchPressureSensor"));
			// Fixed min and max are set to the ends of the range, so this knob's scale runs from 0
			// to 30.
			pressSensorKnob.applyChanges(new RangeSetupBeanBuilder(pressSensorKnob).setLoloEnabled(false).setFixedMin(true).setFixedMax(true)
					.setRange(0.0, 30.0, null).setFixedMinValue(0.0, null).setFixedMaxValue(30.0, null)
					.setAbsoluteRangeColorEnabled(true).build());
			KnobComponent linePressKnob = factory.createKnob(top, getDataRecord(device, "PA_LinePressureOut"));
			linePressKnob.applyChanges(new RangeSetupBeanBuilder(linePressKnob).setLoloEnabled(false).setFixedMin(true).setFixedMax(true)
					.setRange(0.0, 30.0, null).setFixedMinValue(0.0, null).setFixedMaxValue(30.0, null)
					.setAbsoluteRangeColorEnabled(true).build());
			KnobComponent shiftDownKnob = factory.createKnob(top, getDataRecord(device, "PA_ShiftDownOut"));
			shiftDownKnob.applyChanges(new RangeSetupBeanBuilder(shiftDownKnob).setLoloEnabled(false).setFixedMin(true).setFixedMax(true)
					.setRange(0.0, 30.0, null).setFixedMinValue(0.0, null).setFixedMaxValue(30.0, null)
					.setAbsoluteRangeColorEnabled(true).build());
			KnobComponent shiftUpKnob = factory.createKnob(top, getDataRecord(device, "PA_ShiftUpOut"));
			shiftUpKnob.applyChanges(new RangeSetupBeanBuilder(shiftUpKnob).setLoloEnabled(false).setFixedMin(true).setFixedMax(true)
					.setRange(0.0, 30.0, null).setFixedMinValue(0.0, null).setFixedMaxValue(30.0, null)
					.setAbsoluteRangeColorEnabled(true).build());
			KnobComponent supplyOutKnob = factory.createKnob(top, getDataRecord(device, "PA_LineAndClutchSupplyOut"));
			// The supply and voltage knobs use 5 to 15 instead of the pressure range.
			supplyOutKnob.applyChanges(new RangeSetupBeanBuilder(supplyOutKnob).setLoloEnabled(false).setFixedMin(true).setFixedMax(true)
					.setRange(5.0, 15.0, null).setFixedMinValue(5.0, null).setFixedMaxValue(15.0, null)
					.setAbsoluteRangeColorEnabled(true).build());
			KnobComponent upDownKnob = factory.createKnob(top, getDataRecord(device, "PA_ShiftDownAndShiftUpSupplyOut"));
			upDownKnob.applyChanges(new RangeSetupBeanBuilder(upDownKnob).setLoloEnabled(false).setFixedMin(true).setFixedMax(true)
					.setRange(5.0, 15.0, null).setFixedMinValue(5.0, null).setFixedMaxValue(15.0, null)
					.setAbsoluteRangeColorEnabled(true).build());
			KnobComponent batteryVoltageKnob = factory.createKnob(top, getDataRecord(device, "PA_BatteryVoltage"));
			batteryVoltageKnob.applyChanges(new RangeSetupBeanBuilder(batteryVoltageKnob).setLoloEnabled(false).setFixedMin(true).setFixedMax(true)
					.setRange(5.0, 15.0, null).setFixedMinValue(5.0, null).setFixedMaxValue(15.0, null)
					.setAbsoluteRangeColorEnabled(true).build());
			KnobComponent sensorSupplyKnob = factory.createKnob(top, getDataRecord(device, "PA_SensorSupplyplus5V"));
			// Same 5 to 15 settings as the voltage knobs above, with the setters called in a
			// different order.
			sensorSupplyKnob.applyChanges(new RangeSetupBeanBuilder(sensorSupplyKnob).setFixedMax(true).setFixedMaxValue(15.0, null)
					.setFixedMin(true).setFixedMinValue(5.0, null).setRange(5.0, 15.0, null).setLoloEnabled(false)
					.setAbsoluteRangeColorEnabled(true).build());
			// The table container is added to parent, not to the knob grid, and grabs vertical
			// space with a 100 by 100 minimum.
			final Composite compos = new Composite(parent, SWT.NONE);
			compos.setLayout(new GridLayout(1, true));
			GridDataFactory.fillDefaults().span(4, 1).grab(false, true).minSize(100, 100).applyTo(compos);
			super.createTableWithValues(compos, mvValues);
		} else {
			// Without the device, no knobs or table are built.
			final Label noDeviceLabel = new Label(parent, SWT.NONE);
			noDeviceLabel.setFont(Constants.FONT_10);
			noDeviceLabel.setText(Messages.get().tcmGraphCompositeNoTCM);
			GridDataFactory.fillDefaults().span(4, 1).grab(false, false).applyTo(noDeviceLabel);
		}

		return parent;
	}

	@Override
	public void dispose() {
		super.dispose();
	}
}
