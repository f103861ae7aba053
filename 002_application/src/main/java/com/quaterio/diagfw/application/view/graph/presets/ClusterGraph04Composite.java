/*
 * Builds a cluster panel for the device that getDevice returns for ".*ClusterModule.*". The panel
 * has a caption, then a three-column top row with a bar-count tank and an engine speed gauge, an
 * engine temperature thermometer beside that row, and a table of 21 named values made by
 * createTableWithValues from EcmGraph. The constructor gives the composite two equal-width columns
 * and calls createContent, which assigns device first because every getDataRecord call reads it.
 * Ranges are set through RangeSetupBeanBuilder chains passed to applyChanges, and the fill color
 * helpers run after that. With no device, the caption, an empty top composite and a message label
 * are all that appear.
 */
package com.quaterio.diagfw.application.view.graph.presets;

import com.jalsazo.measurement.presentation.component.GaugeComponent;
import com.jalsazo.measurement.presentation.component.TankComponent;
import com.jalsazo.measurement.presentation.component.ThermometerComponent;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ClusterGraph04Composite extends EcmGraph {

    /**
     * Twenty-one captions, passed unchanged to createTableWithValues.
     */
    String mvValues[] = {"ABS Pilot Lamp", "Ambient Temperature", "Atmospheric Pressure",
            "Battery Voltage Pilot Lamp", "Brake Pilot Lamp", "Check Engine Pilot Lamp",
            "Flasher Left Pilot Lamp", "Flasher Right Pilot Lamp", "Hazard Input", "High Beam",
            "High Beam Pilot Lamp", "Km/h LED", "Low Fuel Pilot Lamp", "Low Oil Pilot Lamp",
            "Mph LED", "Neutral Pilot Lamp", "Parking Brake Input", "Reverse Pilot Lamp",
            "Temperature Pilot Lamp", "Transmission Position", "VSS Pilot Lamp"};

    public ClusterGraph04Composite(Composite parent, int style, String desc) {
        super(parent, style);
        setLayout(new GridLayout(2, true));
        createContent(this, desc);
    }

    protected void createContent(Composite parent, String desc) {
        device = getDevice(".*ClusterModule.*");

        Label label1 = new Label(parent, SWT.NONE);
        label1.setFont(Constants.FONT_10);
        label1.setText(desc);
        label1.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 2, 1));

        // Built before the device check, so the second row starts with this composite even when
        // there is no device.
        Composite top = new Composite(parent, SWT.NONE);
        top.setLayout(new GridLayout(3, true));
        GridDataFactory.fillDefaults().span(1, 1).grab(false, false).applyTo(top);

        if (device != null) {
            // A bar count on a scale fixed at 0 to 9, with no warning bands and a null unit for
            // its limits. A reading of 9 bars reaches the fixed maximum.
            TankComponent tank =
                    factory.createTank(top, getDataRecord(device, "PA_NumberOfBarsOnLCD"));
            tank.applyChanges(new RangeSetupBeanBuilder(tank).setAbsoluteRangeColorEnabled(true)
                    .setFixedMinValue(new Double(0), null).setFixedMin(true).setFixedMax(true)
                    .setFixedMaxValue(new Double(9), null).setLoEnabled(false).setLoloEnabled(false)
                    .setHiEnabled(false).setHihiEnabled(false).build());

            // Runs after applyChanges, so the tank already has its fixed range.
            updateFillColorFotTank(tank);

            GaugeComponent engineSpeed =
                    factory.createGauge(top, getDataRecord(device, "PA_EngineSpeedRPM"));

            // The gauge range is 0 to 9000, with the minimum pinned at 0 and a fixed
            // maximum of 12000. All four bands are disabled, so no speed is ever colored as a
            // warning.
            engineSpeed.applyChanges(new RangeSetupBeanBuilder(engineSpeed)
                    .setAbsoluteRangeColorEnabled(true).setRange(0.0, 9000.0, null)
                    .setFixedMinValue(new Double(0), null).setFixedMin(true).setFixedMax(true)
                    .setFixedMaxValue(new Double(12000), null).setLoloEnabled(false)
                    .setLoEnabled(false).setHiEnabled(false).setHihiEnabled(false).build());

            // Parented to the panel rather than to top, so it fills the second column of the row
            // that top starts.
            ThermometerComponent engineTempThermometer = factory.createThermometer(parent,
                    getDataRecord(device, "PA_FilteredEngineTemperatureFromCAN"));

            // Only hi at 149 and hihi at 185 are enabled, given in unitGroup like the fixed scale
            // of -4 to 230. For example, a reading of 170 is past the hi limit but below the hihi
            // limit.
            engineTempThermometer.applyChanges(new RangeSetupBeanBuilder(engineTempThermometer)
                    .setAbsoluteRangeColorEnabled(true).setFixedMin(true).setFixedMax(true)
                    .setFixedMinValue(new Double(-4), unitGroup)
                    .setFixedMaxValue(new Double(230), unitGroup).setHiEnabled(true)
                    .setHihiEnabled(true).setHihiValue(new Double(185), unitGroup)
                    .setHiValue(new Double(149), unitGroup).setLoEnabled(false).setLoloEnabled(false)
                    .build());

            new GraphRangeBuilder(engineTempThermometer).setHiValue(149.0, unitGroup)
                    .setHihiValue(185.0, unitGroup).showLoLo(false).showLo(false);
            // Runs once the range has been applied to the thermometer.
            updateFillColorForThermometer(engineTempThermometer);
            // Starts the third row of the two-column grid and holds the table, with at least 300
            // pixels of height.
            Composite compos = new Composite(parent, SWT.NONE);
            compos.setLayout(new GridLayout(1, true));
            GridDataFactory.fillDefaults().span(4, 1).grab(false, true).minSize(-1, 300)
                    .applyTo(compos);
            // The 21 captions in mvValues go to the table builder in EcmGraph.
            super.createTableWithValues(compos, mvValues);
        } else {
            // Reached when getDevice finds nothing, so no tank, gauge, thermometer or table is
            // created.
            Label label = new Label(parent, SWT.NONE);
            label.setFont(Constants.FONT_10);
            label.setText(Messages.get().clusterGraphCompositeNoCluster);
            GridDataFactory.fillDefaults().span(4, 1).grab(true, false).applyTo(label);
        }
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
