/*
 * Builds a second cluster panel with the same structure: a title, then, if a cluster device is
 * found, a fuel tank, three indicator switches and a value table. If no cluster device is found, a
 * notice label is shown instead. Here the top area is sized before its children are added, and the
 * table rows cover drive and button states rather than tell-tales. Everything is created during
 * construction.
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

public class ClusterGraph09Composite extends EcmGraph {

	/**
	 * Labels for the rows of the inherited value table, in display order.
	 */
	String[] mvValues = new String[] { "Fuel Level Sensor Resistance",
			"Vehicle Odometer", "4 Wheel Drive", "Button DPS", "Button Eco",
			"Button Override", "Driver Seat Unplugged" };

	public ClusterGraph09Composite(final Composite parent, final int style,
			String description) {
		super(parent, style);
		// Two equal columns, so the title, which spans two, runs across the full width.
		this.setLayout(new GridLayout(2, true));
		createContent(this, description);
	}

	protected void createContent(final Composite parent, String description) {

		// A null result means no cluster device matched, and the fallback label branch is used.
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
			// top grabs vertical space with a minimum of 100 by 250, so the tank and switches keep
			// some height.
			GridDataFactory.fillDefaults().span(1, 1).grab(false, true)
					.minSize(100, 250).applyTo(top);

			// fuel tank
			Composite fuelComposite = new Composite(top, SWT.NONE);
			fuelComposite.setLayout(new GridLayout(1, false));
			GridDataFactory.fillDefaults().span(1, 1).grab(true, true)
					.applyTo(fuelComposite);
			TankComponent fuelTank = factory.createTank(fuelComposite,
					getDataRecord(device, "PA_FuelTankVolume"));
			// The fixed bounds of 0 and 100 with every Lo and Hi threshold disabled give a plain
			// fill gauge.
			fuelTank.applyChanges(new RangeSetupBeanBuilder(fuelTank)
					.setAbsoluteRangeColorEnabled(true)
					.setFixedMinValue(new Double(0), null).setFixedMin(true)
					.setFixedMax(true)
					.setFixedMaxValue(new Double(100), null).setLoEnabled(false)
					.setLoloEnabled(false).setHiEnabled(false)
					.setHihiEnabled(false).build());
			updateFillColorFotTank(fuelTank);

			Composite comp = new Composite(top, SWT.NONE);
			// Two columns, so the three switches take one full row and half of the next.
			comp.setLayout(new GridLayout(2, false));
			/* Button controls start */
			factory.createSwitch(comp,
					getDataRecord(device, "PA_ParkBrakeEngaged"));
			factory.createSwitch(comp,
					getDataRecord(device, "PA_TellTaleNeutral"));
			factory.createSwitch(comp,
					getDataRecord(device, "PA_TellTaleOil"));

			/* table */
			Composite compos = new Composite(parent, SWT.NONE);
			compos.setLayout(new GridLayout(1, true));
			// Only the table's minimum height is set to 300 here.
			GridDataFactory.fillDefaults().span(4, 1).grab(false, true)
					.minSize(-1, 300).applyTo(compos);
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
	 * Adds nothing beyond the superclass cleanup.
	 */
	@Override
	public void dispose() {
		super.dispose();
	}
}
