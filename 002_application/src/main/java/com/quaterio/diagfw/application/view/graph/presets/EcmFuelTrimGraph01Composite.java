/*
 * Builds an engine fuel-trim panel: a table of oxygen-sensor and trim values, followed by two
 * read-only text fields. Each text field shows a value computed from three engine records, one for
 * each bank. The constructor resolves the first active VCI, creates a device observable for the
 * engine module on it, and stores the caller's binding context. It then builds the widgets, so the
 * observable, the row labels and the context must all be ready before createContent runs. The
 * bindings are one-way, from model to text, and they belong to the supplied DataBindingContext.
 */
package com.quaterio.diagfw.application.view.graph.presets;

import com.quaterio.diagfw.application.commons.TextHelper;
import com.quaterio.diagfw.application.databinding.ObservableFactory;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.view.validators.CustomUpdateStrategies;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.util.ProjectHandler;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class EcmFuelTrimGraph01Composite extends EcmGraph {

	/**
	 * Binding context owned by the caller; both fuel-trim bindings are registered in it, so they
	 * last until that context is disposed.
	 */
	private DataBindingContext dbc;

	/**
	 * Tracks the engine-module device on the active VCI and is the shared source for both computed
	 * fuel-trim values.
	 */
	IObservableValue ecmObservable = null;

	String[] mvValues;

	public EcmFuelTrimGraph01Composite(final Composite parent, final int style,
			DataBindingContext dbc, String description) {
		super(parent, style);
		VCI activeVci = null;
		// Takes the first active VCI in the project's list; if none is active, activeVci stays
		// null when it is passed to observe.
		for (VCI vci : ProjectHandler.INSTANCE.getProject().getVcis()) {
			if (vci.isActive()) {
				activeVci = vci;
				break;
			}
		}
		ecmObservable = ObservableFactory.createDeviceObservable(
				".*EngineControlModule.*").observe(activeVci);
		// Must be assigned before createContent, because the table is built from these labels.
		mvValues = new String[] { "Oxygen Sensor Voltage (1)",
				"Oxygen Sensor Voltage (2)", "STFT (Bank 1)", "STFT (Bank 2)",
				"Lambda Sensor State (Cyl 1)", "Lambda Sensor State (Cyl 2)" };
		this.setLayout(new GridLayout(1, true));
		// Must come before createContent, because bindDataRecordData receives this field; the
		// other order would bind against null.
		this.dbc = dbc;
		createContent(this, description);
	}

	protected void createContent(final Composite parent, String description) {

		device = getDevice(".*EngineControlModule.*");
		/* Title start */
		Label label;
		label = new Label(parent, SWT.NONE);
		label.setFont(Constants.FONT_10);
		label.setText(description);
		GridDataFactory.fillDefaults().span(1, 1).grab(false, false)
				.applyTo(label);

		Composite top = new Composite(parent, SWT.NONE);
		// Four equal columns; the table composite spans all four.
		top.setLayout(new GridLayout(4, true));
		GridDataFactory.fillDefaults().span(1, 1).grab(true, false)
				.applyTo(top);

		if (device != null) {
			Composite compos = new Composite(top, SWT.NONE);
			compos.setLayout(new GridLayout(1, true));
			GridDataFactory.fillDefaults().span(4, 1).grab(true, true)
					.minSize(0, 280).applyTo(compos);
			super.createTableWithValues(compos, mvValues);
		} else {
			// The notice is added to parent, below the empty top strip, and not inside top.
			label = new Label(parent, SWT.NONE);
			label.setFont(Constants.FONT_10);
			label.setText(Messages.get().ecmGraphCompositeNoECM);
			GridDataFactory.fillDefaults().span(4, 1).grab(true, false)
					.applyTo(label);
		}
		// The fuel-trim row is built whether or not an engine device was found, since it depends
		// on ecmObservable and not on device.
		Composite comp = new Composite(parent, SWT.NONE);
		comp.setBackground(parent.getBackground());
		comp.setLayout(new GridLayout(3, true));
		// Both text fields get this one GridData, with a width hint of 100 and a height hint of
		// 20, and they do not grab extra width.
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = false;
		gridData.horizontalAlignment = SWT.FILL;
		gridData.heightHint = 20;
		gridData.widthHint = 100;

		Text fuelTrimText1 = TextHelper.createLabelAndText(comp,
				Messages.get().fuelTrimLabel1, false);
		fuelTrimText1.setBackground(Display.getCurrent().getSystemColor(
				SWT.COLOR_WHITE));

		fuelTrimText1.setLayoutData(gridData);
		Label fuelTrimUnit = new Label(comp, SWT.NONE);
		fuelTrimUnit.setText(Messages.get().fuelTrimUnit);
		// Bank 1 value, computed from the additive correction, the relative air charge and the
		// multiplicative correction records of the observed engine device and shown with the
		// default model-to-text strategy.
		bindDataRecordData(ObservableFactory.createComputedCalculatedValue("PA_AdditiveAdaptiveLambdaCorrectionrka_W","PA_RelativeAirCharge","PA_MultiplicativeAdaptiveLambdaCorrectionFra_W",ecmObservable), dbc, fuelTrimText1, null, CustomUpdateStrategies.INSTANCE.getDefaultUpdateValueStrategy());

		Text fuelTrimText2 = TextHelper.createLabelAndText(comp,
				Messages.get().fuelTrimLabel2, false);
		fuelTrimText2.setBackground(Display.getCurrent().getSystemColor(
				SWT.COLOR_WHITE));
		fuelTrimText2.setLayoutData(gridData);
		fuelTrimUnit = new Label(comp, SWT.NONE);
		fuelTrimUnit.setText(Messages.get().fuelTrimUnit);

		// Bank 2 value, using the "2" variants of the two correction records with the same
		// air-charge record.
		bindDataRecordData(ObservableFactory.createComputedCalculatedValue("PA_AdditiveAdaptiveLambdaCorrectionrka2_W","PA_RelativeAirCharge","PA_MultiplicativeAdaptiveLambdaCorrectionFra2_W",ecmObservable), dbc, fuelTrimText2, null, CustomUpdateStrategies.INSTANCE.getDefaultUpdateValueStrategy());

	}

	/**
	 * Observes the text field and registers a binding in dbc, so each change of sourceObservable
	 * is converted by uvsModel2Target and written into the field.
	 */
	private void bindDataRecordData(IObservableValue sourceObservable,
			DataBindingContext dbc, Text textField,
			UpdateValueStrategy uvsTarget2Model,
			UpdateValueStrategy uvsModel2Target) {

		// Listening on SWT.Modify makes the text observable track every edit to the field's
		// contents.
		ISWTObservableValue observableTarget = SWTObservables.observeText(
				textField, SWT.Modify);

		// one-way binding: the text field never writes back to the model
		dbc.bindValue(observableTarget, sourceObservable,
				new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
				uvsModel2Target);
	}

	/**
	 * dbc is not disposed here, because it was passed in and belongs to the caller.
	 */
	@Override
	public void dispose() {
		super.dispose();

	}

}
