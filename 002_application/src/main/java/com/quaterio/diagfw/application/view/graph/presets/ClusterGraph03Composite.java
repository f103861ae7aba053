/*
 * Builds a cluster panel from the device that getDevice returns for ".*ClusterModule.*". The panel
 * has a caption, then a three-column row with a bar-count tank and an engine speed gauge, an
 * engine temperature thermometer beside that row, and a table of seven named values made by
 * createTableWithValues from EcmGraph. The constructor sets two equal-width columns and calls
 * createContent, which assigns device before any getDataRecord call reads it. Each widget gets its
 * range from a RangeSetupBeanBuilder chain passed to applyChanges, and its fill color is updated
 * after that. Without a device, only the caption, an empty top composite and a message label
 * appear.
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

public class ClusterGraph03Composite extends EcmGraph {
    /**
     * Seven captions, handed unchanged to createTableWithValues.
     */
    String mvValues[] = {"Set Switch", "Mode Switch", "High Beam Input", "Handle Heater Up",
            "Handle Heater Down", "Thumb Heater Up", "Thumb Heater Down"};

    public ClusterGraph03Composite(Composite parent, int style, String desc) {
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

        // Created before the device check, so it fills the first cell of the second row whether or
        // not a device exists.
        Composite top = new Composite(parent, SWT.NONE);
        top.setLayout(new GridLayout(3, true));
        GridDataFactory.fillDefaults().span(1, 1).grab(false, false).applyTo(top);

        if (device != null) {
            // The tank shows a bar count on a scale fixed at 0 through 9. Every warning band is
            // off, and its limits have a null unit.
            TankComponent tank =
                    factory.createTank(top, getDataRecord(device, "PA_FuelLevel_NumberOfBars"));
            tank.applyChanges(new RangeSetupBeanBuilder(tank).setAbsoluteRangeColorEnabled(true)
                    .setFixedMinValue(new Double(0), null).setFixedMin(true).setFixedMax(true)
                    .setFixedMaxValue(new Double(9), null).setLoEnabled(false).setLoloEnabled(false)
                    .setHiEnabled(false).setHihiEnabled(false).build());

            updateFillColorFotTank(tank);

            GaugeComponent engineSpeed =
                    factory.createGauge(top, getDataRecord(device, "PA_EngineSpeedRPM"));

            // The gauge range is set to 0 to 9000, and the fixed minimum of 0 and the fixed
            // maximum of 10000, all with a null unit. The hi band starts at 8200
            // and the hihi band at 10000.
            engineSpeed
                    .applyChanges(new RangeSetupBeanBuilder(engineSpeed)
                            .setAbsoluteRangeColorEnabled(true).setRange(0.0, 9000.0, null)
                            .setFixedMinValue(new Double(0), null).setFixedMin(true)
                            .setFixedMax(true).setFixedMaxValue(new Double(10000), null)
                            .setLoloEnabled(false).setLoEnabled(false).setHiEnabled(true)
                            .setHihiEnabled(true).setHiValue(new Double(8200), null)
                            .setHihiValue(new Double(10000), null).build());

            // Added to parent rather than to top, so it takes the second column beside the top
            // row.
            ThermometerComponent engineTempThermometer = factory.createThermometer(parent,
                    getDataRecord(device, "PA_FilteredEngineTemperatureFromCAN"));

            // Unlike the tank and gauge, these limits are given in unitGroup, and only hi and hihi
            // are on. For example, on the fixed scale of -4 to 230, a reading of 160 lies between
            // the hi limit of 149 and the hihi limit of 185.
            engineTempThermometer.applyChanges(new RangeSetupBeanBuilder(engineTempThermometer)
                    .setAbsoluteRangeColorEnabled(true).setFixedMin(true).setFixedMax(true)
                    .setFixedMinValue(new Double(-4), unitGroup)
                    .setFixedMaxValue(new Double(230), unitGroup).setHiEnabled(true)
                    .setHihiEnabled(true).setHihiValue(new Double(185), unitGroup)
                    .setHiValue(new Double(149), unitGroup).setLoloEnabled(false).setLoEnabled(false)
                    .build());

            // Runs after applyChanges, so the thermometer already has its range.
            updateFillColorForThermometer(engineTempThermometer);
            // Top and the thermometer have already filled the second row, so this composite begins
            // the third row, and minSize reserves at least 300 pixels of height for the table.
            Composite compos = new Composite(parent, SWT.NONE);
            compos.setLayout(new GridLayout(1, true));
            GridDataFactory.fillDefaults().span(4, 1).grab(false, true).minSize(-1, 300)
                    .applyTo(compos);
            super.createTableWithValues(compos, mvValues);
        } else {
            // Reached when no device is found: no tank, gauge, thermometer or table is created,
            // and top stays an empty composite ahead of this label.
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
