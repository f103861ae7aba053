/*
 * Builds a view for writing variant coding to the connected devices. The project must have at
 * least one VCI for any content to appear. createContent places two write buttons above a
 * scrollable WriteDataComposite that shows actual and new values for the engine control module.
 * The raw button sends the edited raw text through "setVariantCodingRAW". The single-values button
 * sends the composite's per-parameter map through "setVariantCoding". Both buttons then refresh
 * the composite's bindings, and workbench selection changes refresh them asynchronously.
 */
package com.quaterio.diagfw.application.brp.view;

import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.quaterio.diagfw.application.DiagnosticApplication;
import com.quaterio.diagfw.application.brp.messages.Messages;
import com.quaterio.diagfw.application.handler.ExecuteOTXWithDialogFromOTX;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.view.AbstractViewPart;
import com.quaterio.diagfw.diagnosticapi.TaskException;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class VariantCodingView extends AbstractViewPart {
	private static final String VARIANT_CODING = "Variant Coding"; //$NON-NLS-1$
	/**
	 * This short name is used twice: as the single key of the raw write map and as the raw value
	 * source handed to the composite.
	 */
	private static final String VARIANT_CODING_RAW = "PA_VariantCodingRaw"; //$NON-NLS-1$
	private static final Logger LOGGER = Logger.getLogger(VariantCodingView.class.getName());
	/**
	 * Stays null when createContent returns early for a project without VCIs, which is why
	 * selectionChanged checks it.
	 */
	WriteDataComposite comp;

	@Override
	protected Control createContent(Composite parent) {
		// Without VCIs no buttons or composite are created, so the button handlers that
		// dereference comp never exist.
		if (ProjectHandler.INSTANCE.getProject().getVcis().isEmpty())
			return parent;

		parent.setBackgroundMode(SWT.INHERIT_FORCE);

		// The buttons are created before the scrolled area, so they come first among the parent's
		// children.
		createButtons(parent);

		ScrolledComposite scrolled = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		scrolled.setExpandHorizontal(true);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(scrolled);

		// Arguments in order: title parameter, name of the textual child container, the shared
		// binding context, the raw parameter, true to add the raw row, and a device regex matching
		// names containing EngineControlModule.
		comp = new WriteDataComposite(scrolled, SWT.NONE, VARIANT_CODING, "PA_VariantCodingTextual", dbc, //$NON-NLS-1$
				VARIANT_CODING_RAW, true,".*EngineControlModule.*"); //$NON-NLS-1$
		scrolled.setContent(comp);

		// The size is computed once here; setting it as the scrolled minimum makes scrollbars
		// appear when the view is smaller than the content.
		Point compositeSize = comp.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		comp.setSize(compositeSize);
		scrolled.setMinSize(compositeSize);

		return parent;
	}

	public void createButtons(Composite parent) {

		Button buttonRaw = new Button(parent, SWT.PUSH);
		buttonRaw.setFont(Constants.FONT_12);
		GridDataFactory.fillDefaults().align(SWT.RIGHT, SWT.BOTTOM).span(2, 1).applyTo(buttonRaw);
		buttonRaw.setText(Messages.get().buttonWriteRawValue);
		buttonRaw.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent selectionEvent) {
				// A null BRP API instance means no device, so the write is refused with an error
				// dialog instead of being started.
				if (IDiagnosticAPI_BRP.INSTANCE == null) {
					MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.get().dialogTitleError,
							Messages.get().dialogTextCouldNotWriteVariantCodingNoDevice);
				} else {
					final String newValueForVariantCoding = comp.getNewRawValueText();

					final HashMap<String, String> list = new HashMap<String, String>();
					// The new raw text is displayed in space-separated pairs by binaryToHex, so
					// spaces are stripped before sending; for example "0A 1B 2C" becomes "0A1B2C".
					list.put(VARIANT_CODING_RAW, newValueForVariantCoding.replaceAll(" ", "")); 
					
					ExecuteOTXWithDialogFromOTX.execute(new IRunnableWithProgress() {
						@Override
						public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
							try {
								// The one-entry map goes to every device of the project; both
								// failure types are caught here, logged and shown as an error
								// rather than propagated out of run.
								IDiagnosticAPI_BRP.INSTANCE.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString("setVariantCodingRAW", list, ProjectHandler.INSTANCE.getProject() 
												.getAllDevices());
							} catch (TaskException taskException) {
								// Failures are logged and reported to the user in an error dialog.
								LOGGER.warning("OTX Task failed! for " + taskException);
								showErrorLater(Messages.get().dialogTitleError, "OTX Task failed! for " + taskException);
							} catch (InterpretationFailures interpretationFailures) {
								LOGGER.warning("OTX Interpretation failed! for " + interpretationFailures);
								showErrorLater(Messages.get().dialogTitleError, "OTX Interpretation failed! for " + interpretationFailures);
							}
						}
					});

					// Pushes the model values back into the widgets through dbc.updateTargets.
					comp.updateDatabindings();

				}
			}
		});

		Button buttonSingle = new Button(parent, SWT.PUSH);
		buttonSingle.setFont(Constants.FONT_12);
		GridDataFactory.fillDefaults().align(SWT.RIGHT, SWT.BOTTOM).span(2, 1).applyTo(buttonSingle);
		buttonSingle.setText(Messages.get().buttonWriteSingleValues);
		buttonSingle.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent selectionEvent) {
				if (IDiagnosticAPI_BRP.INSTANCE == null) {
					MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.get().dialogTitleError,
							Messages.get().dialogTextCouldNotWriteVariantCodingNoDevice);
				} else {

					// Keys are parameter short names; combo entries hold the untranslated model
					// value (see WriteDataComposite.getParameterMap).
					final Map<String, String> parameterMap = comp.getParameterMap();

					ExecuteOTXWithDialogFromOTX.execute(new IRunnableWithProgress() {
						@Override
						public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
							try {
								IDiagnosticAPI_BRP.INSTANCE.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString(
										"setVariantCoding", parameterMap, ProjectHandler.INSTANCE.getProject().getAllDevices());

							} catch (TaskException taskException) {
								LOGGER.warning("OTX Task failed! for " + taskException);
								showErrorLater(Messages.get().dialogTitleError, "OTX Task failed! for " + taskException);
							} catch (InterpretationFailures interpretationFailures) {
								LOGGER.warning("OTX Interpretation failed! for " + interpretationFailures);
								showErrorLater(Messages.get().dialogTitleError, "OTX Interpretation failed! for " + interpretationFailures);
							}
						}
					});

					comp.updateDatabindings();
				}
			}
		});

		// Both buttons bind their enabled state to the same VCI mode observable, so they are
		// enabled and disabled together as that value changes.
		IObservableValue vciModeObservable = VciSourceProvider.INSTANCE.getVciModeObservable();

		ISWTObservableValue observeEnabled = SWTObservables.observeEnabled(buttonRaw);
		dbc.bindValue(observeEnabled, vciModeObservable);

		observeEnabled = SWTObservables.observeEnabled(buttonSingle);
		dbc.bindValue(observeEnabled, vciModeObservable);
	}

	@Override
	protected void selectionChanged(ISelection selection) {
		// The refresh is queued with asyncExec, so it runs on the UI thread after the current
		// event instead of inside the selection notification.
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				if (comp != null)
					comp.updateDatabindings();
			}
		});
	}

	@Override
	public void setFocus() {
		// Stores the site id of the active part in a static field of DiagnosticApplication; no
		// focus is set on any control.
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		DiagnosticApplication.trackSettingPerspectiveActiveId = page.getActivePart().getSite().getId();
	}

}
