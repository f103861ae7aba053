/*
 * Shows a view where one button writes a cluster variant code to every device of the current
 * project, with status labels reporting success or failure. The button is enabled only while the
 * VCI mode observable allows it. Each click reads the PA_VehicleModel value from the engine
 * control module under the selected VCI and looks that value up through ParseXmlForModelNumber. If
 * a non-empty code is found, it is written through IDiagnosticAPI_BRP. A selection change
 * refreshes the data bindings of comp on the UI thread, and gaining focus stores the active part's
 * id in a static field of DiagnosticApplication.
 */
package com.quaterio.diagfw.application.brp.view;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.quaterio.appfw.databinding.FilteredObservableValue;
import com.quaterio.diagfw.application.DiagnosticApplication;
import com.quaterio.diagfw.application.brp.messages.Messages;
import com.quaterio.diagfw.application.databinding.ObservableFactory;
import com.quaterio.diagfw.application.databinding.ObservableFactoryImpl;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.util.ParseXmlForModelNumber;
import com.quaterio.diagfw.application.view.AbstractViewPart;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

/**
 * It displays the cluster factory view showing the success and failure
 * messages when cluster variant coding is written.
 */
public class ClusterFactoryView extends AbstractViewPart {
	/**
	 * Used only by writeClusterVC, at FINEST level, when the write throws.
	 */
	private static final Logger LOGGER = Logger.getLogger(ClusterFactoryView.class.getName());

	/**
	 * Refreshed by selectionChanged only when it is not null.
	 */
	WriteDataComposite comp;
	/**
	 * Set to the success text after a write, or to the error text on any failure path.
	 */
	private Label successMessage;
	/**
	 * Set to the error header on failure paths; the success path leaves its current text as it is.
	 */
	private Label errorMessage;

	IObservableValue modelNumberObservable;
	/**
	 * Detail observable of the device matching .*EngineControlModule.* under the VCI filtered from
	 * the master selection. The button listener reads it at click time.
	 */
	IObservableValue ecmObservable = null;

	protected Control createContent(final Composite parent) {

		// INHERIT_FORCE makes every child control draw with the parent's background.
		parent.setBackgroundMode(SWT.INHERIT_FORCE);

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setBackground(parent.getBackground());
		composite.setLayout(new GridLayout(1, false));

		// A single GridData instance is shared by all four labels, so each one fills both
		// directions with a 650x35 size hint.
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = SWT.FILL;
		gridData.verticalAlignment = SWT.FILL;
		gridData.heightHint = 35;
		gridData.widthHint = 650;

		successMessage = new Label(composite, SWT.WRAP);
		successMessage.setLayoutData(gridData);
		successMessage.setFont(Constants.FONT_12);
		successMessage.setText("");

		errorMessage = new Label(composite, SWT.WRAP);
		errorMessage.setLayoutData(gridData);
		errorMessage.setFont(Constants.FONT_12);
		errorMessage.setText("");

		Label headerText = new Label(composite, SWT.WRAP);
		headerText.setFont(Constants.FONT_12);
		headerText.setLayoutData(gridData);
		headerText.setText(Messages.get().headerTextForClusterFactoryView);

		Label warningText = new Label(composite, SWT.WRAP);
		warningText.setFont(Constants.FONT_12);
		warningText.setLayoutData(gridData);
		warningText.setText(Messages.get().warningTextForClusterFactoryView);

		Button resetButton = new Button(composite, SWT.PUSH);

		resetButton.setFont(Constants.FONT_12);
		resetButton.setText(Messages.get().resetButtonText);

		// Starts from SWT defaults with a 120x30 hint, so the button keeps its own size rather
		// than filling the row like the labels.
		GridDataFactory.swtDefaults().hint(120, 30).applyTo(resetButton);

		//track the ObservableValue of VCI
		FilteredObservableValue vciVehicleObs = ObservableFactory.createClassFilter(getMasterObservable(),
				new Class[] { VCI.class });

		//track the ObservableValue of ECM
		ecmObservable = ObservableFactory.createDeviceObservable(".*EngineControlModule.*")
				.observeDetail(vciVehicleObs);
		
		// The model number is read from the model on each click, so the ECM of the current
		// selection gives it.
		resetButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent selectionEvent) {
				//read the data from model
				handleVehicleModelNumber((String) ObservableFactoryImpl.INSTANCE.getDataFromModel("PA_VehicleModel",
						ecmObservable));
			}
		});
		
		//bind the mode of the vci interpreter on button enabled property value
		IObservableValue vciModeObservable = VciSourceProvider.INSTANCE.getVciModeObservable();
		// Binding the enabled state to the VCI mode value lets the button follow that mode without
		// any manual enable or disable calls.
		ISWTObservableValue observeEnabled = SWTObservables.observeEnabled(resetButton);
		dbc.bindValue(observeEnabled, vciModeObservable);

		// Returns the parent, not the inner composite.
		return parent;
	}

	/**
	 * writes cluster variant code to the devices of the project
	 * @param parseXMLFromModel
	 * @param isVMNFound
	 */
	private void writeClusterVC(ParseXmlForModelNumber parseXMLFromModel, Boolean isVMNFound) {
		try {
			// A code only reaches here when it is non-empty, so isVMNFound decides: for example, a
			// model that is not found but still leaves a code takes the error branch without
			// writing.
			if (isVMNFound && !parseXMLFromModel.getClusterVariantCode().isEmpty()) {
				// Writes the raw coding with "setClusterVariantCodingRaw" to all devices of the
				// current project in one call.
				IDiagnosticAPI_BRP.INSTANCE.writeValueToDeviceAndUpdateModelFromResponseAsMapStringParam(
						"setClusterVariantCodingRaw", parseXMLFromModel.getClusterVariantCode(),
						ProjectHandler.INSTANCE.getProject().getAllDevices());
				// Reached only if the write call returns without throwing.
				successMessage.setText(Messages.get().successTextForClusterFactoryView);
			} else {
				successMessage.setText(Messages.get().errorTextForClusterFactoryView);
				errorMessage.setText(Messages.get().errorTextHeaderForClusterFactoryView);
			}
		} catch (TaskException exception) {
			LOGGER.log(Level.FINEST, "Error occured while writing cluster variant coding.", exception);
			successMessage.setText(Messages.get().errorTextForClusterFactoryView);
			errorMessage.setText(Messages.get().errorTextHeaderForClusterFactoryView);
		} catch (InterpretationFailures exception) {
			LOGGER.log(Level.FINEST, "Error occured while writing cluster variant coding.", exception);
			successMessage.setText(Messages.get().errorTextForClusterFactoryView);
			errorMessage.setText(Messages.get().errorTextHeaderForClusterFactoryView);
		}
	}

	/**
	 * parses the XML for the given model number and writes the found cluster
	 * variant code.
	 * 
	 * @param valueToRead
	 */
	private void handleVehicleModelNumber(String valueToRead) {
		// readValuesFromXML must run before getClusterVariantCode, because the code is read from
		// the parser only after the lookup has run.
		ParseXmlForModelNumber parseXMLFromModel = ParseXmlForModelNumber.getInstance();
		Boolean isVMNFound = parseXMLFromModel.readValuesFromXML(valueToRead);

		// An empty code shows the error texts without calling writeClusterVC.
		if (!parseXMLFromModel.getClusterVariantCode().isEmpty()) {
			writeClusterVC(parseXMLFromModel, isVMNFound);
		} else {
			successMessage.setText(Messages.get().errorTextForClusterFactoryView);
			errorMessage.setText(Messages.get().errorTextHeaderForClusterFactoryView);
		}
	}

	@Override
	protected void selectionChanged(ISelection selection) {
		// asyncExec queues the refresh to run later on the display thread.
		Display.getDefault().asyncExec(new Runnable() {

			@Override
			public void run() {
				// this view builds no data composite, so comp stays null
				if (comp != null) {
					comp.updateDatabindings();
				}
			}
		});
	}

	@Override
	public void setFocus() {

		// Walks from the workbench to the active part's site and keeps its id in a static field.
		DiagnosticApplication.trackSettingPerspectiveActiveId = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getActivePage().getActivePart().getSite().getId();

	}
}
