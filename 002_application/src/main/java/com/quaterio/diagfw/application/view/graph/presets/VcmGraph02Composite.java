/*
 * Builds a brake-light preset panel for the device whose name matches the vehicle control module
 * pattern. The panel holds a four-column grid of gauges and knobs pinned to 0–100, a table of the
 * named measured values, and two read-only fields. The fields show the pressure captured when the
 * front or rear brake light switch changes state. If no device matches, only the description and a
 * not-found message appear. createLabels creates the fields, starts a 100 ms polling task and
 * binds each field to a saved data record. The polling task fills those records using arming flags
 * kept in static WindowAdvisor fields, so the capture state persists between ticks and is shared
 * by every instance of this class.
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
import java.util.logging.Level;
import java.util.logging.Logger;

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
 * Preset composite for the vehicle control module with front and rear brake light switch values.
 */
public class VcmGraph02Composite extends EcmGraph {
    /** {@link String} mvValues. */
    String[] mvValues = {"Brake Light Relay", "Brake Light Switch Front", "Brake Light Switch Rear",
            "Variant Coding Textual" };
    /**
     * Passed to both GraphBuilder.bind calls; nothing in this class assigns it, so it is always
     * false there.
     */
    private boolean binded = false;
    // create a logger
    private static final Logger LOGGER = Logger.getLogger(VcmGraph02Composite.class.getName());
    /**
     * Assigned in createLabels; the polling task checks whether it is disposed, and SWT disposes
     * it together with this composite, so ticks stop doing work once the panel is gone.
     */
    Text textBLSFront = null;
    
    /**
     * Instantiates a new vcm graph 02 composite.
     *
     * @param parent
     *            the parent {@link Composite}
     * @param style
     *            the style {@link Integer}.
     * @param description
     *            the description {@link String}.
     */
    public VcmGraph02Composite(final Composite parent, final int style, final String description) {
        // All content, including the device lookup and the start of polling, is built inside the
        // constructor, so both begin as soon as the composite exists.
        super(parent, style);
        // One column stacks the description label, the gauge grid and the lower area as separate
        // rows.
        this.setLayout(new GridLayout(1, true));
        createContent(this, description);
    }

    /**
     * creates parent container for content of presets tab.
     *
     * @param parent
     *            {@link Composite}
     * @param description
     *            {@link String}
     */
    protected void createContent(final Composite parent, final String description) {
        // Stores the first device matching the regular expression in the inherited field; null
        // means no match, and every later branch and the polling task depend on this value.
        device = getDevice(".*VehicleControlModule_ClassB.*");
        final Label labelDescription = new Label(parent, SWT.NONE);
        labelDescription.setFont(Constants.FONT_10);
        labelDescription.setText(description);
        GridDataFactory.fillDefaults().span(1, 1).grab(false, false).applyTo(labelDescription);

        final Composite top = new Composite(parent, SWT.NONE);
        // Four equal columns split the eight components into two rows: front-left, front-right,
        // vehicle speed and the front pressure knob above rear-left, rear-right, the dummy gauge
        // and the rear pressure knob.
        top.setLayout(new GridLayout(4, true));
        GridDataFactory.fillDefaults().span(1, 1).grab(true, false).applyTo(top);

        if (device != null) {
            // add gauge
            GaugeComponent speedFrontLeft = factory.createGauge(top, getDataRecord(device, "PA_SpeedFrontLeft"));
            // Both ends are fixed at the same 0.0 and 100.0 as the range, and absolute and
            // disabled range colouring are switched on; the other gauges repeat these settings.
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
            // The knob gets the same fixed 0–100 range as the gauges; only the order of the
            // builder calls differs.
            KnobComponent frontPressureSensor = factory.createKnob(top, getDataRecord(device, "PA_FrontPressureSensor"));
            frontPressureSensor.applyChanges(new RangeSetupBeanBuilder(frontPressureSensor)
                .setDisableRangeColorEnabled(true)
                .setFixedMin(true)
                .setFixedMinValue(0.0, null)
                .setFixedMax(true)
                .setFixedMaxValue(100.0, null)
                .setRange(0.0, 100.0, null)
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
            GaugeComponent dummy = factory.createGauge(top, getDataRecord(device, "dummy"));
            // Unlike every other component here, this gauge passes unitGroup to setRange instead
            // of null.
            dummy.applyChanges(new RangeSetupBeanBuilder(dummy)
                .setFixedMin(true)
                .setFixedMax(true)
                .setRange(0.0, 100.0, unitGroup)
                .setFixedMinValue(0.0, null)
                .setFixedMaxValue(100.0, null)
                .setAbsoluteRangeColorEnabled(true)
                .setDisableRangeColorEnabled(true)
                .build());
            KnobComponent rearPressureSensor = factory.createKnob(top, getDataRecord(device, "PA_RearPressureSensor"));
            rearPressureSensor.applyChanges(new RangeSetupBeanBuilder(rearPressureSensor)
                .setDisableRangeColorEnabled(true)
                .setFixedMin(true)
                .setFixedMinValue(0.0, null)
                .setFixedMax(true)
                .setFixedMaxValue(100.0, null)
                .setRange(0.0, 100.0, null)
                .setAbsoluteRangeColorEnabled(true)
                .build());
            // The lower area holds the measured-value table and the pressure fields, with a
            // minimum size of 100 by 100.
            final Composite compos = new Composite(parent, SWT.NONE);
            compos.setLayout(new GridLayout(1, true));
            GridDataFactory.fillDefaults().span(4, 1).grab(false, true).minSize(100, 100).applyTo(compos);
            // add mVValues
            super.createTableWithValues(compos, mvValues);
            // createLabels reads device without checking it, so it must only run in this branch,
            // where device is known to be non-null.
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
        // Delegates to EcmGraph; the polling task stops working for this instance through its
        // disposed-field check, not through anything done here.
        super.dispose();
    }
    
    // Every 100 ms stores the sensor pressure once the brake light switch leaves its deactivated state.
    private void createUpdaterOfBLSValue(final Text textBLSFront, final Text textBLSRear) {
        // The scheduled runnable only queues the real work with Display.asyncExec, because SWT
        // widgets and the workbench may only be touched on the UI thread.
        Runnable executeUpdate = new Runnable() {
            public void run() {
                Display.getDefault().asyncExec(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Work happens only when the measurements perspective is active, VCI
                            // mode is on and the front field still exists; any exception raised
                            // along this call chain is caught and logged below.
                            if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getPerspective()
                                .getId().equals("com.quaterio.diagfw.application.perspective.measurements")
                                && VciSourceProvider.INSTANCE.isVciMode() && !textBLSFront.isDisposed()) {
                                    // Only records whose device container is named ABS are
                                    // considered, and the front and rear branches are picked by
                                    // the record's text form.
                                    for (final DataRecordValue<?> value : device.getAllDataRecordValues()) {
                                        if (device != null
                                            && value.getDeviceContainer().getDeviceName().equals("ABS")) {
                                                if (value.toString().contains("Front Pressure Sensor")) {
                                                    // The switch state is re-read on each tick in which
                                                    // the pressure record is seen, so the state and the
                                                    // pressure come from the same tick. For example, if
                                                    // one tick reads Deactivate, isFrontFirst is set. If
                                                    // the next tick reads another state with the
                                                    // pressure at 12.5, 12.5 is stored and the flag is
                                                    // cleared. Later ticks store nothing until
                                                    // Deactivate is seen again.
                                                    WindowAdvisor.valueFlagLabel2 = setSpecialValueABS("PA_BrakeLightSwitchFront");
                                                    DoubleValueImpl doubleValue = (DoubleValueImpl) value;
                                                    // While the switch reads Deactivate, this only arms
                                                    // the capture; no value is stored.
                                                    if (WindowAdvisor.valueFlagLabel2 == true) {
                                                        WindowAdvisor.isFrontFirst = true;
                                                    } else if (value instanceof DoubleValueImpl
                                                        && WindowAdvisor.isFrontFirst == true) {
                                                            WindowAdvisor.isFrontFirst = false;
                                                            // Writes the current pressure into the saved record
                                                            // that createLabels bound to the front field, so the
                                                            // field shows it.
                                                            GraphBuilder.setCustomDataRecordsForVCM(doubleValue,
                                                                "PA_BrakeLightSwitchFrontSaved2", device);
                                                    }
                                                }
                                                if (value.toString().contains("Rear Pressure Sensor")) {
                                                    // Mirrors the front branch with its own arming flag
                                                    // and saved record. It writes the same
                                                    // valueFlagLabel2 field, which therefore holds the
                                                    // result of whichever switch was checked last.
                                                    WindowAdvisor.valueFlagLabel2 = setSpecialValueABS("PA_BrakeLightSwitchRear");
                                                    DoubleValueImpl doubleValue = (DoubleValueImpl) value;
                                                    if (WindowAdvisor.valueFlagLabel2 == true) {
                                                        WindowAdvisor.isRearFirst = true;
                                                    } else if (value instanceof DoubleValueImpl
                                                        && WindowAdvisor.isRearFirst == true) {
                                                            WindowAdvisor.isRearFirst = false;
                                                            GraphBuilder.setCustomDataRecordsForVCM(doubleValue,
                                                                "PA_BrakeLightSwitchRearSaved2", device);
                                                    }
                                                }
                                        }
                                    }
                            }
                        } catch (Exception e) {
                            // Logged at WARNING; the failure stays inside this UI runnable, so
                            // later ticks still run.
                            LOGGER.log(Level.WARNING, "Exception during reading dataRecords.", e);
                        }
                    }
                });
            }
        };
        // Starts with no initial delay; every 100 ms tick queues one new UI runnable.
        executor.scheduleAtFixedRate(executeUpdate, 0L, 100, TimeUnit.MILLISECONDS);
    }
    
    /**
     * Scans all of device's records and returns true if any record whose name contains
     * parameterName also has a value whose text contains "Deactivate". Because the name test is a
     * substring match, longer names that include parameterName also count. An empty record list
     * gives false.
     */
    private boolean setSpecialValueABS(String parameterName) {
        
        boolean valueFlag = false;
        for (final DataRecordValue<?> value : device.getAllDataRecordValues()) {
            if (value.getName().contains(parameterName) && value.getValue().toString().contains("Deactivate")) {
                valueFlag = true;
            }
        }
        
        return valueFlag;
    }
    
    /**
     * Lays out caption, read-only field and unit label in three columns, first for front and then
     * for rear, then starts polling and binds both fields. device must be non-null when this runs.
     */
    private void createLabels(final Composite compos) {
        Composite comp = new Composite(compos, SWT.NONE);
        comp.setBackground(compos.getBackground());
        comp.setLayout(new GridLayout(3, false));
        // The white system colour replaces the background copied from compos two lines above.
        comp.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
        // A 100 by 20 hint with horizontal fill; both fields are given this same GridData
        // instance.
        GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL_HORIZONTAL;
        gridData.heightHint = 20;
        gridData.widthHint = 100;

        //Front Label
        Label labelFrontPressure = new Label(comp, SWT.NONE);
        // The caption passes through the translator; its trailing space separates it from the
        // field.
        labelFrontPressure.setText(I18nHandler.INSTANCE.translate("BLS Front" + " - " + "Detection Pressure" + " "));
        labelFrontPressure.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
        labelFrontPressure.setFont(Constants.FONT_16);
        
        textBLSFront = new Text(comp, SWT.BORDER | SWT.READ_ONLY);
        textBLSFront.setLayoutData(gridData);
        // GridLayout later sizes the field from its layout data, so this explicit size only holds
        // until comp is laid out.
        textBLSFront.setSize(50, 10);
        textBLSFront.setFont(Constants.FONT_16);
        
        
        Label labelFrontPressureUnit = new Label(comp, SWT.NONE);
        labelFrontPressureUnit.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
        labelFrontPressureUnit.setFont(Constants.FONT_16);
        
        // Rear Label
        Label labelRearPressure = new Label(comp, SWT.LEFT);
        labelRearPressure.setText(I18nHandler.INSTANCE.translate("BLS Rear" + " - " + "Detection Pressure" + " "));
        labelRearPressure.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
        labelRearPressure.setFont(Constants.FONT_16);
        
        Text textBLSRear = new Text(comp, SWT.BORDER | SWT.READ_ONLY);
        textBLSRear.setLayoutData(gridData);
        textBLSRear.setSize(50, 10);
        textBLSRear.setFont(Constants.FONT_16);
        
        Label labelRearPressureUnit = new Label(comp, SWT.LEFT);
        labelRearPressureUnit.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
        labelRearPressureUnit.setFont(Constants.FONT_16);
        
        // Copies the unit of the ABS front pressure sensor record into both unit labels, so the
        // rear label shows the front sensor's unit; if no such record exists, both labels stay
        // empty.
        for (final DataRecordValue<?> value : device.getAllDataRecordValues()) {
            // Extract unit from datarecordvalue and set to label
            if (device != null && value.getDeviceContainer().getDeviceName().equals("ABS")) {
                if (value.toString().contains("Front Pressure Sensor")) {
                    DoubleValueImpl doubleValue = (DoubleValueImpl) value;
                    labelFrontPressureUnit.setText(doubleValue.getUnit());
                    labelRearPressureUnit.setText(doubleValue.getUnit());
                }
            }
        }

        // Polling starts on the fields created above, before they are bound to their saved
        // records.
        createUpdaterOfBLSValue(textBLSFront, textBLSRear);

        StructuredSelection selection = (StructuredSelection) TopologyView.getTopologySelection();

        // A Vehicle or VCI selection binds through GraphBuilder using the device's logical link
        // name; any other selection, or none, binds through the Presets3View singleton by record
        // name only.
        if (selection != null && (selection.getFirstElement() instanceof Vehicle
            || selection.getFirstElement() instanceof VCI)) {
            GraphBuilder.bind(textBLSFront, "PA_BrakeLightSwitchFrontSaved2", binded, this.device.getLogicalLinkName());
            GraphBuilder.bind(textBLSRear, "PA_BrakeLightSwitchRearSaved2", binded, this.device.getLogicalLinkName());
        } else {
            Presets3View.INSTANCE.bindDataRecord("PA_BrakeLightSwitchFrontSaved2", textBLSFront);
            Presets3View.INSTANCE.bindDataRecord("PA_BrakeLightSwitchRearSaved2", textBLSRear);
        }
    }
}
