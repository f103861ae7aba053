/*
 * Builds a cluster panel for the device found with ".*Cluster.*": a caption, then a fuel tank and
 * three status switches in one cell, followed by a table of twelve named values made by
 * createTableWithValues from EcmGraph. The constructor sets two equal-width columns, and then
 * createContent assigns device and creates the widgets, each of which reads that device. The top
 * composite is built only when a device exists, so the no-device case shows just the caption and a
 * message label.
 */
package com.quaterio.diagfw.application.view.graph.presets;

import com.jalsazo.measurement.presentation.component.TankComponent;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ClusterGraph05Composite extends EcmGraph {
    /**
     * Twelve captions, handed unchanged to createTableWithValues.
     */
    String mvValues[] = {"TellTale ABS", "TellTale Battery", "TellTale ParkBrake",
            "TellTale CheckEngine", "TellTale Left Flasher", "TellTale Right Flasher",
            "Button Flasher Hazard", "High Beam On", "TellTale HighBeam", "Display Units",
            "TellTale FuelTank", "TellTale Temperature"};

    public ClusterGraph05Composite(Composite parent, int style, String desc) {
        super(parent, style);
        setLayout(new GridLayout(2, true));
        createContent(this, desc);
    }

    protected void createContent(Composite parent, String desc) {
        device = getDevice(".*Cluster.*");

        Label label1 = new Label(parent, SWT.NONE);
        label1.setFont(Constants.FONT_10);
        label1.setText(desc);
        label1.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 2, 1));

        if (device != null) {
            // Its two columns of unequal width put the fuel composite on the left and the switch
            // composite on the right. The minimum of 100 by 250 keeps the pair from shrinking
            // below that size in the grid.
            Composite top = new Composite(parent, SWT.NONE);
            top.setLayout(new GridLayout(2, false));
            GridDataFactory.fillDefaults().span(1, 1).grab(false, true).minSize(100, 250)
                    .applyTo(top);

            Composite fuelComposite = new Composite(top, SWT.NONE);
            fuelComposite.setLayout(new GridLayout(1, false));
            GridDataFactory.fillDefaults().span(1, 1).grab(true, true).applyTo(fuelComposite);

            // Unlike the bar-count tanks, this scale is fixed at 0 through 100, with all four
            // warning bands off and a null unit for its limits.
            TankComponent tank = factory.createTank(fuelComposite,
                    getDataRecord(device, "PA_FuelTankVolume"));
            tank.applyChanges(new RangeSetupBeanBuilder(tank).setAbsoluteRangeColorEnabled(true)
                    .setFixedMinValue(new Double(0), null).setFixedMin(true).setFixedMax(true)
                    .setFixedMaxValue(new Double(100), null).setLoEnabled(false)
                    .setLoloEnabled(false).setHiEnabled(false).setHihiEnabled(false).build());

            // Runs after applyChanges, so the tank already has its fixed range.
            updateFillColorFotTank(tank);

            // This grid has two columns, so its children are placed two per row in the order they
            // are created.
            Composite comp = new Composite(top, SWT.NONE);
            comp.setLayout(new GridLayout(2, false));

            factory.createSwitch(comp, getDataRecord(device, "PA_ParkBrakeEngaged"));
            factory.createSwitch(comp, getDataRecord(device, "PA_TellTaleNeutral"));
            factory.createSwitch(comp, getDataRecord(device, "PA_TellTaleOil"));

            // Comes after top in the parent's grid and reserves at least 300 pixels of height for
            // the table.
            Composite compos = new Composite(parent, SWT.NONE);
            compos.setLayout(new GridLayout(1, true));
            GridDataFactory.fillDefaults().span(4, 1).grab(false, true).minSize(-1, 300)
                    .applyTo(compos);
            super.createTableWithValues(compos, mvValues);
        } else {
            // Reached only when no device is found, so the panel holds the caption and this
            // message.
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
