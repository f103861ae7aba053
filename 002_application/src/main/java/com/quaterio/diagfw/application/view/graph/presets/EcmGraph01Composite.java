/*
 * First engine-control-module preset. It looks up the device whose name matches
 * ".*EngineControlModule.*". If one is found, it lays out a description label, a four-column row
 * with an engine-speed gauge and three thermometers, a four-column row with four knobs, and a row
 * with two lamp switches. Each instrument is created by the inherited factory from the named data
 * record and then given fixed ranges and hi/hihi thresholds through RangeSetupBeanBuilder. If no
 * device matches, only a "no ECM" message label is shown. The values table helper from EcmGraph is
 * not used here.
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
import org.eclipse.swt.widgets.Label;

/**
 * This class is the first ECM preset graph composite.
 * 
 */
public class EcmGraph01Composite extends EcmGraph
{

  /**
   * Composite constructor
   * 
   * @param parent
   *          Parent composite.
   * @param style
   *          Composite style.
   * @param des
   *          Description.
   */
  public EcmGraph01Composite(final Composite parent, final int style, String des)
  {
    // The superclass constructor creates the executor before any content is built.
    super(parent, style);
    // A single equal-width column stacks the label, the gauge row, the knob row and the switch row
    // vertically.
    setLayout(new GridLayout(1, true));
    createContent(this, des);
  }

  /**
   * Create a specific graph composite.
   * 
   * @param parent
   *          Parent composite.
   * @param des
   *          Description to be displayed.
   */
  protected void createContent(Composite parent, String des)
  {
    // The result is kept in the inherited device field, which the lookups of every instrument
    // below read.
    device = getDevice(".*EngineControlModule.*");

    if (device != null)
    {
      // The description label is created only when a matching device exists; otherwise only the
      // message label appears.
      Label label = new Label(parent, SWT.NONE);
      label.setFont(Constants.FONT_10);
      label.setText(des);
      GridDataFactory.fillDefaults().span(1, 1).grab(false, false).applyTo(label);

      Composite top = new Composite(parent, SWT.NONE);
      // Four equal columns hold exactly the gauge and the three thermometers, so they fit in one
      // row.
      top.setLayout(new GridLayout(4, true));

      Composite middle = new Composite(parent, SWT.NONE);
      // Four equal columns for the four knobs, again one row.
      middle.setLayout(new GridLayout(4, true));

      // all gauges
      {

        // Engine speed: fixed scale 0 to 10000, lolo and lo disabled, hi at 8200 and hihi at
        // 10000. No unit group is passed, so the values are taken as given.
        GaugeComponent engineSpeedGauge = factory.createGauge(top, getDataRecord(device, "PA_EngineSpeed"));
        engineSpeedGauge.applyChanges(new RangeSetupBeanBuilder(engineSpeedGauge).setAbsoluteRangeColorEnabled(true)
            .setRange(0.0, 10000.00, null).setFixedMinValue(new Double(0), null).setFixedMin(true).setFixedMax(true)
            .setFixedMaxValue(new Double(10000), null).setLoloEnabled(false).setLoEnabled(false).setHiEnabled(true).setHihiEnabled(true)
            .setHiValue(new Double(8200), null).setHihiValue(new Double(10000), null).build());

        // The same hi and hihi thresholds are also passed to a GraphRangeBuilder for this gauge.
        new GraphRangeBuilder(engineSpeedGauge).setHihiValue(10000.0, null).setHiValue(8200.0, null);
      }

      // all thermometers
      {
        {
          // Intake temperature: fixed 10 to 215 with hi 200 and hihi 215. Unlike the gauge, the
          // values are tied to the inherited unitGroup.
          ThermometerComponent intakeTempThermometer = factory.createThermometer(top, getDataRecord(device, "PA_IntakeTemperature"));
          intakeTempThermometer.applyChanges(new RangeSetupBeanBuilder(intakeTempThermometer).setAbsoluteRangeColorEnabled(true).setFixedMin(true)
              .setFixedMax(true).setFixedMinValue(new Double(10), unitGroup).setFixedMaxValue(new Double(215), unitGroup).setLoloEnabled(false)
              .setLoEnabled(false).setHiEnabled(true).setHihiEnabled(true).setHiValue(new Double(200), unitGroup)
              .setHihiValue(215.0, unitGroup).build());

          // The GraphRangeBuilder repeats the hi and hihi values and hides the lolo and lo
          // markers, which are disabled above. The fill colour is updated after the ranges are
          // set.
          new GraphRangeBuilder(intakeTempThermometer).setHiValue(200.0, unitGroup).setHihiValue(215.0, unitGroup).showLoLo(false).showLo(false);
          updateFillColorForThermometer(intakeTempThermometer);
        }

        {
          // Engine temperature: fixed 10 to 250 with hi 150 and hihi 180, using unitGroup.
          ThermometerComponent engineTempThermometer = factory.createThermometer(top, getDataRecord(device, "PA_EngineTemperature"));
          engineTempThermometer.applyChanges(new RangeSetupBeanBuilder(engineTempThermometer).setAbsoluteRangeColorEnabled(true).setFixedMin(true)
              .setFixedMax(true).setFixedMinValue(new Double(10), unitGroup).setFixedMaxValue(new Double(250), unitGroup).setHiEnabled(true)
              .setHihiEnabled(true).setHihiValue(new Double(180), unitGroup).setHiValue(new Double(150), unitGroup).setLoloEnabled(false)
              .setLoEnabled(false).build());

          new GraphRangeBuilder(engineTempThermometer).setHiValue(150.0, unitGroup).setHihiValue(180.0, unitGroup).showLoLo(false).showLo(false);
          updateFillColorForThermometer(engineTempThermometer);
        }

        {
          // Exhaust temperature, read from the PA_ExhaustWaterTemperature record: fixed 10 to 285
          // with hi 200 and hihi 250, using unitGroup.
          ThermometerComponent exhaustTempThermometer = factory.createThermometer(top, getDataRecord(device, "PA_ExhaustWaterTemperature"));
          exhaustTempThermometer.applyChanges(new RangeSetupBeanBuilder(exhaustTempThermometer).setAbsoluteRangeColorEnabled(true).setFixedMin(true)
              .setFixedMax(true).setFixedMinValue(new Double(10), unitGroup).setFixedMaxValue(new Double(285), unitGroup).setHiEnabled(true)
              .setHihiEnabled(true).setHihiValue(new Double(250), unitGroup).setHiValue(new Double(200), unitGroup).setLoloEnabled(false)
              .setLoEnabled(false).build());

          new GraphRangeBuilder(exhaustTempThermometer).setHiValue(200.0, unitGroup).setHihiValue(250.0, unitGroup).showLoLo(false).showLo(false);
          updateFillColorForThermometer(exhaustTempThermometer);
        }
      }

      // all knobs
      {
        {
          // Throttle opening on a 0 to 100 scale with range colouring disabled.
          KnobComponent throttleKnob = factory.createKnob(middle, getDataRecord(device, "PA_ThrottleOpening"));
          throttleKnob.applyChanges(new RangeSetupBeanBuilder(throttleKnob).setDisableRangeColorEnabled(true).setRange(0.0, 100.0, null)
              .setAbsoluteRangeColorEnabled(true).build());
        }

        {
          // TAS on a 0 to 100 scale with range colouring disabled and no fixed limits.
          KnobComponent tasKnob = factory.createKnob(middle, getDataRecord(device, "PA_TAS"));
          tasKnob.applyChanges(new RangeSetupBeanBuilder(tasKnob).setDisableRangeColorEnabled(true).setRange(0.0, 100.0, null).build());
        }

        {
          // Battery voltage, fixed 8 to 16: lolo disabled, lo at 10, hi at 14.5 and hihi at 16, so
          // the hihi band coincides with the top of the scale.
          KnobComponent battVoltKnob = factory.createKnob(middle, getDataRecord(device, "PA_BatteryVoltage"));
          battVoltKnob.applyChanges(new RangeSetupBeanBuilder(battVoltKnob).setLoloEnabled(false).setFixedMin(true).setFixedMax(true)
              .setRange(8.0, 16.0, null).setFixedMinValue(8.0, null).setFixedMaxValue(16.0, null).setLowValue(10.0, null).setHiValue(14.5, null)
              .setHihiValue(16.0, null).build());
        }

        {
          // Intake air pressure on a fixed 0 to 30 scale with range colouring disabled.
          KnobComponent intakeAirPressKnob = factory.createKnob(middle, getDataRecord(device, "PA_IntakeAirPressure"));
          intakeAirPressKnob.applyChanges(new RangeSetupBeanBuilder(intakeAirPressKnob).setDisableRangeColorEnabled(true).setRange(0.0, 30.0, null)
              .setAbsoluteRangeColorEnabled(true).setFixedMin(true).setFixedMax(true).build());
        }
      }

      // A four-column, left-aligned strip holds the two lamp switches at the bottom.
      Composite composite = factory.createComposite(parent);
      composite.setLayout(new GridLayout(4, false));
      GridDataFactory.fillDefaults().span(4, 1).align(SWT.LEFT, SWT.TOP).applyTo(composite);

      factory.createSwitch(composite, getDataRecord(device, "PA_LimpHomeLamp"));
      factory.createSwitch(composite, getDataRecord(device, "PA_CheckEngineLamp"));
    }
    else
    {
      // Shown instead of every instrument when no device name matches the pattern.
      Label label = new Label(parent, SWT.NONE);
      label.setFont(Constants.FONT_10);
      label.setText(Messages.get().ecmGraphCompositeNoECM);
      GridDataFactory.fillDefaults().span(4, 1).grab(true, false).applyTo(label);
    }
  }

  /**
   * <p>
   * Overridden dispose() method
   * 
   * @see com.quaterio.diagfw.application.view.graph.GraphComposite#dispose()
   */
  @Override
  public void dispose()
  {
    // Delegates to EcmGraph.dispose, which also shuts down the executor.
    super.dispose();
  }
}
