/*
 * Shows the vehicle identification number in a toolbar label. createControl builds the label and a
 * data binding context. bind must be called afterwards, because it binds into that context. It
 * follows the selected VCI to the device whose name fits the engine-control-module pattern, then
 * to that device's "PA_VehicleIdentificationNumber" data record value. The binded flag allows only
 * one binding per context, and disposing the container resets it so a new control can be bound.
 */
package com.quaterio.diagfw.application.contribution;

import com.quaterio.appfw.databinding.FilteredObservableValue;
import com.quaterio.diagfw.application.databinding.ObservableFactory;
import com.quaterio.diagfw.application.handler.SelectionHelper;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.VCI;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.IEMFValueProperty;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.menus.WorkbenchWindowControlContribution;

public class VinContribution extends WorkbenchWindowControlContribution {

	Label label;
	DataBindingContext dbc;

	public static VinContribution eINSTANCE;
	/**
	 * Set by bind and cleared on disposal, so repeated bind calls do not add duplicate bindings to
	 * the same context.
	 */
	private boolean binded = false;

	public VinContribution() {
		eINSTANCE = this;
	}

	@Override
	protected Control createControl(Composite parent) {

		Composite container = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout(1, false);
		layout.marginHeight = 3;
		container.setLayout(layout);
		label = new Label(container, SWT.LEFT);
		label.setData("org.eclipse.e4.ui.css.id", "VIN");
		GridDataFactory.fillDefaults().grab(true, true)
				.align(SWT.CENTER, SWT.CENTER).minSize(380, -1)
				.applyTo(label);
		final DataBindingContext context = new DataBindingContext();
		dbc = context;
		// Disposing the context on container disposal also disposes its bindings.
		container.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent disposeEvent) {
				context.dispose();
				// Reset only if dbc still points to this context; a later createControl may
				// already have replaced it.
				if (dbc == context) {
					binded = false;
				}
			}
		});


		return container;
	}

	public void bind() {
		IObservableValue wbObs = SelectionHelper.INSTANCE
				.getWorkbenchSelectionObservable();
		// When there is no workbench selection observable yet, nothing is bound and a later call
		// can try again.
		if (wbObs != null && !binded) {
			// Only selections that are VCI objects pass this filter.
			FilteredObservableValue vciObservable = ObservableFactory
					.createClassFilter(wbObs, VCI.class);

			IObservableValue ecmObservable = ObservableFactory
					.createDeviceObservable(".*EngineControlModule.*")
					.observeDetail(vciObservable);

			bindDataRecordData(
					ObservableFactory
							.createDataRecordValuesObservable("PA_VehicleIdentificationNumber"),
					CorePackage.Literals.DATA_RECORD_VALUE__VALUE,
					ecmObservable, dbc, label, new UpdateValueStrategy() {
						@Override
						public Object convert(Object value) {
							String vinLabel = Messages.get().vinContributionVIN
									+ " ";
							// With no value the label shows the VIN caption followed by a dash and
							// padding spaces.
							if (value == null)
								return vinLabel + " -                         ";
							else
								return vinLabel + super.convert(value);
						}
					});
			binded = true;
		}
	}

	public void bindDataRecordData(
			IEMFValueProperty observable,
			EAttribute whichValueToObserve,
			IObservableValue ecmObservable,
			DataBindingContext dbc,
			Label whereToPutValue,
			UpdateValueStrategy uvsModel2Target) {
		IObservableValue observableSource = observable.value(
				whichValueToObserve).observeDetail(ecmObservable);
		ISWTObservableValue observableTarget = SWTObservables
				.observeText(whereToPutValue);

		// Arguments are target, model, target-to-model strategy (null here), then model-to-target
		// strategy, so the converter shapes the text the label shows.
		dbc.bindValue(observableTarget, observableSource, null,
				uvsModel2Target);
	}

}
