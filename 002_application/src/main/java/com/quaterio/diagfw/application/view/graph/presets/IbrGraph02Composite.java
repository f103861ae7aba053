/*
 * Builds a brake-reverse module panel: a description label above a row of four knobs bound to that
 * device's motor current, gate position and two brake lever records. The constructor gives the
 * composite a one-column grid, then calls createContent, which uses the inherited device lookup,
 * factory and getDataRecord. Two knobs are set up through RangeSetupBeanBuilder and two by editing
 * their range bean directly. Both routes hand the knob's own bean back to applyChanges. If no
 * device matches, a single message label is shown instead.
 */
package com.quaterio.diagfw.application.view.graph.presets;

import com.jalsazo.measurement.presentation.component.KnobComponent;
import com.jalsazo.measurement.presentation.component.RangeSetupBean;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.view.graph.GraphComposite;

import org.csstudio.swt.xygraph.linearscale.Range;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class IbrGraph02Composite extends GraphComposite{

	/**
	 * The layout is set before createContent runs, so the children added there stack in this
	 * one-column grid.
	 */
	public IbrGraph02Composite(Composite parent, int style, String description) {
		super(parent, style);
		setLayout(new GridLayout(1,true));
		this.createContent(this, description);
	}

	
	protected void createContent(Composite parent, String description) {
		// Look up the IBR device by name pattern
		device = this.getDevice(".*IntelligentBrakeReverseModule.*");
		
		// A null device means no module name matched the pattern; the else branch then shows only
		// the message label.
		if(device!=null){
			Label descriptionLabel = new Label(parent, SWT.NONE);
			descriptionLabel.setFont(Constants.FONT_10);
			descriptionLabel.setText(description);
			GridDataFactory.fillDefaults().span(1, 1).grab(false, false).applyTo(descriptionLabel);
			
			Composite top = new Composite(parent, SWT.NONE);
			// Four equal-width columns fit the four knobs below, so they sit side by side in one
			// row.
			top.setLayout(new GridLayout(4,true));
			
			// Motor current uses a fixed scale from -50 to 50, with lo at -5 and hi at 50. No value
			// passes through unit conversion.
			KnobComponent currentKnob = factory.createKnob(top, getDataRecord(device,"PA_MotorCurrent"));
			currentKnob.applyChanges(new RangeSetupBeanBuilder(currentKnob)
					.setFixedMin(true)
					.setFixedMax(true)
					.setRange(-50.0, 50.0, null)
					.setFixedMinValue(-50.0, null)
					.setFixedMaxValue(50.0, null)
					.setLoEnabled(true)
					.setLowValue(-5.0, null)
					.setLoloEnabled(false)
					.setHiEnabled(true)
					.setHiValue(50.0, null)
					.setHihiEnabled(false)
					.build());
			
			KnobComponent gatePosKnob = factory.createKnob(top, getDataRecord(device,"PA_GatePosition"));
			// Gate position marks only its extremes: lolo at -6 and hihi at 13, inside the -62..17
			// scale, with the plain lo and hi marks switched off.
			gatePosKnob.applyChanges(
					new RangeSetupBeanBuilder(gatePosKnob)
					.setFixedMin(true)
					.setFixedMax(true)
					.setRange(-62.0, 17.0, null)
					.setFixedMinValue(-62.0, null)
					.setFixedMaxValue(17.0, null)
					.setLoEnabled(false)
					.setLoloEnabled(true)
					.setLoloValue(-6.0, null)
					.setHiEnabled(false)
					.setHihiEnabled(true)
					.setHihiValue(13.0, null)
					.build());
			
			KnobComponent brakeLeverAKnob = factory.createKnob(top, getDataRecord(device,"PA_BrakeLeverA"));
			// The brake lever knobs skip the builder and edit the knob's bean in place. Range
			// colours are disabled, and only the minimum is pinned at 0 on a 0..100 range; no
			// fixed maximum is set.
			RangeSetupBean settings = brakeLeverAKnob.getRangeSettingBean();
			settings.setDisableRangeColorEnabled(true);
			settings.setFixedMinValue(new Double(0.0));
			settings.setFixedMin(true);
			settings.setRange(new Range(0.0,100.0));
			brakeLeverAKnob.applyChanges(settings);
			
			// This repeats the lever A setup on the second knob's own bean, so changing one
			// lever's setup does not affect the other.
			KnobComponent brakeLeverBKnob = factory.createKnob(top, getDataRecord(device,"PA_BrakeLeverB"));
			settings = brakeLeverBKnob.getRangeSettingBean();
			settings.setDisableRangeColorEnabled(true);
			settings.setFixedMinValue(new Double(0.0));
			settings.setFixedMin(true);
			settings.setRange(new Range(0.0,100.0));
			brakeLeverBKnob.applyChanges(settings);
		}else{
			Label noDeviceLabel = new Label(parent, SWT.NONE);
			noDeviceLabel.setFont(Constants.FONT_10);
			noDeviceLabel.setText(Messages.get().ibrGraphCompositeNoIBR);
			GridDataFactory.fillDefaults().span(4, 1).grab(true,false).applyTo(noDeviceLabel);
		}	
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Widget#dispose()
	 */
	@Override
	public void dispose() {
		// Only delegates to the inherited dispose; this class declares no fields of its own to
		// release.
		super.dispose();
	}
}
