/*
 * Builds a cluster panel that looks up the first device whose name matches a cluster pattern and
 * fills a two-column grid. When a device is found, the panel shows a fuel tank fixed to a 0 to 100
 * scale, seven switches, and a table of the measured values named in mvValues. When none is found,
 * it shows only a notice label under the title. All widgets are created inside the constructor, so
 * nothing needs to be called after construction.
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

public class ClusterGraph08Composite extends EcmGraph {

	/**
	 * Row labels handed to the inherited createTableWithValues, in the order the table lists them.
	 */
	String[] mvValues = new String[] { "Fuel Level Sensor Resistance",
			"Vehicle Odometer", "TellTale Battery", "TellTale CheckEngine",
			"TellTale FuelTank", "TellTale Neutral", "TellTale Oil",
			"TellTale Temperature", "TellTale Warning!" };

	public ClusterGraph08Composite(final Composite parent, final int style,
			String description) {
		super(parent, style);
		// The layout has to be set before createContent runs, because the title's GridData spans
		// both of these two equal columns.
		this.setLayout(new GridLayout(2, true));
		createContent(this, description);
	}

	protected void createContent(final Composite parent, String description) {

		// device stays null when no device name matches, and that selects the notice branch below.
		device = getDevice(".*Cluster.*");
		/* Title start */
		Label label;
		label = new Label(parent, SWT.NONE);
		label.setFont(Constants.FONT_10);
		label.setText(description);
		label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 2,
				1));
		if (device != null) {
			Composite top = new Composite(parent, SWT.NONE);
			top.setLayout(new GridLayout(2, false));

			// fuel tank
			Composite fuelComposite = new Composite(top, SWT.NONE);
			fuelComposite.setLayout(new GridLayout(1, false));
			GridDataFactory.fillDefaults().span(1, 1).grab(true, true)
					.applyTo(fuelComposite);
			TankComponent fuelTank = factory.createTank(fuelComposite,
					getDataRecord(device, "PA_FuelTankVolume"));
			// The scale is fixed at 0 to 100 and all four limit thresholds are turned off, so the
			// tank shows only its fill with no warning bands.
			fuelTank.applyChanges(new RangeSetupBeanBuilder(fuelTank)
					.setAbsoluteRangeColorEnabled(true)
					.setFixedMinValue(new Double(0), null).setFixedMin(true)
					.setFixedMax(true)
					.setFixedMaxValue(new Double(100), null).setLoEnabled(false)
					.setLoloEnabled(false).setHiEnabled(false)
					.setHihiEnabled(false).build());
			updateFillColorFotTank(fuelTank);

			Composite comp = new Composite(top, SWT.NONE);
			comp.setLayout(new GridLayout(2, false));
			// This GridData belongs to top, not comp, so top grabs only vertical space and keeps
			// its natural width.
			GridDataFactory.fillDefaults().span(1, 1).grab(false, true)
					.applyTo(top);
			// The seven switches fill comp's two columns in creation order, so Up and Down share
			// the first row.
			factory.createSwitch(comp, getDataRecord(device, "PA_ButtonUp"));
			factory.createSwitch(comp, getDataRecord(device, "PA_ButtonDown"));
			factory.createSwitch(comp, getDataRecord(device, "PA_ButtonCruise"));
			factory.createSwitch(comp, getDataRecord(device, "PA_ButtonVtsUp"));
			factory.createSwitch(comp,
					getDataRecord(device, "PA_ButtonVtsdown"));
			factory.createSwitch(comp, getDataRecord(device, "PA_ButtonSport"));
			factory.createSwitch(comp, getDataRecord(device, "PA_ButtonEco"));

			/* table */
			Composite compos = new Composite(parent, SWT.NONE);
			compos.setLayout(new GridLayout(1, false));
			// The table gets a minimum size of 400 by 300, so it keeps that area even when the
			// panel is narrow.
			GridDataFactory.fillDefaults().span(4, 1).grab(false, true)
					.minSize(400, 300).applyTo(compos);
			super.createTableWithValues(compos, mvValues);

		} else {
			label = new Label(parent, SWT.NONE);
			label.setFont(Constants.FONT_10);
			label.setText(Messages.get().clusterGraphCompositeNoCluster);
			GridDataFactory.fillDefaults().span(4, 1).grab(true, false)
					.applyTo(label);
		}
	}

	/**
	 * Only delegates, so any widgets and bindings held by the superclass are released there.
	 */
	@Override
	public void dispose() {
		super.dispose();
	}
}
