/*
 * Builds a suspension module panel: a description label, a three-column row with two pressure
 * knobs, a row with compressor and valve switches, and a value table built from mvValues by the
 * inherited createTableWithValues. The constructor sets a one-column grid and calls createContent,
 * which finds the device by name pattern and binds each widget to one of its records. If no device
 * matches, the label and an empty knob row still appear, followed by a message label.
 */
package com.quaterio.diagfw.application.view.graph.presets;

import com.jalsazo.measurement.presentation.component.KnobComponent;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class ScmGraph01Composite extends EcmGraph {	

	/**
	 * These two names are passed to createTableWithValues, but only when a device is found.
	 */
	String mvValues[]={"Suspension Pressure Setpoint","Suspension Pressure Select"};

	

	public ScmGraph01Composite(Composite parent, int style, String description) {

		super(parent, style);

		setLayout(new GridLayout(1,true));

		this.createContent(this, description);

	}



	protected Control createContent(Composite parent, String description) {

		device = this.getDevice(".*SuspensionControlModule.*");

		// The description label and the knob row are created before the device check, so they
		// exist in both branches.
		Label descriptionLabel = new Label(parent, SWT.NONE);

		descriptionLabel.setFont(Constants.FONT_10);

		descriptionLabel.setText(description);

		GridDataFactory.fillDefaults().span(1, 1).grab(false, false).applyTo(descriptionLabel);



		Composite top = new Composite(parent, SWT.NONE);

		top.setLayout(new GridLayout(3, true));

		GridDataFactory.fillDefaults().span(1, 1).grab(true, false).applyTo(top);



		if(device!=null){
			// The shock knob shows only a hi mark, at 800 of 1000, with absolute range colouring;
			// lo, lolo and hihi are off.
			KnobComponent shockKnob = factory.createKnob(

					top, getDataRecord(device, "PA_ShockAbsorberPressureHighPressure")

				);

			// Both pressure knobs share a fixed 0..1000 scale. The range and the hi mark are passed
			// with a null group, so neither goes through unit conversion.
			shockKnob.applyChanges(new RangeSetupBeanBuilder(shockKnob)

					.setLoEnabled(false)

					.setLoloEnabled(false)

					.setHihiEnabled(false)

					.setHiEnabled(true)

					.setFixedMin(true)

					.setFixedMax(true)

					.setRange(0.0, 1000.0, null)

					.setFixedMinValue(0.0, null)

					.setFixedMaxValue(1000.0, null)

					.setAbsoluteRangeColorEnabled(true)

					.setHiValue(800.0, null)

					.build());



			KnobComponent linePressureKnob = factory.createKnob(

					top,getDataRecord(device, "PA_AuxiliaryLinePressureLowPressure")

				);

			// Only hihi is shown here, at 1000. That equals the fixed maximum, so the mark sits at
			// the top of the scale. setLoloEnabled(false) is called twice, and 00.0 is plain 0.0.
			linePressureKnob.applyChanges(new RangeSetupBeanBuilder(linePressureKnob)

					.setLoEnabled(false)

					.setLoloEnabled(false)

					.setHihiEnabled(true)

					.setFixedMax(true)

					.setFixedMaxValue(1000.0, null)

					.setFixedMin(true)

					.setFixedMinValue(00.0, null)

					.setRange(0.0, 1000.0, null)

					.setAbsoluteRangeColorEnabled(true)

					.setLoloEnabled(false)

					.setHiEnabled(false)

					.setHihiValue(1000.0, null)

					.build());
			
			// The switches go in their own composite on the outer one-column panel, so they appear
			// below the knob row rather than inside it.
			Composite composite=factory.createComposite(parent);
			composite.setLayout(new GridLayout(4, false));
			GridDataFactory.fillDefaults().span(4, 1).align(SWT.LEFT, SWT.TOP).applyTo(composite);
			
			factory.createSwitch(composite,getDataRecord(device,"PA_Compressor"));
			factory.createSwitch(composite,getDataRecord(device,"PA_Valve"));
			Composite compos = new Composite(parent,SWT.NONE);
			compos.setLayout(new GridLayout(2, false));
			// Spans three columns and 35 rows with a 100 by 100 minimum size, and grabs extra
			// width for the value table.
			GridDataFactory.fillDefaults().span(3, 35).grab(true,false).minSize(100, 100).applyTo(compos);
			super.createTableWithValues(compos,mvValues);
		}else{
			Label noDeviceLabel = new Label(parent, SWT.NONE);

			noDeviceLabel.setFont(Constants.FONT_10);

			noDeviceLabel.setText(Messages.get().scmGraphCompositeNoSCM);

			GridDataFactory.fillDefaults().span(4, 1).grab(false,false).applyTo(noDeviceLabel);
		}
		
		// Returns the composite passed in, which the constructor sets to this panel itself.
		return parent; 

	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Widget#dispose()
	 */
	@Override
	public void dispose() {
		super.dispose();
	}
}
