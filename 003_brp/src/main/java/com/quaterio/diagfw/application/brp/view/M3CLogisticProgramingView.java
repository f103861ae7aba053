/*
 * Builds the same two-button write view as LogisticProgramingView, but around a
 * WriteDataCompositeForMultipleParams configured with five named CAN vehicle parameters.
 * createContent does nothing unless the project has a VCI. The raw button sends the composite's
 * complete raw-value map rather than a single key, and the single button sends its parameter map.
 * Each write runs as an OTX sequence, followed by a raw read-back over all devices, and then the
 * composite's bindings are updated and it is refreshed.
 */
package com.quaterio.diagfw.application.brp.view;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.quaterio.diagfw.application.DiagnosticApplication;
import com.quaterio.diagfw.application.brp.messages.Messages;
import com.quaterio.diagfw.application.handler.ExecuteOTXWithDialogFromOTX;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.AbstractViewPart;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class M3CLogisticProgramingView extends AbstractViewPart {

	private final static java.util.logging.Logger LOGGER = Logger.getLogger(M3CLogisticProgramingView.class.getName());

	public static final String ID = "com.quaterio.diagfw.application.view.m3clogisticprogrammingview"; //$NON-NLS-1$

	/**
	 * Created only in createContent when a VCI exists; both handlers read their maps from it.
	 */
	WriteDataCompositeForMultipleParams comp;

	@Override
	protected Control createContent(final Composite parent) {
		// Without VCIs the parent is returned with no children, and comp remains null.
		if(!ProjectHandler.INSTANCE.getProject().getVcis().isEmpty()){
			parent.setBackgroundMode(SWT.INHERIT_DEFAULT);
			LOGGER.log(LoggerUtils.START, "START - creating UI for Logistic Programming 3 ..."); //$NON-NLS-1$

			// The buttons span both columns, which places each on its own row above the scrolled
			// composite.
			parent.setLayout(new GridLayout(2, false));

			createButtons(parent);

			ScrolledComposite sc1 = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
			sc1.setExpandHorizontal(true);
			GridDataFactory.fillDefaults().grab(true, true).applyTo(sc1);

			// The composite receives the binding context, an empty string, a flag, a device
			// pattern, and the five parameter names that follow, which it handles in the given
			// order.
			comp = new WriteDataCompositeForMultipleParams(sc1, SWT.NONE, dbc, "", true, ".*EngineControlModule.*", //$NON-NLS-1$ //$NON-NLS-2$
					"CAN Vehicle Engine", //$NON-NLS-1$
					"CAN Vehicle Model", //$NON-NLS-1$
					"CAN Vehicle Platform", //$NON-NLS-1$
					"CAN Vehicle Type", //$NON-NLS-1$
					"CAN Vehicle Variant"); //$NON-NLS-1$

			sc1.setContent(comp);
			// The content is given its preferred size, which is also used as the scroll minimum,
			// so that scrollbars appear when the view is smaller.
			Point compositeSize = comp.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			comp.setSize(compositeSize);
			sc1.setMinSize(compositeSize);
			LOGGER.log(LoggerUtils.END, "END - creating UI for Logistic Programming 3."); //$NON-NLS-1$
			return parent;
		}
		return parent;
	}

	public void createButtons(Composite parent) {

		Button buttonRaw = new Button(parent, SWT.PUSH);
		buttonRaw.setFont(Constants.FONT_12);
		GridDataFactory.fillDefaults().align(SWT.RIGHT, SWT.BOTTOM).span(2, 1).applyTo(buttonRaw);
		buttonRaw.setText(Messages.get().buttonWriteRawValue);
		buttonRaw.addSelectionListener(new SelectionAdapter() {

			@SuppressWarnings("unchecked")
			@Override
			public void widgetSelected(SelectionEvent e) {
				// With no API instance, an error dialog is shown and nothing is sent.
				if(IDiagnosticAPI_BRP.INSTANCE == null) {
					MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.get().dialogTitleError, Messages.get().dialogTextCouldNotWriteLogisticProgrammingNoDevice);
				} else {
					// Takes every raw value the composite holds, not a single key, and passes the
					// whole map to setLogisticProgrammingRAW.
					final Map<String, String> parameterMap = comp.getAllRawValue();
					ExecuteOTXWithDialogFromOTX.execute(new IRunnableWithProgress() {
						@Override
						public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
							try {
								// If this write throws, the read-back in the same try block is
								// skipped and the error is logged and shown.
								IDiagnosticAPI_BRP.INSTANCE.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString("setLogisticProgrammingRAW", parameterMap,ProjectHandler.INSTANCE.getProject().getAllDevices());//$NON-NLS-1$
								IDiagnosticAPI_BRP.INSTANCE.readStringMapFromOTXAndUpdateModel("readLogisticProgrammingRAW" ,ProjectHandler.INSTANCE.getProject().getAllDevices(), null);
							} catch (TaskException exception) {
								LOGGER.log(Level.FINE, "Error occurred while executing otx sequemce " + exception);  //$NON-NLS-1$
								showErrorLater(Messages.get().dialogTitleError, exception.toString());
							} catch (InterpretationFailures exception) {
								LOGGER.log(Level.FINE, "Error occurred while executing otx sequemce " + exception);  //$NON-NLS-1$
								showErrorLater(Messages.get().dialogTitleError, exception.toString());
							}
						}
					});
					// Both calls run after execute returns, even when the OTX call failed, since
					// its exceptions are caught inside the runnable.
					comp.updateDatabindings();
					// Refreshes the composite after its bindings are updated, in addition to what
					// LogisticProgramingView does.
					comp.refresh();
				}
			}
		}
				);

		Button buttonSingle = new Button(parent, SWT.PUSH);
		buttonSingle.setFont(Constants.FONT_12);
		GridDataFactory.fillDefaults().align(SWT.RIGHT, SWT.BOTTOM).span(2, 1).applyTo(buttonSingle);
		buttonSingle.setText(Messages.get().buttonWriteSingleValues);
		buttonSingle.addSelectionListener(new SelectionAdapter() {

			@SuppressWarnings("unchecked")
			@Override
			public void widgetSelected(SelectionEvent e) {
				if(IDiagnosticAPI_BRP.INSTANCE == null) {
					MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.get().dialogTitleError, Messages.get().dialogTextCouldNotWriteLogisticProgrammingNoDevice);
				} else {
					// Captured on the UI thread before the runnable starts.
					final Map<String, String> parameterMap = comp.getParameterMap();
					ExecuteOTXWithDialogFromOTX.execute(new IRunnableWithProgress() {
						@Override
						public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
							try {
								IDiagnosticAPI_BRP.INSTANCE.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString("setLogisticProgramming", parameterMap,ProjectHandler.INSTANCE.getProject().getAllDevices());//$NON-NLS-1$
								// Even after a single-parameter write, the raw read is what
								// refreshes the model.
								IDiagnosticAPI_BRP.INSTANCE.readStringMapFromOTXAndUpdateModel("readLogisticProgrammingRAW" ,ProjectHandler.INSTANCE.getProject().getAllDevices(), null);
							} catch (TaskException exception) {
								LOGGER.log(Level.FINE, "Error occurred while executing otx sequemce " + exception);  //$NON-NLS-1$
								showErrorLater(Messages.get().dialogTitleError, exception.toString());
							} catch (InterpretationFailures exception) {
								LOGGER.log(Level.FINE, "Error occurred while executing otx sequemce " + exception);  //$NON-NLS-1$
								showErrorLater(Messages.get().dialogTitleError, exception.toString());
							}
						}
					});
					comp.updateDatabindings();
					comp.refresh();
				}
			}
		}
				);

		// One shared observable drives the enabled state of both buttons.
		IObservableValue vciModeObservable = VciSourceProvider.INSTANCE.getVciModeObservable();
		ISWTObservableValue observeEnabled = SWTObservables.observeEnabled(buttonRaw);
		dbc.bindValue(observeEnabled, vciModeObservable);

		observeEnabled = SWTObservables.observeEnabled(buttonSingle);
		dbc.bindValue(observeEnabled, vciModeObservable);
	}

	public void setFocus() {
		// Records the active part's site id; this assumes the workbench has an active window, page
		// and part.
		DiagnosticApplication.trackSettingPerspectiveActiveId =PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart().getSite().getId();	}
}
