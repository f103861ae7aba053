/*
 * Builds an SWT panel for a device whose name matches the vehicle control module pattern: a
 * four-column grid of gauges and knobs bound to that device's data records, a value table, and two
 * read-only fields for BLS and LPS detection pressure. The constructor sets the layout and calls
 * createContent, which builds the instruments only when a matching device is found and otherwise
 * shows a message. createlabel builds the pressure fields, binds them through GraphBuilder or
 * Presets3View depending on the topology selection, and starts createUpdaterOfBLSValue. That
 * updater polls every 100 ms on the display thread and uses setSpecialValueABS plus static flags
 * on WindowAdvisor to decide when to save the brake pressure value.
 */
package com.quaterio.diagfw.application.view.graph.presets;

import com.jalsazo.measurement.presentation.component.GaugeComponent;
import com.jalsazo.measurement.presentation.component.KnobComponent;
import com.jalsazo.measurement.presentation.component.RangeSetupBean;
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
 * Graph preset for the vehicle control module: speed gauges, sensor knobs,
 * a value table and the BLS / LPS detection pressures.
 *
 */
public class VcmGraph01Composite extends EcmGraph {
	/**
	 * Row captions passed to createTableWithValues for the table below the instruments.
	 */
	String mvValues[] = new String[] { "Brake Pressure Sensor",
			"Low Pressure Switch", "Brake Light Switch", "Pillion Rider Switch" };

	/**
	 * Receives exceptions raised while the polling task reads data records.
	 */
	private static final Logger LOGGER = Logger
			.getLogger(VcmGraph01Composite.class.getName());

	/**
	 * Passed as is to GraphBuilder.bind; nothing in this class assigns it after initialization.
	 */
	private boolean binded = false;
	/**
	 * Kept as a field so the polling task can check whether it is disposed and skip touching
	 * widgets from then on.
	 */
	Text valueTextBlsPressure = null;

	/**
	 * The one-column layout is set before createContent, so the title, instrument grid and table
	 * stack vertically.
	 */
	public VcmGraph01Composite(Composite parent, int style, String graphTitle) {
		super(parent, style);
		setLayout(new GridLayout(1, true));
		createContent(this, graphTitle);
	}

	protected void createContent(final Composite parent, String graphTitle) {

		// Everything below branches on whether this lookup left device null.
		device = getDevice(".*VehicleControlModule.*");

		// Add a description
		Label label = new Label(parent, SWT.NONE);
		label.setFont(Constants.FONT_10);
		label.setText(graphTitle);
		GridDataFactory.fillDefaults().span(1, 1).grab(false, false)
				.applyTo(label);

		// Composite which contains all gauges.
		final Composite top = new Composite(parent, SWT.NONE);
		// Four equal columns, so the eight instruments fill two rows of four in creation order.
		top.setLayout(new GridLayout(4, true));
		GridDataFactory.fillDefaults().span(1, 1).grab(true, false)
				.applyTo(top);

		if (device != null) {
			// Each speed gauge gets a 0 to 100 range with both ends fixed, absolute range coloring
			// on and disabled range coloring on; the four gauge blocks differ only in the data
			// record name.
			GaugeComponent speedFrontLeft = factory.createGauge(top,
					getDataRecord(device, "PA_SpeedFrontLeft"));
			RangeSetupBean speedFrontLeftBean = new RangeSetupBeanBuilder(
					speedFrontLeft).setFixedMin(true).setFixedMax(true)
					.setRange(0.0, 100.0, null).setFixedMinValue(0.0, null)
					.setFixedMaxValue(100.0, null).setAbsoluteRangeColorEnabled(
							true).setDisableRangeColorEnabled(true).build();
			speedFrontLeft.applyChanges(speedFrontLeftBean);

			GaugeComponent speedFrontRight = factory.createGauge(top,
					getDataRecord(device, "PA_SpeedFrontRight"));
			RangeSetupBean speedFrontRightBean = new RangeSetupBeanBuilder(
					speedFrontRight).setFixedMin(true).setFixedMax(true)
					.setRange(0.0, 100.0, null).setFixedMinValue(0.0, null)
					.setFixedMaxValue(100.0, null).setAbsoluteRangeColorEnabled(
							true).setDisableRangeColorEnabled(true).build();
			speedFrontRight.applyChanges(speedFrontRightBean);

			GaugeComponent speedRear = factory.createGauge(top, getDataRecord(
					device, "PA_SpeedRear"));
			RangeSetupBean speedRearBean = new RangeSetupBeanBuilder(speedRear)
					.setFixedMin(true).setFixedMax(true).setRange(0.0, 100.0,
							null).setFixedMinValue(0.0, null)
					.setFixedMaxValue(100.0, null).setAbsoluteRangeColorEnabled(
							true).setDisableRangeColorEnabled(true).build();
			speedRear.applyChanges(speedRearBean);

			GaugeComponent vehicleSpeed = factory.createGauge(top,
					getDataRecord(device, "PA_VehicleSpeed"));
			RangeSetupBean vehicleSpeedBean = new RangeSetupBeanBuilder(
					vehicleSpeed).setFixedMin(true).setFixedMax(true).setRange(
					0.0, 100.0, null).setFixedMinValue(0.0, null)
					.setFixedMaxValue(100.0, null).setAbsoluteRangeColorEnabled(
							true).setDisableRangeColorEnabled(true).build();
			vehicleSpeed.applyChanges(vehicleSpeedBean);

			// Knobs use symmetric ranges, plus or minus 50 for yaw rate and steering angle and
			// plus or minus 30 for the two accelerations, and unlike the gauges they do not enable
			// disabled range coloring.
			KnobComponent yawRateSensor = factory.createKnob(top,
					getDataRecord(device, "PA_YawRateSensor"));
			RangeSetupBean yawRateSensorBean = new RangeSetupBeanBuilder(
					yawRateSensor).setFixedMin(true).setFixedMax(true).setRange(
					-50.0, 50.0, null).setFixedMinValue(-50.0, null)
					.setFixedMaxValue(50.0, null).setAbsoluteRangeColorEnabled(
							true).build();
			yawRateSensor.applyChanges(yawRateSensorBean);

			KnobComponent lateralAcceleartionAYX = factory
					.createKnob(top, getDataRecord(device,
							"PA_LateralAccelerationSensorAYS"));
			RangeSetupBean lateralAcceleartionAYXBean = new RangeSetupBeanBuilder(
					lateralAcceleartionAYX).setFixedMin(true).setFixedMax(true)
					.setRange(-30.0, 30.0, null).setFixedMinValue(-30.0, null)
					.setFixedMaxValue(30.0, null).setAbsoluteRangeColorEnabled(
							true).build();
			lateralAcceleartionAYX.applyChanges(lateralAcceleartionAYXBean);

			KnobComponent lateralAcceleartionAXY = factory
					.createKnob(top, getDataRecord(device,
							"PA_LongitudinalAccelerationSensorAXS"));
			RangeSetupBean lateralAcceleartionAXYBean = new RangeSetupBeanBuilder(
					lateralAcceleartionAXY).setFixedMin(true).setFixedMax(true)
					.setRange(-30.0, 30.0, null).setFixedMinValue(-30.0, null)
					.setFixedMaxValue(30.0, null).setAbsoluteRangeColorEnabled(
							true).build();
			lateralAcceleartionAXY.applyChanges(lateralAcceleartionAXYBean);


			KnobComponent steeringAngleSensor = factory.createKnob(top,
					getDataRecord(device, "PA_SteeringAngleSensor"));
			RangeSetupBean steeringAngleSensorBean = new RangeSetupBeanBuilder(
					steeringAngleSensor).setFixedMin(true).setFixedMax(true)
					.setRange(-50.0, 50.0, null).setFixedMinValue(-50.0, null)
					.setFixedMaxValue(50.0, null).setAbsoluteRangeColorEnabled(
							true).build();
			steeringAngleSensor.applyChanges(steeringAngleSensorBean);

			// Composite which contains the database table and caption.
			final Composite compos = new Composite(parent, SWT.NONE);
			compos.setLayout(new GridLayout(1, true));
			GridDataFactory.fillDefaults().span(4, 1).grab(false, true)
					.minSize(100, 100).applyTo(compos);
			super.createTableWithValues(compos, mvValues);
			// The pressure fields go under the table inside the same composite.
			createlabel(compos);
		} else {
			// Inform that no VCM is available
			Label lbl = new Label(parent, SWT.NONE);
			lbl.setFont(Constants.FONT_10);
			lbl.setText(Messages.get().vcmGraphCompositeNoECM);
			GridDataFactory.fillDefaults().span(4, 1).grab(true, false)
					.applyTo(lbl);
		}
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	/**
	 * For creating Label.
	 */

	private void createlabel(Composite parent) {
		if (device != null && device.getDeviceName().contains("VCM")) {

			Composite comp = new Composite(parent, SWT.NONE);
			comp.setBackground(parent.getBackground());
			// Three columns, so each row is caption, value field and unit label: BLS fills the
			// first row and LPS the second.
			comp.setLayout(new GridLayout(3, false));

			comp.setBackground(Display.getDefault().getSystemColor(
					SWT.COLOR_WHITE));
			comp.setSize(850, 150);
			// This one GridData is shared by both value fields: 100 wide, 20 high, filling
			// horizontally.
			GridData gridData = new GridData();
			gridData.horizontalAlignment = GridData.FILL_HORIZONTAL;
			gridData.heightHint = 20;
			gridData.widthHint = 100;

			final Label labelBlsPressure;
			labelBlsPressure = new Label(comp, SWT.WRAP);

			labelBlsPressure
			.setText(I18nHandler.INSTANCE
					.translate("BLS - Detection Pressure "));
			labelBlsPressure.setBackground(Display.getDefault()
					.getSystemColor(SWT.COLOR_WHITE));
			labelBlsPressure.setFont(Constants.FONT_16);
			// The grid layout assigns bounds when it lays out comp, so these explicit sizes only
			// hold until that happens.
			labelBlsPressure.setBounds(120, 10, 50, 10);

			valueTextBlsPressure = new Text(comp, SWT.BORDER
					| SWT.READ_ONLY);
			valueTextBlsPressure.setLayoutData(gridData);
			valueTextBlsPressure.setSize(50, 10);
			valueTextBlsPressure.setFont(Constants.FONT_16);



			final Label labelBlsPressureUnit = new Label(comp, SWT.NONE);
			labelBlsPressureUnit.setBackground(Display.getDefault()
					.getSystemColor(SWT.COLOR_WHITE));
			labelBlsPressureUnit.setFont(Constants.FONT_16);

			Label labelLpsPressure = new Label(comp, SWT.LEFT);
			labelLpsPressure
			.setText(I18nHandler.INSTANCE
					.translate("LPS - Detection Pressure "));
			labelLpsPressure.setBackground(Display.getDefault()
					.getSystemColor(SWT.COLOR_WHITE));
			labelLpsPressure.setFont(Constants.FONT_16);

			final Text valueTextLpsPressure;
			valueTextLpsPressure = new Text(comp, SWT.BORDER
					| SWT.READ_ONLY);
			valueTextLpsPressure.setLayoutData(gridData);
			valueTextLpsPressure.setSize(50, 10);
			valueTextLpsPressure.setFont(Constants.FONT_16);

			final Label labelLpsPressureUnit = new Label(comp, SWT.LEFT);
			labelLpsPressureUnit.setBackground(Display.getDefault()
					.getSystemColor(SWT.COLOR_WHITE));
			labelLpsPressureUnit.setFont(Constants.FONT_16);


			// Both unit labels take the unit of the same record, the one whose toString contains
			// "Brake Pressure Sensor"; if none matches they stay empty, and if several match the
			// last one wins.
			for (DataRecordValue<?> value : device.getAllDataRecordValues()) {
				if (value.toString().contains("Brake Pressure Sensor")) {
					DoubleValueImpl dv = (DoubleValueImpl) value;
					labelBlsPressureUnit.setText(dv.getUnit());
					labelLpsPressureUnit.setText(dv.getUnit());
				}
			}

			// The updater starts before the fields are bound, so it runs whichever binding path is
			// taken below.
			createUpdaterOfBLSValue(valueTextBlsPressure,
					valueTextLpsPressure);

			// A Vehicle or VCI as first selected element binds through GraphBuilder using the
			// device's logical link name; any other element, or no selection, binds through
			// Presets3View.
			StructuredSelection selection = (StructuredSelection) TopologyView
					.getTopologySelection();
			if (selection != null
					&& (selection.getFirstElement() instanceof Vehicle || selection
							.getFirstElement() instanceof VCI)) {
				GraphBuilder.bind(valueTextLpsPressure,
						"PA_LowPressureSwitchSaved1", binded, device
						.getLogicalLinkName());
				GraphBuilder.bind(valueTextBlsPressure,
						"PA_BrakeLightSwitchSaved1", binded, device
						.getLogicalLinkName());
			} else {
				Presets3View.INSTANCE.bindDataRecord(
						"PA_LowPressureSwitchSaved1", valueTextLpsPressure);
				Presets3View.INSTANCE.bindDataRecord(
						"PA_BrakeLightSwitchSaved1", valueTextBlsPressure);
			}
		}

	}

	/**
	 * Schedules a repeating task that watches the BLS and LPS switch states and writes the current
	 * brake pressure into the saved records when a switch changes.
	 */
	private void createUpdaterOfBLSValue(final Text valueTextBlsPressure,
			final Text valueTextLpsPressure) {
		Runnable r = new Runnable() {

			@Override
			public void run() {
				// The scheduled task runs on the executor's thread, so the work is posted to the
				// display thread with asyncExec before it touches workbench or widget state.
				Display.getDefault().asyncExec(new Runnable() {

					@Override
					public void run() {
						try {
							// A run does nothing unless the measurements perspective is active,
							// VCI mode is on and the BLS field still exists; a null anywhere in
							// this getter chain ends in the catch block below.
							if (!PlatformUI.getWorkbench()
									.getActiveWorkbenchWindow()
									.getActivePage().getPerspective().getId()
									.equals(
											"com.quaterio.diagfw.application.perspective.measurements")
									|| !VciSourceProvider.INSTANCE
											.isVciMode()
									|| VcmGraph01Composite.this.valueTextBlsPressure
											.isDisposed())
								return;

							// For each brake pressure record two toggles run. Example: the BLS
							// switch reads False on polls 1 to 3, so isBlsPressure is true; on
							// poll 4 it reads something else, so isBlsPressure turns false and the
							// pressure value is stored once into PA_BrakeLightSwitchSaved1; from
							// poll 5 nothing happens until the switch reads False again.
							for (DataRecordValue<?> value : device
									.getAllDataRecordValues()) {
								if (value.toString().contains(
										"Brake Pressure Sensor")) {
									// valueFlagLabel is a shared static that each block
									// overwrites, so only the last check's result stays in it.
									WindowAdvisor.valueFlagLabel = setSpecialValueABS("PA_BrakeLightSwitch");
									DoubleValueImpl dv = (DoubleValueImpl) value;
									if (WindowAdvisor.valueFlagLabel) {
										WindowAdvisor.isBlsPressure = true;
									} else if (value instanceof DoubleValueImpl
											&& WindowAdvisor.isBlsPressure) {
										WindowAdvisor.isBlsPressure = false;
										GraphBuilder.setCustomDataRecordsForVCM(
												dv,
												"PA_BrakeLightSwitchSaved1",
												device);
									}

								}
								// Same toggle for the low pressure switch, keeping its own flag
								// isLpsPressure and storing into PA_LowPressureSwitchSaved1.
								if (value.toString().contains(
								"Brake Pressure Sensor")) {
									WindowAdvisor.valueFlagLabel = setSpecialValueABS("PA_LowPressureSwitch");
									DoubleValueImpl dv = (DoubleValueImpl) value;

									if (WindowAdvisor.valueFlagLabel) {
										WindowAdvisor.isLpsPressure = true;
									} else if (value instanceof DoubleValueImpl
											&& WindowAdvisor.isLpsPressure) {
										WindowAdvisor.isLpsPressure = false;
										GraphBuilder.setCustomDataRecordsForVCM(
												dv,
												"PA_LowPressureSwitchSaved1",
												device);
									}




								}


							}
						} catch (Exception e) {
							// Exceptions are logged here, so they do not propagate out of the
							// runnable into the display thread's event loop.
							LOGGER.log(Level.SEVERE,
									"Exception during reading datarecords", e);
						}
					}
				});
			}
		};
		// Starts at once and fires every 100 ms; each tick queues one asyncExec on the display.
		executor.scheduleAtFixedRate(r, 0, 100, TimeUnit.MILLISECONDS);
	}

	/**
	 * for Brake light switch different value .
	 *
	 * @return boolean
	 */
	private boolean setSpecialValueABS(String DataRecordValuesWanted) {
		boolean valueFlag = false;

		for (DataRecordValue<?> value : device.getAllDataRecordValues()) {
			if (value.getName().contains(DataRecordValuesWanted)) {
				if (value.getValue().toString().contains("False")) {
					valueFlag = true;
				}
			}
		}
		return valueFlag;
	}

}
