/*
 * Second engine-control-module preset. It always shows a description label and a four-column top
 * area. When a device matching ".*EngineControlModule.*" exists, it fills that area with an
 * engine-speed gauge, two thermometers and a battery-voltage knob, then adds the shared values
 * table filtered to mvValues beneath them. Temperature ranges are set against the inherited
 * unitGroup, and the other instruments use fixed values. Without a matching device, a "no ECM"
 * message appears below the empty top area.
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
 * 
 * This class is the second ECM preset graph composite.
 * 
 */
public class EcmGraph02Composite extends EcmGraph
{

  /**
   * Eleven parameter long names. The table's filter shows a Value only when its long name equals
   * one of these exactly.
   */
  String[] mvValues = new String[] { "Intake Air Pressure", "Ambient Pressure", "Stop Switch", "Start Switch", "Transmission Position",
      "Override Switch", "Throttle Opening", "Check Engine Lamp", "Limp Home Lamp", "Clutch Switch", "TAS" };

  /**
   * Composite constructor
   * 
   * @param parent
   *          Parent composite.
   * @param style
   *          Composite style.
   * @param desc
   *          Description.
   */
  public EcmGraph02Composite(Composite parent, int style, String desc)
  {
    super(parent, style);
    // One equal-width column: description label, then the top area, then the message label when no
    // device is found.
    setLayout(new GridLayout(1, true));
    createContent(this, desc);
  }

  /**
   * Create a specific graph composite.
   * 
   * @param parent
   *          Parent composite.
   * @param desc
   *          Description to be displayed.
   */
  protected void createContent(Composite parent, String desc)
  {
    // The inherited device field is set before anything else, since both the instruments and the
    // table's input converter read it.
    device = getDevice(".*EngineControlModule.*");
    Label label = new Label(parent, SWT.NONE);
    label.setFont(Constants.FONT_10);
    label.setText(desc);
    GridDataFactory.fillDefaults().span(1, 1).grab(false, false).applyTo(label);

    Composite top = new Composite(parent, SWT.NONE);
    top.setLayout(new GridLayout(4, true));
    // The top area grabs vertical space so the table inside it can grow.
    GridDataFactory.fillDefaults().span(1, 1).grab(false, true).applyTo(top);

    if (device != null)
    {
      // all gauges
      {
        // Engine speed: fixed 0 to 10000, lolo and lo disabled, hi 8200 and hihi 10000, the same
        // settings as the first preset.
        GaugeComponent engineSpeedGauge = factory.createGauge(top, getDataRecord(device, "PA_EngineSpeed"));
        engineSpeedGauge.applyChanges(new RangeSetupBeanBuilder(engineSpeedGauge).setAbsoluteRangeColorEnabled(true)
            .setRange(0.0, 10000.00, null).setFixedMinValue(new Double(0), null).setFixedMin(true).setFixedMax(true)
            .setFixedMaxValue(new Double(10000), null).setLoloEnabled(false).setLoEnabled(false).setHiEnabled(true).setHihiEnabled(true)
            .setHiValue(new Double(8200), null).setHihiValue(new Double(10000), null).build());

        new GraphRangeBuilder(engineSpeedGauge).setHihiValue(10000.0, null).setHiValue(8200.0, null);
      }

      // all thermometers
      {
        {
          // Intake temperature: fixed 14 to 212 with hi 158 and hihi 185 in unitGroup, values that
          // differ from the first preset's.
          ThermometerComponent intakeTempThermometer = factory.createThermometer(top, getDataRecord(device, "PA_IntakeTemperature"));
          intakeTempThermometer.applyChanges(new RangeSetupBeanBuilder(intakeTempThermometer).setAbsoluteRangeColorEnabled(true).setFixedMin(true)
              .setFixedMax(true).setFixedMinValue(new Double(14), unitGroup).setFixedMaxValue(new Double(212), unitGroup).setLoloEnabled(false)
              .setLoEnabled(false).setHiEnabled(true).setHihiEnabled(true).setHiValue(new Double(158), unitGroup)
              .setHihiValue(185.0, unitGroup).build());

          new GraphRangeBuilder(intakeTempThermometer).setHiValue(158.0, unitGroup).setHihiValue(185.0, unitGroup).showLoLo(false).showLo(false);
          updateFillColorForThermometer(intakeTempThermometer);
        }

        {
          // Engine temperature: fixed 14 to 230 with hi 167 and hihi 185 in unitGroup.
          ThermometerComponent engineTempThermometer = factory.createThermometer(top, getDataRecord(device, "PA_EngineTemperature"));
          engineTempThermometer.applyChanges(new RangeSetupBeanBuilder(engineTempThermometer).setAbsoluteRangeColorEnabled(true).setFixedMin(true)
              .setFixedMax(true).setFixedMinValue(new Double(14), unitGroup).setFixedMaxValue(new Double(230), unitGroup).setHiEnabled(true)
              .setHihiEnabled(true).setHiValue(new Double(167), unitGroup).setHihiValue(new Double(185), unitGroup).setLoloEnabled(false)
              .setLoEnabled(false).build());

          new GraphRangeBuilder(engineTempThermometer).setHiValue(167.0, unitGroup).setHihiValue(185.0, unitGroup).showLoLo(false).showLo(false);
          updateFillColorForThermometer(engineTempThermometer);
        }
      }

      // battery voltage knob
      {
        // The battery knob is the fourth component, which completes the first row of the
        // four-column top area.
        KnobComponent battVoltKnob = factory.createKnob(top, getDataRecord(device, "PA_BatteryVoltage"));
        battVoltKnob.applyChanges(new RangeSetupBeanBuilder(battVoltKnob).setLoloEnabled(false).setFixedMin(true).setFixedMax(true)
            .setRange(8.0, 16.0, null).setFixedMinValue(8.0, null).setFixedMaxValue(16.0, null).setLowValue(10.0, null).setHiValue(14.5, null)
            .setHihiValue(16.0, null).build());
      }

      // all (multiple) values table
      {
        // A separate holder spans all four columns of the top area, so the table sits on its own
        // row under the instruments.
        Composite compos = new Composite(top, SWT.NONE);
        compos.setLayout(new GridLayout(1, true));
        // The minimum height of 200 keeps the table usable when the view is small.
        GridDataFactory.fillDefaults().span(4, 1).grab(false, true).minSize(-1, 200).applyTo(compos);
        // The helper replaces the holder's layout with its own one-column grid and places the
        // label and the table inside it. It runs only when a device was found, because its input
        // converter reads the device field.
        super.createTableWithValues(compos, mvValues);
      }
    }
    else
    {
      // Shown below the description label and the empty top area when no matching device exists.
      Label label1 = new Label(parent, SWT.NONE);
      label1.setFont(Constants.FONT_10);
      label1.setText(Messages.get().ecmGraphCompositeNoECM);
      GridDataFactory.fillDefaults().span(4, 1).grab(true, false).applyTo(label1);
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
    // Delegates to EcmGraph.dispose, which shuts down the executor that every instance creates.
    super.dispose();
  }
}
