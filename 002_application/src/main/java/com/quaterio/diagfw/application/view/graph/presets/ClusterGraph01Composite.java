/*
 * Builds a cluster panel from widgets bound to data records of the device that getDevice returns
 * for ".*Cluster.*". The panel is a two-column grid: a caption row, then a titled grid of five
 * switches beside a fuel tank, then a grid of four switches across the full width. The constructor
 * sets the layout and then calls createContent, which assigns device before calling the three
 * create*Content helpers. Every helper reads that device through getDataRecord, so they run only
 * inside the branch where device is not null. When no device is found, a single message label is
 * all that appears.
 */
package com.quaterio.diagfw.application.view.graph.presets;

import com.jalsazo.measurement.presentation.component.RangeSetupBean;
import com.jalsazo.measurement.presentation.component.TankComponent;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.view.graph.GraphComposite;
import com.quaterio.diagfw.application.view.graph.GraphFactory;

import org.csstudio.swt.xygraph.linearscale.Range;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class ClusterGraph01Composite extends GraphComposite {

    public ClusterGraph01Composite(Composite parent, int style, String desc) {
        super(parent, style);
        this.setLayout(new GridLayout(2, false));
        // The grab and the 250 by 350 minimum size are GridData, so they only take effect when the
        // parent composite uses a GridLayout.
        GridDataFactory.fillDefaults().grab(true, true).minSize(250, 350).applyTo(this);
        createContent(this, desc);
    }

    protected void createContent(Composite parent, String desc) {
        device = getDevice(".*Cluster.*");
        if (device != null) {
            Label label = new Label(parent, SWT.NONE);
            label.setFont(Constants.FONT_10);
            label.setText(desc);
            label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 2, 1));

            // Creation order decides the cells. The switch grid takes column 1 and the tank column
            // 2 of the second row, and the mode grid then spans both columns of the third row.
            Control switchs = createSwitchContent(parent);
            GridDataFactory.fillDefaults().align(SWT.LEFT, SWT.TOP).applyTo(switchs);

            Control fuel = createFuelContent(parent);
            // grab(false, true) lets the tank stretch to its row's height without widening its
            // column.
            GridDataFactory.fillDefaults().grab(false, true).applyTo(fuel);

            Control mode = createModeContent(parent);
            GridDataFactory.fillDefaults().align(SWT.CENTER, SWT.CENTER).grab(true, true).span(2, 1)
                    .applyTo(mode);
        } else {
            Label label = new Label(parent, SWT.NONE);
            label.setFont(Constants.FONT_10);
            label.setText(Messages.get().clusterGraphCompositeNoCluster);
            // Spanning both columns gives the message a full-width row of its own.
            GridDataFactory.fillDefaults().span(2, 1).grab(true, false).applyTo(label);
        }
    }

    protected Control createSwitchContent(Composite parent) {
        // The grid is built with 2 and 3. Only the cells (0,0) to (0,2), (1,0) and (1,1) receive
        // switches below; getCell(1, 2) is never filled.
        GraphFactory.GridComposite switchGrid = factory.createSwitchGrid(parent, 2, 3,
                Messages.get().clusterGraphCompositeSwitchInputs);

        factory.createSwitch(switchGrid.getCell(0, 0), getDataRecord(device, "PA_UPSwitch"));
        factory.createSwitch(switchGrid.getCell(0, 1), getDataRecord(device, "PA_DOWNSwitch"));
        factory.createSwitch(switchGrid.getCell(0, 2), getDataRecord(device, "PA_CRUISESwitch"));

        factory.createSwitch(switchGrid.getCell(1, 0), getDataRecord(device, "PA_MODESwitch"));
        factory.createSwitch(switchGrid.getCell(1, 1), getDataRecord(device, "PA_SETSwitch"));
        return switchGrid;
    }

    protected Control createFuelContent(Composite parent) {
        // The FillLayout wrapper is what createContent receives and gives GridData to, while the
        // tank fills the wrapper completely.
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new FillLayout());
        TankComponent tank = factory.createTank(composite, getDataRecord(device, "PA_FuelLevelActual"));
        // The tank's own range bean is edited in place and handed back through applyChanges only
        // after every setter has run. The fixed minimum of 0 matches the low end of the 0 to 100
        // range.
        RangeSetupBean range = tank.getRangeSettingBean();
        range.setDisableRangeColorEnabled(true);
        range.setFixedMinValue(new Double(0));
        range.setFixedMin(true);
        range.setRange(new Range(0, 100));
        tank.applyChanges(range);
        // Called last, once the range settings have been applied to the tank.
        updateFillColorFotTank(tank);

        return composite;
    }

    protected Control createModeContent(Composite parent) {
        // Unlike the switch grid above, this one has a null title, and all four of its cells are
        // filled.
        GraphFactory.GridComposite switchGrid = factory.createSwitchGrid(parent, 2, 2, null);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(switchGrid);

        factory.createSwitch(switchGrid.getCell(0, 0), getDataRecord(device, "PA_VTS_UPSwitch"));
        factory.createSwitch(switchGrid.getCell(0, 1), getDataRecord(device, "PA_VTS_DOWNSwitch"));

        factory.createSwitch(switchGrid.getCell(1, 0), getDataRecord(device, "PA_SPORTSwitch"));
        factory.createSwitch(switchGrid.getCell(1, 1), getDataRecord(device, "PA_ECOSwitch"));

        return switchGrid;
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
