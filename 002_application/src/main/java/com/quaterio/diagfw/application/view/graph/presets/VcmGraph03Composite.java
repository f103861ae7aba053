/*
 * Builds a brake-light preset panel for the device matching the vehicle control module pattern.
 * The panel shows speed gauges, a steering angle knob, a table of six named measured values and
 * one read-only field for the brake pressure captured when the brake light switch changes state.
 * If no device matches, only the description and a not-found message appear. createLabels adds the
 * field, starts a 100 ms polling task and binds the field to a saved record. The polling task
 * fills that record using two static WindowAdvisor flags, which keep the switch state and the
 * armed state between ticks.
 */
package com.quaterio.diagfw.application.view.graph.presets;

import com.jalsazo.measurement.presentation.component.GaugeComponent;
import com.jalsazo.measurement.presentation.component.KnobComponent;
import com.quaterio.diagfw.application.WindowAdvisor;
import com.quaterio.diagfw.application.commons.I18nHandler;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.view.Presets3View;
import com.quaterio.diagfw.application.view.topology.TopologyView;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.Vehicle;
import com.quaterio.diagfw.model.datarecord.impl.DoubleValueImpl;

import java.util.concurrent.TimeUnit;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * VcmGraph03Composite
 */
public class VcmGraph03Composite extends EcmGraph {

    /** Names of the measured values shown in the table. */
    private String[] mvValues = {"Brake Fluid Level Too Low", "Brake Light Switch", "Yaw Rate Sensor",
    "Lateral Acceleration Sensor AYS", "Longitudinal Acceleration Sensor AXS", "Variant Coding Textual" };

    /**
     * Passed to GraphBuilder.bind; nothing in this class assigns it, so it is always false there.
     */
    private boolean binded = false;
    /**
     * Assigned in createLabels; the polling task stops working once this field is disposed
     * together with the composite.
     */
    Text textBLSPressure;

    /**
     * Instantiates a new vcm graph 03 composite.
     *
     * @param parent
     *            the parent {@link Composite}
     * @param style
     *            the style {@link Integer}
     * @param description
     *            the description {@link String}
     */
    public VcmGraph03Composite(final Composite parent, final int style, final String description) {
        // Content and polling are set up inside the constructor, as soon as the composite exists.
        super(parent, style);
        this.setLayout(new GridLayout(1, true));
        createContent(this, description);
    }

    /**
     * Creates parent container for content of presets tab.
     * 
     * @param parent
     *            {@link Composite}
     * @param description
     *            {@link String}
     */
    protected void createContent(final Composite parent, final String description) {
        // The device lookup fills the inherited field; null selects the not-found branch, and
        // createLabels and the polling task depend on a non-null value.
        device = getDevice(".*VehicleControlModule_ClassB.*");
        final Label labelDescription = new Label(parent, SWT.NONE);
        labelDescription.setFont(Constants.FONT_10);
        labelDescription.setText(description);
        GridDataFactory.fillDefaults().span(1, 1).grab(false, false).applyTo(labelDescription);

        final Composite top = new Composite(parent, SWT.NONE);
        // With four equal columns, the seven components fill one row of four and a second row of
        // three.
        top.setLayout(new GridLayout(4, true));
        GridDataFactory.fillDefaults().span(1, 1).grab(true, false).applyTo(top);

        if (device != null) {
            // add gauge
            GaugeComponent speedFrontLeft = factory.createGauge(top, getDataRecord(device, "PA_SpeedFrontLeft"));
            speedFrontLeft.applyChanges(new RangeSetupBeanBuilder(speedFrontLeft)
                .setFixedMin(true)
                .setFixedMax(true)
                .setRange(0.0, 100.0, null)
                .setFixedMinValue(0.0, null)
                .setFixedMaxValue(100.0, null)
                .setAbsoluteRangeColorEnabled(true)
                .setDisableRangeColorEnabled(true)
                .build());
            GaugeComponent speedFrontRight = factory.createGauge(top, getDataRecord(device, "PA_SpeedFrontRight"));
            speedFrontRight.applyChanges(new RangeSetupBeanBuilder(speedFrontRight)
                .setFixedMin(true)
                .setFixedMax(true)
                .setRange(0.0, 100.0, null)
                .setFixedMinValue(0.0, null)
                .setFixedMaxValue(100.0, null)
                .setAbsoluteRangeColorEnabled(true)
                .setDisableRangeColorEnabled(true)
                .build());
            GaugeComponent vehicleSpeed = factory.createGauge(top, getDataRecord(device, "PA_VehicleSpeed"));
            vehicleSpeed.applyChanges(new RangeSetupBeanBuilder(vehicleSpeed)
                .setFixedMin(true)
                .setFixedMax(true)
                .setRange(0.0, 100.0, null)
                .setFixedMinValue(0.0, null)
                .setFixedMaxValue(100.0, null)
                .setAbsoluteRangeColorEnabled(true)
                .setDisableRangeColorEnabled(true)
                .build());
            KnobComponent steeringAngleSensor = factory.createKnob(top, getDataRecord(device, "PA_SteeringAngleSensor"));
            // The steering knob is symmetric around zero, fixed at -50.0 to 50.0, and is the only
            // component here without disabled range colouring.
            steeringAngleSensor.applyChanges(new RangeSetupBeanBuilder(steeringAngleSensor)
                .setFixedMin(true)
                .setFixedMax(true)
                .setRange(-50.0, 50.0, null)
                .setFixedMinValue(-50.0, null)
                .setFixedMaxValue(50.0, null)
                .setAbsoluteRangeColorEnabled(true)
                .build());
            GaugeComponent speedRearLeft = factory.createGauge(top, getDataRecord(device, "PA_SpeedRearLeft"));
            speedRearLeft.applyChanges(new RangeSetupBeanBuilder(speedRearLeft)
                .setFixedMin(true)
                .setFixedMax(true)
                .setRange(0.0, 100.0, null)
                .setFixedMinValue(0.0, null)
                .setFixedMaxValue(100.0, null)
                .setAbsoluteRangeColorEnabled(true)
                .setDisableRangeColorEnabled(true)
                .build());
            GaugeComponent speedRearRight = factory.createGauge(top, getDataRecord(device, "PA_SpeedRearRight"));
            speedRearRight.applyChanges(new RangeSetupBeanBuilder(speedRearRight)
                .setFixedMin(true)
                .setFixedMax(true)
                .setRange(0.0, 100.0, null)
                .setFixedMinValue(0.0, null)
                .setFixedMaxValue(100.0, null)
                .setAbsoluteRangeColorEnabled(true)
                .setDisableRangeColorEnabled(true)
                .build());

            // The lower area for the value table and the pressure field spans four columns and
            // keeps a minimum size of 100 by 100.
            final Composite compos = new Composite(parent, SWT.NONE);
            compos.setLayout(new GridLayout(1, true));
            GridDataFactory.fillDefaults().span(4, 1).grab(false, true).minSize(100, 100).applyTo(compos);

            // add mVValues
            super.createTableWithValues(compos, mvValues);
            // createLabels uses device without a null check, so it must only be called here.
            createLabels(compos);
        } else {
            // show information for user because device was not found on current vci
            final Label label = new Label(parent, SWT.NONE);
            label.setFont(Constants.FONT_10);
            // Shown in place of all components when no matching device was found.
            label.setText(Messages.get().vcmGraphCompositeNoECM);
            GridDataFactory.fillDefaults().span(4, 1).grab(true, false).applyTo(label);
        }
    }

    @Override
    public void dispose() {
        // Delegates to EcmGraph; the polling task stops working through its disposed-field check.
        super.dispose();
    }
    
    // Every 100 ms stores the brake pressure once the brake light switch leaves its "False" state.
    private void createUpdaterOfBLSValue(final Text textBLSPressure) {
        // The scheduled runnable only queues the work with Display.asyncExec, so widgets and the
        // workbench are touched on the UI thread.
        Runnable executeUpdate = new Runnable() {
            public void run() {
                Display.getDefault().asyncExec(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Work happens only when the measurements perspective is active, VCI
                            // mode is on and the field still exists; exceptions from this block
                            // are caught and discarded without logging.
                            if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getPerspective()
                                .getId().equals("com.quaterio.diagfw.application.perspective.measurements")
                                && VciSourceProvider.INSTANCE.isVciMode() && !textBLSPressure.isDisposed()) {
                                    // All of device's records are scanned, with no filter on
                                    // device name; a record qualifies if its text form contains
                                    // "Brake Pressure Sensor".
                                    for (final DataRecordValue<?> value : device.getAllDataRecordValues()) {
                                        if (value.toString().contains("Brake Pressure Sensor")) {
                                            // If one tick reads False,
                                            // blsDetectionPressureValueFlag is set. If the next
                                            // tick reads another state with the pressure at 8.0,
                                            // 8.0 is stored and the flag is cleared. Later ticks
                                            // store nothing until False is seen again.
                                            WindowAdvisor.brakeLightSwitchValueFlag = setSpecialValueABS("PA_BrakeLightSwitch");
                                            DoubleValueImpl doubleValue = (DoubleValueImpl) value;
                                            if (WindowAdvisor.brakeLightSwitchValueFlag == true) {
                                                WindowAdvisor.blsDetectionPressureValueFlag = true;
                                            } else if (value instanceof DoubleValueImpl
                                                && WindowAdvisor.blsDetectionPressureValueFlag == true) {
                                                    WindowAdvisor.blsDetectionPressureValueFlag = false;
                                                    // Writes the current pressure into the saved record
                                                    // bound to the field, so the field shows the
                                                    // captured value.
                                                    GraphBuilder.setCustomDataRecordsForVCM(doubleValue,
                                                        "PA_BrakeLightSwitchSaved3", device);
                                            }
                                        }
                                    }
    
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }
        };
        // Starts with no initial delay; every 100 ms tick queues one new UI runnable.
        executor.scheduleAtFixedRate(executeUpdate, 0L, 100, TimeUnit.MILLISECONDS);
    }
    
    /**
     * Returns true if any record whose name contains parameterName, as a substring, has a value
     * whose text contains "False"; an empty record list gives false.
     */
    private boolean setSpecialValueABS(String parameterName) {
        
        boolean valueFlag = false;
        for (final DataRecordValue<?> value : device.getAllDataRecordValues()) {
            if (value.getName().contains(parameterName) && value.getValue().toString().contains("False")) {
                valueFlag = true;
            }
        }
        
        return valueFlag;
    }
    
    /**
     * Adds caption, read-only field and unit label, reads the unit, starts polling and binds the
     * field. device must be non-null when this runs.
     */
    private void createLabels(final Composite compos) {
        Composite comp = new Composite(compos, SWT.NONE);
        comp.setBackground(compos.getBackground());
        // Seven columns are set, but only three widgets are added, so they sit together in one
        // row.
        comp.setLayout(new GridLayout(7, false));
        comp.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
        // The 100 by 20 hint with horizontal fill applies once comp is laid out, overriding the
        // explicit size set below.
        GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL_HORIZONTAL;
        gridData.heightHint = 20;
        gridData.widthHint = 100;

        Label labelBrakePressure = new Label(comp, SWT.NONE);
        labelBrakePressure.setText(I18nHandler.INSTANCE.translate("BLS" + " - " + "Detection Pressure" + " "));
        labelBrakePressure.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
        labelBrakePressure.setFont(Constants.FONT_16);

        textBLSPressure = new Text(comp, SWT.BORDER | SWT.READ_ONLY);
        textBLSPressure.setLayoutData(gridData);
        textBLSPressure.setSize(50, 10);
        textBLSPressure.setFont(Constants.FONT_16);

        Label labelFrontPressureUnit = new Label(comp, SWT.NONE);
        labelFrontPressureUnit.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
        labelFrontPressureUnit.setFont(Constants.FONT_16);
        
        // Copies the unit of the ABS brake pressure sensor record into the unit label; if no such
        // record exists, the label stays empty.
        for (final DataRecordValue<?> value : device.getAllDataRecordValues()) {
            // Extract unit from datarecordvalue and set to label
            if (device != null && value.getDeviceContainer().getDeviceName().equals("ABS")) {
                if (value.toString().contains("Brake Pressure Sensor")) {
                    DoubleValueImpl doubleValue = (DoubleValueImpl) value;
                    labelFrontPressureUnit.setText(doubleValue.getUnit());
                }
            }
        }

        // Polling starts before the field is bound to its saved record.
        createUpdaterOfBLSValue(textBLSPressure);

        StructuredSelection selection = (StructuredSelection) TopologyView.getTopologySelection();

        // A Vehicle or VCI selection binds through GraphBuilder with the device's logical link
        // name; any other selection, or none, binds through the Presets3View singleton by record
        // name only.
        if (selection != null && (selection.getFirstElement() instanceof Vehicle
            || selection.getFirstElement() instanceof VCI)) {
            GraphBuilder.bind(textBLSPressure, "PA_BrakeLightSwitchSaved3", binded, this.device.getLogicalLinkName());
        } else {
            Presets3View.INSTANCE.bindDataRecord("PA_BrakeLightSwitchSaved3", textBLSPressure);
        }
    }
}
