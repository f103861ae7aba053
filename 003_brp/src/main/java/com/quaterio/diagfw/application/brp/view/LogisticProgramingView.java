/*
 * Builds an Eclipse view for writing logistic-programming values to the project's devices, either
 * as one raw string or as separate parameters. createContent builds UI only when the project has
 * at least one VCI. It adds two buttons and then a scrolled WriteDataComposite that supplies the
 * values they send. Each button checks that the BRP diagnostic API instance exists, runs an OTX
 * write and then a raw read-back over all project devices, and finally refreshes the composite's
 * bindings. The enabled state of both buttons is bound to the VCI mode observable through the
 * inherited binding context dbc.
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
import java.util.HashMap;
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

public class LogisticProgramingView extends AbstractViewPart {

	/**
	 * Used as the view label in log messages and passed to the composite as its title.
	 */
	private static final String LOGISTIC_PROGRAMMING = "Logistic Programming 3"; 
	/**
	 * Key under which the raw button puts its value in the map sent to setLogisticProgrammingRAW;
	 * the composite also receives it.
	 */
	private static final String LOGISTIC_PROGRAMMING_RAW = "PA_LogisticProgramming3Raw";
	private static final String LOGISTIC_PROGRAMMING_TEXTUAL = "PA_LogisticProgramming3Textual";

	private final static java.util.logging.Logger LOGGER = Logger.getLogger(LogisticProgramingView.class.getName());
	IObservableValue textualValueObservable;
	
	
	public static final String ID = "com.quaterio.diagfw.application.view.logisticPrograming"; //$NON-NLS-1$

	/**
	 * Assigned in createContent after the buttons exist; the button handlers read it only when
	 * clicked, by which point it has been set.
	 */
	WriteDataComposite comp ;

	@Override
	protected Control createContent(final Composite parent) {
		// With no VCIs the parent is returned empty: no buttons or composite are created and comp
		// stays null.
		if(!ProjectHandler.INSTANCE.getProject().getVcis().isEmpty()){
			parent.setBackgroundMode(SWT.INHERIT_DEFAULT);
			LOGGER.log(LoggerUtils.START, "START - creating UI for " + LOGISTIC_PROGRAMMING + " ..."); //$NON-NLS-1$ //$NON-NLS-2$

			// Each button spans both columns, so they stack on separate rows, right-aligned, above
			// the scrolled area.
			parent.setLayout(new GridLayout(2, false));

			createButtons(parent);

			ScrolledComposite sc1 = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
			// Only horizontal expansion is enabled, so the minimum size set below is what lets
			// vertical scrolling work when the view is shorter than the content.
			sc1.setExpandHorizontal(true);
			GridDataFactory.fillDefaults().grab(true, true).applyTo(sc1);

			comp = new WriteDataComposite(sc1, SWT.NONE, LOGISTIC_PROGRAMMING,
					LOGISTIC_PROGRAMMING_TEXTUAL, dbc,
					LOGISTIC_PROGRAMMING_RAW, true, ".*EngineControlModule.*"); //$NON-NLS-1$
			
			
			sc1.setContent(comp);
			// ScrolledComposite does not size its content itself, so the composite gets its
			// preferred size and the same size becomes the scroll minimum.
			Point compositeSize = comp.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			comp.setSize(compositeSize);
			sc1.setMinSize(compositeSize);
			LOGGER.log(LoggerUtils.END, "END - creating UI for " + LOGISTIC_PROGRAMMING + "."); //$NON-NLS-1$ //$NON-NLS-2$
			return parent;
		}
		else
			return parent;
	}

	public void createButtons(Composite parent) {

		Button buttonRaw = new Button(parent, SWT.PUSH);
		buttonRaw.setFont(Constants.FONT_12);
		GridDataFactory.fillDefaults().align(SWT.RIGHT, SWT.BOTTOM).span(2, 1).applyTo(buttonRaw);
		buttonRaw.setText(Messages.get().buttonWriteRawValue);
		buttonRaw.addSelectionListener(new SelectionAdapter() {
			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			@SuppressWarnings("unchecked")
			@Override
			public void widgetSelected(SelectionEvent e) {
				// A null API instance means there is nothing to write to, so the user gets an
				// error dialog and no OTX call is made.
				if(IDiagnosticAPI_BRP.INSTANCE == null) {
					MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.get().dialogTitleError, Messages.get().dialogTextCouldNotWriteLogisticProgrammingNoDevice);
				} else {
					final String newValueForVariantCoding = comp.getNewRawValueText();
					final HashMap<String, String> list = new HashMap<String, String>();
					// Spaces are stripped before sending; for example, "0A 1B 2C" becomes
					// "0A1B2C".
					list.put(LOGISTIC_PROGRAMMING_RAW, newValueForVariantCoding.replaceAll(" ", "")); //$NON-NLS-1$
					// Only TaskException and InterpretationFailures are caught inside the
					// runnable; each is logged at FINE and reported through showErrorLater.
					ExecuteOTXWithDialogFromOTX.execute(new IRunnableWithProgress() {
						@Override
						public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
							try {
								IDiagnosticAPI_BRP.INSTANCE.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString("setLogisticProgrammingRAW", list,ProjectHandler.INSTANCE.getProject().getAllDevices());//$NON-NLS-1$
								// The read-back shares the try block with the write, so it runs
								// only if the write did not throw.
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
					// Runs after execute returns, whether or not the write failed, because
					// failures are caught inside the runnable.
					comp.updateDatabindings();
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
					// The map is taken on the UI thread before execute and captured as final for
					// the runnable.
					final Map<String, String> parameterMap = comp.getParameterMap();
					ExecuteOTXWithDialogFromOTX.execute(new IRunnableWithProgress() {
						@Override
						public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
							try {
							IDiagnosticAPI_BRP.INSTANCE.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString("setLogisticProgramming", parameterMap,ProjectHandler.INSTANCE.getProject().getAllDevices());//$NON-NLS-1$
							// A single-value write is also followed by the raw read, so the model
							// is refreshed with the raw representation.
							IDiagnosticAPI_BRP.INSTANCE.readStringMapFromOTXAndUpdateModel("readLogisticProgrammingRAW" ,ProjectHandler.INSTANCE.getProject().getAllDevices(), null);
						} catch (TaskException exception) {
							LOGGER.log(Level.FINE, "Error occurred while executing otx sequemce " + exception);  //$NON-NLS-1$
							showErrorLater(Messages.get().dialogTitleError, exception.toString());
						} catch (InterpretationFailures exception) {
							LOGGER.log(Level.FINE, "Error occurred while executing otx sequemce " + exception);  //$NON-NLS-1$
							showErrorLater(Messages.get().dialogTitleError, exception.toString());
						}
					}});
					comp.updateDatabindings();
				}
			}
		}
				);

		// Both buttons bind to the same observable, so they are always enabled or disabled
		// together.
		IObservableValue vciModeObservable = VciSourceProvider.INSTANCE.getVciModeObservable();
		ISWTObservableValue observeEnabled = SWTObservables.observeEnabled(buttonRaw);
		dbc.bindValue(observeEnabled, vciModeObservable);

		observeEnabled = SWTObservables.observeEnabled(buttonSingle);
		dbc.bindValue(observeEnabled, vciModeObservable);
	}

	public void setFocus() {
		// Stores the id of the active part's site in a static field; the call chain expects an
		// active window, page and part.
		DiagnosticApplication.trackSettingPerspectiveActiveId =PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart().getSite().getId();	}

}
