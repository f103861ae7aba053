/*
 * Lays out live readings of a device matched as the Intelligent Brake Reverse Module: four knobs
 * in a row and a switch below, or one message label when no such device exists. The constructor
 * applies a one-column grid and calls createContent, which looks the device up by regex and
 * fetches each data record by name through getDevice, getDataRecord and factory from
 * GraphComposite. Knob ranges are set either through RangeSetupBeanBuilder or by editing the
 * knob's own RangeSetupBean and applying it back.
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

/**
 * Composite which draw the graph for Intelligent Brake Reverse Module
 * 
 * 
 */
public class IbrGraph01Composite extends GraphComposite {

	

	
	
	/**
	 * <p>
	 * Creates the graph control for IBR graph module.
	 * </p>
	 * 
	 * @param parent
	 * @param style
	 * @param description
	 */
	public IbrGraph01Composite(Composite parent, int style,String description) {
		super(parent, style);
		this.setLayout(new GridLayout(1, true));
		createContent(this,description);
	}
	
	/**
	 * Creates the content for graph control
	 * 
	 * @param parent
	 * @param description
	 */
	@SuppressWarnings("unchecked")
	protected void createContent(Composite parent, String description) {
		// The pattern matches any device name containing IntelligentBrakeReverseModule; null means
		// none was found and the fallback label is shown.
		device = getDevice(".*IntelligentBrakeReverseModule.*");
		if (device != null) {
			
			 Label label1 = new Label(parent, SWT.NONE);
			 label1.setFont(Constants.FONT_10);
			 label1.setText(description);			
			 GridDataFactory.fillDefaults().span(1, 1).grab(false, false) .applyTo(label1);
			
			 Composite top = new Composite(parent, SWT.NONE);
				// Four equal columns, so the knobs fill one row in creation order.
				top.setLayout(new GridLayout(4, true));
			// create knob
			 KnobComponent currentKnob =	factory.createKnob(top,
					getDataRecord(device,"PA_MotorCurrent"));
			// apply the range
			
			currentKnob.applyChanges(new RangeSetupBeanBuilder(currentKnob).setFixedMin(true).
					 setFixedMax(true).
					 setRange(-50d, 50d, null).
					 setFixedMinValue(-50d, null).
					 setFixedMaxValue(50d, null).
					 setLoEnabled(true).
					 setLowValue(-5d, null).
					 setLoloEnabled(false).
					 setHiEnabled(true).
					 setHiValue(50d, null).
					 setHihiEnabled(false).
					 build());			
			
			KnobComponent gatePosKnob = factory.createKnob(top,
					getDataRecord(device,"PA_GatePosition"));
			
			// Gate position knob: fixed range -62 to 17 with only lolo at -6 and hihi at 13
			// enabled.
			gatePosKnob.applyChanges(new RangeSetupBeanBuilder(gatePosKnob).setFixedMin(true).
									 setFixedMax(true).
									 setRange(-62d, 17d, null).
									 setFixedMinValue(-62d, null).
									 setFixedMaxValue(17d, null).
									 setLoEnabled(false).
									 setLoloEnabled(true).
									 setLoloValue(-6d, null).
									 setHiEnabled(false).
									 setHihiEnabled(true).
									 setHihiValue(13d, null).
									 build());	
			
			
			KnobComponent brakeLeverAKnob = factory.createKnob(top,
					getDataRecord(device,"PA_BrakeLeverA"));
			
			// The lever knobs edit the bean they already carry instead of building one: fixed
			// minimum 0, range 0 to 100 and the disable-range-colour flag set.
			RangeSetupBean settings = brakeLeverAKnob.getRangeSettingBean();
			settings.setDisableRangeColorEnabled(true);
			settings.setFixedMinValue(new Double(0));
			settings.setFixedMin(true);
			settings.setRange(new Range(0, 100));
			
			brakeLeverAKnob.applyChanges(settings);
			
			KnobComponent brakeLeverBKnob = factory.createKnob(top,
					getDataRecord(device,"PA_BrakeLeverB"));
			
			// The same settings variable is reused for lever B with identical values.
			settings = brakeLeverBKnob.getRangeSettingBean();
			settings.setDisableRangeColorEnabled(true);
			settings.setFixedMinValue(new Double(0));
			settings.setFixedMin(true);
			settings.setRange(new Range(0, 100));
			
			brakeLeverBKnob.applyChanges(settings);
			
			// create a composite
			Composite composite = factory.createComposite(parent);
			// The switch sits in its own composite below the knob row.
			composite.setLayout(new GridLayout(4, false));
			GridDataFactory.fillDefaults().span(4, 1).align(SWT.LEFT, SWT.TOP).applyTo(composite);
			
			factory.createSwitch(composite,getDataRecord(device,"PA_OTASSwitch"));

		} else {
			Label label = new Label(parent, SWT.NONE);
			label.setFont(Constants.FONT_10);
			label.setText(Messages.get().ibrGraphCompositeNoIBR);
			// Shown in place of all knobs and the switch when no matching device exists.
			GridDataFactory.fillDefaults().span(4, 1).grab(true, false).applyTo(label);

		}
		
	}

	@Override
	/** {@inheritDoc} */
	public void dispose() {		
		// Only delegates to the superclass.
		super.dispose();
	}

}
