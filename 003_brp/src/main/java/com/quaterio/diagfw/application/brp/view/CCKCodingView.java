/*
 * Builds a settings view for writing CAN configuration key coding. Two push buttons sit above a
 * scrolled WriteDataCompositeForMultipleParams. When a button is clicked, it checks that the
 * device API is present, reads values from the composite, and runs an OTX write ("setCCKCodingRAW"
 * or "setCCKCoding") through ExecuteOTXWithDialogFromOTX. It then updates the composite's bindings
 * and refreshes it. The buttons' enabled state is bound to the VCI mode observable through the
 * inherited dbc. If the project has no VCI, the content is never built and comp stays null, which
 * is why setFocus checks it.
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

/**
 * Java class to display Logistic Programming view.
 */
public class CCKCodingView extends AbstractViewPart {
	
	/** LOGGER for this class */
	private static final Logger  LOGGER = Logger.getLogger(CCKCodingView.class.getName());
	
	//-------------------------------------------------------------------------
	// Constants
	//-------------------------------------------------------------------------
	
	/** The ID of this view. */
	public final static String  ID = "com.quaterio.diagfw.application.view.cckCoding"; //$NON-NLS-1$
	
	//-------------------------------------------------------------------------
	// Variables
	//-------------------------------------------------------------------------
	
	WriteDataCompositeForMultipleParams comp;
	
	
	//-------------------------------------------------------------------------
	// Public methods
	//-------------------------------------------------------------------------
	
	protected Control createContent(final Composite parent) {
		
		// With no VCI, the method returns before creating any button or composite, so comp stays
		// null.
		if(ProjectHandler.INSTANCE.getProject().getVcis().isEmpty())
			return parent;
		// INHERIT_FORCE makes every child draw with the parent's background.
		parent.setBackgroundMode(SWT.INHERIT_FORCE);
		LOGGER.log(LoggerUtils.START, "START - creating UI for Logistic Programming 3 ..."); //$NON-NLS-1$
		// Both buttons span the two columns, so each takes a full row. The scrolled composite
		// comes after them.
		parent.setLayout(new GridLayout(2, false)); // buttons + scrolledComposite
		
		createButtons(parent);
		
		// Create scroller for Logistic Programming view; SWT.H_SCROLL | SWT.V_SCROLL
		final ScrolledComposite scrolledComposite = new ScrolledComposite(parent, SWT.H_SCROLL
				| SWT.V_SCROLL);
		// Only horizontal expansion is on, so the content keeps its computed height and scrolls
		// vertically when it is taller than the view.
		scrolledComposite.setExpandHorizontal(true);
		GridDataFactory.fillDefaults()
			.grab(true, true)
			.applyTo(scrolledComposite);
		
		comp = new WriteDataCompositeForMultipleParams(scrolledComposite, SWT.NONE, dbc, "", true, ".*CANConfigurationKey.*", "System Byte 0 Raw","System Byte 1 Raw","Configuration Byte 0 Raw"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		
		scrolledComposite.setContent(comp);
		// Passing -1 (SWT.DEFAULT) for both hints yields the preferred size. Using that same size
		// as the minimum makes the scrollbars appear whenever the view is smaller.
		final Point compositeSize = comp.computeSize(-1, -1);
		comp.setSize(compositeSize);
		scrolledComposite.setMinSize(compositeSize);
		
		LOGGER.log(LoggerUtils.END, "END - creating UI for Logistic Programming 3."); //$NON-NLS-1$
		return parent;
	}
	/**
	 * Must run before the scrolled composite is created, because grid layout places children in
	 * creation order and the buttons must take the top rows.
	 */
	public void createButtons(final Composite parent) {

		final Button buttonRaw = new Button(parent, SWT.PUSH);
		buttonRaw.setFont(Constants.FONT_12);
		GridDataFactory.fillDefaults()
			.align(SWT.RIGHT, SWT.BOTTOM)
			.span(2, 1)
			.applyTo(buttonRaw);
		buttonRaw.setText(Messages.get().buttonWriteRawValue);
		buttonRaw.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(final SelectionEvent p_event) {
				
				// A null API instance means no device connection, so the user gets an error dialog
				// and nothing is written.
				if (IDiagnosticAPI_BRP.INSTANCE == null) {
					MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.get().dialogTitleError,
							Messages.get().dialogTextCouldNotWriteLogisticProgrammingNoDevice);
					return; 
				}
				 
				// The raw values are read here on the click, before the runnable exists, so the
				// write sends what the widgets held at that moment.
				final Map<String, String> parameterMap = comp.getAllRawValue();
				ExecuteOTXWithDialogFromOTX.execute(new IRunnableWithProgress() {
					
					@Override
					public void run(final IProgressMonitor monitor) throws InvocationTargetException,
							InterruptedException {
						
						try {
							// A failure is logged and shown in an error dialog. The refresh below
							// still runs and shows what the model holds.
							IDiagnosticAPI_BRP.INSTANCE.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString("setCCKCodingRAW", 
									parameterMap, ProjectHandler.INSTANCE.getProject().getAllDevices());
							
						} catch (TaskException te) {
							// The error is logged at FINE, then its title and text are handed to
							// showErrorLater.
							LOGGER.log(Level.FINE, "Error occurred while executing otx sequemce " + te);
							showErrorLater(Messages.get().dialogTitleError, te.toString());
						} catch (InterpretationFailures e) {
							LOGGER.log(Level.FINE, "Error occurred while executing otx sequemce " + e);
							showErrorLater(Messages.get().dialogTitleError, e.toString());
						}
						
					}
				});
				// Runs after execute returns, whether the write succeeded or failed, so the
				// composite shows the model's current content.
				comp.updateDatabindings();
				comp.refresh();
			}
		});
		
		final Button buttonSingle = new Button(parent, SWT.PUSH);
		buttonSingle.setFont(Constants.FONT_12);
		GridDataFactory.fillDefaults()
			.align(SWT.RIGHT, SWT.BOTTOM)
			.span(2, 1)
			.applyTo(buttonSingle);
		buttonSingle.setText(Messages.get().buttonWriteSingleValues);
		buttonSingle.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(final SelectionEvent event) {
				
				if (IDiagnosticAPI_BRP.INSTANCE== null) {
					MessageDialog.openError(Display.getDefault().getActiveShell(), 
							Messages.get().dialogTitleError,
							Messages.get().dialogTextCouldNotWriteLogisticProgrammingNoDevice);
					return; 
				}

				// Unlike the raw button, this one sends the composite's single-value parameter map
				// to the "setCCKCoding" sequence.
				final Map<String, String> parameterMap = comp.getParameterMap();
				ExecuteOTXWithDialogFromOTX.execute(new IRunnableWithProgress() {
					
					@Override
					public void run(final IProgressMonitor monitor) throws InvocationTargetException,
							InterruptedException {
						
						try {
							IDiagnosticAPI_BRP.INSTANCE.writeMapStringStringAndUpdateModelFromOTXResponseAsMapStringString("setCCKCoding", 
									parameterMap, ProjectHandler.INSTANCE.getProject().getAllDevices());
							
						} catch (TaskException te) {
							LOGGER.log(Level.FINE, "Error occurred while executing otx sequemce " + te);
							showErrorLater(Messages.get().dialogTitleError, te.toString());
						} catch (InterpretationFailures e) {
							LOGGER.log(Level.FINE, "Error occurred while executing otx sequemce " + e);
							showErrorLater(Messages.get().dialogTitleError, e.toString());
						}
						
					}
				});
				comp.updateDatabindings();
				comp.refresh();
			}
		});
		
		// Both buttons bind to the same observable, so a change in VCI mode enables or disables
		// them together.
		IObservableValue vciModeObservable = VciSourceProvider.INSTANCE.getVciModeObservable();
		
		ISWTObservableValue buttonRawObservable = SWTObservables.observeEnabled(buttonRaw);
		dbc.bindValue(buttonRawObservable, vciModeObservable);
		
		// The variable is reused; this second binding ties buttonSingle's enabled state to the
		// same mode value.
		buttonRawObservable = SWTObservables.observeEnabled(buttonSingle);
		dbc.bindValue(buttonRawObservable, vciModeObservable);
	}
	
	public void setFocus() {
		
		// comp is null when the project had no VCI as the content was built
		if (comp != null) {
			comp.refresh();
		}
		// Records the id of the active part's site, so the application knows which settings view
		// was last focused.
		DiagnosticApplication.trackSettingPerspectiveActiveId = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart().getSite().getId();

	}
}
