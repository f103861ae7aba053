/*
 * Builds a diagnostic screen for a front differential module. It has four wheel-speed gauges and
 * several switch widgets in a four-column grid, plus a value table, all bound to the module's data
 * records. A separate lookup of a cluster module adds one more switch when that module exists. If
 * the front module is missing, only a message label is shown and the description is left out.
 */
package com.quaterio.diagfw.application.view.graph.presets;

import com.jalsazo.measurement.presentation.component.GaugeComponent;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.model.core.Device;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * This class displays the graph for FDM.
 * 
 */
public class FdmGraph01Composite extends EcmGraph {

	/**
	 * Labels handed to createTableWithValues, in table order.
	 */
	String[] mvValues = { "Battery Current", "ECU Input Voltage Continous",
			"ECU Input Voltage Switched", "Motor Current", "Frequency Input 1",
			"Frequency Input 2", "Phase B Duty Cycle", "Lock Solenoid Duty Cycle" };

	/**
	 * Constructor to build the all components for FDM.
	 * 
	 * @param parent
	 *            Composite.
	 * @param style
	 *            int.
	 * @param description
	 */
	public FdmGraph01Composite(Composite parent, int style,String description) {
		super(parent, style);
		setLayout(new GridLayout(1, true));
		// Must follow super so that mvValues, assigned after the superclass constructor returns,
		// is not null.
		createContent(this,description);
	}

	protected void createContent(Composite parent,String description) {

		// Looked up independently of the front module, but only used inside the branch where the
		// front module was found.
		Device vcmDevice = getDevice(".*ClusterModuleFlextronics.*");

		device = getDevice(".*FrontDiffModule.*");
		if (device != null) {
			// Created inside the device check, so the description is hidden when the module is
			// missing.
			Label lblDiscription = new Label(parent, SWT.NONE);
			lblDiscription.setFont(Constants.FONT_10);
			lblDiscription.setText(description);
			GridDataFactory.fillDefaults().span(1, 1).grab(false, false)
					.applyTo(lblDiscription);

			Composite controlCompos = new Composite(parent, SWT.NONE);
			// Four equal columns. Four gauges and five switches make nine widgets, which gives
			// three rows with one widget in the last row; the extra AWD switch makes ten, with two
			// in the last row.
			controlCompos.setLayout(new GridLayout(4, true));

			GaugeComponent leftWheelSpeedGauge = factory.createGauge(controlCompos,
					getDataRecord(device, "PA_LeftWheelSpeed"));
			// Each wheel-speed gauge gets its own builder with the same fixed 0 to 100 scale and
			// range colouring disabled, so changing one leaves the others unchanged.
			leftWheelSpeedGauge
					.applyChanges((new RangeSetupBeanBuilder(leftWheelSpeedGauge)
							.setFixedMin(true)
							.setFixedMax(true)
							.setRange(0.0, 100.0, null)
							.setFixedMinValue(0.0, null)
							.setFixedMaxValue(100.0, null)
							.setAbsoluteRangeColorEnabled(true)
							.setDisableRangeColorEnabled(true)
							.build()));

			GaugeComponent frontWheelSpeadGauge = factory.createGauge(controlCompos,
					getDataRecord(device, "PA_FrontWheelsAverageSpeed"));
			frontWheelSpeadGauge
					.applyChanges(new RangeSetupBeanBuilder(frontWheelSpeadGauge)
							.setFixedMin(true)
							.setFixedMax(true)
							.setRange(0.0, 100.0, null)
							.setFixedMinValue(0.0, null)
							.setFixedMaxValue(100.0, null)
							.setAbsoluteRangeColorEnabled(true)
							.setDisableRangeColorEnabled(true)
							.build());

			GaugeComponent rearWheelSpeedGauge = factory.createGauge(controlCompos,
					getDataRecord(device, "PA_RearWheelSpeed"));
			rearWheelSpeedGauge
					.applyChanges((new RangeSetupBeanBuilder(rearWheelSpeedGauge)
							.setFixedMin(true)
							.setFixedMax(true)
							.setRange(0.0, 100.0, null)
							.setFixedMinValue(0.0, null)
							.setFixedMaxValue(100.0, null)
							.setAbsoluteRangeColorEnabled(true)
							.setDisableRangeColorEnabled(true)
							.build()));

			GaugeComponent rightWheelSpeedCalculated = factory.createGauge(controlCompos,
					getDataRecord(device, "PA_RightWheelSpeedCalculated"));
			rightWheelSpeedCalculated
					.applyChanges((new RangeSetupBeanBuilder(rightWheelSpeedCalculated)
							.setFixedMin(true)
							.setFixedMax(true)
							.setRange(0.0, 100.0, null)
							.setFixedMinValue(0.0, null)
							.setFixedMaxValue(100.0, null)
							.setAbsoluteRangeColorEnabled(true)
							.setDisableRangeColorEnabled(true)
							.build()));

			// Switches are created after the gauges, so in creation order they start the second
			// grid row.
			factory.createSwitch(controlCompos,
					getDataRecord(device, "PA_4WDInput"));

			factory.createSwitch(controlCompos,
					getDataRecord(device, "PA_LockDiffInput"));

			factory.createSwitch(controlCompos,
					getDataRecord(device, "PA_LockLampOutput"));

			factory.createSwitch(controlCompos,
					getDataRecord(device, "PA_ModeSwitchInput"));

			factory.createSwitch(controlCompos,
					getDataRecord(device, "PA_ModeSwitchLamp"));

			if (vcmDevice != null) {

				// Added only when the cluster module exists, and its data record comes from that
				// device rather than the front module.
				factory.createSwitch(controlCompos,
						getDataRecord(vcmDevice, "PA_AWD"));
			}

			/**
			 * Show values in log format.
			 */

			Composite logTableComposite = new Composite(parent, SWT.NONE);
			logTableComposite.setLayout(new GridLayout(1, true));
			// Placed in parent below the grid. It takes the spare vertical space, with a minimum
			// of 100 by 100.
			GridDataFactory.fillDefaults().span(4, 1).grab(false, true)
					.minSize(100, 100).applyTo(logTableComposite);

			super.createTableWithValues(logTableComposite, mvValues);

		} else {
			// The only content shown when the front module is not found.
			Label lbl = new Label(parent, SWT.NONE);
			lbl.setFont(Constants.FONT_10);
			lbl.setText(Messages.get().vcmGraphCompositeNoECM);
			GridDataFactory.fillDefaults().span(4, 1).grab(true, false).applyTo(lbl);
		}

	}

	/**
	 * Dispose all components for the FDM graph screen.
	 */
	@Override
	public void dispose() {
		// Delegates to the superclass; the child widgets are disposed along with this composite.
		super.dispose();
	}

}
