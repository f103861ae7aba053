/*
 * Builds a cluster panel for the device found with ".*Cluster.*": a bar-count tank and an engine
 * speed gauge under a caption, in a grid of four equal-width columns. The constructor calls
 * createContent, which assigns device first and then creates two single-column panes that fill the
 * first two columns of the second row. The tank's range is set in one RangeSetupBeanBuilder chain,
 * while the gauge edits its range bean directly; both end in applyChanges. If no device is found,
 * a message label is created instead of the panes.
 */
package com.quaterio.diagfw.application.view.graph.presets;

import com.jalsazo.measurement.presentation.component.GaugeComponent;
import com.jalsazo.measurement.presentation.component.RangeSetupBean;
import com.jalsazo.measurement.presentation.component.TankComponent;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.view.graph.GraphComposite;

import org.csstudio.swt.xygraph.linearscale.Range;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class ClusterGraph02Composite extends GraphComposite {

    public ClusterGraph02Composite(Composite parent, int style, String desc) {
        super(parent, style);
        // With true, all four columns get the same width, so each pane receives a quarter of the
        // width.
        this.setLayout(new GridLayout(4, true));
        GridDataFactory.fillDefaults().grab(true, true).minSize(250, 350).applyTo(this);
        createContent(this, desc);
    }

    protected void createContent(Composite contentComposite, String desc) {
        device = getDevice(".*Cluster.*");
        if (device != null) {
            Label label = new Label(contentComposite, SWT.NONE);
            label.setFont(Constants.FONT_10);
            label.setText(desc);
            label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 4, 1));

            // The panes get no layout data of their own, so each takes one column in the row after
            // the caption.
            Composite leftTopPane = new Composite(contentComposite, SWT.NONE);
            leftTopPane.setLayout(new GridLayout(1, true));
            Control fuel = createFuelContent(leftTopPane);
            // The 2-row span and the 300-pixel minimum height apply inside the one-column grid of
            // leftTopPane, where the tank composite is the only child.
            GridDataFactory.fillDefaults().span(1, 2).grab(true, true).minSize(-1, 300).applyTo(fuel);

            Composite rightTopPane = new Composite(contentComposite, SWT.NONE);
            rightTopPane.setLayout(new GridLayout(1, true));
            createEngineSpeedContent(rightTopPane);

        } else {
            Label label = new Label(contentComposite, SWT.NONE);
            label.setFont(Constants.FONT_10);
            label.setText(Messages.get().clusterGraphCompositeNoCluster);
            GridDataFactory.fillDefaults().span(2, 1).grab(true, false).applyTo(label);
        }
    }

    protected Control createFuelContent(Composite parent) {
        Composite fuelComp = new Composite(parent, SWT.NONE);
        fuelComp.setLayout(new FillLayout());
        // The record is a bar count, so the scale is fixed at 0 to 9 with all four warning bands
        // switched off, and the limits have a null unit.
        TankComponent tank = factory.createTank(fuelComp, getDataRecord(device, "PA_NumberOfBarsOnLCD"));
        tank.applyChanges(new RangeSetupBeanBuilder(tank).setAbsoluteRangeColorEnabled(true)
                .setFixedMinValue(new Double(0), null).setFixedMin(true).setFixedMax(true)
                .setFixedMaxValue(new Double(9), null).setLoEnabled(false).setLoloEnabled(false)
                .setHiEnabled(false).setHihiEnabled(false).build());

        // Runs after applyChanges, so the tank already has its fixed range.
        updateFillColorFotTank(tank);

        return fuelComp;
    }

    protected void createEngineSpeedContent(Composite rightTopPane) {

        // No layout data is set on the gauge, so it takes a default cell in the one-column grid of
        // rightTopPane.
        GaugeComponent engineSpeed = factory.createGauge(rightTopPane,
                getDataRecord(device, "PA_EngineSpeedRPM"));
        // Only the hi and hihi bands are enabled and checked. For example, a reading of 9000 lies
        // between the hi limit of 8200 and the hihi limit of 10000 on the 0 to 10000 scale.
        RangeSetupBean range = engineSpeed.getRangeSettingBean();
        range.setAbsoluteRangeColorEnabled(true);
        range.setRange(new Range(0, 10000));
        range.setFixedMinValue(new Double(0));
        range.setFixedMin(true);
        range.setLoloEnabled(false);
        range.setLoEnabled(false);
        range.setHiEnabled(true);
        range.setHihiEnabled(true);
        range.setHiChecked(true);
        range.setHihiChecked(true);
        range.setHiValue(new Double(8200));
        range.setHihiValue(new Double(10000));
        engineSpeed.applyChanges(range);

    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
